// Stand-in for Android-PickerView (not served): the settings a TimePickerBuilder collects for
// the TimePickerView it builds.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class PickerOptions {

    public Context context;
    public OnTimeSelectListener timeSelectListener;
    /** year, month, day, hours, minutes, seconds */
    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels = {"", "", "", "", "", ""};
    public String titleText = "";
    public int titleSize = 18;
    public int titleColor = 0xFF333333;
    public String cancelText = "取消";
    public int cancelColor = 0xFF999999;
    public String submitText = "确定";
    public int submitColor = 0xFF3E7BFA;
    public int contentTextSize = 18;
    public int textColorCenter = 0xFF222222;
    public int dividerColor = 0xFFDDDDDD;
}
