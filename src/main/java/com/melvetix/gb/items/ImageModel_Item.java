package com.melvetix.gb.items;

/**
 * One image of the story gallery grid (Activity_Gallery): a label and the image URL.
 */
public class ImageModel_Item {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
