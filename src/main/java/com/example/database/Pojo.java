package com.example.database;

public class Pojo {

    String id, name, url, catName, desc, image, type;

    public Pojo(String id, String name, String url, String catName, String desc, String image,
                String type) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.catName = catName;
        this.desc = desc;
        this.image = image;
        this.type = type;
    }

    public Pojo(String id) {
        this.id = id;
    }

    public String getVId() {
        return id;
    }
}
