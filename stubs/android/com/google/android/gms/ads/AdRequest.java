// Stand-in for Google's mobile ads SDK (com.google.android.gms.ads), which no registry here serves.
package com.google.android.gms.ads;

/** An ad request; the stand-in ads need nothing in it. */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
