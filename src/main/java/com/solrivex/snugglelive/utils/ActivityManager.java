/*
 * Keeps one shared list of live activities, guarded by the instance's lock, so screens can be
 * looked up or finished from anywhere. New screens go at the end, which makes the last entry the
 * top. The finishing methods loop over a copy, so changes to the list don't affect the loop, and
 * they drop the finished screens from the list themselves.
 */
package com.solrivex.snugglelive.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open screens, oldest first; AppActivity adds and removes itself.
 */
public class ActivityManager {
    private static final ActivityManager instance = new ActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The newest open screen, or null when none is open.
     */
    public synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Matches the exact class only, so a subclass of cls does not count.
     */
    public synchronized boolean hasActivity(Class<? extends Activity> cls) {
        for (Activity activity : activities) {
            if (activity.getClass() == cls) {
                return true;
            }
        }
        return false;
    }

    public synchronized void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Cleared at once rather than waiting for each screen to remove itself.
        activities.clear();
    }

    /**
     * Finishes every screen except those of the given class.
     */
    public synchronized void finishAllWithOut(Class<? extends Activity> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() != cls) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }
}
