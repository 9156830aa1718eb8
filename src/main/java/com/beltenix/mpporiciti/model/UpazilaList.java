/*
 * Holds one place's id, name, image and profile count, with a getter and setter for each; every
 * value is a string and nothing is parsed or checked.
 */
package com.beltenix.mpporiciti.model;

/**
 * One upazila or union with its number of profiles.
 */
public class UpazilaList {

    private String id;
    private String name;
    private String image;
    /**
     * Kept as a string, so a count such as "5" must be parsed before any arithmetic, and no check
     * holds it to digits.
     */
    private String totProfile;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTotProfile() {
        return totProfile;
    }

    public void setTotProfile(String totProfile) {
        this.totProfile = totProfile;
    }
}
