/* Stand-in for Android-PickerView (com.bigkoo.pickerview): not the real library; an AlertDialog with a NumberPicker wheel per field chosen by setType, giving the picked Date to the listener. */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Shows a NumberPicker for each field that setType turns on and, on confirm, passes the picked
 * Date; the day wheel always runs from 1 to 31, where the library limits it to the month's length.
 */
public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[][] RANGES = {{1900, 2100}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final String[] labels;
    private final Calendar date;
    private final boolean dialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, String[] labels,
                          Calendar date, boolean dialog) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.labels = labels;
        this.date = (Calendar) (date == null ? Calendar.getInstance() : date).clone();
        this.dialog = dialog;
    }

    public void show() {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            if (i >= type.length || !type[i]) {
                continue;
            }
            wheels[i] = new NumberPicker(context);
            wheels[i].setMinValue(RANGES[i][0]);
            wheels[i].setMaxValue(RANGES[i][1]);
            wheels[i].setValue(date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            row.addView(wheels[i]);
            TextView label = new TextView(context);
            label.setText(labels[i]);
            row.addView(label);
        }
        Dialog shown = new AlertDialog.Builder(context)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        Calendar picked = (Calendar) date.clone();
                        picked.set(Calendar.DAY_OF_MONTH, 1);
                        int day = date.get(Calendar.DAY_OF_MONTH);
                        for (int i = 0; i < FIELDS.length; i++) {
                            if (wheels[i] == null) {
                                continue;
                            }
                            if (i == 2) {
                                day = wheels[i].getValue();
                            } else {
                                picked.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
                            }
                        }
                        // The stub bounds the day here instead: 31 picked with February 2023 gives
                        // 28 February.
                        picked.set(Calendar.DAY_OF_MONTH, Math.min(day, picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
                        if (listener != null) {
                            listener.onTimeSelect(picked.getTime(), row);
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
