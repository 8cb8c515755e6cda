/*
 * Stand-in for PageIndicatorView 0.1/0.2 (com.rd.PageIndicatorView), which no registry serves: a
 * row (or column) of dots, one per page of the ViewPager it is given, the current page's dot in
 * the selected colour. It reads no XML attributes.
 */
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {

    private final float radius;
    private final float padding;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Orientation orientation = Orientation.HORIZONTAL;
    private int unselectedColor = Color.parseColor("#33ffffff");
    private int selectedColor = Color.parseColor("#ffffff");
    private ViewPager viewPager;
    private int count;

    private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Only a page selection redraws the dots, so the selected dot jumps once a swipe
            // settles. The PageIndicatorView library also follows scrolling and animates the
            // selection from one dot to the next.
            updateCount();
            invalidate();
        }
    };

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 6 * density;
        padding = 8 * density;
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != pager) {
            if (viewPager != null) {
                viewPager.removeOnPageChangeListener(pageListener);
            }
            viewPager = pager;
            viewPager.addOnPageChangeListener(pageListener);
        }
        updateCount();
        invalidate();
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
        requestLayout();
    }

    public void setUnselectedColor(int color) {
        unselectedColor = color;
        invalidate();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    private void updateCount() {
        int pages = viewPager.getAdapter() != null ? viewPager.getAdapter().getCount() : 0;
        if (pages != count) {
            count = pages;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int length = (int) (count * 2 * radius + Math.max(0, count - 1) * padding);
        int thickness = (int) (2 * radius);
        int width = orientation == Orientation.HORIZONTAL ? length : thickness;
        int height = orientation == Orientation.HORIZONTAL ? thickness : length;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int selected = viewPager != null ? viewPager.getCurrentItem() : 0;
        for (int i = 0; i < count; i++) {
            float along = radius + i * (2 * radius + padding);
            paint.setColor(i == selected ? selectedColor : unselectedColor);
            if (orientation == Orientation.HORIZONTAL) {
                canvas.drawCircle(along, radius, radius, paint);
            } else {
                canvas.drawCircle(radius, along, radius, paint);
            }
        }
    }
}
