/*
 * Lists every video in the device's external media store and lets the user play, inspect, rename,
 * delete or share one. onResume calls loadNative, which either reuses an already loaded native ad
 * or requests a new one; the ad callbacks, or a 5-second fallback timer, then call
 * init_phone_video_grid2. That method queries MediaStore, setMediaFolderData turns each row into a
 * MediaFile in videoList, and init_phone_video_grid binds videoList to the list view with the
 * shared ad. A long press opens a four-entry popup whose actions change files and videoList, and
 * resumePosition carries the scroll position into the next rebuild. A tap starts VideoViewActivity
 * with request code 100.
 */
package com.quanenix.hdvideoplayer.activities.ui.gallery;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.quanenix.hdvideoplayer.activities.Constant;
import com.quanenix.hdvideoplayer.activities.VideoViewActivity;
import com.quanenix.hdvideoplayer.data.MediaFile;
import com.quanenix.hdvideoplayer.data.MediaFolder;
import com.quanenix.hdvideoplayer.data.PropertiesModel;
import com.quanenix.hdvideoplayer.dialogs.MediaFilePropertiesDialog;
import com.quanenix.hdvideoplayer.helperClasses.FileDataHelper;
import com.quanenix.hdvideoplayer.view_controllers.VideoListAdapter;
import com.videoplyaer.mxvideoplayer.hd.indianmxplayer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lombok.SneakyThrows;

public class VideoListFrag extends Fragment {
    private GalleryViewModel galleryViewModel;

    VideoListAdapter videoListAdapter;
    ListView videoListView;

    RelativeLayout info;
    private LinearLayout layBanner;
    ImageView cancel;

    String fileDisplayName, FolderName = "";

    String filename;
    private View root;
    Bundle getBundle;
    private Cursor mediaCursor;

    Toolbar myToolbar;
    public String TAG = "fb-->>";

    /**
     * Reused counter: init_phone_video_grid2 sets it to the cursor's row count, and
     * init_phone_video_grid then overwrites it with videoList.size() before binding.
     */
    int count, snowDensity;

    ListPopupWindow popupWindow;

    /**
     * Key under which each popup menu map stores its label; SimpleAdapter reads this key and puts
     * the value into R.id.item_text.
     */
    static final String TITLE = "item_title";
    public static String app_name = "HD Video Player";
    /**
     * Static, so one ad object is shared by every instance of this fragment; loadNative reuses it
     * while it is loaded, and each list build passes it to VideoListAdapter.
     */
    public static NativeAd nativeAd;

    /**
     * Popup menu rows, built on the first long press and kept afterwards. Their order (Properties,
     * Rename, Delete, Share) must match indexes 0 to 3 in the popup's click listener.
     */
    List<HashMap<String, Object>> data = new ArrayList<>();
    String folderPath = null;


    /**
     * Name of the preferences file that onCreateView writes to when the info panel is closed.
     */
    public static final String MY_PREFS_NAME = "Player";
    /**
     * Set to true by either ad callback; the fallback timer in loadNative only builds the list
     * while this is still false.
     */
    boolean isNetwork = false;
    boolean isWritePermissionGranted = false;

    /**
     * Returning true marks the long press as handled, so the popup menu is shown instead of also
     * treating the press as a normal tap.
     */
    private AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            showCustomPopUpMenu(view, position);
            return true;
        }
    };
    /**
     * resumePosition is the list row to scroll back to on the next build; 0 means stay at the top.
     */
    int resumePosition = 0, selectedItem = -1;
    /**
     * Replaced with a new list on every load by setMediaFolderData. Rename and delete change the
     * entries in this same list object, which is the one passed to VideoListAdapter.
     */
    ArrayList<MediaFile> videoList = new ArrayList<MediaFile>();


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept in a field because init_phone_video_grid looks up the list view
        // later, from ad callbacks or the timer.
        root = inflater.inflate(R.layout.fragment_video_list, container, false);
        info = root.findViewById(R.id.info);
        cancel = root.findViewById(R.id.cancel);

        // The editor is captured by the cancel listener below, which stores "show" = true when the
        // user closes the info panel.
        SharedPreferences.Editor editor = getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).edit();
        layBanner = root.findViewById(R.id.adView);
        // A new 50dp banner ad is created and loaded each time the view is created, using the
        // placement id in R.string.banner.
        AdView adViewBottom = new AdView(getActivity(), getString(R.string.banner), AdSize.BANNER_HEIGHT_50);
        layBanner.addView(adViewBottom);
        adViewBottom.loadAd();
        getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // apply saves the flag in the background, and the panel is hidden right away.
                editor.putBoolean("show", true);
                editor.apply();
                info.setVisibility(View.GONE);
            }
        });

        return root;
    }

    private void init_phone_video_grid() {
        // With no videos the list view is emptied, and the activity result is set to
        // Activity.RESULT_OK.
        count = videoList.size();
        if (count <= 0) {
            if (videoListView != null) videoListView.setAdapter(null);
            getActivity().setResult(Activity.RESULT_OK);
            return;
        }

        // Each build looks up the list view again and makes a new adapter over the current
        // videoList, so the previous adapter is dropped.
        videoListView = root.findViewById(R.id.PhoneVideoList);
        videoListAdapter = new VideoListAdapter(getActivity(), R.layout.video_list_item, videoList, nativeAd);
        videoListView.setAdapter(videoListAdapter);
        videoListView.setOnItemClickListener(videogridlistener);
        videoListView.setOnItemLongClickListener(onItemLongClickListener);

        // Only a position inside the new list is restored: resumePosition 12 with count 10 is
        // ignored, and 0 needs no call because the list starts at the top.
        if (resumePosition > 0 && resumePosition < count) {
            videoListView.setSelection(resumePosition);
        }
    }

    /**
     * position is the long-pressed list row and is used directly as an index into videoList; the
     * chosen MediaFile is captured for the menu actions.
     */
    public void showCustomPopUpMenu(View anchor, int position) {
        popupWindow = new ListPopupWindow(getActivity());

        final MediaFile mediaFile = videoList.get(position);
        // data is a field, so the four rows are added only on the first long press; later presses
        // reuse them.
        if (data.isEmpty()) {
            data.clear();
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(TITLE, "Properties");
            data.add(map);

            map = new HashMap<String, Object>();
            map.put(TITLE, "Rename");
            data.add(map);

            map = new HashMap<String, Object>();
            map.put(TITLE, "Delete");
            data.add(map);

            map = new HashMap<String, Object>();
            map.put(TITLE, "Share");
            data.add(map);
        }

        SimpleAdapter adapter = new SimpleAdapter(getActivity(), data,
                R.layout.media_menu_item, new String[]{TITLE},
                new int[]{R.id.item_text});

        popupWindow.setAnchorView(anchor);
        popupWindow.setAdapter(adapter);
        final Resources resources = getActivity().getResources();
        final float scale = resources.getDisplayMetrics().density;
        // Converts 130dp to pixels with rounding: density 2.0 gives 260.5, cast to 260 px; density
        // 1.5 gives 195.5, cast to 195 px.
        final int minWidth = (int) ((130 * scale) + 0.5f);
        popupWindow.setWidth(minWidth);

        popupWindow.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    // Here position is the menu row, which hides the long-pressed index; the video
                    // comes from the captured mediaFile.
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (position == 0) {
                            showProperties(view, mediaFile, position);
                        } else if (position == 1) {
                            renameDialog(mediaFile, position);
                        } else if (position == 2) {
                            confirmDelete(mediaFile, position).show();
                        } else if (position == 3) {
                            shareVideoUrl(mediaFile, position).show();
                        }
                        // The popup closes after any choice, while the dialog the choice opened
                        // stays on screen.
                        popupWindow.dismiss();

                    }
                });

        // Lines up the popup's right edge with the anchor's: an anchor 1080 px wide and a popup
        // 260 px wide give an offset of 820 px.
        popupWindow.setHorizontalOffset(anchor.getWidth() - popupWindow.getWidth());
        popupWindow.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the video list through loadNative, so changes made while the
        // fragment was hidden show up after returning.
        loadNative();
    }

    /**
     * A new ad is requested when there is none, when the current one is not loaded, or when
     * mediaCursor is still null (no query has run in this instance yet). Otherwise the list is
     * rebuilt at once with the ad already held.
     */
    private void loadNative() {
        if (nativeAd == null || !nativeAd.isAdLoaded() || mediaCursor == null) {
            // The new ad goes into the static field before it loads, so any list built afterwards
            // passes this object to the adapter whether or not it loaded.
            nativeAd = new NativeAd(getActivity(), getResources().getString(R.string.fbNative));
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets.
                    Log.e(TAG, "Native hd finished downloading all assets.");
                }

                @Override
                public void onError(Ad ad, AdError adError) {

                    Log.e(TAG, "Native hd failed to load: " + adError.getErrorMessage());
                    // A failed ad still builds the list, and setting the flag stops the fallback
                    // timer from building it a second time.
                    isNetwork = true;

                    try {
                        init_phone_video_grid2();
                    } catch (Exception ex) {
                        Log.e(TAG, "Video list failed to load", ex);
                    }

                }

                @Override
                public void onAdLoaded(Ad ad) {

                    Log.d(TAG, "Native hd is loaded and ready to be displayed!");

                    try {
                        isNetwork = true;
                        init_phone_video_grid2();
                    } catch (Exception ex) {
                        Log.e(TAG, "Video list failed to load", ex);
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.d(TAG, "Native hd clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d(TAG, "Native hd impression logged!");
                }
            };

            // Loading is asynchronous; the listener's callbacks run later and build the list.
            nativeAd.loadAd(
                    nativeAd.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .build());
            // Either ad callback sets isNetwork, so after 5000 ms the list is built here only if
            // neither callback has run and the fragment is still attached. isNetwork is never set
            // back to false in this class, so once any callback has fired this timer builds
            // nothing.
            // Fall back to showing the list if no ad callback arrives in time
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isNetwork && getActivity() != null) {
                        init_phone_video_grid2();
                    }
                }
            }, 5000);
        } else {
            // An ad is already loaded and a query has run before, so the list is rebuilt right
            // away; exceptions are logged instead of ending the resume.
            try {
                init_phone_video_grid2();
            } catch (Exception ex) {
                Log.e(TAG, "Video list failed to load", ex);

            }
        }
    }

    /**
     * Runs a new query on every call for all external videos with five columns, no filter and no
     * sort order, so rows come in the provider's default order. managedQuery ties the cursor to
     * the activity's lifecycle. The cursor starts before its first row, which is why
     * setMediaFolderData can read it with moveToNext.
     */
    public void init_phone_video_grid2() {
        System.gc();
        String[] proj = {MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DURATION};
        mediaCursor = getActivity().managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, null, null, null);
        // With zero rows, setMediaFolderData skips its loop but still calls init_phone_video_grid,
        // which then empties the list view.
        count = mediaCursor.getCount();
        setMediaFolderData();
    }

    /**
     * Turns each cursor row into a MediaFile in a fresh videoList and, alongside it, keeps a
     * per-folder file tally in a local list.
     */
    private void setMediaFolderData() {
        videoList = new ArrayList<>();
        videoList.clear();
        ArrayList<MediaFolder> mediaFolderArrayList = new ArrayList<>();
        if (mediaCursor != null && count > 0) {
            while (mediaCursor.moveToNext()) {
                MediaFolder mediaFolder = new MediaFolder();
                MediaFile mediaFile = new MediaFile();
                // Column indexes are looked up by name for each row; the values come from the
                // cursor's current row.
                final String data = mediaCursor.getString(mediaCursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                String displayName = mediaCursor.getString(mediaCursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
                mediaFile.setId(mediaCursor.getInt(mediaCursor.getColumnIndex(MediaStore.MediaColumns._ID)));
                mediaFile.setSize(mediaCursor.getLong(mediaCursor.getColumnIndex(MediaStore.MediaColumns.SIZE)));
                mediaFile.setDuration(mediaCursor.getInt(mediaCursor.getColumnIndex(MediaStore.MediaColumns.DURATION)));
                mediaFile.setFileName(displayName);
                mediaFile.setPath(data);

                // The folder path is the file path with "/" + display name removed:
                // "/storage/emulated/0/Movies/clip.mp4" with name "clip.mp4" gives
                // "/storage/emulated/0/Movies".
                mediaFolder.setPath(data.replace("/" + displayName, ""));

                mediaFile.setFolderPath(mediaFolder.getPath());
                // The folder name is the text after the last '/': "/storage/emulated/0/Movies"
                // gives "Movies". If the path has no '/', lastIndexOf returns -1 and substring(0)
                // keeps the whole path.
                String folderName = mediaFolder.getPath().substring(mediaFolder.getPath().lastIndexOf("/") + 1);
                mediaFolder.setDisplayName(folderName);

                mediaFile.setFolderName(mediaFolder.getDisplayName());

                videoList.add(mediaFile);

                boolean isInsertedToList = false;
                // Linear search by path equality: the first folder with the same path gets its
                // count raised by one, and an unmatched folder is added as a new entry.
                for (MediaFolder mediaFolderCheck : mediaFolderArrayList) {
                    if (mediaFolderCheck.getPath().equals(mediaFolder.getPath())) {
                        mediaFolderCheck.setNumberOfMediaFiles(mediaFolderCheck.getNumberOfMediaFiles() + 1);
                        isInsertedToList = true;
                        break;
                    }
                }
                if (!isInsertedToList) {
                    mediaFolderArrayList.add(mediaFolder);
                }
            }
        }
        // Called after the loop ends, even when the cursor was null or empty.
        init_phone_video_grid();
    }

    /**
     * Lombok's SneakyThrows lets checked exceptions from the retriever pass up without a throws
     * clause. Width and height come from the file's own metadata, giving for example "1920 x
     * 1080"; the name, path, duration and size come from the stored MediaFile. The result is
     * passed to MediaFilePropertiesDialog.
     */
    @SneakyThrows
    public void showProperties(View anchor, MediaFile mediaFile, int position) {
        PropertiesModel mediaProperties = new PropertiesModel();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(mediaFile.getPath());
        String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        String resolution = width + " x " + height;
        mediaProperties.setResolution(resolution);
        // The retriever is released as soon as both dimensions are read, before the other fields
        // are filled in.
        retriever.release();

        mediaProperties.setFileName(mediaFile.getFileName());
        mediaProperties.setLocation(mediaFile.getPath());
        mediaProperties.setDuration(FileDataHelper.getFileDurationFormatted(mediaFile.getDuration()));
        mediaProperties.setSize(FileDataHelper.getFileSize(mediaFile.getSize()));
        new MediaFilePropertiesDialog(getActivity(), mediaProperties);
    }

    /**
     * Below API 23 the permission is granted at install, so the method returns true. On newer
     * versions, if the permission is missing it requests it with request code 1 and returns false;
     * the user's answer arrives later in onRequestPermissionsResult.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {

                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            return true;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        }
    }

    /**
     * The field is pre-filled with the base name, so the extension is kept. The OK listener is set
     * after show() because getButton returns null before the dialog is shown, and replacing the
     * default listener keeps the dialog open on bad input.
     */
    public void renameDialog(MediaFile mediaFile, int position) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle("Rename file");
        final EditText editText = new EditText(getActivity());
        final String fileName = mediaFile.getFileName();
        // Base name is everything before the last dot, or the whole name when it has no dot.
        final String fileNameSubstring = fileName.lastIndexOf('.') < 0 ? fileName : fileName.substring(0, fileName.lastIndexOf('.'));
        editText.setText(fileNameSubstring);
        alertDialog.setView(editText);

        alertDialog.setPositiveButton("Ok", null);
        alertDialog.setNegativeButton("Cancel", null);

        final AlertDialog alert = alertDialog.create();
        alert.show();

        alert.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean wantToCloseDialog = false;

                final String newFileNameOnly = editText.getText().toString().trim();

                File existingFile = new File(mediaFile.getFolderPath(), mediaFile.getFileName());
                existingFile.setWritable(true);
                // The new name swaps the base name inside the full name: "clip.mp4" with base
                // "clip" and input "holiday" gives "holiday.mp4" in the same folder.
                File newFile = new File(mediaFile.getFolderPath(), mediaFile.getFileName().replace(fileNameSubstring, newFileNameOnly));

                if (newFileNameOnly.isEmpty()) {
                    editText.setError("Invalid input");
                    wantToCloseDialog = false;
                } else {
                    // When the input equals the current base name nothing is renamed, and the
                    // dialog stays open because wantToCloseDialog is still false.
                    if (!newFileNameOnly.equals(fileNameSubstring)) {
                        if (newFile.exists()) {
                            editText.setError("File name already exists");
                        } else {
                            if (existingFile.renameTo(newFile)) {
                                // The renamed entry takes the new file's name and path.
                                mediaFile.setFileName(newFile.getName());
                                mediaFile.setPath(newFile.getPath());
                                // Saves the first visible row so the next list rebuild scrolls
                                // back to it.
                                resumePosition = videoListView.getFirstVisiblePosition();

                                // Asks the media scanner to rescan both the old path and the new
                                // path, so the media store can catch up with the rename.
                                getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(existingFile)));
                                getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(newFile)));
                                videoListAdapter.notifyDataSetChanged();
                                Toast.makeText(getActivity(), "Renamed file to: " + newFileNameOnly, Toast.LENGTH_SHORT).show();
                                wantToCloseDialog = true;
                            } else {
                                editText.setError("Invalid format");
                            }
                        }
                    }
                }
                if (wantToCloseDialog)
                    alert.dismiss();
            }
        });
    }

    /**
     * Returns the dialog without showing it; the popup menu calls show(). Confirming deletes the
     * media store rows whose DATA column equals the file's path, and the entry leaves videoList
     * only when at least one row was deleted.
     */
    public AlertDialog confirmDelete(MediaFile mediaFile, int position) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("Delete")
                .setMessage("Do you want to delete following video?\n " + mediaFile.getFileName())
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // Saves the scroll position before the delete, so a later rebuild returns
                        // near the removed row.
                        resumePosition = videoListView.getFirstVisiblePosition();

                        int deletedFiles = getActivity().getContentResolver().delete(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                MediaStore.MediaColumns.DATA + "=?",
                                new String[]{mediaFile.getPath()});
                        if (deletedFiles > 0) {
                            videoList.remove(mediaFile);
                            videoListAdapter.notifyDataSetChanged();

                            Toast.makeText(getActivity(), "Deleted: " + mediaFile.getFileName(), Toast.LENGTH_SHORT).show();
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
    }

    /**
     * True when at least one installed activity can handle the intent.
     */
    public static boolean isCanLaunchIntent(@NonNull Context context,@NonNull Intent i) {
        return context.getPackageManager().queryIntentActivities(i, 0).size() > 0;
    }

    public AlertDialog shareVideoUrl(MediaFile mediaFile, int position) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("Share")
                .setMessage("Do you want to share following video?\n " + mediaFile.getFileName())
                .setPositiveButton("Share", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        File existingFile = new File(mediaFile.getFolderPath(), mediaFile.getFileName());

                        Uri context_uri;
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                            context_uri = FileProvider.getUriForFile(
                                    getActivity(),
                                    "com.videoplyaer.mxvideoplayer.hd.indianmxplayer.provider",
                                    existingFile);
                        } else {
                            context_uri = Uri.fromFile(existingFile);
                        }
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("video/*");
                        intent.putExtra(Intent.EXTRA_STREAM, context_uri);
                        intent.putExtra(Intent.EXTRA_TEXT, app_name + " " + "Created By : " + Constant.app);
                        // Checking first avoids starting an intent no app can handle; in that case
                        // a toast is shown instead.
                        if (isCanLaunchIntent(getActivity(), intent)) {
                            startActivity(Intent.createChooser(intent, getResources().getString(R.string.share)));
                        } else {
                            Toast.makeText(getActivity(), R.string.cannot_share, Toast.LENGTH_SHORT).show();
                        }

                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
    }


    /**
     * A tap opens VideoViewActivity with the file path, display name and formatted duration, using
     * request code 100 so onActivityResult can tell this result apart.
     */
    private AdapterView.OnItemClickListener videogridlistener = new AdapterView.OnItemClickListener() {
        @SuppressLint("WrongConstant")
        public void onItemClick(AdapterView parent, View v, int position, long id) {
            System.gc();
            MediaFile mediaFile = videoList.get(position);
            Intent i = new Intent(getActivity(), VideoViewActivity.class);
            i.putExtra("videofilename", mediaFile.getPath());
            i.putExtra("VideoDisplayName", mediaFile.getFileName());
            i.putExtra("durations", FileDataHelper.getFileDurationFormatted(mediaFile.getDuration()));
            startActivityForResult(i, 100);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the player returns RESULT_OK, the whole task is sent to the background instead of
        // showing this list again; moveTaskToBack(true) works even if this activity is not the
        // task's root.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                getActivity().moveTaskToBack(true);
            }
        }
    }
}
