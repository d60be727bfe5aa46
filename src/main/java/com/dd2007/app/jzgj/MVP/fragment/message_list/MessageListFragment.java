/*
 * Shows one paged message list inside MessageTypeNewActivity, with the list kind taken from the
 * "type" argument. Loading starts when the fragment becomes visible, through setUserVisibleHint or
 * onViewCreated, and goes through MessageListPresenter. Results come back through showMessageList
 * and updateUnreadCount, and pageIndex is the shared cursor that the load calls read and
 * showMessageList advances. Tapping a row picks a destination from its messageModule and usually
 * asks the presenter to mark the row read; for type "0" it also lowers the unread badge and drops
 * the row a second later. The host must be a MessageTypeNewActivity, because onAttach casts the
 * context to it.
 */
package com.dd2007.app.jzgj.MVP.fragment.message_list;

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
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.jzgj.MVP.activity.message.MessageTypeNewActivity;
import com.dd2007.app.jzgj.MVP.activity.message.message_info.MessageInfoActivity;
import com.dd2007.app.jzgj.MVP.activity.work.device.deviceWbList.DeviceWbListActivity;
import com.dd2007.app.jzgj.MVP.activity.work.device.deviceXjList.DeviceXjListActivity;
import com.dd2007.app.jzgj.adapter.ListMessageAdapter;
import com.dd2007.app.jzgj.base.BaseFragment;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;
import com.dd2007.app.jzgj.okhttp3.entity.bean.MessageFiltrateBean;
import com.dd2007.app.jzgj.okhttp3.entity.response.MessageListBean;
import com.dd2007.app.jzgj.tools.AppVersionUtils;
import com.dd2007.app.jzgj.web.DDWeb;
import com.dd2007.app.jzgj.web2.DDWeb2;
import com.zhihuiyiju.appjzgj.R;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class MessageListFragment extends BaseFragment implements MessageListContract.View2  {

  /**
   * Set in onAttach. It drives the refresh state, the unread badge and the all-read action, and it
   * is the context for intents and for the empty view.
   */
  private MessageTypeNewActivity activity;
  /**
   * Stays null until onCreateView runs, which is how setUserVisibleHint tells that the view is not
   * ready yet.
   */
  private View rootView;
  private ListMessageAdapter adapter;
  /**
   * Next page to request, starting at 1. loadFirstPage and applyFilter reset it to 1, and
   * showMessageList raises it by one for each page it handles.
   */
  int pageIndex = 1;
  @BindView(R.id.recyclerView)
  RecyclerView mRecyclerView;

  @BindView(R.id.iv_allRead)
  ImageView ivAllRead;
  /**
   * Created on the thread that builds the fragment, so the delayed row removals below run on that
   * thread's looper.
   */
  Handler handler = new Handler();

  /**
   * Filter sent with every load. loadFirstPage creates an empty one if none is set, and
   * applyFilter replaces it.
   */
  private MessageFiltrateBean filter;
  /**
   * Last unread total as a decimal string. updateUnreadCount writes it, and item taps read it back
   * to lower it by one.
   */
  private String unreadCount;

  /**
   * Stores the list type in the arguments under "type", and the rest of the fragment reads it from
   * there on each use. Type "0" turns on the all-read button, the badge updates and the row
   * removal.
   */
  public static MessageListFragment newInstance(String type) {
    MessageListFragment fragment = new MessageListFragment();
    Bundle bundle = new Bundle();
    bundle.putString("type", type);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Delegates to buildPresenter so the presenter carries this fragment's request tag.
   */
  @Override
  protected BasePresenter createPresenter() {
    return buildPresenter();
  }

  private boolean visibilityChecked = false;  // 是否已做过可见性检查
  private boolean dataRequested = false;      // 是否已请求过数据

  /**
   * Loads page one each time the fragment becomes visible and cancels in-flight requests when it
   * is hidden after a load. Calls made before onCreateView are ignored; onViewCreated covers a
   * fragment that was already visible then.
   */
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (rootView == null) return;

    // Recording the check tells onViewCreated not to start a second load for the same showing.
    visibilityChecked = true;
    if (isVisibleToUser) {
      setLoadingState(true);
      dataRequested = true;
    } else {
      // Cancelling only after a request was started means a hide with no earlier load cancels
      // nothing.
      if (dataRequested) {
        setLoadingState(false);
        dataRequested = false;
      }
    }
  }


  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The cast throws ClassCastException if the fragment is attached to any other activity.
    activity = (MessageTypeNewActivity) context;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_message_list, container, false);
    // Binding must come before initView, which uses mRecyclerView and ivAllRead.
    ButterKnife.bind(this, rootView);
    initView();
    // initListener needs the adapter that initView creates, so these two calls must stay in this
    // order.
    initListener();
    return rootView;
  }

  @Override
  protected void initView() {
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    adapter = new ListMessageAdapter();
    // Inflated with a null parent. The adapter shows it whenever the list is empty, for example
    // after a failed or unparsable response.
    View emptyView = LayoutInflater.from(activity).inflate(R.layout.empty_data, null);
    adapter.setEmptyView(emptyView);
    mRecyclerView.setAdapter(adapter);
    // Requires the arguments to hold "type", as newInstance sets it; without that key getString
    // returns null and equals throws.
    if (getArguments().getString("type").equals("0")) {
      ivAllRead.setVisibility(View.VISIBLE);
    } else {
      ivAllRead.setVisibility(View.GONE);
    }

  }

  @Override
  protected void initListener() {
    // Load-more does nothing while loadMoreBlocked is true, which lasts until the first page
    // arrives in showMessageList. After that it requests the current pageIndex with the current
    // filter.
    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        if (!loadMoreBlocked) {
          ((MessageListPresenter) presenter).loadFilteredMessages(getArguments().getString("type"), pageIndex, filter);
        }
      }
    }, mRecyclerView);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Read from the adapter's data at tap time, so the captured dataBean is the exact object
        // the delayed removals look for.
        MessageListBean.DataBean dataBean = ((List<MessageListBean.DataBean>) adapter.getData()).get(position);

        // Lowers the badge by one locally, before any server reply; for example, unreadCount "5"
        // becomes "4" and is pushed to the activity through updateUnreadCount. It runs on every
        // tap in type "0", whichever branch follows.
        if ("0".equals(getArguments().getString("type"))){
          Integer number = Integer.valueOf(unreadCount) - 1;
          updateUnreadCount(number + "");
        }



        // With no module, the native detail screen opens by msgId, and without a msgId nothing
        // opens. Like the empty relatedDataId branch, this branch does not call markMessageRead.
        if ((TextUtils.isEmpty(dataBean.getMessageModule()))){
          if (!TextUtils.isEmpty(dataBean.getMsgId())) {
            Bundle bundle = new Bundle();
            bundle.putString("msgid", dataBean.getMsgId());
            openActivity(MessageInfoActivity.class, bundle);
            if ("0".equals(getArguments().getString("type"))) {
              // The row is removed a second later so the detail screen has started first; the
              // tapped item itself is removed, so a list changed within that second does not lose a
              // different row.
              handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                  MessageListFragment.this.adapter.getData().remove(dataBean);
                  MessageListFragment.this.adapter.notifyDataSetChanged();
                }
              }, 1000);
            }
          }
        }else if (TextUtils.isEmpty(dataBean.getRelatedDataId())){
          // A module is set but there is no related record to open, so the tap falls back to the
          // same detail screen as the no-module case.
          if (!TextUtils.isEmpty(dataBean.getMsgId())) {
            Bundle bundle = new Bundle();
            bundle.putString("msgid", dataBean.getMsgId());
            openActivity(MessageInfoActivity.class, bundle);
            if ("0".equals(getArguments().getString("type"))) {
              handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                  MessageListFragment.this.adapter.getData().remove(dataBean);
                  MessageListFragment.this.adapter.notifyDataSetChanged();
                }
              }, 1000);
            }
          }
        }else if ((TextUtils.equals("workflow0", (dataBean.getMessageModule()))) ||   //流程
          (TextUtils.equals("workflow1", (dataBean.getMessageModule()))) ||
          (TextUtils.equals("workflow2", (dataBean.getMessageModule()))) ||
          (TextUtils.equals("workflow3", (dataBean.getMessageModule()))) ||
          (TextUtils.equals("workflow4", (dataBean.getMessageModule()))) ||
          (TextUtils.equals("workflow5", (dataBean.getMessageModule()))) ||
          (TextUtils.equals("workflow-1", (dataBean.getMessageModule())))) {
          ((MessageListPresenter) presenter).markMessageRead(dataBean.getMsgId());

          // Any of workflow0 to workflow5 or workflow-1 opens this page in DDWeb2, the only branch
          // that uses that web screen. The related record id is appended as a query parameter to
          // the versioned base URL.
          String welfareDetail = ApiUrls.getVersionedUserUrl("1_2/workFlow/appSendMe/toSendMeDetailMessage.do")
            + "&relatedDataId=" + dataBean.getRelatedDataId();
          openWebPage2(welfareDetail, "", "");
          if ("0".equals(getArguments().getString("type"))) {
            handler.postDelayed(new Runnable() {
              @Override
              public void run() {
                MessageListFragment.this.adapter.getData().remove(dataBean);
                MessageListFragment.this.adapter.notifyDataSetChanged();
              }
            }, 1000);
          }
          return;
      } else if (TextUtils.equals("kfMessage", (dataBean.getMessageModule()))) {//客服信息
          ((MessageListPresenter) presenter).markMessageRead(dataBean.getMsgId());
          //版本控制
          String wbUrl = ApiUrls.getVersionedUserUrl("1_0/service/app/center/toSendGdDetailMessage.do");
          // Uses the 1_7 path instead of 1_0 when AppVersionUtils.getAppVersion() returns more
          // than 1.7. This page gets msgId appended as well as relatedDataId.
          if (AppVersionUtils.getAppVersion() > 1.7) {
            wbUrl = ApiUrls.getVersionedUserUrl("1_7/service/app/center/toSendGdDetailMessage.do");
          }
          wbUrl += "&relatedDataId=" + dataBean.getRelatedDataId() + "&msgId=" + dataBean.getMsgId();
          openWebPage(wbUrl, "", "");
          if ("0".equals(getArguments().getString("type"))) {
            handler.postDelayed(new Runnable() {
              @Override
              public void run() {
                MessageListFragment.this.adapter.getData().remove(dataBean);
                MessageListFragment.this.adapter.notifyDataSetChanged();
              }
            }, 1000);
          }
          return;
        } else if (TextUtils.equals("patrol", (dataBean.getMessageModule()))) {//巡逻
          // Patrol messages open the task page only when messageType matches this fixed text or
          // type is "2". Other patrol messages go to the native detail screen and are not marked
          // read here.
          if ((TextUtils.equals("巡逻地点异常提醒", dataBean.getMessageType())) ||
            (TextUtils.equals("2", dataBean.getType()))) {
            ((MessageListPresenter) presenter).markMessageRead(dataBean.getMsgId());
            String eventUrl = ApiUrls.getVersionedUserUrl("1_4/patrol/mobile/h5/taskDetails.do");
            // The related id is passed as childTaskId for this page.
            eventUrl += "&childTaskId=" + dataBean.getRelatedDataId();
            openWebPage(eventUrl, "", "");
            if ("0".equals(getArguments().getString("type"))) {
              handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                  MessageListFragment.this.adapter.getData().remove(dataBean);
                  MessageListFragment.this.adapter.notifyDataSetChanged();
                }
              }, 1000);
            }
            return;
          } else {//其它提醒跳到消息详情
            Bundle bundle = new Bundle();
            bundle.putString("msgid", dataBean.getMsgId());
            openActivity(MessageInfoActivity.class, bundle);
            if ("0".equals(getArguments().getString("type"))) {
              handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                  MessageListFragment.this.adapter.getData().remove(dataBean);
                  MessageListFragment.this.adapter.notifyDataSetChanged();
                }
              }, 1000);
            }
            return;
          }
        } else if (TextUtils.equals("devicewb", (dataBean.getMessageModule()))) {//维保
          ((MessageListPresenter) presenter).markMessageRead(dataBean.getMsgId());
          // Here relatedDataId is compared with a fixed text marker rather than used as an id. A
          // match opens the pending maintenance list; otherwise relatedDataId is the task id for
          // the detail page.
          if ("维保".equals(dataBean.getRelatedDataId())) {
            //1.6之前使用H5页面，1.6之后使用原生页面
            if (AppVersionUtils.getAppVersion() > 1.6) {
              Bundle bundle = new Bundle();
              bundle.putString("deviceTaskType", "1");
              // Opens the native list with deviceTaskType "1".
              openActivity(DeviceWbListActivity.class, bundle);
            } else {
              String url = ApiUrls.getVersionedUserUrl("1_5/device/mobile/h5/maintenanceTaskList.do");
              url += "&taskId=" + dataBean.getRelatedDataId() + "&pageType=xiaoxi";
              openWebPage(url, "", "");
            }
          } else {
            String wbUrl = ApiUrls.getVersionedUserUrl("1_5/device/mobile/h5/maintenanceTaskDetails.do");
            wbUrl += "&taskId=" + dataBean.getRelatedDataId() + "&pageType=xiaoxi";
            openWebPage(wbUrl, "", "");
          }
          if ("0".equals(getArguments().getString("type"))) {
            handler.postDelayed(new Runnable() {
              @Override
              public void run() {
                MessageListFragment.this.adapter.getData().remove(dataBean);
                MessageListFragment.this.adapter.notifyDataSetChanged();
              }
            }, 1000);
          }
          return;
        } else if (TextUtils.equals("devicexj", (dataBean.getMessageModule()))) {//巡检
          ((MessageListPresenter) presenter).markMessageRead(dataBean.getMsgId());
          // Same pattern as the maintenance branch: the fixed text in relatedDataId means the
          // pending inspection list, and anything else is a task id for the detail page.
          if ("巡检".equals(dataBean.getRelatedDataId())) {
            //跳转待巡检列表
            if (AppVersionUtils.getAppVersion() > 1.6) {
              Bundle bundle = new Bundle();
              openActivity(DeviceXjListActivity.class, bundle);
            } else {
              String url = ApiUrls.getVersionedUserUrl("1_5/device/mobile/h5/inspectionTaskList.do");
              url += "&taskId=" + dataBean.getRelatedDataId() + "&pageType=xiaoxi";
              openWebPage(url, "", "");
            }
          } else {
            //跳转待巡检详情
            //版本控制
            String wbUrl;
            // Above 1.6 the offLineinspectionTaskDetails path is used, otherwise
            // inspectionTaskDetails. Both get the same query parameters.
            if (AppVersionUtils.getAppVersion() > 1.6) {
              wbUrl = ApiUrls.getVersionedUserUrl("1_5/device/mobile/h5/offLineinspectionTaskDetails.do");
            } else {
              wbUrl = ApiUrls.getVersionedUserUrl("1_5/device/mobile/h5/inspectionTaskDetails.do");
            }
            wbUrl += "&taskId=" + dataBean.getRelatedDataId() + "&pageType=xiaoxi";
            openWebPage(wbUrl, "", "");
          }
          if ("0".equals(getArguments().getString("type"))) {
            handler.postDelayed(new Runnable() {
              @Override
              public void run() {
                MessageListFragment.this.adapter.getData().remove(dataBean);
                MessageListFragment.this.adapter.notifyDataSetChanged();
              }
            }, 1000);
          }
          return;
        } else if (TextUtils.equals("pz", (dataBean.getMessageModule()))) {//品质检，按推送类型跳转
          // The page depends on the push type: "6" or "7" open completedTaskDetails, "12" opens
          // waitCheckTaskList, and "11", "8" or "9" open waitCheckTaskDetails. Any other type,
          // null included, opens pzRectifyDetail with rectifyTaskId instead of taskId. For
          // example, type "8" with relatedDataId "T1" ends in "&taskId=T1&pageType=xiaoxi".
          String zhgUrl = "";

          if (("6".equals(dataBean.getType())) ||
            ("7".equals(dataBean.getType()))) {
            zhgUrl = ApiUrls.getVersionedUserUrl("1_6/pz/mobile/h5/completedTaskDetails.do");
            zhgUrl += "&taskId=" + dataBean.getRelatedDataId() + "&pageType=xiaoxi";
          } else if ("12".equals(dataBean.getType())) {
            zhgUrl = ApiUrls.getVersionedUserUrl("1_6/pz/mobile/h5/waitCheckTaskList.do");
            zhgUrl += "&taskId=" + dataBean.getRelatedDataId() + "&pageType=xiaoxi";
          } else if ("11".equals(dataBean.getType()) ||
            ("8".equals(dataBean.getType())) ||
            ("9".equals(dataBean.getType()))) {
            zhgUrl = ApiUrls.getVersionedUserUrl("1_6/pz/mobile/h5/waitCheckTaskDetails.do");
            zhgUrl += "&taskId=" + dataBean.getRelatedDataId() + "&pageType=xiaoxi";
          } else {
            zhgUrl = ApiUrls.getVersionedUserUrl("1_6/pz/mobile/h5/pzRectifyDetail.do");
            zhgUrl += "&rectifyTaskId=" + dataBean.getRelatedDataId() + "&pageType=xiaoxi";
          }
          ((MessageListPresenter) presenter).markMessageRead(dataBean.getMsgId());
          openWebPage(zhgUrl, "", "");
          if ("0".equals(getArguments().getString("type"))) {
            handler.postDelayed(new Runnable() {
              @Override
              public void run() {
                MessageListFragment.this.adapter.getData().remove(dataBean);
                MessageListFragment.this.adapter.notifyDataSetChanged();
              }
            }, 1000);
          }
          return;
        } else if (TextUtils.equals("customerRelation", (dataBean.getMessageModule()))) {
          ((MessageListPresenter) presenter).markMessageRead(dataBean.getMsgId());
          String feed = ApiUrls.getVersionedUserUrl("1_6/wx/mobile/h5/authenticationInfo.do");
          // The related id is passed as wupId for this page.
          feed += "&wupId=" + dataBean.getRelatedDataId() + "&pageType=xiaoxi";
          openWebPage(feed, "", "");
          if ("0".equals(getArguments().getString("type"))) {
            handler.postDelayed(new Runnable() {
              @Override
              public void run() {
                MessageListFragment.this.adapter.getData().remove(dataBean);
                MessageListFragment.this.adapter.notifyDataSetChanged();
              }
            }, 1000);
          }
          return;
        } else if (TextUtils.equals("noticeManage", (dataBean.getMessageModule()))) {//通知公告
          ((MessageListPresenter) presenter).markMessageRead(dataBean.getMsgId());
          String feed = ApiUrls.getVersionedUserUrl("1_8/oa/mobile/h5/noticeDetail.do");
          // The related id is passed as noticeId for this page.
          feed += "&noticeId=" + dataBean.getRelatedDataId() + "&pageType=xiaoxi";
          openWebPage(feed, "", "");
          if ("0".equals(getArguments().getString("type"))) {
            handler.postDelayed(new Runnable() {
              @Override
              public void run() {
                MessageListFragment.this.adapter.getData().remove(dataBean);
                MessageListFragment.this.adapter.notifyDataSetChanged();
              }
            }, 1000);
          }
          return;
        } else {//未知模块跳到消息详情
          // Unknown modules fall back to the native detail screen when a msgId exists, without
          // marking the message read.
          if (!TextUtils.isEmpty(dataBean.getMsgId())) {
            Bundle bundle = new Bundle();
            bundle.putString("msgid", dataBean.getMsgId());
            openActivity(MessageInfoActivity.class, bundle);
            if ("0".equals(getArguments().getString("type"))) {
              handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                  MessageListFragment.this.adapter.getData().remove(dataBean);
                  MessageListFragment.this.adapter.notifyDataSetChanged();
                }
              }, 1000);
            }
          }
        }
      }
    });
  }

  /**
   * Resets the visibility flags on each creation, so a recreated fragment starts a fresh
   * first-load check.
   */
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    resetFlags();
  }

  private void resetFlags() {
    visibilityChecked = false;
    dataRequested = false;
  }

  /**
   * 构建专属的Presenter
   *
   * @return 基本Presenter
   */
  protected MessageListPresenter buildPresenter() {
    // Joins tag, which comes from BaseFragment, with pageIndex to form the task tag.
    // setLoadingState cancels requests by the same string form.
    return new MessageListPresenter(tag + pageIndex, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Covers a fragment that was already visible before its view existed, which setUserVisibleHint
    // skipped because rootView was null. visibilityChecked prevents a second load when that hint
    // already ran with a view.
    if (!visibilityChecked && getUserVisibleHint()) {
      setLoadingState(true);
      dataRequested = true;
    }
  }

  /**
   * 设置加载状态
   *
   * @param isShowLoading 是否显示加载，如果为false，则取消请求
   */
  private void setLoadingState(boolean isShowLoading) {
    // true starts a fresh first-page load. false cancels OkHttp requests tagged with tag plus the
    // current pageIndex.
    if (isShowLoading) {
      loadFirstPage();
    } else {
      OkHttpUtils.getInstance().cancelTag(tag + pageIndex);
    }
  }

  /**
   * Resets to page 1 and keeps the current filter. On first use it creates an empty
   * MessageFiltrateBean, so this path never sends a null filter.
   */
  public void loadFirstPage() {
    if (this.filter == null) this.filter = new MessageFiltrateBean();
    pageIndex = 1;
    ((MessageListPresenter) presenter).loadFilteredMessages(getArguments().getString("type"), pageIndex, this.filter);
  }

  /**
   * Replaces the filter with the one passed in and reloads from page 1, so showMessageList
   * replaces the list rather than appending to it.
   */
  public void applyFilter(MessageFiltrateBean filter) {
    this.filter = filter;
    pageIndex = 1;
    ((MessageListPresenter) presenter).loadFilteredMessages(getArguments().getString("type"), pageIndex, this.filter);
  }

  /**
   * Starts true so the adapter's load-more callback does nothing before the first page has loaded.
   */
  private boolean loadMoreBlocked = true;

  @Override
  public void showMessageList(List<MessageListBean.DataBean> data, int totalPage) {
    stopRefreshing();
    if (pageIndex == 1) {
      adapter.setNewData(data);
      loadMoreBlocked = false;
    } else {
      adapter.loadMoreComplete();
      adapter.addData(data);
    }
    pageIndex = pageIndex + 1;
    if (pageIndex > totalPage) {
      adapter.loadMoreEnd();
    }
  }

  @Override
  public void stopRefreshing() {
    activity.setRefresnNoraml();
  }

  @Override
  public void updateUnreadCount(String unreadCount) {
    this.unreadCount = unreadCount;

    if (getArguments().getString("type").equals("0")) {
      if (unreadCount.equals("0")){
        activity.setBezierViewNum("0");
      }else {
        activity.setBezierViewNum(unreadCount);
      }
    }
  }

  //跳到详情
  private void openWebPage2(String url, String right_title, String url_right_title) {
    // Puts the same extras as openWebPage but starts DDWeb2. Only workflow messages use it.
    Intent intent = new Intent(activity, DDWeb2.class);
    intent.putExtra("source_url", url);
    intent.putExtra("right_title", right_title);
    intent.putExtra("url_right_title", url_right_title);
    startActivity(intent);
  }

  //跳到详情
  private void openWebPage(String url, String right_title, String url_right_title) {
    // Puts the URL and the two right-title extras into the intent and starts DDWeb. Every caller
    // here passes empty titles.
    Intent intent = new Intent(activity, DDWeb.class);
    intent.putExtra("source_url", url);
    intent.putExtra("right_title", right_title);
    intent.putExtra("url_right_title", url_right_title);
    startActivity(intent);
  }

  @OnClick(R.id.iv_allRead)
  public void onViewClicked() {
      // Hands the all-read action to the host activity. The button is visible only for type "0".
      activity.clickAllRead();
  }
}
