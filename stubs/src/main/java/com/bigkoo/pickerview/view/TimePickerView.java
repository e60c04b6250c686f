// Stand-in for Android-PickerView (not served): a dialog with a title bar (cancel, title, submit)
// and one NumberPicker per field that setType enables; submit hands the picked time on.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Locale;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final PickerOptions options;
    private final NumberPicker[] pickers = new NumberPicker[6];
    private Dialog dialog;

    public TimePickerView(PickerOptions options) {
        this.options = options;
    }

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.show();
    }

    /**
     * The picker is always a Dialog here, so this returns it once show has run, whereas the
     * library gives a dialog only for a picker built as one.
     */
    public Dialog getDialog() {
        return dialog;
    }

    private Dialog createDialog() {
        Context context = options.context;
        Calendar now = Calendar.getInstance();

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = barButton(context, options.cancelText, options.cancelColor);
        TextView title = new TextView(context);
        title.setText(options.titleText);
        title.setTextColor(options.titleColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.titleSize);
        title.setGravity(Gravity.CENTER);
        Button submit = barButton(context, options.submitText, options.submitColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);

        View divider = new View(context);
        // The divider color only fills the one-pixel line under the title bar, whereas the library
        // applies it to the wheel lines around the selected row.
        divider.setBackgroundColor(options.dividerColor);

        LinearLayout columns = new LinearLayout(context);
        columns.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            if (!options.type[i]) {
                continue;
            }
            NumberPicker picker = new NumberPicker(context);
            picker.setMinValue(i == 0 ? 1900 : i == 2 ? 1 : 0);
            picker.setMaxValue(i == 0 ? 2100 : i == 1 ? 11 : i == 2 ? 31 : i == 3 ? 23 : 59);
            picker.setValue(now.get(FIELDS[i]));
            final int field = i;
            picker.setFormatter(value -> field == 0 ? String.valueOf(value)
                    : String.format(Locale.US, "%02d", field == 1 ? value + 1 : value));
            picker.setOnValueChangedListener((p, oldValue, newValue) -> updateDayRange());
            // NumberPicker has no text size or color setters below Android 10, so there the
            // columns keep the platform look, while the library applies these settings on every
            // version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        options.contentTextSize, context.getResources().getDisplayMetrics()));
                picker.setTextColor(options.textColorCenter);
            }
            pickers[i] = picker;
            TextView label = new TextView(context);
            label.setText(options.labels[i]);
            label.setTextColor(options.textColorCenter);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize);
            columns.addView(picker);
            columns.addView(label);
        }
        updateDayRange();

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            if (options.timeSelectListener != null) {
                options.timeSelectListener.onTimeSelect(pickedTime().getTime(), v);
            }
        });
        return dialog;
    }

    private static Button barButton(Context context, String text, int color) {
        Button button = new Button(context);
        button.setText(text);
        button.setTextColor(color);
        button.setBackgroundColor(0x00000000);
        return button;
    }

    /** The picked fields; the fields not shown keep the present time. */
    private Calendar pickedTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (pickers[i] != null && i != 2) {
                calendar.set(FIELDS[i], pickers[i].getValue());
            }
        }
        int day = pickers[2] != null ? pickers[2].getValue() : Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return calendar;
    }

    /** Keeps the day column within the days of the picked month. */
    private void updateDayRange() {
        if (pickers[2] != null) {
            pickers[2].setMaxValue(pickedTime().getActualMaximum(Calendar.DAY_OF_MONTH));
        }
    }
}
