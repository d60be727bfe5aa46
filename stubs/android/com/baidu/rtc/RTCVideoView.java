/* Stand-in for Baidu RTC's video view (com.baidu.rtc): not the real library; a plain View, no video is drawn. */
package com.baidu.rtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RTCVideoView extends View {
    public RTCVideoView(Context context) {
        super(context);
    }

    public RTCVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
