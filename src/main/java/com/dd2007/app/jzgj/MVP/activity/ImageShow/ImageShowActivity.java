/*
 * Full-screen image viewer. With the top bar hidden, it loads the URL passed under IMAGE_URL into
 * a single ImageView through Glide, and a tap on the image closes the activity.
 */
package com.dd2007.app.jzgj.MVP.activity.ImageShow;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dd2007.app.jzgj.base.BaseActivity;
import com.dd2007.app.jzgj.base.BasePresenter;
import com.zhihuiyiju.appjzgj.R;

public class ImageShowActivity extends BaseActivity
        implements ImageShowContract.View2 {

    /**
     * Intent extra key that callers use for the URL of the image to display.
     */
    public static final String IMAGE_URL = "imageUrl";

    @BindView(R.id.iv_image_show)
    ImageView ivImageShow;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_image_show);

    }

    protected ImageShowPresenter newPresenter() {
        return new ImageShowPresenter(ClassName);
    }

    @Override
    protected void initViews() {
        hideTopBar(true);
        // Without this extra nothing is loaded, and the ImageView shows only what the layout gives
        // it.
        if (getIntent().hasExtra(IMAGE_URL)){
            String url = getIntent().getStringExtra(IMAGE_URL);
            com.bumptech.glide.Glide.with(this)
                    .load(url)
                    .into(ivImageShow);
        }

    }

    @Override
    protected void initEvents() {

    }

    @OnClick(R.id.iv_image_show)
    public void onViewClicked() {
        // A tap on the image closes the viewer; the click is wired up in
        // ImageShowActivity_ViewBinding.
        finish();
    }
}
