/*
 * A screen titled for low-battery reminders. Tapping its add button fetches the user's base info
 * from /v1/user/baseInfo and branches on the VIP flag. Members leave this screen for
 * LowElectricNoticeDetailActivity. Non-members are sent either to the VIP purchase flow or to a
 * chat-side message view, depending on AppCodeConstant's UI flags.
 */
package com.bridario.lib_common.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bridario.lib_common.R;
import com.bridario.lib_common.R2;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.bean.UserInfo;
import com.bridario.lib_common.constant.AppCodeConstant;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.util.ActivityUtil;

public class LowElectricNoticeActivity extends BaseActivity {


    @BindView(R2.id.tv_add_notice)
    TextView mTvAddNotice;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_low_electric_notice);
        ButterKnife.bind(this);
        initTopbar("低电量提醒");
        initData();
    }

    /**
     * Each tap sends a new request; nothing from an earlier response is kept.
     */
    @OnClick(R2.id.tv_add_notice)
    public void onClick() {
        getUserBaseInfo();
    }


    /**
     * 获取个人信息
     */
    private void getUserBaseInfo() {
        // Sent with null parameters. Only the success callback is supplied, so this method takes
        // no action of its own when the request fails.
        NetRequestUtil.netSuccessRequest(this,null, "/v1/user/baseInfo", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String data) {
                UserInfo userInfo = DataAnalysisUtil.jsonToBean(data, UserInfo.class);
                // If the data cannot be parsed into a UserInfo, the tap ends silently.
                if (userInfo == null) return;
                // An isVip of 0 is treated as non-member. Apps with the third or second UI flag
                // get a toast and the purchase screen; others get showChatRightMsgView with an
                // empty string and 2.
                if (userInfo.getIsVip() == 0) {
                    if (AppCodeConstant.isBelongThirdUI() || AppCodeConstant.isBelongSecondUI()) {
                        ToastUtils.showLong("您还不是会员，请开通vip解锁所有功能。");
                        ActivityUtil.startBuyVipActivity();
                        return;
                    }
                    ActivityUtil.showChatRightMsgView(LowElectricNoticeActivity.this, "", 2);
                } else {
                    // finish comes before toActivity, so this screen is removed and the detail
                    // screen replaces it.
                    finish();
                    toActivity(LowElectricNoticeDetailActivity.class);
                }
            }
        });
    }

    private void initData() {
    }
}
