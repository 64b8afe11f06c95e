/*
 * Shows AgendaType names as selectable chips in a dialog and forwards taps to the listener passed
 * to the constructor. A row whose type is 9999 works as an add entry and calls onDaysTypeAdd. Any
 * other row calls onDaysTypeSelected with its position. A delete icon, hidden for types 1 and
 * 9999, calls onDaysTypeDelete. The adapter never changes selection or list contents itself, so
 * the listener has to update the list and call setList or notify for changes to appear.
 */
package com.zalbefen.lxhmxfz.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.listener.OnAgendaTypeDialogAdapterListener;
import com.zalbefen.lxhmxfz.model.AgendaType;

import java.util.List;

public class AgendaTypeDialogAdapter extends RecyclerView.Adapter<AgendaTypeDialogAdapter.ViewHolder> {

    /**
     * This is the caller's list itself, not a copy. It stays null until setList is called, and
     * getItemCount reports 0 in that case.
     */
    private List<AgendaType> list;

    // 点击事件监听器
    private OnAgendaTypeDialogAdapterListener onAgendaTypeDialogAdapterListener;

    public AgendaTypeDialogAdapter(OnAgendaTypeDialogAdapterListener onAgendaTypeDialogAdapterListener) {
        this.onAgendaTypeDialogAdapterListener = onAgendaTypeDialogAdapterListener;
    }

    public void setList(List<AgendaType> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root, the layout parameters on the root of item_agenda_type are not applied,
        // and the layout manager supplies default ones.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_agenda_type, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        Log.d("days_type_adapter", "name " + list.get(position).getName() + " , type " + list.get(position).getType());
        holder.name_tv.setText(list.get(position).getName());

        // INVISIBLE rather than GONE keeps the icon's space, so chips without a delete icon line
        // up with the others.
        if (list.get(position).getType() == 1 || list.get(position).getType() == 9999) {
            holder.delete_iv.setVisibility(View.INVISIBLE);
        } else {
            holder.delete_iv.setVisibility(View.VISIBLE);
        }
        // The isSelected flag picks both the text color and the chip background, white text on the
        // selected shape or color_181175 on the unselected one.
        holder.name_tv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), list.get(position).isSelected() ? R.color.white : R.color.color_181175));
        holder.name_tv.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), list.get(position).isSelected() ? R.drawable.shape_days_type_selected : R.drawable.shape_days_type_unselect));

        // 点击日程类型名称的回调
        holder.name_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 判断是否为 添加按钮
                if (list.get(position).getType() == 9999) {
                    if (onAgendaTypeDialogAdapterListener != null) {
                        onAgendaTypeDialogAdapterListener.onDaysTypeAdd();
                    }
                } else {
                    if (onAgendaTypeDialogAdapterListener != null) {
                        // The position was captured when the row was bound, so after an insert or
                        // removal the list must be redrawn before it matches the data again.
                        onAgendaTypeDialogAdapterListener.onDaysTypeSelected(position);
                    }
                }
            }
        });

        // 点击删除的回调
        holder.delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onAgendaTypeDialogAdapterListener != null) {
                    // Only the position is reported. Removing the item and refreshing the adapter
                    // are left to the listener.
                    onAgendaTypeDialogAdapterListener.onDaysTypeDelete(position);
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
        ImageView delete_iv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name_tv = itemView.findViewById(R.id.name_tv);
            delete_iv = itemView.findViewById(R.id.delete_iv);
        }
    }
}
