/*
 * Bottom-sheet picker with a single wheel of five fixed repeat options, starting at the first.
 * Confirm reads the wheel's selected index, maps it to a repeat type code and passes the code and
 * label to the listener given at construction, then dismisses. Cancel only dismisses.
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
import com.weigan.loopview.OnItemSelectedListener;

import java.util.Arrays;
import java.util.List;

public class AgendaRepeatDialog extends BaseBottomDialog {

    @BindView(R.id.repeat_loop_view)
    LoopView repeat_loop_view;

    private final OnRepeatSelectListener listener;

    /**
     * Order matters: an entry's position in this list is the repeat type code reported on confirm,
     * from 0 for the first entry to 4 for the last.
     */
    private final List<String> repeatList = Arrays.asList("不重复", "日重复", "周重复", "月重复", "年重复");

    public AgendaRepeatDialog(Context context, OnRepeatSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_agenda_repeat;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);

        repeat_loop_view.setCenterTextColor(Color.parseColor("#101010"));
        repeat_loop_view.setOuterTextColor(Color.parseColor("#99101010"));
        repeat_loop_view.setDividerColor(Color.parseColor("#00000000"));

        repeat_loop_view.setItems(repeatList);

        repeat_loop_view.setInitPosition(0);

        // The selection is read from the wheel only on confirm, so item events need no handling
        // here.
        repeat_loop_view.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // NOOP
            }
        });
    }

    @OnClick(R.id.cancel_btn)
    public void cancelClick() {
        dismiss();
    }

    @OnClick(R.id.confirm_btn)
    public void confirmClick() {
        if (listener != null) {
            int index = repeat_loop_view.getSelectedItem();
            int repeatType;
            // Indices 1 to 4 map to the same codes and any other index maps to 0, the first
            // option's code.
            switch (index) {
                case 1:
                    repeatType = 1;
                    break;
                case 2:
                    repeatType = 2;
                    break;
                case 3:
                    repeatType = 3;
                    break;
                case 4:
                    repeatType = 4;
                    break;
                default:
                    repeatType = 0;
                    break;
            }
            // The label is taken from the list at the wheel index, which for indices 0 to 4 is the
            // entry matching repeatType.
            listener.onRepeatSelected(repeatType, repeatList.get(index));
        }
        dismiss();
    }

    public interface OnRepeatSelectListener {
        void onRepeatSelected(int repeatType, String repeatName);
    }
}
