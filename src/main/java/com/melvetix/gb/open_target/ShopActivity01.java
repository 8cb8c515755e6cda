package com.melvetix.gb.open_target;

import android.app.Activity;
import android.os.Bundle;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.melvetix.gb.R;

/**
 * Shop item screen (target_skin "shop01"): FillGapBaseActivity's product page on a scroll view.
 * MyShopActivity is the screen FillGapBaseActivity's listeners and dialogs work with.
 */
public class ShopActivity01 extends FillGap2BaseActivity<ObservableScrollView> {

    public static Activity MyShopActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MyShopActivity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shop01;
    }

    @Override
    protected ObservableScrollView createScrollable() {
        ObservableScrollView scrollView = (ObservableScrollView) findViewById(R.id.scroll);
        scrollView.setScrollViewCallbacks(this);
        return scrollView;
    }
}
