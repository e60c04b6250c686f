/*
 * A settings screen, titled for location optimization, offers three buttons that run through one
 * id-switched onClick. The first asks whether the app is exempt from battery optimization and, if
 * it is not, opens the system exemption request. The second opens the app's system details page.
 * The third opens a web page at ApiConfig.OptimizationUrl. onCreate sets the layout, binds views,
 * sets the top bar title and then styles the buttons, and it must keep that order.
 */
package com.bridario.lib_common.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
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
import com.bridario.lib_common.R;
import com.bridario.lib_common.R2;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.netRequestUtil.ApiConfig;
import com.bridario.lib_common.util.ActivityUtil;

@Route(path = "/common/LocationSettingActivity")
public class LocationSettingActivity extends BaseActivity implements View.OnClickListener {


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
        setContentView(R.layout.activity_location_setting);
        // Binding has to come after setContentView and before initData, because initData
        // dereferences mTvSetting1 and mTvSetting2, which stay null until bound.
        ButterKnife.bind(this);
        initTopbar("定位优化");
        initData();
    }


    private void initData() {
        // Only the first two buttons get this background drawable; the third keeps whatever its
        // layout gives it.
        mTvSetting1.setBackground(getResources().getDrawable(R.drawable.shape_type_a_setting_logout));
        mTvSetting2.setBackground(getResources().getDrawable(R.drawable.shape_type_a_setting_logout));
    }

    /**
     * The generated binding registers this method for all three buttons through debouncing
     * listeners, and the branch is chosen by comparing the clicked view's id with the R.id values.
     */
    @OnClick({R2.id.tv_setting1, R2.id.tv_setting2, R2.id.tv_setting3})
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_setting1) {
            // When the app is already exempt, a toast is shown and the method returns, so the
            // system request is not opened again.
            if (isIgnoringBatteryOptimizations()) {
                ToastUtils.showLong("您已加入电池优化白名单");
                return;
            }
            requestIgnoreBatteryOptimizations();
        } else if (id == R.id.tv_setting2) {
            PermissionUtils.launchAppDetailsSettings();
        } else if (id == R.id.tv_setting3) {
            ActivityUtil.startWebViewActivity("定位设置", ApiConfig.OptimizationUrl);
        }
    }

    /**
     * 是否加入白名单了
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean isIgnoringBatteryOptimizations() {
        // Defaults to false when the power service is null, so an unavailable service counts as
        // not exempt and the first button goes on to open the request.
        boolean isIgnoring = false;
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(getPackageName());
        }
        return isIgnoring;
    }

    /**
     * 加入白名单
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void requestIgnoreBatteryOptimizations() {
        try {
            // The request action needs a package: URI naming this app. Any exception from
            // startActivity, such as no activity handling the intent, is caught and printed, so
            // the screen stays open.
            Intent intent = new Intent(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
