package com.bridario.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.activity.GuideActivity;
import com.bridario.location.inital.activity.SplashActivity;

import org.junit.Test;

/** J1: the first launch, from the consent dialog to the guide. */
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
}
