package com.solrivex.snugglelive.global;

import android.widget.ImageView;

import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.live.bean.GiftModel;
import com.solrivex.snugglelive.utils.GlideUtil;

/**
 * Looks gifts up by key in the gift list the app has saved, for their name, icon and effect.
 */
public class GIftImageUtils {
    private static final String GIFT_ASSET_URL = "app-builtin/assets/gift/";
    /** Highest multiple a lucky gift can win. */
    private static final int LUCKY_MAX_MULTIPLE = 1000;

    /**
     * The gift with this key, or null when the list is not loaded or has no such gift.
     */
    public static GiftModel.GiftsBean getGiftBeanBykey(String key) {
        GiftModel giftList = Application.getApplication().getGiftList();
        if (key == null || giftList == null || giftList.getGifts() == null) {
            return null;
        }
        // Scans the list on every call. If two gifts share a key, the first in list order wins.
        for (GiftModel.GiftsBean gift : giftList.getGifts()) {
            if (key.equals(gift.getKey())) {
                return gift;
            }
        }
        return null;
    }

    public static String getGiftName(String key) {
        GiftModel.GiftsBean gift = getGiftBeanBykey(key);
        // An unknown key gives an empty string rather than null. A known gift's name is returned
        // as it is.
        return gift == null ? "" : gift.getName();
    }

    public static void setGiftImg(ImageView imageView, String key) {
        GiftModel.GiftsBean gift = getGiftBeanBykey(key);
        if (gift == null || gift.getAsset_icon() == null || gift.getAsset_icon().isEmpty()) {
            // Unknown gifts and gifts without an icon still go through loadImage, with null as the
            // URL.
            GlideUtil.loadImage(imageView, null);
            return;
        }
        // No slash is added between the CDN base and GIFT_ASSET_URL, so the setting itself must
        // end with one.
        GlideUtil.loadImage(imageView, Settings.CDN_URL.getValue(Application.getContext()) + GIFT_ASSET_URL + gift.getAsset_icon());
    }

    /**
     * The URL of the gift's SVGA effect, or "" when it has none.
     */
    public static String getGiftSVGAUrl(String key) {
        GiftModel.GiftsBean gift = getGiftBeanBykey(key);
        if (gift == null || gift.getAsset_effect() == null || gift.getAsset_effect().isEmpty()) {
            return "";
        }
        return Settings.CDN_URL.getValue(Application.getContext()) + GIFT_ASSET_URL + gift.getAsset_effect();
    }

    public static boolean isLuckyGift(String key) {
        GiftModel.GiftsBean gift = getGiftBeanBykey(key);
        return gift != null && gift.isLottery();
    }

    public static int getLuckyMax(String key) {
        // Non-lucky gifts and unknown keys give 0.
        return isLuckyGift(key) ? LUCKY_MAX_MULTIPLE : 0;
    }

    /**
     * Whether the gift can be sent as a combo: its show_type has bit 1 set (1, 3, 9 …).
     */
    public static boolean isCanLj(String key) {
        GiftModel.GiftsBean gift = getGiftBeanBykey(key);
        // Only the lowest bit is tested: a show_type of 2 is not a combo, while 3 is.
        return gift != null && (gift.getShow_type() & 1) == 1;
    }
}
