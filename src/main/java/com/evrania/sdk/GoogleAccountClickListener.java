/*
 * Dialog click handler that cancels the helper's pending alert dialog and then starts the
 * third-party uid login on that helper.
 */
package com.evrania.sdk;

import android.content.DialogInterface;

import com.evrania.sdk.common.utils.R2Logger;

class GoogleAccountClickListener implements DialogInterface.OnClickListener {
	GoogleAccountClickListener(R2LoginHelper owner) {
		this.owner = owner;
	}
	
	final R2LoginHelper owner;
	
	@Override
    public void onClick(DialogInterface dialog, int which) {
        // This step is skipped when no dialog is held, and the field is nulled so the helper stops
        // referencing the cancelled dialog.
        if (null != owner.alertDialog) {
            owner.alertDialog.cancel();
            owner.alertDialog = null;
        }

        // log in with the current google account
        R2Logger.d("the current google account will be used to do the login");
        owner.doThirdPartyUidLogin();
    }
}
