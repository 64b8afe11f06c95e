/*
 * Fetches the list for the requested type through HttpUtils, marks the row whose url equals the
 * stored alarm or background-music url, and shows the rows in a RecyclerView backed by the list
 * field. A tap on an unlocked row stores its url in WatchSPUtils and moves the single selection to
 * it. A tap on a locked row opens the unlock screen with the row's position; a later
 * UnLockAdRewardEvent with type 2 and that position clears the row's VIP flag in place.
 */
package com.zalbefen.lxhmxfz.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.leon.base.base.BaseActivity;
import com.leon.base.utils.HttpUtils;
import com.leon.base.utils.SPUtils;
import com.leon.base.watch.model.Music;
import com.leon.base.widget.MyToast;
import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.event.UnLockAdRewardEvent;
import com.zalbefen.lxhmxfz.utils.WatchSPUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Panel listing the server's music: "music_type" 1 chooses the background music, 5 the alarm.
 * A VIP item stays locked for a user without VIP: a tap opens UnLockAcivity (type 2) and a reward
 * unlocks that row. A tap above the panel closes it.
 */
public class MusicActivity extends BaseActivity implements HttpUtils.OnMusicListListener {
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    private int musicType;
    private List<Music> list = new ArrayList<>();
    private final MusicAdapter adapter = new MusicAdapter();

    @Override
    protected int getViewId() {
        return R.layout.activity_music;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        // Any value other than 5 is treated as background music by the title, the selection check
        // and the stored url.
        musicType = getIntent().getIntExtra("music_type", 1);
        title_tv.setText(musicType == 5 ? "闹铃" : "背景音乐");
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);
        // The activity is its own callback, so onMusicList replaces the list when the answer
        // arrives.
        HttpUtils.getInstance().getMusicList(this, musicType, this);
    }

    @Override
    public void onMusicList(boolean success, List<Music> list) {
        if (!success) {
            MyToast.show(this, "音乐获取失败");
            return;
        }
        String url = musicType == 5 ? WatchSPUtils.getInstance().getAlarmUrl() : WatchSPUtils.getInstance().getMusicUrl();
        // Matching by url means that a stored url absent from the list leaves every row
        // unselected.
        for (Music music : list) {
            music.setSelected(music.getUrl().equals(url));
        }
        // Until this assignment the adapter shows the empty list the field was created with.
        this.list = list;
        adapter.notifyDataSetChanged();
    }

    private boolean locked(Music music) {
        // VIP status is read fresh on each call, so a VIP user sees every item unlocked from the
        // next bind onwards.
        return music.getIsVip() == 1 && !SPUtils.getInstance(this).getVip();
    }

    private void select(Music music) {
        if (locked(music)) {
            Intent intent = new Intent(this, UnLockAcivity.class);
            intent.putExtra("type", 2);
            // Music does not override equals, so indexOf finds this exact object's row.
            intent.putExtra("position", list.indexOf(music));
            startActivity(intent);
            return;
        }
        if (musicType == 5) {
            WatchSPUtils.getInstance().setAlarmUrl(music.getUrl());
        } else {
            WatchSPUtils.getInstance().setMusicUrl(music.getUrl());
        }
        // Comparing by identity leaves exactly the tapped row selected.
        for (Music item : list) {
            item.setSelected(item == music);
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unLockAdRewardEvent(UnLockAdRewardEvent event) {
        // Only rewards of type 2, the value sent with the unlock request above, apply here.
        if (event.getType() == 2) {
            // Only the in-memory item is changed; nothing about the unlock is stored.
            list.get(event.getPosition()).setIsVip(0);
            adapter.notifyItemChanged(event.getPosition());
        }
    }

    @OnClick(R.id.top_view)
    public void topViewClick() {
        finish();
    }

    private class MusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An anonymous holder is enough, because the whole item view is the TextView cast in
            // onBindViewHolder.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final Music music = list.get(position);
            TextView name_tv = (TextView) holder.itemView;
            // The label carries both states: a locked, selected row reads its name, then "
            // (VIP)", then "  ✓".
            name_tv.setText(music.getName() + (locked(music) ? "  (VIP)" : "") + (music.isSelected() ? "  ✓" : ""));
            name_tv.setTextColor(ContextCompat.getColor(MusicActivity.this, music.isSelected() ? R.color.item_music_selected : R.color.white));
            // The listener is set again on every bind, so a recycled row acts on the item it
            // currently shows.
            name_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    select(music);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
