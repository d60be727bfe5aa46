/*
 * Pairs the pie chart view, which receives either the slice list or an empty signal, with the
 * model calls that fetch that data and report through a presenter's RequestCallback.
 */
package com.dd2007.app.jzgj.MVP.fragment.chart.frag_chart_pie;

import com.dd2007.app.jzgj.base.BasePresenter;
import com.dd2007.app.jzgj.base.BaseView;
import com.dd2007.app.jzgj.okhttp3.entity.response.PieBean;

import java.util.List;

public class PieChartContract {
    public interface PieChartView extends BaseView {

        /**
         * FragChartPie reads the first item's name before any other check, so the list is expected
         * to hold at least one item.
         */
        void showPieData(List<PieBean.DataBean> data);

        void showEmpty();

    }

    /**
     * The three loads take the same arguments as the presenter calls FragChartPie.loadData chooses
     * between: none, an index, or module id with index and type.
     */
    public interface PieChartModelApi {
        void loadAll(BasePresenter<PieChartView>.RequestCallback iExtraListener);

        void loadBySign(String index, BasePresenter<PieChartView>.RequestCallback iExtraListener);

        void loadByModule(String moduleId, String index, String type, BasePresenter<PieChartView>.RequestCallback iExtraListener);
    }
}
