/*
 * Hosts the mobile meter reading screen with two list fragments, unread ("0") and read ("1"),
 * stacked in one container and switched by hiding one and showing the other. currentTab records
 * which fragment is shown, and it decides where keyword searches and filter results go. A search
 * can start from a delayed text watcher, the keyboard search key or the search icon. The right
 * title button opens a filter screen, and its result is routed back by request code to the
 * matching fragment.
 */
package com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadType;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadFiltrate.MeterReadFiltrateActivity;
import com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadList.MeterReadListFragment;
import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.tools.DelayedCallback;
import com.zhihuiyiju.appjzgj.R;

public class MeterReadTypeActivity extends BaseActivity implements View.OnClickListener, MeterReadContract.MeterReadView {
    @BindView(R.id.tv_no_finish)
    TextView tvNoFinish;
    @BindView(R.id.tv_no_finish_icon)
    TextView tvNoFinishIcon;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.tv_finish_icon)
    TextView tvFinishIcon;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.container)
    FrameLayout container;

    /**
     * 0 means the unread tab and 1 the read tab. The value also serves as the filter screen's
     * request code, so it must stay 0 or 1 to match the cases in onActivityResult.
     */
    private int currentTab = 0;
    private FragmentManager fragmentManager;
    private MeterReadListFragment noFinishFragment;
    private MeterReadListFragment finishFragment;

    @Override
    protected BasePresenter createPresenter() {
        // Builds the presenter through newPresenter, so it is a MeterReadPresenter tied to
        // ClassName.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_meter_read_type);
    }

    protected MeterReadPresenter newPresenter() {
        return new MeterReadPresenter(ClassName);
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        setTopTitle("移动抄表");
        setLeftButtonImage(R.mipmap.ic_action_return);
        setRightButtonText("筛选");
        // Clicks on the right title button go to onClick below, which opens the filter screen.
        btnRight.setOnClickListener(this);


        // Both fragments are added up front in one transaction, tagged frag1 and frag2. They
        // therefore exist before any tab switch, search or filter result tries to use them.
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        noFinishFragment = MeterReadListFragment.newInstance("0");
        transaction.add(R.id.container, noFinishFragment, "frag1");
        finishFragment = MeterReadListFragment.newInstance("1");
        transaction.add(R.id.container, finishFragment, "frag2");
        // commitAllowingStateLoss lets the commit go ahead even after the activity state has been
        // saved. The cost is that this transaction can be lost if that state is later restored.
        transaction.commitAllowingStateLoss();

        // Both fragments are visible after being added. This call hides both and shows the unread
        // one, so the screen starts on tab 0 with currentTab set to match.
        showNoFinishTab();
    }

    @Override
    protected void initEvents() {
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("TAG", "1==   " + s.toString());
            }

            // Each text change schedules a callback keyed on the current text with a delay of 2000
            // ms. The search itself runs later in onFinished, not in this method.
            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                Log.e("TAG", "2==   " + s.toString());

                //延迟搜索
                DelayedCallback.scheduleCallback(s.toString(), 2000, new DelayedCallback.Callback() {
                    @Override
                    public void onFinished() {
                        //关闭键盘
                        hideKeyboard(edtSearch);
                        // This keyword is not trimmed, unlike the keyboard and icon paths. Text of
                        // only spaces, such as "  ", is searched as it stands rather than
                        // rejected, and only truly empty text is skipped.
                        String keyword = s.toString();
                        if (!TextUtils.isEmpty(keyword)) {

                            // Only tabs 0 and 1 are handled, and the tab is read when the delay
                            // ends, not when the text was typed.
                            if (currentTab == 0) {
                                noFinishFragment.searchByKeyword(keyword);
                            } else if (currentTab == 1) {
                                finishFragment.searchByKeyword(keyword);
                            }

                        }
                    }
                });
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("TAG", "3==   " + s.toString());
            }
        });

        //监听软键盘回车事件
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed, by returning true. Other actions return
                // false so that their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //关闭键盘
                    hideKeyboard(edtSearch);
                    String keyword = edtSearch.getText().toString().trim();
                    // The text is trimmed first, so a blank entry shows the prompt toast instead
                    // of starting a search.
                    if (!TextUtils.isEmpty(keyword)) {

                        if (currentTab == 0) {
                            noFinishFragment.searchByKeyword(keyword);
                        } else if (currentTab == 1) {
                            finishFragment.searchByKeyword(keyword);
                        }

                    } else {
                        ToastUtils.showLong("请输入");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /*******************************
     * 显示未抄点击状态
     ******************************/
    private void showNoFinishTab() {
        // The chosen tab's icon is disabled and the other one enabled. currentTab is updated
        // before the transaction, so later searches and filters go to the tab now shown.
        tvNoFinishIcon.setEnabled(false);
        tvFinishIcon.setEnabled(true);
        currentTab = 0;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment is created and added, with the same tag as in initViews, only if it does
        // not exist yet.
        if (noFinishFragment == null) {
            noFinishFragment = MeterReadListFragment.newInstance("0");
            transaction.add(R.id.container, noFinishFragment, "frag1");
        }
        // Hiding both fragments and then showing one leaves only the chosen fragment visible,
        // whichever was shown before.
        hideAllFragmens(transaction);
        transaction.show(noFinishFragment);
        transaction.commitAllowingStateLoss();
    }

    /*******************************
     * 显示已抄点击状态
     ******************************/
    private void showFinishTab() {
        tvNoFinishIcon.setEnabled(true);
        tvFinishIcon.setEnabled(false);
        currentTab = 1;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (finishFragment == null) {
            finishFragment = MeterReadListFragment.newInstance("1");
            transaction.add(R.id.container, finishFragment, "frag2");
        }
        hideAllFragmens(transaction);
        transaction.show(finishFragment);
        transaction.commitAllowingStateLoss();
    }


    /**
     * Adds a hide for each fragment that exists to the caller's transaction. Nothing is committed
     * here, and a null transaction is ignored.
     */
    public void hideAllFragmens(FragmentTransaction transaction) {
        if (transaction != null) {
            // 如果已经new出来了,有可能还是隐藏状态,此时需要隐藏起来
            if (noFinishFragment != null) {
                transaction.hide(noFinishFragment);
            }
            if (finishFragment != null) {
                transaction.hide(finishFragment);
            }
        }
    }


    /*******************************
     * 显示未抄点颜色
     ******************************/
    private void highlightNoFinishTab() {
        // Only colours and backgrounds change here. The fragment switch is done separately by
        // showNoFinishTab, and onViewClicked calls the two methods together.
        tvNoFinish.setTextColor(getResources().getColor(R.color.themeBlue));
        tvNoFinishIcon.setBackground(getResources().getDrawable(R.drawable.shape_solid_blue_radius4_left));
        tvFinish.setTextColor(getResources().getColor(R.color.black));
        tvFinishIcon.setBackground(getResources().getDrawable(R.drawable.shape_solid_transparent));
    }

    /*******************************
     * 显示已抄点颜色
     ******************************/
    private void highlightFinishTab() {
        // This mirrors highlightNoFinishTab, with the right-rounded blue background on the read
        // tab icon. It pairs with showFinishTab.
        tvNoFinish.setTextColor(getResources().getColor(R.color.black));
        tvNoFinishIcon.setBackground(getResources().getDrawable(R.drawable.shape_solid_transparent));
        tvFinish.setTextColor(getResources().getColor(R.color.themeBlue));
        tvFinishIcon.setBackground(getResources().getDrawable(R.drawable.shape_solid_blue_radius4_right));

    }


    @OnClick({R.id.rl_no_finish, R.id.rl_finish, R.id.iv_search})
    public void onViewClicked(View view) {
        // A tab row both restyles the tabs and switches the fragment. The search icon runs the
        // same trimmed-keyword search as the keyboard action, but it leaves the keyboard open.
        switch (view.getId()) {
            case R.id.rl_no_finish:
                highlightNoFinishTab();
                //切换fragment
                showNoFinishTab();
                break;
            case R.id.rl_finish:
                highlightFinishTab();
                //切换fragment
                showFinishTab();
                break;
            case R.id.iv_search:

                String keyword = edtSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)) {

                    if (currentTab == 0) {
                        noFinishFragment.searchByKeyword(keyword);
                    } else if (currentTab == 1) {
                        finishFragment.searchByKeyword(keyword);
                    }

                } else {
                    ToastUtils.showLong("请输入");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The current tab is passed both as the "type" extra and as the request code.
        // onActivityResult can then send the filter values to the fragment that was shown when the
        // filter screen opened.
        Intent intent = new Intent(MeterReadTypeActivity.this, MeterReadFiltrateActivity.class);
        intent.putExtra("type", currentTab);
        startActivityForResult(intent, currentTab);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned Intent is used whatever the result code. Only a missing Intent stops here,
        // which is what Android delivers when the filter screen finishes without setting a result.
        if (data == null) {
            return;
        }
        // The five filter values are copied under the same keys. An extra that the filter screen
        // did not set arrives in the bundle as null.
        Bundle bundle = new Bundle();
        bundle.putString("projectName", data.getStringExtra("projectName"));
        bundle.putString("startTimeStr", data.getStringExtra("startTimeStr"));
        bundle.putString("endTimeStr", data.getStringExtra("endTimeStr"));
        bundle.putString("meterSpecification", data.getStringExtra("meterSpecification"));
        bundle.putString("meterType", data.getStringExtra("meterType"));

        // Request codes other than 0 and 1 are ignored.
        switch (requestCode) {
            case 0:
                noFinishFragment.queryMeterRead(bundle);
                break;
            case 1:
                finishFragment.queryMeterRead(bundle);
                break;
        }
    }

    /****************************************************************
     * 关闭键盘
     *****************************************************************/
    public void hideKeyboard(View v) {
        // The keyboard is hidden using the window token of the given view, so that view should be
        // attached to a window.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

}
