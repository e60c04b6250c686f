/*
 * A phone-number login screen in which the user enters a number and a verification code and must
 * tick the agreement box. LoginWidgetUtil then sends the code or logs in, using the longitude and
 * latitude stored in UserInfoManager. The tick state lives in isAllowChoose and is mirrored by the
 * left drawable of mTvAllowChoose. initDefaultData sets its starting value from
 * UserInfoManager.getIsSwitchAudit, and each tap on the box flips it. Every click must pass
 * ViewClickUtil.singleClick before being dispatched by view id.
 */
package com.bridario.lib_common.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.bridario.lib_common.R;
import com.bridario.lib_common.R2;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.netRequestUtil.ApiConfig;
import com.bridario.lib_common.util.ActivityUtil;
import com.bridario.lib_common.util.ViewClickUtil;
import com.bridario.lib_common.widget.LoginWidgetUtil;

@Route(path = "/common/LoginActivity")
public class LoginActivity extends BaseActivity {

    @BindView(R2.id.img_return)
    ImageView mImgReturn;
    @BindView(R2.id.et_phone)
    EditText mEtPhone;
    @BindView(R2.id.et_check_code)
    EditText mEtCheckCode;
    @BindView(R2.id.tv_send_check_code)
    TextView mTvSendCheckCode;
    @BindView(R2.id.button_login)
    QMUIRoundButton mButtonLogin;
    @BindView(R2.id.tv_user_protocol)
    TextView mTvUserProtocol;
    @BindView(R2.id.tv_user_policy)
    TextView mTvUserPolicy;
    @BindView(R2.id.tv_allow_choose)
    TextView mTvAllowChoose;

    /**
     * Read only by the login branch; initDefaultData overwrites this initial value before any
     * click can happen.
     */
    private boolean isAllowChoose = true;// 是否勾选了User协议和隐私协议


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initDefaultData();
    }

    private void initDefaultData() {
        // Makes the login button change its alpha while pressed, as the press feedback.
        mButtonLogin.setChangeAlphaWhenPress(true);

        // When getIsSwitchAudit returns true, the box starts unticked, so the user must tap it
        // before a login attempt gets past the agreement check.
        if (UserInfoManager.getIsSwitchAudit()) {
            isAllowChoose = false;
            mTvAllowChoose.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.img_allow_cancel), null, null, null);
        } else {
            isAllowChoose = true;
            mTvAllowChoose.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.img_allow_choose), null, null, null);
        }
        // setCompoundDrawablePadding takes pixels, so the gap is 4 px whatever the screen density.
        mTvAllowChoose.setCompoundDrawablePadding(4);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // LoginWidgetUtil is used through static calls that received this activity and
        // mTvSendCheckCode, and this is its teardown call when the screen is destroyed.
        LoginWidgetUtil.destroy();
    }


    @OnClick({R2.id.img_return, R2.id.tv_send_check_code, R2.id.button_login, R2.id.tv_user_protocol, R2.id.tv_user_policy, R2.id.tv_allow_choose})
    public void onClick(View v) {
        // Drops the click when singleClick returns false; this check comes on top of the per-view
        // debouncing in the generated binding.
        if (!ViewClickUtil.singleClick()) return;

        int id = v.getId();
        if (id == R.id.img_return) {
            finish();
        } else if (id == R.id.tv_send_check_code) {// 发送验证码
            // Emptiness is checked before length, so blank input gets the "enter number" toast.
            // Otherwise exactly 11 characters are required; for example, 10 digits gets the
            // "correct number" toast.
            if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
                ToastUtils.showLong("请输入手机号");
                return;
            }
            if (mEtPhone.getText().length() != 11) {
                ToastUtils.showLong("请输入正确的手机号");
                return;
            }
            LoginWidgetUtil.sendCheckCode(mTvSendCheckCode, this, mEtPhone.getText().toString());
        } else if (id == R.id.button_login) {// 手机号登录
            if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
                ToastUtils.showLong("请输入手机号");
                return;
            }
            if (mEtPhone.getText().length() != 11) {
                ToastUtils.showLong("请输入正确的手机号");
                return;
            }
            // The code goes through the same two steps: empty first, then exactly 4 characters.
            // For example, a 6-character code gets the "correct code" toast.
            if (TextUtils.isEmpty(mEtCheckCode.getText().toString())) {
                ToastUtils.showLong("请输入验证码");
                return;
            }
            if (mEtCheckCode.getText().length() != 4) {
                ToastUtils.showLong("请输入正确的验证码");
                return;
            }

            // The agreement check comes after all field checks, so missing or malformed input is
            // reported before an unticked box.
            if (!isAllowChoose) {
                ToastUtils.showLong("请先同意用户协议和隐私协议");
                return;
            }

            // The location strings are read as UserInfoManager holds them at click time; this
            // screen never updates them.
            LoginWidgetUtil.phoneLogin(this, UserInfoManager.getLongitudeStr(), UserInfoManager.getLatitudeStr(),
                    mEtPhone.getText().toString(), mEtCheckCode.getText().toString());
        } else if (id == R.id.tv_user_protocol) {
            ActivityUtil.startWebViewActivity("用户协议",ApiConfig.UserAgreementUrl);
        } else if (id == R.id.tv_user_policy) {
            ActivityUtil.startWebViewActivity("隐私协议",ApiConfig.PrivacyAgreementUrl);
        } else if (id == R.id.tv_allow_choose) {
            // Flips the tick state and swaps the left drawable to match, so the flag and the icon
            // stay in step.
            if (isAllowChoose) {
                isAllowChoose = false;
                mTvAllowChoose.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.img_allow_cancel), null, null, null);
            } else {
                isAllowChoose = true;
                mTvAllowChoose.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.img_allow_choose), null, null, null);
            }
        }
    }

}
