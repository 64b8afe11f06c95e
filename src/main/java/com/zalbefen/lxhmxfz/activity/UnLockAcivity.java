/*
 * Turns a tap on a locked background or music item into an unlock attempt by rewarded ad or VIP
 * purchase. onCreate reads the item's type and position from the launch intent and builds a dialog
 * whose callbacks route to close, ad or payment, then shows it. No content view is set, so the
 * dialog is all the user sees. type and position are only passed through to the reward event and
 * are not interpreted here. Every path, including cancelling the dialog, ends in finish().
 */
package com.zalbefen.lxhmxfz.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.leon.base.ad.IncentiveAdUtils;
import com.leon.base.listener.OnIncentiveAdListener;
import com.leon.base.pay.VipPayUtils;
import com.leon.base.utils.SPUtils;
import com.leon.base.widget.MyToast;
import com.zalbefen.lxhmxfz.dialog.UnLockDialog;
import com.zalbefen.lxhmxfz.event.UnLockAdRewardEvent;
import com.zalbefen.lxhmxfz.listener.OnUnLockListener;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows UnLockDialog for the locked item at "position" of list "type" (1 background, 2 music).
 * A rewarded ad watched to the end posts UnLockAdRewardEvent; a paid VIP purchase makes the user
 * VIP. Every choice ends this screen.
 */
public class UnLockAcivity extends AppCompatActivity {
    /**
     * List selector passed through unchanged into UnLockAdRewardEvent; it is 0 when the launcher
     * sent no "type" extra.
     */
    private int type;
    /**
     * Index into that list, also 0 when the extra is missing.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", 0);
        position = getIntent().getIntExtra("position", 0);

        UnLockDialog unLockDialog = new UnLockDialog(this, new OnUnLockListener() {
            @Override
            public void onClose() {
                finish();
            }

            @Override
            public void onAd() {
                // The ad id and space type are read from stored SPUtils values at tap time, so
                // whatever was last saved there is what gets requested.
                SPUtils sp = SPUtils.getInstance(UnLockAcivity.this);
                IncentiveAdUtils.getInstance().incentiveAd(UnLockAcivity.this, sp.getChangeSkinAdId(), sp.getChangeSkinAdSpaceType(), new OnIncentiveAdListener() {
                    @Override
                    public void onIncentiveAdClose(boolean isSuccess) {
                        // isSuccess is false when the ad closed without granting the reward; in
                        // that case nothing is unlocked and only the toast appears.
                        if (isSuccess) {
                            // No item is changed here; whichever subscriber receives the event
                            // must use type and position to find and unlock the item.
                            EventBus.getDefault().post(new UnLockAdRewardEvent(type, position));
                        } else {
                            MyToast.show(UnLockAcivity.this, "广告未看完，未能解锁");
                        }
                        // Runs after the post on both outcomes, so the event is already sent
                        // before this screen closes.
                        finish();
                    }
                });
            }

            @Override
            public void onVip() {
                VipPayUtils.getInstance().pay(UnLockAcivity.this, new VipPayUtils.OnVipPayListener() {
                    @Override
                    public void onPayResult(boolean paid) {
                        if (paid) {
                            // Persisting VIP makes the adapters' locked() checks return false for
                            // every item the next time they rebind, for example through
                            // vipUpdate().
                            SPUtils.getInstance(UnLockAcivity.this).setVip(true);
                        } else {
                            MyToast.show(UnLockAcivity.this, "未开通会员");
                        }
                        finish();
                    }
                });
            }
        });
        // Back closes the dialog and this screen together.
        unLockDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                finish();
            }
        });
        // The dialog is the only UI; closing it by any path finishes the activity.
        unLockDialog.show();
    }
}
