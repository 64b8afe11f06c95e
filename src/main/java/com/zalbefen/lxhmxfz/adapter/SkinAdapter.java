/*
 * Fills a grid of skin icons and reports taps by position. It keeps no selection and writes no
 * settings; all handling is left to the OnSkinClickListener given in the constructor, and the list
 * comes from setList.
 */
package com.zalbefen.lxhmxfz.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.listener.OnSkinClickListener;
import com.zalbefen.lxhmxfz.model.Skin;

import java.util.List;

/**
 * The clock tab's skin grid. A tap reports the item's position to the listener.
 */
public class SkinAdapter extends RecyclerView.Adapter<SkinAdapter.ViewHolder> {

    /**
     * Fixed at construction and receives every tap.
     */
    private final OnSkinClickListener listener;
    /**
     * Null until setList; getItemCount returns 0 in that state.
     */
    private List<Skin> list;

    public SkinAdapter(OnSkinClickListener listener) {
        this.listener = listener;
    }

    public void setList(List<Skin> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_skin, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // getIcon_id is used as a drawable resource id.
        holder.skin_iv.setImageResource(list.get(position).getIcon_id());
        holder.skin_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position captured when this row was bound, not an item, so the
                // listener must index the same list to find the skin.
                listener.onSkinClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView skin_iv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            skin_iv = itemView.findViewById(R.id.skin_iv);
        }
    }
}
