/*
 * Posted by notifySuccess, it closes the progress dialog and passes the helper's loginResult to
 * the callback's onSuccess.
 */
package com.evrania.sdk;

class SuccessNotifier implements Runnable {
	final TempLoginHelper owner;

	SuccessNotifier(TempLoginHelper tempLoginHelper) {
		owner = tempLoginHelper;
	}

	@Override
	public void run() {
		// Cleared before the dialog is cancelled so that its cancel listener does not turn a
		// success into an extra onCancel.
		owner.loadingActive = false;
		owner.dismissProgressDialog();
		owner.callback.onSuccess(owner.loginResult);
	}
}
