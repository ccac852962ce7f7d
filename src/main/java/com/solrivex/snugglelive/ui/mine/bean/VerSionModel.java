/*
 * Data holder for the app version description: an android block with a version, an int level and a
 * download address, where the version carries only a minor number.
 */
package com.solrivex.snugglelive.ui.mine.bean;

/**
 * Latest app version (assets/appversion.json).
 */
public class VerSionModel {
    /**
     * Null until set, as when the description has no android block.
     */
    private AndroidBean android;

    public AndroidBean getAndroid() {
        return android;
    }

    public void setAndroid(AndroidBean android) {
        this.android = android;
    }

    /**
     * Android release: version, update level and download address.
     */
    public static class AndroidBean {
        /**
         * Null until set, so getVersion().getMinor() needs this block to be present.
         */
        private VersionBean version;
        private int level;
        private String dl_url;

        public VersionBean getVersion() {
            return version;
        }

        public void setVersion(VersionBean version) {
            this.version = version;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getDl_url() {
            return dl_url;
        }

        public void setDl_url(String dl_url) {
            this.dl_url = dl_url;
        }

        /**
         * Version number.
         */
        public static class VersionBean {
            /**
             * The only part of the version kept here; zero when absent.
             */
            private int minor;

            public int getMinor() {
                return minor;
            }

            public void setMinor(int minor) {
                this.minor = minor;
            }
        }
    }
}
