/*
 * Places the header at the flexible space height minus the header bar height minus the scroll,
 * clamped at zero. With 300 and 56, a scroll of 100 gives 144, and a scroll of 244 or more gives
 * 0.
 */
package com.melvetix.gb.open_target;

import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.github.ksoichiro.android.observablescrollview.Scrollable;

public abstract class FillGap2BaseActivity<S extends Scrollable> extends
        FillGapBaseActivity<S> {
    @Override
    protected float getHeaderTranslationY(final int scrollY) {
        return ScrollUtils.getFloat(
                -scrollY + mFlexibleSpaceImageHeight - mHeaderBar.getHeight(),
                0, Float.MAX_VALUE);
    }
}
