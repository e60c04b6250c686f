/*
 * Shows a slide-down banner for an incoming friend request, built from a layout inflated into this
 * RelativeLayout. Callers pass the requester to showView, which fills in the message and slides
 * the whole view in from the top. Either button slides it back out upward, and the check button
 * also opens the notice list. The isHideView flag records the last requested state, so isViewShow
 * can tell callers whether a banner is up.
 */
package com.bridario.lib_common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDirection;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.bridario.lib_common.R;
import com.bridario.lib_common.util.ActivityUtil;

/**
 * 有新的好友请求view
 */

public class AddFriendNoticeView extends RelativeLayout {
    private View mView;
    private TextView mTvContent;
    private TextView mTvCheck;
    private TextView mTvDismiss;
    /**
     * Starts true, so isViewShow reports false until showView is first called. It is set when an
     * animation starts, not when it ends.
     */
    private boolean isHideView = true;

    public AddFriendNoticeView(Context context) {
        super(context);
        initView(context);
    }

    public AddFriendNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AddFriendNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as the root attaches the layout and returns this view itself, so
        // mView is the whole component that is animated.
        mView = LayoutInflater.from(context).inflate(R.layout.view_add_friend_notice, this);

        mTvContent = mView.findViewById(R.id.tv_content);
        mTvCheck = mView.findViewById(R.id.tv_check);
        mTvDismiss = mView.findViewById(R.id.tv_dismiss);

        mTvCheck.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isHideView = true;
                QMUIViewHelper.slideOut(mView, 500, null, true, QMUIDirection.BOTTOM_TO_TOP);
                // Only this button opens the notice list; dismiss just hides the banner.
                ActivityUtil.startNoticeList();
            }
        });

        mTvDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isHideView = true;
                QMUIViewHelper.slideOut(mView, 500, null, true, QMUIDirection.BOTTOM_TO_TOP);

            }
        });
    }

    public void showView(String content) {
        isHideView = false;
        // The content goes between the two fixed parts of the message; a null argument would show
        // the word "null".
        mTvContent.setText("用户" + content + "申请添加您为好友");
        QMUIViewHelper.slideIn(mView, 500, null, true, QMUIDirection.TOP_TO_BOTTOM);
    }

    public boolean isViewShow() {
        return !isHideView;
    }
}
