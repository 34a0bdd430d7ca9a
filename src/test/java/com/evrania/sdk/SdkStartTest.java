/*
 * Covers how R2SDK starts: one instance kept on the application context, a debug switch read from
 * a file on external storage, and `init` activating the device with the server. `setUp` clears
 * both the cached instance and the static debug flag, since each would otherwise carry over
 * between tests.
 */
package com.evrania.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Environment;
import android.provider.Settings;

import com.evrania.sdk.common.utils.R2Logger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

import stub.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class SdkStartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSdk();
        R2SDK.IS_R2_SDK_DEBUG_ON = false;
    }

    @Test
    public void oneInstanceOnTheApplicationContext() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // A null context yields no instance. An activity and the application yield the same
        // instance.
        assertNull(R2SDK.getInstance(null));
        R2SDK sdk = R2SDK.getInstance(game);
        assertNotNull(sdk);
        assertSame(sdk, R2SDK.getInstance(app));
    }

    @Test
    public void debugSwitchIsReadOnceFromMountedStorage() throws Exception {
        // The switch file holds one line, and only an exact upper-case match turns debug on.
        File file = new File(Environment.getExternalStorageDirectory(), "r2sdkdebug.txt");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "R2SDKDEBUGISON\n".getBytes());

        // With storage removed, the file is not read, and a debug message logged while off must
        // never reach the "r2_sdk" tag.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        R2SDK.getInstance(app);
        assertFalse(R2SDK.IS_R2_SDK_DEBUG_ON);
        R2Logger.d("hidden");

        // Each check needs a fresh instance, because the file is read only when the instance is
        // created.
        TestSupport.resetSdk();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Mounted storage with a lower-case line still leaves debug off.
        Files.write(file.toPath(), "r2sdkdebugison\n".getBytes());
        R2SDK.getInstance(app);
        assertFalse(R2SDK.IS_R2_SDK_DEBUG_ON);

        TestSupport.resetSdk();
        Files.write(file.toPath(), "R2SDKDEBUGISON\n".getBytes());
        R2SDK.getInstance(app);
        assertTrue(R2SDK.IS_R2_SDK_DEBUG_ON);
        R2Logger.d("shown");
        assertTrue(ShadowLog.getLogsForTag("r2_sdk").stream().noneMatch(l -> l.msg.equals("hidden")));
        assertTrue(ShadowLog.getLogsForTag("r2_sdk").stream().anyMatch(l -> l.msg.equals("shown")));
    }

    @Test
    public void initActivatesThisDeviceWithItsId() throws Exception {
        AccountServer server = TestSupport.startServer();
        // `init` reports `ANDROID_ID`. The test waits for the server to record that client id as
        // activated.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-42");
        R2SDK.getInstance(app).init();
        TestSupport.waitFor(() -> server.activatedClientIds().contains("device-42"));
    }
}
