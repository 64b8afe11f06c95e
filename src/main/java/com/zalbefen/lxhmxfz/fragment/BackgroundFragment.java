/*
 * Shows a horizontal list of backgrounds fetched over the network and marks the stored choice as
 * selected. initViews sets up the adapter before sending the request, so the result event has an
 * adapter to fill. A later UnLockAdRewardEvent of type 1 unlocks one item by its position.
 */
package com.zalbefen.lxhmxfz.fragment;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.leon.base.base.BaseFragment;
import com.leon.base.utils.HttpUtils;
import com.leon.base.watch.event.BackgroundResultEvent;
import com.leon.base.watch.model.Background;
import com.leon.base.widget.MyToast;
import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.adapter.BackgroundAdapter;
import com.zalbefen.lxhmxfz.event.UnLockAdRewardEvent;
import com.zalbefen.lxhmxfz.utils.WatchSPUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BackgroundFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    private List<Background> list;
    private BackgroundAdapter adapter;

    @Override
    protected int getViewId() {
        return R.layout.fragment_background;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this, getFragmentView());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recycler_view.setLayoutManager(layoutManager);
        adapter = new BackgroundAdapter(getContext());
        recycler_view.setAdapter(adapter);
        // The list arrives later as a BackgroundResultEvent, not as a return value.
        HttpUtils.getInstance().getBackgroundList(getContext());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backgroundResultEvent(BackgroundResultEvent event) {
        if (event.isSuccess()) {
            list = event.getList();
            // Every background whose image URL equals the stored one is selected, so duplicates of
            // that URL are all marked, and an empty stored URL selects none.
            String backgroundUrl = WatchSPUtils.getInstance().getBackgroundUrl();
            if (!TextUtils.isEmpty(backgroundUrl)) {
                for (Background background : list) {
                    if (background.getImageUrl().equals(backgroundUrl)) {
                        background.setSelected(true);
                    }
                }
            }
            adapter.setList(list);
        } else {
            // On failure the adapter keeps its previous list.
            MyToast.show(getContext(), "背景图片获取失败");
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unLockAdRewardEvent(UnLockAdRewardEvent event) {
        // Only type 1 rewards concern this list, and other types are ignored here.
        if (event.getType() == 1) {
            adapter.unlock(event.getPosition());
        }
    }
}
