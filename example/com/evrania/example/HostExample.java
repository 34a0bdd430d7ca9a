/*
 * Runs GameActivity under Robolectric and pumps its main looper until the activity sets
 * GameActivity.finished, giving up after 30 seconds.
 */
package com.evrania.example;

import android.os.Looper;

import com.evrania.sdk.config.R2RequestURL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;

import stub.AccountServer;

/**
 * Runs the example game under Robolectric against the stand-in account server, started here on a
 * free port unless -Dr2.server names a running one.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() throws Exception {
        AccountServer server = null;
        if (System.getProperty(R2RequestURL.SERVER_PROPERTY) == null) {
            // Port 0 lets the server choose the port; its baseUrl goes into the property before
            // the activity starts, because R2RequestURL.getUrl reads that property on every call.
            server = AccountServer.start(0);
            System.setProperty(R2RequestURL.SERVER_PROPERTY, server.baseUrl());
        }
        Robolectric.buildActivity(GameActivity.class).setup();
        ShadowPausedLooper main = Shadow.extract(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + 30_000;
        // poll waits up to 100 ms for queued work, and idle runs what is due; without this loop,
        // callbacks posted to the main looper would not run.
        while (!GameActivity.finished && System.currentTimeMillis() < deadline) {
            main.poll(100);
            main.idle();
        }
        // Only a server started here is stopped; a server named by the property is left running.
        if (server != null) {
            server.stop();
        }
    }
}
