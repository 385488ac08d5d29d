/*
 * Keeps one shared wrapper around FirebaseAnalytics and forwards events and screen names to it.
 * intliazeFirebase must run before addEvents, addEvent or addScreenName, because each of them
 * calls through mFirebaseAnalytics, and only that method sets it.
 */
package com.mitetec.ngcommon.firebaselogging;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

public class AppLogger {
    public static AppLogger appLogger = null;
    private FirebaseAnalytics mFirebaseAnalytics;

    private AppLogger() {

    }

    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    public static AppLogger getInstance() {
        if (appLogger == null) {
            appLogger = new AppLogger();
        }
        return appLogger;
    }

    public void intliazeFirebase(Context context){
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public Bundle getCommonUserParams(String userId) {
        Bundle bundle = new Bundle();
        if (userId != null) {
            bundle.putString("user_id", userId);
        }
        return bundle;
    }

    /**
     * Starts from the user_id bundle and then copies every map entry over it, so a map key
     * "user_id" replaces the id passed in.
     */
    public void addEvents(Map<String, String> map, String event_type, String user_id){
        Bundle bundle = getCommonUserParams(user_id);
        if (bundle == null) {
            bundle = new Bundle();
        }
        if(map!=null){
            for (Map.Entry<String,String> eventData:map.entrySet()){
                bundle.putString(eventData.getKey(),eventData.getValue());
            }
        }
        mFirebaseAnalytics.logEvent(event_type,bundle);
    }

    public void addEvent(String EVENT_TYPE, Bundle bundle){
        mFirebaseAnalytics.logEvent(EVENT_TYPE,bundle);
    }

    public void addScreenName(String screenName,String className, Activity activity){
        mFirebaseAnalytics.setCurrentScreen(activity,screenName,className);
    }
}
