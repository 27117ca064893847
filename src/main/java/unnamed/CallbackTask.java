/*
 * An AsyncTask whose only background work is notifying the TaskListener objects passed to execute.
 * doInBackground calls each listener's onStart on the worker thread and returns true. Afterwards
 * onPostExecute calls each onComplete, or a cancellation calls onCancelled and onCancelledResult.
 * The array is kept in a field so the UI-thread callbacks reach the same listeners that were
 * started.
 */
package unnamed;

import android.os.AsyncTask;

public class CallbackTask extends AsyncTask<TaskListener, Void, Boolean> {

    TaskListener[] listeners = new TaskListener[0];

    protected Boolean notifyStart(TaskListener... listeners) {
        // The listeners are stored here, so a task cancelled before doInBackground runs calls
        // none of them.
        this.listeners = listeners;
        for (TaskListener l : listeners) {
            l.onStart();
        }
        return Boolean.TRUE;
    }

    protected void notifyComplete(Boolean result) {
        for (TaskListener l : listeners) {
            l.onComplete();
        }
    }

    protected void notifyCancelled(Boolean result) {
        // The base cancel hook runs before any listener is told about the result.
        super.onCancelled(result);
        for (TaskListener l : listeners) {
            l.onCancelledResult(result);
        }

    }

    @Override
    protected Boolean doInBackground(TaskListener... params) {
        return notifyStart(params);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        for (TaskListener l : listeners) {
            l.onCancelled();
        }
    }

    @Override
    protected void onCancelled(Boolean result) {
        notifyCancelled(result);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        notifyComplete(result);
    }
}
