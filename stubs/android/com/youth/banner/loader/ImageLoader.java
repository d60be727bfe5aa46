/* Stand-in for youth Banner (com.youth.banner): not the real library; loads one banner image into the view the banner made for it. */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, View imageView);
}
