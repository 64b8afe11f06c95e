/*
 * Builds a screen of bound rows whose clicks open document, feedback and about screens, toggle a
 * stored recommendation switch, or start ad and review flows. Visibility of the pjyx and kspqgg
 * rows is recomputed from SPUtils on each resume, and several event handlers hide those rows
 * again. Tapping pjyx sets isJumpMarketComment, and the next resume, or an activity result with
 * code 1001 or 1002, runs marketCommentCallback, which may call sceneSave. The network reply
 * reaches the views only through MyHandler messages: what 0 carries error text and what 1 marks
 * success.
 */
package com.zalbefen.lxhmxfz.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.leon.base.activity.FeedbackActivity;
import com.leon.base.activity.WebActivity;
import com.leon.base.ad.IncentiveAdUtils;
import com.leon.base.base.BaseApp;
import com.leon.base.base.BaseFragment;
import com.leon.base.base.BaseResult;
import com.leon.base.event.FreeTimeAdEvent;
import com.leon.base.event.MarketCommentAdConfigEvent;
import com.leon.base.event.MarketCommentRemoveAdEvent;
import com.leon.base.event.ProxyEvent;
import com.leon.base.listener.OnHttpListener;
import com.leon.base.listener.OnIncentiveAdListener;
import com.leon.base.utils.AppUtils;
import com.leon.base.utils.GsonUtil;
import com.leon.base.utils.HttpUtils;
import com.leon.base.utils.MarketCommentUtils;
import com.leon.base.utils.SPUtils;
import com.leon.base.utils.Utils;
import com.leon.base.widget.MyToast;
import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.activity.AboutActivity;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AboutFragment extends BaseFragment {

    @BindView(R.id.gxhts_iv)
    ImageView gxhts_iv;
    @BindView(R.id.pjyx_layout)
    LinearLayout pjyx_layout;
    @BindView(R.id.kspqgg_layout)
    LinearLayout kspqgg_layout;
    /**
     * Set only by pjyxClick and cleared by marketCommentCallback, so the review callback runs at
     * most once per tap even though both onResume and onActivityResult can trigger it.
     */
    private boolean isJumpMarketComment;
    /**
     * Holds the fragment only through a WeakReference, so a pending sceneSave reply does not keep
     * a discarded fragment reachable, and a message that arrives after the fragment is collected
     * is dropped.
     */
    private final MyHandler myHandler = new MyHandler(this);

    @Override
    protected int getViewId() {
        return R.layout.fragment_about;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this, getFragmentView());
        gxhtsStatus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pjyx row shows only while no review is recorded and the fixed ad scene status equals
        // 1. For example, status 1 with getMarketCommented false shows the row, and status 0 hides
        // it whatever else is stored.
        boolean marketCommentShowing = !SPUtils.getInstance(getContext()).getMarketCommented() && SPUtils.getInstance(getContext()).getAdSceneFixedStatus() == 1;
        boolean fixedShowing = SPUtils.getInstance(getContext()).getJiLiFixedFreeTimeAdShow();
        pjyx_layout.setVisibility(marketCommentShowing ? View.VISIBLE : View.GONE);
        kspqgg_layout.setVisibility(fixedShowing ? View.VISIBLE : View.GONE);
        // A return from the store after pjyxClick lands here, and the callback does nothing unless
        // isJumpMarketComment was set.
        if (SPUtils.getInstance(getContext()).getAdSceneFixedStatus() == 1) {
            marketCommentCallback();
        }
    }

    @Override
    protected void shieldCloseAd() {
        pjyx_layout.setVisibility(View.GONE);
        kspqgg_layout.setVisibility(View.GONE);
    }

    @OnClick(R.id.xxsj_layout)
    public void xxsjClick() {
        AppUtils.getInstance().gongXiangQingDan(getContext());
    }

    @OnClick(R.id.sdk_layout)
    public void sdkClick() {
        AppUtils.getInstance().sdkList(getContext());
    }

    @OnClick(R.id.yszc_layout)
    public void yszcClick() {
        AppUtils.getInstance().yinSiZhengCe(getContext());
    }

    @OnClick(R.id.yhxy_layout)
    public void yhxyClick() {
        AppUtils.getInstance().yongHuXieYi(getContext());
    }

    @OnClick(R.id.gxhts_iv)
    public void gxhtsClick() {
        // Flips the stored switch, then redraws the icon by reading the new stored value back.
        SPUtils.getInstance(getContext()).setRecommendSwitch(!SPUtils.getInstance(getContext()).getRecommendSwitch());
        gxhtsStatus();
    }

    @OnClick(R.id.pjyx_layout)
    public void pjyxClick() {
        // The praise text is copied only when a non-empty one is stored, and the store jump
        // happens either way.
        if (!TextUtils.isEmpty(SPUtils.getInstance(getContext()).getMarketCommentPraise())) {
            Utils.getInstance().copy(SPUtils.getInstance(getContext()).getMarketCommentPraise(), getContext());
            MyToast.show(getContext(), "已为您复制简便评价，粘贴即可使用");
        }
        isJumpMarketComment = true;
        MarketCommentUtils.getInstance().marketComment(getActivity());
    }

    @OnClick(R.id.yjfk_layout)
    public void yjfkClick() {
        startActivity(FeedbackActivity.class);
    }

    @OnClick(R.id.gywm_layout)
    public void gywmClick() {
        startActivity(AboutActivity.class);
    }

    @OnClick(R.id.kspqgg_layout)
    public void kspqggClick() {
        IncentiveAdUtils.getInstance().incentiveAd(getActivity(), SPUtils.getInstance(getContext()).getJiLiFixedFreeTimeAdId(), SPUtils.getInstance(getContext()).getJiLiFixedFreeTimeSpaceType(), new OnIncentiveAdListener() {
            @Override
            public void onIncentiveAdClose(boolean isSuccess) {
                // Only a completed ad reports the free-time claim; a close with isSuccess false
                // sends nothing.
                if (isSuccess) {
                    HttpUtils.getInstance().freeTimeAdvert(getContext(), SPUtils.getInstance(getContext()).getJiLiFixedFreeTimeId());
                }
            }
        });
    }

    private void gxhtsStatus() {
        gxhts_iv.setImageDrawable(ContextCompat.getDrawable(getContext(), SPUtils.getInstance(getContext()).getRecommendSwitch() ? R.mipmap.icon_switch_open : R.mipmap.icon_switch_close));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void freeTimeAdEvent(FreeTimeAdEvent event) {
        // Both rows are hidden once free ad time is granted, and the toast reads the hour count
        // from preferences at that moment.
        kspqgg_layout.setVisibility(View.GONE);
        pjyx_layout.setVisibility(View.GONE);
        MyToast.show(getContext(), "增加" + SPUtils.getInstance(getContext()).getJiLiAdFreeTime() + "小时免广告");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void proxyEvent(ProxyEvent proxyEvent) {
        Intent intent = new Intent(getContext(), WebActivity.class);
        intent.putExtra("title", proxyEvent.getTitle());
        intent.putExtra("url", proxyEvent.getUrl());
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void marketCommentAdConfigEvent(MarketCommentAdConfigEvent event) {
        Log.d("about_market_comment", "market comment ad config success");
        // Relays this as a MarketCommentRemoveAdEvent and clears the stored showing flag.
        EventBus.getDefault().post(new MarketCommentRemoveAdEvent());

        SPUtils.getInstance(getContext()).setMarketCommentShowing(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("about_market_comment", "onActivityResult requestCode " + requestCode);
        // Request codes 1001 and 1002 are the only ones that can complete the review flow, and
        // only while the fixed scene status is 1.
        if ((requestCode == 1001 || requestCode == 1002) && SPUtils.getInstance(getContext()).getAdSceneFixedStatus() == 1) {
            marketCommentCallback();
        }
    }

    private void marketCommentCallback() {
        // The flag is cleared first, so a second trigger for the same tap exits early.
        if (isJumpMarketComment) {
            isJumpMarketComment = false;
            String lowerCase = Build.BRAND.toLowerCase(Locale.ROOT);
            Log.d("about_market_comment", "lowerCase " + lowerCase);
            // For these four brand strings, the stored getMarketCommentTime result decides the
            // reward: a matching brand with a false result only shows a not-yet-reviewed toast.
            // Every other brand goes straight to sceneSave.
            if (lowerCase.equals("xiaomi") || lowerCase.equals("redmi") || lowerCase.equals("huawei") || lowerCase.equals("honor")) {
                Log.d("about_market_comment", "time " + SPUtils.getInstance(getContext()).getMarketCommentTime());
                if (SPUtils.getInstance(getContext()).getMarketCommentTime()) {
                    MyToast.show(getContext(), "领取成功，已为您去除广告" + SPUtils.getInstance(getContext()).getMarketCommentBenefit() + "小时");
                    sceneSave();
                } else {
                    MyToast.show(getContext(), "还没有给好评哦");
                }
            } else {
                sceneSave();
            }
        }
    }

    private void sceneSave() {
        // Each branch below reports through myHandler instead of touching views, so view updates
        // run on the handler's looper.
        HttpUtils.getInstance().sceneSave(getContext(), SPUtils.getInstance(getContext()).getAdSceneFixedId(), new OnHttpListener() {
            @Override
            public void onSuccess(String result) {
                BaseResult result1 = GsonUtil.stringToObject(result, BaseResult.class);
                if (result1 != null) {
                    // Code 0 means success: the review is recorded, ad config is requested again,
                    // and message 1 hides the rows. Any other code forwards the server's message
                    // text as message 0.
                    if (result1.getCode() == 0) {
                        SPUtils.getInstance(getContext()).setMarketCommented(true);
                        // 成功需要所有广告配置
                        HttpUtils.getInstance().adConfig(getContext());
                        myHandler.obtainMessage(1).sendToTarget();
                    } else {
                        Message message = myHandler.obtainMessage(0);
                        message.obj = result1.getMsg();
                        message.sendToTarget();
                    }
                } else {
                    // A body that cannot be parsed yields null, which is reported with a fixed
                    // error text.
                    Message message = myHandler.obtainMessage(0);
                    message.obj = "服务器错误";
                    message.sendToTarget();
                }
            }

            @Override
            public void onError(Throwable error) {
                Message message = myHandler.obtainMessage(0);
                message.obj = error.toString();
                message.sendToTarget();
            }
        });
    }

    private void sceneSaveSuccess() {
        // Runs after a successful sceneSave and hides both rows in the same way freeTimeAdEvent
        // does.
        BaseApp.app.finishAdActivity();
        kspqgg_layout.setVisibility(View.GONE);
        pjyx_layout.setVisibility(View.GONE);
    }

    private void sceneSaveError(String message) {
        MyToast.show(getContext(), message);
    }

    private static class MyHandler extends Handler {
        private final WeakReference<AboutFragment> weakReference;

        MyHandler(AboutFragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            AboutFragment fragment = weakReference.get();
            if (fragment == null) {
                return;
            }
            // what 0 carries an error string in obj, what 1 carries nothing, and other codes are
            // ignored.
            if (msg.what == 0) {
                fragment.sceneSaveError((String) msg.obj);
            } else if (msg.what == 1) {
                fragment.sceneSaveSuccess();
            }
        }
    }
}
