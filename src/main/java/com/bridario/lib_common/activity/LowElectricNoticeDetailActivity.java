/*
 * Shows and changes the low-battery notice switch. onCreate wires the switch and calls
 * getPowerLow, which parses the profile into UserInfo and turns the switch on only when powerLow
 * is 1. Each tap sends the new state through setPowerLow, whose success callback updates the state
 * text and shows a toast.
 */
package com.bridario.lib_common.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.blankj.utilcode.util.ToastUtils;
import com.bridario.lib_common.R;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.bean.UserInfo;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;

import java.util.Map;

/**
 * Members only: turns the low-battery notice for the watched people on or off.
 */
public class LowElectricNoticeDetailActivity extends BaseActivity {

    private Switch mSwPowerLow;
    private TextView mTvState;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_low_electric_notice_detail);
        initTopbar("低电量提醒");
        mSwPowerLow = findViewById(R.id.sw_power_low);
        mTvState = findViewById(R.id.tv_state);
        mSwPowerLow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A Switch flips its checked state before it calls the click listener, so
                // isChecked already holds the state the user chose.
                setPowerLow(mSwPowerLow.isChecked());
            }
        });
        getPowerLow();
    }

    /**
     * The screen opens showing the setting that the server holds.
     */
    private void getPowerLow() {
        NetRequestUtil.netSuccessRequest(this, null, "/v1/user/baseInfo", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String data) {
                UserInfo userInfo = DataAnalysisUtil.jsonToBean(data, UserInfo.class);
                // For any other value, or a response that does not parse, the switch and the text
                // keep their layout defaults.
                if (userInfo != null && userInfo.getPowerLow() == 1) {
                    mSwPowerLow.setChecked(true);
                    mTvState.setText("低电量提醒已开启");
                }
            }
        });
    }

    /**
     * The state text changes only once the server has taken the new setting.
     */
    private void setPowerLow(final boolean isOpen) {
        Map<String, String> map = new ArrayMap<>();
        // The server takes the flag as the string 1 or 0, the same values powerLow is read back
        // as.
        map.put("isOpen", isOpen ? "1" : "0");
        NetRequestUtil.netSuccessRequest(this, map, "/v1/watch/powerLow", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String data) {
                mTvState.setText(isOpen ? "低电量提醒已开启" : "低电量提醒已关闭");
                ToastUtils.showLong("设置成功");
            }
        });
    }
}
