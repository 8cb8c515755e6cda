/*
 * Serializable holder for a single int view type, read and written through its getter and setter.
 */
package com.melvetix.gb.items;

import java.io.Serializable;

public class ItemInfoForm implements Serializable{
    public int viewType;
    public ItemInfoForm(){}
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
    public int getViewType() {
        return this.viewType;
    }

}
