/*
 * Shows a short first-run guide one page at a time behind a single button. onCreate wires the
 * button and draws page 0. Each tap either moves mPage forward and redraws through showPage, or on
 * the last page ends the guide. mPage stays between 0 and PAGES.length - 1, so showPage always
 * indexes a real page.
 */
package com.bridario.lib_common.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bridario.lib_common.R;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.util.ActivityUtil;

/**
 * First-run guide: a few pages of text; the last button records the guide as seen and opens the
 * main screen.
 */
public class GuideActivity extends BaseActivity {

    private static final String[] PAGES = {
            "实时查看家人位置\n关心的人在哪里，一目了然",
            "地点提醒\n家人到达或离开常去的地点，及时知晓",
            "历史轨迹\n随时回看一天的行动路线"
    };

    private TextView mTvContent;
    private TextView mTvNext;
    private int mPage = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        mTvContent = findViewById(R.id.tv_guide_content);
        mTvNext = findViewById(R.id.tv_guide_next);
        mTvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With three pages, taps on pages 0 and 1 advance, and the tap on page 2 ends the
                // guide.
                if (mPage < PAGES.length - 1) {
                    mPage++;
                    showPage();
                } else {
                    UserInfoManager.setIsGuide(true);
                    ActivityUtil.startMainActivity();
                    finish();
                }
            }
        });
        showPage();
    }

    private void showPage() {
        mTvContent.setText(PAGES[mPage]);
        // Uses the same last-page test as the click handler, so the label changes exactly when the
        // next tap will leave the guide.
        mTvNext.setText(mPage < PAGES.length - 1 ? "下一步" : "立即体验");
    }
}
