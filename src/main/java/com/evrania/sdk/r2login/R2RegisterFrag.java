/*
 * Runs the register form inside R2LoginActivity. Submit rejects an empty account or password with
 * a toast. Otherwise it sends through R2SDK a register or, in bind mode, a register that also
 * links the account to R2LoginActivity.r2Uid, with a callback built from this fragment.
 * isDoingSubmitting blocks repeat taps until stopProgress. RegisterCheckedListener ties the submit
 * layout to the terms box, and the login link pops back to the form below.
 */
package com.evrania.sdk.r2login;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.evrania.sdk.R2SDK;
import com.evrania.sdk.common.utils.R2Checker;
import com.evrania.sdk.common.utils.ResourceUtils;

/**
 * The register form: account, password and the terms box that must be ticked before submit.
 */
public class R2RegisterFrag extends Fragment {
    volatile boolean isDoingSubmitting;
    R2LoginActivity ownerActivity;
    Context mContext;
    String registerUsername;
    String registerPassword;
    View submitLayout;
    private View progress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ownerActivity = (R2LoginActivity) getActivity();
        mContext = ownerActivity;
        View root = inflater.inflate(ResourceUtils.getId(mContext, "r2_register_frag", "layout"), container, false);
        final EditText account = (EditText) root.findViewById(ResourceUtils.getId(mContext, "r2_register_account", "id"));
        final EditText password = (EditText) root.findViewById(ResourceUtils.getId(mContext, "r2_register_password", "id"));
        CheckBox terms = (CheckBox) root.findViewById(ResourceUtils.getId(mContext, "r2_register_terms", "id"));
        progress = root.findViewById(ResourceUtils.getId(mContext, "r2_register_progress", "id"));
        submitLayout = root.findViewById(ResourceUtils.getId(mContext, "r2_register_submit", "id"));

        submitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while a request is open; submit sets the flag and stopProgress
                // clears it.
                if (isDoingSubmitting) {
                    return ;
                }
                submit(account.getText().toString(), password.getText().toString());
            }
        });
        // setOnClickListener makes the layout clickable; the unticked box makes it gray and not
        // clickable again.
        RegisterCheckedListener checkedListener = new RegisterCheckedListener(this);
        terms.setOnCheckedChangeListener(checkedListener);
        // The listener fires only on later changes, so it is run once by hand to apply the box's
        // starting state.
        checkedListener.onCheckedChanged(terms, terms.isChecked());

        root.findViewById(ResourceUtils.getId(mContext, "r2_register_to_login", "id")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // popBackStack runs after this handler returns and shows the form that showFrag
                // pushed this one over.
                getFragmentManager().popBackStack();
            }
        });
        return root;
    }

    private void submit(String username, String password) {
        // R2SDK drops a call with an empty argument without a callback, so it is never sent.
        if (R2Checker.isStringNullOrEmpty(username) || R2Checker.isStringNullOrEmpty(password)) {
            ownerActivity.showToastMessage(R2LoginStringFactory.getUsernameOrPasswordNull(mContext));
            return ;
        }
        // The flag is set only after the empty check, so a rejected submit leaves the button live.
        isDoingSubmitting = true;
        registerUsername = username;
        registerPassword = password;
        progress.setVisibility(View.VISIBLE);

        R2SDK sdk = R2SDK.getInstance(mContext);
        if (R2LoginActivity.isBindMode()) {
            // The argument order differs from bindR2Account in R2LoginFrag: account and password
            // come first, the uid last.
            sdk.bindNewRegisteredAccount(username, password, R2LoginActivity.r2Uid, new RegisterBindCallback(this));
        } else {
            sdk.register(username, password, new RegisterCallback(this));
        }
    }

    void stopProgress() {
        progress.setVisibility(View.GONE);
        // Undoes both things submit set before sending the request.
        isDoingSubmitting = false;
    }
}
