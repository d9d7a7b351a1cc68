package com.ixsano.puzzlegame.guessthename.model;

import java.util.List;

/** The server's answer to a name submit: the player's id and the leaderboard. */
public class UserVo {

    private boolean error;
    private String id;
    private List<Datum> data;

    public boolean getError() {
        return error;
    }

    public String getId() {
        return id;
    }

    public List<Datum> getData() {
        return data;
    }

    /** One leaderboard row. */
    public static class Datum {
        private String name;
        private int star;

        public String getName() {
            return name;
        }

        public int getStar() {
            return star;
        }
    }
}
