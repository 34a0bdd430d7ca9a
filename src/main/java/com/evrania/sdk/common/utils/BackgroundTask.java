/*
 * Runs doInBackground on a new thread from execute, then uses TaskRunner to post onPostResult, or
 * onCancelled if cancelled was set, to the activity's UI thread.
 */
package com.evrania.sdk.common.utils;

import android.app.Activity;

public abstract class BackgroundTask<T>
{
    private Thread thread               = null;
    volatile boolean cancelled          = false;
 
    abstract public Activity getActivity();
 
    protected abstract void onPostResult(T res);
    protected abstract T doInBackground();
    protected abstract void onCancelled();
 
    public void setCancelled( boolean cancelled ) {
        this.cancelled = cancelled;
    }
 
    public void execute() {
        thread = new Thread(new TaskRunner(this));
        thread.start();        
    }
}
