/*
 * Shows a dialog of blind-box rules in which numeric markers inside the description string are
 * drawn as inline icons. The constructor sets the layout and binds the text view and close button
 * with ButterKnife. It then replaces each marker with an image span before setting the text.
 * Closing the dialog dismisses it and releases the bindings.
 */
package com.solrivex.snugglelive.ui.live.fragment;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solrivex.snugglelive.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BlindBoxDescriptionDialog extends Dialog {

  public BlindBoxDescriptionDialog(Context context) {
    super(context, R.style.dialog);
    setContentView(R.layout.dialog_blind_box_description);
    unbinder = ButterKnife.bind(this, this);
    String description = getContext().getString(R.string.label_blind_box_description);
    // "#<n>@" markers in the text are replaced with inline icons
    Pattern      pattern = Pattern.compile("#[0-9]*@");
    SpannableStringBuilder ssb     = new SpannableStringBuilder(description);
    Matcher      matcher = pattern.matcher(description);
    while (matcher.find()) {
      try {
        int start = matcher.start();
        int end   = matcher.end();
        String imgTag =  matcher.group();
        // Strips the leading '#' and the trailing '@', so "#2@" yields "2" and picks the second
        // icon.
        String realTag = imgTag.substring(1, imgTag.length() - 1);
        // An empty marker such as "#@" makes parseInt throw; the catch logs it and the loop moves
        // on to the next marker.
        int type= Integer.parseInt(realTag);
        ImageSpan imageSpan = new ImageSpan(context,  getImageResourceId(type), ImageSpan.ALIGN_BASELINE);
        // The span covers the whole marker, so its characters are drawn as the icon instead of as
        // text.
        ssb.setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    tvDescription.setText(ssb);
  }

  @BindView(R.id.tv_description)
  TextView tvDescription;

  private Unbinder unbinder;

  @OnClick(R.id.dialog_close)
  public void onClose() {
    dismiss();
    unbinder.unbind();
  }

  /**
   * Maps a marker number to an icon resource; only 1 and 2 have icons, and every other number
   * yields 0.
   */
  private  int getImageResourceId(int type) {
    if (type == 1) {
      return R.mipmap.icon_embed_blind_box;
    } else if (type == 2) {
      return R.mipmap.icon_embed_blind_box_type;
    }
    return 0;
  }
}
