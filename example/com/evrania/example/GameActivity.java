/*
 * Drives the SDK from a test activity: on create it starts the SDK, registers an account read from
 * system properties, then logs in with the same account and password. The login call is made
 * inside the register callback's continuation, so the two requests run one after the other. The
 * login's continuation sets a static flag that the host test polls to learn the flow is over.
 */
package com.evrania.example;

import android.app.Activity;
import android.os.Bundle;

import com.evrania.sdk.R2SDK;
import com.evrania.sdk.callbacks.R2Callback;
import com.evrania.sdk.entity.R2Error;
import com.evrania.sdk.entity.response.ResponseLoginData;

/**
 * Plays the game's part: starts the SDK, registers the account given on the command line, then
 * logs in with it, printing what each callback receives.
 */
public class GameActivity extends Activity {
    /**
     * Set only by the login callback's continuation; HostExample reads it to stop pumping the main
     * looper.
     */
    static volatile boolean finished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The defaults apply when the account or password system property is absent.
        final String account = System.getProperty("account", "player@example.com");
        final String password = System.getProperty("password", "secret123");
        final R2SDK sdk = R2SDK.getInstance(this);
        sdk.init();
        // Login starts from here whatever register's outcome is, because every Printer callback
        // ends in then().
        sdk.register(account, password, new Printer("register") {
            @Override
            void then() {
                sdk.loginWithAccountPassword(account, password, new Printer("login") {
                    @Override
                    void then() {
                        finished = true;
                    }
                });
            }
        });
    }

    /**
     * Each of the three callbacks prints its outcome and then calls then(), so the chain goes on
     * after a cancel or an error as well as after a success.
     */
    abstract static class Printer implements R2Callback<ResponseLoginData> {
        private final String call;

        Printer(String call) {
            this.call = call;
        }

        abstract void then();

        @Override
        public void onSuccess(ResponseLoginData data) {
            System.out.println(call + " onSuccess: uid=" + data.getR2Uid() + ", email="
                    + data.getR2EmailAccount() + ", token " + (data.getToken().isEmpty() ? "missing" : "received"));
            then();
        }

        @Override
        public void onCancel() {
            System.out.println(call + " onCancel: no reply from the account server");
            then();
        }

        @Override
        public void onError(R2Error error) {
            System.out.println(call + " onError: code=" + error.getCode() + ", msg=" + error.getDesc());
            then();
        }
    }
}
