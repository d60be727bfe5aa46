/* Stand-in for PictureSelector (com.luck.picture.lib): not the real library; the media kinds a picker can be asked for. */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}
