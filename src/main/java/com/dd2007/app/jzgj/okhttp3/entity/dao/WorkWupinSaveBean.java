package com.dd2007.app.jzgj.okhttp3.entity.dao;

import java.io.Serializable;

/**
 * A material used on a work order: name, quantity, unit price and, when picked from the list,
 * its coding.
 */
public class WorkWupinSaveBean implements Serializable {

    private String name;
    /**
     * Quantity and price are text, and nothing here checks that they hold numbers.
     */
    private String num;
    private String hdprice;
    /**
     * Null for a material typed in rather than picked from the list. It has a setter but no getter
     * here.
     */
    private String coding;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getHdprice() {
        return hdprice;
    }

    public void setHdprice(String hdprice) {
        this.hdprice = hdprice;
    }

    public void setCoding(String coding) {
        this.coding = coding;
    }
}
