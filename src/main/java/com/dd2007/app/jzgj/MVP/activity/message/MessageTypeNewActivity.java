/*
 * Message centre with two tab pages, a filter screen and an unread badge. The pager adapter
 * records each page it instantiates in pages. Pull-to-refresh reloads the first page of the
 * current tab, a filter returned from MessageFiltrateActivity is applied to every existing page,
 * and clickAllRead sends the mark-all-read request through the presenter. onAllRead shows the
 * reply and reloads both pages, while setBezierViewNum and setRefresnNoraml are called from
 * outside to update the badge and end the refresh.
 */
package com.dd2007.app.jzgj.MVP.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dd2007.app.jzgj.MVP.activity.message.message_filtrate.MessageFiltrateActivity;
import com.dd2007.app.jzgj.MVP.fragment.message_list.MessageListFragment;
import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.okhttp3.entity.bean.MessageFiltrateBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhihuiyiju.appjzgj.R;

/**
 * Message centre for servers from 1.6: an unread page (type "0") and a read page (type "1") of
 * MessageListFragment, the unread badge, pull-to-refresh, the filter screen and "all read".
 */
public class MessageTypeNewActivity extends BaseActivity<MessageTypeNewPresenter> {
    private static final String[] TYPES = {"0", "1"};
    /**
     * Request code for the filter screen; the filter is recognised by its result code, 10002,
     * rather than by this request code.
     */
    private static final int REQUEST_FILTRATE = 10001;

    private final MessageListFragment[] pages = new MessageListFragment[TYPES.length];
    private TextView tvUnreadNum;
    private SmartRefreshLayout smartRefreshLayout;
    private ViewPager viewPager;

    @Override
    protected MessageTypeNewPresenter createPresenter() {
        return new MessageTypeNewPresenter(ClassName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_message_type_new);
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        setTopTitle(getString(R.string.msg_center));
        setLeftButtonImage(R.mipmap.ic_action_return);
        setRightButtonText(getString(R.string.msg_filtrate));
        tvUnreadNum = findViewById(R.id.tv_unread_num);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        viewPager = findViewById(R.id.vp_message);
        final String[] titles = {getString(R.string.msg_tab_unread), getString(R.string.msg_tab_read)};
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return MessageListFragment.newInstance(TYPES[position]);
            }

            // Also records pages the fragment manager restored.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                pages[position] = (MessageListFragment) super.instantiateItem(container, position);
                return pages[position];
            }

            @Override
            public int getCount() {
                return TYPES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tab_message)).setupWithViewPager(viewPager);
    }

    @Override
    protected void initEvents() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads from the first page, and only on the tab in view; the other tab keeps
                // its current list.
                pages[viewPager.getCurrentItem()].loadFirstPage();
            }
        });
    }

    @Override
    public void onRightButtonClick(View v) {
        // Opened for a result, so the chosen filter comes back through onActivityResult.
        startActivityForResult(new Intent(this, MessageFiltrateActivity.class), REQUEST_FILTRATE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10002 with data carries a filter; backing out of the filter screen
        // gives another code and changes nothing.
        if (resultCode == 10002 && data != null) {
            MessageFiltrateBean filter = (MessageFiltrateBean) data.getSerializableExtra("MessageFiltrateBean");
            // The same filter goes to both pages, and a page that has not been created yet (null)
            // is skipped.
            for (MessageListFragment page : pages) {
                if (page != null) page.applyFilter(filter);
            }
        }
    }

    public void setRefresnNoraml() {
        smartRefreshLayout.finishRefresh();
    }

    /**
     * count is the unread number as text: "0" hides the badge, and any other text, such as "3",
     * shows it.
     */
    public void setBezierViewNum(String count) {
        tvUnreadNum.setText(count);
        tvUnreadNum.setVisibility("0".equals(count) ? View.GONE : View.VISIBLE);
    }

    public void clickAllRead() {
        // The outcome comes back through onAllRead.
        mPresenter.markAllRead();
    }

    public void onAllRead(String msg) {
        showMsg(msg);
        // Both tabs reload because messages move from the unread list to the read list.
        for (MessageListFragment page : pages) {
            if (page != null) page.loadFirstPage();
        }
    }
}
