/*
 * Event and parameter names for logging a campaign referrer event.
 */
package com.next.common.firebaselogging;

public class AnalyticConstants {
    public static String EVENT_REFERRER = "campaign_referrer";
    public static String PARAM_REFERRER = "referrer";

}
