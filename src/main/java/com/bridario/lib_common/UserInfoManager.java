/*
 * Static setters and getters over one shared key-value store, reached through SPStaticUtils from
 * the utilcode library. Each setter puts one value under a fixed key, and each getter reads it
 * back with a fixed default: false for flags and 0 for the two ints. The class keeps no state of
 * its own, so any value written by one screen is what every later caller reads. removeAllData
 * deletes the five user keys as a group and leaves every other key as it was.
 */
package com.bridario.lib_common;

import com.blankj.utilcode.util.SPStaticUtils;

/**
 * App and user state, kept in the default SharedPreferences so it is readable from
 * MyApplication.onCreate on and survives restarts. Strings default to "", never null.
 */
public class UserInfoManager {

    /**
     * These strings are the stored key names, not just constants; renaming one makes values saved
     * under the old name invisible to its getter after an update.
     */
    private static final String APP_CODE = "appCode";
    private static final String APP_CHANNEL = "appChannel";
    private static final String APP_OAID = "appOaid";
    private static final String USER_IMEI_ORIGIN = "userImeiOrigin";
    private static final String IS_SHOW_USER_PROTOCOL_DIALOG = "isShowUserProtocolDialog";
    private static final String IS_GUIDE = "isGuide";
    private static final String INIT_DATA = "initData";
    private static final String IMEI = "imei";
    private static final String QQ_SERVICE = "qqService";
    private static final String WEIXIN_SERVICE = "weixinService";
    private static final String PHONE_SERVICE = "phoneService";
    private static final String SERVICE_TIME = "serviceTime";
    private static final String IS_AUDIT = "isAudit";
    private static final String IS_SWITCH_AUDIT = "isSwitchAudit";
    private static final String IS_FREE = "isFree";
    private static final String IS_CAN_TRY_VIP = "isCanTryVip";
    private static final String SHOW_UI_TYPE = "showUiType";
    private static final String B_PHONE_AUDIT = "bPhoneAudit";
    private static final String LATITUDE = "latitude";
    private static final String LONGITUDE = "longitude";
    private static final String ADDRESS_INFO = "addressInfo";
    private static final String ADDRESS_TIME_INFO = "addressTimeInfo";
    private static final String CUR_TIME_STAMP = "curTimeStamp";
    /**
     * Stored as an int, so it must be read with getInt; SharedPreferences throws
     * ClassCastException when a key is read as a different type than it was put.
     */
    private static final String CUR_TAB_INDEX = "curTabIndex";
    // the user's own data, cleared by removeAllData
    private static final String USER_TOKEN = "userToken";
    private static final String USER_NIM_TOKEN = "userNimToken";
    private static final String USER_NIM_ACCID = "userNimAccid";
    /**
     * Also an int key; setUserId and getUserId must both keep the int type for the same
     * ClassCastException reason.
     */
    private static final String USER_ID = "userId";
    private static final String USER_AVATAR = "userAvatar";

    public static void setAppCode(String appCode) {
        SPStaticUtils.put(APP_CODE, appCode);
    }

    public static String getAppCode() {
        // A null passed to a string setter makes SharedPreferences remove the key, so this getter
        // then returns "" again.
        return SPStaticUtils.getString(APP_CODE, "");
    }

    public static void setAppChannel(String appChannel) {
        SPStaticUtils.put(APP_CHANNEL, appChannel);
    }

    public static String getAppChannel() {
        return SPStaticUtils.getString(APP_CHANNEL, "");
    }

    public static void setAppOaid(String oaid) {
        SPStaticUtils.put(APP_OAID, oaid);
    }

    public static String getAppOaid() {
        return SPStaticUtils.getString(APP_OAID, "");
    }

    public static void setUserImeiOrigin(String imeiOrigin) {
        SPStaticUtils.put(USER_IMEI_ORIGIN, imeiOrigin);
    }

    public static String getUserImeiOrigin() {
        return SPStaticUtils.getString(USER_IMEI_ORIGIN, "");
    }

    public static void setIsShowUserProtocolDialog(boolean isShow) {
        SPStaticUtils.put(IS_SHOW_USER_PROTOCOL_DIALOG, isShow);
    }

    public static boolean getIsShowUserProtocolDialog() {
        // A fresh install reads false here, as do the other flag getters below.
        return SPStaticUtils.getBoolean(IS_SHOW_USER_PROTOCOL_DIALOG, false);
    }

    public static void setIsGuide(boolean isGuide) {
        SPStaticUtils.put(IS_GUIDE, isGuide);
    }

    public static boolean getIsGuide() {
        return SPStaticUtils.getBoolean(IS_GUIDE, false);
    }

    public static void setInitData(String initData) {
        SPStaticUtils.put(INIT_DATA, initData);
    }

    public static void setImei(String imei) {
        SPStaticUtils.put(IMEI, imei);
    }

    public static String getImei() {
        return SPStaticUtils.getString(IMEI, "");
    }

    public static void setQqService(String qqService) {
        SPStaticUtils.put(QQ_SERVICE, qqService);
    }

    public static void setWeixinService(String weixinService) {
        SPStaticUtils.put(WEIXIN_SERVICE, weixinService);
    }

    public static void setPhoneService(String phoneService) {
        SPStaticUtils.put(PHONE_SERVICE, phoneService);
    }

    public static void setServiceTime(String serviceTime) {
        SPStaticUtils.put(SERVICE_TIME, serviceTime);
    }

    public static void setIsAudit(boolean isAudit) {
        SPStaticUtils.put(IS_AUDIT, isAudit);
    }

    public static boolean getIsAudit() {
        return SPStaticUtils.getBoolean(IS_AUDIT, false);
    }

    public static void setIsSwitchAudit(boolean isSwitchAudit) {
        SPStaticUtils.put(IS_SWITCH_AUDIT, isSwitchAudit);
    }

    public static boolean getIsSwitchAudit() {
        return SPStaticUtils.getBoolean(IS_SWITCH_AUDIT, false);
    }

    public static void setIsFree(boolean isFree) {
        SPStaticUtils.put(IS_FREE, isFree);
    }

    public static boolean getIsFree() {
        return SPStaticUtils.getBoolean(IS_FREE, false);
    }

    public static void setIsCanTryVip(boolean isCanTryVip) {
        SPStaticUtils.put(IS_CAN_TRY_VIP, isCanTryVip);
    }

    public static boolean getIsCanTryVip() {
        return SPStaticUtils.getBoolean(IS_CAN_TRY_VIP, false);
    }

    public static void setShowUiType(String showUiType) {
        SPStaticUtils.put(SHOW_UI_TYPE, showUiType);
    }

    public static String getShowUiType() {
        return SPStaticUtils.getString(SHOW_UI_TYPE, "");
    }

    public static void setbPhoneAudit(boolean bPhoneAudit) {
        SPStaticUtils.put(B_PHONE_AUDIT, bPhoneAudit);
    }

    /**
     * Latitude and longitude are kept as text; GpsActivity parses them with Double.parseDouble, so
     * anything non-numeric stored here makes it skip the starting point.
     */
    public static void setLatitudeStr(String latitude) {
        SPStaticUtils.put(LATITUDE, latitude);
    }

    public static String getLatitudeStr() {
        // Returns "" before any fix is saved; GpsActivity catches the NumberFormatException from
        // parsing that and keeps the map's default view.
        return SPStaticUtils.getString(LATITUDE, "");
    }

    public static void setLongitudeStr(String longitude) {
        SPStaticUtils.put(LONGITUDE, longitude);
    }

    public static String getLongitudeStr() {
        return SPStaticUtils.getString(LONGITUDE, "");
    }

    public static void setAddressInfo(String addressInfo) {
        SPStaticUtils.put(ADDRESS_INFO, addressInfo);
    }

    public static String getAddressInfo() {
        return SPStaticUtils.getString(ADDRESS_INFO, "");
    }

    public static void setAddressTimeInfo(String addressTimeInfo) {
        SPStaticUtils.put(ADDRESS_TIME_INFO, addressTimeInfo);
    }

    public static void setCurTimeStamp(String curTimeStamp) {
        SPStaticUtils.put(CUR_TIME_STAMP, curTimeStamp);
    }

    public static String getCurTimeStamp() {
        return SPStaticUtils.getString(CUR_TIME_STAMP, "");
    }

    public static void setCurTabIndex(int curTabIndex) {
        SPStaticUtils.put(CUR_TAB_INDEX, curTabIndex);
    }

    public static int getCurTabIndex() {
        // Defaults to 0, the first index, when no tab has been stored.
        return SPStaticUtils.getInt(CUR_TAB_INDEX, 0);
    }

    public static void setUserToken(String userToken) {
        SPStaticUtils.put(USER_TOKEN, userToken);
    }

    public static String getUserToken() {
        return SPStaticUtils.getString(USER_TOKEN, "");
    }

    public static void setUserNimToken(String userNimToken) {
        SPStaticUtils.put(USER_NIM_TOKEN, userNimToken);
    }

    public static String getUserNimToken() {
        return SPStaticUtils.getString(USER_NIM_TOKEN, "");
    }

    public static void setUserNimAccid(String userNimAccid) {
        SPStaticUtils.put(USER_NIM_ACCID, userNimAccid);
    }

    public static String getUserNimAccid() {
        return SPStaticUtils.getString(USER_NIM_ACCID, "");
    }

    public static void setUserId(int userId) {
        SPStaticUtils.put(USER_ID, userId);
    }

    public static int getUserId() {
        // 0 both before any login is stored and after removeAllData has run.
        return SPStaticUtils.getInt(USER_ID, 0);
    }

    public static void setUserAvatar(String userAvatar) {
        SPStaticUtils.put(USER_AVATAR, userAvatar);
    }

    public static String getUserAvatar() {
        return SPStaticUtils.getString(USER_AVATAR, "");
    }

    /**
     * The local logout: the user's own data goes, the device, consent and server settings stay.
     */
    public static void removeAllData() {
        // The order of these removes does not matter; afterwards the user getters return "" and
        // getUserId returns 0.
        SPStaticUtils.remove(USER_TOKEN);
        SPStaticUtils.remove(USER_NIM_TOKEN);
        SPStaticUtils.remove(USER_NIM_ACCID);
        SPStaticUtils.remove(USER_ID);
        SPStaticUtils.remove(USER_AVATAR);
    }
}
