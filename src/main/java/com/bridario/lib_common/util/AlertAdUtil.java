/*
 * Fetches popup-ad data for a named scene and shows it as a HomeDialogFragment.
 * showAlertAdWithActivity posts the scene to /v1/innerAd/getPopupData and parses the success body
 * into AlertViewInfo. Only when a popup is present and marked shown does it hand that popup to
 * showAlertImg. showAlertImg copies the popup's fields into a Bundle under the exact keys
 * HomeDialogFragment reads, so renaming a key on one side alone breaks the popup.
 */
package com.bridario.lib_common.util;

import android.os.Bundle;

import androidx.collection.ArrayMap;

import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.bean.AlertViewInfo;
import com.bridario.lib_common.dialogFragment.HomeDialogFragment;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;

import java.util.Map;

public class AlertAdUtil {


    public static void showAlertAdWithActivity(BaseActivity activity, String scene) {
        getPopupData(activity, scene);
    }


    // 获取弹窗广告信息
    private static void getPopupData(BaseActivity activity, String scene) {
        Map<String, String> paramMap = new ArrayMap<>();
        paramMap.put("scene", scene);

        // Only the success callback is handled here, so a failed request shows nothing.
        NetRequestUtil.netSuccessRequest(activity, paramMap, "/v1/innerAd/getPopupData", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                AlertViewInfo alertViewInfo = DataAnalysisUtil.jsonToBean(result, AlertViewInfo.class);
                // A scene without a popup answers none, and nothing is shown.
                if (alertViewInfo != null && alertViewInfo.getPopup() != null && alertViewInfo.getPopup().isShow()) {
                    showAlertImg(activity, alertViewInfo);
                }
            }
        });
    }


    /**
     * Can be called directly, but alertViewInfo and its popup must be non-null. The dialog may be
     * silently skipped if the activity's state is already saved.
     */
    public static void showAlertImg(BaseActivity activity, AlertViewInfo alertViewInfo) {
        HomeDialogFragment homeDialogFragment = new HomeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("picUrl", alertViewInfo.getPopup().getPicUrl());
        bundle.putString("linkUrl", alertViewInfo.getPopup().getLinkUrl());
        bundle.putString("title", alertViewInfo.getPopup().getTitle());
        bundle.putInt("openType", alertViewInfo.getPopup().getOpenType());
        homeDialogFragment.setArguments(bundle);
        // Uses the platform FragmentManager, matching HomeDialogFragment's
        // android.app.DialogFragment base.
        homeDialogFragment.show(activity.getFragmentManager(), "");
    }


}
