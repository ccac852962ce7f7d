// Stand-in for the RTMP push SDK com.live.sdk (not served by any registry): captures, encodes and sends nothing.
package com.live.sdk.configuration;

/**
 * Audio capture and encoding settings: 44100 Hz mono AAC unless built otherwise.
 */
public final class AudioConfiguration {
    public final String mime;
    public final boolean aec;
    public final int frequency;
    public final int channelCount;

    private AudioConfiguration(Builder builder) {
        mime = "audio/mp4a-latm";
        aec = builder.aec;
        frequency = 44100;
        channelCount = 1;
    }

    public static AudioConfiguration createDefault() {
        return new Builder().build();
    }

    public static class Builder {
        private boolean aec;

        public Builder setAec(boolean aec) {
            this.aec = aec;
            return this;
        }

        public AudioConfiguration build() {
            return new AudioConfiguration(this);
        }
    }
}
