package com.bridario.location;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.kuaidw.lvruo";
  public static final String APP_CODE = "50004";
  public static final String CHANNEL = "xiaomi";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "kuaidw_xiaomi";
  public static final String SHANYAN_APPID = "YOUR_SHANYAN_APPID";
  public static final String BUGLY_APPID = "YOUR_BUGLY_APPID";
  public static final int VERSION_CODE = 10003;
  public static final String VERSION_NAME = "1.0.0.3";
  public static final boolean DEBUG = false;
}
