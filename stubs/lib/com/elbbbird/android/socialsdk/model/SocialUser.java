// Stand-in for the socialsdk signed-in user (token, nickname, avatar URL).
package com.elbbbird.android.socialsdk.model;

public class SocialUser {
    private final SocialToken token;
    private final String name;
    private final String avatar;

    public SocialUser(SocialToken token, String name, String avatar) {
        this.token = token;
        this.name = name;
        this.avatar = avatar;
    }

    public SocialToken getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    @Override
    public String toString() {
        return "SocialUser{name=" + name + ", avatar=" + avatar + "}";
    }
}
