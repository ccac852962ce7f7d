/*
 * Attaches OpenVoicePartyActivity's views and handlers. Plain view fields are looked up first,
 * then each interactive view gets its handler. The announcement box gets a TextWatcher and the
 * password box a checked-change listener. The other clickable views get debounced click listeners
 * that call the activity's matching methods. Every view given a listener is also kept in a private
 * field here, so unbind can later remove exactly that listener. unbind nulls the activity's
 * fields, then removes each listener and drops its view; it may run only once.
 */
package com.solrivex.snugglelive.ui.main.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.widget.recyclerview.ObservableRecyclerView;
import com.solrivex.snugglelive.widget.swipe.ChildSwipeTopBottomLayout;

/**
 * Binds OpenVoicePartyActivity fields and listeners to views in its layout and releases them in unbind.
 */
public class OpenVoicePartyActivity_ViewBinding implements Unbinder {
  private OpenVoicePartyActivity target;

  /**
   * Each private ...View field holds a view only so unbind can take back the listener it was
   * given.
   */
  private View etPartyAnnouncementView;

  /**
   * Held so unbind can remove this exact watcher, since removeTextChangedListener matches by
   * instance.
   */
  private TextWatcher etPartyAnnouncementTextWatcher;

  private View cbNeedPasswordView;

  private View clSelectPartyCoverBkgView;

  private View clNoGameView;

  private View clGameTeenPattiView;

  private View clGameRouletteView;

  private View clGamePeryaColorView;

  private View clPartyMultiPersonView;

  private View clVoiceRadioView;

  private View clPartyCoverView;

  private View tvOpenPartyView;

  private View ivBackView;

  @UiThread
  public OpenVoicePartyActivity_ViewBinding(OpenVoicePartyActivity target) {
    // Uses the decor view as the root, so ids anywhere in the window's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenVoicePartyActivity_ViewBinding(final OpenVoicePartyActivity target, View source) {
    this.target = target;

    // Reused for each view that gets a listener; the listener views are also copied to the private
    // fields above.
    View view;
    // Each lookup throws when the id is missing or the view is not of the given class, so the
    // layout must contain every id bound here.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvContent'", ObservableRecyclerView.class);
    target.etPartyName = Utils.findRequiredViewAsType(source, R.id.et_party_name, "field 'etPartyName'", EditText.class);
    target.etPartyWelcom = Utils.findRequiredViewAsType(source, R.id.et_party_welcome, "field 'etPartyWelcom'", EditText.class);
    target.etPartyPassword = Utils.findRequiredViewAsType(source, R.id.et_party_password, "field 'etPartyPassword'", EditText.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mSwipeLayout'", ChildSwipeTopBottomLayout.class);
    target.clSelectPartyCover = Utils.findRequiredViewAsType(source, R.id.cl_select_party_cover, "field 'clSelectPartyCover'", ConstraintLayout.class);
    target.ivPartyCover = Utils.findRequiredViewAsType(source, R.id.iv_party_cover, "field 'ivPartyCover'", ImageView.class);
    target.ivNoGameSelected = Utils.findRequiredViewAsType(source, R.id.iv_no_game_selected, "field 'ivNoGameSelected'", ImageView.class);
    target.ivGameTeenPattiSelected = Utils.findRequiredViewAsType(source, R.id.iv_game_teen_patti_selected, "field 'ivGameTeenPattiSelected'", ImageView.class);
    target.ivGameRouletteSelected = Utils.findRequiredViewAsType(source, R.id.iv_game_roulette_selected, "field 'ivGameRouletteSelected'", ImageView.class);
    target.ivGamePeryaColorSelected = Utils.findRequiredViewAsType(source, R.id.iv_game_perya_color_selected, "field 'ivGamePeryaColorSelected'", ImageView.class);
    target.ivPartyMultiPersonSelected = Utils.findRequiredViewAsType(source, R.id.iv_party_multi_person_selected, "field 'ivPartyMultiPersonSelected'", ImageView.class);
    target.ivVoiceRadioSelected = Utils.findRequiredViewAsType(source, R.id.iv_voice_radio_selected, "field 'ivVoiceRadioSelected'", ImageView.class);
    target.tvAnnouncementLength = Utils.findRequiredViewAsType(source, R.id.tv_announccement_length, "field 'tvAnnouncementLength'", TextView.class);
    target.rvStaffs = Utils.findRequiredViewAsType(source, R.id.rv_staffs, "field 'rvStaffs'", RecyclerView.class);
    // This view is both a field and the source of onTextChange, so the description names both for
    // the error on a missing id.
    view = Utils.findRequiredView(source, R.id.et_party_announcement, "field 'etPartyAnnouncement' and method 'onTextChange'");
    target.etPartyAnnouncement = Utils.castView(view, R.id.et_party_announcement, "field 'etPartyAnnouncement'", EditText.class);
    etPartyAnnouncementView = view;
    // Only onTextChanged passes anything on: text, start, before and count reach onTextChange
    // unchanged. The other two callbacks do nothing.
    etPartyAnnouncementTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // target here is the final constructor parameter, not the field, so after unbind nulls
        // this.target the call still reaches the activity until the watcher is removed.
        target.onTextChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etPartyAnnouncementTextWatcher);
    // The password checkbox gets no activity field; onPasswordCheckChanged gets only the new
    // checked state.
    view = Utils.findRequiredView(source, R.id.cb_need_password, "method 'onPasswordCheckChanged'");
    cbNeedPasswordView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Fires on every toggle, whether made by the user or by setChecked in code; the
        // CompoundButton argument is dropped.
        target.onPasswordCheckChanged(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_select_party_cover_bkg, "method 'onSelectPartyCoverBkgClicked'");
    clSelectPartyCoverBkgView = view;
    // Like every click binding here, the listener is debounced: a second click before the main
    // thread runs again is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectPartyCoverBkgClicked();
      }
    });
    // The no-game option has no activity field; only its selected marker ivNoGameSelected was
    // bound above.
    view = Utils.findRequiredView(source, R.id.cl_no_game, "method 'onNoGameClicked'");
    clNoGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoGameClicked();
      }
    });
    // The three game options are also bound as fields, unlike the no-game, multi-person and
    // voice-radio options, so the activity can reach these layouts directly.
    view = Utils.findRequiredView(source, R.id.cl_game_teen_patti, "field 'clGameTeenPatti' and method 'onTeenPattiClicked'");
    target.clGameTeenPatti = Utils.castView(view, R.id.cl_game_teen_patti, "field 'clGameTeenPatti'", ConstraintLayout.class);
    clGameTeenPattiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTeenPattiClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_game_roulette, "field 'clGameRoulette' and method 'onRouletteClicked'");
    target.clGameRoulette = Utils.castView(view, R.id.cl_game_roulette, "field 'clGameRoulette'", ConstraintLayout.class);
    clGameRouletteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRouletteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_game_perya_color, "field 'clGamePeryaColor' and method 'onPeryaColorClicked'");
    target.clGamePeryaColor = Utils.castView(view, R.id.cl_game_perya_color, "field 'clGamePeryaColor'", ConstraintLayout.class);
    clGamePeryaColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPeryaColorClicked();
      }
    });
    // Multi-person and voice-radio, like no-game, are click targets only; their selected icons
    // were bound as fields above.
    view = Utils.findRequiredView(source, R.id.cl_party_multi_person, "method 'onPartyMultiPersonClicked'");
    clPartyMultiPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPartyMultiPersonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_voice_radio, "method 'onVoiceRadioClicked'");
    clVoiceRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoiceRadioClicked();
      }
    });
    // cl_party_cover and cl_select_party_cover_bkg are separate targets with separate handlers.
    // clSelectPartyCover was bound above as a field but gets no listener.
    view = Utils.findRequiredView(source, R.id.cl_party_cover, "method 'onPartyCoverClicked'");
    clPartyCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPartyCoverClicked();
      }
    });
    // Debouncing keeps a quick double tap from calling onOpenPartyClicked twice.
    view = Utils.findRequiredView(source, R.id.tv_open_party, "method 'onOpenPartyClicked'");
    tvOpenPartyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenPartyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenVoicePartyActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws here rather than clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity fields are nulled first. Removing the listeners below uses only the private
    // view fields of this binding, so it does not depend on those activity fields.
    target.rvContent = null;
    target.etPartyName = null;
    target.etPartyWelcom = null;
    target.etPartyPassword = null;
    target.etPartyAnnouncement = null;
    target.mSwipeLayout = null;
    target.clSelectPartyCover = null;
    target.ivPartyCover = null;
    target.clGameTeenPatti = null;
    target.clGameRoulette = null;
    target.clGamePeryaColor = null;
    target.ivNoGameSelected = null;
    target.ivGameTeenPattiSelected = null;
    target.ivGameRouletteSelected = null;
    target.ivGamePeryaColorSelected = null;
    target.ivPartyMultiPersonSelected = null;
    target.ivVoiceRadioSelected = null;
    target.tvAnnouncementLength = null;
    target.rvStaffs = null;

    ((TextView) etPartyAnnouncementView).removeTextChangedListener(etPartyAnnouncementTextWatcher);
    // The watcher and its view are dropped only after the removal above, which needed both.
    etPartyAnnouncementTextWatcher = null;
    etPartyAnnouncementView = null;
    ((CompoundButton) cbNeedPasswordView).setOnCheckedChangeListener(null);
    cbNeedPasswordView = null;
    // Click listeners are cleared in the order the constructor set them, and each view is dropped
    // right after.
    clSelectPartyCoverBkgView.setOnClickListener(null);
    clSelectPartyCoverBkgView = null;
    clNoGameView.setOnClickListener(null);
    clNoGameView = null;
    clGameTeenPattiView.setOnClickListener(null);
    clGameTeenPattiView = null;
    clGameRouletteView.setOnClickListener(null);
    clGameRouletteView = null;
    clGamePeryaColorView.setOnClickListener(null);
    clGamePeryaColorView = null;
    clPartyMultiPersonView.setOnClickListener(null);
    clPartyMultiPersonView = null;
    clVoiceRadioView.setOnClickListener(null);
    clVoiceRadioView = null;
    clPartyCoverView.setOnClickListener(null);
    clPartyCoverView = null;
    tvOpenPartyView.setOnClickListener(null);
    tvOpenPartyView = null;
    // The back view is last both in binding and here. A new listener binding needs its own
    // clearing step here, or its view keeps a reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
