/*
 * Holds one row of the LiteOrm table "work_order_ptcanshu", made of string settings. Every new
 * instance gets the fixed key "1", so unless setId-style changes are made elsewhere, all instances
 * share one primary key. Accessors read and write fields directly.
 */
package com.dd2007.app.jzgj.okhttp3.entity.dao;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("work_order_ptcanshu")
public class WorkOrderPtcanshuBean {
    /**
     * Defaults to "1", so every instance shares this primary key.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String id="1";
    /**
     * These three settings start as null until set.
     */
    private String yidongzhifu;
    private String editfeiyong;
    private String zhijiebanjie;
    /**
     * Defaults to "chazhi" until a setter replaces it.
     */
    private String gongshileixing="chazhi";
    private String isSelectparent="yes";

    /**
     * This accessor pair reads and writes the field isSelectparent, which defaults to "yes".
     */
    public String getSelectparent() {
        return isSelectparent;
    }

    public void setSelectparent(String selectparent) {
        this.isSelectparent = selectparent;
    }

    public String getGongshileixing() {
        return gongshileixing;
    }

    public void setGongshileixing(String gongshileixing) {
        this.gongshileixing = gongshileixing;
    }

    public String getEditfeiyong() {
        return editfeiyong;
    }

    public void setEditfeiyong(String editfeiyong) {
        this.editfeiyong = editfeiyong;
    }

    public String getYidongzhifu() {
        return yidongzhifu;
    }

    public void setYidongzhifu(String yidongzhifu) {
        this.yidongzhifu = yidongzhifu;
    }

    public String getZhijiebanjie() {
        return zhijiebanjie;
    }

    public void setZhijiebanjie(String zhijiebanjie) {
        this.zhijiebanjie = zhijiebanjie;
    }
}
