package com.alberio.libwswebrtc.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Watches connectivity broadcasts and tells its listener when the active network type changes
 * (-1 when there is none).
 */
public class NetworkMonitor {
    private NetworkChangeListener listener;
    private Context context;
    private BroadcastReceiver receiver;
    /**
     * This is the last reported ConnectivityManager type, or -1 when no network is connected.
     */
    private int netType;

    public interface NetworkChangeListener {
        void onNetworkChanged(int netType);
    }

    public void setListener(NetworkChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The current type is taken as the starting point, so the sticky broadcast that arrives on
     * registering is not reported as a change.
     */
    public void start(Context context) {
        // Keeping the application context holds no activity alive; stop() unregisters on this same
        // context.
        this.context = context.getApplicationContext();
        this.netType = currentNetType();
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                int type = currentNetType();
                // Broadcasts that keep the type, such as moving from one Wi-Fi network to another,
                // are dropped here.
                if (type != netType) {
                    netType = type;
                    if (listener != null) {
                        listener.onNetworkChanged(type);
                    }
                }
            }
        };
        this.context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * This does nothing before start or on a second call, since receiver is null then.
     */
    public void stop() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    private int currentNetType() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but is not connected counts as none (-1).
        return info != null && info.isConnected() ? info.getType() : -1;
    }
}
