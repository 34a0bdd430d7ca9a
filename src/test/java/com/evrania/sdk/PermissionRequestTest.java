/*
 * Checks the SDK's permission request. `requestPermission` starts `R2RequestPermissionActivity`,
 * which asks the system with request code 5555. The test plays the user's answer by calling
 * `onRequestPermissionsResult` itself. Depending on the answer and the rationale flag, the
 * activity shows no dialog, an explanation that can ask once more, or a settings prompt whose
 * round trip with request code 7001 checks the permission again. `end` checks that the game's
 * callback stays silent while the activity is only finishing and hears exactly one outcome once it
 * is destroyed.
 */
package com.evrania.sdk;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;

import com.evrania.sdk.callbacks.R2RequestPermissionCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Activity game = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Each outcome is recorded as "granted " or "denied " followed by the comma-joined
     * permissions, so a whole result compares as one string.
     */
    private final List<String> heard = new ArrayList<>();
    private final R2RequestPermissionCallback cb = new R2RequestPermissionCallback() {
        public void onGranted(String[] p) { heard.add("granted " + String.join(",", p)); }
        public void onDenied(String[] p) { heard.add("denied " + String.join(",", p)); }
    };

    /** Asks for CAMERA as a game does and builds the activity the SDK started; checks its request. */
    private ActivityController<R2RequestPermissionActivity> ask() {
        // The SDK starts its activity rather than asking directly. The test builds that activity
        // from the next intent the application started.
        R2SDK.getInstance(game).requestPermission(game, CAMERA, cb);
        ActivityController<R2RequestPermissionActivity> c = Robolectric.buildActivity(
                R2RequestPermissionActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        PermissionsRequest req = shadowOf(c.get()).getLastRequestedPermission();
        assertEquals(5555, req.requestCode);
        assertEquals(CAMERA, req.requestedPermissions[0]);
        return c;
    }

    /** The user answers the system's permission dialog; returns the dialog the SDK shows, if any. */
    private AlertDialog answer(R2RequestPermissionActivity a, int grant) {
        // After the result is delivered, the looper is idled so any dialog the SDK posts gets
        // shown. Because the latest dialog is returned, an older dialog comes back if no new one
        // appeared.
        a.onRequestPermissionsResult(5555, new String[]{CAMERA}, new int[]{grant});
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity ends; only then the game hears the outcome. */
    private void end(ActivityController<R2RequestPermissionActivity> c, String outcome) {
        // The activity must already be finishing while the game has heard nothing. The single
        // outcome arrives only when it is destroyed.
        assertTrue(c.get().isFinishing());
        assertTrue(heard.isEmpty());
        c.destroy();
        assertEquals(List.of(outcome), heard);
        // Cleared so one test can run a second request and check its outcome alone.
        heard.clear();
    }

    @Test
    public void requestPermissionAsksAndIsGranted() {
        ActivityController<R2RequestPermissionActivity> c = ask();
        // The permission is granted in the application as well as in the answer, and a granted
        // answer shows no dialog.
        shadowOf(app).grantPermissions(CAMERA);
        assertNull(answer(c.get(), PERMISSION_GRANTED));
        end(c, "granted " + CAMERA);
    }

    @Test
    public void requestExternalStoragePermissionHeldIsGrantedAtOnce() {
        // When the permission is already held, the callback fires before the call returns and no
        // activity is started.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        R2SDK.getInstance(game).requestExternalStoragePermission(game, cb);
        assertEquals(List.of("granted " + WRITE_EXTERNAL_STORAGE), heard);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void denialWithRationaleIsExplainedAndAskedOnceMore() {
        // With the rationale flag set, a denial brings the explanation dialog, and its positive
        // button sends a new 5555 request for CAMERA.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        ActivityController<R2RequestPermissionActivity> c = ask();
        AlertDialog explanation = answer(c.get(), PERMISSION_DENIED);
        assertEquals(app.getString(R.string.r2_permission_explanation), shadowOf(explanation).getMessage());
        PermissionsRequest first = shadowOf(c.get()).getLastRequestedPermission();
        click(explanation, DialogInterface.BUTTON_POSITIVE);
        PermissionsRequest second = shadowOf(c.get()).getLastRequestedPermission();
        assertNotSame(first, second);
        assertEquals(5555, second.requestCode);
        assertEquals(CAMERA, second.requestedPermissions[0]);
        // Denied again: no second explanation.
        assertSame(explanation, answer(c.get(), PERMISSION_DENIED));
        end(c, "denied " + CAMERA);

        // "Not now" gives up at once.
        c = ask();
        click(answer(c.get(), PERMISSION_DENIED), DialogInterface.BUTTON_NEGATIVE);
        end(c, "denied " + CAMERA);
    }

    @Test
    public void settingsRoundTripChecksAgain() {
        ActivityController<R2RequestPermissionActivity> c = ask();
        // Without a rationale, a denial brings the settings prompt instead. Its positive button
        // opens the app's details page for result 7001 and reports nothing yet.
        AlertDialog settings = answer(c.get(), PERMISSION_DENIED);
        assertEquals(app.getString(R.string.r2_permission_go_to_settings), shadowOf(settings).getMessage());
        click(settings, DialogInterface.BUTTON_POSITIVE);
        IntentForResult sent = shadowOf(c.get()).getNextStartedActivityForResult();
        assertEquals(7001, sent.requestCode);
        assertEquals("package:" + app.getPackageName(), sent.intent.getDataString());
        assertTrue(heard.isEmpty());
        shadowOf(app).grantPermissions(CAMERA);
        // The settings screen returns `RESULT_CANCELED`, yet the outcome is granted. The result
        // code is not what decides here; the permission is checked again.
        shadowOf(c.get()).receiveResult(sent.intent, Activity.RESULT_CANCELED, null);
        end(c, "granted " + CAMERA);
    }
}
