/*
 * Lets the user add a named place, or edit an existing one, in a person's list of in/out
 * locations, then sends the whole list to the server. Intent extras give the uid, an index, the
 * list as JSON and, when editing, the chosen entry as JSON, whose fields fill the form. Tapping
 * the address row opens GpsActivity with request 299, and its result sets address, geo and range.
 * The top bar's "完成" button checks the form, then appends a new entry or replaces the one at the
 * index, and getDataList posts the list as JSON and closes the screen on success.
 */
package com.bridario.module_fourth.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.bridario.lib_common.activity.GpsActivity;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.bean.PersonListInfo;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.module_fourth.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FourthAddAddressRemindActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.topbar)
    QMUITopBarLayout mTopbar;
    @BindView(R.id.et_address_name)
    EditText mEtAddressName;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.rl_select_address)
    RelativeLayout mRlSelectAddress;
    /**
     * Target user id, sent as a string field in the update request.
     */
    private int uid;
    /**
     * Full location list for the uid; each save sends every entry in it, not just the changed one.
     */
    private List<PersonListInfo.InOutLocationsBean> mInOutLocationsBeanList;
    /**
     * Index of the edited entry in the list; read only in the edit branch, and 0 when the extra is
     * absent.
     */
    private int position;
    /**
     * Entry being edited; null means the screen adds a new entry instead.
     */
    private PersonListInfo.InOutLocationsBean mInOutLocationsBeanPosition;
    /**
     * Selected address text; when empty, saving stops with a prompt.
     */
    private String address = "";
    private String geo = "";
    /**
     * Radius for a new entry: 500 until a GpsActivity result or the edited entry sets its own
     * value.
     */
    private int range = 500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fourth_add_address_remind);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        initTopbar("添加地点");

        // Created before the extras are read, so a launch with no extras still has a list to
        // append to.
        mInOutLocationsBeanList = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            uid = bundle.getInt("uid");
            position = bundle.getInt("position");
            mInOutLocationsBeanList = DataAnalysisUtil.jsonToArrayList(bundle.getString("mInOutLocationsBeanList"), PersonListInfo.InOutLocationsBean.class);
            // Keeps the list non-null when the extra is absent or parses to null, so the add
            // branch can always append.
            if (mInOutLocationsBeanList == null) {
                mInOutLocationsBeanList = new ArrayList<>();
            }
            mInOutLocationsBeanPosition = DataAnalysisUtil.jsonToBean(bundle.getString("mInOutLocationsBeanPosition"), PersonListInfo.InOutLocationsBean.class);
        }
        // Edit mode: fill the name, address, geo and range from the entry being changed.
        if (mInOutLocationsBeanPosition != null) {
            mEtAddressName.setText(mInOutLocationsBeanPosition.getKeyName());
            address = mInOutLocationsBeanPosition.getGeoDesc();
            geo = mInOutLocationsBeanPosition.getGeo();
            mTvAddress.setText(mInOutLocationsBeanPosition.getGeoDesc());
            range = mInOutLocationsBeanPosition.getRange();
        }

        mRlSelectAddress.setOnClickListener(this);

        mTopbar.addRightTextButton("完成", R.id.topbar_right_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name is checked first, then address; geo is not checked on its own.
                if (TextUtils.isEmpty(mEtAddressName.getText().toString())) {
                    ToastUtils.showLong("请输入地点名称");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.showLong("请选择地址");
                    return;
                }
                // No edited entry means a new one is appended; otherwise the edited copy replaces
                // the element at position.
                if (mInOutLocationsBeanPosition == null) {
                    PersonListInfo.InOutLocationsBean inOutLocationsBean = new PersonListInfo.InOutLocationsBean();
                    inOutLocationsBean.setGeo(geo);
                    inOutLocationsBean.setGeoDesc(address);
                    inOutLocationsBean.setKeyName(mEtAddressName.getText().toString());
                    inOutLocationsBean.setRange(range);
                    // New entries start enabled; in the edit branch the entry keeps the effect
                    // value it arrived with.
                    inOutLocationsBean.setEffect(true);
                    mInOutLocationsBeanList.add(inOutLocationsBean);
                    getDataList();
                }else {
                    mInOutLocationsBeanPosition.setGeo(geo);
                    mInOutLocationsBeanPosition.setGeoDesc(address);
                    mInOutLocationsBeanPosition.setKeyName(mEtAddressName.getText().toString());
                    mInOutLocationsBeanPosition.setRange(range);
                    // The edited bean was parsed from its own extra, so it is a separate object
                    // from the list element and must be written back at the index.
                    mInOutLocationsBeanList.set(position,mInOutLocationsBeanPosition);
                    getDataList();
                }

            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 299 is handled; resultCode is not read, so any returned Intent with extras
        // applies its values.
        switch (requestCode) {
            case 299:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    address = bundle.getString("address");
                    geo = bundle.getString("geo");
                    // Bundle.getInt gives 0 when "range" is missing.
                    range = bundle.getInt("range");
                    mTvAddress.setText(address);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Registered only on the address row, so every click here opens the location picker.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, GpsActivity.class);
        startActivityForResult(intent,299);
    }

    private void getDataList() {
        // Serializes the whole list, so the request carries every entry for the uid.
        String inParam = JSON.toJSONString(mInOutLocationsBeanList);
        Map<String, String> map = new ArrayMap<>();
        map.put("uid", "" + uid);
        map.put("inOutLocations", inParam);
        // finish runs only inside onSuccess, so the screen stays open until the server accepts the
        // list.
        NetRequestUtil.netSuccessRequest(this, map, "/v1/watch/changeInOutLocations", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                ToastUtils.showLong("提交成功");
                finish();
            }
        });
    }
}
