/*
 * Supplies the values that NetRequestUtil places in request headers and, in part, in the
 * signature. Each getter reads the platform utility library, UserInfoManager or AppCodeConstant
 * when called, so results reflect the current state. The inner version is a fixed constant.
 */
package com.bridario.lib_common.netRequestUtil;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.constant.AppCodeConstant;

public class NetHeaderInfo {
    public static final String INNERVERSION = "20210107";

    public static String getPlatForm() {
        return "android";
    }

    //SDK 版本号
    public static String getPlatFormVersion() {
        return DeviceUtils.getSDKVersionCode() + "";
    }

    //AppCode 项目唯一标志
    public static String getAppCode() {
        return UserInfoManager.getAppCode();
    }

    //app版本号
    public static String getVersion() {
        return AppUtils.getAppVersionName();
    }

    public static String getChannelCode() {
        return UserInfoManager.getAppChannel();
    }

    //秒
    public static String getCurTimeStamp() {
        // Integer division drops the milliseconds, e.g. 12345678 ms gives "12345". netRequest
        // stores this value before building headers, so the T header and the signature share it.
        return TimeUtils.getNowMills() / 1000 + "";
    }

    //唯一的设备ID
    public static String getDeviceId() {
        return DeviceUtils.getUniqueDeviceId();
    }

    //包名 BundleId
    public static String getBundleId() {
        return AppUtils.getAppPackageName();
    }

    //应用名称
    public static String getBundleName() {
        return AppUtils.getAppName();
    }

    /**
     * Tests the AppCodeConstant groups in order, and the first match sets the result. If none
     * match, the default "1" is kept. totalHeaderMap uses this only when the stored show-UI type
     * is "a".
     */
    public static String getUITYPE() {

        String UITYPE = "1";

        if (AppCodeConstant.isBelongFirstUI()) {
            UITYPE = "1";
        } else if (AppCodeConstant.isBelongSecondUI()) {
            UITYPE = "2";
        } else if (AppCodeConstant.isBelongThirdUI()) {
            UITYPE = "3";
        } else if (AppCodeConstant.isBelongFourthUI()) {
            UITYPE = "4";
        } else if (AppCodeConstant.isBelongFifthUI()) {
            UITYPE = "5";
        } else if (AppCodeConstant.isBelongSixthUI()) {
            UITYPE = "6";
        } else if (AppCodeConstant.isBelongSeventhUI()) {
            UITYPE = "7";
        } else if (AppCodeConstant.isBelongEighthUI()) {
            UITYPE = "8";
        } else if (AppCodeConstant.isBelongNinthUI()) {
            UITYPE = "9";
        } else if (AppCodeConstant.isBelongTenthUI()) {
            UITYPE = "10";
        }
        return UITYPE;
    }

    public static String getInnerVersion() {
        return INNERVERSION;
    }

}
