/*
 * A ViewPager whose swipe paging stays off until setScanScroll(true) is called. While
 * scrollEnabled is false, both touch overrides short-circuit to false without calling into
 * ViewPager. The pager then neither intercepts its children's touches nor consumes its own,
 * leaving those events to children and parents.
 */
package com.dd2007.app.jzgj.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {
    private boolean scrollEnabled=false;//用来标记是否禁止或者可以滑动


    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean scanScroll) {
        scrollEnabled = scanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        return scrollEnabled && super.onInterceptTouchEvent(ev);//禁止滑动时不拦截
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        return scrollEnabled && super.onTouchEvent(ev);//禁止滑动时什么都不做，相当于禁用
    }
}
