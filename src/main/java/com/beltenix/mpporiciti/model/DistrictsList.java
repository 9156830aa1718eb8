/*
 * Holds one district row as strings. The count setters are named setTotSeat and setTotUpazila,
 * while their getters are getSeat and getUpazila; each pair writes and reads the same field.
 */
package com.beltenix.mpporiciti.model;

/**
 * One district with its counted seats and upazilas.
 */
public class DistrictsList {

    private String id;
    private String title;
    private String image;
    private String seat;
    private String upazila;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSeat() {
        return seat;
    }

    public void setTotSeat(String seat) {
        this.seat = seat;
    }

    public String getUpazila() {
        return upazila;
    }

    public void setTotUpazila(String upazila) {
        this.upazila = upazila;
    }
}
