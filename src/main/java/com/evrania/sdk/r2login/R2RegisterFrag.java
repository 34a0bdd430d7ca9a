package com.evrania.sdk.r2login;

import android.app.Fragment;
import android.content.Context;
import android.view.View;

// SKELETON: to be written
public class R2RegisterFrag extends Fragment {
    volatile boolean isDoingSubmitting;
    R2LoginActivity ownerActivity;
    Context mContext;
    String registerUsername;
    String registerPassword;
    View submitLayout;

    void stopProgress() {
    }
}
