/*
 * Mutable event holding an avatar and a username. Both stay null until their setters are called.
 */
package com.welnotor.loveandroid.event;

public class UpdateUserInfoEvent {
    private String avatar;
    private String username;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
