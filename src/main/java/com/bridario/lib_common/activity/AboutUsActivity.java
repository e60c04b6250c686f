/*
 * Shows a screen, reachable by the route path below, whose title bar is set by initTopbar and
 * whose version line is the installed app's version name with 版本 in front.
 */
package com.bridario.lib_common.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.AppUtils;
import com.bridario.lib_common.R;
import com.bridario.lib_common.base.BaseActivity;

/**
 * 关于我们: the app's icon, name and version.
 */
@Route(path = "/common/AboutUsActivity")
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initTopbar("关于我们");
        ((TextView) findViewById(R.id.tv_version)).setText("版本 " + AppUtils.getAppVersionName());
    }
}
