/*
 * Rewraps its own text by inserting newlines wherever the next character would pass the width
 * inside the horizontal padding. Widths are measured one character at a time with the view's
 * Paint. onMeasure runs the split only when both measure specs are EXACTLY, the view already has a
 * nonzero size from an earlier layout, and autoSplitEnabled is true. The split text then replaces
 * the current text through setText before the normal measure runs. Existing newlines stay as line
 * breaks and carriage returns are stripped.
 */
package com.dd2007.app.jzgj.view;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 自定义 TextView，宽高均为确定尺寸时按控件宽度对文本自动换行
 */
public class AutoSplitTextView extends AppCompatTextView {

    private boolean autoSplitEnabled = true;

    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAutoSplitEnabled(boolean autoSplitEnabled) {
        this.autoSplitEnabled = autoSplitEnabled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getWidth and getHeight stay zero until the first layout, so the first measure pass
        // leaves the text unsplit and the split happens on a later pass.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY && getWidth() > 0 && getHeight() > 0 && autoSplitEnabled) {
            String text = splitTextByWidth(this);
            // An empty result leaves the current text in place.
            if (!TextUtils.isEmpty(text))
                setText(text);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 根据 TextView 宽度自动换行文本
     * @param textView  目标  TextView 对象
     * @return          返回处理后的文本
     */
    private String splitTextByWidth(TextView textView) {
        final String LINE_WRAP_STRING           =   "\n";
        final String CARRIAGE_RETURN_STRING     =   "\r";

        String srcString    =   textView.getText().toString();
        Paint paint         =   textView.getPaint();
        // Example: a width of 300 with 10 px padding on each side leaves 280 px for text.
        float maxTextWidth  =   textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();

        //  按换行符划分文本，逐行处理
        String[] srcLineStrings =   srcString.replaceAll(CARRIAGE_RETURN_STRING, "").split(LINE_WRAP_STRING);

        StringBuilder dstStringBuilder  =   new StringBuilder();

        //  逐行处理文本
        for (String line : srcLineStrings) {
            //  1.小于最大宽度则直接添加
            if (paint.measureText(line) <= maxTextWidth) {
                dstStringBuilder.append(line);
            } else {
                //  2.大于最大宽度，则逐字比较
                float currentWidth = 0;

                // Example with maxTextWidth 25 and 10 px characters in "abcd": a (10) and b (20)
                // are appended; c brings the width to 30, so a newline is added, the width resets,
                // and pos steps back so that c is measured again as the first character of the
                // next line. The result is "ab\ncd".
                for (int pos = 0; pos != line.length(); ++pos) {
                    char currentChar = line.charAt(pos);
                    float charWidth = paint.measureText(String.valueOf(currentChar));
                    currentWidth += charWidth;

                    // The second test is true for the first character after a reset, which stops
                    // the step-back below from repeating forever on the same character.
                    if (currentWidth <= maxTextWidth || currentWidth == charWidth) {
                        dstStringBuilder.append(currentChar);
                    } else {
                        dstStringBuilder.append(LINE_WRAP_STRING);
                        currentWidth = 0;
                        // A single char wider than maxTextWidth is kept alone on its own line.
                        --pos;
                    }
                }
            }

            // Each source line is closed with a newline so that the original line breaks survive
            // the rewrap.
            dstStringBuilder.append(LINE_WRAP_STRING);
        }
        //  移除尾部多余的换行
        if (!srcString.endsWith(LINE_WRAP_STRING)) {
            // split always returns at least one element, so the loop always appends at least one
            // newline and length - 1 is never negative.
            dstStringBuilder.deleteCharAt(dstStringBuilder.length() -1);
        }

        return dstStringBuilder.toString();
    }
}
