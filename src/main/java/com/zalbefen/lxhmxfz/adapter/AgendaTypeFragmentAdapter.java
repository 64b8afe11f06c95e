/*
 * Shows AgendaType names as chips for a fragment, choosing one of two backgrounds from each item's
 * isSelected flag. A tap only reports the row's position to the OnDaysTypeFragmentListener given
 * at construction. The adapter changes no state itself, so the listener must update the selection
 * flags and call setList or notify before the highlight moves.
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
import com.zalbefen.lxhmxfz.listener.OnDaysTypeFragmentListener;
import com.zalbefen.lxhmxfz.model.AgendaType;

import java.util.List;

public class AgendaTypeFragmentAdapter extends RecyclerView.Adapter<AgendaTypeFragmentAdapter.ViewHolder> {

    /**
     * This holds the caller's list by reference, and it is null until setList runs, which makes
     * getItemCount return 0.
     */
    private List<AgendaType> list;

    // 点击事件监听器
    private OnDaysTypeFragmentListener onDaysTypeFragmentListener;

    public AgendaTypeFragmentAdapter(OnDaysTypeFragmentListener onDaysTypeFragmentListener) {
        this.onDaysTypeFragmentListener = onDaysTypeFragmentListener;
    }

    public void setList(List<AgendaType> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root, the row's XML layout parameters are dropped and the layout manager's
        // defaults are used.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_agenda_frg_type, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.name_tv.setText(list.get(position).getName());
        holder.name_tv.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), list.get(position).isSelected() ? R.drawable.shape_days_frg_type_selected : R.drawable.shape_days_frg_type_unselect));

        // 点击日程类型的回调
        holder.name_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDaysTypeFragmentListener != null) {
                    // The position passed is the one bound to this row, and the listener may be
                    // null, in which case the tap does nothing.
                    onDaysTypeFragmentListener.onDaysTypeSelected(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView name_tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            name_tv = itemView.findViewById(R.id.name_tv);
        }
    }
}
