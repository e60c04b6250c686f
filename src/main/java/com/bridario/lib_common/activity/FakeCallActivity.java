/*
 * Plays the default ringtone on open and offers two buttons. Answering stops the ringtone, hides
 * the answer button and starts a one-second timer that counts seconds and shows them as mm:ss.
 * Hanging up finishes the screen. The main-looper handler, the runnable and the seconds counter
 * are shared by the answer click and onDestroy, which stops both the ringtone and the timer.
 */
package com.bridario.lib_common.activity;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bridario.lib_common.R;
import com.bridario.lib_common.base.BaseActivity;

import java.util.Locale;

/**
 * 假来电: a simulated incoming call. The default ringtone plays until the call is answered or hung
 * up; an answered call shows its running time.
 */
@Route(path = "/common/FakeCallActivity")
public class FakeCallActivity extends BaseActivity {

    private TextView mTvCallState;
    private Ringtone mRingtone;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Elapsed seconds since answering; only the timer runnable increments it.
     */
    private int seconds = 0;

    private final Runnable mTimerRunnable = new Runnable() {
        @Override
        public void run() {
            seconds++;
            showCallTime();
            // The runnable reposts itself every second until onDestroy removes it.
            mHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fake_call);
        mTvCallState = findViewById(R.id.tv_call_state);

        // getRingtone returns null when no default ringtone can be resolved, which is why both
        // play and stop are guarded.
        mRingtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        if (mRingtone != null) {
            mRingtone.play();
        }

        findViewById(R.id.tv_answer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopRingtone();
                // Hiding the answer button prevents a second tap, which would post a second
                // runnable and make the count advance twice per second.
                v.setVisibility(View.GONE);
                showCallTime();
                // showCallTime has already put 00:00 on screen; this post makes the first tick
                // arrive one second later.
                mHandler.postDelayed(mTimerRunnable, 1000);
            }
        });
        findViewById(R.id.tv_hang_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showCallTime() {
        // Minutes are not capped at 59: 125 seconds shows 02:05, and 6000 seconds shows 100:00.
        mTvCallState.setText(String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60));
    }

    private void stopRingtone() {
        if (mRingtone != null && mRingtone.isPlaying()) {
            mRingtone.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopRingtone();
        mHandler.removeCallbacks(mTimerRunnable);
    }
}
