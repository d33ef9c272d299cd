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
    private int numberOfMediaFiles = 1;
}
