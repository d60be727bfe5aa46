/* Stand-in for PictureSelector (com.luck.picture.lib): not the real library; returns at once the files handed to PictureSelector.setNextResult,
   or RESULT_CANCELED when none (or fewer than the minimum) were given. Without a compressor the file itself is its compressed copy. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public class PictureSelectorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        int max = request.getIntExtra(PictureSelectionModel.EXTRA_MAX, 9);
        int min = request.getIntExtra(PictureSelectionModel.EXTRA_MIN, 0);
        boolean compress = request.getBooleanExtra(PictureSelectionModel.EXTRA_COMPRESS, false);
        ArrayList<String> paths = PictureSelector.takeNextResult();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; paths != null && i < paths.size() && i < max; i++) {
            LocalMedia media = new LocalMedia();
            media.setPath(paths.get(i));
            if (compress) {
                media.setCompressPath(paths.get(i));
            }
            picked.add(media);
        }
        if (picked.isEmpty() || picked.size() < min) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        }
        finish();
    }
}
