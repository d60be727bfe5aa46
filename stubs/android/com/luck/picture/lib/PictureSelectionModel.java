/* Stand-in for PictureSelector (com.luck.picture.lib): not the real library; the pick settings, then forResult starts PictureSelectorActivity. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

public class PictureSelectionModel {

    static final String EXTRA_MAX = "max_select_num";
    static final String EXTRA_MIN = "min_select_num";
    static final String EXTRA_COMPRESS = "compress";

    private final Activity activity;
    private int maxSelectNum;
    private int minSelectNum;
    private boolean compress;

    PictureSelectionModel(Activity activity, boolean camera) {
        this.activity = activity;
        maxSelectNum = camera ? 1 : 9;
    }

    /**
     * Ignored here; in PictureSelector it toggles the gallery's camera entry.
     */
    public PictureSelectionModel isCamera(boolean camera) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        this.minSelectNum = minSelectNum;
        return this;
    }

    /**
     * Ignored here; PictureSelector uses it as the grid's column count.
     */
    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean preview) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(activity, PictureSelectorActivity.class)
                .putExtra(EXTRA_MAX, maxSelectNum)
                .putExtra(EXTRA_MIN, minSelectNum)
                .putExtra(EXTRA_COMPRESS, compress);
        activity.startActivityForResult(intent, requestCode);
    }
}
