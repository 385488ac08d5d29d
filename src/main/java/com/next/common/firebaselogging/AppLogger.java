package com.next.common.firebaselogging;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.next.common.constants.AppContstants;

import java.util.Map;

public class AppLogger  {
    public static AppLogger appLogger;
    private FirebaseAnalytics mFirebaseAnalytics;



    private AppLogger() {
    }

    /**
     * Creates the one shared instance on the first call and returns that same instance afterwards.
     */
    public static AppLogger getInstance()
    {
        if (appLogger == null)
            appLogger = new AppLogger();

        return appLogger;
    }


    /**
     * Must run before addEvents. Until then mFirebaseAnalytics is null and logEvent throws
     * NullPointerException.
     */
    public void intliazeFirebase(Context context)
    {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }


    /**
     *
     * @param userId - to add user id as user_id to every log
     */
    public Bundle getCommonUserParams(String userId) {
        Bundle bundle = new Bundle();
        if (userId != null) {
            bundle.putString(AppContstants.USERID, userId);
        }

        return bundle;
    }

    /**
     * To log the event
     * @param params - params for which the data to be sent
     * @param eventName - unique eventname
     * @param userId - for user id binding
     */
    public void addEvents(Map<String, String> params, String eventName, String userId)
    {
        Bundle bundle = getCommonUserParams(userId);
        if (bundle == null) {
            bundle = new Bundle();
        }


        if (params != null && params.size() > 0) {


            // Params go in after user_id, so a "user_id" entry in params replaces the userId
            // argument.
            for (Map.Entry<String, String> entry : params.entrySet()) {
               bundle.putString(entry.getKey(), entry.getValue());
            }



        }

        mFirebaseAnalytics.logEvent(eventName, bundle);



    }


}
