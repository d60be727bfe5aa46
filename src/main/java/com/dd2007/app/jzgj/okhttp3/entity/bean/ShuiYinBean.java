/*
 * A mutable holder that callers fill with setters before a photo upload. moduleId, moduleSign,
 * pageName and tableId place the photo within a module and record. fileName and imgPath identify
 * the file itself. Every field starts as null and has a matching getter and setter, so nothing
 * here checks values or requires an order of calls.
 */
package com.dd2007.app.jzgj.okhttp3.entity.bean;

/**
 * Parameters of a watermarked photo upload: the module it belongs to and the file.
 */
public class ShuiYinBean {

    private String moduleId;
    private String moduleSign;
    private String pageName;
    private String tableId;
    private String fileName;
    /**
     * Unlike fileName, which is only a name, this holds the image's location as a string.
     */
    private String imgPath;

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleSign() {
        return moduleSign;
    }

    public void setModuleSign(String moduleSign) {
        this.moduleSign = moduleSign;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getTableId() {
        return tableId;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
