/*
 * ButterKnife binder for the patrol submit screen. The constructor finds each annotated view id in
 * the source view, casts it to the field's type and assigns it to the activity, and routes clicks
 * on the supervisor row and the submit button to onViewClicked through debouncing listeners.
 * unbind reverses this by clearing every field and both listeners, and a second call throws.
 */
package com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolAction.patrolPutIn;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.jzgj.base.BaseActivity_ViewBinding;
import com.zhihuiyiju.appjzgj.R;

/**
 * The ids and types here must match the activity's annotations; a changed layout id breaks binding
 * at runtime.
 */
public class PatrolPutInActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Cleared in unbind, and that null state is what makes a second unbind throw.
     */
    private PatrolPutInActivity target;

    /**
     * Kept, like btnSubmitView, only so unbind can remove the click listener it installed.
     */
    private View rlReportedView;

    private View btnSubmitView;

    @UiThread
    public PatrolPutInActivity_ViewBinding(final PatrolPutInActivity target, View source) {
        // The base binder binds its own views first.
        super(target, source);

        this.target = target;

        // A missing id or a view of another type makes this call throw, naming the field from the
        // description string.
        target.tvPlaceName = Utils.findRequiredViewAsType(source, R.id.tv_placeName, "field 'tvPlaceName'", TextView.class);
        target.tvPlaceNo = Utils.findRequiredViewAsType(source, R.id.tv_placeNo, "field 'tvPlaceNo'", TextView.class);
        target.tvPatrolTime = Utils.findRequiredViewAsType(source, R.id.tv_patrolTime, "field 'tvPatrolTime'", TextView.class);
        target.tvPlaceRequire = Utils.findRequiredViewAsType(source, R.id.tv_placeRequire, "field 'tvPlaceRequire'", TextView.class);
        target.switchResult = Utils.findRequiredViewAsType(source, R.id.switch_result, "field 'switchResult'", Switch.class);
        target.rbYsYes = Utils.findRequiredViewAsType(source, R.id.rb_ys_yes, "field 'rbYsYes'", RadioButton.class);
        target.rbYsNo = Utils.findRequiredViewAsType(source, R.id.rb_ys_no, "field 'rbYsNo'", RadioButton.class);
        target.rgYsResult = Utils.findRequiredViewAsType(source, R.id.rg_ys_result, "field 'rgYsResult'", RadioGroup.class);
        target.tvReportedName = Utils.findRequiredViewAsType(source, R.id.tv_reported_name, "field 'tvReportedName'", TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        View view;
        // Looked up and cast in two steps because the same view also receives a click listener.
        view = Utils.findRequiredView(source, R.id.rl_reported, "field 'rlReported' and method 'onViewClicked'");
        target.rlReported = Utils.castView(view, R.id.rl_reported, "field 'rlReported'", RelativeLayout.class);
        rlReportedView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // reset, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
                return ;
            }
            
        });
        target.edtIpshuomingtext = Utils.findRequiredViewAsType(source, R.id.edt_ipshuomingtext, "field 'edtIpshuomingtext'", EditText.class);
        target.llPatrolResult = Utils.findRequiredViewAsType(source, R.id.ll_patrol_result, "field 'llPatrolResult'", LinearLayout.class);
        target.mRvChooseImg = Utils.findRequiredViewAsType(source, R.id.rv_choose_img, "field 'mRvChooseImg'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        // Same debouncing as the supervisor row, so a double tap on submit starts one request.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
                return ;
            }
            
        });
        return ;
    }

    @Override
    public void unbind() {
        // Read into a local and then cleared, so the fields can still be nulled while later calls
        // see the binder as unbound.
        PatrolPutInActivity target = this.target;
        if (target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvPlaceName = null;
        target.tvPlaceNo = null;
        target.tvPatrolTime = null;
        target.tvPlaceRequire = null;
        target.switchResult = null;
        target.rbYsYes = null;
        target.rbYsNo = null;
        target.rgYsResult = null;
        target.tvReportedName = null;
        target.ivArrow = null;
        target.rlReported = null;
        target.edtIpshuomingtext = null;
        target.llPatrolResult = null;
        target.mRvChooseImg = null;
        target.btnSubmit = null;
        // Removing the listeners drops their references to the activity.
        rlReportedView.setOnClickListener(null);
        this.rlReportedView = null;
        btnSubmitView.setOnClickListener(null);
        this.btnSubmitView = null;
        // The base binder is released last.
        super.unbind();
        return ;
    }
}
