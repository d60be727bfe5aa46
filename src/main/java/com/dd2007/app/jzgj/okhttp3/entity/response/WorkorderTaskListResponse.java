/*
 * Wraps one reply that bundles the user's work orders with the tables a work order screen reads
 * beside them: orderPtcanshu as a single object, and orderPropectList, orderTslbList,
 * orderTypeList and wupinList as lists. Each getter returns the parsed value as is, so a part the
 * reply omits is null rather than empty.
 */
package com.dd2007.app.jzgj.okhttp3.entity.response;

import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkOrderPropectListBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkOrderPtcanshuBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkOrderTaskBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkOrderTslbListBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkOrderTypeListBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkWupinListBean;

import java.util.List;

/**
 * The user's work orders with the lookup tables and button permissions they need offline.
 */
public class WorkorderTaskListResponse extends JsonUtils {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The orders themselves; the other fields sit beside this list rather than inside each
         * order.
         */
        private List<WorkOrderTaskBean> orderList;
        /**
         * Arrives as one string and is not split or parsed here.
         */
        private String orderBtnQx;
        private WorkOrderPtcanshuBean orderPtcanshu;
        private List<WorkOrderPropectListBean> orderPropectList;
        private List<WorkOrderTslbListBean> orderTslbList;
        private List<WorkOrderTypeListBean> orderTypeList;
        private List<WorkWupinListBean> wupinList;

        public List<WorkOrderTaskBean> getOrderList() {
            return orderList;
        }

        public String getOrderBtnQx() {
            return orderBtnQx;
        }

        public WorkOrderPtcanshuBean getOrderPtcanshu() {
            return orderPtcanshu;
        }

        public List<WorkOrderPropectListBean> getOrderPropectList() {
            return orderPropectList;
        }

        public List<WorkOrderTslbListBean> getOrderTslbList() {
            return orderTslbList;
        }

        public List<WorkOrderTypeListBean> getOrderTypeList() {
            return orderTypeList;
        }

        public List<WorkWupinListBean> getWupinList() {
            return wupinList;
        }
    }
}
