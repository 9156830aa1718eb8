package com.beltenix.mpporiciti.model;

/**
 * One comment on a profile and the device that wrote it.
 */
public class CommentList {

    private String message;
    private String device_id;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }
}
