/*
 * Loads the bundled recording once into a MediaPlayer at creation. Two buttons play it and stop it
 * back to the start, and a text line shows the current state. The same player is shared by both
 * clicks and the completion listener. onDestroy releases the player and clears the field.
 */
package com.bridario.lib_common.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bridario.lib_common.R;
import com.bridario.lib_common.base.BaseActivity;

/**
 * 假装通话录音: plays the bundled recording as if a call were going on.
 */
@Route(path = "/common/FakeVoiceActivity")
public class FakeVoiceActivity extends BaseActivity {

    private TextView mTvState;
    private MediaPlayer mMediaPlayer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fake_voice);
        initTopbar("假装通话录音");
        mTvState = findViewById(R.id.tv_state);

        // create() returns null when the recording cannot be prepared; both buttons then only
        // report that.
        mMediaPlayer = MediaPlayer.create(this, R.raw.fake_voice);
        if (mMediaPlayer != null) {
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Completion only changes the text; per MediaPlayer's state rules, a later
                    // start() plays the recording again from the beginning.
                    mTvState.setText("播放结束");
                }
            });
        }

        findViewById(R.id.tv_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMediaPlayer == null) {
                    mTvState.setText("录音无法播放");
                    return;
                }
                // Calling start() on a player that is already playing has no effect; the text
                // simply shows 正在播放 again.
                mMediaPlayer.start();
                mTvState.setText("正在播放");
            }
        });
        findViewById(R.id.tv_stop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMediaPlayer == null) {
                    mTvState.setText("录音无法播放");
                    return;
                }
                // Paused and rewound rather than stopped, so 播放 can start it again.
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                }
                // The rewind also runs when the player is already paused, so 播放 after 已停止 always
                // starts from the beginning.
                mMediaPlayer.seekTo(0);
                mTvState.setText("已停止");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            // Clearing the field after release means any later use falls into the null checks
            // instead of touching a released player.
            mMediaPlayer = null;
        }
    }
}
