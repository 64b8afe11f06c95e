/*
 * Renders background colour swatches with a selected mark and keeps one item marked after a tap.
 * The click clears every flag, sets the tapped item, and rebinds all rows so the old mark
 * disappears. It then saves the item's own index and posts the event, so subscribers that read the
 * stored index see the new choice.
 */
package com.zalbefen.lxhmxfz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.event.SkinBgColorEvent;
import com.zalbefen.lxhmxfz.model.SkinBgColor;
import com.zalbefen.lxhmxfz.utils.WatchSPUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Background colour picker of the skin dialog. A click selects the item, stores its index and posts
 * SkinBgColorEvent.
 */
public class SkinBgColorAdapter extends RecyclerView.Adapter<SkinBgColorAdapter.ViewHolder> {

    /**
     * Used to resolve colour resource ids into colour values.
     */
    private Context context;
    private List<SkinBgColor> list;

    public SkinBgColorAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<SkinBgColor> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_skin_color, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // getColor_id is a colour resource id, resolved through the context's resources on every
        // bind.
        holder.color_view.setBackgroundColor(context.getResources().getColor(list.get(position).getColor_id()));
        // The mark comes only from each item's flag, so the choice shown first depends on the
        // flags set before setList.
        holder.selected_tv.setVisibility(list.get(position).isSelected() ? View.VISIBLE : View.GONE);
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing every flag first is what removes the previous choice; setting only the
                // tapped item would leave two marked.
                for (SkinBgColor color : list) {
                    color.setSelected(false);
                }
                list.get(position).setSelected(true);
                notifyDataSetChanged();
                // Saves the item's getIndex(), not the adapter position; an item at position 0
                // with index 3 stores 3.
                WatchSPUtils.getInstance().setBgColorIndex(list.get(position).getIndex());
                EventBus.getDefault().post(new SkinBgColorEvent());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        View item_layout;
        View color_view;
        TextView selected_tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            item_layout = itemView.findViewById(R.id.item_layout);
            color_view = itemView.findViewById(R.id.color_view);
            selected_tv = itemView.findViewById(R.id.selected_tv);
        }
    }
}
