// Stand-in for the socialsdk sign-in result event (posted on greenrobot EventBus).
package com.elbbbird.android.socialsdk.event;

import com.elbbbird.android.socialsdk.model.SocialUser;

public class SSOBusEvent {
    public static final int TYPE_GET_TOKEN = 0;
    public static final int TYPE_GET_USER = 1;
    public static final int TYPE_FAILURE = 2;
    public static final int TYPE_CANCEL = 3;

    private final int type;
    private final SocialUser user;
    private final Exception exception;

    public SSOBusEvent(int type, SocialUser user, Exception exception) {
        this.type = type;
        this.user = user;
        this.exception = exception;
    }

    public int getType() {
        return type;
    }

    public SocialUser getUser() {
        return user;
    }

    public Exception getException() {
        return exception;
    }
}
