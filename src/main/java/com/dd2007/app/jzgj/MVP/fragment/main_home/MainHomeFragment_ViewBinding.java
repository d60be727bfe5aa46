/*
 * Connects MainHomeFragment to its inflated layout. The constructor looks up each required view by
 * id inside source and stores it in the fragment's fields. It also attaches click listeners to
 * eight views, and all of them forward to target.onViewClicked. Views that get a listener are kept
 * in private fields so that unbind can detach those listeners later. unbind then clears the
 * fragment's view fields and listeners, and it can succeed only once per binding.
 */
package com.dd2007.app.jzgj.MVP.fragment.main_home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhihuiyiju.appjzgj.R;

public class MainHomeFragment_ViewBinding implements Unbinder {
  private MainHomeFragment target;

  /**
   * These fields exist only so unbind can remove the listeners. rl_message and rl_scan have no
   * fragment field, so these are the only references to them.
   */
  private View viewChartTime1;

  private View viewChartTime2;

  private View viewLookMore;

  private View viewSignIn;

  private View viewCamera;

  private View viewMessage;

  private View viewContainer;

  private View viewScan;

  /**
   * Must run on the main thread. If an id is missing from source, Butter Knife throws, and the
   * quoted description names the field or method in its message.
   */
  @UiThread
  public MainHomeFragment_ViewBinding(final MainHomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into the fragment field, saved in
    // the matching private field and then given a listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerViewHide = Utils.findRequiredViewAsType(source, R.id.RecyclerView_hide, "field 'mRecyclerViewHide'", RecyclerView.class);
    target.barUnreadCount = Utils.findRequiredViewAsType(source, R.id.bar_unread_count, "field 'barUnreadCount'", TextView.class);
    target.tvChartTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_chart_title1, "field 'tvChartTitle1'", TextView.class);
    target.tvChartTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_chart_title2, "field 'tvChartTitle2'", TextView.class);
    // Views that are both a field and a click target use findRequiredView plus castView, so one
    // lookup feeds both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_chart_time1, "field 'tvChartTime1' and method 'onViewClicked'");
    target.tvChartTime1 = Utils.castView(view, R.id.tv_chart_time1, "field 'tvChartTime1'", TextView.class);
    viewChartTime1 = view;
    // A debouncing listener ignores a click that comes in while an earlier one is still pending.
    // Every listener calls the same onViewClicked, which has to tell the views apart by the View
    // it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chart_time2, "field 'tvChartTime2' and method 'onViewClicked'");
    target.tvChartTime2 = Utils.castView(view, R.id.tv_chart_time2, "field 'tvChartTime2'", TextView.class);
    viewChartTime2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.chartHome1 = Utils.findRequiredViewAsType(source, R.id.chart_home1, "field 'chartHome1'", FrameLayout.class);
    target.chartHome2 = Utils.findRequiredViewAsType(source, R.id.chart_home2, "field 'chartHome2'", FrameLayout.class);
    target.mSmartrefreshLayout = Utils.findRequiredViewAsType(source, R.id.SmartrefreshLayout, "field 'mSmartrefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_look_more, "field 'tvLookMore' and method 'onViewClicked'");
    target.tvLookMore = Utils.castView(view, R.id.tv_look_more, "field 'tvLookMore'", TextView.class);
    viewLookMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sign_in, "field 'ivSignIn' and method 'onViewClicked'");
    target.ivSignIn = Utils.castView(view, R.id.iv_sign_in, "field 'ivSignIn'", ImageView.class);
    viewSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_camera, "field 'mRlCamera' and method 'onViewClicked'");
    target.mRlCamera = Utils.castView(view, R.id.rl_camera, "field 'mRlCamera'", RelativeLayout.class);
    viewCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container, "field 'mLlContainer' and method 'onViewClicked'");
    target.mLlContainer = Utils.castView(view, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    viewContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlVpContainer = Utils.findRequiredViewAsType(source, R.id.ll_vp_container, "field 'mLlVpContainer'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, com.vivo.push.R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    // Bound only for clicks: the fragment keeps no field for this view or for rl_scan.
    view = Utils.findRequiredView(source, R.id.rl_message, "method 'onViewClicked'");
    viewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_scan, "method 'onViewClicked'");
    viewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHomeFragment target = this.target;
    // target works as the bound flag: null means unbind has already run, so a second call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, which uses the local copy, so any later call hits the
    // check above.
    this.target = null;

    // Drops the fragment's references to the views of the layout it was bound to.
    target.tvTitle = null;
    target.mRecyclerView = null;
    target.mRecyclerViewHide = null;
    target.barUnreadCount = null;
    target.tvChartTitle1 = null;
    target.tvChartTitle2 = null;
    target.tvChartTime1 = null;
    target.tvChartTime2 = null;
    target.chartHome1 = null;
    target.chartHome2 = null;
    target.mSmartrefreshLayout = null;
    target.tvLookMore = null;
    target.ivSignIn = null;
    target.mRlCamera = null;
    target.mLlContainer = null;
    target.mLlVpContainer = null;
    target.mScrollView = null;

    // Each listener is removed before its view reference is dropped, because the anonymous
    // listeners capture target and would otherwise keep the fragment reachable from the views.
    viewChartTime1.setOnClickListener(null);
    viewChartTime1 = null;
    viewChartTime2.setOnClickListener(null);
    viewChartTime2 = null;
    viewLookMore.setOnClickListener(null);
    viewLookMore = null;
    viewSignIn.setOnClickListener(null);
    viewSignIn = null;
    viewCamera.setOnClickListener(null);
    viewCamera = null;
    viewContainer.setOnClickListener(null);
    viewContainer = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    viewScan.setOnClickListener(null);
    viewScan = null;
  }
}
