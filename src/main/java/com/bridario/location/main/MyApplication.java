package com.bridario.location.main;

import android.app.Application;
import android.os.Environment;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.location.BuildConfig;
import com.bridario.lib_common.event.AvatarInfoEvent;
import com.bridario.lib_common.util.L;
import com.bridario.lib_common.widget.LoginWidgetUtil;
import com.bridario.module_fourth.home.activity.FourthMainActivity;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Application entry point. It sets up the third-party SDKs in a fixed order before any activity
 * starts.
 */
public class MyApplication extends Application {

    private Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * Replaces the default crash handler, so an uncaught exception on any thread is logged and
     * reported, then relaunches the app instead of ending with the system crash dialog. A crash
     * within a minute of the last relaunch goes on to the handler set before, so a crash at start
     * does not relaunch without end.
     */
    private Thread.UncaughtExceptionHandler restartHandler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            Log.e("application", "uncaught exception", ex);
            CrashReport.postCatchedException(ex);
            if (System.currentTimeMillis() - SPStaticUtils.getLong("lastCrashTime") < 60 * 1000 && defaultHandler != null) {
                defaultHandler.uncaughtException(thread, ex);
                return;
            }
            SPStaticUtils.put("lastCrashTime", System.currentTimeMillis(), true);
            restartApp();//发生崩溃异常时,重启应用
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();

        // Runs first, so the app code and channel are stored before any SDK setup below.
        initAppData();

        initShanYanOneLogin();

        initUmeng();

        initBugly();

        initNIM();

        // Router logging and debug mode are turned on only in debug builds. They must be enabled
        // before ARouter.init to take effect.
        if (AppUtils.isAppDebug()) {
            ARouter.openLog();     // 打印日志
            ARouter.openDebug();   // 开启调试模式
        }
        ARouter.init(this);

        // The app's user state outlives the screens: the profile that the mine tab fetches updates
        // the stored avatar that the other screens read.
        EventBus.getDefault().register(this);

        // Installed last, after every SDK init, so it replaces any default handler an SDK
        // registered earlier, such as Bugly's; that one is kept for a repeated crash.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(restartHandler);
    }
    //设置应用编号和渠道名称
    private void initAppData() {
        try{
            UserInfoManager.setAppCode(BuildConfig.APP_CODE);
            UserInfoManager.setAppChannel(BuildConfig.CHANNEL);
        }catch (Exception e){
            UserInfoManager.setAppCode("default");
            UserInfoManager.setAppChannel("channel");
        }

    }

    private void initUmeng() {
        UMConfigure.setLogEnabled(true);//开启日志
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

    }

    private void initBugly() {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        // These callbacks run while a crash is handled and attach an extra key/value map and a
        // byte payload to the report.
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
            @Override
            public Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                map.put("Key", "Value");
                Log.v("application", "onCrash") ;
                return map;
            }

            @Override
            public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
                try {
                    Log.v("application", "onCrashHan") ;
                    return "Extra data.".getBytes("UTF-8");
                } catch (Exception e) {
                    Log.v("application", "onCrashHan exception") ;
                    return null;
                }
            }
        });
        Beta.autoInit = true;//自动初始化开关
        Beta.autoCheckUpgrade = true;//自动检查更新开关
        Beta.autoDownloadOnWifi = true;//连接到Wifi时自动下载新版本
        Beta.showInterruptedStrategy = true;//启动时检查是否有新版本待安装
        Beta.enableNotification = true;//设置是否显示消息通知
        Beta.showInterruptedStrategy = true;
        // 2 * 60 * 1000 = 120000 ms, which is two minutes between upgrade checks.
        Beta.upgradeCheckPeriod = 2 * 60 * 1000;//设置升级检查周期为2分钟
        Beta.autoDownloadOnWifi = true;//设置wifi下自动下载
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);//下载目录
        Beta.canShowUpgradeActs.add(FourthMainActivity.class);//设置可以显示弹窗的Activity
        // The strategy and the upgrade options above take effect only when set before init.
        Bugly.init(this, "YOUR_BUGLY_APP_ID", AppUtils.isAppDebug(), strategy);
    }



    private void initShanYanOneLogin(){
        //闪验SDK初始化
        OneKeyLoginManager.getInstance().init(this, "YOUR_SHANYAN_APP_ID", new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                L.v("startOneLogin111:", "code:" + code + " result:" + result);
            }
        });
        // 未登录时预先获取 PhoneInfo
        if (LoginWidgetUtil.isLogin()){
            return;
        }
        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
            @Override
            public void getPhoneInfoStatus(int code, String result) {
                L.v("startOneLogin222:",  "code:" + code + " result:" + result);
            }
        });
    }

    public void initNIM() {
        // SDK初始化
        NIMClient.init(this, loginInfo(), options());
        // The result is not used. The call does not gate the init above.
        NIMUtil.isMainProcess(this);
    }

    // 不提供登录信息
    private LoginInfo loginInfo() {
        return null;
    }

    // 不提供自定义配置
    private SDKOptions options() {
        return null;
    }

    @Subscribe
    public void onAvatarInfoEvent(AvatarInfoEvent event) {
        UserInfoManager.setUserAvatar(event.avatar);
    }

    /**
     * Schedules a fresh launch, then kills the current process so no crashed state carries over.
     */
    public void restartApp() {
        AppUtils.relaunchApp();
        android.os.Process.killProcess(android.os.Process.myPid());// 结束进程
    }
}
