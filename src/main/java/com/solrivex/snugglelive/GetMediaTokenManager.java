package com.solrivex.snugglelive;

import com.solrivex.snugglelive.core.event.AndroidEventManager;
import com.solrivex.snugglelive.core.event.Event;
import com.solrivex.snugglelive.core.event.EventManager;
import com.solrivex.snugglelive.setting.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands out the media token that media and file URLs carry: the stored one while it is valid and
 * not marked used, otherwise a fresh one fetched through Http_mediaToken.
 */
public class GetMediaTokenManager implements EventManager.OnEventListener {

    public interface MediaTokenListener {
        void onEvent(String token);
    }

    /**
     * Created lazily under the class lock in getInstance.
     */
    private static GetMediaTokenManager instance;

    /**
     * Callers waiting for the fetch in flight; one request serves them all.
     */
    private final List<MediaTokenListener> waitingListeners = new ArrayList<>();
    /**
     * Set once a token has been spent. Only a successful fetch clears it.
     */
    private boolean needUpdateMediaToken;

    private GetMediaTokenManager() {
        AndroidEventManager.getInstance().addEventListener(TvEventCode.Http_mediaToken, this);
    }

    public static synchronized GetMediaTokenManager getInstance() {
        if (instance == null) {
            instance = new GetMediaTokenManager();
        }
        return instance;
    }

    /**
     * Calls the listener on the main thread with the token: at once when the stored one can be
     * used, otherwise when the fetch ends. A failed fetch calls no one.
     */
    public void getMediaToken(MediaTokenListener listener) {
        Application application = Application.getApplication();
        // Both conditions are needed: a token can still be within its validity and already be
        // used.
        if (!needUpdateMediaToken && application.isMediaTokenValid()) {
            listener.onEvent(Settings.MEDIA_TOKEN.getValue(application));
            return;
        }
        waitingListeners.add(listener);
        // Only the first waiting caller starts a fetch. Later callers join the list and get the
        // same result.
        if (waitingListeners.size() == 1) {
            AndroidEventManager.getInstance().pushEvent(TvEventCode.Http_mediaToken);
        }
    }

    /**
     * True marks the stored token as used, so the next getMediaToken fetches a new one.
     */
    public void setNeedUpdateMediaToken(boolean needUpdateMediaToken) {
        this.needUpdateMediaToken = needUpdateMediaToken;
    }

    @Override
    public void onEventRunEnd(Event event) {
        if (event.getEventCode() != TvEventCode.Http_mediaToken) {
            return;
        }
        // The list is copied and cleared before anyone is called. A listener that calls
        // getMediaToken again then starts a new fetch instead of changing the list being walked.
        List<MediaTokenListener> listeners = new ArrayList<>(waitingListeners);
        waitingListeners.clear();
        // On failure the waiting listeners are dropped without a call and nothing retries. The
        // next getMediaToken starts over.
        if (!event.isSuccess()) {
            return;
        }
        // Reset only here, so after a failed fetch the next caller fetches again.
        needUpdateMediaToken = false;
        // The token is read back from Settings, not from the event.
        String token = Settings.MEDIA_TOKEN.getValue(Application.getApplication());
        for (MediaTokenListener listener : listeners) {
            listener.onEvent(token);
        }
    }
}
