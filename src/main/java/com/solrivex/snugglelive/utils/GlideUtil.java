/*
 * Loads images into ImageViews through one shared Glide RequestManager. Each loader takes a URL
 * and a fallback resource. An empty URL shows the resource directly, and a URL starting with
 * "http" is loaded as is. Any other value is treated as a file key: the loader first waits for a
 * media token from GetMediaTokenManager, then joins the key to the files host from Settings. Every
 * load caches on disk and skips the memory cache, and onStart, onStop and onDestroy forward
 * lifecycle calls to the shared manager.
 */
package com.solrivex.snugglelive.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.GetMediaTokenManager;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.setting.Settings;

public class GlideUtil {

    /**
     * Created once at class load from the application context, so requests are not tied to any
     * screen; the static lifecycle methods below are what pause, resume or stop it.
     */
    private static RequestManager manager = Glide.with(Application.getContext());

    /**
     * Goes through loadImage, so the default avatar is the fallback and error image, but no
     * placeholder is shown while loading.
     */
    public static void loadNormalAvatar(ImageView view, String url) {
        loadImage(view, url, R.mipmap.default_avatar);
    }

    public static void loadNormalAvatar(ImageView view, String url, int resId) {
        // A null or empty URL shows resId straight away, even when it is 0, because the zero check
        // below runs only for non-empty URLs.
        if(TextUtils.isEmpty(url)){
            view.setImageResource(resId);
            return;
        }

        if(resId == 0){
            resId = R.mipmap.default_avatar;
        }
        // "https" URLs also start with "http" and load directly. Other values are keys, and their
        // load waits for the token callback, so it may finish after this method returns.
        if(!url.startsWith("http")){
            // A copy is needed because resId is reassigned above and the anonymous class can only
            // capture effectively final locals.
            int finalResId = resId;
            GetMediaTokenManager.getInstance().getMediaToken(new GetMediaTokenManager.MediaTokenListener() {
                @Override
                public void onEvent(String resp) {
                    // For example key "a/b.png" with token "t" gives
                    // <files host>/a/b.png?token=t.
                    String newUrl = Settings.FILES_URL.getValue(Application.getContext())+url+"?token="+resp;
                    loadNormalAvatarMediaToken(view,newUrl, finalResId);
                }
            });
        }else{
            loadNormalAvatarMediaToken(view,url,resId);
        }
    }

    /**
     * Same as loadImageMediaToken, except that resId is also the placeholder shown while loading.
     */
    public static void loadNormalAvatarMediaToken(ImageView view, String url, int resId) {
        manager.load(url)
                .fallback(resId)
                .error(resId)
                .placeholder(resId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .into(view);
    }


    public static void loadImage(ImageView view, String url) {
        loadImage(view, url, R.drawable.icon_nodata);
    }

    public static void loadImage(ImageView view, String url, int resId) {
        if(TextUtils.isEmpty(url)){
            view.setImageResource(resId);
            return;
        }

        if(!url.startsWith("http")){
            GetMediaTokenManager.getInstance().getMediaToken(new GetMediaTokenManager.MediaTokenListener() {
                @Override
                public void onEvent(String resp) {
                    String newUrl = Settings.FILES_URL.getValue(Application.getContext())+url+"?token="+resp;
                    loadImageMediaToken(view,newUrl,resId);
                }
            });
        }else{
            loadImageMediaToken(view,url,resId);
        }
    }

    public static void loadVideoCover(ImageView view, String url) {
        loadVideoCover(view, url, R.drawable.icon_nodata);
    }
    public static void loadVideoCover(ImageView view, String url, int defaultResId) {
        if(TextUtils.isEmpty(url)){
            view.setImageResource(defaultResId);
            return;
        }

        if(!url.startsWith("http")){
            GetMediaTokenManager.getInstance().getMediaToken(new GetMediaTokenManager.MediaTokenListener() {
                @Override
                public void onEvent(String resp) {
                    // A ".jpg" suffix is added to the key, e.g. key "v/1" with token "t" gives
                    // <files host>/v/1.jpg?token=t.
                    String newUrl = Settings.FILES_URL.getValue(Application.getContext())+url+".jpg?token="+resp;
                    loadImageMediaToken(view,newUrl,defaultResId);
                }
            });
        }else{
            loadImageMediaToken(view,url,defaultResId);
        }
    }

    public static void loadImageMediaToken(ImageView view, String url, int resId) {
        manager.load(url)
                .fallback(resId)
                .error(resId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .into(view);
    }

    public static void loadImageNoCrop(ImageView view, String url, int resId) {
        // Unlike the other loaders, an empty URL is still handed to Glide, which then shows resId
        // as its fallback or error image.
        if(TextUtils.isEmpty(url) || url.startsWith("http")){
            manager.load(url)
                    .fallback(resId)
                    .error(resId)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .into(view);
        }else{
            GetMediaTokenManager.getInstance().getMediaToken(new GetMediaTokenManager.MediaTokenListener() {
                @Override
                public void onEvent(String resp) {
                    String newUrl = Settings.FILES_URL.getValue(Application.getContext())+url+"?token="+resp;
                    manager.load(newUrl)
                            .fallback(resId)
                            .error(resId)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .skipMemoryCache(true)
                            .into(view);
                }
            });
        }
    }

    /**
     * @Description 开启页面
     */
    public static void onStart() {
        if (null != manager) {
            manager.onStart();
        }
    }

    /**
     * @Description 停止
     */
    public static void onStop() {
        if (null != manager) {
            manager.onStop();
        }
    }

    /**
     * @Description 销毁
     */
    public static void onDestroy() {
        if (null != manager) {
            manager.onDestroy();
        }
    }
}
