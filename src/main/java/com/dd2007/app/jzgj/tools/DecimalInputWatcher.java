/*
 * Trims an EditText's text after each edit to at most maxIntegerDigits before the dot and
 * maxDecimalDigits after it, then moves the cursor to the end. It must be added to the same
 * EditText given to the constructor.
 */
package com.dd2007.app.jzgj.tools;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 功能描述：限制输入框整数位数和小数位数
 */
public class DecimalInputWatcher implements TextWatcher {

    private EditText editText;
    private int maxIntegerDigits;
    private int maxDecimalDigits;

    public DecimalInputWatcher(EditText editText, int maxIntegerDigits, int maxDecimalDigits) {
        this.editText = editText;
        this.maxIntegerDigits = maxIntegerDigits;
        this.maxDecimalDigits = maxDecimalDigits;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int dot = text.indexOf('.');
        int integerEnd = dot < 0 ? text.length() : dot;
        // Extra digits are cut off; the cut re-runs every watcher with the shortened text.
        if (dot >= 0 && text.length() - dot - 1 > maxDecimalDigits) {
            s.delete(dot + 1 + maxDecimalDigits, s.length());
        } else if (integerEnd > maxIntegerDigits) {
            // Keeps the leading digits and drops the rest of the integer part.
            s.delete(maxIntegerDigits, integerEnd);
        } else {
            return;
        }
        editText.setSelection(s.length());
    }
}
