/*
 * Connects the party-room activity's views to its fields and handlers, and later disconnects them
 * through the Unbinder contract. The constructor looks up each view under a root view and stores
 * the typed ones in the activity's fields. It attaches a text watcher to the name box and thirteen
 * debounced click listeners, which forward to the activity's methods. Each view that gets a
 * listener is also kept in a field here, so unbind can detach exactly those listeners. unbind must
 * run once, after the constructor: it clears the activity's view fields, removes the watcher and
 * listeners, and drops both the target and the kept views.
 */
package com.solrivex.snugglelive.ui.live.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrivex.snugglelive.R;

public class PartyRoomRuleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null once unbind has run; that null is what makes a second unbind throw.
   */
  private PartyRoomRuleActivity target;

  private View view2131363107;

  /**
   * Kept alongside its view so unbind can remove this same watcher instance, since
   * removeTextChangedListener matches by reference.
   */
  private TextWatcher view2131363107TextWatcher;

  private View view2131362802;

  private View view2131362807;

  private View view2131363247;

  private View view2131362756;

  private View view2131363101;

  private View view2131362773;

  private View view2131362781;

  private View view2131362771;

  private View view2131363395;

  private View view2131362699;

  private View view2131363198;

  private View view2131362748;

  private View view2131361837;

  public PartyRoomRuleActivity_ViewBinding(PartyRoomRuleActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before this constructor runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an IllegalStateException carrying the quoted description if its id
   * is not found under source, or if the view is not of the requested class, so a missing view
   * fails here rather than on first use.
   */
  public PartyRoomRuleActivity_ViewBinding(final PartyRoomRuleActivity target, View source) {
    this.target = target;

    View view;
    // This view backs both a field and the onTextChange method, so it is fetched once, cast to
    // EditText for the field, and kept as a plain View for the watcher.
    view = Utils.findRequiredView(source, R.id.et_party_name, "field 'etPartyName' and method 'onTextChange'");
    target.etPartyName = Utils.castView(view, R.id.et_party_name, "field 'etPartyName'", EditText.class);
    view2131363107 = view;
    view2131363107TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged is forwarded, with its four arguments unchanged; the before and after
        // callbacks stay empty, so the activity never sees those phases.
        target.onTextChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131363107TextWatcher);
    // These seven views only fill fields: the selection marks and game containers get no listener,
    // so unbind just nulls them.
    target.ivNoGameSelected = Utils.findRequiredViewAsType(source, R.id.iv_no_game_selected, "field 'ivNoGameSelected'", ImageView.class);
    target.ivGameTeenPattiSelected = Utils.findRequiredViewAsType(source, R.id.iv_game_teen_patti_selected, "field 'ivGameTeenPattiSelected'", ImageView.class);
    target.ivGameRouletteSelected = Utils.findRequiredViewAsType(source, R.id.iv_game_roulette_selected, "field 'ivGameRouletteSelected'", ImageView.class);
    target.ivGamePeryaColorSelected = Utils.findRequiredViewAsType(source, R.id.iv_game_perya_color_selected, "field 'ivGamePeryaColorSelected'", ImageView.class);
    target.clGameTeenPatti = Utils.findRequiredViewAsType(source, R.id.cl_game_teen_patti, "field 'clGameTeenPatti'", ConstraintLayout.class);
    target.clGameRoulette = Utils.findRequiredViewAsType(source, R.id.cl_game_roulette, "field 'clGameRoulette'", ConstraintLayout.class);
    target.clGamePeryaColor = Utils.findRequiredViewAsType(source, R.id.cl_game_perya_color, "field 'clGamePeryaColor'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_party_show_chat, "field 'ivShowChat' and method 'onPartyShowChatClicked'");
    target.ivShowChat = Utils.castView(view, R.id.iv_party_show_chat, "field 'ivShowChat'", ImageView.class);
    view2131362802 = view;
    // Debounced listener: after one click is handled, further clicks are ignored until a runnable
    // posted to the main thread re-enables them, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPartyShowChatClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_party_effect, "field 'ivPartyEffect' and method 'onPartyEffectClicked'");
    target.ivPartyEffect = Utils.castView(view, R.id.iv_party_effect, "field 'ivPartyEffect'", ImageView.class);
    view2131362807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPartyEffectClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ear_return, "field 'ivEarRetrun' and method 'onEarReturnClicked'");
    target.ivEarRetrun = Utils.castView(view, R.id.iv_ear_return, "field 'ivEarRetrun'", ImageView.class);
    view2131363247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEarReturnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_party_background, "field 'ivPartyBackground' and method 'onSelectPartyBackgroundClicked'");
    target.ivPartyBackground = Utils.castView(view, R.id.iv_party_background, "field 'ivPartyBackground'", ImageView.class);
    view2131362756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectPartyBackgroundClicked();
      }
    });
    // From here on, views are looked up only for their click handlers; the activity has no field
    // for them, so this class holds the only reference unbind needs.
    view = Utils.findRequiredView(source, R.id.iv_no_game, "method 'onNoGameClicked'");
    view2131363101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoGameClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_game_teen_patti, "method 'onTeenPattiClicked'");
    view2131362773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTeenPattiClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_game_roulette, "method 'onRouletteClicked'");
    view2131362781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRouletteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_game_perya_color, "method 'onPeryaColorClicked'");
    view2131362771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPeryaColorClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_party_room_settings, "method 'onPartyRoomSettingsClicked'");
    view2131363395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPartyRoomSettingsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_party_share, "method 'onPartyShareClicked'");
    view2131362699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPartyShareClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_party_exit, "method 'onPartyCloseRoomClicked'");
    view2131363198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPartyCloseRoomClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_party_close_up, "method 'onPartyCloseUpClicked'");
    view2131362748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPartyCloseUpClicked();
      }
    });
    // The root container itself takes the click for onConfirmClicked, so a tap on any part of it
    // that no clickable child consumes reaches this handler.
    view = Utils.findRequiredView(source, R.id.cl_root, "method 'onConfirmClicked'");
    view2131361837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PartyRoomRuleActivity target = this.target;
    // A second call finds target already null and throws, which exposes double unbinding from
    // lifecycle code.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding counts as released even if a later step
    // throws.
    this.target = null;

    target.etPartyName = null;
    target.ivNoGameSelected = null;
    target.ivGameTeenPattiSelected = null;
    target.ivGameRouletteSelected = null;
    target.ivGamePeryaColorSelected = null;
    target.clGameTeenPatti = null;
    target.clGameRoulette = null;
    target.clGamePeryaColor = null;
    target.ivShowChat = null;
    target.ivPartyEffect = null;
    target.ivEarRetrun = null;
    target.ivPartyBackground = null;

    ((TextView) view2131363107).removeTextChangedListener(view2131363107TextWatcher);
    // The watcher was just removed through the same view and watcher references set in the
    // constructor; only now are both dropped.
    view2131363107TextWatcher = null;
    view2131363107 = null;
    // Each click view has its listener set to null before its reference is dropped, so the view no
    // longer points back at the activity through the listener.
    view2131362802.setOnClickListener(null);
    view2131362802 = null;
    view2131362807.setOnClickListener(null);
    view2131362807 = null;
    view2131363247.setOnClickListener(null);
    view2131363247 = null;
    view2131362756.setOnClickListener(null);
    view2131362756 = null;
    view2131363101.setOnClickListener(null);
    view2131363101 = null;
    view2131362773.setOnClickListener(null);
    view2131362773 = null;
    view2131362781.setOnClickListener(null);
    view2131362781 = null;
    view2131362771.setOnClickListener(null);
    view2131362771 = null;
    view2131363395.setOnClickListener(null);
    view2131363395 = null;
    view2131362699.setOnClickListener(null);
    view2131362699 = null;
    view2131363198.setOnClickListener(null);
    view2131363198 = null;
    view2131362748.setOnClickListener(null);
    view2131362748 = null;
    view2131361837.setOnClickListener(null);
    view2131361837 = null;
  }
}
