/*
 * Application subclass that stores its application context and itself in static fields during
 * onCreate, so static helpers such as SharedPrefUtil can reach a Context; until onCreate runs,
 * both getters return null.
 */
package com.next.globalutils;

import android.app.Application;
import android.content.Context;

import com.next.globalutils.utils.ConnectivityReceiver;

public class ApplicationCommon extends Application {

    private static ApplicationCommon appCommonInstance;
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        appCommonInstance = this;
    }

    public static Context getContext() {
        return context;
    }


    public static int getOrientation() {
        return context.getResources().getConfiguration().orientation;
    }

    /**
     * Writes ConnectivityReceiver's static field, so only one listener is held and each call
     * replaces the last.
     */
    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }

    public static synchronized ApplicationCommon getInstance() {
        return appCommonInstance;
    }
}
