/*
 * Runs the launch screen: it reads a device identifier where the platform allows it, gets the user
 * past the protocol dialog, asks for location permission, takes a location fix and sends the
 * coordinates to the init endpoint, whose reply is cached and decides the next screen. Control
 * moves through chained permission callbacks and dialogs: onCreate or getUserImei leads to the
 * protocol dialog or to getUserLocationPermission, then startLocation, getInitData and
 * saveInitData. The state and toSettings fields carry the user's refusals across these callbacks
 * and across a trip to the system settings.
 */
package com.bridario.location.inital.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.bean.InitInfo;
import com.bridario.lib_common.constant.AppCodeConstant;
import com.bridario.lib_common.dialogFragment.UserProtocolDialogFragment;
import com.bridario.lib_common.event.EnterAppEvent;
import com.bridario.lib_common.interf.AMapLocationCallback;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.util.AMapUtil;
import com.bridario.lib_common.util.ActivityUtil;
import com.bridario.lib_common.util.L;
import com.bridario.lib_common.util.LocationUtils;
import com.bridario.lib_common.util.MyDialogTool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subscribed to EventBus from onCreate to onDestroy, so an EnterAppEvent can resume the launch
 * flow while the protocol dialog is up.
 */
public class SplashActivity extends BaseActivity {

    private int locationCount = 0;
    public static final int REQUEST_CODE_PERMISSIONS = 101;
    /**
     * Refusal counter for the location prompts: 0 until the user first cancels one, then 1 for the
     * rest of the activity's life. At 0 a cancel asks again; at 1 the flow goes on without the
     * permission.
     */
    private int state = 0;
    /**
     * Set when a dialog sends the user to the settings; returning from there asks again.
     */
    private boolean toSettings = false;


    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before any dialog is shown, so an EnterAppEvent posted while the
        // protocol dialog is open reaches EnterAppEvent below.
        EventBus.getDefault().register(this);

        ScreenUtils.setFullScreen(this);
        BarUtils.setStatusBarVisibility(this, false);

            // On API 29 and above no device id is read here: both stored identifiers are set to an
            // empty string and the flow goes straight to the emulator check. Below 29 the same
            // check runs only after the phone-state request in getUserImei.
            if (Build.VERSION.SDK_INT >= 29) {
                UserInfoManager.setAppOaid("");

                UserInfoManager.setUserImeiOrigin("");
                // On an emulator the flow stops with a toast and the splash screen stays open.
                // Otherwise, while the stored protocol flag is false the dialog is shown and the
                // flow waits for EnterAppEvent; once the flag is true it goes straight to the
                // location permission.
                if (DeviceUtils.isEmulator()) {
                    ToastUtils.showLong("此软件暂不支持模拟器");
                } else {
                    if (!UserInfoManager.getIsShowUserProtocolDialog()) {
                        UserProtocolDialogFragment userProtocolDialogFragment = new UserProtocolDialogFragment();
                        userProtocolDialogFragment.show(getFragmentManager(), "");
                    } else {
                        getUserLocationPermission();
                    }
                }
            } else {
                getUserImei();
            }
    }


    /**
     * Requests READ_PHONE_STATE. A grant stores the device id as the IMEI origin, and a denial
     * offers the settings screen or a cancel that carries on without the id. Each branch that
     * continues ends in the same emulator check and protocol-dialog choice as onCreate.
     */
    @SuppressLint("WrongConstant")
    private void getUserImei() {
        PermissionUtils.permission("android.permission.READ_PHONE_STATE")//动态申请权限
                .callback(new PermissionUtils.SimpleCallback() {

                    /**
                     * 权限获取成功后，通过这个回调进行接下来的操作
                     */
                    @Override
                    public void onGranted() {
                        // The OAID is stored as empty on this path too, so both API branches leave
                        // it set before the location step.
                        UserInfoManager.setUserImeiOrigin(PhoneUtils.getDeviceId());
                        UserInfoManager.setAppOaid("");
                        if (DeviceUtils.isEmulator()) {
                            ToastUtils.showLong("此软件暂不支持模拟器");
                        } else {
                            if (!UserInfoManager.getIsShowUserProtocolDialog()) {
                                UserProtocolDialogFragment userProtocolDialogFragment = new UserProtocolDialogFragment();
                                userProtocolDialogFragment.show(getFragmentManager(), "");
                            } else {
                                getUserLocationPermission();
                            }
                        }
                    }

                    /**
                     * 权限被拒绝后通过这个回调进行接下来的提示或者操作
                     */
                    @Override
                    public void onDenied() {
                        MyDialogTool.showCustomDialog(SplashActivity.this, "App需要访问手机识别码权限才能正常使用", "去设置", "残忍拒绝", new MyDialogTool.DialogCallBack() {
                            @Override
                            public void setOnConfirmListener() {
                                // Unlike the location dialogs, this confirm path does not set
                                // toSettings, so coming back from settings does not restart
                                // anything through onResume.
                                PermissionUtils.launchAppDetailsSettings();
                            }

                            @Override
                            public void setOnCancelListener() {
                                if (DeviceUtils.isEmulator()) {
                                    ToastUtils.showLong("此软件暂不支持模拟器");
                                } else {
                                    if (!UserInfoManager.getIsShowUserProtocolDialog()) {
                                        UserProtocolDialogFragment userProtocolDialogFragment = new UserProtocolDialogFragment();
                                        userProtocolDialogFragment.show(getFragmentManager(), "");
                                    } else {
                                        getUserLocationPermission();
                                    }
                                }
                            }
                        });
                    }
                }).request();//发起请求
    }

    /**
     * Main-thread subscriber that resumes the launch at the location permission step. In this
     * class it is the way onward after the protocol dialog has been shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EnterAppEvent(EnterAppEvent event) {
        getUserLocationPermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before asking, so a later onResume without another settings trip
        // does not request again. The chain restarts from the top, so a permission granted in
        // settings passes straight through to startLocation.
        if (toSettings) {
            toSettings = false;
            getUserLocationPermission();
        }
    }

    /**
     * Posts the coordinates as the lng and lat parameters. Callers pass longitude first. No
     * failure callback is given here, so the screen moves on only once onSuccess runs.
     */
    private void getInitData(final String lng, final String lat) {
        Map<String, String> maps = new ArrayMap<>();
        maps.put("lng", lng);//经度
        maps.put("lat", lat);//纬度
        NetRequestUtil.netSuccessRequest(this, maps, "/v1/init/getInitData", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String jsonResult) {
                // The raw JSON is stored as received; the parsed bean then fills the separate
                // settings in saveInitData.
                UserInfoManager.setInitData(jsonResult);//缓存数据
                InitInfo initInfo = DataAnalysisUtil.jsonToBean(jsonResult, InitInfo.class);
                saveInitData(initInfo);
            }
        });
    }

    /**
     * Copies the server's answer into UserInfoManager before any navigation, so the values are in
     * place when the next activity starts. It then chooses the next screen: the main screen for
     * the second UI set; otherwise the main screen when getIsGuide is true and the guide screen
     * when it is false. finish runs in every branch, so Back does not return to the splash screen.
     */
    private void saveInitData(InitInfo initInfo) {
        //保存自己的IMEI
        UserInfoManager.setImei(initInfo.getIMEI());
        //保存客服信息
        UserInfoManager.setQqService(initInfo.getQqService());
        UserInfoManager.setWeixinService(initInfo.getWeixinService());
        UserInfoManager.setPhoneService(initInfo.getPhoneService());

        UserInfoManager.setServiceTime(initInfo.getServiceTime());

        //保存审核状态
        UserInfoManager.setIsAudit(initInfo.isIsAudit());
        UserInfoManager.setIsSwitchAudit(initInfo.isSwitchAudit());
        //保存是否免费app的信息
        UserInfoManager.setIsFree(initInfo.isFree());
        UserInfoManager.setIsCanTryVip(initInfo.isCanTryVip());
        UserInfoManager.setShowUiType(initInfo.getShowUiType());
        UserInfoManager.setbPhoneAudit(initInfo.isbPhoneAudit());

        if (AppCodeConstant.isBelongSecondUI()) {//属于第二套UI
            ActivityUtil.startMainActivity();
            finish();
        } else {//属于第一套UI
            //判断是否引导过

            if (UserInfoManager.getIsGuide()) {
                //进入主界面
                ActivityUtil.startMainActivity();
                finish();
            } else {
                //引导去引导页
                ActivityUtil.startGuideActivity();
                finish();

            }
        }

    }

    /**
     * Asks for the library's LOCATION permission group. Both SDK branches handle a denial the same
     * way; they differ only in what follows a grant.
     */
    @SuppressLint("WrongConstant")
    private void getUserLocationPermission() {
        if (Build.VERSION.SDK_INT >= 29) {
            PermissionUtils.permission("LOCATION")//动态申请权限
                    .callback(new PermissionUtils.SimpleCallback() {
                        /**
                         * 权限获取成功后，通过这个回调进行接下来的操作
                         */
                        @Override
                        public void onGranted() {
                            //获取后台定位
                            PermissionUtils.permission("android.permission.ACCESS_BACKGROUND_LOCATION")//动态申请权限
                                    .callback(new PermissionUtils.SimpleCallback() {

                                        /**
                                         * 权限获取成功后，通过这个回调进行接下来的操作
                                         */
                                        @Override
                                        public void onGranted() {
                                            startLocation();
                                        }

                                        /**
                                         * 权限被拒绝后通过这个回调进行接下来的提示或者操作
                                         */
                                        @Override
                                        public void onDenied() {
                                            startLocation();
                                        }
                                    }).request();
                        }
                        /**
                         * 权限被拒绝后通过这个回调进行接下来的提示或者操作
                         */
                        @Override
                        public void onDenied() {
                            // Confirm sets toSettings so onResume re-enters this method on return.
                            // Cancel on the first refusal moves state from 0 to 1 and asks once
                            // more; after that it starts locating without the permission.
                            MyDialogTool.showCustomDialog(SplashActivity.this, "App需要访问位置权限才能更好的使用", "去设置", "残忍拒绝", new MyDialogTool.DialogCallBack() {
                                @Override
                                public void setOnConfirmListener() {
                                    toSettings = true;
                                    PermissionUtils.launchAppDetailsSettings();
                                }

                                @Override
                                public void setOnCancelListener() {
                                    //首次拒绝时再申请一次
                                    if (state == 0) {
                                        state = 1;
                                        getUserLocationPermission();
                                    } else {
                                        startLocation();
                                    }


                                }
                            });
                        }

                    }).request();//发起请求
        } else {
            PermissionUtils.permission("LOCATION")//动态申请权限
                    .callback(new PermissionUtils.SimpleCallback() {
                        /**
                         * 权限获取成功后，通过这个回调进行接下来的操作
                         */
                        @Override
                        public void onGranted() {
                            startLocation();
                        }
                        /**
                         * 权限被拒绝后通过这个回调进行接下来的提示或者操作
                         */
                        @Override
                        public void onDenied() {
                            // Same dialog and refusal handling as the API 29 branch above.
                            MyDialogTool.showCustomDialog(SplashActivity.this, "App需要访问位置权限才能更好的使用", "去设置", "残忍拒绝", new MyDialogTool.DialogCallBack() {
                                @Override
                                public void setOnConfirmListener() {
                                    toSettings = true;
                                    PermissionUtils.launchAppDetailsSettings();
                                }

                                @Override
                                public void setOnCancelListener() {
                                    //首次拒绝时再申请一次
                                    if (state == 0) {
                                        state = 1;
                                        getUserLocationPermission();
                                    } else {
                                        startLocation();
                                    }


                                }
                            });
                        }

                    }).request();//发起请求
        }

    }

    /**
     * Checks that device location services are on before asking for a fix. If they are off, a
     * dialog offers the location settings, and toSettings makes onResume restart from the
     * permission request on return. Cancel at state 0 asks for the permission again; at state 1 it
     * calls this method again, which shows the same dialog for as long as services stay off.
     */
    @SuppressLint("MissingPermission")
    private void startLocation() {
        //定位服务未开启时提示去设置
        if (!LocationUtils.isLocationEnabled()) {
            MyDialogTool.showCustomDialog(this, "App需要访问位置权限才能更好的使用", "去设置", "残忍拒绝", new MyDialogTool.DialogCallBack() {
                @Override
                public void setOnConfirmListener() {
                    toSettings = true;
                    LocationUtils.openGpsSettings();
                }

                @Override
                public void setOnCancelListener() {
                    //首次拒绝时再申请一次
                    if (state == 0) {
                        state = 1;
                        getUserLocationPermission();
                    } else {
                        startLocation();
                    }


                }
            });

        } else {

            // Both outcomes end in getInitData, so the init request goes out whether or not a fix
            // was obtained.
            AMapUtil.getLocation(this, new AMapLocationCallback() {
                @Override
                public void onLocationSuccess(AMapLocation location) {
                    locationCount++;
                    //定位获取的经纬度
                    L.v("aMapLocation,,", "纬度：" + location.getLatitude() + "经度：" + location.getLongitude());
                    L.v("aMapLocation,定位类型：", "" + location.getLocationType());
                    // A stored "1" is written back unchanged. Any other value sets the flag to "2"
                    // and resets both message-notification counters to 0.
                    if (SPStaticUtils.getString("noticeflag").equals("1")) {

                        SPStaticUtils.put("noticeflag", "1");
                    } else {
                        SPStaticUtils.put("noticeflag", "2");
                        SPStaticUtils.put("systemLastNum", 0);//消息通知last num
                        SPStaticUtils.put("friendLastNum", 0);//消息通知last num
                    }
                    //定位时间
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // location.getTime is in epoch milliseconds. It is formatted in the device's
                    // default time zone and locale with the pattern above, then stored as the
                    // address time.
                    Date date = new Date(location.getTime());
                    String time = df.format(date);
                    // Coordinates are stored as decimal strings so that onLocationFail can send
                    // them again later. The getInitData call below passes longitude before
                    // latitude to match its parameter order.
                    UserInfoManager.setLatitudeStr("" + location.getLatitude());
                    UserInfoManager.setLongitudeStr("" + location.getLongitude());

                    UserInfoManager.setAddressInfo(location.getAddress());
                    UserInfoManager.setAddressTimeInfo(time);
                    getInitData(location.getLongitude() + "", location.getLatitude() + "");
                }

                /**
                 * Without a fix the init request goes with the last stored coordinates.
                 */
                @Override
                public void onLocationFail() {
                    getInitData(UserInfoManager.getLongitudeStr(), UserInfoManager.getLatitudeStr());
                }
            });
        }
    }


    /**
     * Stops the location helper, resets the fix counter and drops the EventBus subscription taken
     * in onCreate. The isRegistered check means unregister is called only for a registered
     * subscriber.
     */
    @Override
    @SuppressLint("MissingPermission")
    protected void onDestroy() {
        super.onDestroy();
        LocationUtils.unregister();
        locationCount = 0;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }//注销eventBus
    }


}
