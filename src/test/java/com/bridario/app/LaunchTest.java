package com.bridario.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Process;

import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.activity.GuideActivity;
import com.bridario.location.inital.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

/** J1: the first launch, from the consent dialog to the guide; J2: the crash restart. */
public class LaunchTest extends AppTestBase {

    @Test
    public void firstLaunchAsksConsentTakesAFixAndOpensTheGuide() {
        SplashActivity splash = launch(SplashActivity.class, null);
        Dialog consent = dialog();
        assertNotNull("the consent dialog", consent);
        System.out.println(texts(consent.getWindow().getDecorView()));
        tap(withText(consent.getWindow().getDecorView(), "同意并继续"));
        giveFix(30.25, 120.16, splash::isFinishing);
        assertTrue(UserInfoManager.getIsShowUserProtocolDialog());
        assertEquals("a", UserInfoManager.getShowUiType());
        assertEquals(GuideActivity.class.getName(), nextScreen());
    }

    // J2: an uncaught exception starts the launcher screen in a new task and kills the process
    @Test
    public void crashRelaunchesTheApp() throws InterruptedException {
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("crash");
        });
        crashing.start();
        crashing.join();
        Intent relaunch = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), relaunch.getComponent().getClassName());
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
