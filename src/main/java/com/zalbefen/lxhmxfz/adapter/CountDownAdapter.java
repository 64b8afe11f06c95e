/*
 * Lists countdown presets as time text above a name and highlights the selected entry's background
 * and text colors. A tap makes that entry the only selected one, redraws the list, and then
 * reports its position to the listener set with setOnCountDownAdapterListener. Unlike the skin
 * adapters, it saves nothing and posts no event, so acting on the choice is left entirely to the
 * listener.
 */
package com.zalbefen.lxhmxfz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.leon.base.watch.model.CountDown;
import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.listener.OnCountDownAdapterListener;

import java.util.List;

public class CountDownAdapter extends RecyclerView.Adapter<CountDownAdapter.ViewHolder> {

    private Context context;
    private List<CountDown> list;
    /**
     * This listener is optional. It is checked on each click, so it can be set or replaced after
     * the rows are bound.
     */
    private OnCountDownAdapterListener onCountDownAdapterListener;

    public CountDownAdapter(Context context){
        this.context = context;
    }

    public void setList(List<CountDown> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_count_down, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.time_tv.setText(list.get(position).getTimeStr());
        holder.name_tv.setText(list.get(position).getName());

        // The time and name text share one color pair, so both change together with the selection.
        holder.time_tv.setBackground(context.getResources().getDrawable(list.get(position).isSelected() ? R.drawable.shape_item_count_down_selected : R.drawable.shape_item_count_down_normal));
        holder.time_tv.setTextColor(context.getResources().getColor(list.get(position).isSelected() ? R.color.item_count_down_selected : R.color.item_count_down_normal));
        holder.name_tv.setTextColor(context.getResources().getColor(list.get(position).isSelected() ? R.color.item_count_down_selected : R.color.item_count_down_normal));

        holder.item_layout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // All flags are cleared and then only the tapped entry is set, keeping
                        // single selection. The whole list is redrawn because the old selected row
                        // isn't tracked.
                        for (CountDown countDown : list){
                            countDown.setSelected(false);
                        }
                        list.get(position).setSelected(true);
                        notifyDataSetChanged();

                        // The listener runs after the flags are updated, so when it reads the list
                        // it finds this position already selected.
                        if (onCountDownAdapterListener!=null){
                            onCountDownAdapterListener.onItemClick(position);
                        }
                    }
                }
        );
    }

    @Override
    public int getItemCount() {
        return list==null ? 0 : list.size();
    }

    public void setOnCountDownAdapterListener(OnCountDownAdapterListener onCountDownAdapterListener){
        this.onCountDownAdapterListener = onCountDownAdapterListener;
    }

    /**
     * Holds the row's container, time text and name text, looked up once when the row is inflated.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout item_layout;
        TextView time_tv;
        TextView name_tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            item_layout = itemView.findViewById(R.id.item_layout);
            time_tv = itemView.findViewById(R.id.time_tv);
            name_tv = itemView.findViewById(R.id.name_tv);
        }
    }
}
