/*
 * Lists skin background images, loads each one with Glide, and marks locked and selected entries.
 * Tapping a locked entry while SPUtils reports no VIP starts UnLockAcivity with type 1 and the row
 * position. Otherwise the tapped entry becomes the only selected one, its image URL is saved
 * through WatchSPUtils, and a SkinChangeEvent is posted on EventBus. unlock sets one entry's VIP
 * flag to 0 and redraws just that row, so its crown disappears and taps on it select it.
 */
package com.zalbefen.lxhmxfz.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.leon.base.utils.SPUtils;
import com.leon.base.watch.model.Background;
import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.activity.UnLockAcivity;
import com.zalbefen.lxhmxfz.event.SkinChangeEvent;
import com.zalbefen.lxhmxfz.utils.WatchSPUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.ViewHolder> {

    /**
     * This context is used for Glide, for the SPUtils VIP lookup and for starting the unlock
     * activity.
     */
    private Context context;
    private List<Background> list;

    public BackgroundAdapter(Context context){
        this.context = context;
    }

    public void setList(List<Background> list){
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * setList must have run first and the position must be within the list, otherwise list.get
     * fails.
     */
    public void unlock(int position){
        list.get(position).setIsVip(0);
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_background, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // 使用 Glide 加载图片
        if (list.get(position).getImageUrl().endsWith(".gif") || list.get(position).getImageUrl().endsWith(".GIF")) { // 加载 gif
            Glide.with(context).asGif().load(list.get(position).getImageUrl()).error(R.drawable.default_img).placeholder(R.drawable.default_img).into(holder.background_iv);
        } else {
            Glide.with(context).load(list.get(position).getImageUrl()).error(R.drawable.default_img).placeholder(R.drawable.default_img).into(holder.background_iv);
        }

        // The crown appears only when the item's isVip is 1 and the user is not VIP, so VIP users
        // never see locks.
        holder.crown_iv.setVisibility(list.get(position).getIsVip()==1 && !SPUtils.getInstance(context).getVip() ? View.VISIBLE : View.GONE);
        holder.selected_iv.setVisibility(list.get(position).isSelected() ? View.VISIBLE : View.GONE);

        holder.item_layout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This uses the same test as the crown, so the click behaviour matches
                        // what the row displays.
                        if (list.get(position).getIsVip()==1 && !SPUtils.getInstance(context).getVip()) {
                            Intent intent = new Intent(context, UnLockAcivity.class);
                            // The NEW_TASK flag lets the activity start from a context that is not
                            // an Activity, which this constructor argument may be.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("type", 1); // 背景，type = 1
                            intent.putExtra("position", position);
                            context.startActivity(intent);
                        } else {
                            // Every flag is cleared before the tapped one is set, so exactly one
                            // entry is selected. A full redraw is needed because the previously
                            // selected row isn't tracked.
                            for (Background background : list) {
                                background.setSelected(false);
                            }
                            list.get(position).setSelected(true);
                            notifyDataSetChanged();

                            // The URL is saved before the event is posted, so a subscriber that
                            // reads WatchSPUtils on the event sees the new background.
                            WatchSPUtils.getInstance().setBackgroundUrl(list.get(position).getImageUrl());
                            EventBus.getDefault().post(new SkinChangeEvent());
                        }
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
        ImageView background_iv;
        ImageView selected_iv;
        ImageView crown_iv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            item_layout = itemView.findViewById(R.id.item_layout);
            background_iv = itemView.findViewById(R.id.background_iv);
            selected_iv = itemView.findViewById(R.id.selected_iv);
            crown_iv = itemView.findViewById(R.id.crown_iv);
        }
    }
}
