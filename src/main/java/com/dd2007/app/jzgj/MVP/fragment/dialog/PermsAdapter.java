/*
 * ListView adapter that shows each GuidePermsBean as a row from item_guide_perms, with the bean's
 * image resource and name.
 */
package com.dd2007.app.jzgj.MVP.fragment.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd2007.app.jzgj.okhttp3.entity.response.GuidePermsBean;
import com.zhihuiyiju.appjzgj.R;

import java.util.List;

public class PermsAdapter extends BaseAdapter {

    private List<GuidePermsBean> data;
    private Context context;

    public PermsAdapter(List<GuidePermsBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView index the list directly.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes if the list order changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Rows are inflated only when no recycled view is given. The holder kept in the view's tag
        // avoids repeated findViewById calls when a row is reused.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_guide_perms, null);
            holder = new ViewHolder();
            holder.imageView = view.findViewById(R.id.img_perms);
            holder.textView = view.findViewById(R.id.tv_perms);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // getImg must return a drawable resource id, as setImageResource expects.
        holder.imageView.setImageResource(data.get(i).getImg());
        holder.textView.setText(data.get(i).getName());
        return view;
    }

    private static class ViewHolder {
        private ImageView imageView;
        private TextView textView;
    }
}
