/*
 * Makes the fragment's submit layout clickable only while the checkbox is checked. It swaps the
 * layout's background between two drawables looked up by resource name through ResourceUtils.
 */
package com.evrania.sdk.r2login;

import android.widget.CompoundButton;

import com.evrania.sdk.common.utils.ResourceUtils;

class RegisterCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final R2RegisterFrag fragment;

    RegisterCheckedListener(R2RegisterFrag frag) {
        fragment = frag;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            fragment.submitLayout.setClickable(true);
            fragment.submitLayout.setBackground(fragment.getResources().getDrawable(ResourceUtils.getDrawableId(fragment.mContext, "r2_login_submit_bg")));
            // Setting a background can apply the drawable's own padding to the view, so the
            // padding is reset to zero after each swap.
            fragment.submitLayout.setPadding(0, 0, 0, 0);
        } else {
            fragment.submitLayout.setClickable(false);
            fragment.submitLayout.setBackground(fragment.getResources().getDrawable(ResourceUtils.getDrawableId(fragment.mContext, "r2_login_gray_btn_bg")));
            fragment.submitLayout.setPadding(0, 0, 0, 0);
        }
    }
}
