package com.ixsano.puzzlegame.guessthename.model;

import java.util.List;

/** The questions of one package, saved in SP with the index of the question the player is on. */
public class LevelDetailVo {

    private boolean error;
    private int currentLevel;
    private List<Datum> data;

    public boolean getError() {
        return error;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    public List<Datum> getData() {
        return data;
    }

    /** One question: its picture, its answer and the letters of the pool. */
    public static class Datum {
        private String imagepath;
        private String answer;
        private String diplaytext;

        public String getImagepath() {
            return imagepath;
        }

        public String getAnswer() {
            return answer;
        }

        public String getDiplaytext() {
            return diplaytext;
        }
    }
}
