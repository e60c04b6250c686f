package com.bridario.lib_common.interf;

import com.amap.api.location.AMapLocation;

/**
 * Result of a one-shot location request.
 */
public interface AMapLocationCallback {
    void onLocationSuccess(AMapLocation location);

    void onLocationFail();
}
