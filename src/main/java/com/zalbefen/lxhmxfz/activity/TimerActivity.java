/*
 * Landscape full-screen timer whose Start, Pause and Reset buttons drive a TimerView and swap
 * which buttons are visible: while running only Pause and Reset show, otherwise only Start. Start
 * also plays the saved music URL when one is set and nothing is already playing. The music icon
 * opens MusicActivity, and leaving the screen cancels the timer task and releases the player.
 */
package com.zalbefen.lxhmxfz.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.utils.MusicPlayUtils;
import com.zalbefen.lxhmxfz.utils.WatchSPUtils;
import com.zalbefen.lxhmxfz.widget.TimerView;

public class TimerActivity extends AppCompatActivity {
    @BindView(R.id.start_tv)
    TextView start_tv;
    @BindView(R.id.pause_tv)
    TextView pause_tv;
    @BindView(R.id.reset_tv)
    TextView reset_tv;
    @BindView(R.id.timer_view)
    TimerView timer_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate and before the layout is set, so the content is built in
        // landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        // 隐藏状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        // Replaces the flags from the line above, hiding the status and navigation bars in sticky
        // immersive mode.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        setContentView(R.layout.activity_timer);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.back_iv)
    public void backClick() {
        finish();
    }

    @OnClick(R.id.start_tv)
    public void startClick() {
        start_tv.setVisibility(View.GONE);
        pause_tv.setVisibility(View.VISIBLE);
        reset_tv.setVisibility(View.VISIBLE);
        timer_view.start();

        // Music starts only when a URL is stored and the player is idle, so pressing Start again
        // after Pause does not restart the track.
        if (!TextUtils.isEmpty(WatchSPUtils.getInstance().getMusicUrl()) && !MusicPlayUtils.getInstance().isPlaying()) {
            MusicPlayUtils.getInstance().play(WatchSPUtils.getInstance().getMusicUrl(), true);
        }
    }

    @OnClick(R.id.pause_tv)
    public void pauseClick() {
        timer_view.pause();
        start_tv.setVisibility(View.VISIBLE);
        // After a pause, the Start button is reused as the resume button with a changed label.
        start_tv.setText("继续");
        pause_tv.setVisibility(View.GONE);
        reset_tv.setVisibility(View.GONE);
    }

    @OnClick(R.id.reset_tv)
    public void resetClick() {
        timer_view.reset();
        start_tv.setVisibility(View.VISIBLE);
        // Reset restores the original Start label, so the next tap reads as a fresh start.
        start_tv.setText("开始");
        pause_tv.setVisibility(View.GONE);
        reset_tv.setVisibility(View.GONE);
    }

    @OnClick(R.id.music_iv)
    public void musicClick() {
        Intent intent = new Intent(this, MusicActivity.class);
        intent.putExtra("music_type", 1);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer task and releases the player so neither outlives the screen.
        timer_view.cancelTimerTask();
        MusicPlayUtils.getInstance().destory();
    }
}
