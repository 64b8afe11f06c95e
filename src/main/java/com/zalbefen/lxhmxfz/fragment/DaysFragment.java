/*
 * Shows agenda types as a horizontal selectable bar, the agendas of the selected type as a
 * vertical list, and a top card summarising the first agenda. refreshTypes picks the selected type
 * from the stored selection id and sets selectedTypeId. refreshAgendas then uses that value as its
 * query key, so the two run in that order on view setup, on resume and when the type dialog
 * closes. Taps on the bar arrive through onDaysTypeSelected, which changes selectedTypeId in
 * memory and reloads the list. Tapping an agenda opens its detail screen by id.
 */
package com.zalbefen.lxhmxfz.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.leon.base.base.BaseFragment;
import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.activity.AddAgendaActivity;
import com.zalbefen.lxhmxfz.activity.AgendaDetailActivity;
import com.zalbefen.lxhmxfz.adapter.AgendaAdapter;
import com.zalbefen.lxhmxfz.adapter.AgendaTypeFragmentAdapter;
import com.zalbefen.lxhmxfz.dialog.AgendaTypeDialog;
import com.zalbefen.lxhmxfz.listener.OnDaysTypeFragmentListener;
import com.zalbefen.lxhmxfz.model.Agenda;
import com.zalbefen.lxhmxfz.model.AgendaType;
import com.zalbefen.lxhmxfz.utils.AgendaUtils;
import com.zalbefen.lxhmxfz.utils.WatchDBUtils;
import com.zalbefen.lxhmxfz.utils.WatchSPUtils;

import java.util.List;

public class DaysFragment extends BaseFragment implements OnDaysTypeFragmentListener {

    @BindView(R.id.type_rv)
    RecyclerView typeRv;
    @BindView(R.id.days_rv)
    RecyclerView daysRv;
    @BindView(R.id.top_title_tv)
    TextView topTitleTv;
    @BindView(R.id.top_count_tv)
    TextView topCountTv;
    @BindView(R.id.top_subtitle_tv)
    TextView topSubtitleTv;

    /**
     * Handed to the type adapter through setList; selection flags are set on these items directly.
     */
    private List<AgendaType> typeList;
    private AgendaTypeFragmentAdapter typeAdapter;
    private AgendaAdapter agendaAdapter;
    /**
     * Type value passed to agendaListByType. It stays 1 until a non-empty type list is loaded, and
     * keeps its last value if a later load returns none.
     */
    private int selectedTypeId = 1;
    private AgendaTypeDialog agendaTypeDialog;

    @Override
    protected void initDialogs() {
        agendaTypeDialog = new AgendaTypeDialog(getContext());
        // Closing the dialog reloads types first and then agendas, so the bar and list match
        // whatever the dialog left in the store.
        agendaTypeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                refreshTypes();
                refreshAgendas();
            }
        });
    }

    @Override
    protected void initViews() {
        // Binding must come first; every view field below is null until it runs.
        ButterKnife.bind(this, getFragmentView());

        LinearLayoutManager typeManager = new LinearLayoutManager(getContext());
        typeManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        typeRv.setLayoutManager(typeManager);
        typeAdapter = new AgendaTypeFragmentAdapter(this);
        typeRv.setAdapter(typeAdapter);

        daysRv.setLayoutManager(new LinearLayoutManager(getContext()));
        agendaAdapter = new AgendaAdapter();
        agendaAdapter.setOnAgendaClickListener(new AgendaAdapter.OnAgendaClickListener() {
            @Override
            public void onAgendaClick(Agenda agenda) {
                // Guards against a click that arrives after the fragment has detached, when
                // getContext() returns null.
                if (getContext() == null || agenda == null) {
                    return;
                }
                Intent intent = new Intent(getContext(), AgendaDetailActivity.class);
                // Only the id travels; the detail screen receives it under the "agenda_id" key.
                intent.putExtra("agenda_id", agenda.getId());
                startActivityIntent(intent);
            }
        });
        daysRv.setAdapter(agendaAdapter);

        refreshTypes();
        refreshAgendas();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here shows data that changed while another screen was on top.
        refreshTypes();
        refreshAgendas();
    }

    private void refreshTypes() {
        typeList = WatchDBUtils.getInstance().agendaTypeList();
        long savedSelectedTypeId = WatchSPUtils.getInstance().getAgendaTypeSelectedId();
        // With a null or empty list, nothing is selected, the adapter keeps its old items and
        // selectedTypeId is left as it was.
        if (typeList != null && !typeList.isEmpty()) {
            int defaultSelect = 0;
            // Scans for the item whose id equals the saved id, clearing the flag of each item it
            // passes. With no match, defaultSelect stays 0 and the first type is chosen. Example:
            // saved id 5 with ids [3, 5, 7] stops the scan at index 1.
            for (int index = 0; index < typeList.size(); index++) {
                typeList.get(index).setSelected(false);
                if (typeList.get(index).getId() == savedSelectedTypeId) {
                    defaultSelect = index;
                    break;
                }
            }
            typeList.get(defaultSelect).setSelected(true);
            // Matching used getId, but the query key taken here is the item's getType value.
            selectedTypeId = typeList.get(defaultSelect).getType();
            typeAdapter.setList(typeList);
        }
    }

    private void refreshAgendas() {
        List<Agenda> agendaList = WatchDBUtils.getInstance().agendaListByType(selectedTypeId);
        // The adapter and the top card receive the same list, so the card describes the first row
        // shown.
        agendaAdapter.setList(agendaList);
        updateTopCard(agendaList);
    }

    private void updateTopCard(List<Agenda> agendaList) {
        // A null or empty result shows fixed placeholder title and start text with a count of "0".
        if (agendaList == null || agendaList.isEmpty()) {
            topTitleTv.setText("在一起");
            topCountTv.setText("0");
            topSubtitleTv.setText("起始日：2023/02/14");
            return;
        }
        Agenda agenda = agendaList.get(0);
        topTitleTv.setText(agenda.getTitle());
        // The signed result of getDayDiff is reduced to a magnitude label by formatDayCount.
        topCountTv.setText(formatDayCount(AgendaUtils.getDayDiff(agenda.getTargetTime())));
        topSubtitleTv.setText("起始日：" + agenda.getDateText());
    }

    private String formatDayCount(int day) {
        // The sign is dropped, so 3 days ahead and 3 days past both give "3" plus a unit suffix;
        // exactly 0 gets a separate fixed label.
        int absoluteDay = Math.abs(day);
        if (absoluteDay == 0) {
            return "今天";
        }
        return absoluteDay + "天";
    }

    @OnClick(R.id.days_add_iv)
    public void daysAddClick() {
        // Adding is done in its own activity; the new agenda appears here through the onResume
        // reload.
        startActivity(AddAgendaActivity.class);
    }

    @OnClick(R.id.days_type_iv)
    public void daysTypeClick() {
        agendaTypeDialog.show();
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_days;
    }

    @Override
    public void onDaysTypeSelected(int position) {
        // Rejects positions outside the current list, including calls made before refreshTypes has
        // loaded one.
        if (typeList == null || position < 0 || position >= typeList.size()) {
            return;
        }
        // All flags are cleared so exactly one item ends up selected.
        for (AgendaType item : typeList) {
            item.setSelected(false);
        }
        typeList.get(position).setSelected(true);
        // The choice is held only in selectedTypeId and the item flags. This method writes nothing
        // to WatchSPUtils, which refreshTypes reads on the next reload.
        selectedTypeId = typeList.get(position).getType();
        typeAdapter.setList(typeList);
        refreshAgendas();
    }
}
