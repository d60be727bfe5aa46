/*
 * Lets a user submit a written explanation for an overdue patrol sub-task passed in the Intent.
 * initViews shows the task. If an explanation already exists, it shows that text read-only and
 * hides the submit button; otherwise the button is visible. Submitting stores the trimmed text on
 * the task and hands the task to the presenter, which sends it and closes the screen on success.
 */
package com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolAction.patrolOvertime;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.entity.dao.PatrolSonTaskBean;
import com.zhihuiyiju.appjzgj.R;

/**
 * 过期提交
 */
public class PatrolOvertimeActivity extends BaseActivity implements PatrolOvertimeContract.PatrolOvertimeView {

    @BindView(R.id.tv_placeName)
    TextView tvPlaceName;
    @BindView(R.id.tv_placeNo)
    TextView tvPlaceNo;
    @BindView(R.id.tv_patrolTime)
    TextView tvPatrolTime;
    @BindView(R.id.tv_placeRequire)
    TextView tvPlaceRequire;
    @BindView(R.id.edt_gqRemark)
    EditText edtGqRemark;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    private PatrolSonTaskBean patrolSonTask;

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_patrol_overtime);
    }

    protected PatrolOvertimePresenter buildPresenter() {
        return new PatrolOvertimePresenter(ClassName);
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        setLeftButtonImage(R.mipmap.ic_action_return);
        setTopTitle("任务详情");
        patrolSonTask = (PatrolSonTaskBean) getIntent().getSerializableExtra("patrolSonTask");
        tvPlaceName.setText(patrolSonTask.getPlaceName());
        tvPatrolTime.setText(patrolSonTask.getPatrolTime());
        tvPlaceNo.setText(patrolSonTask.getPlaceNo());
        tvPlaceRequire.setText(patrolSonTask.getPlaceRequire());
        // An existing remark means the explanation was already given, so the form is locked rather
        // than editable.
        if (!TextUtils.isEmpty(patrolSonTask.getGqRemark())) {
            btnSubmit.setVisibility(View.GONE);
            edtGqRemark.setText(patrolSonTask.getGqRemark());
            edtGqRemark.setEnabled(false);
        } else {
            btnSubmit.setVisibility(View.VISIBLE);
        }

        // The extra defaults to 0 when absent. Only the value 1 disables the button, and any other
        // value enables it. Enabling is separate from visibility, so a button hidden above stays
        // hidden.
        int patrolPeople = getIntent().getIntExtra("isPatrolPeople", 0);
        if(patrolPeople==1){
            btnSubmit.setEnabled(false);
        }else {
            btnSubmit.setEnabled(true);
        }

    }

    @Override
    protected void initEvents() {

    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // Trimming makes whitespace-only input count as empty, so it is rejected with a prompt.
        String gqRemark = edtGqRemark.getText().toString().trim();
        if (TextUtils.isEmpty(gqRemark)) {
            showMsg("请输入过期说明");
            return;
        }
        // The remark is written onto the shared task before the request is sent. The model reads
        // it back from the task to build the request, and on success the presenter saves this same
        // task to the local database.
        patrolSonTask.setGqRemark(gqRemark);
        ((PatrolOvertimePresenter)mPresenter).submitOvertime(patrolSonTask);
    }
}
