/*
 * Bottom-sheet time picker with an hour wheel and a minute wheel, both starting at 00. init fills
 * zero-padded lists and styles the wheels. Confirm reads the selected indices, which equal the
 * hour and minute values, builds an HH:mm text and passes all three to the listener, then
 * dismisses.
 */
package com.zalbefen.lxhmxfz.dialog;

import android.content.Context;
import android.graphics.Color;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.leon.base.base.BaseBottomDialog;
import com.zalbefen.lxhmxfz.R;
import com.weigan.loopview.LoopView;

import java.util.ArrayList;
import java.util.List;

public class AgendaTimeDialog extends BaseBottomDialog {

    @BindView(R.id.hour_loop_view)
    LoopView hourLoopView;

    @BindView(R.id.minute_loop_view)
    LoopView minuteLoopView;

    private final List<String> hourList = new ArrayList<>();
    private final List<String> minuteList = new ArrayList<>();

    private final OnTimeSelectListener listener;

    public AgendaTimeDialog(Context context, OnTimeSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_agenda_time;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);

        // Each entry's index equals its value: entry 7 is "07" and entry 23 is "23".
        for (int i = 0; i < 24; i++) {
            hourList.add(i < 10 ? "0" + i : String.valueOf(i));
        }
        for (int i = 0; i < 60; i++) {
            minuteList.add(i < 10 ? "0" + i : String.valueOf(i));
        }

        style(hourLoopView);
        style(minuteLoopView);

        hourLoopView.setItems(hourList);
        minuteLoopView.setItems(minuteList);

        hourLoopView.setInitPosition(0);
        minuteLoopView.setInitPosition(0);
    }

    /**
     * Same colours as the other pickers: dark centre text, the same colour at partial alpha for
     * outer items, and a transparent divider.
     */
    private void style(LoopView v) {
        v.setCenterTextColor(Color.parseColor("#101010"));
        v.setOuterTextColor(Color.parseColor("#99101010"));
        v.setDividerColor(Color.parseColor("#00000000"));
    }


    @OnClick(R.id.cancel_btn)
    public void cancelClick() {
        dismiss();
    }

    @OnClick(R.id.confirm_btn)
    public void confirmClick() {
        if (listener != null) {
            // The indices are used directly as hour and minute; for example, 9 and 5 give the text
            // "09:05".
            int h = hourLoopView.getSelectedItem();
            int m = minuteLoopView.getSelectedItem();
            String text = hourList.get(h) + ":" + minuteList.get(m);
            listener.onTimeSelected(h, m, text);
        }
        dismiss();
    }

    public interface OnTimeSelectListener {
        void onTimeSelected(int hour, int minute, String displayText);
    }
}
