/*
 * Reports a cancel to the helper's callback through the listener that created it.
 */
package com.evrania.sdk;

class CancelRunnable implements Runnable {
	CancelRunnable(ProgressCancelListener pcl) {
		this.pcl = pcl;
	}
	
	final ProgressCancelListener pcl;
	
	 @Override
     public void run() {
		 pcl.owner.callback.onCancel();
     }
}
