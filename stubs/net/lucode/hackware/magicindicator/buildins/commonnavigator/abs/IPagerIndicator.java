// Stand-in for IPagerIndicator of the outside library net.lucode.hackware.magicindicator (no registry
// serves it): only the members the app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/**
 * Marks the selected tab; implementations are Views laid over the row of titles.
 */
public interface IPagerIndicator {

    /**
     * The title views, read for their positions when drawing.
     */
    void onPositionDataProvide(List<View> titleViews);

    void onPageSelected(int position);
}
