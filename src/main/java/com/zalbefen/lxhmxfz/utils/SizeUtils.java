package com.zalbefen.lxhmxfz.utils;

import com.zalbefen.lxhmxfz.model.SkinTextSize;

import java.util.ArrayList;
import java.util.List;

/**
 * Text sizes of the skin dialog; a size's list position is the index stored in WatchSPUtils.
 */
public class SizeUtils {

    private static SizeUtils utils;

    public static SizeUtils getInstance() {
        if (utils == null) {
            utils = new SizeUtils();
        }
        return utils;
    }

    public List<SkinTextSize> textSizeList() {
        String[] names = {"小", "中", "大"};
        int[] sizes = {14, 18, 22};
        int index = WatchSPUtils.getInstance().getTextSizeIndex();
        List<SkinTextSize> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            list.add(new SkinTextSize(names[i], sizes[i], i == index));
        }
        return list;
    }
}
