/*
 * Full-screen popup for entering a meter reading into a MeteQueryOrderNoFinishBean. As the user
 * types, it works out usage from the last reading, the meter range and the magnification, and
 * writes the reading and usage into the bean. Confirm checks the input and passes that same bean
 * object to the OnConfirmListener. Cancel just closes. It builds on BasePopupWindow.initContent,
 * which must run before contentView is searched. setListener must be called before confirm is
 * pressed.
 */
package com.dd2007.app.jzgj.view.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dd2007.app.jzgj.okhttp3.entity.dao.MeteQueryOrderNoFinishBean;
import com.dd2007.app.jzgj.tools.DecimalInputWatcher;
import com.dd2007.app.jzgj.tools.MathUtils;
import com.zhihuiyiju.appjzgj.R;

public class MeterReadInPopup extends BasePopupWindow {

    /**
     * Null until setListener is called; the confirm handler calls it without a check.
     */
    private OnConfirmListener listener;
    private MeteQueryOrderNoFinishBean bean;


    public MeterReadInPopup(Context context, MeteQueryOrderNoFinishBean bean) {
        super(context);
        this.bean = bean;
        initView();
    }

    public void initView() {
        super.initContent(R.layout.popup_meter_readin);
        EditText    etText    = contentView.findViewById(R.id.edit_text);
        TextView    tvCancel  = contentView.findViewById(R.id.tv_cancel);
        TextView    tvConfirm = contentView.findViewById(R.id.tv_confirm);
        // lastTimeRead and ranges are read once here; later changes to those bean fields are not
        // seen by the watchers.
        double lastTimeRead = bean.getLastTimeRead();
        String ranges = bean.getRanges();

        // Registered before the usage watcher, and TextView calls its listeners in the order they
        // were added.
        etText.addTextChangedListener(new DecimalInputWatcher(etText, 10, 2));
        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            @SuppressLint("ResourceAsColor")
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!StringUtils.isEmpty(s.toString())){
                    // A lone "." cannot be parsed as a number, so it leaves the bean unchanged.
                    if (s.toString().equals(".")){
                        return;
                    }
                    double theread =  Double.valueOf(s.toString());
                    double theDosage = 0;
                    // Usage is the reading minus the last reading, passed through MathUtils.round
                    // and then multiplied by the magnification. For example, last 100.5 and
                    // reading 120.75 give 20.25 before rounding, which is then doubled for
                    // magnification "2".
                    if (theread >= lastTimeRead){
                        theDosage = MathUtils.subtract2(theread, lastTimeRead);
                        theDosage = MathUtils.round(theDosage);
                        // The magnification string is parsed with Double.valueOf on every
                        // keystroke.
                        theDosage = MathUtils.multiply2(theDosage, Double.valueOf(bean.getMagnification()));
                        bean.setTheRead(theread);
                        bean.setTheDosage(theDosage);
                    }else {
                        // A reading below the last one is treated as having passed the range. If
                        // ranges is empty, the bean is left as it was.
                        if (!StringUtils.isEmpty(ranges)){
                            // A range longer than 10 characters keeps only its first 10 and is
                            // parsed as long; shorter ones are parsed as int. "99999999999"
                            // becomes 9999999999.
                            long   rangesVa   = ranges.length() > 10 ? Long.valueOf(ranges.substring(0,10)).longValue() : Integer.valueOf(ranges).intValue();
                            // Usage is reading plus range minus the last reading. For example,
                            // range "10000", last 9990 and reading 15 give 25 before rounding and
                            // magnification.
                            theDosage = MathUtils.add2(theread,  rangesVa);
                            theDosage = MathUtils.subtract2(theDosage, lastTimeRead);
                            theDosage = MathUtils.round(theDosage);
                            theDosage = MathUtils.multiply2(theDosage, Double.valueOf(bean.getMagnification()));
                            bean.setTheRead(theread);
                            bean.setTheDosage(theDosage);
                        }
                    }

                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptiness is checked, and with no range a reading below the last one is refused;
                // otherwise bean keeps the values from the last text that could be parsed.
                String    readNums = etText.getText().toString();
                if (StringUtils.isEmpty(readNums)){
                    ToastUtils.showLong("输入内容不能为空");
                    return;
                }
                // The "." check keeps Double.valueOf from seeing text it cannot parse.
                if (StringUtils.isEmpty(ranges) && !readNums.equals(".") && Double.valueOf(readNums) < lastTimeRead){
                    ToastUtils.showLong("本次读数不能小于上次读数");
                    return;
                }
                // Passes the bean given to the constructor, updated in place by the watcher.
                listener.onConfirm(bean);
                dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Replaces any earlier listener; only the last one set receives the confirmed bean.
     */
    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm(MeteQueryOrderNoFinishBean meteQueryOrderNoFinishBean);
    }
}
