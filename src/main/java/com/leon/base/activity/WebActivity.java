/*
 * Shows one web page inside the app, titled from the intent's "title" extra and loaded from its
 * "url" extra. The toolbar back icon and the system back key both go through onBackPressed, which
 * steps back through the page history before closing the screen.
 */
package com.leon.base.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.leon.base.R;
import com.leon.base.base.BaseActivity;

/**
 * Shows the page of the "url" extra under the "title" extra; back goes back in the page history first.
 */
public class WebActivity extends BaseActivity {
    private WebView web_view;

    @Override
    protected int getViewId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.title_tv)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        web_view = findViewById(R.id.web_view);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        web_view.setWebViewClient(new WebViewClient());
        web_view.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (web_view.canGoBack()) {
            web_view.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
