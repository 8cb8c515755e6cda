/*
 * Mutable holder for one reply's reply_sample_1 image, name and content plus piki_best1_good and
 * piki_re_indicater, all strings with plain accessors and no checks; each stays null until its
 * setter runs.
 */
package com.melvetix.gb.items;

public class Item_Piki_Best_Reply {

    private String reply_sample_1_proimg;

    private String reply_sample_1_name;

    /**
     * piki_best1_good is stored as text, so callers must parse it before any numeric use.
     */
    private String piki_best1_good;

    private String reply_sample_1_content;

    private String piki_re_indicater;

    public void setReply_sample_1_proimg(String reply_sample_1_proimg) {
        this.reply_sample_1_proimg = reply_sample_1_proimg;
    }

    public String getReply_sample_1_proimg() {
        return reply_sample_1_proimg;
    }

    public void setReply_sample_1_name(String reply_sample_1_name) {
        this.reply_sample_1_name = reply_sample_1_name;
    }

    public String getReply_sample_1_name() {
        return reply_sample_1_name;
    }

    public void setPiki_best1_good(String piki_best1_good) {
        this.piki_best1_good = piki_best1_good;
    }

    public String getPiki_best1_good() {
        return piki_best1_good;
    }

    public void setReply_sample_1_content(String reply_sample_1_content) {
        this.reply_sample_1_content = reply_sample_1_content;
    }

    public String getReply_sample_1_content() {
        return reply_sample_1_content;
    }

    /**
     * Stores the value as given; nothing here limits which strings it may hold.
     */
    public void setPiki_re_indicater(String piki_re_indicater) {

        this.piki_re_indicater = piki_re_indicater;

    }

    public String getPiki_re_indicater() {

        return piki_re_indicater;

    }
}
