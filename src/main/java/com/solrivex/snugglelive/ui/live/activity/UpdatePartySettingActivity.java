/*
 * Fills its checkboxes and text fields from the PartyInformationBean passed under
 * PartyRoomRuleActivity.PARTY_INFO. On confirm it packs the three checkboxes into a bit mask and
 * pushes Http_actorPartyUpdate tagged with TAG. Only the reply carrying that tag is handled: a
 * failure shows a toast and keeps the screen open, and a success merges the values into the JSON
 * held by Settings.OPEN_VOICE_PARTY_SETTINGS.
 */
package com.solrivex.snugglelive.ui.live.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.OpenPartySettingsBean;
import com.solrivex.snugglelive.bean.msg.PartyInformationBean;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.utils.JsonUtil;
import com.solrivex.snugglelive.utils.ToastUtil;

/**
 * Edits a running party's flags (boss seat, free seating, voice radio), welcome message and
 * announcement. After the server accepts them they are saved to the stored open-party settings,
 * where PartyRoomRuleActivity reads them back, and the screen returns RESULT_OK.
 */
public class UpdatePartySettingActivity extends AppActivity {
    public static final String TAG = "UpdatePartySettingActivity";
    private CheckBox cbBossSeat;
    private CheckBox cbFreeSit;
    private CheckBox cbVoiceRadio;
    private EditText etWelcome;
    private EditText etAnnouncement;
    /**
     * Holds the mask sent with the last request, so the success handler stores exactly what the
     * server was sent, even if a box is toggled while waiting.
     */
    private int flags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_party);
        // Registered here and removed in onDestroy.
        addEventListener(TvEventCode.Http_actorPartyUpdate);
        cbBossSeat = findViewById(R.id.cb_boss_seat);
        cbFreeSit = findViewById(R.id.cb_free_sit);
        cbVoiceRadio = findViewById(R.id.cb_voice_radio);
        etWelcome = findViewById(R.id.et_party_welcome);
        etAnnouncement = findViewById(R.id.et_party_announcement);
        PartyInformationBean party = getIntent().getParcelableExtra(PartyRoomRuleActivity.PARTY_INFO);
        // Without the extra, the boxes and fields keep their layout defaults.
        if (party != null) {
            // Each box tests one bit. For example, a mask holding FLAG_BOSS_SEAT and
            // FLAG_VOICE_RADIO checks the boss-seat and voice-radio boxes and leaves free seating
            // unchecked.
            cbBossSeat.setChecked((party.getFlags() & VoicePartyActivity.FLAG_BOSS_SEAT) != 0);
            cbFreeSit.setChecked((party.getFlags() & VoicePartyActivity.FLAG_FREE_SIT) != 0);
            cbVoiceRadio.setChecked((party.getFlags() & VoicePartyActivity.FLAG_VOICE_RADIO) != 0);
            etWelcome.setText(party.getSalutatory());
            etAnnouncement.setText(party.getNotice());
        }
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> onConfirmClicked());
    }

    private void onConfirmClicked() {
        // Unchecked boxes add 0, so with only free seating checked the mask equals FLAG_FREE_SIT.
        flags = (cbBossSeat.isChecked() ? VoicePartyActivity.FLAG_BOSS_SEAT : 0)
                | (cbFreeSit.isChecked() ? VoicePartyActivity.FLAG_FREE_SIT : 0)
                | (cbVoiceRadio.isChecked() ? VoicePartyActivity.FLAG_VOICE_RADIO : 0);
        // name, notice, salutatory, background, flags; the TAG tells this screen's reply apart
        pushEvent(TvEventCode.Http_actorPartyUpdate, null, etAnnouncement.getText().toString(),
                etWelcome.getText().toString(), null, String.valueOf(flags), TAG);
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        // Other screens may push the same event code. Index 5 is where onConfirmClicked put TAG,
        // so only this screen's reply passes.
        if (event.getEventCode() == TvEventCode.Http_actorPartyUpdate && TAG.equals(event.getParamAtIndex(5))) {
            if (!event.isSuccess()) {
                ToastUtil.show(getString(R.string.party_settings_failed));
                return;
            }
            String raw = Settings.OPEN_VOICE_PARTY_SETTINGS.getValue(this);
            // An empty string, or JSON that parses to null, starts a new bean; otherwise the
            // stored fields not set below are kept.
            OpenPartySettingsBean bean = TextUtils.isEmpty(raw) ? null : JsonUtil.parseObject(raw, OpenPartySettingsBean.class);
            if (bean == null) {
                bean = new OpenPartySettingsBean();
            }
            bean.setPartyFlags(flags);
            // The text is read from the fields again at reply time, unlike flags, which was fixed
            // when the request was sent.
            bean.setPartyWelcom(etWelcome.getText().toString());
            bean.setPartyAnnouncement(etAnnouncement.getText().toString());
            Settings.OPEN_VOICE_PARTY_SETTINGS.putValue(this, JSON.toJSONString(bean));
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeEventListener(TvEventCode.Http_actorPartyUpdate);
    }
}
