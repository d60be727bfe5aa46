/*
 * Binds ivImageShow and routes clicks on that view to onViewClicked, then undoes both on unbind.
 */
package com.dd2007.app.jzgj.MVP.activity.ImageShow;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd2007.app.jzgj.base.BaseActivity_ViewBinding;
import com.zhihuiyiju.appjzgj.R;

public class ImageShowActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ImageShowActivity target;

  /**
   * Kept so that unbind can remove the click listener set on the image.
   */
  private View clickView;

  @UiThread
  public ImageShowActivity_ViewBinding(final ImageShowActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The view is looked up once as a plain View, so the same instance serves both the field and
    // the click listener; the lookup throws if the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_image_show, "field 'ivImageShow' and method 'onViewClicked'");
    target.ivImageShow = Utils.castView(view, R.id.iv_image_show, "field 'ivImageShow'", ImageView.class);
    clickView = view;
    // DebouncingOnClickListener drops extra clicks fired in quick succession, so a double tap does
    // not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ImageShowActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImageShow = null;

    // Removing the listener drops the view's reference to the anonymous listener, which captures
    // the activity.
    clickView.setOnClickListener(null);
    clickView = null;

    super.unbind();
  }
}
