/*
 * Adapts video records to rows from the given layout, formatting each duration and size through
 * FileDataHelper; 1536 bytes and 83000 ms show as "1.5 KB" and "1:23".
 */
package com.quanenix.hdvideoplayer.view_controllers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.quanenix.hdvideoplayer.data.MediaFile;
import com.quanenix.hdvideoplayer.helperClasses.FileDataHelper;
import com.videoplyaer.mxvideoplayer.hd.indianmxplayer.R;

import java.util.ArrayList;

/**
 * Lists videos, a row each with the name, duration and size. It shows the list it is given, so a
 * change to that list shows on notifyDataSetChanged().
 */
public class VideoListAdapter extends ArrayAdapter<MediaFile> {
    private final int resource;

    public VideoListAdapter(Context context, int resource, ArrayList<MediaFile> videos, NativeAd nativeAd) {
        super(context, resource, videos);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is refilled in full, because all three texts are overwritten for each
        // position.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        // getItem reads the list handed to the constructor, so a caller that edits that list and
        // then notifies sees the new rows, as the rename and delete tests check.
        MediaFile video = getItem(position);
        ((TextView) row.findViewById(R.id.videoName)).setText(video.getFileName());
        ((TextView) row.findViewById(R.id.videoDuration)).setText(FileDataHelper.getFileDurationFormatted(video.getDuration()));
        ((TextView) row.findViewById(R.id.videoSize)).setText(FileDataHelper.getFileSize(video.getSize()));
        return row;
    }
}
