/*
 * Location-tuning settings screen, reachable through its route path, with three tappable setting
 * entries. The first entry checks whether the app is exempt from battery optimization. It shows a
 * toast if so and otherwise opens the system prompt that asks for the exemption. The other two
 * entries both open the app's details page in system settings. Views are bound in onCreate after
 * the layout is set, and taps arrive through the single onClick.
 */
package com.bridario.module_fourth.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.module_fourth.R;
import com.bridario.module_fourth.R2;

/**
 * Description：定位优化
 */
@Route(path = "/fourth/FourthLocationSettingActivity")
public class FourthLocationSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreate. They stay null until then and again
     * after the bindings are cleared.
     */
    @BindView(R2.id.topbar)
    QMUITopBarLayout mTopbar;
    @BindView(R2.id.tv_title1)
    TextView mTvTitle1;
    @BindView(R2.id.tv_setting1)
    TextView mTvSetting1;
    @BindView(R2.id.tv_title2)
    TextView mTvTitle2;
    @BindView(R2.id.tv_setting2)
    TextView mTvSetting2;
    @BindView(R2.id.tv_title3)
    TextView mTvTitle3;
    @BindView(R2.id.tv_setting3)
    TextView mTvSetting3;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fourth_location_setting);
        // Must follow setContentView: binding looks up required views by id, and it would fail on
        // an empty window.
        ButterKnife.bind(this);
        initTopbar("定位优化");
    }

    /**
     * Marked for API 23 because the battery-optimization check and the settings action it reaches
     * exist from that level.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick({R2.id.tv_setting1, R2.id.tv_setting2, R2.id.tv_setting3})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Compares against R ids with if/else. In a library module R fields are not compile-time
        // constants, so a switch on them would not compile. The annotation uses R2 for the same
        // reason.
        if (id == R.id.tv_setting1) {
            if (isIgnoringBatteryOptimizations()) {
                ToastUtils.showLong("您已加入电池优化白名单");
            } else {
                requestIgnoreBatteryOptimizations();
            }
        } else if (id == R.id.tv_setting2) {
            // Entries 2 and 3 lead to the same place, the app-details settings page, where the
            // user can change permissions by hand.
            PermissionUtils.launchAppDetailsSettings();
        } else if (id == R.id.tv_setting3) {
            PermissionUtils.launchAppDetailsSettings();
        }
    }

    // 判断该app是否在电池优化白名单
    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean isIgnoringBatteryOptimizations() {
        // Defaults to false when no PowerManager is returned. A tap then falls through to
        // requesting the exemption instead of showing the toast.
        boolean isIgnoring = false;
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(getPackageName());
        }
        return isIgnoring;
    }

    // 申请防止电池管理
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void requestIgnoreBatteryOptimizations() {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            // The "package:" URI names this app as the one the system dialog should offer to
            // exempt.
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
