package com.evrania.sdk;

import static org.junit.Assert.fail;

import android.os.Looper;

import com.evrania.sdk.config.R2RequestURL;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stub.AccountServer;

/**
 * The stand-in account server, started once per test class on a free loopback port, and a wait
 * that runs the main looper until a condition holds.
 */
public final class TestSupport {
    private static AccountServer server;

    public static AccountServer startServer() throws Exception {
        resetSdk();
        if (server == null) {
            server = AccountServer.start(0);
        }
        System.setProperty(R2RequestURL.SERVER_PROPERTY, server.baseUrl());
        return server;
    }

    /**
     * Drops R2SDK's process-wide instance, which would otherwise keep the application of an
     * earlier test (Robolectric gives each test a new one).
     */
    public static void resetSdk() throws Exception {
        Field instance = R2SDK.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Runs the main looper until done holds, failing after ten seconds. */
    public static void waitFor(BooleanSupplier done) {
        ShadowPausedLooper main = Shadow.extract(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            main.poll(100);
            main.idle();
        }
    }
}
