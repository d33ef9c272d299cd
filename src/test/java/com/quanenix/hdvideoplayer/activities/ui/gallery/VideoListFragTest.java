/*
 * Drives the video list inside the real activity: each test writes videos, starts with storage
 * allowed, switches to the list, then acts on rows, the long-press popup and its dialogs. Metadata
 * is added per file path through ShadowMediaMetadataRetriever, and a video without a duration
 * shows "0:00". Results are checked on disk, in row text, toasts and started intents.
 */
package com.quanenix.hdvideoplayer.activities.ui.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.facebook.ads.AdView;
import com.quanenix.hdvideoplayer.AppTest;
import com.quanenix.hdvideoplayer.activities.Constant;
import com.quanenix.hdvideoplayer.activities.MainActivity;
import com.quanenix.hdvideoplayer.activities.VideoViewActivity;
import com.quanenix.hdvideoplayer.activities.ui.home.FolderFrag;
import com.quanenix.hdvideoplayer.data.MediaFile;
import com.videoplyaer.mxvideoplayer.hd.indianmxplayer.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.time.Duration;
import java.util.List;

public class VideoListFragTest extends AppTest {
    /**
     * Set by videoList, so tests read intents and permissions from the activity that hosts the
     * fragment.
     */
    private MainActivity activity;

    /** Starts the app over the given videos and switches to the video list. */
    private VideoListFrag videoList() {
        activity = start(true);
        // The button goes from folders to the list; idle lets the replace commit before the
        // fragment is fetched.
        activity.findViewById(R.id.switchScreen).performClick();
        idle();
        return (VideoListFrag) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Long-presses the row, then picks the popup menu's row. */
    private void popup(VideoListFrag list, int row, int menuRow) {
        // The long-click listener is called directly with a freshly built row as the pressed view,
        // and the position doubles as the id.
        list.videoListView.getOnItemLongClickListener().onItemLongClick(list.videoListView,
                list.videoListView.getAdapter().getView(row, null, list.videoListView), row, row);
        assertTrue(list.popupWindow.isShowing());
        // menuRow counts from zero: in these tests 0 is properties, 1 rename, 2 delete and 3
        // share.
        list.popupWindow.performItemClick(menuRow);
        idle();
    }

    private static AlertDialog answer(int button) {
        // Acts on the newest alert, so it must follow right after the dialog opens; idle runs the
        // work the click posted.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        idle();
        return dialog;
    }

    @Test
    public void listsEveryVideoWithDurationAndSize() throws Exception {
        // 1536 bytes and 3725000 ms fix clip's row as "1:02:05 | 1.5 KB"; c.mp4 has no duration,
        // so it reads "0:00".
        File clip = video("Movies/clip.mp4", 1536);
        video("Camera/c.mp4", 10);
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3725000");
        VideoListFrag list = videoList();

        // c.mp4 from Camera is expected before clip.mp4 from Movies.
        assertEquals(List.of("c.mp4 | 0:00 | 10 B", "clip.mp4 | 1:02:05 | 1.5 KB"), rows(list.videoListView));
        assertTrue(((ViewGroup) list.getView().findViewById(R.id.adView)).getChildAt(0) instanceof AdView);
        // Left before any ad answered, the list's 5-second fallback has no activity to query with.
        list.isNetwork = false;
        // Leaving, then moving the clock five seconds, must keep the folder screen and throw
        // nothing.
        activity.findViewById(R.id.switchScreen).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FolderFrag);
    }

    @Test
    public void tappingARowPlaysItAndOkBackMovesTheTaskToTheBack() throws Exception {
        File clip = video("Movies/clip.mp4", 10);
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "83000");
        VideoListFrag list = videoList();

        // A null view is enough: the video is expected to be chosen by position alone.
        list.videoListView.performItemClick(null, 0, 0);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), play.getComponent().getClassName());
        // The started intent is replayed into a real player to check the path, title and duration
        // it carries.
        VideoViewActivity player = Robolectric.buildActivity(VideoViewActivity.class, play).setup().get();
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.videoView));
        assertEquals(clip.getPath(), video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals("clip.mp4  1:23", ((TextView) player.findViewById(R.id.videoTitle)).getText().toString());

        // RESULT_OK for the play intent is expected to move the whole task to the back.
        shadowOf(activity).receiveResult(play, Activity.RESULT_OK, null);
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    @Test
    public void propertiesShowNameLocationResolutionDurationAndSize() throws Exception {
        File clip = video("Movies/clip.mp4", 2048);
        // Only width and height are set, so the duration reads "0:00" while 2048 bytes reads "2.0
        // KB".
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
        popup(videoList(), 0, 0);

        assertEquals("Name: clip.mp4\nLocation: " + clip.getPath() + "\nResolution: 1280 x 720\nDuration: 0:00\nSize: 2.0 KB",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void renameRefusesEmptyAndTakenNamesThenRenamesTheFileAndItsRow() throws Exception {
        video("Movies/a.mp4", 10);
        File clip = video("Movies/clip.mp4", 10);
        VideoListFrag list = videoList();
        // Row 1 is clip.mp4 because a.mp4 comes first; the dialog opens with the base name filled
        // in.
        popup(list, 1, 1);
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        EditText name = (EditText) shadowOf(rename).getView();
        assertEquals("clip", name.getText().toString());

        // A blank name is refused, and so is "a", because the extension is kept and "a" would
        // become the existing a.mp4.
        name.setText(" ");
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Invalid input", name.getError().toString());
        name.setText("a");
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("File name already exists", name.getError().toString());

        name.setText("trip");
        answer(AlertDialog.BUTTON_POSITIVE);
        File trip = new File(clip.getParent(), "trip.mp4");
        assertTrue(trip.exists() && !clip.exists());
        assertFalse(rename.isShowing());
        assertEquals("Renamed file to: trip", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("a.mp4 | 0:00 | 10 B", "trip.mp4 | 0:00 | 10 B"), rows(list.videoListView));
        assertEquals(trip.getPath(), list.videoList.get(1).getPath());

        // A name with no dot is the whole base name.
        MediaFile dotless = new MediaFile();
        dotless.setFileName("clip");
        dotless.setFolderPath(video("Movies/clip", 10).getParent());
        list.renameDialog(dotless, 1);
        name = (EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertEquals("clip", name.getText().toString());
        name.setText("walk");
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(new File(clip.getParent(), "walk").exists());
    }

    @Test
    public void deleteAsksFirstThenDeletesTheFileAndItsRow() throws Exception {
        File a = video("Movies/a.mp4", 10);
        File b = video("Movies/b.mp4", 10);
        VideoListFrag list = videoList();

        popup(list, 0, 2);
        // Cancel is tried first to show that the file survives; the popup is then opened again for
        // the positive answer.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(a.exists());
        popup(list, 0, 2);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(a.exists());
        assertEquals(List.of("b.mp4 | 0:00 | 10 B"), rows(list.videoListView));
        assertEquals("Deleted: a.mp4", ShadowToast.getTextOfLatestToast());

        // Removed outside the app, the last video leaves the list when it loads again.
        b.delete();
        // Calling onResume directly forces the reload that returning to the screen would run.
        list.onResume();
        idle();
        assertEquals(List.of(), rows(list.videoListView));
    }

    @Test
    public void shareSendsAContentUriThroughAChooserOrToastsWhenNothingTakesIt() throws Exception {
        File clip = video("Movies/clip.mp4", 10);
        VideoListFrag list = videoList();

        popup(list, 0, 3);
        // With nothing that accepts the send intent, confirming only shows the cannot_share toast.
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.cannot_share), ShadowToast.getTextOfLatestToast());

        Intent sharing = new Intent(Intent.ACTION_SEND).setType("video/*");
        assertFalse(VideoListFrag.isCanLaunchIntent(activity, sharing));
        ResolveInfo player = new ResolveInfo();
        player.activityInfo = new ActivityInfo();
        player.activityInfo.packageName = "some.player";
        player.activityInfo.name = "Share";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(sharing, player);
        popup(list, 0, 3);
        answer(AlertDialog.BUTTON_POSITIVE);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is expected as a content URI from the app's provider, not as a file path.
        assertEquals("content", stream.getScheme());
        assertEquals("com.videoplyaer.mxvideoplayer.hd.indianmxplayer.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/Movies/clip.mp4"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(Constant.app));
    }

    @Test
    public void cancelOnTheInfoPanelRemembersItAndHidesThePanel() {
        VideoListFrag list = videoList();

        // Cancel hides the panel and stores true under "show" in the MY_PREFS_NAME preferences.
        list.cancel.performClick();
        assertEquals(View.GONE, list.info.getVisibility());
        assertTrue(activity.getSharedPreferences(VideoListFrag.MY_PREFS_NAME, Context.MODE_PRIVATE).getBoolean("show", false));
    }

    @Test
    public void storagePermissionIsAskedForUntilGranted() {
        VideoListFrag list = videoList();
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Denied after start, the check fails and asks again with code 1; a grant alone turns it
        // true.
        assertFalse(list.isStoragePermissionGranted());
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(list.isStoragePermissionGranted());
    }

    @Test
    public void galleryViewModelHoldsItsText() {
        assertEquals("This is gallery fragment", new GalleryViewModel().getText().getValue());
    }
}
