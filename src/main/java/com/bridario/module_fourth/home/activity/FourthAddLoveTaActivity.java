/*
 * Screen for adding a person to watch by phone number, typed in, passed as an extra, or picked
 * from the address book with request 29. When the text reaches 11 characters, or the add button is
 * tapped, checkPhoneWatchRelation gets a status from 0 to 3, stores it in mPhoneWatchRelation,
 * sets the result row's button label and shows that row. Each action that depends on membership
 * first fetches /v1/user/baseInfo through getUserBaseInfo, whose type code picks what follows: a
 * label by VIP state, an invite dialog, add posting /v1/watch/add, or a WeChat share. Non-members
 * are sent to a VIP purchase screen instead.
 */
package com.bridario.module_fourth.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.activity.AddressBookActivity;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.bean.PhoneWatchRelation;
import com.bridario.lib_common.bean.UserInfo;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.util.ActivityUtil;
import com.bridario.lib_common.util.MyDialogTool;
import com.bridario.lib_common.util.WeChatUtil;
import com.bridario.module_fourth.R;
import com.bridario.module_fourth.mine.activity.FourthBuyVipActivity;

import java.util.Map;

@Route(path = "/fourth/FourthAddLoveTaActivity")
public class FourthAddLoveTaActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_book)
    TextView mTvBook;
    @BindView(R.id.tv_add_ta)
    TextView mTvAddTa;
    @BindView(R.id.iv_return)
    ImageView mIvReturn;
    @BindView(R.id.ll_return)
    LinearLayout mLlReturn;
    @BindView(R.id.et_phone_num)
    EditText mEtPhoneNum;
    @BindView(R.id.iv_wechat)
    ImageView mIvWechat;
    @BindView(R.id.tv_wechat_title)
    TextView mTvWechatTitle;
    @BindView(R.id.rl_wechat)
    RelativeLayout mRlWechat;
    @BindView(R.id.tv_phone_num)
    TextView mTvPhoneNum;
    @BindView(R.id.tv_phone_title)
    TextView mTvPhoneTitle;
    @BindView(R.id.ll_info)
    RelativeLayout mLlInfo;
    @BindView(R.id.tv_add)
    TextView mTvAdd;
    @BindView(R.id.rl_phone_num)
    RelativeLayout mRlPhoneNum;
    @BindView(R.id.tv_location_desc)
    TextView mTvLocationDesc;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    /**
     * Remark sent with add; stays empty unless an address book pick supplies one.
     */
    private String remarkName = "";
    /**
     * Holds only the number returned by the address book pick.
     */
    private String phoneNum;
    /**
     * Latest relation result; the tv_add branch reads its status.
     */
    private PhoneWatchRelation mPhoneWatchRelation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_love);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // The tip row is shown only while the audit flag is set.
        if (UserInfoManager.getIsAudit()) {
            mTvTip.setVisibility(View.VISIBLE);
        } else {
            mTvTip.setVisibility(View.GONE);
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.getString("phoneNum") != null) {
                // Set before the watcher is added, so a number passed as an extra is not checked
                // automatically.
                mEtPhoneNum.setText(bundle.getString("phoneNum"));
            }
        }
        // Type "4" matches no branch in getUserBaseInfo, so only the request is made.
        getUserBaseInfo("4");
        mEtPhoneNum.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a length of exactly 11 checks: typing the 11th digit sends a check, and
                // deleting one (10) or adding a 12th hides the row.
                if (s.toString().length() == 11) {
                    checkPhoneWatchRelation();
                } else {
                    mRlPhoneNum.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The same method serves as the ButterKnife click handler for five views and as the
     * View.OnClickListener implementation.
     */
    @OnClick({R.id.ll_return, R.id.tv_book, R.id.tv_add, R.id.rl_wechat, R.id.tv_add_ta})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_return) {
            finish();
        } else if (id == R.id.tv_book) {
            Intent intent = new Intent(FourthAddLoveTaActivity.this, AddressBookActivity.class);
            startActivityForResult(intent, 29);
        } else if (id == R.id.tv_add_ta) {
            if (TextUtils.isEmpty(mEtPhoneNum.getText().toString())) {
                ToastUtils.showLong("请输入对方的手机号");
                return;
            }
            // Only short input is rejected here; a longer number passes to the check.
            if (mEtPhoneNum.getText().toString().length() < 11) {
                ToastUtils.showLong("请输入正确的手机号");
                return;
            }
            checkPhoneWatchRelation();
        } else if (id == R.id.tv_add) {
            //状态 0.未发出申请 1.可添加查看 2.已发送申请 3.已添加
            if (mPhoneWatchRelation.getStatus() == 0) {
                // Status 0 leads to the VIP check and invite dialog, status 1 to the VIP check and
                // add, and statuses 2 and 3 do nothing.
                getUserBaseInfo("2");
            } else if (mPhoneWatchRelation.getStatus() == 1) {
                getUserBaseInfo("3");
                // The row hides as soon as the request starts, before its membership result
                // returns.
                mRlPhoneNum.setVisibility(View.GONE);
            }
        } else if (id == R.id.rl_wechat) {
            // WeChat sharing is also gated on VIP state.
            getUserBaseInfo("5");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the address book request 29 is handled.
        switch (requestCode) {
            case 29:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    phoneNum = bundle.getString("phoneNum");
                    remarkName = bundle.getString("remarkName");
                    // Spaces are stripped so a number written in space-separated groups becomes 11
                    // digits; setText then fires the watcher, which runs the check.
                    phoneNum = phoneNum.replaceAll(" ", "");
                    mEtPhoneNum.setText(phoneNum);
                }
                break;
            default:
                break;
        }
    }

    private void checkPhoneWatchRelation() {

        Map<String, String> map = new ArrayMap<>();
        // Sends the field text as it stands.
        map.put("phone", mEtPhoneNum.getText().toString());
        NetRequestUtil.netSuccessRequest(FourthAddLoveTaActivity.this, map, "/v1/watch/checkPhoneWatchRelation", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                mPhoneWatchRelation = DataAnalysisUtil.jsonToBean(result, PhoneWatchRelation.class);
                // Status 0 asks for membership to choose the label; statuses 1 to 3 set fixed
                // labels.
                if (mPhoneWatchRelation.getStatus() == 0) {
                    getUserBaseInfo("1");
                } else if (mPhoneWatchRelation.getStatus() == 1) {
                    mTvAdd.setText("添加查看");
                } else if (mPhoneWatchRelation.getStatus() == 2) {
                    mTvAdd.setText("已发送申请");
                } else if (mPhoneWatchRelation.getStatus() == 3) {
                    mTvAdd.setText("已添加");
                }
                // The row is shown for any returned status, along with the checked number.
                mRlPhoneNum.setVisibility(View.VISIBLE);
                mTvPhoneNum.setText(mEtPhoneNum.getText().toString());
            }
        });
    }

    private void add() {

        Map<String, String> map = new ArrayMap<>();
        map.put("phone", mEtPhoneNum.getText().toString());
        // Empty remark unless one came from the address book.
        map.put("remarkName", remarkName);
        NetRequestUtil.netSuccessRequest(FourthAddLoveTaActivity.this, map, "/v1/watch/add", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                // Only a toast; the screen stays open.
                ToastUtils.showLong("已添加对方，等待对方审核通过");
            }
        });
    }

    /**
     * 获取用户信息后按类型处理
     *
     * @param type 类型 1.获取当前用户vip状态 2.邀请好友提示 3.直接申请关注 4.仅请求用户信息 5.微信分享
     */
    private void getUserBaseInfo(String type) {

        // No parameters are passed; the response is parsed into a UserInfo on each call.
        NetRequestUtil.netSuccessRequest(FourthAddLoveTaActivity.this, null, "/v1/user/baseInfo", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                UserInfo userInfo = DataAnalysisUtil.jsonToBean(result, UserInfo.class);
                // Branches by type; "4" and other unknown codes do nothing with the result.
                if (type.equals("1")) {
                    if (userInfo.getIsVip() == 0) {
                        mTvAdd.setText("添加查看");
                    } else {
                        mTvLocationDesc.setVisibility(View.VISIBLE);
                        mTvAdd.setText("立即添加");
                    }
                } else if (type.equals("2")) {
                    if (userInfo.getIsVip() == 0) {
                        ToastUtils.showLong("您还不是会员，请开通vip解锁所有功能。");
                        // Types 2 and 3 open FourthBuyVipActivity via toActivity, while type 5
                        // goes through ActivityUtil.startBuyVipActivity.
                        toActivity(FourthBuyVipActivity.class);
                    } else {

                        // Shown only to members: confirming shares via WeChat, and cancelling does
                        // nothing.
                        MyDialogTool.showCustomLayoutDialog(FourthAddLoveTaActivity.this, R.layout.view_fourth_message_tip_dialog, "对方尚未注册", "邀请对方下载并成为好友即可查看对方定位。", "微信邀请", "稍后再说 ", new MyDialogTool.DialogCallBack() {
                            @Override
                            public void setOnConfirmListener() {
                                //微信分享
                                WeChatUtil.shareWebPageToFriends(FourthAddLoveTaActivity.this);
                            }

                            @Override
                            public void setOnCancelListener() {
                            }
                        });
                    }
                } else if (type.equals("3")) {
                    if (userInfo.getIsVip() == 0) {
                        ToastUtils.showLong("您还不是会员，请开通vip解锁所有功能。");
                        toActivity(FourthBuyVipActivity.class);
                    } else {
                        // Only members reach the add request.
                        add();
                    }
                } else if (type.equals("5")) {
                    if (userInfo.getIsVip() == 0) {
                        ToastUtils.showLong("您还不是会员，请开通vip解锁所有功能。");
                        ActivityUtil.startBuyVipActivity();
                    } else {
                        WeChatUtil.shareWebPageToFriends(FourthAddLoveTaActivity.this);
                    }
                }
            }
        });
    }
}
