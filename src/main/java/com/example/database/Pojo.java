/*
 * Maps the favorite table's column order onto Item_VideoList, whose constructor takes the category
 * second and the name third.
 */
package com.example.database;

import com.example.item.Item_VideoList;

// A favourite row: the seven fields of a video.
public class Pojo extends Item_VideoList {

    public Pojo(String id, String name, String url, String catName, String desc, String image,
                String type) {
        super(id, catName, name, type, url, image, desc);
    }

    /**
     * Carries only the id, which is all RemoveFav reads.
     */
    public Pojo(String id) {
        this(id, null, null, null, null, null, null);
    }

    public String getVId() {
        return getVideoId();
    }
}
