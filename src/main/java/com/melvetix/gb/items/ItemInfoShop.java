/*
 * Holds one shop item's values as strings, plus an int view type, behind getter and setter pairs
 * whose names differ from the field names they touch. Each setter stores its argument unchanged,
 * with no parsing or checks. Each getter returns what was last stored, or null for a string field
 * never set. No field depends on another, so setters may be called in any order.
 */
package com.melvetix.gb.items;

public class ItemInfoShop {
    private String it_id;
    private String it_name;
    private String it_price;
    private String it_cust_price;
    private String it_img1;
    private String it_percent;
    private String it_soldout;
    private String it_sc_type;
    private String it_basic;
    private String img_icon;
    private String img_width;
    private String img_height;
    /**
     * A primitive int, so it reads 0 until setViewType is called.
     */
    private int viewType;

    // id
    public String getID() {
        return it_id;
    }

    public void setID(String it_id) {
        this.it_id = it_id;
    }

    // subject
    public String getNAME() {
        return it_name;
    }

    public void setNAME(String it_name) {
        this.it_name = it_name;
    }

    // Origin_price
    public String getORI_PRICE() { return it_cust_price; }

    /**
     * Writes it_cust_price, the field getORI_PRICE reads; it_price is written only through
     * setSALE_PRICE, so the two prices never share storage.
     */
    public void setORI_PRICE(String it_cust_price) {
        this.it_cust_price = it_cust_price;
    }

    // price
    public String getSALE_PRICE() {
        // Returns it_price, so after setSALE_PRICE("9000") and setORI_PRICE("12000") this gives
        // "9000" while getORI_PRICE gives "12000".
        return it_price;
    }

    public void setSALE_PRICE(String it_price) {
        this.it_price = it_price;
    }

    // SoldOut
    public String getSOLDOUT() {
        return it_soldout;
    }

    public void setSOLDOUT(String it_soldout) {
        this.it_soldout = it_soldout;
    }

    // Product Images

    public String getPRODUCT_IMG() { return it_img1; }

    public void setPRODUCT_IMG(String it_img1) {
        this.it_img1 = it_img1;
    }

    // Deleveryfee

    public String getDELEVERY() { return it_sc_type; }

    public void setDELEVERY(String it_sc_type) { this.it_sc_type = it_sc_type; }

    // Detail
    public String getDETAIL_BASIC() { return it_basic; }

    public void setDETAIL_BASIC(String it_basic) { this.it_basic=it_basic; }

    // Sale percent
    public String getSALE_PERCENT() { return it_percent; }

    /**
     * The percent is stored as given; nothing in this class computes it from the two price fields.
     */
    public void setSALE_PERCENT(String it_percent) { this.it_percent=it_percent; }

    /**
     * Width and height are strings, so a caller needing pixel sizes must parse them itself.
     */
    public String getIMG_WIDTH() { return img_width; }

    public void setIMG_WIDTH(String img_width) { this.img_width=img_width; }

    public String getIMG_HEIGHT() { return img_height; }

    public void setIMG_HEIGHT(String img_height) { this.img_height=img_height; }

    public String getIMG_ICON() { return img_icon; }

    public void setIMG_ICON(String img_icon) { this.img_icon=img_icon; }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
    public int getViewType() {
        return this.viewType;
    }

}
