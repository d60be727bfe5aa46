/*
 * A small popup that inflates popup_chart_pie, colours its CircleView dot with the given colour
 * string and shows the caption text, sized to its content. Being focusable and outside-touchable
 * lets a tap elsewhere close it and pass no touch to the chart underneath.
 */
package com.dd2007.app.jzgj.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dd2007.app.jzgj.view.CircleView;
import com.zhihuiyiju.appjzgj.R;

/**
 * Caption of a tapped pie slice: a dot in the slice colour and the text; a touch outside closes it.
 */
public class ChartPopup extends PopupWindow {

    public ChartPopup(Context context, String text, String color) {
        super(context);
        // Inflated with a null root, so the layout's own root size attributes are dropped; the
        // popup size comes only from the setWidth and setHeight calls below.
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_chart_pie, null);
        ((CircleView) contentView.findViewById(R.id.circleView)).setColor(color);
        ((TextView) contentView.findViewById(R.id.tv_content)).setText(text);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Fully transparent background (alpha 0): the popup draws only its content, and a
        // background drawable is what older platform versions need before an outside touch
        // dismisses a PopupWindow.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
