/*
 * Bottom dialog with a scrolling wheel of agenda type names loaded from WatchDBUtils. typeList and
 * displayList are filled together, so a wheel position is also an index into typeList. On confirm,
 * the matching AgendaType goes to the listener set with setOnAgendaTypeSelectListener. Both
 * buttons close the dialog.
 */
package com.zalbefen.lxhmxfz.dialog;

import android.content.Context;
import android.graphics.Color;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.leon.base.base.BaseBottomDialog;
import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.model.AgendaType;
import com.zalbefen.lxhmxfz.utils.WatchDBUtils;
import com.weigan.loopview.LoopView;

import java.util.ArrayList;
import java.util.List;

public class AgendaTypeSelectDialog extends BaseBottomDialog {
    @BindView(R.id.type_loop_view)
    LoopView typeLoopView;
    /**
     * Kept index-aligned with displayList: entry i here has the name shown at wheel position i.
     */
    private final List<AgendaType> typeList = new ArrayList<>();
    private final List<String> displayList = new ArrayList<>();
    private OnAgendaTypeSelectListener onAgendaTypeSelectListener;

    public AgendaTypeSelectDialog(Context context) {
        super(context);
    }

    public void setOnAgendaTypeSelectListener(OnAgendaTypeSelectListener onAgendaTypeSelectListener) {
        this.onAgendaTypeSelectListener = onAgendaTypeSelectListener;
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_agenda_type_select;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        typeLoopView.setCenterTextColor(Color.parseColor("#101010"));
        // Side items use the same colour at alpha 0x99, about 60% opacity, and the divider is
        // fully transparent.
        typeLoopView.setOuterTextColor(Color.parseColor("#99101010"));
        typeLoopView.setDividerColor(Color.parseColor("#00000000"));
        // The lists must be filled before setItems hands displayList to the wheel.
        refreshData();
        typeLoopView.setItems(displayList);
        typeLoopView.setInitPosition(0);
    }

    private void refreshData() {
        // Both lists are cleared before refilling, so repeated calls do not duplicate entries or
        // break their alignment.
        typeList.clear();
        typeList.addAll(WatchDBUtils.getInstance().agendaTypeList());
        displayList.clear();
        for (AgendaType agendaType : typeList) {
            displayList.add(agendaType.getName());
        }
    }

    @OnClick(R.id.cancel_btn)
    public void cancelClick() {
        dismiss();
    }

    @OnClick(R.id.confirm_btn)
    public void confirmClick() {
        int currentItem = typeLoopView.getSelectedItem();
        // Guards against an empty list or a position outside it. In that case, or with no
        // listener, the dialog still closes without a callback.
        if (0 <= currentItem && currentItem < typeList.size()) {
            if (null != onAgendaTypeSelectListener) {
                onAgendaTypeSelectListener.onSelected(typeList.get(currentItem));
            }
        }
        dismiss();
    }

    public interface OnAgendaTypeSelectListener {
        void onSelected(AgendaType agendaType);
    }
}
