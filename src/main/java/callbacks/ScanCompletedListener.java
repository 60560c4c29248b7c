/*
 * Logs each scanned path with the Uri the scanner gave it, and keeps the render task it was made
 * for.
 */
package callbacks;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

/**
 * Told by the media scanner once a render task's output is in the media library.
 */
public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final AsyncTask<Void, Void, Void> task;

    public ScanCompletedListener(AsyncTask<Void, Void, Void> task) {
        this.task = task;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Completion only writes a log line; nothing else reacts to it here.
        Log.i("scan", "Scanned " + path + " as " + uri);
    }
}
