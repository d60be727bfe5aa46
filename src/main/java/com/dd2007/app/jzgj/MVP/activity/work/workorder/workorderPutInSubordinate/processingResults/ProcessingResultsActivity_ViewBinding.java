/*
 * ButterKnife binding that fills the activity's four view fields from the layout by id and nulls
 * them again on unbind.
 */
package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderPutInSubordinate.processingResults;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dd2007.app.jzgj.base.BaseActivity_ViewBinding;
import com.zhihuiyiju.appjzgj.R;

public class ProcessingResultsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ProcessingResultsActivity activity;

    @UiThread
    public ProcessingResultsActivity_ViewBinding(ProcessingResultsActivity activity, View view) {
        super(activity, view);
        this.activity = activity;
        // findRequiredViewAsType throws with the quoted field name if the id is missing or the
        // view has another type, so layout ids and field types must stay in step.
        activity.edtCyy = Utils.findRequiredViewAsType(view, R.id.edt_cyy, "field 'edtCyy'", EditText.class);
        activity.rvCyy = Utils.findRequiredViewAsType(view, R.id.rv_cyy, "field 'rvCyy'", RecyclerView.class);
        activity.tvAddCyy = Utils.findRequiredViewAsType(view, R.id.tv_add_cyy, "field 'tvAddCyy'", TextView.class);
        activity.btnSave = Utils.findRequiredViewAsType(view, R.id.btn_save, "field 'btnSave'", Button.class);
    }

    @Override
    public void unbind() {
        ProcessingResultsActivity activity = this.activity;
        // A second unbind throws, because the first one clears the activity reference.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.edtCyy = null;
        activity.rvCyy = null;
        activity.tvAddCyy = null;
        activity.btnSave = null;
        // The base binding is released only after this class's own fields are cleared.
        super.unbind();
    }
}
