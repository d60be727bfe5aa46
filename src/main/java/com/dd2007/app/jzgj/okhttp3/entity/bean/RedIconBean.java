/*
 * Holds the display data for one entry icon: a resource id or picture address, a label, an unread
 * count, normal and search link addresses, and sort and placement values. The three constructors
 * set the label together with a resource id, an icon id, or both; every other field starts at 0 or
 * null and is filled through setters.
 */
package com.dd2007.app.jzgj.okhttp3.entity.bean;

/**
 * 设备页的入口对象
 */
public class RedIconBean {

    private int iconRes;//icon资源文件id
    private String iconDesc;//图片名称
    private int redNum;//未读数
    private String pictureUrl;//图标链接地址
    private String searchUrl;//搜索链接地址
    private String moduleUrl;//正常链接地址
    /**
     * No constructor sets it, so it starts at 0, the lower position by the field comment, until
     * setStateMobile is called.
     */
    private int stateMobile;//是否上面显示（1-上 0-下）默认第一个上面显示
    private int sort;//排序
    private String searchTitle;
    private int iconID;//增加图标id

    public RedIconBean(int iconRes, String iconDesc) {
        this.iconRes = iconRes;
        this.iconDesc = iconDesc;
    }

    /**
     * The label comes first here but second in the other two constructors, so RedIconBean(desc,
     * id) and RedIconBean(res, desc) are told apart by their argument types.
     */
    public RedIconBean(String iconDesc, int iconID) {
        this.iconDesc = iconDesc;
        this.iconID = iconID;
    }

    public RedIconBean(int iconRes, String iconDesc, int iconID) {
        this.iconRes = iconRes;
        this.iconDesc = iconDesc;
        this.iconID = iconID;
    }

    public int getIconID() {
        return iconID;
    }

    public void setIconID(int iconID) {
        this.iconID = iconID;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getIconDesc() {
        return iconDesc;
    }

    public void setIconDesc(String iconDesc) {
        this.iconDesc = iconDesc;
    }

    public int getRedNum() {
        return redNum;
    }

    public void setRedNum(int redNum) {
        this.redNum = redNum;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getSearchUrl() {
        return searchUrl;
    }

    public void setSearchUrl(String searchUrl) {
        this.searchUrl = searchUrl;
    }

    public String getModuleUrl() {
        return moduleUrl;
    }

    public void setModuleUrl(String moduleUrl) {
        this.moduleUrl = moduleUrl;
    }

    public int getStateMobile() {
        return stateMobile;
    }

    public void setStateMobile(int stateMobile) {
        this.stateMobile = stateMobile;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getSearchTitle() {
        return searchTitle;
    }

    public void setSearchTitle(String searchTitle) {
        this.searchTitle = searchTitle;
    }
}
