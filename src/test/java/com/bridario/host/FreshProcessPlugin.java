package com.bridario.host;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Map;

/**
 * Each test runs as a freshly started app process: the statics that a process would start
 * without (ARouter's state, EventBus's default bus, the click debounce, utilcode's application,
 * activity list and cached preferences) are reset before it.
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
            Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
            set("org.greenrobot.eventbus.EventBus", "defaultInstance", null);
            set("com.bridario.lib_common.util.ViewClickUtil", "lastClickTime", Long.MIN_VALUE / 2);
            // utilcode's classes are only touched once an earlier test has started them.
            if (get(null, "com.blankj.utilcode.util.Utils", "sApp") != null) {
                set("com.blankj.utilcode.util.Utils", "sApp", null);
                set("com.blankj.utilcode.util.SPStaticUtils", "sDefaultSPUtils", null);
                ((Map<?, ?>) get(null, "com.blankj.utilcode.util.SPUtils", "SP_UTILS_MAP")).clear();
                Object lifecycle = get(null, "com.blankj.utilcode.util.UtilsActivityLifecycleImpl", "INSTANCE");
                ((Collection<?>) get(lifecycle, "com.blankj.utilcode.util.UtilsActivityLifecycleImpl", "mActivityList")).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object get(Object target, String className, String fieldName) throws ReflectiveOperationException {
        Field field = Class.forName(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(target);
    }

    private static void set(String className, String fieldName, Object value) throws ReflectiveOperationException {
        Field field = Class.forName(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(null, value);
    }
}
