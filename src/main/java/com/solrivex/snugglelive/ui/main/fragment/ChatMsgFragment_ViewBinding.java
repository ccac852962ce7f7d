/*
 * Connects a ChatMsgFragment to the views of its inflated layout. The constructor finds each
 * required view in source by id, stores it in the fragment's fields, and attaches a text watcher
 * and click listeners that call the fragment's handler methods. Each view that gets a listener is
 * also kept in a private field of this class, so unbind can detach that listener later. unbind is
 * meant to run once after construction: it clears the fragment's view fields and every listener,
 * and a second call throws IllegalStateException because target is already null.
 */
package com.solrivex.snugglelive.ui.main.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.widget.image.SuperImageView;
import com.solrivex.snugglelive.widget.swipe.SwipeTopBottomLayout;

public class ChatMsgFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the bindings. unbind sets it to null, and a null value then marks
   * the bindings as cleared.
   */
  private ChatMsgFragment target;

  /**
   * Kept apart from target.etContent because unbind nulls that fragment field before it removes
   * the watcher from the view.
   */
  private View etContentView;

  /**
   * Held so that unbind can pass this exact instance to removeTextChangedListener, which removes
   * only the object it was given.
   */
  private TextWatcher etContentTextWatcher;

  private View btnSendView;

  private View ibBackView;

  private View ivFollowView;

  private View ivGoFindHerView;

  private View ivSendGiftCardView;

  private View tvCopyView;

  private View ivMoreView;

  /**
   * Each Utils lookup throws IllegalStateException when the id is missing from source, and the
   * quoted description names the field or method in that error. Missing ids therefore fail here,
   * not later in the fragment.
   */
  public ChatMsgFragment_ViewBinding(final ChatMsgFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SwipeTopBottomLayout.class);
    View view;
    // This view backs both a field and a handler, so it is found once with findRequiredView, then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.et_content, "field 'etContent' and method 'onTextChange'");
    target.etContent = Utils.castView(view, R.id.et_content, "field 'etContent'", EditText.class);
    etContentView = view;
    // Only onTextChanged calls the fragment, passing the text, start, before and count values
    // unchanged. The before and after callbacks do nothing.
    etContentTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etContentTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'sendMsg'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    btnSendView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before the previous click's
    // reset runs on the main thread, so a fast double tap calls sendMsg once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMsg();
      }
    });
    target.llChatBar = Utils.findRequiredViewAsType(source, R.id.ll_chat_bar, "field 'llChatBar'", LinearLayout.class);
    target.flKeyboardPanel = Utils.findRequiredViewAsType(source, R.id.fl_keyboard_panel, "field 'flKeyboardPanel'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'ibBack' and method 'onBack'");
    target.ibBack = Utils.castView(view, R.id.toolbar_back, "field 'ibBack'", ImageView.class);
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTargetName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvTargetName'", TextView.class);
    target.sivTargetAvatar = Utils.findRequiredViewAsType(source, R.id.siv_avatar, "field 'sivTargetAvatar'", SuperImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTargetID = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvTargetID'", TextView.class);
    target.ivAuthenticated = Utils.findRequiredViewAsType(source, R.id.iv_authenticated, "field 'ivAuthenticated'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_follow, "field 'ivFollow' and method 'onFocusClick'");
    target.ivFollow = Utils.castView(view, R.id.iv_follow, "field 'ivFollow'", ImageView.class);
    ivFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFocusClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go_find_her, "field 'ivGoFindHer' and method 'onGoFindHerClicked'");
    target.ivGoFindHer = Utils.castView(view, R.id.iv_go_find_her, "field 'ivGoFindHer'", ImageView.class);
    ivGoFindHerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoFindHerClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send_gift_card, "field 'ivSendGiftCard' and method 'onSendGiftCardClicked'");
    target.ivSendGiftCard = Utils.castView(view, R.id.iv_send_gift_card, "field 'ivSendGiftCard'", ImageView.class);
    ivSendGiftCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendGiftCardClicked();
      }
    });
    // tv_copy and iv_more have no field in the fragment. They are kept only here, so unbind can
    // still detach their listeners.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onCopyIDClick'");
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyIDClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onMoreMenuClick'");
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreMenuClick();
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local and then set to null before any other work. A repeated unbind
    // therefore throws at the check and changes no views.
    ChatMsgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the views of the hierarchy being
    // torn down. Any use after this point sees null.
    target.recyclerView = null;
    target.layoutRefresh = null;
    target.etContent = null;
    target.btnSend = null;
    target.llChatBar = null;
    target.flKeyboardPanel = null;
    target.tvTitle = null;
    target.ibBack = null;
    target.tvTargetName = null;
    target.sivTargetAvatar = null;
    target.tvStatus = null;
    target.tvTargetID = null;
    target.ivAuthenticated = null;
    target.ivFollow = null;
    target.ivGoFindHer = null;
    target.ivSendGiftCard = null;

    ((TextView) etContentView).removeTextChangedListener(etContentTextWatcher);
    etContentTextWatcher = null;
    etContentView = null;
    // Clearing each listener detaches the anonymous listeners, which capture the final target, so
    // the views no longer reach the fragment.
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    ivFollowView.setOnClickListener(null);
    ivFollowView = null;
    ivGoFindHerView.setOnClickListener(null);
    ivGoFindHerView = null;
    ivSendGiftCardView.setOnClickListener(null);
    ivSendGiftCardView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
  }
}
