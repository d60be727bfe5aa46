/* Stand-in for SwipeBackLayout (me.imid.swipebacklayout.lib): not the real library; a plain FrameLayout that only
   remembers whether the swipe-back gesture is on (no gesture is handled). */
package me.imid.swipebacklayout.lib;

import android.content.Context;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    private boolean enableGesture = true;

    public SwipeBackLayout(Context context) {
        super(context);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    public boolean isEnableGesture() {
        return enableGesture;
    }
}
