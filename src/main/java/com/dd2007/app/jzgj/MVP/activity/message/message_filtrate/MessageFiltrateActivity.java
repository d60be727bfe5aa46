/*
 * Lets the user pick a start time, an end time and any number of message types, then hands the
 * choice back to the calling screen. On creation the layout is set, and initViews builds a
 * three-column grid and asks the presenter to load type names. The presenter answers through
 * setTypeName, which fills the adapter. Each time picker writes a formatted string into startTime
 * or endTime. The confirm button gathers the selected types and times into a MessageFiltrateBean,
 * returns it as the activity result and finishes.
 */
package com.dd2007.app.jzgj.MVP.activity.message.message_filtrate;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.TimeUtils;
import com.dd2007.app.jzgj.adapter.GridMessageTypeNameAdapter;
import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.entity.bean.MessageFiltrateBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.MessageTypeResponse;
import com.zhihuiyiju.appjzgj.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MessageFiltrateActivity extends BaseActivity implements MessageFiltrateContract.View2 {
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Both hold "yyyy-MM-dd HH:mm:ss" strings shown in the two labels; they stay null until a pick
     * is accepted, and buildFilterResult copies only the non-empty ones into the bean.
     */
    private String startTime;
    private String endTime;
    /**
     * Raw Date of the last accepted start pick, kept so the end picker can open at that moment
     * instead of the current time.
     */
    private Date startDate;
    private GridMessageTypeNameAdapter typeAdapter;

    /**
     * Returned from createPresenter; ClassName comes from the base activity and is passed on to
     * the model.
     */
    protected MessageFiltratePresenter buildPresenter() {
        return new MessageFiltratePresenter(ClassName);
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        setTopTitle("筛选");
        setLeftButtonImage(R.mipmap.ic_action_return);
        // Three columns per row; the adapter's items carry the isSelect flag that
        // buildFilterResult reads on confirm.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        typeAdapter = new GridMessageTypeNameAdapter();
        mRecyclerView.setAdapter(typeAdapter);
        ((MessageFiltratePresenter) mPresenter).loadTypeNames();
    }

    @Override
    protected void initEvents() {

    }

    @OnClick({R.id.tv_start_time, R.id.tv_end_time, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_time:
                showStartTimePicker();
                break;
            case R.id.tv_end_time:
                showEndTimePicker();
                break;
            case R.id.btn_confirm:
                buildFilterResult();
                break;
        }
    }

    /**
     * Selected type names are joined with a trailing comma, so selecting "A" and "B" gives "A,B,"
     * and selecting none gives an empty string, which is still set on the bean.
     */
    private void buildFilterResult() {
        MessageFiltrateBean bean = new MessageFiltrateBean();
        String typeName = "";
        List<MessageTypeResponse.DataBean> data = typeAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect()) {
                typeName = typeName + data.get(i).getName() + ",";
            }
        }
        if (!TextUtils.isEmpty(startTime)) {
            bean.setSendStartTime(startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            bean.setSendEndTime(endTime);
        }
        bean.setTypeName(typeName);
        Intent data1 = new Intent();
        data1.putExtra("MessageFiltrateBean", bean);
        // A caller reading this result must match result code 10002 and the extra key
        // "MessageFiltrateBean".
        setResult(10002, data1);
        finish();
    }

    /**
     * Opens a dialog picker showing year through second, preset to now; a pick updates startDate,
     * startTime and the label, whose text turns black once it holds a real value.
     */
    private void showStartTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Date date = new Date();
        selectedDate.setTime(date);
        new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                startDate = date;
                startTime = formatDate(date);
                tvStartTime.setText(startTime);
                tvStartTime.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));
            }
        }).setType(new boolean[]{true, true, true, true, true, true})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDate(selectedDate)
                .isDialog(true)
                .build()
                .show();
    }

    /**
     * Preset to the last start pick if there is one, otherwise to now.
     */
    private void showEndTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        if (startDate == null) {
            Date date = new Date();
            selectedDate.setTime(date);
        } else {
            selectedDate.setTime(startDate);
        }
        new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String picked = formatDate(date);
                // An end pick made before any start time is dropped with a prompt, so endTime can
                // only be set after startTime.
                if (TextUtils.isEmpty(startTime)) {
                    showMsg("请选择开始时间");
                    return;
                }
                // Both strings are parsed back to milliseconds, so the comparison is by time, not
                // by text; the check is strict, so an end equal to the start, such as 10:00:00
                // against 10:00:00, is rejected.
                long pickedMillis = TimeUtils.string2Millis(picked);
                long startMillis = TimeUtils.string2Millis(startTime);
                if (pickedMillis > startMillis) {
                    endTime = picked;
                    tvEndTime.setText(endTime);
                    tvEndTime.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));
                } else {
                    showMsg("结束时间需大于开始时间");
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, true})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDate(selectedDate)
                .isDialog(true)
                .build()
                .show();
    }

    /**
     * A new formatter is built on each call, using the default locale and time zone, with a
     * zero-padded 24-hour pattern.
     */
    private String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_message_filtrate);
    }

    @Override
    public void setTypeName(List<MessageTypeResponse.DataBean> data) {
        typeAdapter.setNewData(data);
    }
}
