// Stand-in for Umeng push's UTrack: only its alias-operation callback.
package com.umeng.message;

public class UTrack {
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
