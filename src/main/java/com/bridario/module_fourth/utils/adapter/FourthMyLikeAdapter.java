/*
 * Binds each PersonListInfo row to an avatar image and a name line built from the phone and an
 * optional remark name.
 */
package com.bridario.module_fourth.utils.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridario.lib_common.R;
import com.bridario.lib_common.bean.PersonListInfo;
import com.bridario.lib_common.util.ImageloaderUtil;

import java.util.List;

public class FourthMyLikeAdapter extends BaseQuickAdapter<PersonListInfo, BaseViewHolder> {

    public FourthMyLikeAdapter(Context mContext, int layoutResId, @Nullable List<PersonListInfo> data) {
        super(layoutResId, data);
        // mContext is the base adapter's own field and is set here from the caller.
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonListInfo item) {
        ImageloaderUtil.load(helper.getView(R.id.img_icon), item.getAvatar());
        // With phone A and remark B, the line reads A(B). A null or empty remark shows just A.
        if (TextUtils.isEmpty(item.getRemarkName())) {
            helper.setText(R.id.tv_name, item.getPhone());
        } else {
            helper.setText(R.id.tv_name, item.getPhone() + "("+ item.getRemarkName() +")");
        }
    }
}
