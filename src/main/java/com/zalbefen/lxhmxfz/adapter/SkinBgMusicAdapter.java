/*
 * Lists background music names as buttons; the selected one is drawn with a filled background and
 * dark text, and locked ones show a lock badge. Locking, unlock and vipUpdate follow the same
 * rules as the background image picker, but the unlock screen is opened with type 2. Unlike the
 * other pickers, a selection only stores the track URL and posts no event.
 */
package com.zalbefen.lxhmxfz.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.leon.base.utils.SPUtils;
import com.leon.base.watch.model.Music;
import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.activity.UnLockAcivity;
import com.zalbefen.lxhmxfz.utils.WatchSPUtils;

import java.util.List;

/**
 * Background music picker of the skin dialog. A locked item opens UnLockAcivity (type 2); any other
 * becomes the only selected one and is stored with setBgMusic.
 */
public class SkinBgMusicAdapter extends RecyclerView.Adapter<SkinBgMusicAdapter.ViewHolder> {

    /**
     * Used for resources, SPUtils and starting the unlock screen.
     */
    private Context context;
    private List<Music> list;

    public SkinBgMusicAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<Music> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void unlock(int position) {
        // Setting isVip to 0 makes locked() false for this item from now on; only this row
        // rebinds.
        list.get(position).setIsVip(0);
        notifyItemChanged(position);
    }

    public void vipUpdate() {
        // Rebinds every row so locked() is evaluated again against the current VIP flag.
        notifyDataSetChanged();
    }

    private boolean locked(int position) {
        // Locked only when the item is marked 1 and the user is not VIP; a VIP user sees every
        // track unlocked.
        return list.get(position).getIsVip() == 1 && !SPUtils.getInstance(context).getVip();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_skin_bg_music, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        boolean selected = list.get(position).isSelected();
        holder.name_tv.setText(list.get(position).getName());
        // Selected and unselected rows swap both the background and the text colour.
        holder.name_tv.setBackground(context.getResources().getDrawable(selected ? R.drawable.shape_btn_bg : R.drawable.shape_btn_transparent_bg));
        holder.name_tv.setTextColor(context.getResources().getColor(selected ? R.color.color_171717 : R.color.white));
        holder.lock_tv.setVisibility(locked(position) ? View.VISIBLE : View.GONE);
        holder.name_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (locked(position)) {
                    Intent intent = new Intent(context, UnLockAcivity.class);
                    // NEW_TASK allows the start when context is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Type 2 marks the music list for the unlock flow; position identifies the
                    // track in the reward event.
                    intent.putExtra("type", 2);
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                } else {
                    // Clearing every flag first leaves only the tapped track selected.
                    for (Music music : list) {
                        music.setSelected(false);
                    }
                    list.get(position).setSelected(true);
                    notifyDataSetChanged();
                    // Stores the track URL; nothing is posted, so any listener must read the
                    // stored value itself.
                    WatchSPUtils.getInstance().setBgMusic(list.get(position).getUrl());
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
        TextView lock_tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name_tv = itemView.findViewById(R.id.name_tv);
            lock_tv = itemView.findViewById(R.id.lock_tv);
        }
    }
}
