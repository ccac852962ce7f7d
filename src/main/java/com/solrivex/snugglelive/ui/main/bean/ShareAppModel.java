/*
 * Holds two strings for a finished share: the platform used and what was shared.
 */
package com.solrivex.snugglelive.ui.main.bean;

/**
 * A finished app share: the platform and the shared target.
 */
public class ShareAppModel {
    private String platform;
    private String target;

    /**
     * Both values are stored as given; null is not rejected.
     */
    public ShareAppModel(String platform, String target) {
        this.platform = platform;
        this.target = target;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
