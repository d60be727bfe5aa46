/* Stand-in for Android-PickerView (com.picker.lib): not the real library; gets the chosen date. */
package com.picker.lib.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
