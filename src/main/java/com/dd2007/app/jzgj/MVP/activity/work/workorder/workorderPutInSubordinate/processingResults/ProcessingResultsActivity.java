/*
 * Lets the user pick or type a processing-result text for a work-order task and hand it back to
 * the calling screen. The task and its stored phrase list arrive in the Intent. The phrases fill a
 * list that is filtered as the user types, and tapping one copies it into the edit field. Adding a
 * phrase goes through the presenter to the server, and appAddCyy appends it locally, saves the
 * task and refilters only once the server accepts it. Save returns the trimmed field text as the
 * "processingResults" extra with RESULT_OK.
 */
package com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderPutInSubordinate.processingResults;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.jzgj.adapter.ListProcessingResultsAdapter;
import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkOrderTaskBean;
import com.dd2007.app.jzgj.tools.DbManager;
import com.zhihuiyiju.appjzgj.R;

import java.util.ArrayList;
import java.util.List;

public class ProcessingResultsActivity extends BaseActivity implements ProcessingResultsContract.ProcessingResultsView {

    @BindView(R.id.edt_cyy)
    EditText edtCyy;
    @BindView(R.id.rv_cyy)
    RecyclerView rvCyy;
    @BindView(R.id.tv_add_cyy)
    TextView tvAddCyy;
    @BindView(R.id.btn_save)
    Button btnSave;
    private ListProcessingResultsAdapter adapter;
    /**
     * Backing list of all the task's phrases; the adapter shows either this list or a filtered
     * copy of it, and appAddCyy appends to it.
     */
    ArrayList<WorkOrderTaskBean.ToBanjieBean.TooterBean> tooters;
    String orderType;
    /**
     * Last non-empty filter text, kept so appAddCyy can refilter with it after a phrase is added.
     */
    private String keyword;
    WorkOrderTaskBean.ToBanjieBean orderTask;

    @Override
    protected ProcessingResultsPresenter createPresenter() {
        return new ProcessingResultsPresenter(ClassName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_processing_results);
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        setLeftButtonImage(R.mipmap.ic_action_return);
        setTopTitle("\u5904\u7406\u60c5\u51b5");

        orderType = getIntent().getStringExtra("orderType");
        // The caller must put the task under "processingResults"; getTooter() may return null,
        // which both the filter and appAddCyy allow for.
        orderTask = (WorkOrderTaskBean.ToBanjieBean) getIntent().getSerializableExtra("processingResults");
        tooters = orderTask.getTooter();

        rvCyy.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListProcessingResultsAdapter();
        rvCyy.setAdapter(adapter);
        adapter.setNewData(tooters);
    }

    @Override
    protected void initEvents() {
        edtCyy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable edt) {
                String s = edt.toString();
                // An empty field leaves the keyword and the shown list as they were. Matching is a
                // case-sensitive substring test, e.g. typing "ab" keeps "abc" and "cab" but not
                // "AB".
                if (!TextUtils.isEmpty(s)) {
                    keyword = s;
                    List<WorkOrderTaskBean.ToBanjieBean.TooterBean> newList = new ArrayList<>();
                    if (tooters != null) {
                        for (int i = 0; i < tooters.size(); i++) {
                            if (tooters.get(i).getContent().contains(keyword)) {
                                newList.add(tooters.get(i));
                            }
                        }
                    }
                    adapter.setNewData(newList);
                }
            }
        });
        // Reads from the adapter's current data, so the position refers to the filtered list, not
        // to tooters.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WorkOrderTaskBean.ToBanjieBean.TooterBean item = (WorkOrderTaskBean.ToBanjieBean.TooterBean) adapter.getData().get(position);
                edtCyy.setText(item.getContent());
            }
        });
        tvAddCyy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String neirong = edtCyy.getText().toString().trim();
                // Whitespace-only input counts as empty and shows a prompt instead of calling the
                // server.
                if (!TextUtils.isEmpty(neirong)) {
                    ((ProcessingResultsPresenter) mPresenter).addCyy(orderType, neirong);
                } else {
                    showMsg("\u8bf7\u8f93\u5165\u5e38\u7528\u8bed");
                }
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = edtCyy.getText().toString().trim();
                // With empty input nothing happens: no result is set and the screen stays open.
                if (!TextUtils.isEmpty(s)) {
                    Intent callback = new Intent();
                    callback.putExtra("processingResults", s);
                    //设置返回码和返回携带的数据
                    setResult(RESULT_OK, callback);
                    finish();
                }
            }
        });
    }

    /**
     * Called by the presenter after the server accepts the phrase; it appends the phrase locally
     * and persists the whole task through DbManager.
     */
    @Override
    public void appAddCyy(String neirong) {
        WorkOrderTaskBean.ToBanjieBean.TooterBean commonUsedBean = new WorkOrderTaskBean.ToBanjieBean.TooterBean();
        commonUsedBean.setContent(neirong);
        if (tooters == null) {
            tooters = new ArrayList<>();
        }
        tooters.add(commonUsedBean);
        // Setting the list back matters when tooters was null and a new list was just created,
        // since the task would not otherwise hold it.
        orderTask.setTooter(tooters);
        DbManager.updateWorkOrderTaskToBanjie(orderTask);
        // Rebuilds the shown list with the current keyword, so the new phrase appears only if it
        // matches the active filter.
        List<WorkOrderTaskBean.ToBanjieBean.TooterBean> newList = new ArrayList<>();
        if (tooters != null) {
            for (int i = 0; i < tooters.size(); i++) {
                if (tooters.get(i).getContent().contains(keyword)) {
                    newList.add(tooters.get(i));
                }
            }
        }
        adapter.setNewData(newList);
    }
}
