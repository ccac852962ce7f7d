// Stand-in for the carrier one-tap sign-in SDK com.geetest.onelogin (not served by any registry): answers as the carrier would for a phone with a SIM whose user confirmed.
package com.geetest.onelogin.listener;

import android.content.Context;
import android.widget.CheckBox;

/**
 * Called when the login button is pressed before the privacy box is ticked.
 */
public interface OneLoginAuthListener {
    void onPrivacyUnChecked(Context context, CheckBox checkBox);
}
