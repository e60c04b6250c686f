package com.bridario.lib_common.activity;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.bridario.lib_common.R;
import com.bridario.lib_common.base.BaseActivity;

/**
 * 手电筒: turns the camera torch on and off. The torch goes off when the screen closes.
 */
public class FlashLightActivity extends BaseActivity {

    private ToggleButton mTbFlashLight;
    private CameraManager mCameraManager;
    /**
     * The first camera with a flash unit; null when there is none (or before Android 6, which has
     * no torch mode).
     */
    private String mCameraId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash_light);
        initTopbar("手电筒");
        mTbFlashLight = findViewById(R.id.tb_flash_light);
        initData();
        mTbFlashLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCameraId == null) {
                    mTbFlashLight.setChecked(false);
                    ToastUtils.showLong("设备不支持闪光灯");
                    return;
                }
                setTorch(mTbFlashLight.isChecked());
            }
        });
    }

    private void initData() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        mCameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : mCameraManager.getCameraIdList()) {
                Boolean available = mCameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                if (Boolean.TRUE.equals(available)) {
                    mCameraId = id;
                    return;
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    private void setTorch(boolean on) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        try {
            mCameraManager.setTorchMode(mCameraId, on);
        } catch (CameraAccessException e) {
            // The camera is busy or gone: the button goes back to show the torch as it is.
            e.printStackTrace();
            mTbFlashLight.setChecked(!on);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCameraId != null && mTbFlashLight.isChecked()) {
            setTorch(false);
        }
    }
}
