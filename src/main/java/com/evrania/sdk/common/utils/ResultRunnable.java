/*
 * Carries a finished task's result to the UI thread and hands it to onPostResult there.
 */
package com.evrania.sdk.common.utils;

class ResultRunnable implements Runnable {
    final Object result;
    final TaskRunner runner;
 
    ResultRunnable( TaskRunner runner, Object result ){
        this.runner = runner;
        this.result = result;
    }
 
    @Override
    public void run() {
        runner.task.onPostResult(result);
    }
}
