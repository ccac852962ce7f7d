package com.solrivex.snugglelive.core.event;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's event bus: pushEvent runs the code's runner off the main thread and tells the
 * listeners on the main thread; runEvent does both at once on the calling thread.
 */
public class AndroidEventManager extends EventManager {
    private static final AndroidEventManager instance = new AndroidEventManager();

    /**
     * A cached pool gives each pushEvent a free or new thread, so runners of different events can
     * run at once and finish out of push order.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static AndroidEventManager getInstance() {
        return instance;
    }

    public void pushEvent(int eventCode, Object... params) {
        final Event event = new Event(eventCode, params);
        executor.execute(() -> {
            runRunner(event);
            // Listeners are told on the main thread only after the runner has ended, so they can
            // update views and read the return params.
            new Handler(Looper.getMainLooper()).post(() -> notifyListeners(event));
        });
    }

    /**
     * The runner runs on the calling thread, so a call from the main thread blocks until the
     * runner ends.
     */
    public void runEvent(int eventCode, Object... params) {
        Event event = new Event(eventCode, params);
        runRunner(event);
        notifyListeners(event);
    }
}
