/*
 * Shows a bottom-anchored action menu for one party seat or one user, offering only the actions
 * that fit the viewer (host or staff versus anyone else) and the target (no seat data, empty seat,
 * the viewer's own seat, someone else's seat). onCreateView decides which rows are visible and may
 * push a relationship query; its answer comes back through onEventRunEnd and can reveal the follow
 * row. Each click handler opens another dialog or screen, or pushes a request code through
 * AndroidEventManager with "party" and the seat position, then dismisses. Fields come from a
 * constructor and are carried across re-creation in the instance-state bundle. Listener
 * registration made in onCreateView is undone by dismiss or onDestroyView, whichever runs first,
 * with unbinder marking whether that work is still pending.
 */
package com.solrivex.snugglelive.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.msg.MsgPartyContext;
import com.solrivex.snugglelive.bean.msg.SimpleProfileBean;
import com.solrivex.snugglelive.bean.resp.UserRelationshipModel;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.EventManager;
import com.solrivex.snugglelive.ui.live.activity.VoicePartyActivity;
import com.solrivex.snugglelive.ui.main.activity.ChatMsgActivity;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.ToastUtil;

/**
 * Implements OnEventListener only so that relationship results reach onEventRunEnd while the menu
 * is open.
 */
public class PartySeatMenuDialog extends DialogFragment implements EventManager.OnEventListener {

    /**
     * Simple factory that forwards to the seat-mode constructor; the fields outlive a re-creation
     * through onSaveInstanceState, not a Bundle of arguments.
     */
    public static PartySeatMenuDialog getInstanse(Context context, MsgPartyContext.ContentBean.BodyBean.SeatBean seatBean, boolean isHost, int position) {
        return new PartySeatMenuDialog(context, seatBean, isHost, position);
    }

    /**
     * Several handlers cast this to VoicePartyActivity, so the dialog must be opened from that
     * activity; it is set by a constructor, or by onAttach after a restore.
     */
    Context context;
    /**
     * In seat mode a null seatBean gets the menu with the take-seat option, and a seatBean with no
     * profile gets the empty-seat menu.
     */
    MsgPartyContext.ContentBean.BodyBean.SeatBean seatBean;
    boolean isHost;
    /**
     * Seat index sent with seat requests; the profile constructor never sets it, so it stays 0 in
     * profile mode.
     */
    int position;
    /**
     * When non-null it takes precedence over seatBean, both in onCreateView and in every handler
     * that resolves a target user.
     */
    SimpleProfileBean targetProfileBean;
    public PartySeatMenuDialog(Context context, MsgPartyContext.ContentBean.BodyBean.SeatBean seatBean, boolean isHost, int position) {
        this.context = context;
        this.seatBean = seatBean;
        this.isHost = isHost;
        this.position = position;
    }
    /**
     * Profile-mode constructor: seatBean stays null and position stays 0.
     */
    public PartySeatMenuDialog(Context context, SimpleProfileBean targetProfileBean, boolean isHost) {
        this.context = context;
        this.targetProfileBean = targetProfileBean;
        this.isHost = isHost;
    }

    /** For the system, which re-creates the dialog after a configuration change or restore. */
    public PartySeatMenuDialog() {
    }

    /**
     * onCreateView only changes the rows that apply to the current case; rows it never touches
     * keep the visibility the layout gives them.
     */
    @BindView(R.id.tv_view_profile)
    TextView tvViewProfile;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_mute_seat)
    TextView tvMuteSeat;
    @BindView(R.id.tv_unmute_seat)
    TextView tvUnmuteSeat;
    @BindView(R.id.tv_timing)
    TextView tvTiming;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_invite_seat)
    TextView tvInviteSeat;
    @BindView(R.id.tv_disable_seat)
    TextView tvDisableSeat;
    @BindView(R.id.tv_enable_seat)
    TextView tvEnableSeat;
    @BindView(R.id.tv_take_seat)
    TextView tvTakeSeat;
    @BindView(R.id.tv_kick_out)
    TextView tvKickOut;
    @BindView(R.id.tv_kick_seat)
    TextView tvKickSeat;
    @BindView(R.id.tv_leave_seat)
    TextView tvLeaveSeat;
    @BindView(R.id.tv_operation_description)
    TextView tvOperationDescription;
    @BindView(R.id.tv_request_seat)
    TextView tvRequestSeat;
    @BindView(R.id.tv_hug_the_seat)
    TextView tvHugTheSeat;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);//设置点击空白处dialog消失
        // Theme 0 keeps the default dialog theme, without a title bar.
        setStyle(STYLE_NO_TITLE, 0);
        // Only on re-creation; the Context is not saved, so onAttach supplies it instead.
        if (savedInstanceState != null) {
            seatBean = savedInstanceState.getParcelable("seatBean");
            isHost = savedInstanceState.getBoolean("isHost");
            position = savedInstanceState.getInt("position");
            targetProfileBean = savedInstanceState.getParcelable("targetProfileBean");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps a context given to a constructor; after a restore the no-argument constructor
        // leaves it null, so the attaching activity fills it.
        if (this.context == null) {
            this.context = context;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must match the ones read in onCreate.
        outState.putParcelable("seatBean", seatBean);
        outState.putBoolean("isHost", isHost);
        outState.putInt("position", position);
        outState.putParcelable("targetProfileBean", targetProfileBean);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // commit throws IllegalStateException once the activity has saved its state; the catch
        // logs it and the dialog is simply not shown.
        try{
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commit();
        }catch (IllegalStateException e){
            MyLog.d("ABSDIALOGFRAG", "Exception:"+e.toString());
        }
    }

    /**
     * Non-null only while views are bound and the two listeners are registered.
     */
    Unbinder unbinder;
    AndroidEventManager manager;
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Transparent window background lets the layout draw its own background; the dialog spans
        // the full width, wraps its height and sits at the bottom.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Passing the content view as parent with attachToRoot false lets the root's layout params
        // resolve without attaching it twice.
        View root = inflater.inflate(R.layout.dialog_party_seat_menu, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params=window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;//设置窗口的宽度
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;//设置窗口的高度
        window.setAttributes(params);
        // Listeners are registered before any Http_relationship push below, so that a quick result
        // still reaches onEventRunEnd. They are removed in dismiss() or onDestroyView().
        unbinder = ButterKnife.bind(this, root);
        manager = AndroidEventManager.getInstance();
        manager.addEventListener(TvEventCode.Http_followUser, this);
        manager.addEventListener(TvEventCode.Http_relationship, this);
        // Profile mode always shows view-profile and chat and hides tip; host or staff also get
        // hug-the-seat, plus kick-out unless the activity's isHost check passes for the target.
        if(targetProfileBean!=null){
            tvViewProfile.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.GONE);
            tvChat.setVisibility(View.VISIBLE);
            if(isHost||((VoicePartyActivity)getActivity()).isStaff()) {
                tvHugTheSeat.setVisibility(View.VISIBLE);//抱麦
                if(((VoicePartyActivity) context).isHost(targetProfileBean.getId())) {
                    tvKickOut.setVisibility(View.GONE);
                }
                else {
                    tvKickOut.setVisibility(View.VISIBLE);
                }
            }
            tvOperationDescription.setText(String.format("你要对%s进行什么操作？", targetProfileBean.getNickname()));
            // The follow row stays hidden until onEventRunEnd handles this query's result.
            manager.pushEvent(TvEventCode.Http_relationship, targetProfileBean.getId());
        }
        else {
            // No seat data: host or staff get invite and disable, plus take-seat when the current
            // user is not already sitting.
            if(seatBean==null){
                if(isHost||(((VoicePartyActivity)getActivity()).isStaff())) {
                    tvInviteSeat.setVisibility(View.VISIBLE);
                    tvDisableSeat.setVisibility(View.VISIBLE);
                    if(!((VoicePartyActivity) context).isSitDown(Application.getApplication().getID()))
                        tvTakeSeat.setVisibility(View.VISIBLE);
                }

                tvOperationDescription.setText("操作选项");
            }else if(seatBean.getProfile() != null){
                if(isHost||((VoicePartyActivity)getActivity()).isStaff()){
                    //自己
                    if(seatBean.getProfile().getId().equals(Application.getApplication().getID())) {
                        tvLeaveSeat.setVisibility(View.VISIBLE);
                        if(seatBean.isMuted()){
                            tvUnmuteSeat.setVisibility(View.VISIBLE);
                        }else{
                            tvMuteSeat.setVisibility(View.VISIBLE);
                        }
                        tvOperationDescription.setText("你要对自己进行什么操作？");
                    } else{

                        //别人
                        tvViewProfile.setVisibility(View.VISIBLE);
                        // The tip row appears only when the occupant's permission value is 2.
                        if(seatBean.getProfile().getPermission() == 2){
                            tvTip.setVisibility(View.VISIBLE);
                        }
                        if(seatBean.isMuted()){
                            tvUnmuteSeat.setVisibility(View.VISIBLE);
                        }else{
                            tvMuteSeat.setVisibility(View.VISIBLE);
                        }
                        // Both kick rows are hidden when the activity's isHost check passes for
                        // the occupant, and shown otherwise.
                        if(((VoicePartyActivity) context).isHost(seatBean.getProfile().getId())) {
                            tvKickOut.setVisibility(View.GONE);
                            tvKickSeat.setVisibility(View.GONE);
                        }
                        else {
                            tvKickOut.setVisibility(View.VISIBLE);
                            tvKickSeat.setVisibility(View.VISIBLE);
                        }
                        tvChat.setVisibility(View.VISIBLE);
                        manager.pushEvent(TvEventCode.Http_relationship, seatBean.getProfile().getId());
                        tvOperationDescription.setText(String.format("你要对%s进行什么操作？", seatBean.getProfile().getNickname()));
                    }

                } else {  //普通用户
                    // An ordinary viewer on their own seat gets only leave, with no mute toggle;
                    // for others they get view, chat, tip and the relationship query.
                    if(seatBean.getProfile().getId().equals(Application.getApplication().getID())) {
                        tvLeaveSeat.setVisibility(View.VISIBLE);
                        tvOperationDescription.setText("你要对自己进行什么操作？");


                    } else{
                        tvViewProfile.setVisibility(View.VISIBLE);
                        tvChat.setVisibility(View.VISIBLE);

                        if(seatBean.getProfile().getPermission() == 2){
                            tvTip.setVisibility(View.VISIBLE);
                        }
                        manager.pushEvent(TvEventCode.Http_relationship, seatBean.getProfile().getId());
                        tvOperationDescription.setText(String.format("你要对%s进行什么操作？", seatBean.getProfile().getNickname()));
                    }


                }
            }else{
                //空麦
                if(isHost||(((VoicePartyActivity)getActivity()).isStaff())) {
                    // Empty seat: host or staff get invite and enable, where the no-seat-data case
                    // offers disable instead.
                    tvInviteSeat.setVisibility(View.VISIBLE);
                    tvEnableSeat.setVisibility(View.VISIBLE);
                }
                tvOperationDescription.setText("操作选项");
            }
        }

        return root;
    }

    @OnClick(R.id.tv_hug_the_seat)
    public void onHugTheSeatClicked(){
        MyLog.e("PartySeatMenu","onHugTheSeatClicked:"+targetProfileBean);
        if(targetProfileBean!=null){
            // Only profile mode has a target here; it opens the seat picker in invite mode with
            // seat index -1. In seat mode the click just dismisses.
            AcotrInviteSeatDialog dialog = new AcotrInviteSeatDialog(context, AcotrInviteSeatDialog.TYPE_INVITE_SEAT, targetProfileBean,-1);
            dialog.show(((VoicePartyActivity)context).getSupportFragmentManager(), "select_seat");
        }
        this.dismiss();
    }

    @OnClick(R.id.tv_invite_seat)
    public void onInviteSeatClick(){
        // Acts only for an unoccupied seat, opening member management with the position as a
        // string.
        if(seatBean==null||seatBean.getProfile()==null) {
            ((VoicePartyActivity) context).showMemberManagementFrament(String.valueOf(position));
        }
        this.dismiss();
    }

    @OnClick(R.id.tv_kick_seat)
    public void onKickSeatClicked(){
        // The position goes as an int; mute, unmute and take-seat send it as a String.
        manager.pushEvent(TvEventCode.Http_actorKickSeat, "party", position);
        this.dismiss();
    }

    @OnClick(R.id.tv_kick_out)
    public void onKickOutClicked(){
        // Target id order, profile mode first and then the seat occupant, is shared by
        // view-profile, tip, follow and chat; with neither, null is pushed.
        String userId = null;
        if(targetProfileBean!=null){
            userId = targetProfileBean.getId();
        }
        else if(seatBean!=null&&seatBean.getProfile()!=null){
            userId = seatBean.getProfile().getId();
        }
        manager.pushEvent(TvEventCode.Http_actorKickOut, "party", userId);
        this.dismiss();
    }

    @OnClick(R.id.tv_enable_seat)
    public void onEnableSeatClick(){
        manager.pushEvent(TvEventCode.Http_actorEnableSeat, "party", position);
        this.dismiss();
    }
    @OnClick(R.id.tv_disable_seat)
    public void onDisableSeatClick(){
        manager.pushEvent(TvEventCode.Http_actorDisableSeat, "party", position);
        this.dismiss();
    }
    @OnClick(R.id.tv_take_seat)
    public void onTakeSeatClick(){
        // Sends the position as a String, while onRequestSeatClick pushes the same code with the
        // int.
        manager.pushEvent(TvEventCode.Http_partyTakeSeat, "party", String.valueOf(position));
        this.dismiss();
    }
    @OnClick(R.id.tv_mute_seat)
    public void onMuteSeatClicked(){
        manager.pushEvent(TvEventCode.Http_actorMuteSeat, "party", String.valueOf(position));
        this.dismiss();
    }

    @OnClick(R.id.tv_unmute_seat)
    public void onUnmuteSeatClicked(){
        manager.pushEvent(TvEventCode.Http_actorUnmuteSeat, "party", String.valueOf(position));
        this.dismiss();
    }

    @OnClick(R.id.tv_view_profile)
    public void onViewProfileClick(){
        String userId = null;
        if(targetProfileBean!=null){
            userId = targetProfileBean.getId();
        }
        else if(seatBean!=null&&seatBean.getProfile()!=null){
            userId = seatBean.getProfile().getId();
        }
        // The profile dialog opens only when an id was found; the menu dismisses either way.
        if(userId!=null) {
            SimpleProfilePartyDialog dialog = new SimpleProfilePartyDialog(context, userId);
            dialog.show(((VoicePartyActivity)context).getSupportFragmentManager(), "simpleProfileDialog");
        }
        this.dismiss();
    }

    @OnClick(R.id.tv_tip)
    public void onTipClick(){

        String userId = null;
        if(targetProfileBean!=null){
            userId = targetProfileBean.getId();
        }
        else if(seatBean!=null&&seatBean.getProfile()!=null){
            userId = seatBean.getProfile().getId();
        }
        // Uses runEvent with a local code, passing the resolved user id, instead of pushEvent.
        manager.runEvent(TvEventCode.Local_Msg_CloseGift, userId);
        this.dismiss();
    }
    @OnClick(R.id.tv_follow)
    public void onFollowClick(){
        String userId = null;
        if(targetProfileBean!=null){
            userId = targetProfileBean.getId();
        }
        else if(seatBean!=null&&seatBean.getProfile()!=null){
            userId = seatBean.getProfile().getId();
        }
        // dismiss runs right after the push and removes the Http_followUser listener;
        // onEventRunEnd also only handles Http_relationship.
        manager.pushEvent(TvEventCode.Http_followUser, userId);
        this.dismiss();
    }

    @OnClick(R.id.tv_timing)
    public void onTimingClick(){
        // Only shows a toast; onCreateView never makes this row visible.
        ToastUtil.show("显示计时");
        this.dismiss();
    }

    @OnClick(R.id.tv_chat)
    public void onChatClick(){
        SimpleProfileBean targetBean = null;
        if(targetProfileBean!=null){
            targetBean = targetProfileBean;
        }
        else if(seatBean!=null&&seatBean.getProfile()!=null){
            targetBean = seatBean.getProfile();
        }
        if(targetBean!=null)
            ChatMsgActivity.launch(context, targetBean.getNickname(), targetBean.getAvatar(), targetBean.getId());
        this.dismiss();
    }

    @OnClick(R.id.tv_leave_seat)
    public void onLeaveSeatClick(){
        // Leaving sends only "party", with no seat position.
        manager.pushEvent(TvEventCode.Http_partyLeaveSeat, "party");
        this.dismiss();
    }
    @OnClick(R.id.tv_request_seat)
    public void onRequestSeatClick(){
        manager.pushEvent(TvEventCode.Http_partyTakeSeat, "party", position);
        this.dismiss();
    }

    @OnClick(R.id.tv_candel)
    public void onCandelClick(){
        this.dismiss();
    }


    /**
     * Listeners go before unbinding, so a late relationship result can no longer reach views.
     * Clearing unbinder stops onDestroyView from repeating this when it runs after.
     */
    @Override
    public void dismiss() {
        manager.removeEventListener(TvEventCode.Http_followUser, this);
        manager.removeEventListener(TvEventCode.Http_relationship, this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.dismiss();
    }

    @Override
    public void onDestroyView() {
        // Covers closing without dismiss(), such as a tap outside, back, or a configuration
        // change; the unbinder check skips work that dismiss already did.
        if(unbinder!=null){
            manager.removeEventListener(TvEventCode.Http_followUser, this);
            manager.removeEventListener(TvEventCode.Http_relationship, this);
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onEventRunEnd(Event event) {
        // Return index 0 is read as a UserRelationshipModel. Follow appears only when result is 0
        // and relationship is 0 or 2; e.g. relationship 1 leaves it hidden.
        if(event.getEventCode() == TvEventCode.Http_relationship){
            UserRelationshipModel userRelationshipModel = (UserRelationshipModel) event.getReturnParamAtIndex(0);
            if(userRelationshipModel.getResult() == 0){

                int relationship = userRelationshipModel.getRelationship();
                if(relationship==0||relationship==2){
                    tvFollow.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
