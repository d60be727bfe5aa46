/*
 * Lets the user pick filter conditions for meter reading (a start and end month, a meter kind, a
 * meter specification and a project) and hands them back to the caller as a result. Two
 * three-column grids of fixed labels record the tapped position as a string, and two month-only
 * picker dialogs fill the time strings. A project screen, started for a result, fills projectId.
 * On confirm every value is written as an extra onto the launching intent, which is returned with
 * a result code read from that same intent, and the screen closes.
 */
package com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadFiltrate;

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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.selectProject.SelectProjectActivity;
import com.dd2007.app.jzgj.adapter.ListMeterReadFiltrateAdapter;
import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.zhihuiyiju.appjzgj.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MeterReadFiltrateActivity extends BaseActivity implements
    MeterReadFiltrateContract.View2 {

  /**
   * Used both as the request code when opening the project screen and as the result code that
   * screen must return; onActivityResult accepts a project only when both match.
   */
  public static final int SELECT_PROJECT_CODE = 1012;//选择项目的请求码和返回码
  private ListMeterReadFiltrateAdapter kindAdapter;
  private ListMeterReadFiltrateAdapter specificationAdapter;
  /**
   * Stay empty until a month is picked in the matching dialog; the end picker refuses any choice
   * while startTimeStr is empty.
   */
  private String startTimeStr = "", endTimeStr = "";
  /**
   * The Date behind startTimeStr; it seeds the end picker's initial month and is the bound an end
   * date must lie after.
   */
  private Date startDate;
  /**
   * Holds the default label until a specification is tapped, then the tapped position as a string,
   * e.g. "3" for the fourth entry.
   */
  private String meterSpecification = "全部";
  /**
   * Same rule as meterSpecification but for the kind grid: tapping the third item stores "2".
   */
  private String meterType = "全部";
  /**
   * Filled from the "hid" extra returned by the project screen, and sent back under the
   * "projectName" key on confirm.
   */
  private String projectId = "";

  @BindView(R.id.tv_start_time)
  TextView tvStartTime;
  @BindView(R.id.tv_end_time)
  TextView tvEndTime;
  @BindView(R.id.rv_kind)
  RecyclerView rvKind;
  @BindView(R.id.rv_specification)
  RecyclerView rvSpecification;
  @BindView(R.id.tv_selected)
  TextView tvSelected;

  @Override
  protected BasePresenter createPresenter() {
    return buildPresenter();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setView(R.layout.activity_meter_read_filtrate);
  }

  protected MeterReadFiltratePresenter buildPresenter() {
    return new MeterReadFiltratePresenter(ClassName);
  }

  @Override
  protected void initViews() {
    setStatusbar(this);
    setTopTitle("筛选");
    setLeftButtonImage(R.mipmap.ic_action_return);

    rvKind.setLayoutManager(new GridLayoutManager(getContext(), 3));
    rvSpecification.setLayoutManager(new GridLayoutManager(getContext(), 3));

    // The string passed to each adapter tells the two instances apart; the order in which labels
    // are added below fixes which position number each label maps to.
    kindAdapter = new ListMeterReadFiltrateAdapter("kind");
    rvKind.setAdapter(kindAdapter);
    List<String> kindList = new ArrayList<>();
    kindList.add("全部");
    kindList.add("水表");
    kindList.add("电表");
    kindList.add("气表");
    kindAdapter.setNewData(kindList);

    specificationAdapter = new ListMeterReadFiltrateAdapter("specification");
    rvSpecification.setAdapter(specificationAdapter);
    List<String> specificationList = new ArrayList<>();
    specificationList.add("全部");
    specificationList.add("用户表");
    specificationList.add("公用表");
    specificationList.add("总表");
    specificationAdapter.setNewData(specificationList);
  }

  @Override
  protected void initEvents() {

    kindAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position, not the label, is stored, so the order of kindList in initViews is what
        // gives these numbers their meaning.
        meterType = position + "";
        kindAdapter.setSelectedPosition(position);
      }
    });

    specificationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        meterSpecification = position + "";
        specificationAdapter.setSelectedPosition(position);
      }
    });

  }

  @OnClick({R.id.tv_start_time, R.id.tv_end_time, R.id.btn_confirm, R.id.ll_select_project})
  public void onViewClicked(View view) {
    switch (view.getId()) {

      case R.id.tv_start_time:
        showStartTimePicker();
        break;

      case R.id.tv_end_time:
        showEndTimePicker();
        break;

      case R.id.btn_confirm:
        // The intent that launched this screen is reused as the result, so any extras it carried
        // in are returned alongside the filter values.
        Intent intent = getIntent();
        // The result code is whatever the caller put under "type", or 0 when that extra is absent.
        int type = intent.getIntExtra("type", 0);
        intent.putExtra("projectName", projectId);
        intent.putExtra("startTimeStr", startTimeStr);
        intent.putExtra("endTimeStr", endTimeStr);
        //当前的值**0:全部，1用户表,2公用表,3总表**
        intent.putExtra("meterSpecification",meterSpecification);
        //当前的值**0:全部，1水表,2电表,3气表**
        intent.putExtra("meterType",meterType);
        setResult(type, intent);
        finish();
        break;

      case R.id.ll_select_project:
        startActivityForResult(new Intent(this, SelectProjectActivity.class),SELECT_PROJECT_CODE);
        break;
    }
  }

  private void showStartTimePicker() {
    // Opens at the current month; only the year and month wheels are shown, so no day or time is
    // chosen.
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(new Date());
    new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
      @Override
      public void onTimeSelect(Date date, View v) {
        startDate = date;
        startTimeStr = formatDate(date);
        tvStartTime.setText(startTimeStr);
        tvStartTime.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));
      }
    })
        .setType(new boolean[]{true, true, false, false, false, false})
        .setLabel("年", "月", "", "", "", "")
        .isCenterLabel(false)
        .setDate(calendar)
        .isDialog(true)
        .build()
        .show();
  }

  private void showEndTimePicker() {
    Calendar calendar = Calendar.getInstance();
    // Opens at the chosen start month when there is one, otherwise at the current month.
    if (startDate == null) {
      calendar.setTime(new Date());
    } else {
      calendar.setTime(startDate);
    }
    new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
      @Override
      public void onTimeSelect(Date date, View v) {
        String pickedEnd = formatDate(date);
        // This check must come first: startDate is null until a start is picked, and the after()
        // call below depends on it.
        if (TextUtils.isEmpty(startTimeStr)) {
          showMsg("请选择开始时间");
          return;
        }
        // Only a date strictly later than the start is accepted; otherwise the previous end value
        // and its text stay unchanged.
        if (date.after(startDate)) {
          endTimeStr = pickedEnd;
          tvEndTime.setText(endTimeStr);
          tvEndTime.setTextColor(getResources().getColor(com.luck.picture.lib.R.color.black));
        } else {
          showMsg("结束时间需大于开始时间");
        }
      }
    })
        .setType(new boolean[]{true, true, false, false, false, false})
        .setLabel("年", "月", "", "", "", "")
        .isCenterLabel(false)
        .setDate(calendar)
        .isDialog(true)
        .build()
        .show();
  }

  private String formatDate(Date date) {
    // Year and month only; this is both the text shown in the view and the value returned in the
    // time extras.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
    return sdf.format(date);
  }
  /** 选择项目返回数据处理 */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Both codes must equal SELECT_PROJECT_CODE. Any other result, including a cancel, leaves projectId
    // unchanged.
    if (requestCode == SELECT_PROJECT_CODE && resultCode == SELECT_PROJECT_CODE) {
      projectId = data.getStringExtra("hid");
      // Reveals the marker that a project is chosen; nothing on this screen hides it again.
      tvSelected.setVisibility(View.VISIBLE);
    }
  }
}
