/*
 * Posted by notifyError, it closes the progress dialog and hands the helper's loginError to the
 * callback's onError.
 */
package com.evrania.sdk;

class ErrorNotifier implements Runnable {
	final TempLoginHelper owner;

	ErrorNotifier(TempLoginHelper tempLoginHelper) {
		owner = tempLoginHelper;
	}

	@Override
	public void run() {
		// Cleared first, so the cancel listener that dismissProgressDialog triggers does not also
		// report a cancel.
		owner.loadingActive = false;
		owner.dismissProgressDialog();
		owner.callback.onError(owner.loginError);
	}
}
