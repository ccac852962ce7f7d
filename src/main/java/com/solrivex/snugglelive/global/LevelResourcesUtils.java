/*
 * Maps a user level to an avatar-frame animation and chooses which of two views shows the frame.
 * Both URL builders divide the level by 5 to get a frame index, accept only indexes 1 to 9, and
 * return an empty string for any other index. setUserAvatarFrame shows either the static ImageView
 * or the SVGAImageView. Before it starts a new animation it always stops the current one through
 * SvgaUtils.
 */
package com.solrivex.snugglelive.global;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.opensource.svgaplayer.SVGAImageView;
import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.bean.resp.AvatarFrameAssetBean;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.utils.SvgaUtils;

import java.util.Iterator;
import java.util.List;

/**
 * 等级头像框资源工具
 * 不同等级对应不同的头像框：
 * 1-4级没有头像框，
 * 5-9级对应1号头像框，
 * 10-14级对应2号头像框，依此类推，
 * 45-49级对应9号头像框。
 *
 * 小于5级或达到50级的时候，获取不到头像框。
 */
public class LevelResourcesUtils {

    /**
     * 获取等级头像
     *
     * @param level
     * @return
     *
     */
    public static String getLevelHeadSVGA(int level) {
        //默认为空
        String url = "";
        //获取级别
        int f = level / 5;
        // Integer division: level 4 gives 0, 7 gives 1, 49 gives 9 and 50 gives 10. Of these, only
        // 1 to 9 pass, and any negative level fails.
        if (0 < f && f <= 9) {
            // Returns only a file name such as 3.svga, with no base URL.
            url = String.format("%d.svga", f);
        }
        return url;
    }

    public static String getLevelAvatarFrameSVGAUrl(int level) {
        //默认为空
        String url = "";
        //获取级别
        int f = level / 5;
        if (0 < f && f <= 9) {
            // %02d pads the index to two digits. Level 12 gives index 2, so the URL ends in
            // avatarframe/avatar_frame_02.svga under the configured asset base plus
            // app-builtin/assets/.
            url = String.format("%savatarframe/avatar_frame_%02d.svga", Settings.ASSET_IMAGE_URL.getValue(Application.getContext()) + "app-builtin/assets/", f);
        }
        return url;
    }

    /**
     * 设置用户头像
     *
     * @param imageView     静态头像框
     * @param svga          动态头像框
     * @param svgaUtils     SVGA播放工具
     * @param avatareCustom 用户设置的头像框
     * @param level         用户级别
     */
    public static void setUserAvatarFrame(ImageView imageView, SVGAImageView svga, SvgaUtils svgaUtils, String avatareCustom, int level) {
        //1. 是否设置专属头像框
        if (TextUtils.isEmpty(avatareCustom)) {
            //1.1 没有设置头像框的，使用等级头像框
            if (level >= 5) {
                //播放动效
                imageView.setVisibility(View.GONE);
                // Hides the static image so that only the animated frame is visible.
                svga.setVisibility(View.VISIBLE);
                svgaUtils.stopAnmimator();
                svgaUtils.startAnimator(LevelResourcesUtils.getLevelAvatarFrameSVGAUrl(level));
            } else {
                //没有头像框，不显示动效
                imageView.setVisibility(View.VISIBLE);
                svga.setVisibility(View.GONE);
            }
        } else {
            //1.2 设置头像框的，获取对应头像框
            imageView.setVisibility(View.GONE);
            svga.setVisibility(View.VISIBLE);
            // The custom frame is looked up by key in the asset list held by Application, and the
            // first matching key wins. If the list is null or no key matches, no animation is
            // started and the one already running is not stopped.
            List<AvatarFrameAssetBean> avatarFrameAsserts = Application.getApplication().getAvatarFrameAssets();
            if (null != avatarFrameAsserts) {
                for (AvatarFrameAssetBean avatarFrameAsset : avatarFrameAsserts) {
                    if (avatareCustom.equals(avatarFrameAsset.getKey())) {
                        // The file name comes from the asset's effect field, not from a level
                        // index.
                        String url = String.format("%savatarframe/%s", Settings.ASSET_IMAGE_URL.getValue(Application.getContext()) + "app-builtin/assets/", avatarFrameAsset.getAsset_effect());
                        svgaUtils.stopAnmimator();
                        svgaUtils.startAnimator(url);
                        break;
                    }
                }
            }
        }
    }
}
