/*
 * Shows a paged list of records for the logged-in user's mobile number, ten per page, with
 * pull-to-refresh and load-more. initViews builds the list and asks QueryRecordPresenter for page
 * 1. The listeners set in initEvents change pageNum and request again. The presenter hands each
 * parsed page to setQueryWGBAllRecords, which reads the shared pageNum to decide whether to
 * replace or append rows. Tapping a row that has a snapshot URL opens a centered popup with that
 * image and dims the window until the popup closes.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.doorcontrol.queryRecord;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.icu.text.SimpleDateFormat;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.jzgj.adapter.QueryRecordAdapter;
import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.entity.bean.DoorQueryRecordBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhihuiyiju.appjzgj.R;

import java.util.List;

public class QueryRecordActivity extends BaseActivity implements QueryRecordContract.QueryRecordView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout SmartRefreshLayout;

    /**
     * 1-based index of the most recent request. setQueryWGBAllRecords reads it to tell the first
     * page (replace) from later pages (append), so it must be set before each queryRecords call.
     */
    private int pageNum = 1;
    private QueryRecordAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_query_record);
    }

    protected QueryRecordPresenter newPresenter() {
        // Passes the inherited ClassName on to QueryRecordModelImpl, which hands it to BaseModel.
        return new QueryRecordPresenter(ClassName);
    }

    @SuppressLint("NewApi")
    @Override
    protected void initViews() {
        setStatusbar(this);
        setTopTitle("查询记录");
        setLeftButtonImage(R.mipmap.ic_action_return);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QueryRecordAdapter(this);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DoorQueryRecordBean.DataBean item = (DoorQueryRecordBean.DataBean) adapter.getData().get(position);
                // Rows with no snapshot URL ignore taps, so an empty popup is never opened.
                if (TextUtils.isEmpty(item.getSnapPhoto())) return;
                View v = LayoutInflater.from(getContext()).inflate(R.layout.popupwindow_imager, null);
                PopupWindow popupWindow = new PopupWindow(v, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // A background drawable together with outside-touchable and focusable lets a touch
                // outside the popup, or the back key, dismiss it.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                Window window = getWindow();
                final WindowManager.LayoutParams params = window.getAttributes();
                // Dims the whole activity window to half opacity while the popup is up. The
                // dismiss listener below puts alpha back to 1, so the dimming ends with the popup.
                params.alpha = 0.5f;
                window.setAttributes(params);
                popupWindow.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Window window = getWindow();
                        WindowManager.LayoutParams params = window.getAttributes();
                        params.alpha = 1f;
                        window.setAttributes(params);
                    }
                });
                ImageView popImg = (ImageView) v.findViewById(R.id.pop_img);
                // The image is requested only after the popup is showing, so it appears once Glide
                // finishes loading the URL.
                com.bumptech.glide.Glide.with(getContext()).load(item.getSnapPhoto()).into(popImg);

            }
        });

        ((QueryRecordPresenter) mPresenter).queryRecords(BaseApplication.getUserBean().getMobile(), pageNum + "", "10");
    }

    @Override
    protected void initEvents() {
        // The listener is bound to recyclerView. Bumping pageNum before the request sends the
        // reply down the append branch; for example, the second scroll to the bottom asks for page
        // 3.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @SuppressLint("NewApi")
            @Override
            public void onLoadMoreRequested() {
                pageNum++;
                ((QueryRecordPresenter) mPresenter).queryRecords(BaseApplication.getUserBean().getMobile(), pageNum + "", "10");
            }
        }, recyclerView);

        SmartRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @SuppressLint("NewApi")
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the reply replace the whole list and turn load-more back
                // on, even after an earlier page had ended it.
                pageNum = 1;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    SimpleDateFormat soon_sp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                }
                ((QueryRecordPresenter) mPresenter).queryRecords(BaseApplication.getUserBean().getMobile(), pageNum + "", "10");
            }
        });
    }

    @Override
    public void setQueryWGBAllRecords(DoorQueryRecordBean queryWgbAllRecords) {
        List<DoorQueryRecordBean.DataBean> lists = queryWgbAllRecords.getData();
        // The refresh indicator is stopped for every reply that reaches the view, before its data
        // is checked.
        SmartRefreshLayout.finishRefresh();
        // Row count of this page, taken as 0 when the data list is null.
        int lsize = lists == null ? 0 : lists.size();

        if (lists != null) {
            // Page 1 replaces the adapter's data and re-enables load-more; any later page is
            // appended to what is already shown.
            if (pageNum == 1) {
                adapter.setNewData(lists);
                adapter.setEnableLoadMore(true);
            } else {
                adapter.addData(lists);
            }
            adapter.loadMoreComplete();
            // After the current load is marked complete, the page size decides whether more pages
            // follow. An empty page calls loadMoreEnd(false), and a page of 1 to 9 rows calls
            // loadMoreEnd(true). Only a full page of 10 leaves load-more open, so a 7-row reply
            // means no further requests.
            if (lsize == 0) adapter.loadMoreEnd(false);
            else if (lsize < 10) adapter.loadMoreEnd(true);
        } else {
            // A reply with a null data list also ends load-more and leaves the current rows
            // untouched.
            adapter.loadMoreEnd(false);
        }

    }
}
