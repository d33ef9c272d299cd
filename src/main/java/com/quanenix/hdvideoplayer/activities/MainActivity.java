/*
 * Hosts one screen at a time in the container, starting with the folder screen, and lets a single
 * button swap between the folders and the full video list. After each swap the button's label
 * names the screen that the next tap returns to. The options menu is inflated from the main menu
 * resource.
 */
package com.quanenix.hdvideoplayer.activities;

import android.os.Bundle;
import android.view.Menu;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.quanenix.hdvideoplayer.activities.ui.gallery.VideoListFrag;
import com.quanenix.hdvideoplayer.activities.ui.home.FolderFrag;
import com.videoplyaer.mxvideoplayer.hd.indianmxplayer.R;

/**
 * The launcher: shows the folders (FolderFrag) first, and its button switches to the list of all
 * videos (VideoListFrag) and back.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Only on a first launch: after recreation the fragment manager restores the shown
        // fragment itself, and adding another would put a second one in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new FolderFrag()).commit();
        }
        Button switchScreen = findViewById(R.id.switchScreen);
        switchScreen.setOnClickListener(view -> {
            boolean toVideos = getSupportFragmentManager().findFragmentById(R.id.container) instanceof FolderFrag;
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, toVideos ? new VideoListFrag() : new FolderFrag()).commit();
            switchScreen.setText(toVideos ? R.string.folders : R.string.videos);
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
