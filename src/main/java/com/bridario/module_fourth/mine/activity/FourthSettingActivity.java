/*
 * Settings screen offering the user agreement, the privacy policy, an about page, logout and
 * account deletion. The two document entries open a web view with a title and a configured URL,
 * and about opens its own screen. Logout and deletion each ask for confirmation first. Deletion
 * uses a custom dialog or a standard AlertDialog, depending on the app's UI flag. After
 * confirmation, a request goes to the server. Only its success callback runs clearData, shows a
 * toast and posts a LogoutEvent, so the local session stays intact until then.
 */
package com.bridario.module_fourth.mine.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.activity.AboutUsActivity;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.constant.AppCodeConstant;
import com.bridario.lib_common.event.LogoutEvent;
import com.bridario.lib_common.netRequestUtil.ApiConfig;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.util.ActivityUtil;
import com.bridario.lib_common.util.MyDialogTool;
import com.bridario.module_fourth.R;
import com.bridario.module_fourth.R2;

import org.greenrobot.eventbus.EventBus;

public class FourthSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound in onCreate by ButterKnife. Each of these views forwards taps to onClick.
     */
    @BindView(R2.id.rl_user_protocol)
    RelativeLayout mRlUserProtocol;
    @BindView(R2.id.rl_user_privacy)
    RelativeLayout mRlUserPrivacy;
    @BindView(R2.id.rl_about_us)
    RelativeLayout mRlAboutUs;
    @BindView(R2.id.tv_logout)
    TextView mTvLogout;
    @BindView(R2.id.rl_delete_account)
    RelativeLayout mRlDeleteAccount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fourth_setting);
        ButterKnife.bind(this);
        initTopbar("设置");
    }

    @OnClick({R2.id.rl_user_protocol, R2.id.rl_user_privacy, R2.id.rl_about_us, R2.id.tv_logout, R2.id.rl_delete_account})
    @Override
    public void onClick(View view) {
        // Ids are compared with if/else because R ids are not constants in a library module, so
        // switch cannot be used.
        int id = view.getId();
        if (id == R.id.rl_user_protocol) {
            ActivityUtil.startWebViewActivity("用户协议", ApiConfig.UserAgreementUrl);
        } else if (id == R.id.rl_user_privacy) {
            ActivityUtil.startWebViewActivity("隐私协议", ApiConfig.PrivacyAgreementUrl);
        } else if (id == R.id.rl_about_us) {
            toActivity(AboutUsActivity.class);
        } else if (id == R.id.rl_delete_account) {
            // The UI flag decides the dialog style. With the custom dialog, deleteAccount runs
            // from the callback's setOnCancelListener, and setOnConfirmListener does nothing.
            if (AppCodeConstant.isBelongSecondUI()) {
                MyDialogTool.showCustomDialog(this, "*注销账号后，您的账户信息,好友位置信息以及会员信息等相关所有信息都将彻底清除谨慎操作！",
                        "暂不注销", "确定注销", new MyDialogTool.DialogCallBack() {
                            @Override
                            public void setOnCancelListener() {
                                deleteAccount();
                            }

                            @Override
                            public void setOnConfirmListener() {

                            }
                        });
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("注销账号将删除此账号相关的所有数据，请谨慎操作！是否确认要注销？");
                // A null listener on the negative button just dismisses the dialog and leaves the
                // account untouched.
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteAccount();
                    }
                });
                builder.create().show();
            }
        } else if (id == R.id.tv_logout) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("确定要退出登录?");
            builder.setNegativeButton("取消", null);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    logout();
                }
            });
            builder.create().show();
        }
    }

    private void deleteAccount() {
        // Sends the delete request with null parameters. Local cleanup happens only inside
        // onSuccess, so the device keeps its session if that callback never fires.
        NetRequestUtil.netSuccessRequest(this, null, "/v1/user/deleteSelf", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                clearData();
                ToastUtils.showLong("注销成功");
                // The event is posted after this screen has called finish. Subscribers elsewhere
                // react to the logout even though this activity is closing.
                EventBus.getDefault().post(new LogoutEvent());
            }
        });
    }

    private void logout() {
        // Mirrors deleteAccount with a different endpoint and toast. The same cleanup and event
        // follow a successful response.
        NetRequestUtil.netSuccessRequest(this, null, "/v1/user/loginOut", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                clearData();
                ToastUtils.showLong("退出成功");
                EventBus.getDefault().post(new LogoutEvent());
            }
        });
    }

    /**
     * Order of teardown: sign out of the NIM session, wipe the stored user data, then close this
     * screen.
     */
    private void clearData() {
        NIMClient.getService(AuthService.class).logout();
        UserInfoManager.removeAllData();
        finish();
    }

}
