/*
 * Renders phone book groups, each row showing a group name above a nested list of people.
 * bindPhoneBook gives every row its own vertical RecyclerView with a fresh
 * ListPhoneBookItemAdapter fed from the group's person list. Tapping a person opens
 * PhoneBookInfoActivity, passing that person's user id, department name and file path as extras.
 */
package com.dd2007.app.jzgj.adapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dd2007.app.jzgj.MVP.activity.phonebook.phonebookinfo.PhoneBookInfoActivity;
import com.dd2007.app.jzgj.okhttp3.entity.response.PhoneBookBean;
import com.zhihuiyiju.appjzgj.R;

public class ListPhoneBookAdapter extends BaseQuickAdapter {
    public ListPhoneBookAdapter() {
        super(R.layout.listitem_phone_book,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        PhoneBookBean.DataBean data = (PhoneBookBean.DataBean) item;
        bindPhoneBook(helper,data);
    }

    protected void bindPhoneBook(final BaseViewHolder holder,PhoneBookBean.DataBean data) {
        holder.setText(R.id.tv_phonebook_name,data.getName());



        // A new layout manager and inner adapter are created on every bind. A recycled row
        // therefore drops the previous group's people before it shows the new group.
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.item_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(),LinearLayoutManager.VERTICAL,false));
        // Tells the inner list that changes to its adapter's contents do not change its own size.
        recyclerView.setHasFixedSize(true);
        ListPhoneBookItemAdapter phoneBookItemAdapter = new ListPhoneBookItemAdapter();
        recyclerView.setAdapter(phoneBookItemAdapter);
        phoneBookItemAdapter.setNewData(data.getPersonList());
        phoneBookItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               // The tapped person is read from the inner adapter's data at the tapped position,
               // not from the outer group.
               PhoneBookBean.PersonListBean dao= (PhoneBookBean.PersonListBean) adapter.getData().get(position);
                // holder is final so this anonymous listener can capture it and use its context to
                // start the activity.
                Intent intent = new Intent(holder.itemView.getContext(), PhoneBookInfoActivity.class);
                intent.putExtra(PhoneBookInfoActivity.PERSONID,dao.getUserId());
                intent.putExtra(PhoneBookInfoActivity.DEPTNAME,dao.getDeptName());
                intent.putExtra(PhoneBookInfoActivity.FILEPATH,dao.getFilePath());
                holder.itemView.getContext().startActivity(intent);
            }
        });
    }


}
