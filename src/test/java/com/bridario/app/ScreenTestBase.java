/*
 * Static helpers for the track, tools and reminder tests. They read a trimmed TextView from an
 * activity or a view, list the texts of the dialog that is showing, and collect the NumberPickers
 * under a view. They also set a time in a dialog and confirm it. watch() makes the first of two
 * new users watch the second.
 */
package com.bridario.app;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bridario.server.ServerState;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the track, tools and reminder tests. */
abstract class ScreenTestBase extends AppTestBase {

    static String text(Object root, int id) {
        // root must be an Activity or a View, and the id must name a TextView; otherwise the casts
        // throw ClassCastException.
        View view = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) view).getText().toString().trim();
    }

    static List<String> shown() {
        Dialog d = dialog();
        // No dialog, or one that was dismissed, gives an empty list instead of old texts.
        return d == null || !d.isShowing() ? List.of() : texts(d.getWindow().getDecorView());
    }

    static List<NumberPicker> columns(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                columns(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    static void pickTime(int hour, int minute) {
        View picker = dialog().getWindow().getDecorView();
        List<NumberPicker> columns = columns(picker, new ArrayList<>());
        // The last two pickers in depth-first order are used as hour and minute, and any columns
        // before them are left as they are.
        columns.get(columns.size() - 2).setValue(hour);
        columns.get(columns.size() - 1).setValue(minute);
        tap(withText(picker, "确定"));
    }

    ServerState.User[] watch() {
        String a = newPhone(), b = newPhone();
        login(b);
        login(a);
        post("/v1/watch/add", "phone", b, "remarkName", "妈妈");
        login(b);
        // a asks to watch b under a remark name, b agrees, and a logs in again so the test goes on
        // as the watcher; the array is {a, b}.
        post("/v1/watch/auditWatchApply", "phone", a, "isAgree", "1");
        login(a);
        return new ServerState.User[]{server.user(a), server.user(b)};
    }
}
