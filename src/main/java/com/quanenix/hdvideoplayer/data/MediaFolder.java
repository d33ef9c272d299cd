/*
 * Carries a folder's path, shown name and video count, with accessors generated by Lombok.
 */
package com.quanenix.hdvideoplayer.data;

import lombok.Getter;
import lombok.Setter;

/**
 * A folder that holds videos, and how many.
 */
@Getter
@Setter
public class MediaFolder {
    private String path;
    private String displayName;
    /** A folder is made for its first video, and each later one adds to it. */
    private int numberOfMediaFiles = 1;
}
