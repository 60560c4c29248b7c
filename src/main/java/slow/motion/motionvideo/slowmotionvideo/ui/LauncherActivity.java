/*
 * Sets the shared output paths, sends the system's video picker, turns the picked Uri into a file
 * path and starts the editor with that path as its data. No editor starts when the pick is
 * cancelled or no path can be found.
 */
package slow.motion.motionvideo.slowmotionvideo.ui;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import ffmpeg.ProcessUtil;
import slow.motion.motionvideo.slowmotionvideo.R;
import slow.motion.motionvideo.slowmotionvideo.activity.SlowSpeedActivity;

/**
 * The app's start: asks the system for a video and opens the editor with its file path.
 */
public class LauncherActivity extends AppCompatActivity {

    public static final int PICK_VIDEO = 1;

    public static final AdIds adIds = new AdIds();

    /**
     * Ad placement ids. The interstitial's is a placeholder: the ad service is a stand-in here.
     */
    public static class AdIds {
        public String getFbInter() {
            return "interstitial_placement_id";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        // The paths are set here, before any editor starts, because ProcessUtil begins with empty
        // strings.
        ProcessUtil.basePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
        ProcessUtil.appFolder = getString(R.string.folder_name) + "/";
        findViewById(R.id.btn_pick_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_PICK)
                        .setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*"), PICK_VIDEO);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every check must pass; a cancelled pick arrives without RESULT_OK or without data.
        if (requestCode == PICK_VIDEO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = filePath(data.getData());
            if (path != null) {
                startActivity(new Intent(this, SlowSpeedActivity.class).setData(Uri.parse(path)));
            }
        }
    }

    // A file Uri's path, or a content Uri's MediaStore DATA column.
    private String filePath(Uri uri) {
        if (!"content".equals(uri.getScheme())) {
            // File Uris, and any other scheme that is not content, yield their path directly.
            return uri.getPath();
        }
        // try-with-resources closes the cursor, and it also accepts a null cursor.
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            // No row, or a null cursor, gives null, and so no editor starts.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
