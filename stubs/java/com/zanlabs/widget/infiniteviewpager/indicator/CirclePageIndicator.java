/*
 * Stand-in for InfiniteViewPager's CirclePageIndicator (com.zanlabs.widget.infiniteviewpager),
 * which no registry serves: the app only declares fields of this type, so it is a plain View.
 */
package com.zanlabs.widget.infiniteviewpager.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CirclePageIndicator extends View {

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
