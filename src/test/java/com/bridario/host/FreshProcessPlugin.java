/*
 * Robolectric calls onSetupApplicationState as it sets up each test's application. Here reflection
 * resets library statics that would otherwise carry over between tests in one JVM. Any reflective
 * failure becomes an IllegalStateException, so a renamed field stops the run instead of leaking
 * state.
 */
package com.bridario.host;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Map;

/**
 * Each test runs as a freshly started app process: the statics that a process would start
 * without (ARouter's state, EventBus's default bus, the click debounce, utilcode's preferences) are reset before it.
 */
public class FreshProcessPlugin implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            set("com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
            set("com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
            set("com.alibaba.android.arouter.launcher._ARouter", "interceptorService", null);
            set("com.alibaba.android.arouter.launcher._ARouter", "mContext", null);
            set("com.alibaba.android.arouter.core.LogisticsCenter", "mContext", null);
            // clear is found as a declared method and invoked with a null receiver, so it must be
            // static.
            Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
            set("org.greenrobot.eventbus.EventBus", "defaultInstance", null);
            set("com.bridario.lib_common.util.ViewClickUtil", "lastClickTime", Long.MIN_VALUE / 2);
            // utilcode keeps the last app with its preferences and activities; a new process has none
            if (get(null, "com.blankj.utilcode.util.Utils", "sApp") != null) {
                // Runs only when an earlier test left an app behind.
                forgetUtilcodeApp();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Clears the cached app, the default and per-name preference caches, and the activity tracking
     * lists and listener map. It also zeroes the foreground and config counters.
     */
    private static void forgetUtilcodeApp() throws ReflectiveOperationException {
        set("com.blankj.utilcode.util.Utils", "sApp", null);
        set("com.blankj.utilcode.util.SPStaticUtils", "sDefaultSPUtils", null);
        ((Map<?, ?>) get(null, "com.blankj.utilcode.util.SPUtils", "SP_UTILS_MAP")).clear();
        String lifecycleClass = "com.blankj.utilcode.util.UtilsActivityLifecycleImpl";
        Object lifecycle = get(null, lifecycleClass, "INSTANCE");
        ((Collection<?>) get(lifecycle, lifecycleClass, "mActivityList")).clear();
        ((Collection<?>) get(lifecycle, lifecycleClass, "mStatusListeners")).clear();
        ((Map<?, ?>) get(lifecycle, lifecycleClass, "mActivityLifecycleCallbacksMap")).clear();
        // These counters are primitive ints, so they are written with setInt.
        for (String count : new String[]{"mForegroundCount", "mConfigCount"}) {
            Field field = Class.forName(lifecycleClass).getDeclaredField(count);
            field.setAccessible(true);
            field.setInt(lifecycle, 0);
        }
    }

    /**
     * owner is null for static fields and is the lifecycle singleton for its instance fields.
     */
    private static Object get(Object owner, String className, String fieldName) throws ReflectiveOperationException {
        Field field = Class.forName(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * Static fields only: the receiver passed to Field.set is null.
     */
    private static void set(String className, String fieldName, Object value) throws ReflectiveOperationException {
        Field field = Class.forName(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(null, value);
    }
}
