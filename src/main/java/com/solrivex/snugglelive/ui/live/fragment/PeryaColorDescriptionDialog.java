/*
 * Shows a dialog whose description text has icons inline. The constructor loads a string resource
 * and turns each #N@ tag into an ImageSpan for the icon that getImageResourceId gives for N. It
 * then puts the result in the bound tvDescription. onClose dismisses the dialog and then releases
 * the binding.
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
 * Perya 颜色赋予表
 */
public class PeryaColorDescriptionDialog extends Dialog {

    private Unbinder unbinder;

    @BindView(R.id.tv_description)
    TextView tvDescription;

    public PeryaColorDescriptionDialog(@NonNull final Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_perya_color_description);
        // Has to follow setContentView, because tv_description must already be in the window to be
        // found.
        unbinder = ButterKnife.bind(this, this);
        String content = getContext().getString(R.string.label_perya_color_description);
        // Matches #, any run of digits, then @. For #3@ the digits pick icon 3, and the image
        // covers all three characters of the tag.
        Pattern pattern = Pattern.compile("#[0-9]*@");
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            try {
                int start = matcher
                        .start();// 标签起始位置，去掉首尾的 # 和 @ 即为图标序号
                String tag = matcher.group();
                // For #@ the substring is empty and parseInt throws. The catch prints the error,
                // that tag stays as plain text and later tags are still replaced.
                int res = Integer
                        .parseInt(tag.substring(1, tag.length() - 1));
                int imgResId = getImageResourceId(res);
                ImageSpan span = new ImageSpan(
                        context, imgResId, DynamicDrawableSpan.ALIGN_BASELINE);
                // Spans do not change the text, so offsets from the matcher over the original
                // string stay valid for the builder.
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
        // Clears tvDescription and the close listener, which removes the only route to a second,
        // throwing unbind.
        unbinder.unbind();
    }

    private int getImageResourceId(int index){
        // Indexes 1 to 5 have icons; any other number returns 0, which is never a valid resource
        // id.
        int imgResId = 0;
        switch (index){
            case 1:
                imgResId = R.mipmap.icon_perya_color_rotation_1;
                break;
            case 2:
                imgResId = R.mipmap.icon_perya_color_rotation_2;
                break;
            case 3:
                imgResId = R.mipmap.icon_perya_color_rotation_3;
                break;
            case 4:
                imgResId = R.mipmap.icon_perya_color_purple;
                break;
            case 5:
                imgResId = R.mipmap.icon_bird_small;
                break;
            default:
                break;
        }
        return imgResId;
    }
}
