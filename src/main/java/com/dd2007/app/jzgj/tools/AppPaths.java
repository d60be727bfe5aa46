/*
 * Resolves the external storage root once at class load, with a fixed fallback when storage is
 * unmounted; later mount changes leave it as is.
 */
package com.dd2007.app.jzgj.tools;

import android.os.Environment;

/**
 * 功能描述：文件存储路径
 */
public class AppPaths {

    public static String storageDir = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory().getAbsolutePath() : "/mnt/sdcard";
}
