/*
 * Adapts a list of folders to rows built from the given layout, reusing a recycled row when the
 * list offers one. The count label appends the type text as given, so with "Video" a folder of two
 * reads "2 Video".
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
import com.quanenix.hdvideoplayer.data.MediaFolder;
import com.videoplyaer.mxvideoplayer.hd.indianmxplayer.R;

import java.util.ArrayList;

/**
 * Lists the folders that hold videos, a row each with the folder's name and how many videos of the
 * given type it holds. Each folder's videos and the native ad are handed in too; the rows show
 * neither.
 */
public class FolderAdapter extends ArrayAdapter<MediaFolder> {
    private final int resource;
    private final String type;

    /**
     * Only the layout id and the type text are kept; the folder list goes to ArrayAdapter, which
     * serves getItem and the row count.
     */
    public FolderAdapter(Context context, int resource, ArrayList<MediaFolder> folders, String type,
                         ArrayList<ArrayList<MediaFile>> mediaFiles, NativeAd nativeAd) {
        super(context, resource, folders);
        this.resource = resource;
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows keep their old texts, so both fields are set for every position, or a
        // previous folder's name or count would remain.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        MediaFolder folder = getItem(position);
        ((TextView) row.findViewById(R.id.folderName)).setText(folder.getDisplayName());
        ((TextView) row.findViewById(R.id.folderCount)).setText(folder.getNumberOfMediaFiles() + " " + type);
        return row;
    }
}
