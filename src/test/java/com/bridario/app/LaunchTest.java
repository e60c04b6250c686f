package com.bridario.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Process;
import android.provider.Settings;

import com.blankj.utilcode.util.UtilsTransActivity;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.activity.GuideActivity;
import com.bridario.lib_common.R;
import com.bridario.location.inital.activity.SplashActivity;
import com.bridario.location.main.MyApplication;
import com.bridario.module_fourth.home.activity.FourthMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The first launch, from the consent dialog and the location prompt through the guide, and the crash restart. */
public class LaunchTest extends AppTestBase {

    // the location permission is asked for through utilcode's prompt screen, as on a new phone
    @Test
    public void firstLaunchAsksConsentAndLocationTakesAFixAndReachesTheMainScreen() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // as on a phone, only the manifest's screens and the system's permission dialog can be started
        shadowOf(app).checkActivities(true);
        ComponentName systemDialog = new ComponentName(app.getPackageManager().getPermissionControllerPackageName(), "GrantPermissionsActivity");
        IntentFilter ask = new IntentFilter(PackageManager.ACTION_REQUEST_PERMISSIONS);
        ask.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(systemDialog);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(systemDialog, ask);
        SplashActivity splash = launch(SplashActivity.class, null);
        Dialog consent = dialog();
        assertNotNull("the consent dialog", consent);
        System.out.println(texts(consent.getWindow().getDecorView()));
        tap(withText(consent.getWindow().getDecorView(), "同意并继续"));
        answerPrompt(true);
        giveFix(30.25, 120.16, splash::isFinishing);
        assertTrue(UserInfoManager.getIsShowUserProtocolDialog());
        assertEquals("a", UserInfoManager.getShowUiType());
        GuideActivity guide = follow(GuideActivity.class);
        for (int page = 0; page < 3; page++) {
            tap(guide, R.id.tv_guide_next);
        }
        assertEquals(FourthMainActivity.class.getName(), nextScreen());
    }

    // Location refused, "去设置" opens the app's settings, and the flow goes on on return
    @Test
    public void refusedLocationSettingsResumeTheFlow() {
        UserInfoManager.setIsShowUserProtocolDialog(true);
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        answerPrompt(false);
        tap(withText(dialog().getWindow().getDecorView(), "去设置"));
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS + " package:" + app.getPackageName(), settings.getAction() + " " + settings.getDataString());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        splash.pause().resume();
        giveFix(30.25, 120.16, splash.get()::isFinishing);
        assertEquals(GuideActivity.class.getName(), nextScreen());
    }

    /** The screen that the app started asks for permissions, and the user allows or refuses them. */
    private void answerPrompt(boolean allow) {
        Activity prompt = follow(UtilsTransActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(prompt).getLastRequestedPermission();
        assertNotNull("no permission was asked for", request);
        shadowOf(app).getNextStartedActivity(); // the system's permission dialog
        int[] results = new int[request.requestedPermissions.length];
        if (allow) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        prompt.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
    }

    // An uncaught exception is logged, starts the launcher screen in a new task and kills the process; a crash right after that is not relaunched
    @Test
    public void crashRelaunchesTheApp() throws Exception {
        // the handler before the app's ends the process as the system's does; here it only counts
        List<Throwable> handedOn = new ArrayList<>();
        Field before = MyApplication.class.getDeclaredField("defaultHandler");
        before.setAccessible(true);
        before.set(app, (Thread.UncaughtExceptionHandler) (thread, ex) -> handedOn.add(ex));
        for (int crash = 0; crash < 2; crash++) {
            Thread crashing = new Thread(() -> {
                throw new IllegalStateException("crash");
            });
            crashing.start();
            crashing.join();
        }
        assertEquals(2, ShadowLog.getLogsForTag("application").stream().filter(log -> log.throwable instanceof IllegalStateException).count());
        Intent relaunch = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), relaunch.getComponent().getClassName());
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(1, handedOn.size());
    }
}
