/*
 * Shows a dialog whose description text has icons inline. The constructor finds each #N@ tag in a
 * string resource and covers it with a baseline-aligned ImageSpan of the icon mapped from N. It
 * then puts the text into tvDescription. onClose dismisses the dialog and then releases the
 * binding.
 */
package com.solrivex.snugglelive.ui.live.fragment;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solrivex.snugglelive.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 炸金花颜色赋予表
 */
public class TeenPattiDescriptionDialog extends Dialog {

    private Unbinder unbinder;

    @BindView(R.id.tv_description)
    TextView tvDescription;

    public TeenPattiDescriptionDialog(@NonNull final Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_teenpatti_description);
        // Needs setContentView to have run first so that tv_description exists in the window.
        unbinder = ButterKnife.bind(this, this);
        String content = getContext().getString(R.string.label_teenpatti_description);
        // For #6@ the digits 6 select icon 6, and the image spans the full three-character tag.
        Pattern pattern = Pattern.compile("#[0-9]*@");
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            try {
                int start = matcher
                        .start();// 标签起始位置，去掉首尾的 # 和 @ 即为图标序号
                String tag = matcher.group();
                // An empty #@ tag makes parseInt throw. The catch prints it and leaves that tag as
                // plain text without stopping the loop.
                int res = Integer
                        .parseInt(tag.substring(1, tag.length() - 1));
                int imgResId = getImageResourceId(res);
                ImageSpan span = new ImageSpan(
                        context, imgResId, DynamicDrawableSpan.ALIGN_BASELINE);
                // Setting spans does not alter the text, so later match positions from content
                // remain correct.
                builder.setSpan(span, start, matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        tvDescription.setText(builder);
    }

    @OnClick(R.id.dialog_close)
    public void onClose() {
        dismiss();
        // Clears tvDescription and the close listener, so no second, throwing unbind can come from
        // the button.
        unbinder.unbind();
    }

    private int getImageResourceId(int index){
        // Indexes 1 to 6 have icons; anything else returns 0, which is never a valid resource id.
        int imgResId = 0;
        switch (index){
            case 1:
                imgResId = R.mipmap.teenpatti_card_bg;
                break;
            case 2:
                imgResId = R.mipmap.icon_embed_star;
                break;
            case 3:
                imgResId = R.mipmap.icon_embed_bet_10;
                break;
            case 4:
                imgResId = R.mipmap.icon_embed_bet_100;
                break;
            case 5:
                imgResId = R.mipmap.icon_embed_bet_1000;
                break;
            case 6:
                imgResId = R.mipmap.icon_embed_bet_10000;
                break;
            default:
                break;
        }
        return imgResId;
    }
}
