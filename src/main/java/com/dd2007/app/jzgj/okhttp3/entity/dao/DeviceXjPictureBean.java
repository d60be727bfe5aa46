package com.dd2007.app.jzgj.okhttp3.entity.dao;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * A photo of a task, stored as a row related to its task; the id is assigned on insert.
 */
@Table("device_xj_picture")
public class DeviceXjPictureBean implements Serializable {

    /**
     * Stays 0 until the row is inserted, when the database assigns it.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;
    private String path;

    /**
     * Kept beside the path constructor for code that creates instances without arguments.
     */
    public DeviceXjPictureBean() {
    }

    public DeviceXjPictureBean(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
