/*
 * Bottom sheet that lists the entries carried as JSON in its params argument and lets the user
 * pick one. Picking an entry makes its url end in a slash and stores it in preferences and in
 * BaseApplication. It then tells a hosting LoginActivity with code 1001 and dismisses itself. With
 * exactly one entry, that entry is picked automatically, a 登陆中... dialog is shown, and a 2300 ms
 * timer notifies the activity again when it ends. onDestroyView undoes the binding, the timer, the
 * progress dialog and the tagged requests.
 */
package com.dd2007.app.jzgj.MVP.fragment.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.jzgj.MVP.activity.login.LoginActivity;
import com.dd2007.app.jzgj.adapter.ListSelectWYAdapter;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.response.QueryPropertyUserBean;
import com.dd2007.app.jzgj.tools.PrefsHelper;
import com.zhihuiyiju.appjzgj.R;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class BottomSheetDialogWGB extends BottomSheetDialogFragment implements BottomSheetContract.View2 {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.dialog_progress)
    ProgressBar mDialogProgress;
    Unbinder unbinder;
    private String type;
    private String params;
    /**
     * Set to the simple class name in onCreate; it is used as the presenter tag and to cancel
     * OkHttp requests in onDestroyView.
     */
    private String tag;

    /**
     * Cast from the context in onAttach, so the host must be an Activity or a ClassCastException
     * is thrown. It is null before attach, which the progress methods check.
     */
    private Activity activity;
    private BottomSheetPresenter presenter;
    private ListSelectWYAdapter adapter;
    /**
     * Created lazily by onDataLoaded and nulled in onDestroyView, so a later view gets a fresh
     * timer.
     */
    private LoginCountDownTimer countDownTimer;

    public BottomSheetDialogWGB() {

    }

    /**
     * The values go into the arguments Bundle, so they survive fragment recreation; onCreate reads
     * them back before onCreateView parses params.
     */
    public static BottomSheetDialogWGB newInstance(String type, String params) {
        BottomSheetDialogWGB fragment = new BottomSheetDialogWGB();

        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("params", params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tag = getClass().getSimpleName();
        // The presenter is built after tag is assigned, because it receives tag.
        initPresenter();      // 初始化 presenter

        Bundle args = getArguments();
        if (args != null) {
            type = args.getString("type");
            params = args.getString("params");
        }
    }

    private void initPresenter() {
        presenter = new BottomSheetPresenter(tag);
        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // unbind clears the bound views and throws IllegalStateException if called twice, so
        // onCreateView must have bound them first.
        unbinder.unbind();
        OkHttpUtils.getInstance().cancelTag(tag);

        // Cancelling the timer stops a pending onFinish from calling notifyLoginActivity and
        // dismiss after the view is gone.
        if (countDownTimer != null) countDownTimer.cancel();
        dismissProgress();

        countDownTimer = null;
    }

    private void dismissProgress() {
        // Dismisses a showing dialog and then cancels it. Nulling the field makes the next show
        // call build a new dialog.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) progressDialog.dismiss();
            progressDialog.cancel();
        }
        progressDialog = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.bottom_dialog_rl, container, false);
        // Binding must happen before initRecyclerView, which uses mRecyclerView.
        unbinder = ButterKnife.bind(this, contentView);

        initRecyclerView();
        return contentView;
    }

    //初始化 recyclerView
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ListSelectWYAdapter();
        adapter.setEmptyView(LayoutInflater.from(activity).inflate(R.layout.empty_layout_sheetdialog, null));
        mRecyclerView.setAdapter(adapter);

        // params must hold JSON that parses to a QueryPropertyUserBean; its data list, which may
        // be null, is passed to onDataLoaded.
        QueryPropertyUserBean bean = JsonUtils.parseToT(params, QueryPropertyUserBean.class);
        List<QueryPropertyUserBean.DataBean> dataBeanList = bean.getData();

        onDataLoaded(dataBeanList);
        setItemClickListener();
    }

    //设置 recycler item 点击监听
    private void setItemClickListener() {
        if (adapter != null) {
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The listener's adapter parameter hides the field. A clicked item means the
                    // size is at least 1, so selectWyUrl always notifies here.
                    List<QueryPropertyUserBean.DataBean> datas = adapter.getData();
                    QueryPropertyUserBean.DataBean bean = datas.get(position);
                    String url = buildUrl(bean);
                    selectWyUrl(url, adapter.getData().size());
                }
            });
        }
    }

    /**
     * Appends a slash when one is missing: abc becomes abc/, and abc/ stays as it is. A null or
     * empty url is returned unchanged.
     */
    private String buildUrl(QueryPropertyUserBean.DataBean bean) {
        String url = bean.getUrl();
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(url)) {
            builder.append(url);
            if (!url.endsWith("/")) builder.append("/");
            url = builder.toString();
        }
        return url;
    }

    //选择物管
    private void selectWyUrl(String url, int size) {
        PrefsHelper.setWyUrl(url);
        BaseApplication.setWyUrl(url);

        if (size != 0) {
            notifyLoginActivity();
        }
    }

    //告知 LoginActivity 当前类型的物管已被用户选中
    private void notifyLoginActivity() {
        // Any other host gets no callback, but the sheet is dismissed either way.
        if (activity instanceof LoginActivity) {
            ((LoginActivity) activity).getBottomSheetDialogParams("1001");
        }

        dismiss();
    }

    private ProgressDialog progressDialog;

    /**
     * 显示正在加载
     */
    @Override
    public void showProgressBar() {
        if (activity != null) {
            // The dialog is reused between calls, and its message is set only when it is first
            // built, so a message left by showProgressMessage stays.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getActivity(), ProgressDialog.STYLE_SPINNER);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setMessage("加载中...");
            }
            if (!progressDialog.isShowing()) progressDialog.show();
        }
    }

    public void showProgressMessage(String msg) {
        if (activity != null) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getActivity(), ProgressDialog.STYLE_SPINNER);
                progressDialog.setCanceledOnTouchOutside(false);
            }
            // Unlike showProgressBar, this replaces the message on every call, even on a dialog
            // that is already showing.
            progressDialog.setMessage(msg);
            if (!progressDialog.isShowing()) progressDialog.show();
        }
    }

    /**
     * 隐藏正在加载
     */
    @Override
    public void hideProgressBar() {
        dismissProgress();
    }

    /**
     * 显示信息
     */
    @Override
    public void showMsg(String msg) {
        hideProgressBar();
        ToastUtils.showShort(msg);
    }

    @Override
    public void startLogin() {

    }

    /**
     * 显示错误信息
     */
    @Override
    public void showErrorMsg(String errorMsg) {
        hideProgressBar();
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void hideOpenDoorProgressBar(boolean isSuccess) {
    }

    @Override
    public void showOpenDoorProgressBar(int position) {

    }

    @Override
    public void back() {

    }

    //将数据加载到 recyclerView
    public void onDataLoaded(List<QueryPropertyUserBean.DataBean> dataBeanList) {
        if (mDialogProgress != null) {
            mDialogProgress.setVisibility(View.GONE);
        }
        // The list goes to the adapter before the single-entry check, whatever its size.
        adapter.setNewData(dataBeanList);

        if (dataBeanList != null) {
            // With one entry, selectWyUrl gets size 1 and notifies the activity at once; the timer
            // then calls notifyLoginActivity again after 2300 ms.
            if (dataBeanList.size() == 1) {
                String url = buildUrl(dataBeanList.get(0));
                selectWyUrl(url, dataBeanList.size());
                if (countDownTimer == null) {
                    countDownTimer = new LoginCountDownTimer(2300, 1000);
                }
                showProgressMessage("登陆中...");
                countDownTimer.cancel();
                countDownTimer.start();
            }
        }
    }

    /**
     * 登陆延时计时器, 结束时通知 LoginActivity
     */
    private class LoginCountDownTimer extends CountDownTimer {
        public LoginCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Runs once, about 2300 ms after start. onTick does nothing, so the 1000 ms interval
            // has no visible effect.
            notifyLoginActivity();
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }
}
