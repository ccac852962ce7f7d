/*
 * Shows a dialog whose description text has icons inline. The constructor scans a string resource
 * for #N@ tags and covers each one with an ImageSpan of the icon that getImageResourceId picks for
 * N. It then sets the result on tvDescription. onClose dismisses the dialog and then releases the
 * ButterKnife binding, which also clears the close listener.
 */
package com.solrivex.snugglelive.ui.live.fragment;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
 * 共赢转盘颜色赋予表
 */
public class RouletteDescriptionDialog extends Dialog {

    private Unbinder unbinder;

    @BindView(R.id.tv_description)
    TextView tvDescription;

    public RouletteDescriptionDialog(@NonNull final Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_roulette_description);
        // Must follow setContentView so that tv_description can be found in the window.
        unbinder = ButterKnife.bind(this, this);
        String content = getContext().getString(R.string.label_roulette_description);
        // Digits may span two places here. For #10@, substring(1, 3) gives "10", case 10 is
        // chosen, and the image covers all four characters.
        Pattern pattern = Pattern.compile("#[0-9]*@");
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            try {
                int start = matcher
                        .start();// 标签起始位置，去掉首尾的 # 和 @ 即为图标序号
                String tag = matcher.group();
                // An empty tag #@ makes parseInt throw. It is printed, that tag stays as text and
                // the loop goes on to the next match.
                int res = Integer
                        .parseInt(tag.substring(1, tag.length() - 1));
                int imgResId = getImageResourceId(res);
                // Uses ImageSpan's default bottom alignment, where the Perya and Teen Patti
                // dialogs pass ALIGN_BASELINE.
                ImageSpan span = new ImageSpan(context, imgResId);
                // Spans leave the text length unchanged, so matcher offsets into content still fit
                // the builder.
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
        // After this, tvDescription and the close listener are cleared, so the button cannot
        // trigger a second, throwing unbind.
        unbinder.unbind();
    }

    private int getImageResourceId(int index){
        // Indexes 1 to 10 have icons; anything else returns 0, which is never a valid resource id.
        int imgResId = 0;
        switch (index){
            case 1:
                imgResId = R.mipmap.icon_embed_roulette;// 转盘图标
                break;
            case 2:
                imgResId = R.mipmap.icon_embed_bet_blue;// 蓝色图标
                break;
            case 3:
                imgResId = R.mipmap.icon_embed_bet_green;// 绿色图标
                break;
            case 4:
                imgResId = R.mipmap.icon_embed_bet_yellow;// 黄色图标
                break;
            case 5:
                imgResId = R.mipmap.icon_embed_bet_red;// 红色图标
                break;
            case 6:
                imgResId = R.mipmap.icon_embed_star;// 星星图标
                break;
            case 7:
                imgResId = R.mipmap.icon_embed_bet_10;// 下注数额 10 图标
                break;
            case 8:
                imgResId = R.mipmap.icon_embed_bet_100;// 下注数额 100 图标
                break;
            case 9:
                imgResId = R.mipmap.icon_embed_bet_1000;// 下注数额 1k 图标
                break;
            case 10:
                imgResId = R.mipmap.icon_embed_bet_10000;// 下注数额 1w 图标
                break;
            default:
                break;
        }
        return imgResId;
    }
}
