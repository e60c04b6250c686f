/*
 * Collects a name, phone number and description, and requires the first two to be non-empty. It
 * then posts all three as a string map to the save endpoint through NetRequestUtil. On success the
 * screen shows a toast and closes.
 */
package com.bridario.lib_common.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.bridario.lib_common.R;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;

import java.util.Map;

/**
 * 家人走失: saves what is needed to find a lost family member.
 */
@Route(path = "/common/FamilyMissActivity")
public class FamilyMissActivity extends BaseActivity {

    private EditText mEtName;
    private EditText mEtPhone;
    private EditText mEtDescription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_miss);
        initTopbar("家人走失");
        mEtName = findViewById(R.id.et_name);
        mEtPhone = findViewById(R.id.et_phone);
        mEtDescription = findViewById(R.id.et_description);
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name is checked before phone, so with both fields empty only 请输入姓名 shows; the
                // text is not trimmed, so a name of only spaces passes.
                if (TextUtils.isEmpty(mEtName.getText().toString())) {
                    ToastUtils.showLong("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
                    ToastUtils.showLong("请输入手机号");
                    return;
                }
                // The description is optional and is sent as "" when empty.
                saveUnLostInfo();
            }
        });
    }

    private void saveUnLostInfo() {
        Map<String, String> map = new ArrayMap<>();
        map.put("name", mEtName.getText().toString());
        map.put("phone", mEtPhone.getText().toString());
        map.put("description", mEtDescription.getText().toString());
        // finish is called only inside onSuccess, so a failed request leaves this screen open with
        // the fields as they were.
        NetRequestUtil.netSuccessRequest(this, map, "/v1/user/saveUnLostInfo", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String data) {
                ToastUtils.showLong("保存成功");
                finish();
            }
        });
    }
}
