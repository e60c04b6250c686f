/*
 * Binds each person entry either as a named member or, when the remark name is null, as an add
 * control. The avatar is loaded for both kinds, and taps on the add and avatar views are reported
 * as child clicks to the owning screen.
 */
package com.bridario.module_fourth.home.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridario.lib_common.bean.PersonListInfo;
import com.bridario.lib_common.util.ImageloaderUtil;
import com.bridario.module_fourth.R;

import java.util.List;

public class FourthMapAdapter extends BaseQuickAdapter<PersonListInfo, BaseViewHolder> {

    private List<PersonListInfo> data;
    private Context mContext;
    private int isVip;

    public FourthMapAdapter(int vip, Context context, int layoutResId, @Nullable List<PersonListInfo> data) {
        super(layoutResId, data);
        this.data = data;
        this.mContext = context;
        this.isVip = vip;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonListInfo item) {


        // A null remark name marks the "add" placeholder entry
        if (item.getRemarkName() == null) {
            helper.setGone(R.id.ll_add, true);
            helper.setGone(R.id.ll_info, false);
        } else {
            helper.setGone(R.id.ll_info, true);
            helper.setGone(R.id.ll_add, false);
            // Only reached for a non-null remark; an empty one falls back to the phone number.
            if (item.getRemarkName().equals("")) {
                helper.setText(R.id.tv_name, item.getPhone());
            } else {
                helper.setText(R.id.tv_name, item.getRemarkName());
            }
        }

        // Runs for the add entry as well, with whatever avatar that entry carries.
        ImageloaderUtil.load(helper.getView(R.id.img_user_icon), item.getAvatar());

        helper.addOnClickListener(R.id.img_user_add);
        helper.addOnClickListener(R.id.img_user_icon);

    }
}
