/*
 * Stand-in for ExpectAnim's ViewExpectation: the end states expected of one view, and the state
 * it started in.
 */
package com.github.florent37.expectanim;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.github.florent37.expectanim.core.AnimExpectation;

/**
 * Captures the view's translation and alpha when expect() is called; reset() cancels any running
 * animation and restores those three values.
 */
public class ViewExpectation {

    private final ExpectAnim expectAnim;
    final View view;
    private final float startTranslationX;
    private final float startTranslationY;
    private final float startAlpha;
    private AnimExpectation[] animExpectations = new AnimExpectation[0];

    ViewExpectation(ExpectAnim expectAnim, View view) {
        this.expectAnim = expectAnim;
        this.view = view;
        this.startTranslationX = view.getTranslationX();
        this.startTranslationY = view.getTranslationY();
        this.startAlpha = view.getAlpha();
    }

    public ViewExpectation toBe(AnimExpectation... animExpectations) {
        this.animExpectations = animExpectations;
        return this;
    }

    public ExpectAnim toAnimation() {
        return expectAnim;
    }

    void animate(long duration) {
        ViewPropertyAnimator animator = view.animate();
        for (AnimExpectation animExpectation : animExpectations) {
            animExpectation.apply(view, animator);
        }
        animator.setDuration(duration).start();
    }

    void reset() {
        view.animate().cancel();
        view.setTranslationX(startTranslationX);
        view.setTranslationY(startTranslationY);
        view.setAlpha(startAlpha);
    }
}
