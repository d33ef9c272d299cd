// Stand-in for the device's media store (stubs/, see README): the start command and the tests
// register it with Robolectric for authority "media"; the app's manifest does not declare it.
package mediastore;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Answers MediaStore.Video.Media.EXTERNAL_CONTENT_URI with the video files found under the external
 * storage folder at the time of the query (columns _id, _data, _display_name, _size, duration), and
 * deletes a video file by its _data path.
 */
public class MediaStoreProvider extends ContentProvider {
    private static final List<String> VIDEO_TYPES = List.of("3gp", "avi", "flv", "m4v", "mkv", "mov", "mp4", "mpg", "mpeg", "ts", "webm", "wmv");

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Selection, its arguments and sort order are ignored, unlike the platform media store,
        // which filters and sorts by them.
        String[] columns = projection != null ? projection : new String[]{"_id", "_data", "_display_name", "_size", "duration"};
        MatrixCursor cursor = new MatrixCursor(columns);
        List<File> videos = new ArrayList<>();
        findVideos(Environment.getExternalStorageDirectory(), videos);
        // Ids number the files from 1 in sorted scan order, so they shift when files change; the
        // platform keeps each row's id.
        for (int id = 1; id <= videos.size(); id++) {
            File video = videos.get(id - 1);
            MatrixCursor.RowBuilder row = cursor.newRow();
            row.add("_id", id).add("_data", video.getPath()).add("_display_name", video.getName())
                    .add("_size", video.length()).add("duration", duration(video));
        }
        return cursor;
    }

    private static void findVideos(File folder, List<File> videos) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                findVideos(file, videos);
            } else if (VIDEO_TYPES.contains(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT))) {
                videos.add(file);
            }
        }
    }

    private static long duration(File video) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video.getPath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException unreadable) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** Deletes the file whose path is the one selection argument (selection "_data=?"). */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Only the first argument is read, as a path, whatever the selection says.
        return new File(selectionArgs[0]).delete() ? 1 : 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("insert");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("update");
    }
}
