/*
 * Lists the device's videos grouped by their containing folder, with ads placed around the list.
 * On each resume, loadNative shows a progress dialog and either reuses a loaded native ad or
 * requests a new one. The ad callback or a 5-second timer then calls init_phone_video_grid, which
 * dismisses the dialog, queries the media store and hands the cursor to setMediaFolderData. That
 * method builds a list of folders, a matching list of per-folder file lists and the static
 * allVideos list, then binds them with the native ad to a FolderAdapter. onCreateView must run
 * first, because it creates the dialogs, banner and interstitial that later callbacks use.
 */
package com.quanenix.hdvideoplayer.activities.ui.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.quanenix.hdvideoplayer.activities.Constant;
import com.quanenix.hdvideoplayer.data.MediaFile;
import com.quanenix.hdvideoplayer.data.MediaFolder;
import com.quanenix.hdvideoplayer.view_controllers.FolderAdapter;
import com.videoplyaer.mxvideoplayer.hd.indianmxplayer.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FolderFrag extends Fragment implements RewardedVideoAdListener {

    static final String TAG = "MainActivity";
    /**
     * Replaced with a fresh list on every scan and public and static, so other code reading it
     * sees the most recent scan, in cursor order.
     */
    public static List<MediaFile> allVideos = new ArrayList();
    boolean doubleBackToExitPressedOnce = false;
    AlertDialog alertDialog;
    Bundle getBundle;
    /**
     * Static, so a loaded native ad outlives this fragment instance and loadNative can reuse it
     * instead of requesting another.
     */
    public static NativeAd nativeAd;
    ProgressDialog progressDialog;
    /**
     * Kept parallel to the local folders list in setMediaFolderData: entry n holds the files of
     * folder n.
     */
    ArrayList<ArrayList<MediaFile>> mediaFiles = new ArrayList();
    private Cursor mediaCursor;
    String folderType;
    int count;
    ListView folderList;
    /**
     * The first visible list row, saved in onPause and onActivityResult and restored after the
     * adapter is rebuilt.
     */
    int resumePosition = 0;
    String[] thumbColumns = new String[]{"_data", "video_id"};
    int snowDensity;
    private View root;
    private LinearLayout layBanner;
    public InterstitialAd interstitialAd;

    public FolderFrag() {
    }

    public void setUpActionBar(View root) {
    }

    /**
     * Below API 23, storage permission is granted at install, so it returns true at once.
     * Otherwise it checks the permission and, if it is missing, requests it with code 1 and
     * returns false. The answer arrives later in onRequestPermissionsResult, and onCreateView
     * continues whatever this returns.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else if (this.getActivity().checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            Log.v("MainActivity", "Permission is granted");
            return true;
        } else {
            Log.v("MainActivity", "Permission is revoked");
            this.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
            return false;
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read, which matches the single permission requested with
        // code 1. A refusal opens the dialog built in onCreateView.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.v("MainActivity", "Permission: " + permissions[0] + "was " + grantResults[0]);
        } else {
            alertDialog.show();
        }

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.root = inflater.inflate(R.layout.fragment_home, container, false);
        this.isStoragePermissionGranted();
        this.setUpActionBar(this.root);
        this.setHasOptionsMenu(true);
        // Created here because loadNative, called from onResume after this, shows it and
        // init_phone_video_grid dismisses it.
        this.progressDialog = new ProgressDialog(this.getActivity());
        this.progressDialog.setMessage("Media Refreshing...");
        // Runs before alertDialog exists, which is fine because the interstitial listener reads
        // the alertDialog field only when a callback fires.
        loadFbInit();
        this.layBanner = root.findViewById(R.id.adView);
        // The banner is added to the layout container before loading, so it appears in place once
        // an ad arrives.
        final AdView adView = new AdView(getActivity(), getString(R.string.banner), AdSize.BANNER_HEIGHT_50);

        // Add the ad view to your activity layout
        layBanner.addView(adView);

        // Request an ad
        adView.loadAd();
        AdListener fbListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Ad failed to load
                Log.e("error-->>", error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };
        AdView.AdViewLoadConfig fbConfig = adView.buildLoadAdConfig()
                .withAdListener(fbListener)
                .build();
        // This load carries the listener, so load errors reach the log through onError.
        adView.loadAd(fbConfig);
        // Falls back to 0 when no value has been stored under that key.
        this.snowDensity = this.getActivity().getSharedPreferences("YOUR_PREF_NAME", Context.MODE_PRIVATE).getInt("SNOW_DENSITY", 0);
        // getExtras returns null when the launching intent carried no extras, so this field can be
        // null.
        this.getBundle = this.getActivity().getIntent().getExtras();
        // This dialog is shown when storage permission is refused, and its OK button leads to the
        // interstitial.
        this.alertDialog = new AlertDialog.Builder(this.getActivity()).create();
        this.alertDialog.setTitle("What's new ");
        this.alertDialog.setMessage("We update the Terms & Privacy, by clicking OK to confirm your agreement.");
        this.alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                FolderFrag.this.alertDialog.dismiss();
            }
        });
        // Both calls set the same positive button, so this later listener is the one that stays.
        // If an interstitial is ready it is shown, and the dialog is closed later in
        // onInterstitialDismissed. Otherwise the dialog is closed at once.
        this.alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (interstitialAd.isAdLoaded()) {
                    // Show the ad
                    interstitialAd.show();
                } else {
                    alertDialog.dismiss();
                }
            }
        });
        this.folderList = this.root.findViewById(R.id.folderListView);
        return this.root;
    }

    /**
     * Builds the interstitial from a placement string resource and starts loading it with the
     * listener below. The ad is only shown from the alert dialog's OK button.
     */
    private void loadFbInit() {
        interstitialAd = new InterstitialAd(getActivity(), getResources().getString(R.string.fbInit));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e(TAG, "Interstitial hd displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                alertDialog.dismiss();
                // Loads a new ad right after dismissal, so a later OK press can show an ad again.
                interstitialAd.loadAd();
                Log.e(TAG, "Interstitial hd dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial hd failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial hd is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial hd clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial hd impression logged!");
            }
        };

        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * Does the same as init_phone_video_grid but reads the audio collection, so the folder
     * grouping would then be built from audio files.
     */
    private void init_phone_music_grid() {
        System.gc();
        String[] proj = new String[]{"_id", "_data", "_display_name", "_size", "duration"};
        // managedQuery returns a cursor whose lifecycle the activity manages. It starts before the
        // first row, which the moveToNext loop relies on.
        this.mediaCursor = this.getActivity().managedQuery(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, proj, null, null, null);
        this.count = this.mediaCursor.getCount();
        this.setMediaFolderData();
    }

    /**
     * Shows the progress dialog and makes sure init_phone_video_grid runs once an ad outcome is
     * known, or right away when a usable ad is cached.
     */
    private void loadNative() {
        progressDialog.show();
        // A new ad is requested when none is cached, when the cached one is not loaded, or when
        // this instance has not scanned yet (mediaCursor is null). That last case means the first
        // resume of a new fragment always requests a fresh ad.
        if (nativeAd == null || !nativeAd.isAdLoaded() || mediaCursor == null) {
            nativeAd = new NativeAd(getActivity(), getResources().getString(R.string.fbNative));
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    Log.e(TAG, "Native hd finished downloading all assets.");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load
                    Log.e(TAG, "Native hd failed to load: " + adError.getErrorMessage());
                    // A failed ad still triggers the scan, so the folder list does not depend on
                    // the ad loading. Setting the flag stops the timer fallback from scanning a
                    // second time.
                    isNetwork = true;
                    try {
                        init_phone_video_grid();
                    } catch (Exception ex) {
                        Log.e(TAG, "Folder list failed to load", ex);
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Native ad is loaded and ready to be displayed
                    Log.d(TAG, "Native hd is loaded and ready to be displayed!");
                    // The scan runs after loading so the adapter is built with an ad that is ready
                    // to display.
                    isNetwork = true;
                    try {
                        init_phone_video_grid();
                    } catch (Exception ex) {
                        Log.e(TAG, "Folder list failed to load", ex);
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Native ad clicked
                    Log.d(TAG, "Native hd clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                    Log.d(TAG, "Native hd impression logged!");
                }
            };
            // Request an ad
            nativeAd.loadAd(
                    nativeAd.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .build());
            // This is a fallback in case neither ad callback arrives within 5 seconds while the
            // fragment is still attached. Only the shown code ever sets isNetwork, and only to
            // true. So after the first ad callback, this and later timeouts do nothing, and the
            // scan runs only from the callback.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isNetwork && getActivity() != null)
                        init_phone_video_grid();
                }
            }, 5000);
        } else {
            // A loaded ad is cached and the cursor already exists, so the scan runs at once
            // without waiting for a callback.
            try {
                init_phone_video_grid();
            } catch (Exception ex) {
                Log.e(TAG, "Folder list failed to load", ex);
            }
        }
    }

    /**
     * Its initializer runs at construction no matter where the field is declared, so it is false
     * before loadNative's first request.
     */
    boolean isNetwork = false;

    /**
     * Ends the loading state begun in loadNative, then runs a new query each time, because
     * setMediaFolderData moves the cursor to its end.
     */
    public void init_phone_video_grid() {
        progressDialog.dismiss();
        System.gc();
        String[] proj = new String[]{"_id", "_data", "_display_name", "_size", "duration"};
        this.mediaCursor = this.getActivity().managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, null, null, null);
        // Zero rows leads setMediaFolderData to skip the loop and show the empty message.
        this.count = this.mediaCursor.getCount();
        this.setMediaFolderData();
    }

    /**
     * Walks the cursor once and groups each row by the directory part of its path, keeping folder
     * order by first appearance. For example, files in A, B, A give folders [A, B] and mediaFiles
     * [[f1, f3], [f2]].
     */
    private void setMediaFolderData() {
        allVideos = new ArrayList();
        allVideos.clear();
        this.mediaFiles = new ArrayList();
        String fileName = "";
        String folderPath;
        ArrayList<MediaFolder> folders = new ArrayList();
        // A null cursor or zero count leaves folders empty, which selects the empty-message branch
        // below.
        if (this.mediaCursor != null && this.count > 0) {
            int i = 0;

            while (this.mediaCursor.moveToNext()) {
                MediaFolder newFolder = new MediaFolder();
                MediaFile file = new MediaFile();
                String absolutePath = this.mediaCursor.getString(this.mediaCursor.getColumnIndex("_data"));
                fileName = this.mediaCursor.getString(this.mediaCursor.getColumnIndex("_display_name"));
                file.setId(this.mediaCursor.getInt(this.mediaCursor.getColumnIndex("_id")));
                file.setSize(this.mediaCursor.getLong(this.mediaCursor.getColumnIndex("_size")));
                file.setDuration(this.mediaCursor.getInt(this.mediaCursor.getColumnIndex("duration")));
                file.setFileName(fileName);
                file.setPath(absolutePath);
                // Removes "/" plus the display name from the full path. For example,
                // "/storage/Movies/a.mp4" with name "a.mp4" gives "/storage/Movies".
                folderPath = absolutePath.replace("/" + fileName, "");
                newFolder.setPath(folderPath);
                file.setFolderPath(newFolder.getPath());
                // Keeps the text after the last slash, so "/storage/Movies" becomes the display
                // name "Movies".
                newFolder.setDisplayName(newFolder.getPath().substring(newFolder.getPath().lastIndexOf("/") + 1));
                file.setFolderName(newFolder.getDisplayName());
                allVideos.add(file);
                boolean found = false;
                int id = 0;

                // A linear search where id counts the folders passed, so it ends as the index of
                // the match in both folders and mediaFiles.
                for (Iterator<MediaFolder> iterator = folders.iterator(); iterator.hasNext(); ++id) {
                    MediaFolder mediaFolder = iterator.next();
                    if (mediaFolder.getPath().equals(newFolder.getPath())) {
                        found = true;
                        mediaFolder.setNumberOfMediaFiles(mediaFolder.getNumberOfMediaFiles() + 1);
                        this.mediaFiles.get(id).add(file);
                        break;
                    }
                }

                // i always equals folders.size() here, so the new file list and the new folder
                // share the same index.
                if (!found) {
                    this.mediaFiles.add(new ArrayList());
                    this.mediaFiles.get(i).add(file);
                    ++i;
                    folders.add(newFolder);
                }
            }
        }

        // The adapter is rebuilt on every scan, and the native ad it receives may still be
        // unloaded if the timer fallback fired first.
        if (folders.size() > 0) {
            this.root.findViewById(R.id.empty_message).setVisibility(View.GONE);
            this.folderList.setVisibility(View.VISIBLE);
            FolderAdapter folderAdapter = new FolderAdapter(this.getActivity(), R.layout.folder_list_item, folders, "Video", mediaFiles, nativeAd);
            this.folderList.setAdapter(folderAdapter);
            // Restores the saved row only when it is inside the new list. Position 0 is skipped
            // because the list already starts there.
            if (this.resumePosition > 0 && this.resumePosition < folders.size()) {
                this.folderList.setSelection(this.resumePosition);
            }
        } else {
            this.folderList.setVisibility(View.GONE);
            this.root.findViewById(R.id.empty_message).setVisibility(View.VISIBLE);
        }

    }


    private void Admob_requestNewInterstitial() {
        new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
    }

    /**
     * Most menu items only show a toast. Home passes Back to the activity, and the last two open
     * outside activities.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            this.getActivity().onBackPressed();
            return true;
        } else if (id == R.id.action_refresh) {
            Toast.makeText(this.getActivity(), "Refresh", Toast.LENGTH_SHORT).show();
            return true;
        } else if (id == R.id.action_view) {
            Toast.makeText(this.getActivity(), "View", Toast.LENGTH_SHORT).show();
            return true;
        } else if (id == R.id.action_network_stream) {
            Toast.makeText(this.getActivity(), "Network Stream", Toast.LENGTH_SHORT).show();
            return true;
        } else if (id == R.id.action_search) {
            Toast.makeText(this.getActivity(), "Search", Toast.LENGTH_SHORT).show();
            return true;
        } else if (id == R.id.action_more_apps) {
            // Only a NullPointerException is caught here. For example, a missing address in the
            // constant is caught, while other start failures are not.
            try {
                Intent goToMarket = new Intent("android.intent.action.VIEW", Uri.parse(Constant.More_Apps));
                this.startActivity(goToMarket);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            return true;
        } else if (id == R.id.action_share) {
            // Any failure while building or starting the chooser is ignored, and the item is still
            // reported as handled. The shared text includes a store page address built from this
            // app's package name.
            try {
                Intent sendIntent = new Intent("android.intent.action.SEND");
                sendIntent.setType("text/plain");
                sendIntent.putExtra("android.intent.extra.SUBJECT", "My application name");
                sendIntent.putExtra("android.intent.extra.TEXT", "\nLet me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=" + this.getActivity().getPackageName());
                this.startActivity(Intent.createChooser(sendIntent, "choose one"));
            } catch (Exception e) {
            }

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Calling loadNative on every resume means returning to this screen rescans the media store
     * and refreshes the list.
     */
    public void onResume() {
        super.onResume();
        loadNative();
    }

    public void onPause() {
        super.onPause();
        // Saved so the next rebuild in setMediaFolderData can scroll back to the same row.
        this.resumePosition = this.folderList.getFirstVisiblePosition();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1002 with RESULT_OK triggers a rescan. The position is saved first so
        // the rebuilt list keeps its place.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            this.resumePosition = this.folderList.getFirstVisiblePosition();
            init_phone_video_grid();
        }

    }

    /**
     * The rewarded-video callbacks here are empty except onRewardedVideoAdClosed.
     */
    public void onRewardedVideoAdLeftApplication() {
    }

    /**
     * Closing a rewarded video opens the more-apps address in whatever app handles it.
     */
    public void onRewardedVideoAdClosed() {
        Intent goToMarket = new Intent("android.intent.action.VIEW", Uri.parse(Constant.More_Apps));
        this.startActivity(goToMarket);
    }

    public void onRewarded(RewardItem rewardItem) {
    }

    public void onRewardedVideoAdFailedToLoad(int i) {
    }

    public void onRewardedVideoCompleted() {
    }

    public void onRewardedVideoAdLoaded() {
    }

    public void onRewardedVideoAdOpened() {
    }

    public void onRewardedVideoStarted() {
    }
}
