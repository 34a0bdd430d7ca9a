/*
 * Wraps the task's onCancelled call so TaskRunner can post it to the UI thread.
 */
package com.evrania.sdk.common.utils;

class CancelCallbackRunnable implements Runnable {
    final TaskRunner runner;
 
    CancelCallbackRunnable( TaskRunner runner ){
        this.runner = runner;
    }
 
    @Override
    public void run() {
        runner.task.onCancelled();
    }
}
