package com.bridario.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): the backend stand-in and the app as a phone starts it, from its
 * launcher entry. It follows the screens the app opens by itself, prints each one's visible texts
 * and saves a screenshot of it, then ends; it takes no user steps, so it stops where the app waits
 * for the user.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        File folder = new File("target/screens");
        folder.mkdirs();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int screen = 1; next != null && screen <= 10; screen++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, next).setup().get();
            long settle = System.currentTimeMillis() + 3000;
            waitUntil("the screen to settle", () -> System.currentTimeMillis() > settle);
            String name = screen + "-" + cls.getSimpleName();
            show(name, activity.getWindow().getDecorView(), folder);
            Dialog dialog = dialog();
            if (dialog != null && dialog.isShowing()) {
                show(name + "-dialog", dialog.getWindow().getDecorView(), folder);
            }
            next = shadowOf(app).getNextStartedActivity();
        }
        System.out.println("The app now waits for the user.");
    }

    private static void show(String name, View view, File folder) throws Exception {
        System.out.println("== " + name + ": " + texts(view));
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(folder, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file.getAbsolutePath());
    }
}
