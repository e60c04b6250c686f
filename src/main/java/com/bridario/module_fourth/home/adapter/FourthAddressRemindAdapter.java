/*
 * Binds a list of InOutLocationsBean entries to rows. BaseQuickAdapter calls convert once for each
 * item it shows, and convert writes that item's key name, place description and range into three
 * text views of the row layout passed to the constructor.
 */
package com.bridario.module_fourth.home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridario.lib_common.bean.PersonListInfo;
import com.bridario.module_fourth.R;

import java.util.List;

/**
 * One place reminder per row: its name, address and radius.
 */
public class FourthAddressRemindAdapter extends BaseQuickAdapter<PersonListInfo.InOutLocationsBean, BaseViewHolder> {

    public FourthAddressRemindAdapter(int layoutResId, @Nullable List<PersonListInfo.InOutLocationsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonListInfo.InOutLocationsBean item) {
        helper.setText(R.id.tv_key_name, item.getKeyName());
        helper.setText(R.id.tv_geo_desc, item.getGeoDesc());
        // getRange is joined unchanged between 范围 and 米, so a range of 200 shows as 范围200米.
        helper.setText(R.id.tv_range, "范围" + item.getRange() + "米");
    }
}
