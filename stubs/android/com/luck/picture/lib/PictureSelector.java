/* Stand-in for PictureSelector (com.luck.picture.lib): not the real library. There is no gallery or camera here: the picker hands back the
   files given beforehand through setNextResult (by a run or a test); with none given the pick is cancelled. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private static ArrayList<String> nextResult;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** The files the next pick returns (used once). */
    public static void setNextResult(List<String> paths) {
        nextResult = paths == null ? null : new ArrayList<>(paths);
    }

    static ArrayList<String> takeNextResult() {
        ArrayList<String> paths = nextResult;
        nextResult = null;
        return paths;
    }

    /**
     * The mimeType is ignored here; in PictureSelector it limits which kind of media can be
     * picked.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, true);
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = data == null ? null
                : (List<LocalMedia>) data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        return result == null ? new ArrayList<LocalMedia>() : result;
    }
}
