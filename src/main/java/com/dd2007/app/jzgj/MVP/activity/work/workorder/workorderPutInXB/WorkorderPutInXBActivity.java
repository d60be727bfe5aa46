/*
 * Shows a form for finishing a work order as a collaborator. The current user's name and the
 * current time are filled in on open, and the user types an explanation. Saving hands the order
 * id, explanation and time to the presenter. The order arrives as the serializable
 * "WorkOrderTaskBean" extra read in initViews. The presenter reports the outcome back through the
 * view.
 */
package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderPutInXB;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkOrderTaskBean;
import com.zhihuiyiju.appjzgj.R;

public class WorkorderPutInXBActivity extends BaseActivity implements WorkorderPutInXBContract.WorkorderPutInXBView {
    //工单数据
    private WorkOrderTaskBean workOrderTask;
    @BindView(R.id.tv_xb_name)
    TextView tvXbName;
    @BindView(R.id.tv_xb_time)
    TextView tvXbTime;
    @BindView(R.id.edt_xb_explain)
    EditText edtXbExplain;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_workorder_putin_xb);
    }


    protected WorkorderPutInXBPresenter newPresenter() {
        return new WorkorderPutInXBPresenter(ClassName);
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        setLeftButtonImage(R.mipmap.ic_action_return);
        setTopTitle("办结");

        // Read once here; the save path later calls getId on it, so saving depends on this extra
        // being present.
        workOrderTask = (WorkOrderTaskBean) getIntent().getSerializableExtra("WorkOrderTaskBean");

        //协办人
        tvXbName.setText(BaseApplication.getUserBean().getUserName());
        //协办时间
        tvXbTime.setText(TimeUtils.getNowString());
    }

    @Override
    protected void initEvents() {

    }

    @OnClick({R.id.ll_xb_time, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // Both values are trimmed, so an explanation of only spaces becomes empty and is
                // rejected by the check below.
                String xbtime = tvXbTime.getText().toString().trim();

                String xbmsg = edtXbExplain.getText().toString().trim();
                if (TextUtils.isEmpty(xbmsg)) {
                    showMsg("请输入协办说明");
                    return;
                }

                ((WorkorderPutInXBPresenter) mPresenter).submitCollaboration(workOrderTask.getId(), xbmsg, xbtime);

                break;
        }
    }
}
