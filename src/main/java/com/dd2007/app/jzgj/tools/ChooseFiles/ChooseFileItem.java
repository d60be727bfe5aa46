/*
 * Plain data holder for one row of ChooseFileAdapter, read and written only through its getters
 * and setters. The adapter reads type to decide between loading url as an image (1) and picking an
 * icon from mimeType (0). It formats date as epoch milliseconds and size as bytes. It shows
 * checked as the row's selection mark, and checked starts false.
 */
package com.dd2007.app.jzgj.tools.ChooseFiles;

import com.dd2007.app.jzgj.base.BaseBean;

public class ChooseFileItem extends BaseBean {

    private String name;
    private String url;
    private int type;
    private long date;
    private long size;
    private String mimeType;
    private boolean checked = false;

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
