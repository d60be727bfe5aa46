/*
 * Builds a centered dialog at 80% of the screen width that lists photo modules in a vertical
 * RecyclerView. The Builder takes the module list and a MainHomeContract.View2 callback. When a
 * list item is tapped, the dialog closes and the callback receives that item's DataBean.
 */
package com.dd2007.app.jzgj.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.jzgj.MVP.fragment.main_home.MainHomeContract;
import com.dd2007.app.jzgj.adapter.ListHomePhotoModuleAdapter;
import com.dd2007.app.jzgj.okhttp3.entity.response.PhotoModuleResponse;
import com.zhihuiyiju.appjzgj.R;

import java.util.List;

public class PhotoDialog extends Dialog {
    public PhotoDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        MainHomeContract.View2 itemCallback;
        List<PhotoModuleResponse.DataBean> modules;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setItemCallback(MainHomeContract.View2 itemCallback) {
            this.itemCallback = itemCallback;
            return this;
        }

        public Builder setModules(List<PhotoModuleResponse.DataBean> modules) {
            this.modules = modules;
            return this;
        }

        /**
         * The context must be an Activity, because its window manager is read through a cast.
         */
        public PhotoDialog create() {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final PhotoDialog dialog = new PhotoDialog(context, R.style.NPDialog);
            View layout = inflater.inflate(R.layout.dialog_main_photograph, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            //设置窗口大小
            Window dialogWindow = dialog.getWindow();
            WindowManager windowManager = ((Activity) context).getWindowManager();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            lp.width = (int) (windowManager.getDefaultDisplay().getWidth() * 0.8); //设置宽度

            dialogWindow.setAttributes(lp);

            // With a null list the RecyclerView is left without a layout manager or adapter. The
            // dialog then shows only the inflated layout.
            if (modules != null) {
                // The list is found by an id declared in the picture library's R class, so the
                // layout must give its RecyclerView that same id.
                RecyclerView rvModules = (RecyclerView) layout.findViewById(com.luck.picture.lib.R.id.recyclerView);
                rvModules.setLayoutManager(new LinearLayoutManager(context));
                ListHomePhotoModuleAdapter homePhotoModuleAdapter = new ListHomePhotoModuleAdapter();
                rvModules.setAdapter(homePhotoModuleAdapter);
                // The adapter is given the Builder's list by reference. The click handler reads
                // items back through adapter.getData(), so the position always indexes the
                // adapter's current data.
                homePhotoModuleAdapter.setNewData(modules);
                homePhotoModuleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The dialog is dismissed before the callback runs, so any screen the
                        // callback opens does not sit under this dialog. setItemCallback must have
                        // been called, because the callback is used without a check.
                        dialog.dismiss();
                        itemCallback.showPhotoModule((PhotoModuleResponse.DataBean) adapter.getData().get(position));
                    }
                });

            }
            return dialog;
        }
    }
}
