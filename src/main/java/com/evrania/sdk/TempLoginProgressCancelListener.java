/*
 * Attached to each progress dialog. A cancel, whether from a back press or from
 * dismissProgressDialog, sets cancelled so late results are dropped. A CancelNotifier is posted
 * only while loadingActive is true, so a cancel started by a notifier is not reported twice.
 */
package com.evrania.sdk;

import android.content.DialogInterface;

import com.evrania.sdk.common.utils.R2Logger;

class TempLoginProgressCancelListener implements DialogInterface.OnCancelListener {
	final TempLoginHelper owner;

	TempLoginProgressCancelListener(TempLoginHelper tempLoginHelper) {
		owner = tempLoginHelper;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		owner.cancelled = true;
		R2Logger.e("progressDialog is cancelled,now isCancelled = true");
		if (owner.loadingActive) {
			CancelNotifier notifier = new CancelNotifier(this);
			owner.handler.post(notifier);
		}
	}
}
