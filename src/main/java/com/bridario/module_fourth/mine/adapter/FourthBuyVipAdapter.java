/*
 * Binds each VIPAndDiamondInfo into one row of a BaseQuickAdapter list. convert fills the name,
 * the real price, the original price drawn struck through, the per-day price and an optional
 * description. It then colours the row container by whether the item is the default choice. The
 * constructor stores the context that convert needs for its colour lookups.
 */
package com.bridario.module_fourth.mine.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.bridario.lib_common.bean.VIPAndDiamondInfo;
import com.bridario.module_fourth.R;

import java.util.List;

public class FourthBuyVipAdapter extends BaseQuickAdapter<VIPAndDiamondInfo, BaseViewHolder> {

    /**
     * These view fields are overwritten on every convert call, so they only point at the row being
     * bound at that moment.
     */
    private TextView mTvVipName;
    private TextView mTvVipRealPrice;
    private TextView mTvVipOriginPrice;
    private TextView mTvVipPerDayPrice;
    private TextView mTvVipDesc;
    private QMUIRelativeLayout mRlVip;

    public FourthBuyVipAdapter(Context mContext, int layoutResId, @Nullable List<VIPAndDiamondInfo> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, VIPAndDiamondInfo item) {
        mTvVipName = helper.getView(R.id.tv_vip_name);
        mTvVipName.setText(item.getName());
        mTvVipRealPrice = helper.getView(R.id.tv_vip_real_price);
        mTvVipRealPrice.setText(item.getRealAmount() + "元");
        mTvVipOriginPrice = helper.getView(R.id.tv_vip_origin_price);
        mTvVipOriginPrice.setText("原价" + item.getOriginAmount() + "元");
        mTvVipOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mTvVipPerDayPrice = helper.getView(R.id.tv_vip_per_day_price);
        mTvVipPerDayPrice.setText("每天仅" + item.getPricePerDay() + "元");
        mTvVipDesc = helper.getView(R.id.tv_vip_desc);
        // Both branches set visibility because a recycled row may still carry the state of an
        // earlier item; a null or empty description hides the view.
        if (TextUtils.isEmpty(item.getDescri())) {
            mTvVipDesc.setVisibility(View.GONE);
        } else {
            mTvVipDesc.setVisibility(View.VISIBLE);
            mTvVipDesc.setText(item.getDescri());
        }

        mRlVip = helper.getView(R.id.rl_vip);

        // Only an isDefault of exactly 1 gets the highlighted fill and border; any other value
        // gets one plain colour for both, so the border blends into the fill.
        if(item.getIsDefault() == 1) {
            mRlVip.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c_EAEEFF));
            mRlVip.setBorderColor(ContextCompat.getColor(mContext, R.color.c_87AEFF));
        } else {
            mRlVip.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c_F2F0F5));
            mRlVip.setBorderColor(ContextCompat.getColor(mContext, R.color.c_F2F0F5));
        }

    }
}
