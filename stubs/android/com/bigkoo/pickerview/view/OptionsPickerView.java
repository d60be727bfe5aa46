/* Stand-in for Android-PickerView (com.bigkoo.pickerview): not the real library; an AlertDialog with one NumberPicker over the items' toString(). */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts the items on a single wheel; confirming reports the chosen index as options1 and 0 as
 * options2 and options3, where the library can show up to three linked wheels.
 */
public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final boolean cyclic;
    private final boolean dialog;
    private List<T> items = new ArrayList<>();

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, boolean cyclic, boolean dialog) {
        this.context = context;
        this.listener = listener;
        this.cyclic = cyclic;
        this.dialog = dialog;
    }

    public void setPicker(List<T> options) {
        items = options == null ? new ArrayList<T>() : options;
    }

    public void show() {
        final NumberPicker wheel = new NumberPicker(context);
        if (!items.isEmpty()) {
            String[] texts = new String[items.size()];
            for (int i = 0; i < texts.length; i++) {
                texts[i] = String.valueOf(items.get(i));
            }
            wheel.setMinValue(0);
            wheel.setMaxValue(texts.length - 1);
            wheel.setDisplayedValues(texts);
            wheel.setWrapSelectorWheel(cyclic);
        }
        Dialog shown = new AlertDialog.Builder(context)
                .setView(wheel)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null && !items.isEmpty()) {
                            listener.onOptionsSelect(wheel.getValue(), 0, 0, wheel);
                        }
                    }
                })
                .create();
        if (!dialog) {
            shown.getWindow().setGravity(Gravity.BOTTOM);
        }
        shown.show();
    }
}
