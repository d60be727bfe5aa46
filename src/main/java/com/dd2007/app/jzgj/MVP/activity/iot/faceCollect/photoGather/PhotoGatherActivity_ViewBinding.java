/*
 * Connects the activity to its layout. It finds the preview SurfaceView and attaches debounced
 * click listeners to the take-photo, back and swap buttons, each forwarding to onViewClicked.
 * unbind undoes this and may run only once.
 */
package com.dd2007.app.jzgj.MVP.activity.iot.faceCollect.photoGather;

import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.jzgj.base.BaseActivity_ViewBinding;
import com.zhihuiyiju.appjzgj.R;

public class PhotoGatherActivity_ViewBinding extends BaseActivity_ViewBinding {


    /**
     * Non-null while the binding is live; unbind clears it and uses that to reject a second call.
     */
    private PhotoGatherActivity target;

    /**
     * The button views are kept so that unbind can remove their listeners.
     */
    private View takePhotoView;
    private View backView;
    private View cameraSwapView;

    @UiThread
    public PhotoGatherActivity_ViewBinding(PhotoGatherActivity target, View source) {
        super(target, source);

        this.target = target;

        // Fails at once if the layout has no view with this id or it is not a SurfaceView.
        target.surface = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surface'", SurfaceView.class);

        View view = Utils.findRequiredView(source, R.id.takePhoto, "method 'onViewClicked'");
        takePhotoView = view;
        // The debouncing listener ignores taps that arrive before the previous click has been
        // handled, so a quick double tap does not start two captures.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View view1 = Utils.findRequiredView(source, R.id.backBtn, "method 'onViewClicked'");
        backView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View view2 = Utils.findRequiredView(source, R.id.cameraSwap, "method 'onViewClicked'");
        cameraSwapView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }


    /**
     * Throws if called a second time; it clears the surface field and every listener before the
     * base class unbinds its own views.
     */
    @Override
    public void unbind() {

        PhotoGatherActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.surface = null;

        takePhotoView.setOnClickListener(null);
        takePhotoView = null;
        backView.setOnClickListener(null);
        backView = null;
        cameraSwapView.setOnClickListener(null);
        cameraSwapView = null;

        super.unbind();


    }


}
