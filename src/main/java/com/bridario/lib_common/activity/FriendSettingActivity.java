/*
 * Reads the person's uid, list position, avatar, phone and remark name from the launching intent's
 * extras, then wires up three actions. Saving sends a non-empty remark name for the uid. The place
 * reminder row opens another module's screen by route, passing the position. Deleting asks for
 * confirmation first. On a successful delete the screen posts a DeleteFriendEvent on the default
 * EventBus for any subscriber, then closes.
 */
package com.bridario.lib_common.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.bridario.lib_common.R;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.event.DeleteFriendEvent;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.util.ImageloaderUtil;
import com.bridario.lib_common.util.MyDialogTool;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings of one watched person: the remark name, the person's place reminders and removal.
 */
public class FriendSettingActivity extends BaseActivity {

    private EditText mEtRemarkName;
    /**
     * Stays 0 when the extras are missing or lack "uid", because getInt defaults to 0; both
     * requests would then be sent with uid 0.
     */
    private int uid;
    /**
     * The person's index in the watched list (without the self card), as the place reminder
     * screen expects it.
     */
    private int posstion;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_setting);
        initTopbar("好友设置");
        initData();
    }

    private void initData() {
        mEtRemarkName = findViewById(R.id.et_remark_name);
        Bundle bundle = getIntent().getExtras();
        // Without extras the views stay empty and uid and posstion keep 0.
        if (bundle != null) {
            uid = bundle.getInt("uid");
            posstion = bundle.getInt("posstion");
            ImageloaderUtil.load((ImageView) findViewById(R.id.img_avatar), bundle.getString("avatar"));
            ((TextView) findViewById(R.id.tv_phone)).setText(bundle.getString("phonenum"));
            mEtRemarkName.setText(bundle.getString("remarkName"));
        }

        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mEtRemarkName.getText().toString())) {
                    ToastUtils.showLong("请输入备注名");
                    return;
                }
                changeRemarkName();
            }
        });
        // module_fourth is reached by its route, so lib_common does not depend on it.
        findViewById(R.id.rl_address_remind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is passed under the key "posstion", the same key this screen read
                // its own value from.
                ARouter.getInstance().build("/fourth/AddressRemindSettingActivity").withInt("posstion", posstion).navigation(FriendSettingActivity.this);
            }
        });
        findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDialogTool.showCustomDialog(FriendSettingActivity.this, "确定删除该好友吗？", "删除", "取消", new MyDialogTool.DialogCallBack() {
                    @Override
                    public void setOnConfirmListener() {
                        // The delete request is sent only from the dialog's confirm callback;
                        // cancel does nothing here.
                        deleteFriend();
                    }

                    @Override
                    public void setOnCancelListener() {
                    }
                });
            }
        });
    }

    private void changeRemarkName() {
        Map<String, String> map = new ArrayMap<>();
        // uid is turned into its decimal string because the request map holds only strings.
        map.put("uid", "" + uid);
        map.put("remarkName", mEtRemarkName.getText().toString());
        NetRequestUtil.netSuccessRequest(this, map, "/v1/watch/changeRemarkName", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String data) {
                // Success only shows a toast; the screen stays open and no event is posted, unlike
                // deleteFriend.
                ToastUtils.showLong("修改成功");
            }
        });
    }

    private void deleteFriend() {
        Map<String, String> map = new ArrayMap<>();
        map.put("uid", "" + uid);
        NetRequestUtil.netSuccessRequest(this, map, "/v1/watch/delete", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String data) {
                // The event is posted before finish and carries no data, so a subscriber cannot
                // tell which uid was removed.
                EventBus.getDefault().post(new DeleteFriendEvent());
                finish();
            }
        });
    }
}
