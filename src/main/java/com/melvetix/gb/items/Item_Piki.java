/*
 * Mutable holder of piki_* values for one entry (such as title, subtitle, date, bgm, edit name,
 * full and thumbnail images) plus good, hit and comment counts. Each setter only stores its string
 * and each getter returns it, with no checks, and every value is null until set.
 */
package com.melvetix.gb.items;

public class Item_Piki {

    private String piki_full_backimg;

    private String piki_edit_name;

    private String piki_date;

    private String piki_title;

    private String piki_subtitle;

    private String piki_bgm;

    private String piki_facebook;

    private String piki_kakao;

    private String piki_band;

    private String piki_pocket;

    private String piki_thumb_img;

    /**
     * The item_tv_* counts are text, so a caller that needs to add or compare them must parse them
     * and handle null or non-numeric values.
     */
    private String item_tv_good;

    private String item_tv_hit;

    private String item_tv_comment;

    /**
     * Setters here come before their getters; each pair touches only its own field, so values may
     * be set in any order.
     */
    public void setPiki_full_backimg(String piki_full_backimg) {
        this.piki_full_backimg = piki_full_backimg;
    }

    public String getPiki_full_backimg() {
        return piki_full_backimg;
    }

    public void setPiki_edit_name(String piki_edit_name) {
        this.piki_edit_name = piki_edit_name;
    }

    public String getPiki_edit_name() {
        return piki_edit_name;
    }

    public void setPiki_date(String piki_date) {
        this.piki_date = piki_date;
    }

    public String getPiki_date() {
        return piki_date;
    }

    public void setPiki_title(String piki_title) {
        this.piki_title = piki_title;
    }

    public String getPiki_title() {
        return piki_title;
    }

    public void setPiki_subtitle(String piki_subtitle) {
        this.piki_subtitle = piki_subtitle;
    }

    public String getPiki_subtitle() {
        return piki_subtitle;
    }

    public void setPiki_bgm(String piki_bgm) {
        this.piki_bgm = piki_bgm;
    }

    public String getPiki_bgm() {
        return piki_bgm;
    }

    public void setPiki_thumb_img(String piki_thumb_img) {
        this.piki_thumb_img = piki_thumb_img;
    }

    public String getPiki_thumb_img() {
        return piki_thumb_img;
    }

    public void setItem_tv_good(String item_tv_good) {
        this.item_tv_good = item_tv_good;
    }

    public String getItem_tv_good() {
        return item_tv_good;
    }

    public void setItem_tv_hit(String item_tv_hit) {
        this.item_tv_hit = item_tv_hit;
    }

    public String getItem_tv_hit() {
        return item_tv_hit;
    }

    public void setItem_tv_comment(String item_tv_comment) {
        this.item_tv_comment = item_tv_comment;
    }

    public String getItem_tv_comment() {
        return item_tv_comment;
    }
}
