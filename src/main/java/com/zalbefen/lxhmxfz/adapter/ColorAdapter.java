/*
 * Shows digit color swatches, filling each one from the Color item's drawable resource and putting
 * a check mark on the selected entry. A tap makes that entry the only selected one, redraws the
 * list, saves its index through WatchSPUtils.setDigitColor, and posts a SkinChangeEvent on
 * EventBus. Unlike the background list, this adapter has no lock check.
 */
package com.zalbefen.lxhmxfz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.leon.base.watch.model.Color;
import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.event.SkinChangeEvent;
import com.zalbefen.lxhmxfz.utils.WatchSPUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ViewHolder> {

    private Context context;
    private List<Color> list;

    public ColorAdapter(Context context){
        this.context = context;
    }

    public void setList(List<Color> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // getDrawable_id must name an existing drawable resource, or Resources throws
        // NotFoundException during binding.
        holder.drawable_view.setBackground(context.getResources().getDrawable(list.get(position).getDrawable_id()));
        holder.select_iv.setVisibility(list.get(position).isSelected() ? View.VISIBLE : View.GONE);

        holder.item_layout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clearing every flag first leaves exactly one swatch selected, and
                        // notifyDataSetChanged redraws both the old check mark and the new one.
                        for (Color color : list){
                            color.setSelected(false);
                        }
                        list.get(position).setSelected(true);
                        notifyDataSetChanged();

                        // The saved value is the Color's index, not its drawable id. It is stored
                        // before the event is posted, so subscribers that read WatchSPUtils get
                        // the new color.
                        WatchSPUtils.getInstance().setDigitColor(list.get(position).getIndex());
                        EventBus.getDefault().post(new SkinChangeEvent());
                    }
                }
        );
    }

    @Override
    public int getItemCount() {
        return list==null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        FrameLayout item_layout;
        View drawable_view;
        ImageView select_iv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            item_layout = itemView.findViewById(R.id.item_layout);
            drawable_view = itemView.findViewById(R.id.drawable_view);
            select_iv = itemView.findViewById(R.id.select_iv);
        }
    }
}
