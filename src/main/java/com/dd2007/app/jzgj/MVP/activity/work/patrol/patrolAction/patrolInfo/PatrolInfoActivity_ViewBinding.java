/*
 * Binds PatrolInfoActivity's annotated fields to views in the inflated layout and routes clicks on
 * the work-order number to onViewClicked. The constructor fills every field. unbind clears the
 * fields and detaches the click listener, and may run only once per binding.
 */
package com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolAction.patrolInfo;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.jzgj.base.BaseActivity_ViewBinding;
import com.zhihuiyiju.appjzgj.R;

public class PatrolInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PatrolInfoActivity target;

  private View workOderNoView;

  @UiThread
  public PatrolInfoActivity_ViewBinding(final PatrolInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, and the message
    // names the field it was meant for.
    target.tvPlaceName = Utils.findRequiredViewAsType(source, R.id.tv_placeName, "field 'tvPlaceName'", TextView.class);
    target.tvPlaceNo = Utils.findRequiredViewAsType(source, R.id.tv_placeNo, "field 'tvPlaceNo'", TextView.class);
    target.tvPatrolTime = Utils.findRequiredViewAsType(source, R.id.tv_patrolTime, "field 'tvPatrolTime'", TextView.class);
    target.tvPlaceRequire = Utils.findRequiredViewAsType(source, R.id.tv_placeRequire, "field 'tvPlaceRequire'", TextView.class);
    target.tvPatrolResult = Utils.findRequiredViewAsType(source, R.id.tv_patrolResult, "field 'tvPatrolResult'", TextView.class);
    // This view serves both as a field and as a click target, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_workOderNo, "field 'tvWorkOderNo' and method 'onViewClicked'");
    target.tvWorkOderNo = Utils.castView(view, R.id.tv_workOderNo, "field 'tvWorkOderNo'", TextView.class);
    // Kept so that unbind can detach the click listener after the activity's field has been
    // nulled.
    workOderNoView = view;
    // The debouncing listener drops clicks that follow too quickly after one already handled, so a
    // double tap opens the web page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.tvLeaderName = Utils.findRequiredViewAsType(source, R.id.tv_leaderName, "field 'tvLeaderName'", TextView.class);
    target.tvAbnormalRemark = Utils.findRequiredViewAsType(source, R.id.tv_abnormalRemark, "field 'tvAbnormalRemark'", TextView.class);
    target.mRvChooseImg = Utils.findRequiredViewAsType(source, R.id.rv_choose_img, "field 'mRvChooseImg'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PatrolInfoActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlaceName = null;
    target.tvPlaceNo = null;
    target.tvPatrolTime = null;
    target.tvPlaceRequire = null;
    target.tvPatrolResult = null;
    target.tvWorkOderNo = null;
    target.tvLeaderName = null;
    target.tvAbnormalRemark = null;
    target.mRvChooseImg = null;

    // Removing the listener drops the reference it holds to the activity through the captured
    // target.
    workOderNoView.setOnClickListener(null);
    workOderNoView = null;

    // The parent's bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
