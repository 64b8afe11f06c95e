/*
 * Landscape, immersive home screen that shows a configurable background image, a watch view, a
 * menu view and an ad container. EventBus handlers on the main thread drive it. A skin change
 * reloads the background and refreshes the watch. A timer or countdown click first shows an
 * interstitial ad, then opens the matching screen. An overlay request shows two permission
 * dialogs; confirming sends the user to the overlay settings, and onActivityResult then checks the
 * permission and starts WatchService.
 */
package com.zalbefen.lxhmxfz.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.leon.base.ad.AdChaPingUtils;
import com.leon.base.base.BaseHomeActivity;
import com.leon.base.dialog.PermissionDialog;
import com.leon.base.listener.OnAdChaPingListener;
import com.leon.base.listener.OnYesNoListener;
import com.leon.base.utils.SPUtils;
import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.dialog.OverlayPermissionDialog;
import com.zalbefen.lxhmxfz.event.RequestOverlayEvent;
import com.zalbefen.lxhmxfz.event.SkinChangeEvent;
import com.zalbefen.lxhmxfz.event.TimerCountDownClickAdEvent;
import com.zalbefen.lxhmxfz.service.WatchService;
import com.zalbefen.lxhmxfz.utils.MusicPlayUtils;
import com.zalbefen.lxhmxfz.utils.PermissionUtils;
import com.zalbefen.lxhmxfz.utils.WatchSPUtils;
import com.zalbefen.lxhmxfz.widget.MenuView;
import com.zalbefen.lxhmxfz.widget.WatchView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseHomeActivity {
    @BindView(R.id.ad_layout)
    FrameLayout ad_layout;
    @BindView(R.id.background_iv)
    ImageView background_iv;
    @BindView(R.id.watch_view)
    WatchView watch_view;
    @BindView(R.id.menu_view)
    MenuView menu_view;
    private PermissionDialog permissionDialog;// 悬浮窗权限提示弹窗
    private OverlayPermissionDialog overlayPermissionDialog;// 悬浮窗权限引导弹窗
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        // This call sets the whole flag set at once and replaces the one just applied; with
        // immersive sticky, a swipe shows the system bars only briefly before they hide again.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION /*隐藏导航栏*/
                        | View.SYSTEM_UI_FLAG_FULLSCREEN /*全屏*/
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
    }

    @Override
    protected void initDialogs() {
        permissionDialog = new PermissionDialog(this);
        // Both callbacks dismiss permissionDialog, the explanatory prompt shown alongside this
        // one; confirming also leaves for the system permission screen.
        overlayPermissionDialog = new OverlayPermissionDialog(this, new OnYesNoListener() {
            @Override
            public void onCancel() {
                permissionDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                permissionDialog.dismiss();
                requestPermission();
            }
        });
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        loadBackgroundImage();
        // Passes the container to the base class, which places ads into it.
        setAdLayout(ad_layout);
    }

    @Override
    protected void shieldCloseAd() {
        ad_layout.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void skinChangeEvent(SkinChangeEvent event) {
        loadBackgroundImage();
        watch_view.change();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void timerCountDownClickAdEvent(TimerCountDownClickAdEvent event) {
        // Navigation happens in both onClose and onError, so the user reaches the target screen
        // whether or not the ad displays.
        AdChaPingUtils.getInstance().showAD(this, SPUtils.getInstance(this).getTimerOrCountDownClickAdId(), SPUtils.getInstance(this).getTimerOrCountDownClickAdSpaceType(), new OnAdChaPingListener() {
            @Override
            public void onClose() {
                timerCountDownJump(event.getType());
            }

            @Override
            public void onError() {
                timerCountDownJump(event.getType());
            }
        });
    }

    private void timerCountDownJump(int type) {
        // Type 1 opens the countdown and type 2 the timer; any other value opens nothing.
        switch (type) {
            case 1:
                startActivity(new Intent(this, CountDownActivity.class));
                break;
            case 2:
                startActivity(new Intent(this, TimerActivity.class));
                break;
        }
    }

    // 加载背景图
    private void loadBackgroundImage() {
        String backgroundUrl = WatchSPUtils.getInstance().getBackgroundUrl();
        if (!TextUtils.isEmpty(backgroundUrl)) {
            // Only the exact suffixes ".gif" and ".GIF" load as animations; a mixed-case suffix
            // such as ".Gif" takes the static path.
            if (backgroundUrl.endsWith(".gif") || backgroundUrl.endsWith(".GIF")) {
                Glide.with(HomeActivity.this)
                        .asGif()
                        .load(backgroundUrl)
                        .error(R.drawable.default_img)
                        .placeholder(R.drawable.default_img)
                        .into(background_iv);
            } else {
                Glide.with(HomeActivity.this)
                        .load(backgroundUrl)
                        .error(R.drawable.default_img)
                        .placeholder(R.drawable.default_img)
                        .into(background_iv);
            }
        } else {
            // A null or empty URL shows the bundled default image without going through Glide.
            background_iv.setImageDrawable(getResources().getDrawable(R.drawable.default_img));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestOverlayEvent(RequestOverlayEvent event) {
        Log.d("overlay_permission", "requestOverlayEvent");
        permissionDialog.show();
        // The permission text is set after show(), so it is filled in on a dialog that is already
        // visible.
        permissionDialog.setPermission("悬浮窗权限", "展示悬浮钟功能");
        overlayPermissionDialog.show();
        overlayPermissionDialog.setTitle("是否同意申请悬浮窗权限？");
    }

    private void requestPermission() {
        // Marks that the app is leaving for the settings screen; the flag is cleared again when
        // the result returns.
        SPUtils.getInstance(this).setPermissionToBack(true);
        PermissionUtils.getInstance().requestOverlayPermission(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d("overlay_permission", "requestCode " + requestCode);

        // 3302: 悬浮窗权限申请的请求码
        if(requestCode == PermissionUtils.REQUEST_CODE_OVERLAY){
            SPUtils.getInstance(this).setPermissionToBack(false);
            // The result code is ignored; the permission is checked directly, because the settings
            // screen does not report whether it was granted.
            boolean has = PermissionUtils.getInstance().hasOverlayPerimssion(this);

            Log.d("overlay_permission", "has " + has);

            if (has) {// 检查是否有权限
                startService(new Intent(HomeActivity.this, WatchService.class));
                WatchSPUtils.getInstance().setWindowOpen(true);
                // Runs only after the service has started and the window-open preference is saved,
                // so the menu reflects the new state.
                menu_view.switchStatus();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the music player singleton when the home screen goes away.
        MusicPlayUtils.getInstance().destory();
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_home;
    }
}
