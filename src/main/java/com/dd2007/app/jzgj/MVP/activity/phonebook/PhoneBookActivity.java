/*
 * Shows a searchable list of phone-book entries. On setup it asks the presenter for the list with
 * an empty query, and every edit of the search box asks again with the box's current text. The
 * presenter fetches and parses the reply and hands the entries back through setPhoneList, which
 * swaps them into the adapter.
 */
package com.dd2007.app.jzgj.MVP.activity.phonebook;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;

import com.dd2007.app.jzgj.adapter.ListPhoneBookAdapter;
import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.okhttp3.entity.response.PhoneBookBean;
import com.zhihuiyiju.appjzgj.R;

import java.util.List;

public class PhoneBookActivity extends BaseActivity implements PhoneBookContract.PhoneBookView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.edit_search)
    EditText editSearch;

    /**
     * Created in initViews; setPhoneList writes into it, so it has to exist before any result is
     * delivered.
     */
    private ListPhoneBookAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_phone_book);
    }

    /**
     * Kept as its own factory so createPresenter yields a PhoneBookPresenter; the casts of
     * mPresenter in this class rely on that type.
     */
    protected PhoneBookPresenter newPresenter() {
        return new PhoneBookPresenter(ClassName);
    }

    @Override
    protected void initViews() {
        setStatusbar(this);
        setLeftButtonImage(R.mipmap.ic_action_return);
        setTopTitle("通讯录");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(PhoneBookActivity.this));
        adapter = new ListPhoneBookAdapter();
        // The adapter is attached before the first request, which sends an empty query, so the
        // reply has a list to fill.
        mRecyclerView.setAdapter(adapter);

        ((PhoneBookPresenter) mPresenter).loadPhoneList("");

    }

    @Override
    protected void initEvents() {

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, deletions included, so each keystroke sends a new
                // request; clearing the box sends the same empty query used on startup.
                String param = s.toString();
                ((PhoneBookPresenter) mPresenter).loadPhoneList(param);

            }
        });

    }


    @Override
    public void setPhoneList(List<PhoneBookBean.DataBean> data) {
        // Replaces the displayed entries with the latest result rather than appending to them.
        adapter.setNewData(data);
    }



}
