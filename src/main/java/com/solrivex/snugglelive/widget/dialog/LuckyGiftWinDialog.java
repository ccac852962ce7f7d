package com.solrivex.snugglelive.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.solrivex.snugglelive.R;

/**
 * A lucky-gift win: the gift and the reward, laid out as dialog_luckygify_win.
 */
public class LuckyGiftWinDialog extends DialogFragment {

    /**
     * Nothing is bound, so everything shown comes from the layout as it stands.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_luckygify_win, container, false);
    }
}
