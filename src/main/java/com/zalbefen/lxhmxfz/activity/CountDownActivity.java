/*
 * A landscape, full-screen countdown timer with a horizontal list of preset durations. initViews
 * binds the views, attaches CountDownAdapter with this activity as its item listener, and loads
 * six presets, showing the first in CountDownView. Start, pause and reset drive the view and
 * switch which buttons are visible. MusicPlayUtils plays the saved music only while the countdown
 * runs. Picking a preset may first show an interstitial ad. onDestroy cancels the timer and
 * releases the player.
 */
package com.zalbefen.lxhmxfz.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.leon.base.ad.AdChaPingUtils;
import com.leon.base.utils.SPUtils;
import com.leon.base.watch.model.CountDown;
import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.adapter.CountDownAdapter;
import com.zalbefen.lxhmxfz.listener.OnCountDownAdapterListener;
import com.zalbefen.lxhmxfz.utils.MusicPlayUtils;
import com.zalbefen.lxhmxfz.utils.WatchSPUtils;
import com.zalbefen.lxhmxfz.widget.CountDownView;

import java.util.ArrayList;
import java.util.List;

public class CountDownActivity extends AppCompatActivity implements OnCountDownAdapterListener {

    @BindView(R.id.start_tv)
    TextView start_tv;
    @BindView(R.id.pause_tv)
    TextView pause_tv;
    @BindView(R.id.reset_tv)
    TextView reset_tv;


    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @BindView(R.id.count_down_view)
    CountDownView count_down_view;

    /**
     * Presets in display order. The adapter's item positions index directly into this list.
     */
    private List<CountDown> list = new ArrayList<>();
    private CountDownAdapter adapter;

    /**
     * Counts preset picks while the ad option is on. It is never reset during the activity's
     * lifetime.
     */
    private int clickCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        // This call replaces the flags set by the one above, leaving fullscreen, hidden navigation
        // and sticky immersive mode, in which swiped-in bars hide again on their own.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);

        setContentView(R.layout.activity_count_down);
        initViews();
    }

    private void initViews() {
        ButterKnife.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_view.setLayoutManager(layoutManager);

        adapter = new CountDownAdapter(this);
        adapter.setOnCountDownAdapterListener(this);
        recycler_view.setAdapter(adapter);

        initCountDownData();
    }

    private void initCountDownData() {
        // Arguments are hours, minutes, seconds, display text and label. Only the first preset
        // passes the trailing true argument.
        list.add(new CountDown(0, 5, 0, "00:05:00", "临时", true));
        list.add(new CountDown(0, 20, 0, "00:20:00", "小憩"));
        list.add(new CountDown(0, 30, 0, "00:30:00", "阅读"));
        list.add(new CountDown(0, 45, 0, "00:45:00", "会议"));
        list.add(new CountDown(1, 0, 0, "01:00:00", "学习"));
        list.add(new CountDown(1, 45, 0, "01:45:00", "考试"));
        adapter.setList(list);

        //默认是5分钟
        count_down_view.setTime(
                list.get(0).getHour(),
                list.get(0).getMinute(),
                list.get(0).getSecond());
    }

    @Override
    public void onItemClick(int position) {
        changeCountDownModelAd();
        // The list hides after a choice, and menuClick shows it again.
        recycler_view.setVisibility(View.GONE);
        count_down_view.setTime(
                list.get(position).getHour(),
                list.get(position).getMinute(),
                list.get(position).getSecond());
        // A new preset always returns the buttons to the not-started state and stops the music.
        start_tv.setVisibility(View.VISIBLE);
        start_tv.setText("开始");
        pause_tv.setVisibility(View.GONE);
        reset_tv.setVisibility(View.GONE);
        MusicPlayUtils.getInstance().stop();
    }

    @OnClick(R.id.back_iv)
    public void backClick() {
        finish();
    }

    @OnClick(R.id.start_tv)
    public void startClick() {
        // Running state: only the pause and reset buttons are shown.
        start_tv.setVisibility(View.GONE);
        pause_tv.setVisibility(View.VISIBLE);
        reset_tv.setVisibility(View.VISIBLE);
        count_down_view.start();
        // Music plays only when a URL has been saved; an empty or missing URL leaves the countdown
        // silent.
        if (!TextUtils.isEmpty(WatchSPUtils.getInstance().getMusicUrl())) {
            MusicPlayUtils.getInstance().play(WatchSPUtils.getInstance().getMusicUrl(), true);
        }
    }

    @OnClick(R.id.pause_tv)
    public void pauseClick() {
        // Paused state: the start button is relabelled as continue and the music stops. Continuing
        // goes through the same startClick path.
        count_down_view.pause();
        start_tv.setVisibility(View.VISIBLE);
        start_tv.setText("继续");
        pause_tv.setVisibility(View.GONE);
        reset_tv.setVisibility(View.GONE);
        MusicPlayUtils.getInstance().stop();
    }

    @OnClick(R.id.reset_tv)
    public void resetClick() {
        // Returns to the not-started state with the original start label.
        count_down_view.reset();
        start_tv.setVisibility(View.VISIBLE);
        start_tv.setText("开始");
        pause_tv.setVisibility(View.GONE);
        reset_tv.setVisibility(View.GONE);
        MusicPlayUtils.getInstance().stop();
    }

    @OnClick(R.id.menu_iv)
    public void menuClick() {
        recycler_view.setVisibility(View.VISIBLE);
    }


    /**
     * Ad gate: when enabled in SPUtils, each preset pick increments the counter, and an
     * interstitial is shown whenever the counter is a multiple of the stored count. With a count
     * of 3, the ad appears on the 3rd, 6th and 9th pick.
     */
    private void changeCountDownModelAd() {
        if (SPUtils.getInstance(this).getChangeCountDownModelAdShow()) {
            clickCount++;
            if (clickCount % SPUtils.getInstance(this).getChangeCountDownModelAdCount() == 0) {
                AdChaPingUtils.getInstance().showAD(
                        this,
                        SPUtils.getInstance(this).getChangeCountDownModelAdId(),
                        SPUtils.getInstance(this).getChangeCountDownModelAdSpaceType()
                );
            }
        }
    }

    @OnClick(R.id.alarm_iv)
    public void alarmClick() {
        Intent intent = new Intent(this, MusicActivity.class);
        // Both icons open MusicActivity and differ only in the music_type extra: 5 here, 1 for the
        // music button.
        intent.putExtra("music_type", 5);
        startActivity(intent);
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
        // Stops the view's timer task and frees the player, so neither keeps running after the
        // screen is gone.
        count_down_view.cancelTimerTask();
        MusicPlayUtils.getInstance().destory();
    }
}
