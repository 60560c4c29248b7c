/*
 * Adds nothing to ScanCompletedListener but a distinct type, and passes the task up unchanged.
 */
package callbacks;

import android.os.AsyncTask;

/**
 * The first render pass's scan listener.
 */
public class ScanCompletedListenerTask extends ScanCompletedListener {

    public ScanCompletedListenerTask(AsyncTask<Void, Void, Void> task) {
        super(task);
    }
}
