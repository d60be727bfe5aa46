/*
 * Wires FaceGatherActivity's views when constructed. Six fields are found by id and cast to their
 * types, and tv_pick_face, tv_anew_face and tv_delete_face each get a debouncing click listener
 * that calls onViewClicked. unbind nulls the six fields, detaches the three listeners and drops
 * the saved button views; it can run only once.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.faceCollect.faceGather;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dd2007.app.jzgj.base.BaseActivity_ViewBinding;
import com.zhihuiyiju.appjzgj.R;

public class FaceGatherActivity_ViewBinding extends BaseActivity_ViewBinding {
    private FaceGatherActivity target;
    /**
     * Saved clicked views, kept so unbind can remove their listeners. view2131296775 holds
     * tv_pick_face, view2131296774 holds tv_anew_face and view2131296777 holds tv_delete_face.
     */
    private View view2131296774;
    private View view2131296775;
    private View view2131296777;

    @UiThread
    public FaceGatherActivity_ViewBinding(FaceGatherActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        target.llButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
        // tv_pick_face is needed both as a field and as a click target, so it is found as a plain
        // View, cast to TextView for the field, then reused for the listener.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_pick_face, "field 'tvPickFace' and method 'onViewClicked'");
        target.tvPickFace = butterknife.internal.Utils.castView(view, R.id.tv_pick_face, "field 'tvPickFace'", TextView.class);
        view2131296775 = view;
        // DebouncingOnClickListener ignores clicks that arrive right after one has been handled,
        // so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMyImg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_my_img, "field 'tvMyImg'", ImageView.class);
        target.tvMyName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'tvMyName'", TextView.class);
        target.tvMyPhone = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_my_phone, "field 'tvMyPhone'", TextView.class);
        target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_authority_recyclerView, "field 'recyclerView'", RecyclerView.class);
        // tv_anew_face and tv_delete_face only need listeners, so no activity field is assigned
        // for them.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_anew_face, "method 'onViewClicked'");
        view2131296774 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_delete_face, "method 'onViewClicked'");
        view2131296777 = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FaceGatherActivity target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llButton = null;
        target.tvPickFace = null;
        target.tvMyImg = null;
        target.tvMyName = null;
        target.tvMyPhone = null;
        target.recyclerView = null;

        // Each listener is removed before its view reference is dropped; the listeners capture
        // target, so the views would otherwise keep referring to the activity.
        view2131296775.setOnClickListener(null);
        view2131296775 = null;
        view2131296774.setOnClickListener(null);
        view2131296774 = null;
        view2131296777.setOnClickListener(null);
        view2131296777 = null;

        super.unbind();
    }
}
