/*
 * Base for the Robolectric tests. Before each test it registers MediaStoreProvider under the
 * "media" authority; helpers then write video files into external storage, launch MainActivity
 * through a permission answer, drain the main looper and read list rows back as text. Videos must
 * be written before start, since a file added later is only counted after a reload.
 */
package com.quanenix.hdvideoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quanenix.hdvideoplayer.activities.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import mediastore.MediaStoreProvider;

/**
 * Starts the app as its host does: the media store stand-in over the external storage folder, then
 * MainActivity, whose storage request is answered as a person answers it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected File storage;

    @Before
    public void registerMediaStore() {
        storage = Environment.getExternalStorageDirectory();
        // Registering under "media" sends the app's media queries to this provider, which is why
        // test files go under the storage folder.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    protected File video(String path, int bytes) throws IOException {
        File file = new File(storage, path);
        file.getParentFile().mkdirs();
        // The content is all zero bytes; only the length matters, and it becomes the size the
        // lists show, as 1536 becomes "1.5 KB".
        Files.write(file.toPath(), new byte[bytes]);
        return file;
    }

    protected MainActivity start(boolean allowStorage) {
        // setup() runs create, start and resume, so the storage request has already been made when
        // it returns.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (allowStorage) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // The answer is delivered by hand with the last request code, because Robolectric does not
        // answer a permission request on its own.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{allowStorage ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows of a list as a person reads them: each row's texts, joined by " | ". */
    protected static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        // A list without an adapter gives no rows instead of failing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            rows.add(text(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        List<String> texts = new ArrayList<>();
        // Views that are neither text nor groups add nothing; nested groups flatten depth first,
        // so a row reads "name | duration | size" in layout order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.add(text(((ViewGroup) view).getChildAt(i)));
        }
        return String.join(" | ", texts);
    }
}
