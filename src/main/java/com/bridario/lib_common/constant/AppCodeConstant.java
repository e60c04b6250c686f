/*
 * Maps the app code from UserInfoManager to a UI number and offers one test per number from 1 to
 * 10. Each test re-reads the code, so a changed code takes effect at once.
 */
package com.bridario.lib_common.constant;

import com.bridario.lib_common.UserInfoManager;

/**
 * Tells which UI set this build's app code belongs to: its last two digits give the number, so
 * "50004" is the fourth UI.
 */
public class AppCodeConstant {

    private static int getUiNumber() {
        String appCode = UserInfoManager.getAppCode();
        try {
            // Takes at most the last two characters: 50004 gives 04, so 4, and a one-character
            // code 7 gives 7.
            return Integer.parseInt(appCode.substring(Math.max(0, appCode.length() - 2)));
        } catch (NumberFormatException e) {
            // A non-numeric tail gives 0, so every isBelong test returns false.
            return 0;
        }
    }

    public static boolean isBelongFirstUI() {
        return getUiNumber() == 1;
    }

    public static boolean isBelongSecondUI() {
        return getUiNumber() == 2;
    }

    public static boolean isBelongThirdUI() {
        return getUiNumber() == 3;
    }

    public static boolean isBelongFourthUI() {
        return getUiNumber() == 4;
    }

    public static boolean isBelongFifthUI() {
        return getUiNumber() == 5;
    }

    public static boolean isBelongSixthUI() {
        return getUiNumber() == 6;
    }

    public static boolean isBelongSeventhUI() {
        return getUiNumber() == 7;
    }

    public static boolean isBelongEighthUI() {
        return getUiNumber() == 8;
    }

    public static boolean isBelongNinthUI() {
        return getUiNumber() == 9;
    }

    public static boolean isBelongTenthUI() {
        return getUiNumber() == 10;
    }
}
