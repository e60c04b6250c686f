// Stand-in for Android-PickerView (not served): collects the settings of a time picker and
// builds it.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

public class TimePickerBuilder {

    private final PickerOptions options = new PickerOptions();

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        options.context = context;
        options.timeSelectListener = listener;
    }

    /** Which fields are picked: year, month, day, hours, minutes, seconds. */
    public TimePickerBuilder setType(boolean[] type) {
        options.type = type;
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        options.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    /** The labels always stand beside their columns here. */
    public TimePickerBuilder isCenterLabel(boolean isCenterLabel) {
        // The argument is dropped here; in Android-PickerView, true shows each unit label only
        // beside the selected middle row instead of on every row.
        return this;
    }

    public TimePickerBuilder setTitleText(String titleText) {
        options.titleText = titleText;
        return this;
    }

    public TimePickerBuilder setTitleSize(int titleSize) {
        options.titleSize = titleSize;
        return this;
    }

    public TimePickerBuilder setTitleColor(int titleColor) {
        options.titleColor = titleColor;
        return this;
    }

    public TimePickerBuilder setCancelText(String cancelText) {
        options.cancelText = cancelText;
        return this;
    }

    public TimePickerBuilder setCancelColor(int cancelColor) {
        options.cancelColor = cancelColor;
        return this;
    }

    public TimePickerBuilder setSubmitText(String submitText) {
        options.submitText = submitText;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int submitColor) {
        options.submitColor = submitColor;
        return this;
    }

    public TimePickerBuilder setContentTextSize(int contentTextSize) {
        options.contentTextSize = contentTextSize;
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int textColorCenter) {
        options.textColorCenter = textColorCenter;
        return this;
    }

    /** The platform NumberPicker keeps its own row spacing. */
    public TimePickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        // The multiplier is dropped here; in Android-PickerView it sets the spacing between the
        // wheel's rows.
        return this;
    }

    public TimePickerBuilder setDividerColor(int dividerColor) {
        options.dividerColor = dividerColor;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(options);
    }
}
