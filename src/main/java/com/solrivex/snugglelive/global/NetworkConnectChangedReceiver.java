/*
 * Reacts to connectivity broadcasts and posts Msg_NetWorkChanged through AndroidEventManager. It
 * posts true when the active network type changes while connected, and false the first time
 * connectivity is lost. connetType and isconnect live on the receiver instance, so the results
 * depend on earlier broadcasts delivered to that same instance. The first connected broadcast only
 * records the type and posts nothing.
 */
package com.solrivex.snugglelive.global;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.solrivex.snugglelive.TvEventCode;
import com.solrivex.snugglelive.core.event.AndroidEventManager;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    /**
     * -1 means no type has been seen yet. On loss it becomes 3, so the next connected wifi or
     * mobile broadcast differs from it and posts true.
     */
    int connetType=-1;
    boolean isconnect=true;
    @Override
    public void onReceive(Context context, Intent intent) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if(networkInfo != null && networkInfo.isAvailable()) {
           int netWorkState= networkInfo.getType();
            if(netWorkState == ConnectivityManager.TYPE_WIFI) {
                Log.e("NETSTATUE","当前网络状态为-wifi");
            } else if(netWorkState == ConnectivityManager.TYPE_MOBILE) {
                Log.e("NETSTATUE","当前网络状态为-mobile");
            }
            isconnect=true;
            // The type is compared with the last one seen. Staying on the same type posts nothing.
            if (connetType==-1) {
                connetType = netWorkState;

            } else if (connetType!=netWorkState) {
                // 网络类型切换时通知
                connetType = netWorkState;
                AndroidEventManager.getInstance().
                        runEvent(TvEventCode.Msg_NetWorkChanged,
                                true);
            }
        } else {
            Log.e("NETSTATUE","无网络连接");
            // Repeated broadcasts with no network post false only once, until a connected
            // broadcast sets isconnect back to true.
            if (isconnect) {
                connetType=3;
                isconnect=false;
                AndroidEventManager.getInstance().
                        runEvent(TvEventCode.Msg_NetWorkChanged, false);
            }
        }


    }
    /**
     * Returns a label for mobile or wifi, and an empty string for any other type.
     */
    private String getConnectionType(int type) {
        String connType = "";
        if (type == ConnectivityManager.TYPE_MOBILE) {
            connType = "移动网络数据";
        } else if (type == ConnectivityManager.TYPE_WIFI) {
            connType = "WIFI网络";
        }
        return connType;
    }
}
