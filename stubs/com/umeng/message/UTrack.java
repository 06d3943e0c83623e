// Stand-in for Umeng push's alias result callback holder (UTrack).
package com.umeng.message;

public class UTrack {

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
