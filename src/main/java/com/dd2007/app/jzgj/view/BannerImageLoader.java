/*
 * Adapts the banner widget's image-loading hook to Glide, so each banner page is filled from the
 * given path and shows a fixed placeholder until the image arrives.
 */
package com.dd2007.app.jzgj.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;
import com.zhihuiyiju.appjzgj.R;

public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, View imageView) {
        // The banner hands over a plain View, and this cast expects an ImageView page; any other
        // view type throws ClassCastException here.
        loadImage(context, path, (ImageView) imageView);
    }

    public void loadImage(Context context, Object path, ImageView imageView) {

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.mipmap.ic_work_banner);//加载成功之前占位图

        // path goes to Glide unchanged, so any model Glide accepts, such as a URL string or
        // resource id, works, and the request is tied to the context's lifecycle.
        Glide.with(context)
                .load(path)
                .apply(requestOptions)
                .into(imageView);
    }
}
