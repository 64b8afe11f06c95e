/*
 * Shows the installed version name read from the package manager and closes on the back button.
 */
package com.zalbefen.lxhmxfz.activity;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.leon.base.base.BaseActivity;
import com.zalbefen.lxhmxfz.R;

/**
 * About us: the app's name and version, and back.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected int getViewId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // On NameNotFoundException the version label keeps whatever text the layout gives it.
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.about_version_tv)).setText("版本 " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
