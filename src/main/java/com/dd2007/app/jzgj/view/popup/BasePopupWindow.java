/*
 * Base for popups that cover the whole parent. initContent(id) inflates a layout into the public
 * contentView and sizes the popup to fill its parent. It also makes the popup focusable, lets the
 * soft keyboard resize it and sets a translucent dark backdrop. contentView stays null until
 * initContent runs, so subclasses call it before looking up any child view. It also offers helpers
 * for status bar height, screen height and dp-to-pixel conversion.
 */
package com.dd2007.app.jzgj.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public abstract class BasePopupWindow extends PopupWindow {
    public Context context;
    public View contentView;

    public BasePopupWindow(Context context) {
        super(context);
        this.context = context;
    }

    public void initContent(int id) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        getStatusBarHeight(context);
        getScreenHeight(context);
        dpToPx(context, 84.0F);

        this.contentView = inflater.inflate(id, null, false);

        setContentView(this.contentView);
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setFocusable(true);
        // ARGB black with alpha 0x4c, about 30% opaque, dims whatever is behind the popup.
        this.setBackgroundDrawable(new ColorDrawable(0x4c000000));
    }

    public int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's status_bar_height dimension; if the resource is not found the id
        // is 0 and the method returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
    public int getScreenHeight(Context c) {
        WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        // Returns the default display's height in pixels as Display.getSize reports it.
        wm.getDefaultDisplay().getSize(point);
        return point.y;
    }

    public static float dpToPx(Context context, float valueInDp) {
        // The 0.5 makes a later int cast round to nearest: 84 dp at density 3.0 gives 252.5, which
        // truncates to 252.
        return valueInDp * context.getResources().getDisplayMetrics().density + 0.5F;
    }
}
