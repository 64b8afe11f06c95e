/*
 * Bottom dialog with five horizontal lists for skin settings: text colour, background colour,
 * background image, text size and background music. init binds the views, registers with EventBus,
 * gives each list an adapter, and fills the colour and size lists from ColorUtils and SizeUtils.
 * Images and music arrive later through setData. Ad reward events unlock an item in the image or
 * music adapter, and vipUpdate passes a membership change to the same two adapters. The owner must
 * call onDestory to undo the EventBus registration.
 */
package com.zalbefen.lxhmxfz.dialog;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.leon.base.base.BaseBottomDialog;
import com.leon.base.watch.model.Background;
import com.leon.base.watch.model.Music;
import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.adapter.SkinBgColorAdapter;
import com.zalbefen.lxhmxfz.adapter.SkinBgImageAdapter;
import com.zalbefen.lxhmxfz.adapter.SkinBgMusicAdapter;
import com.zalbefen.lxhmxfz.adapter.SkinTextColorAdapter;
import com.zalbefen.lxhmxfz.adapter.SkinTextSizeAdapter;
import com.zalbefen.lxhmxfz.event.UnLockAdRewardEvent;
import com.zalbefen.lxhmxfz.model.SkinBgColor;
import com.zalbefen.lxhmxfz.model.SkinTextColor;
import com.zalbefen.lxhmxfz.model.SkinTextSize;
import com.zalbefen.lxhmxfz.utils.ColorUtils;
import com.zalbefen.lxhmxfz.utils.SizeUtils;
import com.zalbefen.lxhmxfz.utils.WatchSPUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SkinDialog extends BaseBottomDialog {
    @BindView(R.id.text_color_rv)
    RecyclerView text_color_rv;
    @BindView(R.id.bg_color_rv)
    RecyclerView bg_color_rv;
    @BindView(R.id.bg_img_rv)
    RecyclerView bg_img_rv;
    @BindView(R.id.text_size_rv)
    RecyclerView text_size_rv;
    @BindView(R.id.bg_music_rv)
    RecyclerView bg_music_rv;

    /**
     * The adapters are created in init, and setData, vipUpdate and event delivery all use them, so
     * init must run first.
     */
    private SkinTextColorAdapter textColorAdapter;
    private SkinBgColorAdapter bgColorAdapter;
    private SkinBgImageAdapter bgImageAdapter;
    private SkinTextSizeAdapter textSizeAdapter;
    private SkinBgMusicAdapter bgMusicAdapter;

    /**
     * These stay null until initData loads them.
     */
    private List<SkinTextColor> textColorList = null;
    private List<SkinBgColor> bgColorList = null;
    private List<SkinTextSize> textSizeList = null;
    private List<Background> backgroundList;
    private List<Music> musicList;

    /**
     * Marks each background whose image URL equals the one saved in WatchSPUtils as selected;
     * other backgrounds keep whatever flag they already have. Needs init to have created the
     * adapters.
     */
    public void setData(List<Background> backgroundList, List<Music> musicList) {
        this.backgroundList = backgroundList;
        for (Background background : backgroundList) {
            // With a saved URL of "a.png" and backgrounds "a.png" and "b.png", only the first is
            // marked selected.
            if (background.getImageUrl().equals(WatchSPUtils.getInstance().getBgImage())) {
                background.setSelected(true);
            }
        }
        this.musicList = musicList;
        bgImageAdapter.setList(this.backgroundList);
        bgMusicAdapter.setList(this.musicList);
    }

    public SkinDialog(Context context) {
        super(context);
        // Tapping outside or pressing back closes the dialog.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected int getViewId() {
        return R.layout.dialog_skin;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        // The dialog receives UnLockAdRewardEvent from here until onDestory. EventBus refuses a
        // second registration of the same subscriber, so init must not run twice without an
        // unregister in between.
        EventBus.getDefault().register(this);
        //字体颜色
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Each list gets its own layout manager, because a layout manager attached to one
        // RecyclerView cannot be attached to another.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        text_color_rv.setLayoutManager(layoutManager);
        textColorAdapter = new SkinTextColorAdapter(getContext());
        text_color_rv.setAdapter(textColorAdapter);
        //背景颜色
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        bg_color_rv.setLayoutManager(layoutManager2);
        bgColorAdapter = new SkinBgColorAdapter(getContext());
        bg_color_rv.setAdapter(bgColorAdapter);
        //背景图片
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(getContext());
        layoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        bg_img_rv.setLayoutManager(layoutManager3);
        bgImageAdapter = new SkinBgImageAdapter(getContext());
        bg_img_rv.setAdapter(bgImageAdapter);
        //字体大小
        LinearLayoutManager layoutManager4 = new LinearLayoutManager(getContext());
        layoutManager4.setOrientation(LinearLayoutManager.HORIZONTAL);
        text_size_rv.setLayoutManager(layoutManager4);
        textSizeAdapter = new SkinTextSizeAdapter(getContext());
        text_size_rv.setAdapter(textSizeAdapter);
        //背景音乐
        LinearLayoutManager layoutManager5 = new LinearLayoutManager(getContext());
        layoutManager5.setOrientation(LinearLayoutManager.HORIZONTAL);
        bg_music_rv.setLayoutManager(layoutManager5);
        bgMusicAdapter = new SkinBgMusicAdapter(getContext());
        bg_music_rv.setAdapter(bgMusicAdapter);
        // Runs last because it fills adapters created above.
        initData();
    }

    private void initData() {
        textColorList = ColorUtils.getInstance().textColorList();
        textColorAdapter.setList(textColorList);

        bgColorList = ColorUtils.getInstance().bgColorList();
        bgColorAdapter.setList(bgColorList);

        textSizeList = SizeUtils.getInstance().textSizeList();
        textSizeAdapter.setList(textSizeList);
    }

    /**
     * Delivered on the main thread, so the adapters can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unLockAdRewardEvent(UnLockAdRewardEvent unLockAdRewardEvent) {
        int type = unLockAdRewardEvent.getType();
        // Type 1 targets the image list and type 2 the music list; any other type is ignored. The
        // position is passed to the adapter unchanged.
        if (type == 1) {
            bgImageAdapter.unlock(unLockAdRewardEvent.getPosition());
        } else if (type == 2) {
            bgMusicAdapter.unlock(unLockAdRewardEvent.getPosition());
        }
    }

    public void vipUpdate() {
        bgImageAdapter.vipUpdate();
        bgMusicAdapter.vipUpdate();
    }

    public void onDestory() {
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this);
    }
}
