/*
 * Defines the scan screen's model, which sends QR-code and card checks to a presenter callback,
 * and its view, which receives the QR result or a card-found signal.
 */
package com.dd2007.app.jzgj.MVP.activity.main_home.scan;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.BaseView;

/**
 * @describe: Scan的契约类
 */
public class ScanContract {

    public interface ScanModel {
        void verifyQrcode(String codeId, String dataId, BasePresenter<ScanView>.ResponseCallback callback);
        void verifyCard(String cardNo, BasePresenter<ScanView>.ResponseCallback callback);
    }

    public interface ScanView extends BaseView {
        void returnVerifyQrcode(boolean state);

        void findCompanyCard();
    }

}
