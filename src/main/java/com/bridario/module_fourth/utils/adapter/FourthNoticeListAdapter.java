/*
 * Binds each reminder row's avatar, phone and time. Each row shows or hides its delete icon from
 * the item's own showDeleteIcon flag, so the activity toggles icons by changing the items and
 * notifying the adapter.
 */
package com.bridario.module_fourth.utils.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridario.lib_common.bean.NoticeListInfo;
import com.bridario.lib_common.util.ImageloaderUtil;
import com.bridario.module_fourth.R;

import java.util.List;

public class FourthNoticeListAdapter extends BaseQuickAdapter<NoticeListInfo, BaseViewHolder> {

    /**
     * Overwritten on every bind and read only inside convert, so it always refers to the row being
     * bound.
     */
    private ImageView mImgDelete;

    public FourthNoticeListAdapter(Context mContext, int layoutResId, @Nullable List<NoticeListInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeListInfo item) {
        ImageloaderUtil.load(helper.getView(R.id.img_icon), item.getToAvatar());
        helper.setText(R.id.tv_phone, item.getToPhone());
        helper.setText(R.id.tv_time, item.getRemindTime());

        mImgDelete = helper.getView(R.id.img_delete);
        // Registering the delete icon as a child click is what routes its taps to the activity's
        // OnItemChildClickListener.
        helper.addOnClickListener(R.id.img_delete);

        // Visibility is set in both branches because a recycled row view keeps the previous row's
        // state.
        if (item.isShowDeleteIcon()) {
            mImgDelete.setVisibility(View.VISIBLE);
        } else {
            mImgDelete.setVisibility(View.GONE);
        }
    }
}
