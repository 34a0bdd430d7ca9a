/*
 * Shows the password e-mail form inside R2LoginActivity. A tap on send keeps the typed address in
 * registeredEmail, shows the progress view and starts a ForgetPasswordTask on this fragment;
 * stopProgress hides the view again.
 */
package com.evrania.sdk.r2login;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evrania.sdk.common.utils.ResourceUtils;

/**
 * The password e-mail form: the server mails a new password to the given account address.
 */
public class R2ForgetPasswordFrag extends Fragment {
    R2LoginActivity ownerActivity;
    Context mContext;
    String registeredEmail;
    private View progress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast throws ClassCastException if the host activity is not an R2LoginActivity.
        ownerActivity = (R2LoginActivity) getActivity();
        mContext = ownerActivity;
        View root = inflater.inflate(ResourceUtils.getId(mContext, "r2_forget_password_frag", "layout"), container, false);
        final EditText email = (EditText) root.findViewById(ResourceUtils.getId(mContext, "r2_forget_password_email", "id"));
        progress = root.findViewById(ResourceUtils.getId(mContext, "r2_forget_password_progress", "id"));

        root.findViewById(ResourceUtils.getId(mContext, "r2_forget_password_send", "id")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address goes in a field because the task is given only the fragment. No flag
                // guards this button, so each tap starts another task.
                registeredEmail = email.getText().toString();
                progress.setVisibility(View.VISIBLE);
                new ForgetPasswordTask(R2ForgetPasswordFrag.this).execute();
            }
        });
        return root;
    }

    void stopProgress() {
        progress.setVisibility(View.GONE);
    }
}
