package com.dd2007.app.jzgj.okhttp3.entity.response;

/**
 * A permission shown in the guide: drawable resource id and name.
 */
public class GuidePermsBean {

    private int img;
    private String name;

    /**
     * img must be a drawable resource id, not a URL or file path.
     */
    public GuidePermsBean(int img, String name) {
        this.img = img;
        this.name = name;
    }

    public int getImg() {
        return img;
    }

    public String getName() {
        return name;
    }
}
