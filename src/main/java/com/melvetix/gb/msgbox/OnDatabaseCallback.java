/*
 * Contract for inserting one message row and reading back every stored row as a list of BookInfo
 * objects.
 */
package com.melvetix.gb.msgbox;

import java.util.ArrayList;

public interface OnDatabaseCallback {
    void insert(String type, String title, String targetUrl, String read, String push_id, String datef);

    ArrayList<BookInfo> selectAll();
}
