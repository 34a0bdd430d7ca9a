package com.evrania.sdk.r2login;

import android.app.Fragment;
import android.content.Context;

// SKELETON: to be written
public class R2ForgetPasswordFrag extends Fragment {
    R2LoginActivity ownerActivity;
    Context mContext;
    String registerdEmail;

    void stopProgress() {
    }
}
