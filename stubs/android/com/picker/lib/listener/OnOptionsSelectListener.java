/* Stand-in for Android-PickerView (com.picker.lib): not the real library; gets the chosen option indices. */
package com.picker.lib.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
