package com.next.globalutils.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateUtils {

    private static final Pattern DURATION = Pattern.compile("P(?:(\\d+)D)?(?:T(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+)S)?)?");

    /**
     * Seconds in an ISO-8601 duration such as "PT1H2M5S" (3725) or "P1DT30S" (86430), as the
     * YouTube Data API gives video lengths. Missing parts count as 0; null or text in another form
     * gives 0.
     */
    public static int convertToSeconds(String isoDuration) {
        if (isoDuration == null)
            return 0;
        Matcher m = DURATION.matcher(isoDuration.trim());
        if (!m.matches())
            return 0;
        return part(m, 1) * 86400 + part(m, 2) * 3600 + part(m, 3) * 60 + part(m, 4);
    }

    private static int part(Matcher m, int group) {
        return m.group(group) == null ? 0 : Integer.parseInt(m.group(group));
    }
}
