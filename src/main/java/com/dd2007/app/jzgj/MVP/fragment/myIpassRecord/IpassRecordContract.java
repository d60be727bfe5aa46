/*
 * Contract for the card-record screen: a view that receives one parsed record-list response at a
 * time.
 */
package com.dd2007.app.jzgj.MVP.fragment.myIpassRecord;

import com.dd2007.app.jzgj.base.BaseView;
import com.dd2007.app.jzgj.okhttp3.entity.bean.IPassCardRecordListBean;

public class IpassRecordContract {

    public interface IpassRecordView extends BaseView {
        void showRecords(IPassCardRecordListBean bean);
    }
}
