/*
 * Shows a popup image ad as a dialog. The picture, target link, title and open mode come from the
 * fragment's argument Bundle under the keys picUrl, linkUrl, title and openType. Tapping the image
 * dismisses the dialog and then opens the link in an in-app web page or an external app. Tapping
 * the close icon only dismisses. Showing and dismissing are both guarded, so they do nothing
 * instead of failing when the host activity is gone or has saved its state.
 */
package com.bridario.lib_common.dialogFragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bridario.lib_common.R;
import com.bridario.lib_common.util.ActivityUtil;
import com.bridario.lib_common.util.ImageloaderUtil;

/**
 * Description：弹窗
 **/
public class HomeDialogFragment extends DialogFragment implements View.OnClickListener {

    private Context mContext;
    private ImageView mIvAdvertising;
    private ImageView mIvDismiss;
    /**
     * These defaults apply only when no arguments were set. With a Bundle present, each value is
     * overwritten, and a missing string key yields null rather than the empty string.
     */
    private String picUrl = "";
    private String linkUrl = "";
    private String title = "";
    private int openType = 0;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            picUrl = bundle.getString("picUrl");
            linkUrl = bundle.getString("linkUrl");
            title = bundle.getString("title");
            openType = bundle.getInt("openType");
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_dialog, null);
        mIvAdvertising = view.findViewById(R.id.iv_advertising);
        mIvAdvertising.setOnClickListener(this);
        ImageloaderUtil.load(mIvAdvertising, picUrl);
        mIvDismiss = view.findViewById(R.id.img_dismiss);
        mIvDismiss.setOnClickListener(this);
        // A transparent window background leaves only the inflated layout visible, without the
        // dialog's default frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //设置窗口背景
        return view;
    }


    @Override
    public void onClick(View view) {
        // The close icon is checked first, so it still works when the link or title is missing.
        if (view.getId() == R.id.img_dismiss) {
            dismissDialog();
        } else {
            // An image tap with an empty link or title does nothing, not even dismiss, so the
            // dialog stays open.
            if (TextUtils.isEmpty(linkUrl) || TextUtils.isEmpty(title)) {
                return;
            }
            if (view.getId() == R.id.iv_advertising) {
                dismissDialog();
                // An openType of 0 opens the link in the in-app web page, passing the title along.
                // Any other value, such as 1 or -1, hands the URL to an external app.
                if (openType == 0) {
                    ActivityUtil.startWebViewActivity(title, linkUrl);
                } else {
                    downloadByBrowser(linkUrl);
                }
            }
        }
    }

    private void downloadByBrowser(String url) {
        // Builds an implicit VIEW intent restricted to browsable handlers, so the URL goes to an
        // app that accepts links of that scheme.
        Intent intent = new Intent();
        //设置Action
        intent.setAction(Intent.ACTION_VIEW);
        //类别
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        //设置uri
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        //跳转
        startActivity(intent);
    }


    @Override
    public void onAttach(Activity activity) {
        // The context is stored before super.onAttach so that onCreateView can inflate the layout
        // with it.
        mContext = activity;
        super.onAttach(activity);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // If the fragment commit throws IllegalStateException, for example after the activity has
        // saved its state, the popup is simply not shown.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException ignored) {
        }
    }

    public void dismissDialog() {
        // Does nothing when detached or finishing. Otherwise the dismissal goes through even if
        // the activity state is already saved.
        if (getActivity() != null && !getActivity().isFinishing()) {
            super.dismissAllowingStateLoss();
        }
    }
}
