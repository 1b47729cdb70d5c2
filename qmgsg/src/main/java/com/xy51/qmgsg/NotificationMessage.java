/*
 * Holds one notification: its title and text, the hour, minute and second at which it is due, and
 * a repeat flag. The time fields and the flag are public and can be changed; title and message are
 * fixed at construction.
 */
package com.xy51.qmgsg;

/**
 * A message that CCNotifitionService posts when the clock shows its hour, minute and second.
 */
public class NotificationMessage {

    /**
     * QmgsgTest fills these from Calendar.HOUR_OF_DAY, MINUTE and SECOND, so hour runs from 0 to
     * 23.
     */
    public int hour;
    public int min;
    public int sec;
    public boolean repeat;
    private String title;
    private String message;

    public NotificationMessage(String title, String message, int hour, int min, int sec, boolean repeat) {
        this.title = title;
        this.message = message;
        this.hour = hour;
        this.min = min;
        this.sec = sec;
        this.repeat = repeat;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
