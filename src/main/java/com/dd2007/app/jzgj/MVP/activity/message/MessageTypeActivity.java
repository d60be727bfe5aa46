/*
 * Shows messages on two tabs backed by a FragmentPagerAdapter, with one pull-to-refresh covering
 * both. The adapter stores each fragment it instantiates in pages, so the refresh listener can ask
 * the page under the current tab to refresh its list. setRefresnNoraml ends the refresh animation
 * and is called when a load reports that it is done.
 */
package com.dd2007.app.jzgj.MVP.activity.message;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.dd2007.app.jzgj.MVP.fragment.message_list1.MessageList1Fragment;
import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhihuiyiju.appjzgj.R;

/**
 * Message list for servers below 1.6: unread (type "0") and read (type "1") pages of
 * MessageList1Fragment under one pull-to-refresh.
 */
public class MessageTypeActivity extends BaseActivity {
    /**
     * Type codes passed to the pages; the order of the array fixes the tab order and the size of
     * pages.
     */
    private static final String[] TYPES = {"0", "1"};

    /**
     * Filled in instantiateItem rather than getItem, so fragments the fragment manager restores
     * after recreation are recorded as well.
     */
    private final MessageList1Fragment[] pages = new MessageList1Fragment[TYPES.length];
    private SmartRefreshLayout smartRefreshLayout;
    private ViewPager viewPager;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_message_type);
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        setTopTitle(getString(R.string.msg_center));
        setLeftButtonImage(R.mipmap.ic_action_return);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        viewPager = findViewById(R.id.vp_message);
        // Titles are listed in the same order as TYPES.
        final String[] titles = {getString(R.string.msg_tab_unread), getString(R.string.msg_tab_read)};
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return MessageList1Fragment.newInstance(TYPES[position]);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                pages[position] = (MessageList1Fragment) super.instantiateItem(container, position);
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
                // Only the tab in view is refreshed. With two pages and the pager's default of one
                // neighbour kept, both entries are set once the pager has laid out.
                pages[viewPager.getCurrentItem()].refreshList();
            }
        });
    }

    public void setRefresnNoraml() {
        // Stops the pull-to-refresh animation.
        smartRefreshLayout.finishRefresh();
    }
}
