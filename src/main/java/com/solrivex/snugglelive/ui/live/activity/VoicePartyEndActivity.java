/*
 * Receives the ended-party message and the founder's profile as parcelable extras set by launch.
 * It shows the founder's avatar and nickname, the party name and its member count, and the close
 * button just finishes.
 */
package com.solrivex.snugglelive.ui.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.bean.msg.MsgPartyEnded;
import com.solrivex.snugglelive.bean.msg.PartyInformationBean;
import com.solrivex.snugglelive.bean.msg.SimpleProfileBean;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.utils.GlideUtil;

/**
 * Shown when the party one was in ends: its host, its name and how many members it had.
 */
public class VoicePartyEndActivity extends AppActivity {
    private static final String EXTRA_MESSAGE = "message";
    private static final String EXTRA_FOUNDER = "founder";

    /**
     * The screen is the same for staff and members, so isStaff is not passed on.
     */
    public static void launch(Context context, MsgPartyEnded msgPartyEnded, SimpleProfileBean founder, boolean isStaff) {
        // Both objects travel as parcelable extras under private keys that onCreate reads back.
        Intent intent = new Intent(context, VoicePartyEndActivity.class);
        intent.putExtra(EXTRA_MESSAGE, msgPartyEnded);
        intent.putExtra(EXTRA_FOUNDER, founder);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_end);
        SimpleProfileBean founder = getIntent().getParcelableExtra(EXTRA_FOUNDER);
        // Each extra is optional: a missing one leaves its views at their layout defaults.
        if (founder != null) {
            GlideUtil.loadImage((ImageView) findViewById(R.id.siv_avatar), founder.getAvatar());
            ((TextView) findViewById(R.id.tv_username)).setText(founder.getNickname());
        }
        MsgPartyEnded msgPartyEnded = getIntent().getParcelableExtra(EXTRA_MESSAGE);
        // Checked level by level, so a message without content or body skips the party name and
        // count rather than throwing.
        if (msgPartyEnded != null && msgPartyEnded.getContent() != null && msgPartyEnded.getContent().getBody() != null) {
            PartyInformationBean party = msgPartyEnded.getContent().getBody();
            ((TextView) findViewById(R.id.tv_party_name)).setText(party.getName());
            ((TextView) findViewById(R.id.tv_member_count)).setText(getString(R.string.party_end_members, party.getUsers()));
        }
        findViewById(R.id.tv_close).setOnClickListener(v -> finish());
    }
}
