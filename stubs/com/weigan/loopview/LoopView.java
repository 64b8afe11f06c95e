// Stand-in for com.weigan.loopview.LoopView of the outside wheel-picker library (com.weigan:loopview),
// which no registry here serves: a plain vertical wheel of strings with only the members the app calls.
package com.weigan.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows five rows, the selected item in the centre row in the centre colour, the others in the
 * outer colour. A drag scrolls the wheel; on release it snaps to the nearest item (a tap on a row
 * selects that row) and reports it to the listener.
 */
public class LoopView extends View {

    private static final int VISIBLE_COUNT = 5;

    private List<String> items = new ArrayList<>();
    private int selected;
    private float offset;
    private float downY;
    private float lastY;
    private boolean moved;
    private int centerTextColor = 0xFF101010;
    private int outerTextColor = 0xFFAFAFAF;
    private int dividerColor = 0xFFE0E0E0;
    private OnItemSelectedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private final int touchSlop;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = paint.getTextSize() * 2.2f;
        touchSlop = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public final void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<String>() : items;
        selected = clamp(selected);
        offset = 0;
        invalidate();
    }

    public final void setInitPosition(int position) {
        setCurrentPosition(position);
    }

    public final void setCurrentPosition(int position) {
        selected = clamp(position);
        offset = 0;
        invalidate();
    }

    public final int getSelectedItem() {
        return selected;
    }

    public final void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
        invalidate();
    }

    public void setOuterTextColor(int color) {
        outerTextColor = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    private int clamp(int position) {
        return Math.max(0, Math.min(position, items.size() - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight * VISIBLE_COUNT);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        paint.setColor(dividerColor);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
        int current = clamp(Math.round(selected + offset / itemHeight));
        float textOffset = (paint.descent() + paint.ascent()) / 2;
        for (int i = 0; i < items.size(); i++) {
            // Rows are placed in a straight line from the selected item, so this wheel never wraps
            // from its last item to its first; the library's LoopView loops by default unless
            // setNotLoop is called.
            float y = centerY + (i - selected) * itemHeight - offset;
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            paint.setColor(i == current ? centerTextColor : outerTextColor);
            canvas.drawText(items.get(i), getWidth() / 2f, y - textOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                lastY = downY;
                moved = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - downY) > touchSlop) {
                    moved = true;
                }
                offset += lastY - event.getY();
                lastY = event.getY();
                // The wheel does not scroll past its first or last item.
                offset = Math.max(-selected * itemHeight, Math.min(offset, (items.size() - 1 - selected) * itemHeight));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int target = moved || event.getActionMasked() == MotionEvent.ACTION_CANCEL
                        ? Math.round(selected + offset / itemHeight)
                        : selected + Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                selected = clamp(target);
                offset = 0;
                invalidate();
                if (listener != null) {
                    listener.onItemSelected(selected);
                }
                return true;
            default:
                return false;
        }
    }
}
