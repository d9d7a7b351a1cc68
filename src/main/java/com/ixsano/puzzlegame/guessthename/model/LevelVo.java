package com.ixsano.puzzlegame.guessthename.model;

import java.io.Serializable;
import java.util.List;

/**
 * The package list from the server, saved in SP with the player's stars, name and server id. A new
 * player has no name and the id "0", which means no server record yet.
 */
public class LevelVo {

    private boolean error;
    private int star;
    private String username = "";
    private String userid = "0";
    private List<Datum> data;

    public boolean getError() {
        return error;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public List<Datum> getData() {
        return data;
    }

    /** One package. It is passed to the quiz screen as an intent extra. */
    public static class Datum implements Serializable {
        private int id;
        private String name;
        private boolean islock;
        private boolean isCompleted;
        private int totalsublevel;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean getIslock() {
            return islock;
        }

        public void setIslock(boolean islock) {
            this.islock = islock;
        }

        public boolean getIsCompleted() {
            return isCompleted;
        }

        public void setIsCompleted(boolean isCompleted) {
            this.isCompleted = isCompleted;
        }

        public int getTotalsublevel() {
            return totalsublevel;
        }
    }
}
