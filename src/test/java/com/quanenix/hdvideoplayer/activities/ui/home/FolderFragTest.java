/*
 * Checks the folder screen inside MainActivity: grouping and counts, the empty state, the dialog
 * after storage is refused, each options menu item, reloading on an OK result for request 1002,
 * and opening the store page once the rewarded video closes. Folders and counts are read back as
 * row text.
 */
package com.quanenix.hdvideoplayer.activities.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AdView;
import com.quanenix.hdvideoplayer.AppTest;
import com.quanenix.hdvideoplayer.activities.Constant;
import com.quanenix.hdvideoplayer.activities.MainActivity;
import com.videoplyaer.mxvideoplayer.hd.indianmxplayer.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

public class FolderFragTest extends AppTest {

    /**
     * The folder screen is the first fragment added, so it sits in the container right after
     * start.
     */
    private static FolderFrag home(MainActivity activity) {
        return (FolderFrag) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void listsEachFolderWithItsVideoCountOnceTheAdFails() throws Exception {
        // Only the .mp4 and .mkv files count and notes.txt does not, so Camera holds one video and
        // Movies two.
        video("Movies/a.mp4", 10);
        video("Movies/b.mkv", 10);
        video("Camera/c.mp4", 10);
        video("Camera/notes.txt", 10);
        MainActivity activity = start(true);
        FolderFrag home = home(activity);

        // The ad's error callback built the list: the 5-second fallback has not run.
        assertEquals(List.of("Camera | 1 Video", "Movies | 2 Video"), rows(home.folderList));
        assertFalse(home.progressDialog.isShowing());
        assertFalse(home.alertDialog.isShowing());
        assertEquals(View.GONE, home.getView().findViewById(R.id.empty_message).getVisibility());
        assertTrue(((ViewGroup) home.getView().findViewById(R.id.adView)).getChildAt(0) instanceof AdView);

        // Left before any ad answered, the screen's 5-second fallback has no activity to scan with.
        home.isNetwork = false;
        activity.findViewById(R.id.switchScreen).performClick();
        // Passing only means the delayed work ran without throwing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void withNoVideosShowsTheEmptyMessage() {
        FolderFrag home = home(start(true));

        // With no videos the list hides and the empty message shows.
        assertEquals(View.GONE, home.folderList.getVisibility());
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.empty_message).getVisibility());
    }

    @Test
    public void refusedStorageShowsWhatsNewWhoseOkClosesIt() {
        // Starting with storage denied leads to this dialog; its expected title keeps a trailing
        // space.
        AlertDialog whatsNew = home(start(false)).alertDialog;
        assertTrue(whatsNew.isShowing());
        assertEquals("What's new ", shadowOf(whatsNew).getTitle().toString());
        whatsNew.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(whatsNew.isShowing());
    }

    @Test
    public void optionsMenuItemsToastOpenMoreAppsShareAndGoBack() {
        MainActivity activity = start(true);
        // Each of these four items only toasts its label; the two arrays pair by index.
        int[] toasting = {R.id.action_refresh, R.id.action_view, R.id.action_network_stream, R.id.action_search};
        String[] toasts = {"Refresh", "View", "Network Stream", "Search"};
        for (int i = 0; i < toasting.length; i++) {
            assertTrue(shadowOf(activity).clickMenuItem(toasting[i]));
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.action_share).isVisible());

        shadowOf(activity).clickMenuItem(R.id.action_more_apps);
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Constant.More_Apps, market.getDataString());

        shadowOf(activity).clickMenuItem(R.id.action_share);
        // Share goes through a chooser whose inner text ends with the store link for this app's
        // own package.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + activity.getPackageName()));

        // The home item finishes the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void okFromRequest1002ListsAgain() throws Exception {
        video("Movies/a.mp4", 10);
        FolderFrag home = home(start(true));
        // b.mp4 is written after the first listing, so only a reload can count it.
        video("Movies/b.mp4", 10);

        // A cancelled result keeps the count of one; only RESULT_OK lists again and finds two.
        home.onActivityResult(1002, Activity.RESULT_CANCELED, null);
        assertEquals(List.of("Movies | 1 Video"), rows(home.folderList));
        home.onActivityResult(1002, Activity.RESULT_OK, null);
        assertEquals(List.of("Movies | 2 Video"), rows(home.folderList));
    }

    @Test
    public void closedRewardedVideoOpensMoreApps() {
        MainActivity activity = start(true);

        // Called directly, the callback is expected to open the same link as More apps.
        home(activity).onRewardedVideoAdClosed();
        assertEquals(Constant.More_Apps, shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
