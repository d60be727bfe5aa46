/*
 * Stores one inspection standard as a row of the LiteOrm table device_xj_biaozhun, holding its
 * text, standard id, a task id and a selected flag. DeviceXjBean holds lists of these beans
 * through its biaozhun one-to-many relation.
 */
package com.dd2007.app.jzgj.okhttp3.entity.dao;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("device_xj_biaozhun")
public class DeviceXjBiaoZhunBean implements Serializable {

    /**
     * AUTO_INCREMENT leaves key assignment to the database, and the class offers no getter or
     * setter for it.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;

    public String getStandardText() {
        return standardText;
    }

    public void setStandardText(String standardText) {
        this.standardText = standardText;
    }

    public String getStandardId() {
        return standardId;
    }

    public void setStandardId(String standardId) {
        this.standardId = standardId;
    }

    /**
     * isFlag reads and setFlag writes the isFlag field, which starts false.
     */
    public boolean isFlag() {
        return isFlag;
    }

    public void setFlag(boolean flag) {
        isFlag = flag;
    }

    private String standardText; //标准描述
    private String renwuId; //任务ID

    private String standardId; //标准ID

    private boolean isFlag = false; //是否已选


}
