/*
 * Stand-in for ExpectAnim's Expectations: the end states the app asks for (edge of the parent,
 * alpha).
 */
package com.github.florent37.expectanim.core;

import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Offers only parent-edge and alpha expectations, each set on the view's ViewPropertyAnimator.
 */
public class Expectations {

    public static PositionAnimExpectation leftOfParent() {
        return new PositionAnimExpectation(PositionAnimExpectation.LEFT);
    }

    public static PositionAnimExpectation rightOfParent() {
        return new PositionAnimExpectation(PositionAnimExpectation.RIGHT);
    }

    public static PositionAnimExpectation bottomOfParent() {
        return new PositionAnimExpectation(PositionAnimExpectation.BOTTOM);
    }

    public static AnimExpectation alpha(final float alpha) {
        return new AnimExpectation() {
            @Override
            public void apply(View view, ViewPropertyAnimator animator) {
                animator.alpha(alpha);
            }
        };
    }
}
