/*
 * Shows a list of agendas in a RecyclerView, one row each with the title, the type name with the
 * start date text, and a day count taken from AgendaUtils.getDayDiff on the target time. Callers
 * load rows through setList, which copies the entries into the adapter's own list and redraws
 * every row. Tapping a row passes that row's Agenda to the listener set with
 * setOnAgendaClickListener. Rows flagged by isTop get a highlight color on the side bar and on the
 * day count.
 */
package com.zalbefen.lxhmxfz.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.model.Agenda;
import com.zalbefen.lxhmxfz.utils.AgendaUtils;

import java.util.ArrayList;
import java.util.List;

public class AgendaAdapter extends RecyclerView.Adapter<AgendaAdapter.ViewHolder> {

    /**
     * The adapter owns this list and copies callers' entries into it, so later changes to a
     * caller's list don't show until setList is called again.
     */
    private final List<Agenda> list = new ArrayList<>();
    private OnAgendaClickListener onAgendaClickListener;

    // 点击事件回调
    public void setOnAgendaClickListener(OnAgendaClickListener onAgendaClickListener) {
        this.onAgendaClickListener = onAgendaClickListener;
    }

    // 传入日程列表，Adapter 只负责显示
    public void setList(List<Agenda> agendaList) {
        // The list is cleared before the null check, so passing null empties the display instead
        // of failing.
        list.clear();
        if (agendaList != null) {
            list.addAll(agendaList);
        }
        notifyDataSetChanged();
    }

    // 获取列表中的第一条日程，列表为空时返回 null
    public Agenda getFirstItem() {
        return list.isEmpty() ? null : list.get(0);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the row's XML layout
        // parameters, and RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_agenda, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Agenda agenda = list.get(position);

        holder.titleTv.setText(agenda.getTitle());
        holder.subtitleTv.setText(agenda.getTypeName() + " · 起始日：" + agenda.getDateText());
        // formatDayCount drops the sign of the difference, so a date three days past and one three
        // days ahead both show as 3天.
        holder.countTv.setText(formatDayCount(AgendaUtils.getDayDiff(agenda.getTargetTime())));

        int topColor = ContextCompat.getColor(holder.itemView.getContext(), R.color.color_181175);
        int normalColor = ContextCompat.getColor(holder.itemView.getContext(), R.color.color_b1b1b1);

        holder.leftBarView.setBackgroundColor(agenda.isTop() ? topColor : normalColor);
        // Pinned rows use the same color for the bar and the count, while other rows use a grey
        // bar with darker count text.
        holder.countTv.setTextColor(agenda.isTop() ? topColor : ContextCompat.getColor(holder.itemView.getContext(), R.color.color_101010));

        // The lambda captures this row's Agenda object rather than its position. The listener is
        // looked up only at click time, so one set after binding still receives the click.
        holder.itemView.setOnClickListener(view -> {
            if (onAgendaClickListener != null) {
                onAgendaClickListener.onAgendaClick(agenda);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The result is the absolute day count plus 天, or 今天 for zero. For example, -5 gives 5天 and 0
     * gives 今天.
     */
    private String formatDayCount(int dayCount) {
        int number = Math.abs(dayCount);

        if (number == 0) {
            return "今天";
        }

        return number + "天";
    }

    public interface OnAgendaClickListener {
        void onAgendaClick(Agenda agenda);
    }

    /**
     * Looks up the four child views once per inflated row, so binding doesn't search the view tree
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        View leftBarView;
        TextView titleTv;
        TextView subtitleTv;
        TextView countTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            leftBarView = itemView.findViewById(R.id.left_bar_view);
            titleTv = itemView.findViewById(R.id.title_tv);
            subtitleTv = itemView.findViewById(R.id.subtitle_tv);
            countTv = itemView.findViewById(R.id.count_tv);
        }
    }
}
