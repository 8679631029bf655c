/*
 * Event carrying one int count, fixed when the event is created.
 */
package com.welnotor.loveandroid.event;

public class NotReadMessageEvent {
    private final int num;

    public NotReadMessageEvent(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
