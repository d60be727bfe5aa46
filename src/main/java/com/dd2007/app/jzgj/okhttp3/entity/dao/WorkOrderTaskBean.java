/*
 * Carries one work order from the server's JSON, through Gson, into the LiteOrm table and through
 * on-device processing. Server fields have getters only, except daochang, which also has a setter.
 * taskState, userId, subtime, signaturePath and the two selection lists are set on the device.
 * Completion-form fields and photos sit in their own tables and are joined back through the
 * OneToMany mappings. ToBanjieBean.getItemType lets a multi-type list adapter choose each form
 * row's layout from fmfliedtype.
 */
package com.dd2007.app.jzgj.okhttp3.entity.dao;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.enums.Relation;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A work order as sent by the server, stored in "work_order_task" under the server's id. The
 * fields after orderguiji are filled on the device; taskState 1 means queued for upload.
 */
@Table("work_order_task")
public class WorkOrderTaskBean implements Serializable {

    /**
     * BY_MYSELF takes the key from the object instead of generating it, so the server's id must be
     * present before the order is saved.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String id;
    private String orderNo;
    /**
     * An int, unlike most fields here. It reads 0 when nothing sets it.
     */
    private int orderState;
    private String orderTypeId;
    private String orderTypeName;
    private String content;
    private String faqiren;
    private String faqiTime;
    private String jiedanren;
    private String lianxiphone;
    private String gdleixing;
    private String fuwuquyu;
    private String location;
    private String fanyingren;
    private String laiyuan;
    private String haoshi;
    private String appzhiyin;
    private String banjiehtml;
    private String buttonqx;
    private String daochang;
    private String daochangtime;
    private String daochangpaizhao;
    /**
     * False when the reply does not set it.
     */
    private boolean xiebanstate;
    private String xiebanmsg;
    private String xiebanbtn;
    private String toInfoUrl;
    /**
     * Every nested type here implements Serializable, because Java serialization of the order
     * needs each non-transient field's type to be Serializable. A new field of a type that is not
     * Serializable would make writing the order throw NotSerializableException.
     */
    private AppfeiyongBean appfeiyong;
    private ArrayList<FujianBean> fujian;
    private ArrayList<OrderguijiBean> orderguiji;
    /**
     * The completion form; each field is its own row so it can be updated alone.
     */
    @Mapping(Relation.OneToMany)
    private ArrayList<ToBanjieBean> toBanjie;

    /**
     * The initializer sets it, not the reply, so a freshly built order starts at 0. setTaskState
     * is the only setter that changes it.
     */
    private int taskState = 0;
    /**
     * Has a setter but no getter in this class, so it is written for storage and never read back
     * through this bean.
     */
    private String userId;
    /**
     * Stored as text, like every time field in this class. It is null until setSubtime is called.
     */
    private String subtime;
    /**
     * A file path string. It is null until setSignaturePath is called.
     */
    private String signaturePath;
    /**
     * Starts as an empty list, so a new order reads as having no materials rather than null, until
     * a setter replaces the list.
     */
    private ArrayList<WorkWupinSaveBean> selectWupinBeans = new ArrayList<>();
    /**
     * Each picture becomes a row in device_xj_picture and gets its own auto-increment id on
     * insert. The list starts empty.
     */
    @Mapping(Relation.OneToMany)
    private ArrayList<DeviceXjPictureBean> selectList = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderState() {
        return orderState;
    }

    public String getOrderTypeId() {
        return orderTypeId;
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public String getContent() {
        return content;
    }

    public String getFaqiren() {
        return faqiren;
    }

    public String getFaqiTime() {
        return faqiTime;
    }

    public String getJiedanren() {
        return jiedanren;
    }

    public String getLianxiphone() {
        return lianxiphone;
    }

    public String getGdleixing() {
        return gdleixing;
    }

    public String getFuwuquyu() {
        return fuwuquyu;
    }

    public String getLocation() {
        return location;
    }

    public String getFanyingren() {
        return fanyingren;
    }

    public String getLaiyuan() {
        return laiyuan;
    }

    public String getHaoshi() {
        return haoshi;
    }

    public String getAppzhiyin() {
        return appzhiyin;
    }

    public String getBanjiehtml() {
        return banjiehtml;
    }

    public String getButtonqx() {
        return buttonqx;
    }

    public String getDaochang() {
        return daochang;
    }

    /**
     * daochang is the only server field with a setter, so it can change locally without a new
     * reply.
     */
    public void setDaochang(String daochang) {
        this.daochang = daochang;
    }

    public String getDaochangtime() {
        return daochangtime;
    }

    public String getDaochangpaizhao() {
        return daochangpaizhao;
    }

    public boolean isXiebanstate() {
        return xiebanstate;
    }

    public String getXiebanmsg() {
        return xiebanmsg;
    }

    public String getXiebanbtn() {
        return xiebanbtn;
    }

    public String getToInfoUrl() {
        return toInfoUrl;
    }

    public AppfeiyongBean getAppfeiyong() {
        return appfeiyong;
    }

    public ArrayList<FujianBean> getFujian() {
        return fujian;
    }

    public ArrayList<OrderguijiBean> getOrderguiji() {
        return orderguiji;
    }

    public ArrayList<ToBanjieBean> getToBanjie() {
        return toBanjie;
    }

    public int getTaskState() {
        return taskState;
    }

    /**
     * Only the value itself is stored. Nothing here checks that it is 0 or 1.
     */
    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSubtime() {
        return subtime;
    }

    public void setSubtime(String subtime) {
        this.subtime = subtime;
    }

    public String getSignaturePath() {
        return signaturePath;
    }

    public void setSignaturePath(String signaturePath) {
        this.signaturePath = signaturePath;
    }

    public ArrayList<WorkWupinSaveBean> getSelectWupinBeans() {
        return selectWupinBeans;
    }

    public void setSelectWupinBeans(ArrayList<WorkWupinSaveBean> selectWupinBeans) {
        // Replaces the whole list, including the initial empty one. Passing null makes
        // getSelectWupinBeans return null.
        this.selectWupinBeans = selectWupinBeans;
    }

    public ArrayList<DeviceXjPictureBean> getSelectList() {
        return selectList;
    }

    public void setSelectList(ArrayList<DeviceXjPictureBean> selectList) {
        // Replaces the whole list. Pictures only reach their table when the order is saved with
        // its mapping.
        this.selectList = selectList;
    }

    /**
     * Labour, material and machine fees as text.
     */
    public static class AppfeiyongBean implements Serializable {
        private String renFei;
        private String caiFei;
        private String jiFei;

        public String getRenFei() {
            return renFei;
        }

        public String getCaiFei() {
            return caiFei;
        }

        public String getJiFei() {
            return jiFei;
        }
    }

    /**
     * An attachment; lujing is a path relative to the server's base URL.
     */
    public static class FujianBean implements Serializable {
        private String lujing;

        public String getLujing() {
            return lujing;
        }
    }

    /**
     * One step of the order's history.
     */
    public static class OrderguijiBean implements Serializable {
        private String user;
        private String context;
        /**
         * Gson reads and writes this field under the JSON key "time". The field can be renamed
         * freely, but the annotation value must stay "time".
         */
        @SerializedName("time")
        private String timeX;

        public String getUser() {
            return user;
        }

        public String getContext() {
            return context;
        }

        public String getTimeX() {
            return timeX;
        }
    }

    /**
     * One field of the completion form, sent as fmfliedname=fmfliedmoren. visible is set on the
     * device.
     */
    @Table("work_order_tobanjie")
    public static class ToBanjieBean implements Serializable, MultiItemEntity {
        /**
         * The database assigns this on insert. It stays 0 on a form field that has not been saved
         * yet.
         */
        @PrimaryKey(AssignType.AUTO_INCREMENT)
        private int id;
        private String fmfliedname;
        private String fmfliedtitle;
        private String fmfliedtype;
        /**
         * Text, not a boolean, so callers compare its string value to decide whether the field is
         * required.
         */
        private String fmfliedrequired;
        /**
         * Starts as the server's default and is overwritten through setFmfliedmoren. Whatever it
         * holds at send time is the value sent.
         */
        private String fmfliedmoren;
        private ArrayList<FmfliedoptionsBean> fmfliedoptions;
        private ArrayList<TooterBean> tooter;
        /**
         * Starts false. Only setVisible changes it.
         */
        private boolean visible;

        public String getFmfliedname() {
            return fmfliedname;
        }

        public String getFmfliedtitle() {
            return fmfliedtitle;
        }

        public String getFmfliedtype() {
            return fmfliedtype;
        }

        public String getFmfliedrequired() {
            return fmfliedrequired;
        }

        public String getFmfliedmoren() {
            return fmfliedmoren;
        }

        public void setFmfliedmoren(String fmfliedmoren) {
            this.fmfliedmoren = fmfliedmoren;
        }

        public ArrayList<FmfliedoptionsBean> getFmfliedoptions() {
            return fmfliedoptions;
        }

        public ArrayList<TooterBean> getTooter() {
            return tooter;
        }

        public void setTooter(ArrayList<TooterBean> tooter) {
            this.tooter = tooter;
        }

        public boolean isVisible() {
            return visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        /**
         * The form row kind from fmfliedtype: radio 1, date 2, checkbox 3, switch 4; any other
         * type is a text row (0).
         */
        @Override
        public int getItemType() {
            // Needed because a switch on a null String throws NullPointerException. A field with
            // no type falls back to the text row.
            if (fmfliedtype == null) {
                return 0;
            }
            // Matching is exact and case-sensitive: "checkbox" gives 3, but "Checkbox" falls
            // through to 0.
            switch (fmfliedtype) {
                case "radio":
                    return 1;
                case "date":
                    return 2;
                case "checkbox":
                    return 3;
                case "switch":
                    return 4;
                // For example, "textarea" or an empty string both give 0, the text row.
                default:
                    return 0;
            }
        }

        /**
         * A choice of an option field.
         */
        public static class FmfliedoptionsBean implements Serializable {
            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }

        /**
         * A common phrase for the processing result.
         */
        public static class TooterBean implements Serializable {
            private String content;

            public String getContent() {
                return content;
            }

            /**
             * Lets a phrase's text be edited in place on the device.
             */
            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
