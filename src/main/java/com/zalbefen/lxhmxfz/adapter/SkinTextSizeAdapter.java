/*
 * Shows each text size as a button whose label is drawn at that size, with the selected one filled
 * and darker. A tap clears every flag, selects the tapped size, rebinds all rows, then saves the
 * position and posts the event. Subscribers that read the stored index must therefore index a list
 * in the same order.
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
import com.zalbefen.lxhmxfz.event.SkinTextSizeEvent;
import com.zalbefen.lxhmxfz.model.SkinTextSize;
import com.zalbefen.lxhmxfz.utils.WatchSPUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Text size picker of the skin dialog. A click selects the item, stores its position as the text
 * size index and posts SkinTextSizeEvent.
 */
public class SkinTextSizeAdapter extends RecyclerView.Adapter<SkinTextSizeAdapter.ViewHolder> {

    /**
     * Used to resolve the drawable and colour resources for the selected style.
     */
    private Context context;
    private List<SkinTextSize> list;

    public SkinTextSizeAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<SkinTextSize> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_skin_text_size, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        SkinTextSize textSize = list.get(position);
        holder.text_size_tv.setText(textSize.getName());
        // TextView.setTextSize(float) reads the value as scaled pixels, so each label previews its
        // own size.
        holder.text_size_tv.setTextSize(textSize.getSize());
        // Background and text colour both switch on the selected flag.
        holder.text_size_tv.setBackground(context.getResources().getDrawable(textSize.isSelected() ? R.drawable.shape_btn_bg : R.drawable.shape_btn_transparent_bg));
        holder.text_size_tv.setTextColor(context.getResources().getColor(textSize.isSelected() ? R.color.color_171717 : R.color.white));
        holder.text_size_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing every flag first leaves exactly the tapped size selected.
                for (SkinTextSize size : list) {
                    size.setSelected(false);
                }
                list.get(position).setSelected(true);
                notifyDataSetChanged();
                // Stores the row position, unlike the colour pickers, which store getIndex(); the
                // third row always saves 2.
                WatchSPUtils.getInstance().setTextSizeIndex(position);
                EventBus.getDefault().post(new SkinTextSizeEvent());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView text_size_tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            text_size_tv = itemView.findViewById(R.id.text_size_tv);
        }
    }
}
