/*
 * Plain holder for one profile row, every field kept as the text the server sent. Some accessor
 * names differ from each other and from the reply's keys. setTotVoter writes the field that
 * getTot_voter reads. In UzChirmanFragment, email comes from the email_id key and seat from
 * seat_name.
 */
package com.beltenix.mpporiciti.model;

/**
 * One profile row: a representative, a contact or a candidate, as the lists parse it.
 */
public class MinisterList {

    private String id;
    private String name;
    private String image;
    private String education;
    private String email;
    private String mobile;
    private String occupation;
    private String perm_adds;
    private String present_adds;
    /**
     * Spelled like the reply's possition key that fills it.
     */
    private String possition;
    private String seat;
    private String team;
    private String area;
    /**
     * Not read from the reply; the code that builds the row sets it. UzChirmanFragment sets "1" to
     * match the profile type it requested.
     */
    private String type;
    /**
     * Not parsed as a number here; a JSON number such as 1520 arrives as "1520".
     */
    private String vote;
    private String tot_voter;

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

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getPerm_adds() {
        return perm_adds;
    }

    public void setPerm_adds(String perm_adds) {
        this.perm_adds = perm_adds;
    }

    public String getPresent_adds() {
        return present_adds;
    }

    public void setPresent_adds(String present_adds) {
        this.present_adds = present_adds;
    }

    public String getPossition() {
        return possition;
    }

    public void setPossition(String possition) {
        this.possition = possition;
    }

    public String getSeat() {
        return seat;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVote() {
        return vote;
    }

    public void setVote(String vote) {
        this.vote = vote;
    }

    public String getTot_voter() {
        return tot_voter;
    }

    /**
     * Named setTotVoter, but it writes tot_voter, the field getTot_voter returns.
     */
    public void setTotVoter(String tot_voter) {
        this.tot_voter = tot_voter;
    }
}
