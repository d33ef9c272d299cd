/*
 * Builds a plain alert whose message lists the five properties, one labelled line each, with a
 * single Ok button.
 */
package com.quanenix.hdvideoplayer.dialogs;

import android.app.AlertDialog;
import android.content.Context;

import com.quanenix.hdvideoplayer.data.PropertiesModel;

/**
 * Shows a video's properties as soon as it is made; its caller never calls show().
 */
public class MediaFilePropertiesDialog extends AlertDialog {

    public MediaFilePropertiesDialog(Context context, PropertiesModel properties) {
        super(context);
        setTitle("Properties");
        setMessage("Name: " + properties.getFileName()
                + "\nLocation: " + properties.getLocation()
                + "\nResolution: " + properties.getResolution()
                + "\nDuration: " + properties.getDuration()
                + "\nSize: " + properties.getSize());
        // A null listener still adds the button, and a tap on it just dismisses the dialog, as
        // AlertDialog does for every button.
        setButton(BUTTON_POSITIVE, "Ok", (OnClickListener) null);
        show();
    }
}
