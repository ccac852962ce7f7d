/*
 * Wires a VoicePartyActivity to its inflated layout. The constructor looks up each required view
 * by id and casts it to the type of the activity field it fills. For views with a click handler,
 * it also attaches a debounced listener that forwards the tap to the activity. Those clickable
 * views are kept in this object's own fields so unbind() can detach their listeners later.
 * unbind() nulls every view field it set on the activity and clears each listener, and it may run
 * only once. Construction must happen after the layout is in place, because a missing id or a
 * wrong view type throws at once.
 */
package com.solrivex.snugglelive.ui.live.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.widget.ResizableImageView;
import com.solrivex.snugglelive.widget.image.SuperImageView;

/**
 * Implements Unbinder so the owner can release every binding with a single unbind() call. Until
 * then, the instance holds a strong reference to the activity.
 */
public class VoicePartyActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields receive the views. unbind() sets it to null, and that null is also
   * how a second unbind() call is detected.
   */
  private VoicePartyActivity target;

  /**
   * Each of these View fields keeps one clicked view so unbind() can remove its listener. They are
   * needed even for views the activity never stores, such as the daily task, menu and gift views,
   * which are bound only to methods.
   */
  private View ivGameView;

  private View ivGameRankingsView;

  private View ivNewbiePackView;

  private View sivAnchorAvatarView;

  private View ibHelpView;

  private View ivRequestSeatView;

  private View ivQueueingView;

  private View ivViewQueueView;

  private View ivMicrophoneOperateView;

  private View btnDailyTaskView;

  private View clGiftReceivingRankingsView;

  private View ivMenuView;

  private View ivInviteView;

  private View btnChatView;

  private View ivFaceView;

  private View ivFaceChatzoneView;

  private View ivSendView;

  private View ivPrivateMessageView;

  private View ivAnnouncementView;

  private View clMemberListView;

  private View ivBlindBoxView;

  private View ivGiftView;

  /**
   * Convenience constructor that searches the whole window's view tree, starting from the decor
   * view. If it is called before the activity's content view is set, the required lookups fail
   * with an IllegalStateException.
   */
  public VoicePartyActivity_ViewBinding(VoicePartyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding runs in the order written below. A failed lookup or cast stops partway, leaving
   * earlier fields set and later ones untouched, and because the constructor throws, no Unbinder
   * exists to release them.
   */
  public VoicePartyActivity_ViewBinding(final VoicePartyActivity target, View source) {
    this.target = target;

    // Reused scratch reference for each view that needs both a field and a listener.
    View view;
    // The iv_game view is stored in cbGame, so the layout element with that id must be a CheckBox
    // or a subclass, or castView throws. The description string goes into the exception message to
    // name the field and method that could not be bound.
    view = Utils.findRequiredView(source, R.id.iv_game, "field 'cbGame' and method 'onGameClicked'");
    target.cbGame = Utils.castView(view, R.id.iv_game, "field 'cbGame'", CheckBox.class);
    ivGameView = view;
    // DebouncingOnClickListener drops clicks that arrive before its pending reset has run on the
    // main thread, so a quick double tap reaches onGameClicked once. The anonymous listener
    // captures target, which keeps the activity reachable from the view until unbind() removes the
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGameClicked();
      }
    });
    // Views found with findRequiredViewAsType are plain fields with no click handler. The lookup
    // and the cast happen in one call and follow the same failure rules as above.
    target.flChatContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flChatContent'", FrameLayout.class);
    target.llGameContent = Utils.findRequiredViewAsType(source, R.id.ll_game_content, "field 'llGameContent'", LinearLayout.class);
    target.llKeyBoardContent = Utils.findRequiredViewAsType(source, R.id.ll_keyboard_content, "field 'llKeyBoardContent'", LinearLayout.class);
    target.igiftChatzone = Utils.findRequiredViewAsType(source, R.id.igift_chatzone, "field 'igiftChatzone'", LinearLayout.class);
    target.igiftTool = Utils.findRequiredViewAsType(source, R.id.igift_tool, "field 'igiftTool'", LinearLayout.class);
    target.flTz = Utils.findRequiredViewAsType(source, R.id.fl_tz, "field 'flTz'", FrameLayout.class);
    // giftAmin must be a ResizableImageView from the app's widget package, not just any ImageView.
    target.giftAmin = Utils.findRequiredViewAsType(source, R.id.gift_amin, "field 'giftAmin'", ResizableImageView.class);
    target.flGame = Utils.findRequiredViewAsType(source, R.id.fl_game, "field 'flGame'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_game_rankings, "field 'ivGameRankings' and method 'onGameRankingsClicked'");
    target.ivGameRankings = Utils.castView(view, R.id.iv_game_rankings, "field 'ivGameRankings'", ImageView.class);
    ivGameRankingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGameRankingsClicked();
      }
    });
    // The id iv_daily_task is bound to ivDailyTaskEffect without a listener. The clickable daily
    // task control is the separate btn_daily_task, bound further down.
    target.ivDailyTaskEffect = Utils.findRequiredViewAsType(source, R.id.iv_daily_task, "field 'ivDailyTaskEffect'", ImageView.class);
    target.ivPartyBackground = Utils.findRequiredViewAsType(source, R.id.iv_party_Background, "field 'ivPartyBackground'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_newbie_pack, "field 'ivNewbiePack' and method 'onNewbiePackClicked'");
    target.ivNewbiePack = Utils.castView(view, R.id.iv_newbie_pack, "field 'ivNewbiePack'", ImageView.class);
    ivNewbiePackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNewbiePackClicked();
      }
    });
    // svgaGift must be an SVGAImageView from the SVGA player library for the cast to pass.
    target.svgaGift = Utils.findRequiredViewAsType(source, R.id.svga_gift, "field 'svgaGift'", SVGAImageView.class);
    // The avatar at siv_anchor_avatar forwards taps to onFounderAvatarClicked and is stored as a
    // SuperImageView.
    view = Utils.findRequiredView(source, R.id.siv_anchor_avatar, "field 'sivAnchorAvatar' and method 'onFounderAvatarClicked'");
    target.sivAnchorAvatar = Utils.castView(view, R.id.siv_anchor_avatar, "field 'sivAnchorAvatar'", SuperImageView.class);
    sivAnchorAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFounderAvatarClicked();
      }
    });
    target.tvPartyName = Utils.findRequiredViewAsType(source, R.id.tv_party_name, "field 'tvPartyName'", TextView.class);
    target.tvPartySession = Utils.findRequiredViewAsType(source, R.id.tv_party_session, "field 'tvPartySession'", TextView.class);
    target.tvMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_member_count, "field 'tvMemberCount'", TextView.class);
    target.flManageMembers = Utils.findRequiredViewAsType(source, R.id.fl_manage_members, "field 'flManageMembers'", FrameLayout.class);
    // The five member slots follow one pattern per index: avatar, frame and level text. The frames
    // use findRequiredView, so any View type is accepted there. Adding a sixth slot means adding
    // three lookups here and three matching nulls in unbind().
    target.sivMemberAvatar1 = Utils.findRequiredViewAsType(source, R.id.siv_member_avatar1, "field 'sivMemberAvatar1'", SuperImageView.class);
    target.vAvatarFrame1 = Utils.findRequiredView(source, R.id.v_avatar_frame1, "field 'vAvatarFrame1'");
    target.tvMemberLevel1 = Utils.findRequiredViewAsType(source, R.id.tv_member_level1, "field 'tvMemberLevel1'", TextView.class);
    target.sivMemberAvatar2 = Utils.findRequiredViewAsType(source, R.id.siv_member_avatar2, "field 'sivMemberAvatar2'", SuperImageView.class);
    target.vAvatarFrame2 = Utils.findRequiredView(source, R.id.v_avatar_frame2, "field 'vAvatarFrame2'");
    target.tvMemberLevel2 = Utils.findRequiredViewAsType(source, R.id.tv_member_level2, "field 'tvMemberLevel2'", TextView.class);
    target.sivMemberAvatar3 = Utils.findRequiredViewAsType(source, R.id.siv_member_avatar3, "field 'sivMemberAvatar3'", SuperImageView.class);
    target.vAvatarFrame3 = Utils.findRequiredView(source, R.id.v_avatar_frame3, "field 'vAvatarFrame3'");
    target.tvMemberLevel3 = Utils.findRequiredViewAsType(source, R.id.tv_member_level3, "field 'tvMemberLevel3'", TextView.class);
    target.sivMemberAvatar4 = Utils.findRequiredViewAsType(source, R.id.siv_member_avatar4, "field 'sivMemberAvatar4'", SuperImageView.class);
    target.vAvatarFrame4 = Utils.findRequiredView(source, R.id.v_avatar_frame4, "field 'vAvatarFrame4'");
    target.tvMemberLevel4 = Utils.findRequiredViewAsType(source, R.id.tv_member_level4, "field 'tvMemberLevel4'", TextView.class);
    target.sivMemberAvatar5 = Utils.findRequiredViewAsType(source, R.id.siv_member_avatar5, "field 'sivMemberAvatar5'", SuperImageView.class);
    target.vAvatarFrame5 = Utils.findRequiredView(source, R.id.v_avatar_frame5, "field 'vAvatarFrame5'");
    target.tvMemberLevel5 = Utils.findRequiredViewAsType(source, R.id.tv_member_level5, "field 'tvMemberLevel5'", TextView.class);
    target.tvRoomHot = Utils.findRequiredViewAsType(source, R.id.tv_room_hot, "field 'tvRoomHot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_help, "field 'ibGameHelp' and method 'onHelpClicked'");
    target.ibGameHelp = Utils.castView(view, R.id.ib_help, "field 'ibGameHelp'", ImageButton.class);
    ibHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHelpClicked();
      }
    });
    // mLFLiveViewParent comes from the id liveView and is typed as a FrameLayout.
    target.mLFLiveViewParent = Utils.findRequiredViewAsType(source, R.id.liveView, "field 'mLFLiveViewParent'", FrameLayout.class);
    // The id rv_party_seats is cast to LinearLayout, so the element with that id in the layout
    // must be a LinearLayout for the cast to pass.
    target.llPartySeats = Utils.findRequiredViewAsType(source, R.id.rv_party_seats, "field 'llPartySeats'", LinearLayout.class);
    // Binds one host seat plus eight numbered party seats, all ConstraintLayouts. The voice radio
    // group binds only its container, its host seat and seat 8 here.
    target.clPartySeatHost = Utils.findRequiredViewAsType(source, R.id.cl_seat_host, "field 'clPartySeatHost'", ConstraintLayout.class);
    target.clPartySeat1 = Utils.findRequiredViewAsType(source, R.id.cl_party_seat_1, "field 'clPartySeat1'", ConstraintLayout.class);
    target.clPartySeat2 = Utils.findRequiredViewAsType(source, R.id.cl_party_seat_2, "field 'clPartySeat2'", ConstraintLayout.class);
    target.clPartySeat3 = Utils.findRequiredViewAsType(source, R.id.cl_party_seat_3, "field 'clPartySeat3'", ConstraintLayout.class);
    target.clPartySeat4 = Utils.findRequiredViewAsType(source, R.id.cl_party_seat_4, "field 'clPartySeat4'", ConstraintLayout.class);
    target.clPartySeat5 = Utils.findRequiredViewAsType(source, R.id.cl_party_seat_5, "field 'clPartySeat5'", ConstraintLayout.class);
    target.clPartySeat6 = Utils.findRequiredViewAsType(source, R.id.cl_party_seat_6, "field 'clPartySeat6'", ConstraintLayout.class);
    target.clPartySeat7 = Utils.findRequiredViewAsType(source, R.id.cl_party_seat_7, "field 'clPartySeat7'", ConstraintLayout.class);
    target.clPartySeat8 = Utils.findRequiredViewAsType(source, R.id.cl_party_seat_8, "field 'clPartySeat8'", ConstraintLayout.class);
    target.clVoiceRadioSeats = Utils.findRequiredViewAsType(source, R.id.cl_voice_radio_seats, "field 'clVoiceRadioSeats'", ConstraintLayout.class);
    target.clVoiceRadioSeatHost = Utils.findRequiredViewAsType(source, R.id.cl_voice_radio_seat_host, "field 'clVoiceRadioSeatHost'", ConstraintLayout.class);
    target.clVoiceRadioSeat8 = Utils.findRequiredViewAsType(source, R.id.cl_voice_radio_seat_8, "field 'clVoiceRadioSeat8'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_request_seat, "field 'ivRequestSeat' and method 'onRequestSeatClicked'");
    target.ivRequestSeat = Utils.castView(view, R.id.iv_request_seat, "field 'ivRequestSeat'", ImageView.class);
    ivRequestSeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRequestSeatClicked();
      }
    });
    // ivQueueing and ivViewQueue below both call onSeatRequestQueueClicked, so either view reaches
    // the same handler. Each still gets its own listener instance and its own field for unbind().
    view = Utils.findRequiredView(source, R.id.iv_queueing, "field 'ivQueueing' and method 'onSeatRequestQueueClicked'");
    target.ivQueueing = Utils.castView(view, R.id.iv_queueing, "field 'ivQueueing'", ImageView.class);
    ivQueueingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSeatRequestQueueClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_view_queue, "field 'ivViewQueue' and method 'onSeatRequestQueueClicked'");
    target.ivViewQueue = Utils.castView(view, R.id.iv_view_queue, "field 'ivViewQueue'", ImageView.class);
    ivViewQueueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSeatRequestQueueClicked();
      }
    });
    // The handler name onMicrophoneOprateClicked must match the activity's method exactly as
    // spelled.
    view = Utils.findRequiredView(source, R.id.iv_microphone_operate, "field 'ivMicrophoneOperate' and method 'onMicrophoneOprateClicked'");
    target.ivMicrophoneOperate = Utils.castView(view, R.id.iv_microphone_operate, "field 'ivMicrophoneOperate'", ImageView.class);
    ivMicrophoneOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMicrophoneOprateClicked();
      }
    });
    target.clMemberListAnchor = Utils.findRequiredViewAsType(source, R.id.cl_member_list_anchor, "field 'clMemberListAnchor'", ConstraintLayout.class);
    target.rvMembersAnchor = Utils.findRequiredViewAsType(source, R.id.rv_members_anchor, "field 'rvMembersAnchor'", RecyclerView.class);
    // redPoint is kept as a plain View, so no cast is performed and any view type is accepted.
    target.redPoint = Utils.findRequiredView(source, R.id.redPoint, "field 'redPoint'");
    target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
    target.ivLuckyBigWinBgEffect = Utils.findRequiredViewAsType(source, R.id.iv_lucky_bigwin_bg_effect, "field 'ivLuckyBigWinBgEffect'", ImageView.class);
    target.ivLuckyBigWinMultipleEffect = Utils.findRequiredViewAsType(source, R.id.iv_lucky_bigwin_multiple_effect, "field 'ivLuckyBigWinMultipleEffect'", ImageView.class);
    // From here on, each view is bound only to a method. The description names no field, the
    // activity gets no reference, and the view lives on only in this binding's field so unbind()
    // can reach it.
    view = Utils.findRequiredView(source, R.id.btn_daily_task, "method 'onDailyTaskClicked'");
    btnDailyTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDailyTaskClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_gift_receiving_rankings, "method 'onGiftReceivingRankingsClicked'");
    clGiftReceivingRankingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGiftReceivingRankingsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu, "method 'onMenuClicked'");
    ivMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenuClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_invite, "method 'onInviteClicked'");
    ivInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInviteClicked();
      }
    });
    // btn_chat forwards to onInpputMessageClicked. The message text box itself is etMsg, bound
    // above without a listener.
    view = Utils.findRequiredView(source, R.id.btn_chat, "method 'onInpputMessageClicked'");
    btnChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInpputMessageClicked();
      }
    });
    // There are two separate face buttons: iv_face calls onFaceClicked, and iv_face_chatzone calls
    // onFaceChatZoneClicked.
    view = Utils.findRequiredView(source, R.id.iv_face, "method 'onFaceClicked'");
    ivFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFaceClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_face_chatzone, "method 'onFaceChatZoneClicked'");
    ivFaceChatzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFaceChatZoneClicked();
      }
    });
    // iv_send calls sendMsg directly, and the description string records that method name for any
    // lookup error.
    view = Utils.findRequiredView(source, R.id.iv_send, "method 'sendMsg'");
    ivSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendMsg();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_private_message, "method 'onPrivateMessageClicked'");
    ivPrivateMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrivateMessageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_announcement, "method 'onAnnouncementClicked'");
    ivAnnouncementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAnnouncementClicked();
      }
    });
    // cl_member_list is clickable as a whole container. It is separate from cl_member_list_anchor,
    // which is bound earlier as a field without a listener.
    view = Utils.findRequiredView(source, R.id.cl_member_list, "method 'onMemberListClicked'");
    clMemberListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMemberListClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_blind_box, "method 'onBlindBoxClicked'");
    ivBlindBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBlindBoxClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gift, "method 'onGiftClicked'");
    ivGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGiftClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local lets the field be cleared before the long reset below while the reset
    // still reaches the activity.
    VoicePartyActivity target = this.target;
    // A second call finds target already null and throws, so the owner must call unbind() exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first drops this binding's reference to the activity, even though the
    // listeners below still capture it until they are removed.
    this.target = null;

    // Every field the constructor assigned on the activity is nulled here so the activity no
    // longer holds the view tree. Views bound only to methods have no activity field to clear.
    target.cbGame = null;
    target.flChatContent = null;
    target.llGameContent = null;
    target.llKeyBoardContent = null;
    target.igiftChatzone = null;
    target.igiftTool = null;
    target.flTz = null;
    target.giftAmin = null;
    target.flGame = null;
    target.ivGameRankings = null;
    target.ivDailyTaskEffect = null;
    target.ivPartyBackground = null;
    target.ivNewbiePack = null;
    target.svgaGift = null;
    target.sivAnchorAvatar = null;
    target.tvPartyName = null;
    target.tvPartySession = null;
    target.tvMemberCount = null;
    target.flManageMembers = null;
    target.sivMemberAvatar1 = null;
    target.vAvatarFrame1 = null;
    target.tvMemberLevel1 = null;
    target.sivMemberAvatar2 = null;
    target.vAvatarFrame2 = null;
    target.tvMemberLevel2 = null;
    target.sivMemberAvatar3 = null;
    target.vAvatarFrame3 = null;
    target.tvMemberLevel3 = null;
    target.sivMemberAvatar4 = null;
    target.vAvatarFrame4 = null;
    target.tvMemberLevel4 = null;
    target.sivMemberAvatar5 = null;
    target.vAvatarFrame5 = null;
    target.tvMemberLevel5 = null;
    target.tvRoomHot = null;
    target.ibGameHelp = null;
    target.mLFLiveViewParent = null;
    target.llPartySeats = null;
    target.clPartySeatHost = null;
    target.clPartySeat1 = null;
    target.clPartySeat2 = null;
    target.clPartySeat3 = null;
    target.clPartySeat4 = null;
    target.clPartySeat5 = null;
    target.clPartySeat6 = null;
    target.clPartySeat7 = null;
    target.clPartySeat8 = null;
    target.clVoiceRadioSeats = null;
    target.clVoiceRadioSeatHost = null;
    target.clVoiceRadioSeat8 = null;
    target.ivRequestSeat = null;
    target.ivQueueing = null;
    target.ivViewQueue = null;
    target.ivMicrophoneOperate = null;
    target.clMemberListAnchor = null;
    target.rvMembersAnchor = null;
    target.redPoint = null;
    target.etMsg = null;
    target.ivLuckyBigWinBgEffect = null;
    target.ivLuckyBigWinMultipleEffect = null;

    // Each click view has its listener removed before its reference is dropped, and removing the
    // listener releases the anonymous class that captured the activity. These fields are all
    // non-null, because a successful constructor set every one of them.
    ivGameView.setOnClickListener(null);
    ivGameView = null;
    ivGameRankingsView.setOnClickListener(null);
    ivGameRankingsView = null;
    ivNewbiePackView.setOnClickListener(null);
    ivNewbiePackView = null;
    sivAnchorAvatarView.setOnClickListener(null);
    sivAnchorAvatarView = null;
    ibHelpView.setOnClickListener(null);
    ibHelpView = null;
    ivRequestSeatView.setOnClickListener(null);
    ivRequestSeatView = null;
    ivQueueingView.setOnClickListener(null);
    ivQueueingView = null;
    ivViewQueueView.setOnClickListener(null);
    ivViewQueueView = null;
    ivMicrophoneOperateView.setOnClickListener(null);
    ivMicrophoneOperateView = null;
    btnDailyTaskView.setOnClickListener(null);
    btnDailyTaskView = null;
    clGiftReceivingRankingsView.setOnClickListener(null);
    clGiftReceivingRankingsView = null;
    ivMenuView.setOnClickListener(null);
    ivMenuView = null;
    ivInviteView.setOnClickListener(null);
    ivInviteView = null;
    btnChatView.setOnClickListener(null);
    btnChatView = null;
    ivFaceView.setOnClickListener(null);
    ivFaceView = null;
    ivFaceChatzoneView.setOnClickListener(null);
    ivFaceChatzoneView = null;
    ivSendView.setOnClickListener(null);
    ivSendView = null;
    ivPrivateMessageView.setOnClickListener(null);
    ivPrivateMessageView = null;
    ivAnnouncementView.setOnClickListener(null);
    ivAnnouncementView = null;
    clMemberListView.setOnClickListener(null);
    clMemberListView = null;
    ivBlindBoxView.setOnClickListener(null);
    ivBlindBoxView = null;
    // ivGiftView is the last listener bound in the constructor, and clearing it finishes the
    // teardown. Any new click binding must be mirrored by a field, a constructor block and a
    // matching pair of lines here.
    ivGiftView.setOnClickListener(null);
    ivGiftView = null;
  }
}
