/*
 * Lets callers follow or unfollow a user ID by pushing an event on the shared AndroidEventManager,
 * then turns each finished event into a listener callback. The user ID travels as event parameter
 * 0. When the event completes, onEventRunEnd checks the event code, whether the event succeeded
 * and the server result code, then calls onFollow, unFollow or onError, or shows a toast. The
 * listener may be null and can be replaced at any time through setOnFollowListener.
 */
package com.solrivex.snugglelive.utils;

import com.solrivex.snugglelive.R;
import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.bean.resp.NormalResultModel;
import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.EventManager;

import java.util.HashSet;
import java.util.Set;

/**
 * Bridges follow and unfollow HTTP events to an OnFollowListener; it registers with the shared
 * event manager on construction, and its owner calls release when done with it.
 */
public class FollowUtils implements EventManager.OnEventListener {

    /**
     * Each code is used to push requests, to match results in onEventRunEnd, and to register and
     * unregister this listener.
     */
    private final int follow_code = TvEventCode.Http_followUser;
    private final int unfollow_code = TvEventCode.Http_unfollowUser;
    private AndroidEventManager mManager = AndroidEventManager.getInstance();
    /**
     * When null, finished events are ignored entirely, including the error toast.
     */
    private OnFollowListener mListener;

    public FollowUtils() {
        init();
    }

    public FollowUtils(OnFollowListener listener) {
        mListener = listener;
        init();
    }

    private void init() {
        mManager.addEventListener(follow_code, this);
        mManager.addEventListener(unfollow_code, this);
    }

    /**
     * The ID becomes event parameter 0, which onEventRunEnd reads back.
     */
    public void follow(String userID) {
        mManager.pushEvent(follow_code, userID);
    }

    public void unfollow(String userID) {
        mManager.pushEvent(unfollow_code, userID);
    }

    public void release() {
        mManager.removeEventListener(follow_code, this);
        mManager.removeEventListener(unfollow_code, this);
    }

    public void setFollowState(String userID, boolean follow) {
        if (follow) follow(userID);
        else unfollow(userID);
    }

    @Override
    public void onEventRunEnd(Event event) {
        if (mListener == null) {
            return;
        }

        // A successful event carries a NormalResultModel as return value 0. Result 0 calls the
        // listener, any other value only shows a toast, and a failed event sends its fail message
        // to onError.
        if (event.getEventCode() == follow_code) {
            if (event.isSuccess()) {
                NormalResultModel resp = (NormalResultModel) event.getReturnParamAtIndex(0);

                if (resp.getResult() == 0) {
                    Set<String> set = new HashSet<>();
                    set.add((String) event.getParamAtIndex(0));
                    mListener.onFollow();
                } else {
                    ToastUtil.showError(event, R.string.err_follow_failed);
                }
            } else {
                mListener.onError(event.getFailMessage());
            }
        } else if (event.getEventCode() == unfollow_code) {
            if (event.isSuccess()) {
                NormalResultModel resp = (NormalResultModel) event.getReturnParamAtIndex(0);

                if (resp.getResult() == 0) {
                    Set<String> set = new HashSet<>();
                    set.add((String) event.getParamAtIndex(0));
                    mListener.unFollow();
                } else {
                    ToastUtil.showError(event, R.string.err_unfollow_failed);
                }
            } else {
                mListener.onError(event.getFailMessage());
            }
        }
    }
    

    public static FollowUtils newInstance(OnFollowListener listener) {
        return new FollowUtils(listener);
    }

    public FollowUtils setOnFollowListener(OnFollowListener listener) {
        mListener = listener;

        return this;
    }

    public interface OnFollowListener {
        void onFollow();
        void unFollow();
        void onError(String message);
    }
}
