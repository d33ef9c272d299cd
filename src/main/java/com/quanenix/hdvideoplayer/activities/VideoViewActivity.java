/*
 * Plays one local file in a VideoView with the stock media controller, under a title made of two
 * extras joined by two spaces, as in "clip.mp4  1:23".
 */
package com.quanenix.hdvideoplayer.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.videoplyaer.mxvideoplayer.hd.indianmxplayer.R;

/**
 * Plays the video file named by the extra "videofilename", under its name and duration (extras
 * "VideoDisplayName" and "durations").
 */
public class VideoViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);
        ((TextView) findViewById(R.id.videoTitle)).setText(getIntent().getStringExtra("VideoDisplayName")
                + "  " + getIntent().getStringExtra("durations"));
        VideoView videoView = findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(getIntent().getStringExtra("videofilename"));
        // Starting right after setting the path is allowed: VideoView keeps the request and plays
        // once the file is prepared.
        videoView.start();
    }
}
