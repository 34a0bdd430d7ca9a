package com.evrania.sdk;

/**
 * Reports a user cancel of the progress dialog, posted through the helper's main-thread handler.
 */
class CancelNotifier implements Runnable {
	final ProgressCancelListener3 owner;

	CancelNotifier(ProgressCancelListener3 progressCancelListener3) {
		owner = progressCancelListener3;
	}

	@Override
	public void run() {
		owner.owner.callback.onCancel();
	}
}
