/*
 * Binds the six view fields of MeterReadSubmitActivity from the inflated source view in the Butter
 * Knife style, and nulls them again on unbind. Binding needs every id to be present, since each
 * lookup goes through the required-view call.
 */
package com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadSubmit;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dd2007.app.jzgj.base.BaseActivity_ViewBinding;
import com.luck.picture.lib.R;

public class MeterReadSubmitActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MeterReadSubmitActivity target;

    @UiThread
    public MeterReadSubmitActivity_ViewBinding(MeterReadSubmitActivity target, View source) {
        super(target, source);

        this.target = target;

        // The recycler view id is resolved through the library R class imported at the top; the
        // other five use the app's R class.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvName = Utils.findRequiredViewAsType(source, com.zhihuiyiju.appjzgj.R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvMeterName = Utils.findRequiredViewAsType(source, com.zhihuiyiju.appjzgj.R.id.tv_meterName, "field 'tvMeterName'", TextView.class);
        target.tvMeterType = Utils.findRequiredViewAsType(source, com.zhihuiyiju.appjzgj.R.id.tv_meterType, "field 'tvMeterType'", TextView.class);
        target.tvMeterSpecification = Utils.findRequiredViewAsType(source, com.zhihuiyiju.appjzgj.R.id.tv_meterSpecification, "field 'tvMeterSpecification'", TextView.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, com.zhihuiyiju.appjzgj.R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    }

    @Override
    public void unbind() {
        MeterReadSubmitActivity target = this.target;
        // The target is cleared on the first call, so a second unbind throws instead of nulling
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvName = null;
        target.tvMeterName = null;
        target.tvMeterType = null;
        target.tvMeterSpecification = null;
        target.btnConfirm = null;

        // The base binding is released only after this class's own fields are cleared.
        super.unbind();
    }
}
