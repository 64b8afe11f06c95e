/*
 * Opens the server's legal and third-party documents by posting a ProxyEvent. Each event carries a
 * title and a full URL built from the stored base URL plus a fixed relative path. Nothing is
 * displayed here; a ProxyEvent subscriber must show the page. One lazily created instance is
 * shared.
 */
package com.leon.base.utils;

import android.content.Context;

import com.leon.base.event.ProxyEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The four document pages on the server; each asks the screen on show (ProxyEvent) to open it.
 */
public class AppUtils {
    private static AppUtils instance;

    public static synchronized AppUtils getInstance() {
        if (instance == null) {
            instance = new AppUtils();
        }
        return instance;
    }

    public void gongXiangQingDan(Context context) {
        open(context, "第三方信息共享清单", "doc/gongxiangqingdan.html");
    }

    public void sdkList(Context context) {
        open(context, "第三方SDK列表", "doc/sdk.html");
    }

    public void yinSiZhengCe(Context context) {
        open(context, "隐私政策", "doc/yinsizhengce.html");
    }

    public void yongHuXieYi(Context context) {
        open(context, "用户协议", "doc/yonghuxieyi.html");
    }

    private void open(Context context, String title, String path) {
        // Plain concatenation, so the base URL must end with a slash; for example, a base ending
        // in "/api/" gives ".../api/doc/sdk.html".
        EventBus.getDefault().post(new ProxyEvent(title, SPUtils.getInstance(context).getBaseUrl() + path));
    }
}
