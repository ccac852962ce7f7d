/*
 * Stores the code and parameters an event was created with, collects the values its runner adds,
 * and keeps the success flag and any failure. The manager passes the same instance from the runner
 * to each listener, so the runner fills it in first and the listeners read it after.
 */
package com.solrivex.snugglelive.core.event;

import java.util.ArrayList;
import java.util.List;

/**
 * One run of an event code: the params it was pushed with, the values its runner returns, and
 * whether it succeeded.
 */
public class Event {
    private final int eventCode;
    private final Object[] params;
    /**
     * Values are kept in the order the runner adds them, so index 0 is the first addReturnParam
     * call.
     */
    private final List<Object> returnParams = new ArrayList<>();
    /**
     * Starts as false, so a runner that returns without calling setSuccess(true) counts as a
     * failure.
     */
    private boolean success;
    private Exception failException;

    public Event(int eventCode, Object... params) {
        this.eventCode = eventCode;
        // Passing a null array, as in new Event(code, (Object[]) null), becomes a one-element
        // array holding null, so getParamAtIndex(0) returns null instead of throwing.
        this.params = params == null ? new Object[]{null} : params;
    }

    public int getEventCode() {
        return eventCode;
    }

    @SuppressWarnings("unchecked")
    public <T> T getParamAtIndex(int index) {
        // An index past the end returns null, but a negative index still throws; the unchecked
        // cast means a wrong type shows up as a ClassCastException where the caller assigns the
        // result.
        return index < params.length ? (T) params[index] : null;
    }

    public void addReturnParam(Object param) {
        returnParams.add(param);
    }

    @SuppressWarnings("unchecked")
    public <T> T getReturnParamAtIndex(int index) {
        // Like getParamAtIndex, this returns null for an index at or past the size, for example 1
        // when only one value was added.
        return index < returnParams.size() ? (T) returnParams.get(index) : null;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Exception getFailException() {
        return failException;
    }

    public void setFailException(Exception failException) {
        this.failException = failException;
    }

    public String getFailMessage() {
        // Returns null both when there is no failure and when the exception had no message.
        return failException == null ? null : failException.getMessage();
    }
}
