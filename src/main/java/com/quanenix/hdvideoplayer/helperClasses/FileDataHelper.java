/*
 * Formats durations and byte counts with US number formatting, so the text does not change with
 * the device locale.
 */
package com.quanenix.hdvideoplayer.helperClasses;

import java.util.Locale;

/**
 * Turns a video's duration and size into the text that the lists and dialogs show.
 */
public class FileDataHelper {

    /** Milliseconds as "m:ss", or "h:mm:ss" from an hour up: 83000 gives "1:23". */
    public static String getFileDurationFormatted(int milliseconds) {
        int seconds = milliseconds / 1000;
        int hours = seconds / 3600;
        // Minutes wrap at 60 so that hours take the rest: 3725000 ms is 3725 s, which is 1 hour, 2
        // minutes and 5 seconds, shown as "1:02:05".
        int minutes = seconds / 60 % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds % 60);
    }

    /** Bytes in the largest unit that keeps the number at 1 or more: 1536 gives "1.5 KB". */
    public static String getFileSize(long bytes) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double size = bytes;
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Whole bytes print with no decimal, as "10 B"; the loop stops at TB, so larger sizes stay
        // in TB.
        return unit == 0 ? bytes + " B" : String.format(Locale.US, "%.1f %s", size, units[unit]);
    }
}
