/*
 * Lets a user pick a VIP goods item and pay for it. initData sets the agreement tick and the pay
 * way, hooks mGoodsList to the adapter and asks the server for goods. A row tap marks that item as
 * the only default. The buy button takes the default item, checks the tick, then calls wxPay or
 * aliPay. Both ask the server for an order, hand it to the payment SDK and end in paySyncNotice,
 * which reports the server's payStatus and, on success, reloads the goods and the expiry text. A
 * WeChat order waits in mWxOrderId until onResume checks it.
 */
package com.bridario.module_fourth.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.bean.VIPAndDiamondInfo;
import com.bridario.lib_common.netRequestUtil.ApiConfig;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.util.ActivityUtil;
import com.bridario.lib_common.util.ViewClickUtil;
import com.bridario.module_fourth.R;
import com.bridario.module_fourth.R2;
import com.bridario.module_fourth.mine.adapter.FourthBuyVipAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Buys VIP: the goods list, the chosen item, WeChat Pay or Alipay, and the agreement tick. After a
 * payment the server's sync notice tells whether the order was paid.
 */
@Route(path = "/fourth/FourthBuyVipActivity")
public class FourthBuyVipActivity extends BaseActivity {

    @BindView(R2.id.img_return)
    ImageView mImgReturn;
    @BindView(R2.id.rv_goods_vip)
    RecyclerView mRvGoodsVip;
    @BindView(R2.id.tv_vip_expiration_time)
    TextView mTvVipExpirationTime;
    @BindView(R2.id.btn_buy_vip)
    QMUIRoundButton mBtnBuyVip;
    @BindView(R2.id.tv_pay_agreement)
    TextView mTvPayAgreement;
    @BindView(R2.id.tv_user_agreement)
    TextView mTvUserAgreement;
    @BindView(R2.id.tv_allow_choose)
    TextView mTvAllowChoose;
    @BindView(R2.id.tv_pay_free)
    TextView mTvPayFree;
    @BindView(R2.id.tv_wxpay_desc)
    TextView mTvWxpayDesc;
    @BindView(R2.id.rl_wx_pay)
    QMUIRelativeLayout mRlWxPay;
    @BindView(R2.id.tv_alipay_desc)
    TextView mTvAlipayDesc;
    @BindView(R2.id.rl_zfb_pay)
    QMUIRelativeLayout mRlZfbPay;
    private FourthBuyVipAdapter mBuyVipAdapter;
    /**
     * The adapter holds this same list, so it is only refilled in place with clear and addAll,
     * never reassigned. An item with isDefault == 1 is the chosen goods.
     */
    private List<VIPAndDiamondInfo> mGoodsList = new ArrayList<>();
    /**
     * Starts true, but initData overwrites it at once, and buying is refused while it is false.
     */
    private boolean isAllowChoose = true;// 是否勾选了会员服务协议
    /**
     * Read by the buy button to choose between wxPay and aliPay. It is changed only through
     * setPayWay, which keeps the two rows' colours in step with it.
     */
    private boolean isWxPay = true;
    /**
     * The WeChat order handed to WeChat; its sync runs when this screen is back in front.
     */
    private String mWxOrderId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fourth_buy_vip);
        // Must run after setContentView, which creates the views it looks up, and before initData,
        // which uses the bound fields.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // The agreement starts as LoginActivity's does: unticked while the audit switch is on.
        setAllowChoose(!UserInfoManager.getIsSwitchAudit());
        // Without the try-VIP right the free-trial text is hidden, so its click branch cannot be
        // reached.
        if (!UserInfoManager.getIsCanTryVip()) {
            mTvPayFree.setVisibility(View.GONE);
        }
        setPayWay(true);
        mRvGoodsVip.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mBuyVipAdapter = new FourthBuyVipAdapter(this, R.layout.item_fourth_buy_vip, mGoodsList);
        mRvGoodsVip.setAdapter(mBuyVipAdapter);
        mBuyVipAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sets isDefault to 1 only at the tapped position and to 0 everywhere else. For
                // example, tapping position 1 of three items leaves 0, 1, 0, so the buy button
                // finds exactly one choice.
                for (int i = 0; i < mGoodsList.size(); i++) {
                    mGoodsList.get(i).setIsDefault(i == position ? 1 : 0);
                }
                mBuyVipAdapter.notifyDataSetChanged();
            }
        });
        // Runs after the adapter exists, because the reply's callback notifies the adapter.
        getGoodsAndPayInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The field is set only after WeChat accepted a request, so an ordinary return to this
        // screen does nothing.
        if (mWxOrderId != null) {
            String orderId = mWxOrderId;
            // Cleared before the request so that a later resume cannot check the same order twice.
            mWxOrderId = null;
            paySyncNotice("/v1/pay/wxpaySyncNotice", orderId);
        }
    }

    private void getGoodsAndPayInfo() {
        NetRequestUtil.netSuccessRequest(this, null, "/v1/goods/getGoodsAndPayInfo", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                JSONObject info = JSON.parseObject(result);
                // Each reply replaces the whole list. The server's isDefault values decide which
                // item is chosen until the user taps another one.
                mGoodsList.clear();
                mGoodsList.addAll(DataAnalysisUtil.jsonToArrayList(info.getString("goodsList"), VIPAndDiamondInfo.class));
                mBuyVipAdapter.notifyDataSetChanged();
                String vipExpirationTime = info.getString("vipExpirationTime");
                // An empty or missing expiry means the user has no VIP yet and gets 您还不是会员;
                // otherwise the date is shown after the label.
                mTvVipExpirationTime.setText(TextUtils.isEmpty(vipExpirationTime) ? "您还不是会员" : "会员到期时间：" + vipExpirationTime);
            }
        });
    }

    private void setAllowChoose(boolean allowChoose) {
        isAllowChoose = allowChoose;
        // Swaps the left icon between the ticked and unticked drawables; the padding argument is
        // in pixels.
        mTvAllowChoose.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, allowChoose ? R.drawable.img_allow_choose : R.drawable.img_allow_cancel), null, null, null);
        mTvAllowChoose.setCompoundDrawablePadding(4);
    }

    /**
     * The chosen way gets the chosen goods' colours, the other one plain ones.
     */
    private void setPayWay(boolean wxPay) {
        isWxPay = wxPay;
        int chosenBackground = ContextCompat.getColor(this, R.color.c_EAEEFF);
        int chosenBorder = ContextCompat.getColor(this, R.color.c_87AEFF);
        int plain = ContextCompat.getColor(this, R.color.c_F2F0F5);
        // The two rows always take opposite colour sets, so exactly one of them looks chosen.
        mRlWxPay.setBackgroundColor(wxPay ? chosenBackground : plain);
        mRlWxPay.setBorderColor(wxPay ? chosenBorder : plain);
        mRlZfbPay.setBackgroundColor(wxPay ? plain : chosenBackground);
        mRlZfbPay.setBorderColor(wxPay ? plain : chosenBorder);
    }

    @OnClick({R2.id.img_return, R2.id.btn_buy_vip, R2.id.tv_pay_agreement, R2.id.tv_user_agreement, R2.id.tv_allow_choose, R2.id.tv_pay_free, R2.id.rl_wx_pay, R2.id.rl_zfb_pay})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_return) {
            finish();
        } else if (id == R.id.tv_pay_agreement) {
            ActivityUtil.startWebViewActivity("会员服务协议", ApiConfig.UserAgreementUrl);
        } else if (id == R.id.tv_user_agreement) {
            ActivityUtil.startWebViewActivity("用户协议", ApiConfig.UserAgreementUrl);
        } else if (id == R.id.tv_allow_choose) {
            setAllowChoose(!isAllowChoose);
        } else if (id == R.id.rl_wx_pay) {
            setPayWay(true);
        } else if (id == R.id.rl_zfb_pay) {
            setPayWay(false);
        } else if (id == R.id.tv_pay_free) {
            NetRequestUtil.netSuccessRequest(this, null, "/v1/user/applyTryVip", new NetSuccessResultCallback() {
                @Override
                public void onSuccess(String result) {
                    ToastUtils.showLong("试用成功");
                    // Reloads the goods and the expiry text so the new trial shows at once.
                    getGoodsAndPayInfo();
                }
            });
        } else if (id == R.id.btn_buy_vip) {
            // When ViewClickUtil.singleClick returns false, the tap is dropped here, before any
            // order is requested.
            if (!ViewClickUtil.singleClick()) {
                return;
            }
            VIPAndDiamondInfo goods = null;
            // If several items had isDefault 1, the last one would win. If none has it, for
            // example before the goods arrive, goods stays null.
            for (VIPAndDiamondInfo info : mGoodsList) {
                if (info.getIsDefault() == 1) {
                    goods = info;
                }
            }
            if (goods == null) {
                ToastUtils.showLong("请选择会员套餐");
                return;
            }
            // The agreement is checked only after a goods item is found, so when both are missing
            // the user is first told to pick a goods item.
            if (!isAllowChoose) {
                ToastUtils.showLong("请先同意会员服务协议");
                return;
            }
            if (isWxPay) {
                wxPay(goods.getId());
            } else {
                aliPay(goods.getId());
            }
        }
    }

    private void wxPay(int goodsId) {
        Map<String, String> map = new ArrayMap<>();
        // The id is sent as a string; for example, 3 becomes "3".
        map.put("goodsId", "" + goodsId);
        NetRequestUtil.netSuccessRequest(this, map, "/v1/pay/wxpayPay", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                JSONObject order = JSON.parseObject(result);
                PayReq req = new PayReq();
                // Every PayReq field is copied unchanged from the server's reply, and no signing
                // happens on this side.
                req.appId = order.getString("appId");
                req.partnerId = order.getString("partnerId");
                req.prepayId = order.getString("prepayId");
                req.nonceStr = order.getString("nonceStr");
                req.timeStamp = order.getString("timeStamp");
                req.packageValue = order.getString("packageValue");
                req.sign = order.getString("sign");
                // No appId is fixed in this class; the WeChat API is created with the one carried
                // by the order.
                IWXAPI api = WXAPIFactory.createWXAPI(FourthBuyVipActivity.this, req.appId, false);
                // Without WeChat nothing is opened, and the order is checked at once.
                if (api.sendReq(req)) {
                    // Kept for onResume, which runs when the user comes back from WeChat. Checking
                    // now would ask before the payment is done.
                    mWxOrderId = order.getString("orderId");
                } else {
                    paySyncNotice("/v1/pay/wxpaySyncNotice", order.getString("orderId"));
                }
            }
        });
    }

    /**
     * PayTask blocks until the payment ends, so it runs off the main thread.
     */
    private void aliPay(int goodsId) {
        Map<String, String> map = new ArrayMap<>();
        map.put("goodsId", "" + goodsId);
        NetRequestUtil.netSuccessRequest(this, map, "/v1/pay/alipayPay", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                JSONObject order = JSON.parseObject(result);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // payV2 blocks this worker thread until Alipay finishes. Its return value
                        // is not read; the outcome comes from the server's sync notice.
                        new PayTask(FourthBuyVipActivity.this).payV2(order.getString("orderInfo"), true);
                        // The sync request is started from the main thread, as every other request
                        // in this screen is.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                paySyncNotice("/v1/pay/alipaySyncNotice", order.getString("orderId"));
                            }
                        });
                    }
                }).start();
            }
        });
    }

    /**
     * payStatus 1 is paid.
     */
    private void paySyncNotice(String url, String orderId) {
        // Sends only the order id. The url chooses the WeChat or the Alipay notice, so one method
        // serves both pay ways.
        Map<String, String> map = new ArrayMap<>();
        map.put("orderId", orderId);
        NetRequestUtil.netSuccessRequest(this, map, url, new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                // getIntValue gives 0 when payStatus is missing, so only an explicit 1 counts as
                // paid. For example, {"payStatus":0} and {} both show 支付未完成.
                if (JSON.parseObject(result).getIntValue("payStatus") == 1) {
                    ToastUtils.showLong("支付成功");
                    // The reload refreshes the expiry text with the newly bought time.
                    getGoodsAndPayInfo();
                } else {
                    ToastUtils.showLong("支付未完成");
                }
            }
        });
    }
}
