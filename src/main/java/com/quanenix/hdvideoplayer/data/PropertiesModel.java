/*
 * Holds ready-made strings, so the dialog joins them without converting anything; Lombok generates
 * the accessors.
 */
package com.quanenix.hdvideoplayer.data;

import lombok.Getter;
import lombok.Setter;

/**
 * What the properties dialog shows of a video, each as display text.
 */
@Getter
@Setter
public class PropertiesModel {
    private String fileName;
    private String location;
    private String resolution;
    private String duration;
    private String size;
}
