/*
 * Binds one person entry per row: display name, online time, avatar, and an address that is either
 * shown or covered by a blurred image. Which address treatment a row gets depends on whether the
 * row is the signed-in user, found by comparing the row's uid with UserInfoManager.getUserId(),
 * and on the vip flag given at construction. Taps on the row's action views are registered as
 * child clicks, so the owning screen handles them through the adapter's child click listener.
 */
package com.bridario.module_fourth.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.bean.PersonListInfo;
import com.bridario.lib_common.util.FastBlurUtil;
import com.bridario.lib_common.util.ImageloaderUtil;
import com.bridario.module_fourth.R;

import java.util.List;

public class FourthLoveAdapter extends BaseQuickAdapter<PersonListInfo, BaseViewHolder> {
    private List<PersonListInfo> data;
    private Context mContext;
    /**
     * Zero covers other people's addresses with the blurred image; any other value shows them as
     * text.
     */
    private int isVip;

    public FourthLoveAdapter(int vip,Context context, int layoutResId, @Nullable List<PersonListInfo> data) {
        super(layoutResId, data);
        this.data = data;
        this.mContext = context;
        this.isVip = vip;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonListInfo item) {

        // The remark name must be non-null here because equals is called on it; an empty remark
        // falls back to the phone number.
        if (item.getRemarkName().equals("")) {
            helper.setText(R.id.tv_user_name, item.getPhone());
        } else {
            helper.setText(R.id.tv_user_name, item.getRemarkName());
        }
        // An empty online time is replaced by a fixed offline label; the online time must also be
        // non-null.
        if (item.getOnlineTime().equals("")) {
            helper.setText(R.id.tv_time, "离线");
        } else {
            helper.setText(R.id.tv_time, item.getOnlineTime());
        }
        // The signed-in user's own row always shows the address, with an empty geo description
        // replaced by a fixed label.
        if (UserInfoManager.getUserId() == item.getUid()) {
            helper.setGone(R.id.iv_mosaic, false);
            if (item.getGeoDesc().equals("")) {
                helper.setText(R.id.tv_address, "未知");
            } else {
                helper.setText(R.id.tv_address, item.getGeoDesc());
            }
        } else {
            // For another person when the vip flag is 0, a fixed text replaces the address and the
            // mosaic view shows a blurred copy of a drawable; the drawable is decoded and blurred
            // again on every bind.
            if (isVip == 0) {
                helper.setGone(R.id.iv_mosaic, true);
                helper.setText(R.id.tv_address, "刚刚到达");
                Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.img_address_slur_icon);
                ((ImageView) helper.getView(R.id.iv_mosaic)).setScaleType(ImageView.ScaleType.CENTER_CROP);
                ((ImageView) helper.getView(R.id.iv_mosaic)).setImageBitmap(FastBlurUtil.toBlur(bitmap, 10));
            }else{
                // Any non-zero vip flag treats other people like the user's own row: no mosaic and
                // the real address text.
                helper.setGone(R.id.iv_mosaic, false);
                if (item.getGeoDesc().equals("")) {
                    helper.setText(R.id.tv_address, "未知");
                } else {
                    helper.setText(R.id.tv_address, item.getGeoDesc());
                }
            }
        }

        // The own row shows tv_trick and hides the reminder and settings actions; every other row
        // shows the reverse set.
        if (UserInfoManager.getUserId() == item.getUid()) {
            helper.setGone(R.id.tv_trick, true);
            helper.setGone(R.id.tv_address_remind, false);
            helper.setGone(R.id.tv_setting, false);
        } else {
            helper.setGone(R.id.tv_trick, false);
            helper.setGone(R.id.tv_address_remind, true);
            helper.setGone(R.id.tv_setting, true);
        }
        ImageloaderUtil.load(helper.getView(R.id.img_user_icon), item.getAvatar());

        helper.addOnClickListener(R.id.tv_address_remind);
        helper.addOnClickListener(R.id.tv_trick);
        helper.addOnClickListener(R.id.tv_setting);
        helper.addOnClickListener(R.id.ll_info);
        helper.addOnClickListener(R.id.tv_trick);
    }
}
