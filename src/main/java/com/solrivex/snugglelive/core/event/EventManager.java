package com.solrivex.snugglelive.core.event;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the runner registered for each event code and the listeners added for it. Subclasses
 * decide on which threads runners run and listeners hear of the result.
 */
public abstract class EventManager {

    public interface OnEventListener {
        void onEventRunEnd(Event event);
    }

    public interface OnEventRunner {
        void onEventRun(Event event) throws Exception;
    }

    /**
     * One runner per code. Registering again replaces the earlier runner.
     */
    private final Map<Integer, OnEventRunner> runners = new ConcurrentHashMap<>();
    private final Map<Integer, List<OnEventListener>> listeners = new ConcurrentHashMap<>();

    public void registerEventRunner(int eventCode, OnEventRunner runner) {
        runners.put(eventCode, runner);
    }

    public void addEventListener(int eventCode, OnEventListener listener) {
        // computeIfAbsent creates at most one list per code. The copy-on-write list lets
        // notifyListeners iterate while listeners are added or removed.
        List<OnEventListener> list = listeners.computeIfAbsent(eventCode, k -> new CopyOnWriteArrayList<>());
        // A listener already in the list is not added again, so it hears each event only once.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void removeEventListener(int eventCode, OnEventListener listener) {
        List<OnEventListener> list = listeners.get(eventCode);
        if (list != null) {
            list.remove(listener);
        }
    }

    /**
     * Runs the event's runner, if any, on the calling thread. A runner that returns normally has
     * succeeded only if it called setSuccess(true); one that throws has failed with that exception.
     */
    protected void runRunner(Event event) {
        OnEventRunner runner = runners.get(event.getEventCode());
        if (runner == null) {
            // A code with no runner counts as a success, so its listeners are still told.
            event.setSuccess(true);
            return;
        }
        try {
            runner.onEventRun(event);
        } catch (Exception e) {
            event.setSuccess(false);
            event.setFailException(e);
        }
    }

    protected void notifyListeners(Event event) {
        List<OnEventListener> list = listeners.get(event.getEventCode());
        if (list != null) {
            // Iterates a snapshot, so a listener that removes itself during this loop is still
            // called this time but not the next.
            for (OnEventListener listener : list) {
                listener.onEventRunEnd(event);
            }
        }
    }
}
