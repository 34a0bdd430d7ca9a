/*
 * Runs the login form inside R2LoginActivity. The fields start from the saved R2Account, and
 * submit sends one of two requests through R2SDK: a login or, in bind mode, a request to link the
 * typed account to R2LoginActivity.r2Uid. Either way the callback is built from this fragment.
 * isDoingLogin blocks further submits until stopProgress clears it and hides the progress view.
 * The register and password e-mail links push those forms with showFrag, so back returns here.
 */
package com.evrania.sdk.r2login;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evrania.sdk.R2SDK;
import com.evrania.sdk.common.utils.ResourceUtils;
import com.evrania.sdk.entity.R2Account;

/**
 * The login form: account and password, with links to the register and password e-mail forms.
 */
public class R2LoginFrag extends Fragment {
    /**
     * volatile so that a write made on another thread is seen by the click check.
     */
    volatile boolean isDoingLogin;
    R2LoginActivity ownerActivity;
    Context mContext;
    String loginUsername;
    String loginPassword;
    private View progress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ownerActivity = (R2LoginActivity) getActivity();
        mContext = ownerActivity;
        View root = inflater.inflate(ResourceUtils.getId(mContext, "r2_login_frag", "layout"), container, false);
        final EditText account = (EditText) root.findViewById(ResourceUtils.getId(mContext, "r2_login_account", "id"));
        final EditText password = (EditText) root.findViewById(ResourceUtils.getId(mContext, "r2_login_password", "id"));
        progress = root.findViewById(ResourceUtils.getId(mContext, "r2_login_progress", "id"));

        R2Account saved = R2Account.loadAccount(mContext);
        // With no saved account both fields start empty; R2LoginActivity.quitOnSuccess saves the
        // account after a successful login.
        if (saved != null) {
            account.setText(saved.getAccount());
            password.setText(saved.getPassword());
        }

        root.findViewById(ResourceUtils.getId(mContext, "r2_login_submit", "id")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while a request is open; login sets the flag and stopProgress
                // clears it.
                if (isDoingLogin) {
                    return ;
                }
                login(account.getText().toString(), password.getText().toString());
            }
        });
        root.findViewById(ResourceUtils.getId(mContext, "r2_login_to_register", "id")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ownerActivity.showFrag(new R2RegisterFrag());
            }
        });
        root.findViewById(ResourceUtils.getId(mContext, "r2_login_to_forget_password", "id")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ownerActivity.showFrag(new R2ForgetPasswordFrag());
            }
        });
        return root;
    }

    private void login(String username, String password) {
        // The credentials are also kept in fields, since each callback is built from this
        // fragment.
        isDoingLogin = true;
        loginUsername = username;
        loginPassword = password;
        progress.setVisibility(View.VISIBLE);

        R2SDK sdk = R2SDK.getInstance(mContext);
        // Bind mode sends the typed account to be linked to R2LoginActivity.r2Uid instead of
        // logging in.
        if (R2LoginActivity.isBindMode()) {
            sdk.bindR2Account(R2LoginActivity.r2Uid, username, password, new BindAccountCallback(this));
        } else {
            sdk.loginWithAccountPassword(username, password, new LoginCallback(this));
        }
    }

    void stopProgress() {
        progress.setVisibility(View.GONE);
        // Clearing the flag lets the submit handler send again.
        isDoingLogin = false;
    }
}
