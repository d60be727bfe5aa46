/*
 * Shows a card's swipe records as three tabbed pages. initViews reads the card number from the
 * launching intent's "cardNo" extra and builds one IpassRecordFragment per tab, each with that
 * number and a type string. A FragmentStatePagerAdapter serves those fragments to the ViewPager,
 * and the TabLayout follows the pager. The presenter is an empty BasePresenter, so all loading
 * happens inside the fragments.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.ipass.myIpassRecord;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.dd2007.app.jzgj.MVP.fragment.myIpassRecord.IpassRecordFragment;
import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.zhihuiyiju.appjzgj.R;

import java.util.ArrayList;

/**
 * @function 刷卡记录界面
 */
public class IpassRecordActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Pages in tab order. The adapter reads this list by position, so its size sets the tab count.
     */
    private ArrayList<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_ipass_record);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter() {};
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        setTopTitle("刷卡记录");
        setLeftButtonImage(R.mipmap.ic_action_return);

        String cardNo = getIntent().getStringExtra("cardNo");

        fragments = new ArrayList<>();
        // The type strings go in as "0", "2", "1". The labels set below follow list position, not
        // the numeric value.
        fragments.add(IpassRecordFragment.newInstance(cardNo, "0"));
        fragments.add(IpassRecordFragment.newInstance(cardNo, "2"));
        fragments.add(IpassRecordFragment.newInstance(cardNo, "1"));

        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });

        // The titles are set only after the adapter is attached, because the tabs are built from
        // the adapter's pages and getPageTitle is not overridden. Indexes 0 to 2 must match the
        // list order above.
        tabLayout.getTabAt(0).setText("云门禁");
        tabLayout.getTabAt(1).setText("超极屏");
        tabLayout.getTabAt(2).setText("云梯控");
    }

    @Override
    protected void initEvents() {

    }
}
