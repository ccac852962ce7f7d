/*
 * Holds a check-in status answer: an int result and a status object whose single boolean says
 * whether the check-in is done.
 */
package com.solrivex.snugglelive.bean.resp;

/**
 * Answer of u/check_in_status.
 */
public class CheckInStatusModel {
    private int result;
    /**
     * Null until set. Inside it, an unset checked flag reads false, the same as a real false.
     */
    private StatusBean status;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    /**
     * Whether this user checked in today.
     */
    public static class StatusBean {
        private boolean checked;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
