package com.quanenix.hdvideoplayer.activities;

/**
 * Fixed texts and links that the screens share.
 */
public class Constant {
    /** Who made the app, named in the text of a shared video. */
    public static final String app = "Quanenix";
    /** The maker's page of apps in the store, opened by "More apps". */
    public static final String More_Apps = "https://play.google.com/store/apps/developer?id=Quanenix";
}
