/*
 * Shows the stored agenda types as a three-column grid and lets the user pick, delete or add one.
 * init and onDaysTypeAdd(boolean) both load the types from WatchDBUtils, append an extra "+ 新增"
 * entry with id 9999, and mark the entry whose id matches the id saved in WatchSPUtils. The
 * adapter reports taps through onDaysTypeSelected, onDaysTypeAdd and onDaysTypeDelete, which
 * update the database or preferences, the shared list and the grid. Adding goes through a second
 * dialog, which calls back into onDaysTypeAdd(boolean).
 */
package com.zalbefen.lxhmxfz.dialog;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.leon.base.base.BaseCenterDialog;
import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.adapter.AgendaTypeDialogAdapter;
import com.zalbefen.lxhmxfz.listener.OnAgendaTypeAddListener;
import com.zalbefen.lxhmxfz.listener.OnAgendaTypeDialogAdapterListener;
import com.zalbefen.lxhmxfz.model.AgendaType;
import com.zalbefen.lxhmxfz.utils.GridSpacingItemDecoration;
import com.zalbefen.lxhmxfz.utils.WatchDBUtils;
import com.zalbefen.lxhmxfz.utils.WatchSPUtils;

import java.util.List;

public class AgendaTypeDialog extends BaseCenterDialog implements OnAgendaTypeDialogAdapterListener, OnAgendaTypeAddListener {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    private AgendaTypeDialogAdapter adapter;
    /**
     * Positions reported by the adapter are indexes into this list, so it must be the same list
     * last passed to adapter.setList.
     */
    private List<AgendaType> list;
    private AgendaTypeAddDialog agendaTypeAddDialog;

    public AgendaTypeDialog(Context context) {
        super(context);
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_agenda_type;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recycler_view.setLayoutManager(layoutManager);
        int spacingInPixels = dp2px(14);
        // The span count of 3 matches the grid's three columns, and the spacing is 14 dp converted
        // to pixels.
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(3, spacingInPixels, true);
        recycler_view.addItemDecoration(gridSpacingItemDecoration);
        adapter = new AgendaTypeDialogAdapter(this);
        recycler_view.setAdapter(adapter);
        list = WatchDBUtils.getInstance().agendaTypeList();
        // Appended after the database rows, so it is always the last entry shown.
        list.add(new AgendaType("+ 新增", 9999));
        long agendaTypeSelectedId = WatchSPUtils.getInstance().getAgendaTypeSelectedId();
        // Falls back to the first entry when no id matches. With an empty database, that first
        // entry is the appended one.
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == agendaTypeSelectedId) {
                index = i;
                break;
            }
        }
        list.get(index).setSelected(true);
        adapter.setList(list);
        // This dialog is passed as the add listener, so a finished add comes back through
        // onDaysTypeAdd(boolean).
        agendaTypeAddDialog = new AgendaTypeAddDialog(getContext(), this);
    }

    @Override
    public void onDaysTypeSelected(int position) {
        // The id is saved before the flags change, so the next init or reload selects this entry
        // as well.
        WatchSPUtils.getInstance().setAgendaTypeSelectedId(list.get(position).getId());
        // All flags are cleared first so that exactly one entry ends up marked.
        for (AgendaType agendaType : list) {
            agendaType.setSelected(false);
        }
        list.get(position).setSelected(true);
        adapter.setList(list);
        dismiss();
    }

    @Override
    public void onDaysTypeAdd() {
        agendaTypeAddDialog.show();
    }

    @Override
    public void onDaysTypeDelete(int position) {
        // The database row is deleted before the entry is removed from the list. The saved
        // selected id is left unchanged, so if the deleted type was selected, the next load falls
        // back to the first entry.
        WatchDBUtils.getInstance().deleteAgendaType(list.get(position));
        list.remove(position);
        adapter.setList(list);
        dismiss();
    }

    @Override
    public void onDaysTypeAdd(boolean result) {
        // Replaces the list with a fresh load, so the order of entries and the newly added type
        // come from the database and not from the old list.
        list = WatchDBUtils.getInstance().agendaTypeList();
        list.add(new AgendaType("+ 新增", 9999));
        long agendaTypeSelectedId = WatchSPUtils.getInstance().getAgendaTypeSelectedId();
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == agendaTypeSelectedId) {
                index = i;
                break;
            }
        }
        list.get(index).setSelected(true);
        adapter.setList(list);
    }

    /**
     * Rounds to the nearest pixel. At density 2.0, 14 dp gives 14 * 2.0 + 0.5 = 28.5, cast to 28.
     * At density 3.0 it gives 42.5, cast to 42.
     */
    private int dp2px(int dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
