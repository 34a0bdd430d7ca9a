/*
 * Handles cancelling the helper's progress dialog. It always marks the helper destroyed, but only
 * posts a CancelRunnable to the helper's handler while progress is active.
 */
package com.evrania.sdk;

import android.content.DialogInterface;

import com.evrania.sdk.common.utils.R2Logger;

class ProgressCancelListener implements DialogInterface.OnCancelListener {
	ProgressCancelListener(R2LoginHelper owner) {
		this.owner = owner;
	}
	
	final R2LoginHelper owner;
	
	@Override
    public void onCancel(final DialogInterface dialog) {
    	owner.isDestroyed = true;
		R2Logger.e("progressDialog is cancelled,now isCancelled = true");
        if (owner.progressActive) {
        	owner.handler.post(new CancelRunnable(this));
        }
    }
}
