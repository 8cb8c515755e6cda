/*
 * Stand-in for ParallaxPagerTransformer (com.xgc1986.parallaxPagerTransformer), which no registry
 * serves: while a page scrolls, the child with the given id moves against it by speed times the
 * offset, and pages other than the current one shrink by the border in pixels.
 */
package com.xgc1986.parallaxPagerTransformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ParallaxPagerTransformer implements ViewPager.PageTransformer {

    private final int id;
    private int border = 0;
    private float speed = 0.2f;

    public ParallaxPagerTransformer(int id) {
        this.id = id;
    }

    public void setBorder(int border) {
        this.border = border;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    @Override
    public void transformPage(View page, float position) {
        View parallaxView = page.findViewById(id);
        if (parallaxView == null || position <= -1 || position >= 1) {
            return;
        }
        parallaxView.setTranslationX(-(position * parallaxView.getWidth() * speed));
        float scale = position == 0 || page.getWidth() == 0 ? 1f : (page.getWidth() - border) / (float) page.getWidth();
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
