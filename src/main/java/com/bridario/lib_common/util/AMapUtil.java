package com.bridario.lib_common.util;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.bridario.lib_common.interf.AMapLocationCallback;

/**
 * One location fix through AMap's location client.
 */
public class AMapUtil {

    /**
     * The running client; LocationUtils.unregister() releases it.
     */
    static AMapLocationClient locationClient;

    /**
     * Asks for one fix and stops after it: onLocationSuccess with the fix, or onLocationFail.
     */
    public static void getLocation(Context context, AMapLocationCallback callback) {
        // Called after the user accepted the privacy policy in the protocol dialog.
        AMapLocationClient.updatePrivacyShow(context, true, true);
        AMapLocationClient.updatePrivacyAgree(context, true);
        LocationUtils.unregister();
        try {
            locationClient = new AMapLocationClient(context.getApplicationContext());
        } catch (Exception e) {
            callback.onLocationFail();
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(location -> {
            LocationUtils.unregister();
            if (location != null && location.getErrorCode() == 0) {
                callback.onLocationSuccess(location);
            } else {
                callback.onLocationFail();
            }
        });
        locationClient.startLocation();
    }
}
