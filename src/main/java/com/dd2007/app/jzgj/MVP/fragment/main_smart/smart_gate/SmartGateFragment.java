/*
 * Shows three tappable entries: a record query, a key list and a keys-home panel. On creation it
 * asks the presenter for the user's keys, but only when the logged-in user has a wyCompanyId. The
 * presenter reports a successful, non-empty key response through setOpenDoorBean, which stores the
 * raw JSON text. Tapping the keys-home panel forwards that text to OpenDoor in a Bundle, while the
 * other two entries open their activities directly. Every tap is refused with a message when the
 * user has no wyCompanyId.
 */
package com.dd2007.app.jzgj.MVP.fragment.main_smart.smart_gate;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dd2007.app.jzgj.MVP.activity.iot.doorcontrol.OpenDoor.OpenDoor;
import com.dd2007.app.jzgj.MVP.activity.iot.doorcontrol.myKeysList.MyKeysListActivity;
import com.dd2007.app.jzgj.MVP.activity.iot.doorcontrol.queryRecord.QueryRecordActivity;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BaseFragment;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.entity.response.LoginDataBean;
import com.zhihuiyiju.appjzgj.R;

public class SmartGateFragment extends BaseFragment implements SmartGateContract.View2 {


    @BindView(R.id.ll_query_record)
    TextView llQueryRecord;
    @BindView(R.id.rl_keys_home)
    FrameLayout rlKeysHome;
    @BindView(R.id.ll_my_keys)
    TextView llMyKeys;

    /**
     * Raw key-query response text. It stays null until a request returns state true with non-empty
     * data, and it is what the keys-home tap passes on.
     */
    private String openDoorBean;


    private Activity activity;
    Unbinder unbinder;

    /**
     * Read from BaseApplication in loadData. onViewClicked also reads it, so it must be set before
     * any click; onCreateView does this by calling loadData before the view is returned.
     */
    LoginDataBean.DataBean userBean;

    @Override
    protected BasePresenter initPresenter() {

        return createPresenter();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_smart_gate, container, false);

        unbinder = ButterKnife.bind(this, view);

        loadData();

        return view;
    }


    @Override
    protected void loadData() {
        userBean = BaseApplication.getUserBean();
        // Without a wyCompanyId no request is made, so openDoorBean stays null and onViewClicked
        // blocks every entry with a message.
        if(!TextUtils.isEmpty(userBean.getWyCompanyId())){
            ((SmartGatePresenter) presenter).requestKeys(userBean.getMobile(),userBean.getWyCompanyId());
        }
    }

    @Override
    protected void setupListeners() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife bindings made in onCreateView, so the fragment no longer holds
        // the released views.
        unbinder.unbind();
    }

    protected SmartGatePresenter createPresenter() {
        return new SmartGatePresenter(tag);
    }


    @OnClick({R.id.ll_query_record, R.id.rl_keys_home,R.id.ll_my_keys})
    public void onViewClicked(View view) {
        // Same check as loadData: without a wyCompanyId no keys were requested, so no entry is
        // opened.
        if (TextUtils.isEmpty(userBean.getWyCompanyId())) {
            showMsg("未找到钥匙列表");
            return;
        }
        switch (view.getId()) {
            case R.id.ll_query_record:
                openActivity(QueryRecordActivity.class);
                break;
            case R.id.ll_my_keys:
                openActivity(MyKeysListActivity.class);
                break;
            case R.id.rl_keys_home:

                // Guards taps made before the key request succeeds, or after it returned no keys.
                if(TextUtils.isEmpty(openDoorBean)){
                    showErrorMsg("未查询到钥匙");
                    return;
                }

                Bundle bundle = new Bundle();
                // Passes the stored response text under "OpenDoorBean" together with a fixed
                // activity_type value.
                bundle.putString("OpenDoorBean", openDoorBean);
                bundle.putString("activity_type", "MainSmartDoorNewFragment");
                openActivity(OpenDoor.class, bundle);

                break;
        }
    }



    @Override
    public void setOpenDoorBean(String openDoorBean) {
        this.openDoorBean = openDoorBean;
    }
}
