/*
 * Shows a notice banner that slides down from the top and hides itself. The constructor inflates
 * the layout into this view and keeps it hidden. showView parses a JSON notice, updates the text,
 * slides the banner in and schedules a slide-out after three seconds. A tap slides it out at once.
 * The tap listener and the delayed task share a flag so that the timer skips a banner the user has
 * already dismissed.
 */
package com.bridario.lib_common.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.qmuiteam.qmui.util.QMUIDirection;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.bridario.lib_common.R;
import com.bridario.lib_common.bean.CustomNoticeInfo;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;

public class NewMsgToastView extends RelativeLayout {

    /**
     * Points to this view itself, since inflate attaches the layout to this and returns the
     * parent; sliding it moves the whole banner.
     */
    private  View mView;
    private TextView mNewMsgName;
    private TextView mNewMsgContent;
    private ImageView mImgIcon;
    private RelativeLayout mRlNewMsg;
    /**
     * Set by a tap and read by the delayed task; cleared at the start of each showView.
     */
    private boolean isHideView = false;
    /**
     * Bound to the looper of the thread that builds the view, so the delayed hide runs on that
     * thread and the slide calls there touch views safely.
     */
    private final Handler mHandler = new Handler();

    public NewMsgToastView(Context context) {
        this(context, null);
    }

    public NewMsgToastView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        mView = inflate(context, R.layout.view_new_msg_toast, this);
        mRlNewMsg = mView.findViewById(R.id.rl_new_msg);
        mImgIcon = mView.findViewById(R.id.img_icon);
        mNewMsgName = mView.findViewById(R.id.tv_name);
        mNewMsgContent = mView.findViewById(R.id.tv_content);

        // Starts gone, so the banner stays hidden until the first slideIn.
        mView.setVisibility(GONE);
    }

    /**
     * Each call resets the hide flag and drops the earlier banner's timer, so only the newest
     * banner's own three seconds hide it.
     */
    public void showView(Context context,String str)  {
        isHideView = false;
        CustomNoticeInfo msg = DataAnalysisUtil.jsonToBean(str, CustomNoticeInfo.class);
        // An unparseable notice changes nothing on screen, and a timer from an earlier banner
        // still runs.
        if(msg==null){
            return;
        }

        // Only this action type sets the content text; any other type slides in with the text left
        // from the last banner, and the name and icon are never set here.
        if(msg.getActionType().equals("appCommonNotice")) {
            mNewMsgContent.setText(msg.getTitle());
        }

        // A new listener replaces the old one on each call, so a tap always acts on the current
        // banner.
        mRlNewMsg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isHideView = true;
                QMUIViewHelper.slideOut(mView, 500, null, true, QMUIDirection.BOTTOM_TO_TOP);
            }
        });

        QMUIViewHelper.slideIn(mView, 500, null, true, QMUIDirection.TOP_TO_BOTTOM);

        // The flag skips the slide-out after a tap.
        mHandler.removeCallbacksAndMessages(null);
        // The 3000 ms count starts with the 500 ms slide-in, so the banner rests fully shown for
        // about 2.5 seconds.
        mHandler.postDelayed(new Runnable() {
              @Override
              public void run() {
                  if (isHideView){
                      return;
                  }
                  // The listener has no actions; the slide-out itself hides the banner.
                  QMUIViewHelper.slideOut(mView, 500, new Animation.AnimationListener() {
                      @Override
                      public void onAnimationStart(Animation animation) {

                      }
                      @Override
                      public void onAnimationEnd(Animation animation) {

                      }
                      @Override
                      public void onAnimationRepeat(Animation animation) {

                      }
                  }, true, QMUIDirection.BOTTOM_TO_TOP);
              }
          }, 3000);
    }
}
