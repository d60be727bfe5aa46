/*
 * Hosts two tabbed child pages, gate and monitoring, in a ViewPager linked to a TabLayout.
 * onAttach keeps the host Activity, which initView later uses to measure the status bar.
 * onCreateView binds views through ButterKnife before calling initView, so tabLayout and viewPager
 * are set by then, and onDestroyView releases that binding. The presenter is a SmartPresenter
 * built from the base class's tag.
 */
package com.dd2007.app.jzgj.MVP.fragment.main_smart;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dd2007.app.jzgj.MVP.fragment.main_smart.smart_gate.SmartGateFragment;
import com.dd2007.app.jzgj.MVP.fragment.main_smart.smart_monitoring.SmartMonitoringFragment;
import com.dd2007.app.jzgj.base.BaseFragment;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.zhihuiyiju.appjzgj.R;

import java.util.ArrayList;

public class MainSmartFragment extends BaseFragment implements SmartContract.SmartView {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    Unbinder unbinder;

    private Activity activity;
    private ArrayList<Fragment> fragments;

    /**
     * The type argument is stored under the key "type" in the arguments bundle, which Android
     * keeps across fragment recreation.
     */
    public static MainSmartFragment newInstance(String type) {
        MainSmartFragment fragment = new MainSmartFragment();

        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_smart, container, false);
        // Binding must come before initView, because initView dereferences tabLayout and
        // viewPager.
        unbinder = ButterKnife.bind(this, view);

        initView();
        initData();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity; any other context throws
        // ClassCastException.
        activity = (Activity) context;
    }

    protected SmartPresenter newPresenter() {
        return new SmartPresenter(tag);
    }

    @Override
    protected void initView() {
        applyStatusBarPadding();

        // A fresh list and fresh child fragments are built on every onCreateView, so pages are
        // recreated whenever this view is.
        fragments = new ArrayList<>();
        fragments.add(new SmartGateFragment());
        fragments.add(new SmartMonitoringFragment());

        // Linking the TabLayout to the pager before the adapter is set lets the tabs be created
        // when the adapter arrives.
        tabLayout.setupWithViewPager(viewPager);
        // The child fragment manager keeps the pages nested in this fragment's lifecycle rather
        // than the activity's.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                // Index 0 is the gate page and 1 the monitoring page, matching the titles set
                // below.
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });

        // The titles are set only after the adapter is attached, because the tabs exist only then.
        // getTabAt(1) relies on the adapter reporting two pages.
        tabLayout.getTabAt(0).setText("云门禁");
        tabLayout.getTabAt(1).setText("云监控");
    }

    // Leave room for the status bar above the tabs
    private void applyStatusBarPadding(){
        // Depends on activity having been set in onAttach, which runs before onCreateView.
        int statusHeight = getStatusBarHeight(activity);
        tabLayout.setPadding(0, statusHeight, 0, 0);
    }

    @Override
    protected void initData() {

    }
}
