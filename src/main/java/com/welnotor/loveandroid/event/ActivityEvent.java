/*
 * Empty EventBus event that ActivityDetailActivity posts after a successful sign-up.
 */
package com.welnotor.loveandroid.event;

public class ActivityEvent {
}
