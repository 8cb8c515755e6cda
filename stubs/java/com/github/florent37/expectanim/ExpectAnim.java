/*
 * Stand-in for ExpectAnim (com.github.florent37.expectanim), which no registry serves: start()
 * animates each expected view to its end state (position against its parent, alpha) with
 * Android's ViewPropertyAnimator once the view is laid out; reset() puts the views back as they
 * were.
 */
package com.github.florent37.expectanim;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ExpectAnim {

    private final List<ViewExpectation> expectations = new ArrayList<ViewExpectation>();
    private long duration = 300;
    private boolean started;

    public ViewExpectation expect(View view) {
        ViewExpectation expectation = new ViewExpectation(this, view);
        expectations.add(expectation);
        return expectation;
    }

    /** The animation runs after the view's next layout pass, so a setDuration right after still counts. */
    public ExpectAnim start() {
        started = true;
        for (final ViewExpectation expectation : expectations) {
            expectation.view.post(new Runnable() {
                @Override
                public void run() {
                    if (started) {
                        expectation.animate(duration);
                    }
                }
            });
        }
        return this;
    }

    public ExpectAnim setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public void reset() {
        started = false;
        for (ViewExpectation expectation : expectations) {
            expectation.reset();
        }
    }
}
