/*
 * Holds the seven text fields of one video, set once in the constructor and read through getters,
 * with no setters. MainActivity fills it from a videos.tsv row and Pojo from a favorite row; any
 * field may be null.
 */
package com.example.item;

public class Item_VideoList {

    private String id, catName, name, type, url, image, desc;

    public Item_VideoList(String id, String catName, String name, String type, String url,
                          String image, String desc) {
        this.id = id;
        this.catName = catName;
        this.name = name;
        this.type = type;
        this.url = url;
        this.image = image;
        this.desc = desc;
    }

    public String getVideoId() {
        return id;
    }

    public String getVideoCatName() {
        return catName;
    }

    public String getVideoName() {
        return name;
    }

    public String getVideoType() {
        return type;
    }

    public String getVideoUrl() {
        return url;
    }

    public String getVideoImage() {
        return image;
    }

    public String getVideoDesc() {
        return desc;
    }
}
