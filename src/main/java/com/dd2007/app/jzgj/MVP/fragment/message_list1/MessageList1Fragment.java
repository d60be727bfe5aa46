/*
 * Shows one paged list of messages for the type given to newInstance, loading the first page when
 * the fragment becomes visible and later pages as the user scrolls. setUserVisibleHint and
 * onViewCreated share the viewPrepared and dataRequested flags, so a visible fragment asks for
 * data once its view exists and hiding it cancels pending requests. refreshList resets pageIndex
 * to 1 and asks the presenter for a page, and the presenter calls back showMessages, which
 * replaces or appends rows and advances pageIndex. Tapping a row opens a web page chosen by its
 * module or the message detail screen, marking the message read on the web-page paths, and in list
 * type "0" removes the row a second later.
 */
package com.dd2007.app.jzgj.MVP.fragment.message_list1;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.jzgj.MVP.activity.message.MessageTypeActivity;
import com.dd2007.app.jzgj.MVP.activity.message.message_info.MessageInfoActivity;
import com.dd2007.app.jzgj.adapter.ListMessageAdapter;
import com.dd2007.app.jzgj.base.BaseFragment;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;
import com.dd2007.app.jzgj.okhttp3.entity.response.MessageListBean;
import com.dd2007.app.jzgj.web.DDWeb;
import com.dd2007.app.jzgj.web2.DDWeb2;
import com.zhihuiyiju.appjzgj.R;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

/**
 * 我的消息列表页面
 */

public class MessageList1Fragment extends BaseFragment implements MessageList1Contract.View2{

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Next page to request, where 1 means loading from the start; showMessages advances it after
     * each delivered page, so load-more asks for the following page.
     */
    int pageIndex = 1;
    /**
     * Host set in onAttach; used for inflating, building intents and stopping the refresh
     * indicator.
     */
    private MessageTypeActivity activity;
    private ListMessageAdapter adapter;
    /**
     * Runs the delayed row removals after a tap; it posts to the thread that constructed the
     * fragment.
     */
    Handler handler = new Handler();

    private boolean viewPrepared;// 标志位，视图创建后setUserVisibleHint已被调用
    private boolean dataRequested;// 标志位，标志已请求数据


    @Override
    protected BasePresenter initPresenter() {
        // The presenter's tag includes pageIndex as it is at this moment.
        return createPresenter();
    }

    /**
     * Stores the list type under "type"; every request and the type "0" row removal read it back
     * from the arguments, so the fragment needs this argument.
     */
    public static MessageList1Fragment newInstance(String type){
        MessageList1Fragment fragment = new MessageList1Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Set in onCreateView; while it is null, setUserVisibleHint only passes the hint to the
     * superclass and leaves the first load to onViewCreated.
     */
    private View rootView;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (rootView == null) {
            return;
        }
        // Once set, onViewCreated skips its own load and loading follows visibility changes.
        viewPrepared = true;
        if (isVisibleToUser) {// 可见时加载数据
            setDataLoading(true);
            dataRequested = true;
        } else {
            if (dataRequested) {// 变为不可见时取消已发出的请求
                setDataLoading(false);
                dataRequested = false;
            }
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a MessageTypeActivity; any other host throws
        // ClassCastException here.
        activity = (MessageTypeActivity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in rootView so setUserVisibleHint can tell that the view exists; initViews and
        // initEvents need the RecyclerView that ButterKnife binds first.
        rootView = inflater.inflate(R.layout.fragment_message_list, container, false);
        ButterKnife.bind(this, rootView);
        initViews();
        initEvents();
        return rootView;
    }

    @Override
    protected void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ListMessageAdapter();
        // The empty view shows whenever the adapter has no rows, including after a failed or empty
        // first page.
        adapter.setEmptyView(LayoutInflater.from(activity).inflate(R.layout.empty_data,null));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Ignores load-more until the first page has arrived, so a scroll before then does
                // not send a second request for page 1.
                if (!firstPageLoading) {
                    ((MessageList1Presenter) presenter).loadMessages(getArguments().getString("type"),pageIndex);
                }
            }
        },mRecyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, final int position) {
                // Row read from the adapter's current data at the tapped position; the branch
                // depends on its messageModule, relatedDataId, type and messageType.
                final MessageListBean.DataBean dataBean = (MessageListBean.DataBean) adapter.getData().get(position);
                // Routing by module needs both a module and a related id; if either is empty, or
                // the module matches no branch below, control falls to the generic detail handling
                // at the end.
                if (!TextUtils.isEmpty(dataBean.getMessageModule())&&!TextUtils.isEmpty(dataBean.getRelatedDataId())){
                    // The three workflow modules open the related item in DDWeb2; every other
                    // routed module uses DDWeb.
                    if (TextUtils.equals("workflow0",dataBean.getMessageModule())||TextUtils.equals("workflow1",dataBean.getMessageModule())||TextUtils.equals("workflow2",dataBean.getMessageModule())){
                        ((MessageList1Presenter) presenter).markMessageRead(dataBean.getMsgId());
                        // The related id is appended as a query parameter, e.g. relatedDataId 42
                        // adds "&relatedDataId=42" to the versioned path.
                        String url = ApiUrls.getVersionedUserUrl("1_2/workFlow/appSendMe/toSendMeDetailMessage.do")
                                + "&relatedDataId="
                                + dataBean.getRelatedDataId();
                        MessageList1Fragment.this.openDDWeb2(url,"","");
                        // In list type "0" the opened item is removed after one second. The
                        // tapped item itself is removed, so an earlier change to the list does
                        // not shift which item goes.
                        if ("0".equals(getArguments().getString("type"))){
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.getData().remove(dataBean);
                                    adapter.notifyDataSetChanged();
                                }
                            },1000);
                        }
                        // Each routed branch returns so the generic msgId handling below does not
                        // open the detail screen as well.
                        return;
                    }else if (TextUtils.equals("kfMessage",dataBean.getMessageModule())) {
                        ((MessageList1Presenter) presenter).markMessageRead(dataBean.getMsgId());
                        String url = ApiUrls.getVersionedUserUrl("1_0/service/app/center/toSendGdDetailMessage.do")
                                + "&relatedDataId=" +dataBean.getRelatedDataId()
                                + "&msgId="+dataBean.getMsgId()
                                ;
                        MessageList1Fragment.this.openDDWeb(url,"","");
                        if ("0".equals(getArguments().getString("type"))){
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.getData().remove(dataBean);
                                    adapter.notifyDataSetChanged();
                                }
                            },1000);
                        }
                        return;
                    }
                    else if (TextUtils.equals("patrol",dataBean.getMessageModule())){
                        // Patrol messages open the task web page only for this message type or for
                        // type "2"; the others go to the detail screen without a read call from
                        // this fragment.
                        if (TextUtils.equals("巡逻地点异常提醒",dataBean.getMessageType())||TextUtils.equals("2",dataBean.getType())){
                            ((MessageList1Presenter) presenter).markMessageRead(dataBean.getMsgId());
                            String url = ApiUrls.getVersionedUserUrl("1_4/patrol/mobile/h5/taskDetails.do")
                                    + "&childTaskId=" +dataBean.getRelatedDataId();
                            MessageList1Fragment.this.openDDWeb(url,"","");
                            if ("0".equals(getArguments().getString("type"))){
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.getData().remove(dataBean);
                                        adapter.notifyDataSetChanged();
                                    }
                                },1000);
                            }
                        }else{
                            // MessageInfoActivity receives the message id under the key "msgid".
                            Bundle bundle = new Bundle();
                            bundle.putString("msgid",dataBean.getMsgId());
                            openActivity(MessageInfoActivity.class,bundle);
                            if ("0".equals(getArguments().getString("type"))){
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.getData().remove(dataBean);
                                        adapter.notifyDataSetChanged();
                                    }
                                },1000);
                            }
                        }
                        return;
                    }
                    else if (TextUtils.equals("devicewb",dataBean.getMessageModule())){
                        ((MessageList1Presenter) presenter).markMessageRead(dataBean.getMsgId());
                        String url = ApiUrls.getVersionedUserUrl("1_5/device/mobile/h5/maintenanceTaskDetails.do")
                                + "&taskId=" +dataBean.getRelatedDataId()
                                + "&pageType=xiaoxi"
                                ;
                        MessageList1Fragment.this.openDDWeb(url,"","");
                        if ("0".equals(getArguments().getString("type"))){
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.getData().remove(dataBean);
                                    adapter.notifyDataSetChanged();
                                }
                            },1000);
                        }
                        return;
                    }
                    else if (TextUtils.equals("devicexj",dataBean.getMessageModule())){
                        ((MessageList1Presenter) presenter).markMessageRead(dataBean.getMsgId());
                        String url = ApiUrls.getVersionedUserUrl("1_5/device/mobile/h5/inspectionTaskDetails.do")
                                + "&taskId=" +dataBean.getRelatedDataId()
                                + "&pageType=xiaoxi"
                                ;
                        MessageList1Fragment.this.openDDWeb(url,"","");
                        if ("0".equals(getArguments().getString("type"))){
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.getData().remove(dataBean);
                                    adapter.notifyDataSetChanged();
                                }
                            },1000);
                        }
                        return;
                    }
                    else if (TextUtils.equals("pz",dataBean.getMessageModule())){
                        // Type "6" opens the completed-task page keyed by taskId; any other type
                        // opens the rectify detail keyed by rectifyTaskId, e.g. related id R1
                        // appends "&rectifyTaskId=R1&pageType=xiaoxi".
                        String url;
                        if (TextUtils.equals("6",dataBean.getType())){//完成整改
                            url = ApiUrls.getVersionedUserUrl("1_6/pz/mobile/h5/completedTaskDetails.do")
                                    + "&taskId=" +dataBean.getRelatedDataId()
                                    + "&pageType=xiaoxi"
                                    ;
                        }else {
                            url = ApiUrls.getVersionedUserUrl("1_6/pz/mobile/h5/pzRectifyDetail.do")
                                    + "&rectifyTaskId=" +dataBean.getRelatedDataId()
                                    + "&pageType=xiaoxi"
                                    ;
                        }
                        ((MessageList1Presenter) presenter).markMessageRead(dataBean.getMsgId());
                        MessageList1Fragment.this.openDDWeb(url,"","");
                        if ("0".equals(getArguments().getString("type"))){
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.getData().remove(dataBean);
                                    adapter.notifyDataSetChanged();
                                }
                            },1000);
                        }
                        return;
                    }else if (TextUtils.equals("customerRelation",dataBean.getMessageModule())){
                        ((MessageList1Presenter) presenter).markMessageRead(dataBean.getMsgId());
                        String url = ApiUrls.getVersionedUserUrl("1_6/wx/mobile/h5/authenticationInfo.do")
                                + "&wupId=" +dataBean.getRelatedDataId()
                                + "&pageType=xiaoxi"
                                ;
                        MessageList1Fragment.this.openDDWeb(url,"","");
                        if ("0".equals(getArguments().getString("type"))){
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.getData().remove(dataBean);
                                    adapter.notifyDataSetChanged();
                                }
                            },1000);
                        }
                        return;
                    }
                }
                // Fallback for rows with no routable module: a msgId is required, otherwise the
                // tap does nothing.
                if (!TextUtils.isEmpty(dataBean.getMsgId())){
                    Bundle bundle = new Bundle();
                    bundle.putString("msgid",dataBean.getMsgId());
                    openActivity(MessageInfoActivity.class,bundle);
                    if ("0".equals(getArguments().getString("type"))){
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                adapter.getData().remove(dataBean);
                                adapter.notifyDataSetChanged();
                            }
                        },1000);
                    }
                }
            }
        });
    }

    /**
     * Both flags are cleared each time the fragment instance is created, before any view exists.
     */
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetFlags();
    }

    private void resetFlags() {
        viewPrepared = false;
        dataRequested = false;
    }

    protected MessageList1Presenter createPresenter(){
        // The tag is built with the same expression, tag plus pageIndex, that setDataLoading uses
        // for cancelling.
        return new MessageList1Presenter(tag+pageIndex,false);
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers a fragment that is already visible when its view is created and has had no
        // visibility callback with a view: the first page is loaded here and the request recorded.
        if (!viewPrepared && getUserVisibleHint()) {
            setDataLoading(true);
            dataRequested = true;
        }
    }

    /**
     * true starts a fresh load from page 1; false cancels pending OkHttpUtils requests under tag
     * plus the current pageIndex.
     */
    private void setDataLoading(boolean isRequest) {
        if (isRequest) {
            refreshList();
        }else {
            OkHttpUtils.getInstance().cancelTag(tag+pageIndex);
        }
    }

    public void refreshList(){
        // Going back to page 1 makes showMessages replace the adapter data rather than append to
        // it.
        pageIndex = 1;
        ((MessageList1Presenter) presenter).loadMessages(getArguments().getString("type"),pageIndex);
    }

    /**
     * Stays true until the first page is shown and blocks load-more meanwhile; refreshList does
     * not set it back.
     */
    private boolean firstPageLoading = true;

    @Override
    public void showMessages(List<MessageListBean.DataBean> messageList, int totalPages) {
        // The refresh indicator stops for first and later pages alike.
        stopRefreshing();
        // Page 1 replaces every row; later pages end the load-more state and append.
        if (pageIndex == 1) {
            adapter.setNewData(messageList);
            firstPageLoading = false;
        } else {
            adapter.loadMoreComplete();
            adapter.addData(messageList);
        }
        // Example: with totalPages 3, after page 3 pageIndex becomes 4 > 3, so loadMoreEnd stops
        // further requests; with totalPages 0 from the presenter's failure path, paging ends at
        // once.
        pageIndex++;
        if (pageIndex > totalPages) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void stopRefreshing() {
        activity.setRefresnNoraml();
    }

    /**
     * Both openers pass the url under "source_url" plus two right-title extras and differ only in
     * the target screen, DDWeb2 here and DDWeb below; the callers here pass empty right titles.
     */
    private void openDDWeb2(String url ,String right_title ,String url_right_title){
        Intent intent = new Intent(activity, DDWeb2.class);
        intent.putExtra("source_url",url);
        intent.putExtra("right_title",right_title);//右标题
        intent.putExtra("url_right_title",url_right_title);//右标题对应url
        startActivity(intent);
    }
    private void openDDWeb(String url ,String right_title ,String url_right_title){
        Intent intent = new Intent(activity, DDWeb.class);
        intent.putExtra("source_url",url);
        intent.putExtra("right_title",right_title);//右标题
        intent.putExtra("url_right_title",url_right_title);//右标题对应url
        startActivity(intent);
    }
}
