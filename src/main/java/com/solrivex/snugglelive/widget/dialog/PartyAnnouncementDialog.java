/*
 * Shows a notice string in a title-less dialog whose one button closes it. The text is saved under
 * "notice" and restored in onCreate, so a dialog the system re-creates shows the same text.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.ui.live.activity.VoicePartyActivity;

/**
 * Shows the party room's announcement.
 */
public class PartyAnnouncementDialog extends DialogFragment {
    private String notice;

    /**
     * Only the notice is kept from the arguments.
     */
    public PartyAnnouncementDialog(VoicePartyActivity activity, String notice) {
        this.notice = notice;
    }

    /** For the system, which re-creates the dialog after a configuration change or restore. */
    public PartyAnnouncementDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // This overwrites the null left by the empty constructor.
        if (savedInstanceState != null) {
            notice = savedInstanceState.getString("notice");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("notice", notice);
    }

    /**
     * A null notice leaves the TextView empty.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_party_announcement, container, false);
        ((TextView) view.findViewById(R.id.tv_content)).setText(notice);
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> dismiss());
        return view;
    }
}
