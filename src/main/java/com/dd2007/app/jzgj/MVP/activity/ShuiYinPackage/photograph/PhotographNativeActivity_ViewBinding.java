/*
 * Connects PhotographNativeActivity's fields to views in the given layout and routes clicks on
 * five buttons to its onViewClicked. The constructor fills each annotated field with the view of
 * matching id and type, and attaches a debouncing listener to each clickable view. Those views are
 * kept in fields so unbind can detach their listeners. unbind then clears the activity's view
 * fields and its own references before the parent class unbinds.
 */
package com.dd2007.app.jzgj.MVP.activity.ShuiYinPackage.photograph;

import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd2007.app.jzgj.base.BaseActivity_ViewBinding;
import com.zhihuiyiju.appjzgj.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PhotographNativeActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Activity being bound; unbind sets it to null to mark the bindings as cleared.
     */
    private PhotographNativeActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners.
     */
    private View viewTakePhoto;
    private View viewBackBtn;
    private View viewShBackBtn;
    private View viewShSaveBtn;
    private View viewCameraSwap;

    @UiThread
    public PhotographNativeActivity_ViewBinding(PhotographNativeActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each lookup requires the view to exist with the stated type, so a layout without one of
        // these ids fails at binding time.
        target.surface = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surface'", SurfaceView.class);
        target.rlPhotogrph = Utils.findRequiredViewAsType(source, R.id.rl_photogrph, "field 'rlPhotogrph'", RelativeLayout.class);
        target.rlShuiyin = Utils.findRequiredViewAsType(source, R.id.rl_shuiyin, "field 'rlShuiyin'", LinearLayout.class);
        target.ivXunluoImg = Utils.findRequiredViewAsType(source, R.id.iv_xunluo_img, "field 'ivXunluoImg'", ImageView.class);
        target.tvXunluoTime = Utils.findRequiredViewAsType(source, R.id.tv_xunluo_time, "field 'tvXunluoTime'", TextView.class);
        target.tvXunluoData = Utils.findRequiredViewAsType(source, R.id.tv_xunluo_data, "field 'tvXunluoData'", TextView.class);
        target.tvXunluoName = Utils.findRequiredViewAsType(source, R.id.tv_xunluo_name, "field 'tvXunluoName'", TextView.class);
        target.tvXunluoAddr = Utils.findRequiredViewAsType(source, R.id.tv_xunluo_addr, "field 'tvXunluoAddr'", TextView.class);
        target.flJietu = Utils.findRequiredViewAsType(source, R.id.fl_jietu, "field 'flJietu'", FrameLayout.class);
        target.ivDingzhi = Utils.findRequiredViewAsType(source, R.id.iv_dingzhi, "field 'ivDingzhi'", ImageView.class);
        // The take-photo button is both stored in a field and wired to onViewClicked, so it is
        // looked up once and then cast.
        view = Utils.findRequiredView(source, R.id.takePhoto, "field 'takePhoto' and method 'onViewClicked'");
        target.takePhoto = Utils.castView(view, R.id.takePhoto, "field 'takePhoto'", ImageButton.class);
        viewTakePhoto = view;
        // The debouncing listener drops further clicks until the main thread has cleared its
        // guard, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The other four buttons need no field; they are only wired to onViewClicked.
        view = Utils.findRequiredView(source, R.id.backBtn, "method 'onViewClicked'");
        viewBackBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.shBackBtn, "method 'onViewClicked'");
        viewShBackBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.shSaveBtn, "method 'onViewClicked'");
        viewShSaveBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cameraSwap, "method 'onViewClicked'");
        viewCameraSwap = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PhotographNativeActivity target = this.target;
        // A second call finds target null and throws, so unbind must run at most once per binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears every view field so the activity keeps no references to the destroyed layout.
        target.surface = null;
        target.rlPhotogrph = null;
        target.rlShuiyin = null;
        target.ivXunluoImg = null;
        target.tvXunluoTime = null;
        target.tvXunluoData = null;
        target.tvXunluoName = null;
        target.tvXunluoAddr = null;
        target.flJietu = null;
        target.ivDingzhi = null;
        target.takePhoto = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        viewTakePhoto.setOnClickListener(null);
        viewTakePhoto = null;
        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;
        viewShBackBtn.setOnClickListener(null);
        viewShBackBtn = null;
        viewShSaveBtn.setOnClickListener(null);
        viewShSaveBtn = null;
        viewCameraSwap.setOnClickListener(null);
        viewCameraSwap = null;

        // The parent's bindings are cleared last.
        super.unbind();
    }
}
