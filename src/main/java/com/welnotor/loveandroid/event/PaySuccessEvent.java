/*
 * Empty marker event; receivers match on its class and nothing else.
 */
package com.welnotor.loveandroid.event;

public class PaySuccessEvent {
}
