/*
 * EventBus event carrying an int type that is fixed at construction.
 */
package com.welnotor.loveandroid.event;

public class CollectionEvent {
    private final int type;

    public CollectionEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
