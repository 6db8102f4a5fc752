package com.dorsalia.mergevideos.medialibraryvideo.mediachooser.async;

import android.os.Handler;
import android.os.Looper;

/**
 * Background task base for the media chooser: doInBackground runs on a worker thread and its
 * result is handed to onPostExecute on the main thread.
 */
public abstract class MediaAsync<Params, Progress, Result> {

    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }

    /**
     * Runs doInBackground with the given params on a new worker thread, then posts onPostExecute
     * to the main looper.
     */
    @SafeVarargs
    public final MediaAsync<Params, Progress, Result> execute(final Params... params) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Result result = doInBackground(params);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute(result);
                    }
                });
            }
        }).start();
        return this;
    }
}
