package com.melvetix.gb.msgbox;

/**
 * One stored push message, a row of BookDatabase's MSG_DB table (KEY_ID, TYPE, TITLE, TARGETURL,
 * READ, CREATE_DATE, PUSH_ID), all kept as Strings.
 */
public class BookInfo {
    private String key_id;
    private String type;
    private String title;
    private String targeturl;
    private String read;
    private String date;
    private String push_id;

    public BookInfo(String key_id, String type, String title, String targeturl, String read, String date, String push_id) {
        this.key_id = key_id;
        this.type = type;
        this.title = title;
        this.targeturl = targeturl;
        this.read = read;
        this.date = date;
        this.push_id = push_id;
    }

    public String getID() { return key_id; }

    public String getType() { return type; }

    public String getTitle() { return title; }

    public String getTargeturl() { return targeturl; }

    public String getRead() { return read; }

    public String getDate() { return date; }

    public String getPush_id() { return push_id; }
}
