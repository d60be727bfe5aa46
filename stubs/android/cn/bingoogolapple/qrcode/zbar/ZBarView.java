/* Stand-in for BGAQRCode's ZBar scanner view (cn.bingoogolapple.qrcode.zbar): not the real library; see QRCodeView
   (frames are decoded with zxing core, there is no ZBar here). */
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZBarView extends QRCodeView {
    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
