/*
 * Holds one character of an answer with two flags, whether it is shown and whether a hint revealed
 * it; unset fields start as the null char and false.
 */
package com.ixsano.puzzlegame.guessthename.model;

public class AnsModel {

    private char text;

    private boolean isvisible;

    private boolean ishintshown;

    public boolean isIshintshown() {
        return ishintshown;
    }

    public void setIshintshown(boolean ishintshown) {
        this.ishintshown = ishintshown;
    }

    public char getText() {
        return text;
    }

    public void setText(char text) {
        this.text = text;
    }

    public boolean isIsvisible() {
        return isvisible;
    }

    public void setIsvisible(boolean isvisible) {
        this.isvisible = isvisible;
    }
}
