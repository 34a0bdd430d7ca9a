/*
 * Worker-thread body of BackgroundTask: it computes the result first and checks cancelled only
 * afterwards, so cancelling never stops doInBackground; with no activity, neither callback runs.
 */
package com.evrania.sdk.common.utils;

class TaskRunner implements Runnable {
    final BackgroundTask task;
    TaskRunner( BackgroundTask task )
    {
        this.task = task;
    }
    @Override
	public void run() {
        Object result = task.doInBackground(); 
        if (task.getActivity() != null) {
            if (task.cancelled) {
                task.getActivity().runOnUiThread( new CancelCallbackRunnable(this) );
            } else {
                task.getActivity().runOnUiThread( new ResultRunnable( this, result ));
            }            
        }   
    }
}
