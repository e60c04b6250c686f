// Stand-in for the ShanYan one-key login SDK (a sign-in service, not rebuilt): told how fetching
// the phone's number information went.
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {

    void getPhoneInfoStatus(int code, String result);
}
