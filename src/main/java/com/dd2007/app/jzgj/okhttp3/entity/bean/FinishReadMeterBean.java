/*
 * Groups a user id, a period id and a list of per-meter records, each record holding previous and
 * current read and dosage values as strings.
 */
package com.dd2007.app.jzgj.okhttp3.entity.bean;

import com.dd2007.app.jzgj.base.BaseApplication;

import java.util.List;

public class FinishReadMeterBean {

    /**
     * Copied from the static BaseApplication.userId when the object is created, so a later change
     * to that static does not reach existing instances unless setUserId is called.
     */
    private String userId = BaseApplication.userId;
    private String periodId;
    private List<ParamsBean> params;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPeriodId() {
        return periodId;
    }

    public void setPeriodId(String periodId) {
        this.periodId = periodId;
    }

    public List<ParamsBean> getParams() {
        return params;
    }

    public void setParams(List<ParamsBean> params) {
        this.params = params;
    }

    /**
     * Each of the five fields is set on its own; no value here is derived from another, so any
     * relation between reads and dosages is up to the caller that fills them.
     */
    public static class ParamsBean {
        /**
         * lastTimeDosage : 0.1
         * lastTimeRead : 0
         * meterregisterId : 179bebfe-46f3-410a-8e29-063980db0671
         * theDosage : 0.1
         * theRead : 1
         */

        private String lastTimeDosage;
        private String lastTimeRead;
        private String meterregisterId;
        private String theDosage;
        private String theRead;

        public String getLastTimeDosage() {
            return lastTimeDosage;
        }

        public void setLastTimeDosage(String lastTimeDosage) {
            this.lastTimeDosage = lastTimeDosage;
        }

        public String getLastTimeRead() {
            return lastTimeRead;
        }

        public void setLastTimeRead(String lastTimeRead) {
            this.lastTimeRead = lastTimeRead;
        }

        public String getMeterregisterId() {
            return meterregisterId;
        }

        public void setMeterregisterId(String meterregisterId) {
            this.meterregisterId = meterregisterId;
        }

        public String getTheDosage() {
            return theDosage;
        }

        public void setTheDosage(String theDosage) {
            this.theDosage = theDosage;
        }

        public String getTheRead() {
            return theRead;
        }

        public void setTheRead(String theRead) {
            this.theRead = theRead;
        }
    }
}
