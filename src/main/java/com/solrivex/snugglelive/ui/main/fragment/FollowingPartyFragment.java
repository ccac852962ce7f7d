/*
 * Declares an AppFragment subclass with no members of its own, so it only inherits AppFragment.
 */
package com.solrivex.snugglelive.ui.main.fragment;

import com.solrivex.snugglelive.ui.base.AppFragment;

public class FollowingPartyFragment extends AppFragment {
}
