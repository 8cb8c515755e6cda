/*
 * Stand-in for ExpectAnim's PositionAnimExpectation: the view against one edge of its parent, the
 * margin in dp (a negative margin puts it past the edge).
 */
package com.github.florent37.expectanim.core;

import android.view.View;
import android.view.ViewPropertyAnimator;

public class PositionAnimExpectation extends AnimExpectation {

    static final int LEFT = 0;
    static final int RIGHT = 1;
    static final int BOTTOM = 2;

    private final int edge;
    private float marginDp;

    PositionAnimExpectation(int edge) {
        this.edge = edge;
    }

    public PositionAnimExpectation withMarginDp(float marginDp) {
        this.marginDp = marginDp;
        return this;
    }

    @Override
    public void apply(View view, ViewPropertyAnimator animator) {
        View parent = (View) view.getParent();
        float margin = marginDp * view.getResources().getDisplayMetrics().density;
        if (edge == LEFT) {
            animator.translationX(margin - view.getLeft());
        } else if (edge == RIGHT) {
            animator.translationX(parent.getWidth() - margin - view.getRight());
        } else {
            animator.translationY(parent.getHeight() - margin - view.getBottom());
        }
    }
}
