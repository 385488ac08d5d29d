package com.next.globalutils.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.next.globalutils.ApplicationCommon;

import mitetec.networklibrary.utils.NetworkUtils;

/**
 * Tells the one registered listener (see ApplicationCommon.setConnectivityListener) when the
 * network comes or goes.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    public static ConnectivityReceiverListener connectivityReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(NetworkUtils.isOnline(context));
        }
    }

    public static boolean isConnected() {
        return NetworkUtils.isOnline(ApplicationCommon.getContext());
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
