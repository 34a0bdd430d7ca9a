package com.evrania.sdk.r2login;

import android.app.Fragment;
import android.content.Context;

// SKELETON: to be written
public class R2LoginFrag extends Fragment {
    volatile boolean isDoingLogin;
    R2LoginActivity ownerActivity;
    Context mContext;
    String loginUsername;
    String loginPassword;

    void stopProgress() {
    }
}
