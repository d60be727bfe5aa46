/*
 * Shows one meter-reading period passed in by the caller, lists its floors and their meters, and
 * submits the readings. Floors can be narrowed by an exact match on a meter's mName, pName or
 * meter number, either when the search icon is tapped or through a delayed callback after each
 * text change. Confirm builds one JSON payload from the floors currently shown and refuses to go
 * on while any meter still reads 0. It then checks reachability by ping: when online the presenter
 * sends the payload, otherwise the period is marked and stored locally through DbManager.
 * submitModify does the same for a single meter, and readMeterUpdate closes the screen when the
 * reply's state is true.
 */
package com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadInfo;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadList.MeterReadListFragment;
import com.dd2007.app.jzgj.adapter.ListMeterReadInfoAdapter;
import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.bean.FinishReadMeterBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.MeteQueryDataNoFinishBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.MeteQueryOrderNoFinishBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.MeteQyeryFloorNoFinishBean;
import com.dd2007.app.jzgj.tools.DbManager;
import com.dd2007.app.jzgj.tools.DelayedCallback;
import com.zhihuiyiju.appjzgj.R;

import java.util.ArrayList;
import java.util.List;

public class MeterReadInfoActivity extends BaseActivity implements
    MeterReadInfoContract.MeterReadInfoView {

  private ListMeterReadInfoAdapter adapter;
  /**
   * The period from the "DataList" extra; its floor list is the full set that searches filter and
   * that offline saves store.
   */
  private MeteQueryDataNoFinishBean meterData;
  /**
   * Comes from the "type" extra and is passed to the adapter; the value "1" hides the confirm
   * button.
   */
  private String type;

  @BindView(R.id.tv_meter_dan_hao)
  TextView tvMeterDanHao;
  @BindView(R.id.tv_meter_type)
  TextView tvMeterType;
  @BindView(R.id.tv_meter_specification)
  TextView tvMeterSpecification;

  @BindView(R.id.edt_search)
  EditText edtSearch;
  @BindView(R.id.iv_search)
  ImageView ivSearch;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.btn_confirm)
  Button btnConfirm;

  @Override
  protected BasePresenter createPresenter() {
    return buildPresenter();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setView(R.layout.activity_meter_read_info);
  }

  protected MeterReadInfoPresenter buildPresenter() {
    return new MeterReadInfoPresenter(ClassName);
  }

  @Override
  protected void initViews() {
    setStatusbar(this);
    setTopTitle("抄表");
    setLeftButtonImage(R.mipmap.ic_action_return);

    type = getIntent().getStringExtra("type");
    meterData = (MeteQueryDataNoFinishBean) getIntent().getSerializableExtra("DataList");

    tvMeterDanHao.setText(meterData.getMeterperiodId());
    tvMeterType.setText(meterData.getMeterSpec());
    tvMeterSpecification.setText(meterData.getYearMonth());

    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new ListMeterReadInfoAdapter(type, this);
    recyclerView.setAdapter(adapter);
    // The adapter shows this whenever its list is empty, e.g. after a search with no match.
    View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_data, null);
    adapter.setEmptyView(emptyView);

    adapter.setNewData(meterData.getFloorDetails());
    // Marks that no further pages will load, since the whole floor list is given at once.
    adapter.loadMoreEnd();

    if (type.equals("1")) {
      btnConfirm.setVisibility(View.GONE);
    }
  }

  @Override
  protected void initEvents() {

    // One list shared by the icon handler and the text watcher, cleared at the start of each
    // search.
    List<MeteQyeryFloorNoFinishBean> searchList = new ArrayList<>();

    ivSearch.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        searchList.clear();
        String editSearch = edtSearch.getText().toString();
        if (!StringUtils.isEmpty(editSearch)) {
          List<MeteQyeryFloorNoFinishBean> floorDetails = meterData.getFloorDetails();
          // A meter counts once even if several fields match, because of the else-if chain, but a
          // floor is added once per matching meter, so a floor with two matching meters appears
          // twice. Matching is exact: "12" does not match meter number "123".
          for (int i = 0; i < floorDetails.size(); i++) {
            List<MeteQueryOrderNoFinishBean> orderDetails = floorDetails.get(i)
                .getOrderDetails();
            for (int j = 0; j < orderDetails.size(); j++) {
              MeteQueryOrderNoFinishBean meteQueryOrderNoFinishBean = orderDetails.get(j);
              if (meteQueryOrderNoFinishBean.getmName().equals(editSearch)) {
                searchList.add(floorDetails.get(i));
              } else if (meteQueryOrderNoFinishBean.getpName().equals(editSearch)) {
                searchList.add(floorDetails.get(i));
              } else if (meteQueryOrderNoFinishBean.getMeterNo().equals(editSearch)) {
                searchList.add(floorDetails.get(i));
              }
            }
          }
          adapter.setNewData(searchList);
        } else {
          // An empty search box restores the full floor list of the period.
          adapter.setNewData(meterData.getFloorDetails());
        }
      }
    });

    edtSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The shared list is cleared at once, before the delayed filter below runs.
        searchList.clear();

        // The filter and the keyboard hiding run only when DelayedCallback calls onFinished, with
        // the 2000 ms delay given here.
        DelayedCallback.scheduleCallback(s.toString(), 2000, new DelayedCallback.Callback() {
          @Override
          public void onFinished() {
            hideKeyboard(edtSearch);
            if (!StringUtils.isEmpty(s.toString())) {
              List<MeteQyeryFloorNoFinishBean> floorDetails = meterData.getFloorDetails();
              for (int i = 0; i < floorDetails.size(); i++) {
                List<MeteQueryOrderNoFinishBean> orderDetails = floorDetails.get(i)
                    .getOrderDetails();
                for (int j = 0; j < orderDetails.size(); j++) {
                  MeteQueryOrderNoFinishBean meteQueryOrderNoFinishBean = orderDetails.get(j);
                  if (meteQueryOrderNoFinishBean.getmName().equals(s.toString())) {
                    searchList.add(floorDetails.get(i));
                  } else if (meteQueryOrderNoFinishBean.getpName().equals(s.toString())) {
                    searchList.add(floorDetails.get(i));
                  } else if (meteQueryOrderNoFinishBean.getMeterNo().equals(s.toString())) {
                    searchList.add(floorDetails.get(i));
                  }
                }
              }
              adapter.setNewData(searchList);
            } else {
              adapter.setNewData(meterData.getFloorDetails());
            }
          }
        });
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
  }

  @Override
  public void readMeterUpdate(JsonUtils jsonUtils) {
    // On success the list screen is flagged to reload and this screen closes; on failure a toast
    // is shown and the screen stays open, so confirm can be tried again.
    if (jsonUtils.isState()) {
      MeterReadListFragment.markNeedRefresh();
      finish();
    } else {
      ToastUtils.showLong("结束失败");
    }
  }

  public void meterMeterUpdate(JsonUtils jsonUtils) {

  }

  @OnClick({R.id.btn_confirm})
  public void onViewClicked() {

    // Uses the adapter's current data, so after a search only the floors shown are submitted.
    List<MeteQyeryFloorNoFinishBean> floorDetails = adapter.getData();
    FinishReadMeterBean finishReadMeterBean = new FinishReadMeterBean();
    ArrayList<FinishReadMeterBean.ParamsBean> paramsBeans = new ArrayList<>();
    for (int i = 0; i < floorDetails.size(); i++) {
      List<MeteQueryOrderNoFinishBean> orderDetails = floorDetails.get(i).getOrderDetails();
      for (int j = 0; j < orderDetails.size(); j++) {
        FinishReadMeterBean.ParamsBean paramsBean = new FinishReadMeterBean.ParamsBean();
        paramsBean.setMeterregisterId(orderDetails.get(j).getMeterregisterId());
        // Numbers are turned into strings by concatenation with "".
        paramsBean.setTheRead(orderDetails.get(j).getTheRead() + "");
        paramsBean.setLastTimeRead(orderDetails.get(j).getLastTimeRead() + "");
        paramsBean.setTheDosage(orderDetails.get(j).getTheDosage() + "");
        paramsBean.setLastTimeDosage(orderDetails.get(j).getLastTimeDosage() + "");
        paramsBeans.add(paramsBean);
      }
    }
    finishReadMeterBean.setParams(paramsBeans);
    // Only this full submission carries the period id; submitModify sends an empty one.
    finishReadMeterBean.setPeriodId(meterData.getMeterperiodId());
    String jsonString = JsonUtils.getJsonStringByEntity(finishReadMeterBean);

    // stringBuffer_n builds the floor path and stringBuffer_p the meter label; together they name
    // the first unread meter in the toast.
    StringBuffer stringBuffer_n = new StringBuffer();
    StringBuffer stringBuffer_p = new StringBuffer();
    for (int i = 0; i < floorDetails.size(); i++) {
      List<MeteQueryOrderNoFinishBean> orderDetails = floorDetails.get(i).getOrderDetails();
      // Each nonempty part is followed by "/", e.g. hName "A" and floorName "3" give "A/3/".
      if (!StringUtils.isEmpty(floorDetails.get(i).gethName())) {
        stringBuffer_n.append(floorDetails.get(i).gethName());
        stringBuffer_n.append("/");
      }
      if (!StringUtils.isEmpty(floorDetails.get(i).getbName())) {
        stringBuffer_n.append(floorDetails.get(i).getbName());
        stringBuffer_n.append("/");
      }
      if (!StringUtils.isEmpty(floorDetails.get(i).getUnitName())) {
        stringBuffer_n.append(floorDetails.get(i).getUnitName());
        stringBuffer_n.append("/");
      }
      if (!StringUtils.isEmpty(floorDetails.get(i).getFloorName())) {
        stringBuffer_n.append(floorDetails.get(i).getFloorName());
        stringBuffer_n.append("/");
      }
      for (int j = 0; j < orderDetails.size(); j++) {
        // For pName "301", mName "水表" and meterNo "9" this builds "301房间水表（9）", so the toast would
        // read "A/3/301房间水表（9）还未抄表！".
        if (!StringUtils.isEmpty(orderDetails.get(j).getpName())) {
          stringBuffer_p.append(orderDetails.get(j).getpName());
          stringBuffer_p.append("房间");
        }
        if (!StringUtils.isEmpty(orderDetails.get(j).getMName())) {
          stringBuffer_p.append(orderDetails.get(j).getMName());
        }
        if (!StringUtils.isEmpty(orderDetails.get(j).getMeterNo())) {
          stringBuffer_p.append("（");
          stringBuffer_p.append(orderDetails.get(j).getMeterNo());
          stringBuffer_p.append("）");
        }
        // A read of 0 counts as not yet read; the first such meter stops the method before
        // anything is sent or stored, even though the payload above is already built.
        if (orderDetails.get(j).getTheRead() == 0) {
          ToastUtils.showLong(
              stringBuffer_n.toString() + stringBuffer_p.toString() + "还未抄表！");
          return;
        }
        // Reset per meter so that each toast names a single meter; stringBuffer_n is reset per
        // floor below.
        stringBuffer_p = new StringBuffer();
      }
      stringBuffer_n = new StringBuffer();
    }

    // Reachability is checked by ping, off the main thread since it blocks; its answer is handled
    // back on the main thread. The empty first argument is what this screen always passes.
    new Thread(() -> {
      boolean online = NetworkUtils.isAvailableByPing();
      runOnUiThread(() -> {
        if (online) {
          ((MeterReadInfoPresenter) mPresenter).updateMeterRead("", jsonString);
        } else {
          // The period is stored with task state 1 and the exact JSON that would have been sent.
          meterData.setTaskState(1);
          meterData.setJsonParams(jsonString);
          // The full floor list of the period is stored, not only the floors shown after a search.
          meterData.setFloorDetails(
              new ArrayList<MeteQyeryFloorNoFinishBean>(meterData.getFloorDetails()));

          DbManager.updateMeteQueryData(meterData);

          // As after an online success, the list screen is flagged to reload and this screen
          // closes.
          MeterReadListFragment.markNeedRefresh();
          finish();
        }
      });
    }).start();
  }

  public void hideKeyboard(View view) {
    InputMethodManager imm = (InputMethodManager) view.getContext()
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    // Hides the soft keyboard tied to the given view's window.
    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  /**
   * Builds the same payload shape as the confirm button, but for one meter and with an empty
   * period id.
   */
  public void submitModify(MeteQueryOrderNoFinishBean meteQueryOrderNoFinishBean) {
    FinishReadMeterBean finishReadMeterBean = new FinishReadMeterBean();
    ArrayList<FinishReadMeterBean.ParamsBean> paramsBeans = new ArrayList<>();
    FinishReadMeterBean.ParamsBean paramsBean = new FinishReadMeterBean.ParamsBean();
    paramsBean.setMeterregisterId(meteQueryOrderNoFinishBean.getMeterregisterId());
    paramsBean.setTheRead(meteQueryOrderNoFinishBean.getTheRead() + "");
    paramsBean.setLastTimeRead(meteQueryOrderNoFinishBean.getLastTimeRead() + "");
    paramsBean.setTheDosage(meteQueryOrderNoFinishBean.getTheDosage() + "");
    paramsBean.setLastTimeDosage(meteQueryOrderNoFinishBean.getLastTimeDosage() + "");
    paramsBeans.add(paramsBean);
    finishReadMeterBean.setParams(paramsBeans);
    finishReadMeterBean.setPeriodId("");
    String jsonString = JsonUtils.getJsonStringByEntity(finishReadMeterBean);

    if (NetworkUtils.isAvailableByPing()) {
      ((MeterReadInfoPresenter) mPresenter).postMeterUpdate(jsonString);
    } else {
      // Offline, only this meter is marked with task state 1 and stored through
      // DbManager.updateMeteQueryOrder; the JSON built above is not used on this path.
      meteQueryOrderNoFinishBean.setTaskState(1);
      DbManager.updateMeteQueryOrder(meteQueryOrderNoFinishBean);
    }
  }
}
