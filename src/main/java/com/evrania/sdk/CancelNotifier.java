/*
 * Runs on the helper's main-looper handler after the progress dialog is cancelled, passing the
 * cancel on to the login callback.
 */
package com.evrania.sdk;

class CancelNotifier implements Runnable {
	final TempLoginProgressCancelListener owner;

	CancelNotifier(TempLoginProgressCancelListener progressCancelListener) {
		owner = progressCancelListener;
	}

	@Override
	public void run() {
		owner.owner.callback.onCancel();
	}
}
