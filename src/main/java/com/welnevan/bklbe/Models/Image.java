/*
 * Describes one gallery image as a Realm-stored, serializable record; instances are built from the
 * server's JSON and are also read back from the local Realm store.
 */
package com.welnevan.bklbe.Models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class Image extends RealmObject implements Serializable {

    /**
     * As the primary key, this lets Realm keep at most one stored record per id.
     */
    @PrimaryKey
    int id;
    String imageName;
    String imagePath;
    int catId;
    /**
     * The index the image had in the server response it was parsed from, taken from the parsing
     * loop's counter.
     */
    int position;

    /**
     * Realm needs a no-argument constructor to create instances when it reads them back.
     */
    public Image() {
    }

    public Image(int id, String imageName, String imagePath, int catId, int position) {
        this.id = id;
        this.imageName = imageName;
        this.imagePath = imagePath;
        this.catId = catId;
        this.position = position;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
