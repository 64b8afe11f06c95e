/*
 * Turns the colour and digit indexes stored in WatchSPUtils into resource ids and into lists for
 * pickers. Each list call builds fresh objects and marks the one whose index matches the stored
 * value, reading WatchSPUtils on every iteration.
 */
package com.zalbefen.lxhmxfz.utils;

import com.leon.base.watch.model.Color;
import com.zalbefen.lxhmxfz.R;
import com.zalbefen.lxhmxfz.model.SkinBgColor;
import com.zalbefen.lxhmxfz.model.SkinTextColor;

import java.util.ArrayList;
import java.util.List;

/**
 * The skin colour lists. Text and background colours share one palette, indexed from 0 as
 * WatchSPUtils stores them (text 0 = white, background 1 = black by default). Digit colours are
 * indexed from 1, as WatchSPUtils.getDigitColor defaults to 1.
 */
public class ColorUtils {

    private static final int[] SKIN_COLORS = {R.color.skin_white, R.color.skin_black, R.color.skin_blue,
            R.color.skin_orange, R.color.skin_navy, R.color.skin_grey};
    private static final int[] DIGIT_DRAWABLES = {R.drawable.shape_rectangle_ffffff, R.drawable.shape_rectangle_f59503,
            R.drawable.shape_rectangle_0370ec, R.drawable.shape_rectangle_181175, R.drawable.shape_rectangle_999999,
            R.drawable.shape_rectangle_000000};

    /**
     * Created on the first getInstance call and kept for the life of the process; it holds no
     * state of its own.
     */
    private static ColorUtils utils;

    public static ColorUtils getInstance() {
        if (utils == null) {
            utils = new ColorUtils();
        }
        return utils;
    }

    public int getSkinTextColor() {
        // Returns a colour resource id, not a colour value; the stored index must lie within 0-5
        // or the array lookup throws.
        return SKIN_COLORS[WatchSPUtils.getInstance().getTextColorIndex()];
    }

    public int getSkinBgColor() {
        return SKIN_COLORS[WatchSPUtils.getInstance().getBgColorIndex()];
    }

    public List<SkinTextColor> textColorList() {
        List<SkinTextColor> list = new ArrayList<>();
        for (int i = 0; i < SKIN_COLORS.length; i++) {
            SkinTextColor color = new SkinTextColor(i, SKIN_COLORS[i]);
            // Only the entry equal to the stored index is selected; with an out-of-range index,
            // none is.
            color.setSelected(i == WatchSPUtils.getInstance().getTextColorIndex());
            list.add(color);
        }
        return list;
    }

    public List<SkinBgColor> bgColorList() {
        List<SkinBgColor> list = new ArrayList<>();
        for (int i = 0; i < SKIN_COLORS.length; i++) {
            SkinBgColor color = new SkinBgColor(i, SKIN_COLORS[i]);
            color.setSelected(i == WatchSPUtils.getInstance().getBgColorIndex());
            list.add(color);
        }
        return list;
    }

    public List<Color> colorList() {
        List<Color> list = new ArrayList<>();
        for (int i = 0; i < DIGIT_DRAWABLES.length; i++) {
            // Numbers digit colours from 1, so DIGIT_DRAWABLES[0] becomes colour 1 and the sixth
            // drawable becomes colour 6.
            Color color = new Color(i + 1, DIGIT_DRAWABLES[i]);
            color.setSelected(i + 1 == WatchSPUtils.getInstance().getDigitColor());
            list.add(color);
        }
        return list;
    }
}
