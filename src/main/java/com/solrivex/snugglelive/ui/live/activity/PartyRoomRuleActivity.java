/*
 * Screen for reviewing and changing a party room's settings, started with a PartyInformationBean
 * under PARTY_INFO. On creation it builds one working OpenPartySettingsBean from persisted
 * settings JSON, overlays the live party values, draws the toggle icons, and asks for the
 * extension module list. Toggles take effect at once through local events. Game choice, background
 * and name are only sent when confirm is pressed, as a switch-extension request and a party update
 * request. The answers to those requests, plus pushed party messages, come back through
 * onEventRunEnd, which updates the working bean, redraws the game choice or closes the screen. The
 * five listeners added in onCreate are removed in onDestroy.
 */
package com.solrivex.snugglelive.ui.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.OpenPartySettingsBean;
import com.solrivex.snugglelive.bean.UserPartySettingsBean;
import com.solrivex.snugglelive.bean.msg.MsgPartyUpdate;
import com.solrivex.snugglelive.bean.msg.MsgSwitchExtension;
import com.solrivex.snugglelive.bean.msg.PartyInformationBean;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.ui.live.bean.ExtensionModulesModel;
import com.solrivex.snugglelive.ui.main.activity.SelectPartyBackgroundActivity;
import com.solrivex.snugglelive.utils.JsonUtil;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.ToastUtil;
import com.solrivex.snugglelive.widget.dialog.CustomDialog;

public class PartyRoomRuleActivity extends AppActivity {
    public static final String TAG = "PartyRoomRuleActivity";
    @BindView(R.id.iv_party_background)
    ImageView ivPartyBackground;
    @BindView(R.id.et_party_name)
    EditText etPartyName;
    @BindView(R.id.iv_party_show_chat)
    ImageView ivShowChat;
    @BindView(R.id.iv_party_effect)
    ImageView ivPartyEffect;
    @BindView(R.id.iv_ear_return)
    ImageView ivEarRetrun;

    @BindView(R.id.iv_no_game_selected)
    ImageView ivNoGameSelected;
    @BindView(R.id.iv_game_teen_patti_selected)
    ImageView ivGameTeenPattiSelected;
    @BindView(R.id.iv_game_roulette_selected)
    ImageView ivGameRouletteSelected;
    @BindView(R.id.iv_game_perya_color_selected)
    ImageView ivGamePeryaColorSelected;

    @BindView(R.id.cl_game_teen_patti)
    ConstraintLayout clGameTeenPatti;
    @BindView(R.id.cl_game_roulette)
    ConstraintLayout clGameRoulette;
    @BindView(R.id.cl_game_perya_color)
    ConstraintLayout clGamePeryaColor;

    /**
     * Request codes that onActivityResult uses to tell the background picker's result from the
     * room settings screen's result.
     */
    public static final int REQUEST_BACKGROUND_FROM_ASSETSERVER = 1001;
    public static final int REQUEST_UPDATE_PARTY_SETTINGS = 1002;
    private Unbinder unbinder;
    /**
     * The same key is used to read the incoming party and to pass it on to
     * UpdatePartySettingActivity.
     */
    public static final String PARTY_INFO = "party_info";
    private PartyInformationBean partyInformationBean;
    /**
     * Stays null until an Http_actorExtensionModules answer with result 0 arrives;
     * onConfirmClicked finds module indexes in it, and a Msg_Switch_Extension_EVENT redraws from
     * it.
     */
    private ExtensionModulesModel extensionModulesModel;
    /**
     * Working settings shown on screen; initView gives it a non-null value on every path, so the
     * handlers use it without checks.
     */
    private OpenPartySettingsBean partySettingsBean = null;
    /**
     * Null means no new background has been picked; only the picker result sets it, and it is
     * written into partySettingsBean only after the server accepts the update.
     */
    private String backgroundFileName = null;
    /**
     * Null means no game has been picked or preselected, so confirm sends no switch; an empty
     * string is the explicit "no game" choice; any other value is a module name as the server
     * spells it.
     */
    private String curExtensionModule;

    /**
     * True only when the party's founder id equals the current application user id; any exception
     * during the lookup, such as a null id, is swallowed and gives false.
     */
    public boolean isHost() {
        try {
            if (partyInformationBean != null
                    && partyInformationBean.getFounder() != null
                    && partyInformationBean.getFounder().getId().equals(Application.getApplication().getID())) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_anchor_party_settings);
        // Binding must come before initView, which writes to the bound views.
        unbinder = ButterKnife.bind(this);
        // Each code added here arrives in onEventRunEnd and must have a matching removal in
        // onDestroy.
        addEventListener(TvEventCode.Http_actorPartyUpdate);
        addEventListener(TvEventCode.Http_actorExtensionModules);
        addEventListener(TvEventCode.Msg_Party_Ended_EVENT);
        addEventListener(TvEventCode.Msg_Party_Property_Update_EVENT);
        addEventListener(TvEventCode.Msg_Switch_Extension_EVENT);
        // Read before initView because initView lays these values over the stored settings.
        partyInformationBean = getIntent().getParcelableExtra(PARTY_INFO);
        initView();
        // Requested after initView so partySettingsBean already holds the party's module when
        // updateExtensionModules compares against it.
        pushEvent(TvEventCode.Http_actorExtensionModules);
    }

    private void initView() {
        // Persisted JSON is the base; an empty value or a failed parse gives a fresh bean instead.
        String raw_info = Settings.OPEN_VOICE_PARTY_SETTINGS.getValue(this);
        if (TextUtils.isEmpty(raw_info)) {
            partySettingsBean = new OpenPartySettingsBean();
            MyLog.e(TAG, "new partySettingsBean:" + partyInformationBean);
        } else {
            partySettingsBean = JsonUtil.parseObject(raw_info, OpenPartySettingsBean.class);
            if (partySettingsBean == null) {
                partySettingsBean = new OpenPartySettingsBean();
            }
        }
        // Live party values replace the stored party fields; with no party passed, the stored
        // values are shown as they are.
        if (partyInformationBean != null) {
            partySettingsBean.setPartyPassword(partyInformationBean.getPassword());
            partySettingsBean.setPartyFlags(partyInformationBean.getFlags());
            partySettingsBean.setPartyName(partyInformationBean.getName());
            partySettingsBean.setPartyBackground(partyInformationBean.getBackground());
            partySettingsBean.setPartyWelcom(partyInformationBean.getSalutatory());
            partySettingsBean.setPartyExtensionModule(partyInformationBean.getExtension());
            partySettingsBean.setPartyAnnouncement(partyInformationBean.getNotice());

            // Effect and ear return come from the separately stored user settings, while chat is
            // turned on whenever that JSON parses.
            raw_info = Settings.USER_VOICE_PARTY_SETTINGS.getValue(this);
            if (!TextUtils.isEmpty(raw_info)) {
                UserPartySettingsBean bean = JsonUtil.parseObject(raw_info, UserPartySettingsBean.class);
                if (bean != null) {
                    partySettingsBean.setShowEffect(bean.isShowEffect());
                    partySettingsBean.setOpenEarReturn(bean.isOpenEarReturn());
                    partySettingsBean.setShowChat(true);
                }
            }
        }
        // Each icon shows the action a tap will do, not the current state: chat shown gives the
        // hide-chat icon, effects on give the effect-off icon, ear return on gives the
        // ear-return-off icon.
        etPartyName.setText(partySettingsBean.getPartyName());
        if (partySettingsBean.isShowChat()) {
            ivShowChat.setImageResource(R.mipmap.party_hide_chat);
        } else {
            ivShowChat.setImageResource(R.mipmap.party_show_chat);
        }
        if (partySettingsBean.isShowEffect()) {
            ivPartyEffect.setImageResource(R.mipmap.party_effect_off);
        } else {
            ivPartyEffect.setImageResource(R.mipmap.party_effect_on);
        }
        if (partySettingsBean.isOpenEarReturn()) {
            ivEarRetrun.setImageResource(R.mipmap.ear_return_off);
        } else {
            ivEarRetrun.setImageResource(R.mipmap.ear_return_on);
        }
    }

    /**
     * The four game handlers each keep exactly one check mark visible. The names they set must
     * equal the server's module strings, because onConfirmClicked looks them up with equals.
     */
    @OnClick(R.id.cl_game_no)
    public void onNoGameClicked() {
        // Empty and not null, so confirm sees it as a real choice and sends a switch.
        curExtensionModule = "";
        ivNoGameSelected.setVisibility(View.VISIBLE);
        ivGameTeenPattiSelected.setVisibility(View.INVISIBLE);
        ivGameRouletteSelected.setVisibility(View.INVISIBLE);
        ivGamePeryaColorSelected.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.cl_game_teen_patti)
    public void onTeenPattiClicked() {
        curExtensionModule = "Golden Flower";
        ivNoGameSelected.setVisibility(View.INVISIBLE);
        ivGameTeenPattiSelected.setVisibility(View.VISIBLE);
        ivGameRouletteSelected.setVisibility(View.INVISIBLE);
        ivGamePeryaColorSelected.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.cl_game_roulette)
    public void onRouletteClicked() {
        curExtensionModule = "Roulette";
        ivNoGameSelected.setVisibility(View.INVISIBLE);
        ivGameTeenPattiSelected.setVisibility(View.INVISIBLE);
        ivGameRouletteSelected.setVisibility(View.VISIBLE);
        ivGamePeryaColorSelected.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.cl_game_perya_color)
    public void onPeryaColorClicked() {
        curExtensionModule = "Perya Color";
        ivNoGameSelected.setVisibility(View.INVISIBLE);
        ivGameTeenPattiSelected.setVisibility(View.INVISIBLE);
        ivGameRouletteSelected.setVisibility(View.INVISIBLE);
        ivGamePeryaColorSelected.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_party_background)
    public void onSelectPartyBackgroundClicked() {
        Intent intent = new Intent(this, SelectPartyBackgroundActivity.class);
        // The current background goes to the picker; its answer comes back in onActivityResult
        // under REQUEST_BACKGROUND_FROM_ASSETSERVER.
        intent.putExtra("current_background_filename", partySettingsBean.getPartyBackground());
        startActivityForResult(intent, REQUEST_BACKGROUND_FROM_ASSETSERVER);
    }

    /**
     * Flips the flag and icon, then at once broadcasts the new value through runEvent without
     * waiting for confirm; the effect and ear-return handlers below work the same way.
     */
    @OnClick(R.id.iv_party_show_chat)
    public void onPartyShowChatClicked() {
        if (partySettingsBean.isShowChat()) {
            ivShowChat.setImageResource(R.mipmap.party_show_chat);
            partySettingsBean.setShowChat(false);
        } else {
            ivShowChat.setImageResource(R.mipmap.party_hide_chat);
            partySettingsBean.setShowChat(true);
        }
        runEvent(TvEventCode.Local_Msg_Show_Chat_Changed, partySettingsBean.isShowChat());
    }

    @OnClick(R.id.iv_party_effect)
    public void onPartyEffectClicked() {
        if (partySettingsBean.isShowEffect()) {
            ivPartyEffect.setImageResource(R.mipmap.party_effect_on);
            partySettingsBean.setShowEffect(false);
        } else {
            ivPartyEffect.setImageResource(R.mipmap.party_effect_off);
            partySettingsBean.setShowEffect(true);
        }
        runEvent(TvEventCode.Local_Msg_Show_Effect_Changed, partySettingsBean.isShowEffect());
    }

    @OnClick(R.id.tv_setting_party_room)
    public void onPartyRoomSettingsClicked() {
        // On RESULT_OK, onActivityResult reloads flags, welcome text and announcement from the
        // persisted settings.
        Intent intent = new Intent(this, UpdatePartySettingActivity.class);
        intent.putExtra(PARTY_INFO, partyInformationBean);
        startActivityForResult(intent, REQUEST_UPDATE_PARTY_SETTINGS);
    }

    @OnClick(R.id.iv_ear_return)
    public void onEarReturnClicked() {
        if (partySettingsBean.isOpenEarReturn()) {
            ivEarRetrun.setImageResource(R.mipmap.ear_return_on);
            partySettingsBean.setOpenEarReturn(false);
        } else {
            ivEarRetrun.setImageResource(R.mipmap.ear_return_off);
            partySettingsBean.setOpenEarReturn(true);
        }
        runEvent(TvEventCode.Local_Msg_Ear_Return_Changed, partySettingsBean.isOpenEarReturn());
    }

    @OnClick(R.id.tv_party_share)
    public void onPartyShareClicked() {
        ToastUtil.show("分享");
    }

    @OnClick(R.id.iv_party_close_up)
    public void onPartyCloseUpClicked() {
        // The calling screen gets "party_close_up" true here, and false from the close-room
        // confirmation below.
        Intent intent = new Intent();
        intent.putExtra("party_close_up", true);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.iv_party_close_room)
    public void onPartyCloseRoomClicked() {
        // Closing the room needs confirmation; only the sure button sets a result, while cancel
        // just dismisses the dialog.
        new CustomDialog(this, R.layout.dialog_close_party)//
                .setOncancleListenner(dialog -> dialog.dismiss())//
                .setOnSureListenner(dialog -> {
                    Intent intent = new Intent();
                    intent.putExtra("party_close_up", false);
                    setResult(Activity.RESULT_OK, intent);
                    dialog.dismiss();
                    finish();
                })//
                .show();
    }

    @OnClick(R.id.tv_confirm)
    public void onConfirmClicked() {
        // A name equal to the stored one becomes null, so the update leaves it out. For example,
        // stored "Fun" with field "Fun" sends null, while field "Fun2" sends "Fun2" and marks a
        // change.
        boolean hasChanges = false;
        String name = etPartyName.getText().toString();
        if (partySettingsBean.getPartyName().equals(name)) {
            name = null;
        } else {
            hasChanges = true;
        }
        // A picked background counts as a change when it differs from the stored one or nothing is
        // stored.
        if (backgroundFileName != null) {
            if (TextUtils.isEmpty(partySettingsBean.getPartyBackground())
                    || !backgroundFileName.equals(partySettingsBean.getPartyBackground())) {
                hasChanges = true;
            }
        }

        // The switch is handled apart from hasChanges, and the working bean takes the new module
        // before the server answers.
        if (curExtensionModule != null && !partySettingsBean.getPartyExtensionModule().equals(curExtensionModule)) {
            partySettingsBean.setPartyExtensionModule(curExtensionModule);
            // the server switches by the module's index in its own list
            int target = -1;
            // If the name is not in the server list, target stays -1 and is sent as is. For
            // example, choosing "Roulette" from [Mock, Golden Flower, Roulette] sends 2. The empty
            // "no game" choice never matches, and neither does anything while the list has not
            // arrived, so both send -1.
            for (int i = 0; extensionModulesModel != null && i < extensionModulesModel.getModules().size(); i++) {
                if (curExtensionModule.equals(extensionModulesModel.getModules().get(i))) {
                    target = i;
                    break;
                }
            }
            pushEvent(TvEventCode.Http_actorSwitchExtension, "party", target);
        }

        // TAG goes in parameter index 5, which onEventRunEnd checks to spot this screen's own
        // request. With nothing else changed the screen closes at once, even if a switch was just
        // pushed.
        if (hasChanges) {
            pushEvent(TvEventCode.Http_actorPartyUpdate, name, null, null, backgroundFileName, null, TAG);
        } else {
            finish();
        }
    }

    /**
     * Stores the list, shows a row for each known module, and preselects the one matching the
     * working bean's module. It runs when the list arrives and again after a switch message, using
     * the cached list; a null model or nonzero result changes nothing. "Mock" is only logged, and
     * unknown names fall to default and are ignored.
     */
    private void updateExtensionModules(ExtensionModulesModel model) {
        if (model != null && model.getResult() == 0) {
            this.extensionModulesModel = model;
            MyLog.e(TAG, "updateExtensionModules:");
            for (String module : extensionModulesModel.getModules()) {
                MyLog.e(TAG, "ServiceModules:" + module);
                switch (module) {
                    case "Mock": {
                        MyLog.e(TAG, "Mock");
                    }
                    break;
                    case "Golden Flower": {
                        clGameTeenPatti.setVisibility(View.VISIBLE);
                        if (module.equals(partySettingsBean.getPartyExtensionModule())) {
                            curExtensionModule = module;
                            ivGameTeenPattiSelected.setVisibility(View.VISIBLE);
                            ivNoGameSelected.setVisibility(View.INVISIBLE);
                        } else {
                            ivGameTeenPattiSelected.setVisibility(View.INVISIBLE);
                        }
                    }
                    break;
                    case "Roulette": {
                        if (module.equals(partySettingsBean.getPartyExtensionModule())) {
                            curExtensionModule = module;
                            ivGameRouletteSelected.setVisibility(View.VISIBLE);
                            ivNoGameSelected.setVisibility(View.INVISIBLE);
                        } else {
                            ivGameRouletteSelected.setVisibility(View.INVISIBLE);
                        }
                        // The roulette row is shown after its check mark is set, where the other
                        // rows are shown before.
                        clGameRoulette.setVisibility(View.VISIBLE);
                    }
                    break;
                    case "Perya Color": {
                        clGamePeryaColor.setVisibility(View.VISIBLE);
                        // Unlike the other cases, Perya Color is also preselected when the stored
                        // module is empty or null. For example, a stored "" with "Perya Color" in
                        // the list sets curExtensionModule to "Perya Color".
                        if (!TextUtils.isEmpty(partySettingsBean.getPartyExtensionModule())
                                && !module.equals(partySettingsBean.getPartyExtensionModule())) {
                            ivGamePeryaColorSelected.setVisibility(View.INVISIBLE);
                        } else {
                            curExtensionModule = module;
                            ivGamePeryaColorSelected.setVisibility(View.VISIBLE);
                            ivNoGameSelected.setVisibility(View.INVISIBLE);
                        }
                    }
                    break;
                    default:
                }
            }
        }
    }

    @OnTextChanged(value = R.id.et_party_name, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChange(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Removes the same five codes added in onCreate, then releases the ButterKnife bindings.
        super.onDestroy();
        removeEventListener(TvEventCode.Http_actorPartyUpdate);
        removeEventListener(TvEventCode.Http_actorExtensionModules);
        removeEventListener(TvEventCode.Msg_Party_Ended_EVENT);
        removeEventListener(TvEventCode.Msg_Party_Property_Update_EVENT);
        removeEventListener(TvEventCode.Msg_Switch_Extension_EVENT);
        unbinder.unbind();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the file name is kept here; confirm decides whether it counts as a change.
        if (requestCode == REQUEST_BACKGROUND_FROM_ASSETSERVER && resultCode == Activity.RESULT_OK && data != null) {
            backgroundFileName = data.getStringExtra("response_background_filename");
        } else if (requestCode == REQUEST_UPDATE_PARTY_SETTINGS && resultCode == Activity.RESULT_OK) {
            // Only flags, welcome text and announcement are copied from the reloaded JSON; name,
            // background and module keep their values on screen.
            String raw_info = Settings.OPEN_VOICE_PARTY_SETTINGS.getValue(this);
            if (!TextUtils.isEmpty(raw_info)) {
                OpenPartySettingsBean bean = JsonUtil.parseObject(raw_info, OpenPartySettingsBean.class);
                if (bean != null) {
                    partySettingsBean.setPartyFlags(bean.getPartyFlags());
                    partySettingsBean.setPartyWelcom(bean.getPartyWelcom());
                    partySettingsBean.setPartyAnnouncement(bean.getPartyAnnouncement());
                }
            }
        }
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        // Results are told apart by event code; each branch handles one of the codes added in
        // onCreate.
        if (event.getEventCode() == TvEventCode.Http_actorPartyUpdate) {
            // Index 5 carries the TAG passed by onConfirmClicked, so party updates started by
            // other screens are ignored.
            String key = (String) event.getParamAtIndex(5);
            if (event.isSuccess() && key != null && TAG.equals(key)) {
                NormalResultModel resultModel = (NormalResultModel) event.getReturnParamAtIndex(0);
                // Result 0 is success: only then are the sent background and the field's name
                // stored, and the screen closes; otherwise a toast reports the failure and the
                // screen stays open.
                if (resultModel.getResult() == 0) {
                    if (backgroundFileName != null) {
                        partySettingsBean.setPartyBackground(backgroundFileName);
                    }
                    partySettingsBean.setPartyName(etPartyName.getText().toString());
                    finish();
                } else {
                    ToastUtil.show("修改房间设置失败！");
                }
            }
        } else if (event.getEventCode() == TvEventCode.Http_actorExtensionModules) {
            if (event.isSuccess()) {
                ExtensionModulesModel model = (ExtensionModulesModel) event.getReturnParamAtIndex(0);
                MyLog.e(TAG, "ExtensionModules:" + JSON.toJSONString(model));
                // The result is checked here and again inside updateExtensionModules.
                if (model.getResult() == 0) {
                    updateExtensionModules(model);
                }
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Party_Ended_EVENT) {
            // The party has ended, so there is nothing left to edit.
            finish();
        } else if (event.getEventCode() == TvEventCode.Msg_Party_Property_Update_EVENT) {
            MsgPartyUpdate update = (MsgPartyUpdate) event.getParamAtIndex(0);
            MsgPartyUpdate.ContentBean.BodyBean item = update.getContent().getBody();
            if (partySettingsBean != null) {
                // In a pushed update, a negative flag value or an empty text field means
                // unchanged, so only present values are copied, into both the working bean and the
                // party bean.
                if (item.getFlags() >= 0) {
                    partySettingsBean.setPartyFlags(item.getFlags());
                    partyInformationBean.setFlags(item.getFlags());
                }

                if (!TextUtils.isEmpty(item.getName())) {
                    partySettingsBean.setPartyName(item.getName());
                    // The text field is rewritten too, so a pushed name replaces any unsaved edit.
                    etPartyName.setText(item.getName());
                    partyInformationBean.setName(item.getName());
                }

                if (!TextUtils.isEmpty(item.getNotice())) {
                    partySettingsBean.setPartyAnnouncement(item.getNotice());
                    partyInformationBean.setNotice(item.getNotice());
                }

                if (!TextUtils.isEmpty(item.getSalutatory())) {
                    partySettingsBean.setPartyWelcom(item.getSalutatory());
                    partyInformationBean.setSalutatory(item.getSalutatory());
                }
            }
        } else if (event.getEventCode() == TvEventCode.Msg_Switch_Extension_EVENT) {
            MsgSwitchExtension switchExtension = (MsgSwitchExtension) event.getParamAtIndex(0);

            if (partySettingsBean != null) {
                // The pushed module becomes the stored one, then the game rows are redrawn from
                // the cached list; before the list arrives, that redraw does nothing.
                partySettingsBean.setPartyExtensionModule(switchExtension.getContent().getBody().getExtension());
                updateExtensionModules(extensionModulesModel);
            }
        }
    }
}
