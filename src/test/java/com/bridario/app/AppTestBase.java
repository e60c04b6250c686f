package com.bridario.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;

import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.util.DomainNameManager;
import com.bridario.lib_common.widget.LoginWidgetUtil;
import com.bridario.server.BackendServer;
import com.bridario.server.ServerState;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * The app as a phone runs it: MyApplication started by Robolectric, a device that is not an
 * emulator, the permissions the user grants, location switched on, and the backend stand-in
 * answering on the address of R.string.server_domain.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.currentTimeMillis() % 1000) * 10000);
    private static final String RUNNING_SERVER = "bridario.backend.stop";
    protected static BackendServer server;
    private static Runnable stopServer;

    protected Application app;

    @Before
    public void setUpPhone() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Each test configuration runs in its own Robolectric sandbox, with its own copy of this class:
        // the sandbox whose test runs takes the port over.
        if (server == null || System.getProperties().get(RUNNING_SERVER) != stopServer) {
            Object running = System.getProperties().get(RUNNING_SERVER);
            if (running != null) {
                ((Runnable) running).run();
            }
            server = BackendServer.start(Uri.parse(DomainNameManager.getDomainName()).getPort());
            stopServer = server::stop;
            System.getProperties().put(RUNNING_SERVER, stopServer);
        }
        ShadowBuild.setFingerprint("Xiaomi/cepheus/cepheus:11/RKQ1.200826.002/V12.5.1.0.RFACNXM:user/release-keys");
        ShadowBuild.setModel("MI 9");
        ShadowBuild.setManufacturer("Xiaomi");
        ShadowBuild.setBrand("Xiaomi");
        ShadowBuild.setDevice("cepheus");
        ShadowBuild.setProduct("cepheus");
        // the phone's dialer
        ComponentName dialer = new ComponentName("com.android.dialer", "com.android.dialer.DialtactsActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(dialer);
        IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
        dial.addCategory(Intent.CATEGORY_DEFAULT);
        dial.addDataScheme("tel");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(dialer, dial);
        // the settings' page of an app
        ComponentName details = new ComponentName("com.android.settings", "com.android.settings.InstalledAppDetails");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(details);
        IntentFilter filter = new IntentFilter(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("package");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(details, filter);
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_CONTACTS);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLocationEnabled(true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** A phone number nobody used yet. */
    protected static String newPhone() {
        return "139" + String.format("%08d", PHONES.incrementAndGet());
    }

    /** Runs the main looper until the condition holds, while the network answers. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user's tap: later than the last one, as a finger is. */
    protected static void tap(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        idle();
        assertTrue("not clickable: " + view, view.performClick());
        idle();
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    protected <T extends Activity> T launch(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(app, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the activity the app asked for last, as the system would. */
    protected <T extends Activity> T follow(Class<T> expected) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertTrue("no screen was opened", intent != null);
        assertTrue("opened " + intent.getComponent(), intent.getComponent().getClassName().equals(expected.getName()));
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The class of the screen the app asked for last, or null. */
    protected String nextScreen() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /** The text of the latest toast (utilcode shows its own view). */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView message = toast.getView().findViewById(android.R.id.message);
        return message == null ? String.join("", texts(toast.getView())) : message.getText().toString();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The visible texts under a view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The text is laid out whole on one line of its view (measured with real fonts in NATIVE graphics mode). */
    protected static void assertOneWholeLine(TextView view) {
        waitUntil("the layout of " + view.getText(), () -> view.getLayout() != null);
        assertEquals(view.getText() + ": lines", 1, view.getLayout().getLineCount());
        assertEquals(view.getText() + ": shown", view.getText().length(), view.getLayout().getLineEnd(0));
    }

    /** The dialog's layout is shown at its own 280dp width, not squeezed to its texts. */
    protected static void assertLayoutWidth(Dialog dialog) {
        View root = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue("dialog width " + root.getWidth(), root.getWidth() >= 280 * root.getResources().getDisplayMetrics().density);
    }

    /** The first visible view under root showing exactly this text. */
    protected static View withText(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A GPS fix at this place, repeated until the listener took one. */
    protected void giveFix(double lat, double lng, BooleanSupplier taken) {
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (int i = 0; i < 50 && !taken.getAsBoolean(); i++) {
            Location location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(lat);
            location.setLongitude(lng);
            location.setAccuracy(5);
            location.setTime(System.currentTimeMillis());
            location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(locationManager).simulateLocation(location);
            idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
        waitUntil("a location fix", taken);
    }

    /** A request as the app makes it, as the logged-in user; waits for its success. */
    protected void post(String path, String... keysAndValues) {
        Map<String, String> map = new ArrayMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        AtomicBoolean done = new AtomicBoolean();
        NetRequestUtil.netSuccessRequest(app, map, path, data -> done.set(true));
        waitUntil(path, done::get);
    }

    /** Logs in through the app's own login helper with the code the server sent. */
    protected ServerState.User login(String phone) {
        TextView sendButton = new TextView(app);
        LoginWidgetUtil.sendCheckCode(sendButton, app, phone);
        waitUntil("the SMS code", () -> server.lastSmsCode(phone) != null);
        LoginWidgetUtil.phoneLogin(app, "116.4", "39.9", phone, server.lastSmsCode(phone));
        waitUntil("the login", () -> server.user(phone) != null && server.user(phone).token.equals(UserInfoManager.getUserToken()));
        LoginWidgetUtil.destroy();
        return server.user(phone);
    }
}
