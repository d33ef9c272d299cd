/*
 * Holds one video's store id, size, duration, name and full path, plus its folder's path and name;
 * Lombok generates the accessors.
 */
package com.quanenix.hdvideoplayer.data;

import lombok.Getter;
import lombok.Setter;

/**
 * One video of the media store: size in bytes, duration in milliseconds.
 */
@Getter
@Setter
public class MediaFile {
    private int id;
    private long size;
    private int duration;
    private String fileName;
    private String path;
    private String folderPath;
    private String folderName;
}
