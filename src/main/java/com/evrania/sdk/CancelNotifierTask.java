/*
 * Posted when handling a successful login throws, it closes the progress dialog and reports the
 * outcome as a cancel.
 */
package com.evrania.sdk;

class CancelNotifierTask implements Runnable {
	final TempLoginHelper owner;

	CancelNotifierTask(TempLoginHelper tempLoginHelper) {
		owner = tempLoginHelper;
	}

	@Override
	public void run() {
		// Cleared before the dialog is cancelled so that the dialog's cancel listener sees
		// loadingActive false and does not post a second onCancel.
		owner.loadingActive = false;
		owner.dismissProgressDialog();
		owner.callback.onCancel();
	}
}
