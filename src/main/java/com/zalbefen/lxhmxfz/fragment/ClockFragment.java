/*
 * Drives the clock tab. initViews binds the views, fills a fixed list of six skins, seeds the
 * alpha sliders from WatchSPUtils and starts a main-thread tick that redraws the date and time on
 * each whole second until onDestroyView removes it. The floating window is started and stopped
 * through TimerFloatingService, whose static running flag is what refreshOverlayToggle copies into
 * WatchSPUtils and into the button label. When overlay permission is missing, two dialogs ask
 * first. Confirming sets a pending flag that onResume or onActivityResult consumes to open the
 * window once permission is granted. Slider and skin changes are stored in WatchSPUtils and
 * announced through EventBus.
 */
package com.zalbefen.lxhmxfz.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.leon.base.ad.IncentiveAdUtils;
import com.leon.base.base.BaseFragment;
import com.leon.base.dialog.PermissionDialog;
import com.leon.base.dialog.YesNoDialog;
import com.leon.base.listener.OnIncentiveAdListener;
import com.leon.base.listener.OnYesNoListener;
import com.leon.base.utils.SPUtils;
import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.activity.HomeActivity;
import com.zalbefen.lxhmxfz.activity.NewTimerActivity;
import com.zalbefen.lxhmxfz.adapter.SkinAdapter;
import com.zalbefen.lxhmxfz.event.SkinBgImageEvent;
import com.zalbefen.lxhmxfz.event.WatchServiceEvent;
import com.zalbefen.lxhmxfz.listener.OnSkinClickListener;
import com.zalbefen.lxhmxfz.model.Skin;
import com.zalbefen.lxhmxfz.service.TimerFloatingService;
import com.zalbefen.lxhmxfz.utils.GridSpacingItemDecoration;
import com.zalbefen.lxhmxfz.utils.PermissionUtils;
import com.zalbefen.lxhmxfz.utils.WatchSPUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Clock tab. It shows a live date and time, a two-column skin grid, the floating-window toggle and
 * text and background alpha sliders for that window. A tap on the time opens the watch screen.
 */
public class ClockFragment extends BaseFragment implements OnSkinClickListener {

    @BindView(R.id.skin_rv)
    RecyclerView skinRv;
    @BindView(R.id.overlay_toggle_tv)
    TextView overlayToggleTv;
    @BindView(R.id.clock_date_tv)
    TextView clockDateTv;
    @BindView(R.id.clock_time_tv)
    TextView clockTimeTv;
    @BindView(R.id.text_alpha_seek_bar)
    SeekBar textAlphaSeekBar;
    @BindView(R.id.bg_alpha_seek_bar)
    SeekBar bgAlphaSeekBar;
    @BindView(R.id.text_alpha_value_tv)
    TextView textAlphaValueTv;
    @BindView(R.id.bg_alpha_value_tv)
    TextView bgAlphaValueTv;
    /**
     * Shown together with yesNoDialog when overlay permission is missing. Either button on
     * yesNoDialog dismisses it.
     */
    private PermissionDialog permissionDialog;
    private YesNoDialog yesNoDialog;

    private SkinAdapter skinAdapter;
    /**
     * Bound to the main looper so the tick runnable can update the TextViews directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Each run redraws the clock and queues the next run, so ticking continues until
     * removeCallbacks is called.
     */
    private final Runnable clockRunnable = new Runnable() {
        @Override
        public void run() {
            updateClockText();
            scheduleNextClockTick();
        }
    };

    /**
     * Holds the skins in grid order. onSkinClick positions index into it, and ensureDefaultBgImage
     * uses its first entry, so it must match what the adapter shows.
     */
    private final List<Skin> skinList = new ArrayList<>();
    /**
     * Set just before the system permission request. It lets onResume open the window once the
     * user comes back with permission granted.
     */
    private boolean pendingOverlayPermissionRequest;

    @Override
    protected void initDialogs() {
        permissionDialog = new PermissionDialog(getContext());
        // Confirming hands off to the system permission request, while cancelling only closes the
        // explanation dialog.
        yesNoDialog = new YesNoDialog(getContext(), new OnYesNoListener() {
            @Override
            public void onCancel() {
                permissionDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                permissionDialog.dismiss();
                requestOverlayPermission();
            }
        });
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this, getFragmentView());

        // 皮肤列表
        skinRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The column count of 2 matches the GridLayoutManager above, and the 10dp spacing is
        // converted with dp2px.
        skinRv.addItemDecoration(new GridSpacingItemDecoration(2, dp2px(10), true));
        skinAdapter = new SkinAdapter(this);
        skinRv.setAdapter(skinAdapter);
        // Cleared first so that running initViews again does not append the six skins a second
        // time.
        skinList.clear();
        // Each skin passes the same drawable for both constructor arguments, and changeSkin reads
        // getBg_id from it.
        skinList.add(new Skin(R.drawable.icon_skin_1, R.drawable.icon_skin_1));
        skinList.add(new Skin(R.drawable.icon_skin_2, R.drawable.icon_skin_2));
        skinList.add(new Skin(R.drawable.icon_skin_3, R.drawable.icon_skin_3));
        skinList.add(new Skin(R.drawable.icon_skin_4, R.drawable.icon_skin_4));
        skinList.add(new Skin(R.drawable.icon_skin_5, R.drawable.icon_skin_5));
        skinList.add(new Skin(R.drawable.icon_skin_6, R.drawable.icon_skin_6));
        skinAdapter.setList(skinList);

        // 初始化透明度SeekBar
        initAlphaSeekBars();
        refreshOverlayToggle();
        updateClockText();
        // Dropping any queued tick before scheduling keeps exactly one pending clock callback.
        handler.removeCallbacks(clockRunnable);
        scheduleNextClockTick();
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the user returns with permission granted while a request is pending, the flag is
        // consumed and the window opens, which also refreshes the label. Otherwise the label is
        // only resynced with the service's running flag.
        if (pendingOverlayPermissionRequest && PermissionUtils.getInstance().hasOverlayPerimssion(getContext())) {
            pendingOverlayPermissionRequest = false;
            openFloatingWindow();
            return;
        }
        refreshOverlayToggle();
    }

    @Override
    public void onDestroyView() {
        // Removed before the views are released so no tick is left queued. updateClockText also
        // null-checks the views.
        handler.removeCallbacks(clockRunnable);
        super.onDestroyView();
    }

    private void scheduleNextClockTick() {
        handler.removeCallbacks(clockRunnable);
        // Waits until the next whole second so ticks land on second boundaries. At 12:00:05.250
        // the remainder is 250, so the next tick comes 750 ms later. The delay is always between 1
        // and 1000 ms.
        long delayMillis = 1000L - (System.currentTimeMillis() % 1000L);
        handler.postDelayed(clockRunnable, delayMillis);
    }

    @OnClick(R.id.clock_time_tv)
    public void clockTimeClick() {
        startActivity(new Intent(getContext(), HomeActivity.class));
    }

    @OnClick(R.id.djs_layout)
    public void djsClick() {
        Intent intent = new Intent(getContext(), NewTimerActivity.class);
        // NewTimerActivity receives 2 under the key "type", while mbjsClick sends 1.
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    @OnClick(R.id.mbjs_layout)
    public void mbjsClick() {
        Intent intent = new Intent(getContext(), NewTimerActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    @OnClick(R.id.overlay_toggle_tv)
    public void overlayToggleClick() {
        // A running window is closed whatever the permission state. Otherwise the window opens
        // directly when permission is held, and the dialogs appear only without it.
        if (TimerFloatingService.isRunning()) {
            closeFloatingWindow();
            return;
        }
        if (PermissionUtils.getInstance().hasOverlayPerimssion(getContext())) {
            openFloatingWindow();
            return;
        }
        // Both dialogs are shown first and then filled with their texts.
        permissionDialog.show();
        permissionDialog.setPermission(
                "\u60ac\u6d6e\u7a97\u6743\u9650",
                "\u9700\u8981\u60ac\u6d6e\u7a97\u6743\u9650\u6765\u5c55\u793a\u79d2\u8868\u3001\u65f6\u949f\u548c\u5012\u8ba1\u65f6\u3002"
        );
        yesNoDialog.show();
        yesNoDialog.setTitle("\u662f\u5426\u540c\u610f\u7533\u8bf7\u60ac\u6d6e\u7a97\u6743\u9650\uff1f");
    }

    private void requestOverlayPermission() {
        // The flag is set before the request so onResume, which runs when the user comes back,
        // knows to open the window.
        pendingOverlayPermissionRequest = true;
        PermissionUtils.getInstance().requestOverlayPermission(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This path and onResume can both see the granted permission. The isRunning check in
        // openFloatingWindow keeps the service from being started twice.
        if (requestCode == PermissionUtils.REQUEST_CODE_OVERLAY
                && PermissionUtils.getInstance().hasOverlayPerimssion(getContext())) {
            pendingOverlayPermissionRequest = false;
            openFloatingWindow();
        }
    }

    private void openFloatingWindow() {
        Intent intent = new Intent(getContext(), TimerFloatingService.class);
        // Starts only when the window is not already running and permission is still held. The
        // label is refreshed in every case afterward.
        if (!TimerFloatingService.isRunning()) {
            if (PermissionUtils.getInstance().hasOverlayPerimssion(getContext())) {
                // Makes sure a background image name is stored before the service starts.
                ensureDefaultBgImage();
                intent.putExtra(TimerFloatingService.EXTRA_MODE, TimerFloatingService.MODE_CLOCK);
                // Clock mode is started with a time value of 0.
                intent.putExtra(TimerFloatingService.EXTRA_TIME_LONG, 0L);
                getContext().startService(intent);
                // The static running flag and the stored window-open state are set here, right
                // after the start request.
                TimerFloatingService.setRunning(true);
                WatchSPUtils.getInstance().setWindowOpen(true);
            }
        }
        refreshOverlayToggle();
    }

    private void ensureDefaultBgImage() {
        // Skips when the fragment is detached or no skins are loaded. An image name that is
        // already stored is kept, otherwise the first skin's background resource entry name is
        // stored.
        if (getContext() == null || skinList.isEmpty()) {
            return;
        }
        if (TextUtils.isEmpty(WatchSPUtils.getInstance().getBgImage())) {
            WatchSPUtils.getInstance().setBgImage(getContext().getResources().getResourceEntryName(skinList.get(0).getBg_id()));
        }
    }

    private void closeFloatingWindow() {
        Intent intent = new Intent(getContext(), TimerFloatingService.class);
        // Stops the service and clears both the static running flag and the stored window-open
        // state, without any permission check.
        getContext().stopService(intent);
        TimerFloatingService.setRunning(false);
        WatchSPUtils.getInstance().setWindowOpen(false);
        refreshOverlayToggle();
    }

    private void refreshOverlayToggle() {
        // Also reached from onResume and from the open and close paths, which may run while the
        // views are unbound.
        if (overlayToggleTv == null) {
            return;
        }
        boolean running = TimerFloatingService.isRunning();
        // Writes the static running flag into storage on every refresh, so the stored state
        // follows the service flag and not the other way round.
        WatchSPUtils.getInstance().setWindowOpen(running);
        overlayToggleTv.setText(running
                ? "\u5173\u95ed\u60ac\u6d6e\u65f6\u95f4"
                : "\u5f00\u542f\u60ac\u6d6e\u65f6\u95f4");
    }

    private void initAlphaSeekBars() {
        // Stored values map to slider positions as one minus the value, times 100, rounded. A
        // stored 0.75 gives 25.
        int textAlpha = Math.round((1f - WatchSPUtils.getInstance().getWindowTextAlpha()) * 100);
        int bgAlpha = Math.round((1f - WatchSPUtils.getInstance().getWindowBgAlpha()) * 100);

        if (textAlphaSeekBar != null) {
            // Progress is set before the listener is attached, so seeding the position stores
            // nothing and posts no events. That is why the value labels are filled at the end of
            // this method.
            textAlphaSeekBar.setProgress(textAlpha);
            textAlphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The raw progress int is passed to the setter. Both events are posted on
                    // every change, including changes not made by the user.
                    WatchSPUtils.getInstance().setWindowTextAlpha(progress);
                    if (textAlphaValueTv != null) {
                        textAlphaValueTv.setText(progress + "%");
                    }
                    EventBus.getDefault().post(new SkinBgImageEvent());
                    EventBus.getDefault().post(new WatchServiceEvent(3));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }

        if (bgAlphaSeekBar != null) {
            bgAlphaSeekBar.setProgress(bgAlpha);
            bgAlphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Same flow as the text slider, but it stores the background value and posts
                    // WatchServiceEvent code 2 instead of 3.
                    WatchSPUtils.getInstance().setWindowBgAlpha(progress);
                    if (bgAlphaValueTv != null) {
                        bgAlphaValueTv.setText(progress + "%");
                    }
                    EventBus.getDefault().post(new SkinBgImageEvent());
                    EventBus.getDefault().post(new WatchServiceEvent(2));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }

        // The labels show the seeded positions here because setProgress above ran before any
        // listener was attached.
        if (textAlphaValueTv != null) {
            textAlphaValueTv.setText(textAlpha + "%");
        }
        if (bgAlphaValueTv != null) {
            bgAlphaValueTv.setText(bgAlpha + "%");
        }
    }

    private void updateClockText() {
        // Returns early while the views are unbound, so a stray tick does nothing.
        if (clockDateTv == null || clockTimeTv == null) {
            return;
        }
        Calendar now = Calendar.getInstance();
        // Formatters are built on each call. The date text is the formatted month and day followed
        // by the weekday label from getWeekCn.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM\u6708dd\u65e5", Locale.CHINA);
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        clockDateTv.setText(dateFormat.format(now.getTime()) + " " + getWeekCn(now.get(Calendar.DAY_OF_WEEK)));
        clockTimeTv.setText(timeFormat.format(now.getTime()));
    }

    private int dp2px(int dp) {
        // Adds 0.5 before truncating in order to round. For example, 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_clock;
    }

    @Override
    public void onSkinClick(final int position) {
        // With the ad enabled, the skin changes only if the ad reports it played to the end.
        // Closing the ad early leaves the skin unchanged.
        if (SPUtils.getInstance(getContext()).getChangeSkinAdShow()) {
            IncentiveAdUtils.getInstance().incentiveAd(getActivity(), SPUtils.getInstance(getContext()).getChangeSkinAdId(), SPUtils.getInstance(getContext()).getChangeSkinAdSpaceType(), new OnIncentiveAdListener() {
                @Override
                public void onIncentiveAdClose(boolean isPlayEnd) {
                    if (isPlayEnd) {
                        changeSkin(position);
                    }
                }
            });
            return;
        }
        changeSkin(position);
    }

    private void changeSkin(int position) {
        // position must lie within skinList, or get throws IndexOutOfBoundsException. The resource
        // entry name, not the numeric id, is what gets stored.
        Skin skin = skinList.get(position);
        WatchSPUtils.getInstance().setBgImage(getContext().getResources().getResourceEntryName(skin.getBg_id()));
        EventBus.getDefault().post(new SkinBgImageEvent());
    }

    private String getWeekCn(int day) {
        // Maps Calendar's day constants to labels. SUNDAY shares the default branch, so any
        // unexpected value yields the Sunday label.
        switch (day) {
            case Calendar.MONDAY:
                return "\u661f\u671f\u4e00";
            case Calendar.TUESDAY:
                return "\u661f\u671f\u4e8c";
            case Calendar.WEDNESDAY:
                return "\u661f\u671f\u4e09";
            case Calendar.THURSDAY:
                return "\u661f\u671f\u56db";
            case Calendar.FRIDAY:
                return "\u661f\u671f\u4e94";
            case Calendar.SATURDAY:
                return "\u661f\u671f\u516d";
            case Calendar.SUNDAY:
            default:
                return "\u661f\u671f\u65e5";
        }
    }
}
