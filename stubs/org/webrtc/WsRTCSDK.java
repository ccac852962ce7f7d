// Stand-in for the customised libwebrtc org.webrtc with its WsRTCSDK stream-pull SDK (not served by any registry): renderers draw nothing.
package org.webrtc;

import java.util.UUID;

/**
 * Pull-session bookkeeping of the WsRTC SDK: Start gives each pull a session id; the counters given to
 * UpdateInfo would be reported upstream, and the stand-in drops them.
 */
public class WsRTCSDK {

    public static String Start(String streamUrl, String customerId) {
        return UUID.randomUUID().toString();
    }

    public static void Stop(String sessionId) {
    }

    public static void UpdateInfo(String sessionId, IntervalMsg msg) {
    }

    /**
     * Counters and timings for one reporting interval.
     */
    public static class IntervalMsg {
        public long audio_delay_time;
        public long audio_first_pkt_delay;
        public long audio_jitter_delay;
        public long audio_lost;
        public long audio_nacks_sent;
        public long audio_packets_lost;
        public long audio_packets_received;
        public long audio_recv_bytes;
        public long buffer_times;
        public long connect_succ;
        public long connect_times;
        public long connected_use_time_ms;
        public long delay_time;
        public long first_show_time;
        public long get_sdp_use_time_ms;
        public long reconnected;
        public long rtt;
        public long sdp_conn_times;
        public long sdp_fail;
        public long sei_diff;
        public long video_dec_drop;
        public long video_first_frame_delay;
        public long video_first_pkt_delay;
        public long video_frame_decoded;
        public long video_frame_droped;
        public long video_frame_received;
        public long video_frame_render;
        public long video_frozen_rate;
        public long video_frozen_time;
        public long video_jitter_delay;
        public long video_lost;
        public long video_nacks_sent;
        public long video_packets_lost;
        public long video_packets_received;
        public long video_recv_bytes;
        public long video_render_drop;
        public long video_render_fps;
    }
}
