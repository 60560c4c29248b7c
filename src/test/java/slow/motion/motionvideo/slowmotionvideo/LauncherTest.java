/*
 * Tests how LauncherActivity opens the editor from a picked video. The video can arrive as a plain
 * file or as a MediaStore content Uri, and either way SlowSpeedActivity must start with the file
 * path as its intent data. For the Uri case, a fake provider registered under the MediaStore
 * authority answers every query with one DATA row. That row holds the static path, which the test
 * must set before the picker result is delivered.
 */
package slow.motion.motionvideo.slowmotionvideo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import slow.motion.motionvideo.slowmotionvideo.activity.SlowSpeedActivity;
import slow.motion.motionvideo.slowmotionvideo.ui.LauncherActivity;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void pickedVideoOpensEditorWithItsPath() throws Exception {
        SlowSpeedActivity editor = Host.pickVideo(Host.launch(), Host.clip());
        assertEquals(Host.clip().getPath(), editor.getIntent().getData().toString());
        // Besides the path, the editor's range bar must already have its selected maximum at 2000
        // when pickVideo hands the activity back.
        assertEquals(2000, editor.rangeSeekBar.getSelectedMaxValue().intValue());
    }

    /** The system's picker answers with a MediaStore Uri, whose DATA column holds the path. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static because Robolectric builds the provider instance itself, so the test can only
         * reach this value through the class.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The Uri, projection, selection and order are all ignored: any query gets this
            // one-column, one-row cursor.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void contentUriIsOpenedByItsFilePath() throws Exception {
        MediaStoreProvider.path = Host.clip().getPath();
        // Registering under MediaStore.AUTHORITY sends the launcher's resolver queries for media
        // Uris to the fake provider above.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        LauncherActivity launcher = Host.launch();
        launcher.findViewById(R.id.btn_pick_video).performClick();
        // The Uri ends in id 7, but the id is never read, since the provider returns the same row
        // for any Uri.
        Host.answer(launcher, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "7")));
        Intent editor = org.robolectric.Shadows.shadowOf(launcher).getNextStartedActivity();
        assertEquals(SlowSpeedActivity.class.getName(), editor.getComponent().getClassName());
        // The editor gets the file path from the DATA column, not the content Uri it was handed.
        assertEquals(Host.clip().getPath(), editor.getData().toString());
    }
}
