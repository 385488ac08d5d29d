/*
 * Holds a video's title, URL and display duration. setDuration converts its input to total seconds
 * with DateUtils.convertToSeconds and rebuilds it as a clock-style string, so the stored duration
 * is never the raw input.
 */
package com.mitetec.wikiplayer.bo;

import com.next.globalutils.utils.DateUtils;

public class VideoDetails {
    private String title;
    private String duration;
    private String url;

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Hours appear only when non-zero, and minutes and seconds are always two-digit fields. For
     * example, 3725 seconds gives h=1, m=2, s=5, so "01:02:05". 65 gives "01:05", 3600 gives
     * "01:00:00" and 0 gives "00:00".
     */
    public void setDuration(String duration) {
        // Reset first, because every branch below appends; without this a second call would extend
        // the previous value.
        this.duration = "";
        int totalSeconds = DateUtils.convertToSeconds(duration);
        int h = totalSeconds/3600;
        int m = (totalSeconds%3600)/60;
        int s = totalSeconds%60;

        if( h > 0 )
            this.duration += String.format("%02d", h);
        if( m > 0 ){
            if( h > 0 )
                this.duration += ":";
            this.duration += String.format("%02d", m);
        } else if( h > 0 ) {
            this.duration += ":00"; // hours are present but minutes aren't. pad minutes length
        } else {
            this.duration += "00";
        }

        if( s > 0 ) {
            this.duration += ":";
            this.duration += String.format("%02d", s);
        } else {
            this.duration += ":00"; // no seconds, pad seconds length
        }
    }

    public String getDuration() {
        return duration;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
