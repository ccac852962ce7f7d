/*
 * Lets the user preview and choose an avatar frame. It fetches the frames the user owns, makes
 * sure the shared frame asset catalogue is loaded, then builds a four-column grid whose taps drive
 * a live preview. selectedIndex is the selection state read by the adapter, the preview and the
 * confirm button: 0 means the level-based default frame and n means list entry n-1. The preview
 * plays an SVGA animation from the catalogue and, for owned frames, counts down to expiry with a
 * one-second timer. Confirming sends the chosen frame id; the reply updates the stored frame
 * setting, the preview and the adapter's in-use mark.
 */
package com.solrivex.snugglelive.ui.mine.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.opensource.svgaplayer.SVGAImageView;
import com.solrivex.snugglelive.Application;
import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.AvailableAvatarFramesModel;
import com.solrivex.snugglelive.bean.resp.AvatarFrameAssetBean;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.global.LevelResourcesUtils;
import com.solrivex.snugglelive.setting.Settings;
import com.solrivex.snugglelive.ui.base.AppActivity;
import com.solrivex.snugglelive.ui.live.fragment.AvatarFrameSelect;
import com.solrivex.snugglelive.ui.mine.adapter.AvatarFramesAdapter;
import com.solrivex.snugglelive.utils.GlideUtil;
import com.solrivex.snugglelive.utils.MyLog;
import com.solrivex.snugglelive.utils.SvgaUtils;
import com.solrivex.snugglelive.utils.TimeUtils;
import com.solrivex.snugglelive.utils.ToastUtil;
import com.solrivex.snugglelive.widget.image.SuperImageView;

import java.util.ArrayList;
import java.util.List;

public class SetAvatarFrameActivity extends AppActivity implements AvatarFrameSelect {
    @BindView(R.id.siv_avatar)
    SuperImageView sivAvatar;
    @BindView(R.id.iv_avatar_frame)
    ImageView ivAvatarFrame;
    @BindView(R.id.svga_head_frame)
    SVGAImageView svgaAvatarFrame;
    @BindView(R.id.tv_avatar_frame_name)
    TextView tvAvatarFrameName;
    @BindView(R.id.tv_avatar_frame_duration)
    TextView tvAvatarFrameDuration;

    @BindView(R.id.recyclerView)
    RecyclerView rvAvailableAvatarFrames;

    private Unbinder unbinder;
    SvgaUtils svgaUtils;

    /**
     * Frames the user owns, cleared and refilled in place on each successful fetch; it is handed
     * to the adapter in initView.
     */
    private ArrayList<AvailableAvatarFramesModel.AvatarFrameBean> list;
    AvatarFramesAdapter adapter;
    /**
     * Expiry countdown for the previewed frame, or null; it is cancelled whenever the preview
     * changes and on destroy, so no older timer keeps writing into the duration text.
     */
    TimerCount timerCount;
    // 0 is the default frame; list entries are addressed from 1
    private int selectedIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_avatar_frame);
        unbinder = ButterKnife.bind(this);
        svgaUtils = new SvgaUtils(mContext, svgaAvatarFrame);
        svgaUtils.initAnimator();
        list = new ArrayList<>();

        // Listeners are registered before the first fetch is pushed so its result reaches
        // onEventRunEnd; onDestroy removes the same three.
        addEventListener(TvEventCode.Http_getAvailableAvatarFrames);
        addEventListener(TvEventCode.Http_setAvatarFrame);
        addEventListener(TvEventCode.Http_avatarFrameAssets);
        pushEvent(TvEventCode.Http_getAvailableAvatarFrames);
    }

    /**
     * updateAvatarFrame runs before the adapter is created because an empty key resets
     * selectedIndex to 0, which the adapter then receives as its initial selection.
     */
    void initView(String avatarFrame) {
        GlideUtil.loadNormalAvatar(sivAvatar, application.getAvatar());
        updateAvatarFrame(avatarFrame);
        adapter = new AvatarFramesAdapter(mContext, list, selectedIndex);
        adapter.setAvatarFrameSelect(this);
        rvAvailableAvatarFrames.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvAvailableAvatarFrames.setAdapter(adapter);
    }

    /**
     * An empty key shows the default frame. The running countdown and animation are stopped first
     * so at most one timer and one animation are active.
     */
    void updateAvatarFrame(String key) {
        if (timerCount != null) {
            timerCount.cancel();
            timerCount = null;
        }
        svgaUtils.stopAnmimator();
        if (!TextUtils.isEmpty(key)) {
            ivAvatarFrame.setVisibility(View.GONE);
            svgaAvatarFrame.setVisibility(View.VISIBLE);
            List<AvatarFrameAssetBean> assets = Application.getApplication().getAvatarFrameAssets();
            if (assets != null) {
                for (AvatarFrameAssetBean asset : assets) {
                    if (key.equals(asset.getKey())) {
                        // The URL is the CDN base, then "app-builtin/assets/avatarframe/", then
                        // the asset's effect name. If no asset matches the key, nothing plays and
                        // the name label keeps its previous text.
                        String url = String.format("%savatarframe/%s", Settings.CDN_URL.getValue(this) + "app-builtin/assets/", asset.getAsset_effect());
                        svgaUtils.startAnimator(url);
                        tvAvatarFrameName.setText(asset.getName());
                        break;
                    }
                }
            }
            for (AvailableAvatarFramesModel.AvatarFrameBean avatarFrameBean : list) {
                if (key.equals(avatarFrameBean.getKey())) {
                    tvAvatarFrameDuration.setVisibility(View.VISIBLE);
                    // The factor 1000 turns seconds into milliseconds, e.g. expiry 90 s from now
                    // gives a 90000 ms timer ticking every 1000 ms. A key missing from the list
                    // starts no timer.
                    timerCount = new TimerCount((avatarFrameBean.getExpire_at() - TimeUtils.getInstance().getNowStamp()) * 1000L, 1000L);
                    timerCount.start();
                    break;
                }
            }
        } else {
            // Users at level 5 and up get that level's animated frame; lower levels see the static
            // frame image instead.
            int level = application.getLevel();
            if (level >= 5) {
                ivAvatarFrame.setVisibility(View.GONE);
                svgaAvatarFrame.setVisibility(View.VISIBLE);
                String url = LevelResourcesUtils.getLevelAvatarFrameSVGAUrl(level);
                svgaUtils.startAnimator(url);
            } else {
                ivAvatarFrame.setVisibility(View.VISIBLE);
                svgaAvatarFrame.setVisibility(View.GONE);
            }
            tvAvatarFrameName.setText(R.string.label_set_avatar_frame_default);
            tvAvatarFrameDuration.setText(R.string.label_set_avatar_frame_default_duration);
            selectedIndex = 0;
        }
    }


    @OnClick(R.id.toolbar_back)
    public void onBack() {
        finish();
    }


    @OnClick(R.id.tv_confirm)
    public void onConfirmAvatarFrameClicked() {
        String frame;
        // The selection is mapped back to a key, with the empty string for the default, so it can
        // be compared with the frame already in use.
        if (selectedIndex > 0) {
            frame = list.get(selectedIndex - 1).getKey();
        } else {
            frame = "";
        }

        String current = Application.getApplication().getAvatarFrame();
        // Choosing the default sends the request without an id; otherwise the id of entry
        // selectedIndex-1 is sent, and onEventRunEnd reads it back as param 0.
        if (!frame.equals(current)) {
            if (TextUtils.isEmpty(frame)) {
                pushEvent(TvEventCode.Http_setAvatarFrame);
            } else {
                pushEvent(TvEventCode.Http_setAvatarFrame, list.get(selectedIndex - 1).getId());
            }
        } else {
            ToastUtil.show(R.string.err_set_avatar_frame_in_use);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeEventListener(TvEventCode.Http_getAvailableAvatarFrames);
        removeEventListener(TvEventCode.Http_setAvatarFrame);
        removeEventListener(TvEventCode.Http_avatarFrameAssets);
        if (timerCount != null) {
            timerCount.cancel();
            timerCount = null;
        }
        unbinder.unbind();

    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);
        if (event.getEventCode() == TvEventCode.Http_getAvailableAvatarFrames) {
            if (event.isSuccess()) {
                String avatarFrame;
                AvailableAvatarFramesModel model = (AvailableAvatarFramesModel) event.getReturnParamAtIndex(0);
                // Only result 0 refills the list. selectedIndex becomes the 1-based position of
                // the stored key, e.g. a match at index 2 gives 3; a key absent from the list
                // leaves selectedIndex unchanged.
                if (model != null && model.getResult() == 0) {
                    MyLog.e("SetAvatarFrameActivity", "getAvailableAvatarFrames:" + JSON.toJSONString(model));
                    list.clear();
                    list.addAll(model.getAvatar_frames());
                    avatarFrame = application.getAvatarFrame();
                    if (!TextUtils.isEmpty(avatarFrame)) {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getKey().equals(avatarFrame)) {
                                selectedIndex = i + 1;
                                break;
                            }
                        }
                    } else {
                        selectedIndex = 0;
                    }
                }
            }
            // This runs even when the fetch failed, so the grid is built over whatever the list
            // holds. The catalogue is requested only if the application lacks it, and initView
            // then waits for that reply.
            if (application.getAvatarFrameAssets() == null) {
                pushEvent(TvEventCode.Http_avatarFrameAssets);
            } else {
                initView(application.getAvatarFrame());
            }

        } else if (event.getEventCode() == TvEventCode.Http_setAvatarFrame) {
            if (event.isSuccess()) {
                // An empty id means the default was set. The stored key, the preview and the
                // adapter's in-use mark all follow the same 1-based convention before the user
                // profile is refreshed.
                String id = ((String) event.getParamAtIndex(0));
                if (!TextUtils.isEmpty(id)) {
                    for (int i = 0; i < list.size(); i++) {
                        AvailableAvatarFramesModel.AvatarFrameBean bean = list.get(i);
                        if (id.equals(bean.getId())) {
                            updateAvatarFrame(bean.getKey());
                            Settings.AVATARFRAME.putValue(mContext, bean.getKey());
                            adapter.setInUseIndex(i + 1);
                            break;
                        }
                    }
                } else {
                    updateAvatarFrame("");
                    Settings.AVATARFRAME.putValue(mContext, "");
                    adapter.setInUseIndex(0);
                }
                pushEvent(TvEventCode.Http_userProfile, application.getID());
            }
        } else if (event.getEventCode() == TvEventCode.Http_avatarFrameAssets) {
            initView(application.getAvatarFrame());
        }
    }

    @Override
    public void onAvatarFrameSelect(int position) {
        if (position >= list.size() + 1) {
            selectedIndex = 0;
        } else {
            selectedIndex = position;
        }
        String key = "";
        if (selectedIndex > 0) {
            key = list.get(selectedIndex - 1).getKey();
        }
        updateAvatarFrame(key);
    }

    private class TimerCount extends CountDownTimer {

        public TimerCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The binding can null this field after onDestroy.
            if (null == tvAvatarFrameDuration) {
                return;
            }
            // One second is taken off the whole seconds left, e.g. 5500 ms left shows 4 s; a
            // negative result is shown as 0.
            long remaining = millisUntilFinished / 1000 - 1;
            tvAvatarFrameDuration.setText(remaining < 0 ? "0" : TimeUtils.secToHMSTime((int) remaining));
        }

        @Override
        public void onFinish() {
            if (null != tvAvatarFrameDuration) {
                tvAvatarFrameDuration.setText(getString(R.string.label_set_avatar_frame_expired));
            }
        }
    }

}
