/*
 * Stand-in for ExpectAnim's AnimExpectation: one expected end state, set on a view's
 * ViewPropertyAnimator.
 */
package com.github.florent37.expectanim.core;

import android.view.View;
import android.view.ViewPropertyAnimator;

public abstract class AnimExpectation {

    public abstract void apply(View view, ViewPropertyAnimator animator);
}
