// Stand-in for SimplePagerTitleView of the outside library net.lucode.hackware.magicindicator (no
// registry serves it): only the members the app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A centred text title in the normal or the selected colour and size.
 */
public class SimplePagerTitleView extends TextView implements IPagerTitleView {
    private int normalColor;
    private int selectedColor;
    private final int normalSize;
    private final int selectedSize;
    private final boolean selectedBold;

    /**
     * Sizes in sp; selectedBold makes the selected title bold.
     */
    public SimplePagerTitleView(Context context, int normalSize, int selectedSize, boolean selectedBold) {
        super(context);
        this.normalSize = normalSize;
        this.selectedSize = selectedSize;
        this.selectedBold = selectedBold;
        setGravity(Gravity.CENTER);
        setSingleLine();
        setTextSize(TypedValue.COMPLEX_UNIT_SP, normalSize);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        setTextColor(normalColor);
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedSize);
        setTypeface(null, selectedBold ? Typeface.BOLD : Typeface.NORMAL);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, normalSize);
        setTypeface(null, Typeface.NORMAL);
    }
}
