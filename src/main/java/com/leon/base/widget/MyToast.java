/*
 * Shows a short toast whose default view is replaced by an inflated custom layout carrying the
 * message.
 */
package com.leon.base.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.leon.base.R;

public class MyToast {

    public static void show(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        // Inflated without a parent because the toast owns the view; the text set on toast_tv is
        // what the user sees.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_my_toast, null);
        ((TextView) view.findViewById(R.id.toast_tv)).setText(msg);
        toast.setView(view);
        toast.show();
    }
}
