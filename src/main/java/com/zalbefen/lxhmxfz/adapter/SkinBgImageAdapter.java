/*
 * Shows background thumbnails with lock and selected badges and sends locked ones to
 * UnLockAcivity. locked() combines the item's isVip flag with the stored VIP status, so a VIP user
 * sees no locks. unlock and vipUpdate re-check locks after a change: the first clears one item's
 * flag, the second rebinds all rows after the VIP status changed. A free pick updates the flags,
 * stores the URL and posts the event.
 */
package com.zalbefen.lxhmxfz.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.leon.base.utils.SPUtils;
import com.leon.base.watch.model.Background;
import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.activity.UnLockAcivity;
import com.zalbefen.lxhmxfz.event.SkinBgImageEvent;
import com.zalbefen.lxhmxfz.utils.WatchSPUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Background image picker of the skin dialog. A locked item opens UnLockAcivity (type 1); any other
 * becomes the only selected one, is stored with setBgImage and SkinBgImageEvent is posted.
 */
public class SkinBgImageAdapter extends RecyclerView.Adapter<SkinBgImageAdapter.ViewHolder> {

    /**
     * Used for Glide, SPUtils and starting the unlock screen.
     */
    private Context context;
    private List<Background> list;

    public SkinBgImageAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<Background> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void unlock(int position) {
        // After isVip is set to 0, locked() is false for this item whatever the VIP status; only
        // this row is rebound. position must be a valid index into the current list.
        list.get(position).setIsVip(0);
        notifyItemChanged(position);
    }

    public void vipUpdate() {
        // No data changes here; rebinding reruns locked(), which reads the current VIP flag from
        // SPUtils.
        notifyDataSetChanged();
    }

    private boolean locked(int position) {
        // Only isVip == 1 counts as locked, and only for a non-VIP user; an item with isVip 1
        // shows unlocked once getVip() is true.
        return list.get(position).getIsVip() == 1 && !SPUtils.getInstance(context).getVip();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_skin_bg_image, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // default_img shows while the image loads and stays if loading fails.
        Glide.with(context).load(list.get(position).getImageUrl()).error(R.drawable.default_img).placeholder(R.drawable.default_img).into(holder.bg_iv);
        holder.lock_tv.setVisibility(locked(position) ? View.VISIBLE : View.GONE);
        holder.selected_tv.setVisibility(list.get(position).isSelected() ? View.VISIBLE : View.GONE);
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (locked(position)) {
                    Intent intent = new Intent(context, UnLockAcivity.class);
                    // NEW_TASK allows the start when context is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Type 1 tells the unlock flow this is the background list; the position comes
                    // back in UnLockAdRewardEvent.
                    intent.putExtra("type", 1);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                } else {
                    // A locked item never reaches this branch, so it can never become the selected
                    // one.
                    for (Background background : list) {
                        background.setSelected(false);
                    }
                    list.get(position).setSelected(true);
                    notifyDataSetChanged();
                    // Stores the image URL itself, not an index.
                    WatchSPUtils.getInstance().setBgImage(list.get(position).getImageUrl());
                    EventBus.getDefault().post(new SkinBgImageEvent());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        View item_layout;
        ImageView bg_iv;
        TextView lock_tv;
        TextView selected_tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            item_layout = itemView.findViewById(R.id.item_layout);
            bg_iv = itemView.findViewById(R.id.bg_iv);
            lock_tv = itemView.findViewById(R.id.lock_tv);
            selected_tv = itemView.findViewById(R.id.selected_tv);
        }
    }
}
