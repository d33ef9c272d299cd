/*
 * Runs as a test so that the whole app can be driven from the command line over real files. Every
 * regular file under the given folder, "." by default, is copied under the same relative path, so
 * its folder names reach the folder screen.
 */
package com.quanenix.hdvideoplayer;

import com.quanenix.hdvideoplayer.activities.MainActivity;
import com.videoplyaer.mxvideoplayer.hd.indianmxplayer.R;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

/**
 * The start command (README): copies the folder named by -Dvideos into the external storage
 * folder, starts MainActivity, allows storage when asked, and prints what the home screen and then
 * the video list show, row by row.
 */
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        Path videos = Path.of(System.getProperty("videos", "."));
        try (Stream<Path> files = Files.walk(videos)) {
            // The try block closes the walk; the iterator cast lets the stream feed a for loop,
            // where Files.copy may throw its IOException.
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                File copy = new File(storage, videos.relativize(file).toString());
                copy.getParentFile().mkdirs();
                Files.copy(file, copy.toPath());
            }
        }
        MainActivity activity = start(true);
        System.out.println("Home screen (folders):");
        rows(activity.findViewById(R.id.folderListView)).forEach(row -> System.out.println("  " + row));
        activity.findViewById(R.id.switchScreen).performClick();
        idle();
        System.out.println("Video list:");
        rows(activity.findViewById(R.id.PhoneVideoList)).forEach(row -> System.out.println("  " + row));
    }
}
