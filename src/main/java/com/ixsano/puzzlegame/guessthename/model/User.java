/*
 * Holds a logged-in user's profile fields as one value that SP stores and gives back. It has no
 * setters, so the constructor fixes every field.
 */
package com.ixsano.puzzlegame.guessthename.model;

/** A logged-in user as SP stores it. */
public class User {

    private int id;
    private String username;
    private String email;
    private String mobileno;
    private boolean islogin;
    private String profilename;
    private String imagepath;
    private String displayuserid;
    private String firstname;
    private String lastname;

    /**
     * Arguments go to the fields in the order they are listed. Many are Strings, so swapping two
     * of them still compiles but stores them in the wrong fields.
     */
    public User(int id, String username, String email, String mobileno, boolean islogin, String profilename,
                String imagepath, String displayuserid, String firstname, String lastname) {
        this.id = id;
        this.username = username;
        this.email = email;
        this.mobileno = mobileno;
        this.islogin = islogin;
        this.profilename = profilename;
        this.imagepath = imagepath;
        this.displayuserid = displayuserid;
        this.firstname = firstname;
        this.lastname = lastname;
    }

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getMobileno() {
        return mobileno;
    }

    public boolean getIslogin() {
        return islogin;
    }

    public String getProfilename() {
        return profilename;
    }

    public String getImagepath() {
        return imagepath;
    }

    public String getDisplayuserid() {
        return displayuserid;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }
}
