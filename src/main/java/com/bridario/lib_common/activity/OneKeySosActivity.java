/*
 * Shows the stored address and sends a help request on tap. onCreate fills tv_address from
 * UserInfoManager and wires tv_sos to submitQuickHelp. submitQuickHelp posts longitude, latitude
 * and that same address, then shows a toast once the server reports success. Nothing here
 * refreshes the location, so the request carries whatever UserInfoManager last held.
 */
package com.bridario.lib_common.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.blankj.utilcode.util.ToastUtils;
import com.bridario.lib_common.R;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;

import java.util.Map;

/**
 * 一键求助: one tap sends a call for help with the user's last stored location.
 */
public class OneKeySosActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_key_sos);
        initTopbar("一键求助");
        ((TextView) findViewById(R.id.tv_address)).setText(UserInfoManager.getAddressInfo());
        findViewById(R.id.tv_sos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap sends a new request, and nothing here blocks repeated taps.
                submitQuickHelp();
            }
        });
    }

    private void submitQuickHelp() {
        Map<String, String> map = new ArrayMap<>();
        // The coordinates are sent as strings, exactly as UserInfoManager stores them.
        map.put("lng", UserInfoManager.getLongitudeStr());
        map.put("lat", UserInfoManager.getLatitudeStr());
        map.put("address", UserInfoManager.getAddressInfo());
        NetRequestUtil.netSuccessRequest(this, map, "/v1/user/submitQuickHelp", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String data) {
                ToastUtils.showLong("求助信息已发送");
            }
        });
    }
}
