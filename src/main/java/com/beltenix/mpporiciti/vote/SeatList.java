/*
 * Holds one seat's id and name as parsed from the seat-list response; both stay null until they
 * are set.
 */
package com.beltenix.mpporiciti.vote;

public class SeatList {

    private String id;
    private String seat_name;

    public String getId() {
        return id;
    }

    public String getSeat_name() {
        return seat_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSeat_name(String seat_name) {
        this.seat_name = seat_name;
    }
}
