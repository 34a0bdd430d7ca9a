/*
 * Runs the SDK's login entry points under Robolectric against a local account server and checks
 * which uid each flow ends on. Each test passes a callback into a login through the `login`
 * helper. When a button is given, the helper clicks the choice dialog. It then pumps the main
 * looper until the callback fires and requires a success with no dialog still showing. Expected
 * uids come from `uidOf`, a synchronous third-party login for an open id and open type. State that
 * carries between calls within a test includes the saved login token, the temp login id store and
 * preference counters.
 */
package com.evrania.sdk;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Looper;

import com.evrania.sdk.callbacks.R2Callback;
import com.evrania.sdk.callbacks.R2ConnectFbCallback;
import com.evrania.sdk.common.utils.PreferenceUtils;
import com.evrania.sdk.common.utils.R2LoginTokenUtil;
import com.evrania.sdk.common.utils.TempLoginIdStore;
import com.evrania.sdk.config.R2Constants;
import com.evrania.sdk.entity.R2Error;
import com.evrania.sdk.entity.response.ResponseBindThirdPartyUidData;
import com.evrania.sdk.entity.response.ResponseLoginData;
import com.evrania.sdk.google.R2GoogleApi;
import com.evrania.sdk.google.games.R2GoogleGamesApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowsTest {
    private Activity activity;
    /**
     * Obtained after `startServer` has dropped the cached instance, so it is built on this test's
     * activity rather than an earlier test's application.
     */
    private R2SDK sdk;

    @Before
    public void setUp() throws Exception {
        // Must run before `getInstance`, because `startServer` clears R2SDK's static instance and
        // points the request URL property at the server.
        TestSupport.startServer();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk = R2SDK.getInstance(activity);
        // Both Google APIs are signed out here, so every Google flow falls back unless a test
        // signs an account in.
        R2GoogleApi.setSignedInAccount(null, null);
        R2GoogleGamesApi.setSignedInAccount(null, null);
    }

    @Test
    public void loginWithTempSavesTheTokenAndKeepsTheAccount() {
        // The first temp login saves a token. With the stored temp id then blanked, the second
        // login can only match the first uid through that token.
        String uid = login(r -> sdk.loginWithTemp(activity, r));
        // The temp login showed a progress dialog, and `login` has already checked that it is no
        // longer showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        TempLoginIdStore.saveTempLoginId(activity, "");
        assertEquals(uid, login(r -> sdk.loginWithTemp(activity, r)));
    }

    @Test
    public void loginWithNewTempUsesTheStoredTempId() {
        String uid = login(r -> sdk.loginWithNewTemp(activity, r));
        // The temp id stored by the first login, logged in under open type "5", must give the same
        // uid. This ties temp ids to type "5".
        String tempId = TempLoginIdStore.getTempLoginId(activity);
        assertEquals(uid, sdk.loginWithThirdPartyUidSync(tempId, "5").getR2Uid());
        assertEquals(uid, login(r -> sdk.loginWithNewTemp(activity, r)));
    }

    @Test
    public void loginWithGoogleUsesTheGoogleUidElseANewTempLogin() {
        // With no Google account signed in, the login falls back to a new temp login, so its uid
        // is the one bound to the stored temp id under type "5".
        String temp = login(r -> sdk.loginWithGoogle(activity, r));
        assertEquals(temp, uidOf(TempLoginIdStore.getTempLoginId(activity), "5"));
        R2GoogleApi.setSignedInAccount("gp-1", "One");
        // Once gp-1 is signed in, the result is the uid bound to gp-1 under open type "3".
        assertEquals(uidOf("gp-1", "3"), login(r -> sdk.loginWithGoogle(activity, r)));
    }

    @Test
    public void loginWithGoogleGamesUsesTheSignedInUid() {
        R2GoogleGamesApi.setSignedInAccount("gg-1", "One");
        assertEquals(uidOf("gg-1", "3"), login(r -> sdk.loginWithGoogleGames(activity, r)));
    }

    @Test
    public void loginWithGoogleGamesNoPlusUsesTheSignedInUid() {
        R2GoogleGamesApi.setSignedInAccount("gg-2", "Two");
        assertEquals(uidOf("gg-2", "3"), login(r -> sdk.loginWithGoogleGamesNoPlus(activity, r)));
    }

    @Test
    public void googleGamesIsSkippedOnceTheCancelsReachTheLimit() {
        // No Games account is signed in, so this call records one cancel and lands on a temp
        // account.
        String uid = login(r -> sdk.loginWithGoogleGamesAndCheckTemp(activity, r));
        assertEquals(1, cancelCount());
        R2GoogleGamesApi.setSignedInAccount("gg-3", "Three");
        // Even with gg-3 signed in, the second call returns the same temp uid and the cancel count
        // stays at one. The test reads this as Google Games being skipped.
        assertEquals(uid, login(r -> sdk.loginWithGoogleGamesAndCheckTemp(activity, r)));
        assertEquals(1, cancelCount());
    }

    @Test
    public void choiceDialogConfirmsWithTheUidOrGoesOnWithTheToken() {
        login(r -> sdk.loginWithTemp(activity, r));
        // Calling `uidOf` first gives gg-4 an account of its own, apart from the temp account that
        // holds the token. The Games login therefore meets two uids, shows the choice dialog, and
        // on confirm ends on gg-4's uid.
        String bound = uidOf("gg-4", "3");
        R2GoogleGamesApi.setSignedInAccount("gg-4", "Four");
        assertEquals(bound, login(r -> sdk.loginWithGoogleGames(activity, r), BUTTON_POSITIVE));
        // the account now holds gg-4, so gg-5 gets 1008; cancel goes on with its token
        R2GoogleGamesApi.setSignedInAccount("gg-5", "Five");
        assertEquals(bound, login(r -> sdk.loginWithGoogleGames(activity, r), BUTTON_NEGATIVE));
        // signed out of Google Games: the next login falls back to the token without a dialog
        assertEquals(bound, login(r -> sdk.loginWithGoogleGames(activity, r)));
    }

    @Test
    public void unknownTokenRemovesTheTokenFilesAndLogsInAsNewTemp() throws Exception {
        // The four token locations are the two configured save paths plus the two save names
        // directly under the files dir. Parent dirs are created so each write succeeds.
        String dir = activity.getFilesDir() + File.separator;
        File[] files = { new File(R2Constants.getTokenSavePath(activity)),
                new File(dir + R2Constants.getTokenSaveName()),
                new File(R2Constants.getNewTokenSavePath(activity)),
                new File(dir + R2Constants.getNewTokenSaveName()) };
        for (File f : files) {
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), "made-up-token".getBytes());
        }
        // A temp login with a token the server does not know must delete all four files.
        String uid = login(r -> sdk.loginWithTemp(activity, r));
        for (File f : files) {
            assertFalse(f.getPath(), f.exists());
        }
        // The login then lands on the account of the freshly stored temp id, under open type "5".
        assertEquals(uid, uidOf(TempLoginIdStore.getTempLoginId(activity), "5"));
    }

    @Test
    public void unknownTokenWithAUidEndsInItsError() {
        // An unknown token is saved alongside a signed-in Games uid. Here the flow is expected to
        // end in error "1001", not fall back, with its progress dialog closed.
        R2LoginTokenUtil.saveOrUpdateLoginToken(activity, "made-up-token");
        R2GoogleGamesApi.setSignedInAccount("gg-7", "Seven");
        AccountRequestsTest.Heard<ResponseLoginData> heard = new AccountRequestsTest.Heard<>();
        sdk.loginWithGoogleGames(activity, heard);
        heard.await();
        assertEquals("1001", heard.error.getCode());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void loginOnAThreadWithoutALooperReportsItsError() throws Exception {
        AccountRequestsTest.Heard<ResponseLoginData> heard = new AccountRequestsTest.Heard<>();
        // The login runs on a plain thread that has no Looper. The error is read right after
        // `join`, so it must have been reported on that thread before it ended.
        Thread thread = new Thread(() -> sdk.loginWithTemp(activity, heard));
        thread.start();
        thread.join();
        assertEquals("-1001", heard.error.getCode());
    }

    @Test
    public void tempLoginHelperKeepsNoTokenWhenNotAsked() {
        AccountRequestsTest.Heard<ResponseLoginData> heard = new AccountRequestsTest.Heard<>();
        // Passing false means the new temp login succeeds with code "0" but leaves the saved login
        // token empty.
        new TempLoginHelper(activity, false, heard).doNewTempLogin();
        assertEquals("0", heard.await().getCode());
        assertEquals("", R2LoginTokenUtil.getLoginToken(activity));
    }

    @Test
    public void aReusedLoginSendsOnlyItsOwnKeys() {
        // The same `R2Login` first builds a third-party request. After it is switched to token
        // data, its next request must carry no leftover "openid" key.
        R2Login login = new R2Login(activity, null);
        login.initThirdPartyUidLoginData("gg-8", "3");
        login.requestData().toString();
        login.initTokenLoginData("some-token", "", "");
        assertFalse(login.requestData().toString().contains("openid"));
    }

    @Test
    public void connectFacebookBindsAFreeUid() {
        // Connecting a Facebook uid that no account holds binds it without a dialog. fb-1 under
        // open type "2" then resolves to the current temp account.
        String uid = login(r -> sdk.loginWithTemp(activity, r));
        assertEquals("bound", connect("fb-1", 0));
        assertEquals(uid, uidOf("fb-1", "2"));
    }

    @Test
    public void connectFacebookForAUidBoundElsewhereSwitchesOnConfirm() {
        login(r -> sdk.loginWithTemp(activity, r));
        // fb-2 gets its own account first, so connecting it to the temp account raises the choice
        // dialog.
        String other = uidOf("fb-2", "2");
        assertEquals("cancel", connect("fb-2", BUTTON_NEGATIVE));
        // Declining reports a cancel and leaves the Facebook token preference false. Confirming
        // switches to fb-2's account and sets the preference.
        assertFalse(PreferenceUtils.getBoolean(activity, "R2_FACEBOOK_TOKEN"));
        assertEquals(other, connect("fb-2", BUTTON_POSITIVE));
        assertTrue(PreferenceUtils.getBoolean(activity, "R2_FACEBOOK_TOKEN"));
        // with the Facebook token, checkFacebookToken skips Google Games
        R2GoogleGamesApi.setSignedInAccount("gg-6", "Six");
        // gg-6 is signed in, yet the login still returns fb-2's uid, and gg-6 resolves to another
        // uid. So the result did not come from Google Games.
        assertEquals(other, login(r -> sdk.loginWithGoogleGames(activity, true, r)));
        assertNotEquals(other, uidOf("gg-6", "3"));
    }

    /**
     * Gives the uid the server returns for this open id and type. Tests use it both to learn where
     * a flow should land and to give an open id its own account in advance.
     */
    private String uidOf(String openId, String openType) {
        return sdk.loginWithThirdPartyUidSync(openId, openType).getR2Uid();
    }

    /**
     * Reads the preference counter that the Google Games login flow records its cancels in.
     */
    private int cancelCount() {
        return PreferenceUtils.getInt(activity, "googlegame_login_cancel_count");
    }

    /**
     * Button 0 means no choice dialog is expected and nothing is clicked.
     */
    private String login(Consumer<R2Callback<ResponseLoginData>> call) {
        return login(call, 0);
    }

    /** Runs a login, clicks the choice dialog's button if one is given, and returns the uid. */
    private String login(Consumer<R2Callback<ResponseLoginData>> call, int button) {
        // A one-element array lets the anonymous callback store its outcome. Cancel and error
        // become strings so the assertion message shows what arrived in place of a success.
        Object[] out = { null };
        call.accept(new R2Callback<ResponseLoginData>() {
            public void onSuccess(ResponseLoginData data) { out[0] = data; }
            public void onCancel() { out[0] = "cancel"; }
            public void onError(R2Error error) { out[0] = "error " + error.getCode(); }
        });
        // The click comes before the wait because `click` pumps the looper itself until the dialog
        // appears.
        click(button);
        TestSupport.waitFor(() -> out[0] != null);
        assertTrue(String.valueOf(out[0]), out[0] instanceof ResponseLoginData);
        // Every login is expected to close its last dialog, the progress dialog included, before
        // the result is used.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return ((ResponseLoginData) out[0]).getR2Uid();
    }

    /**
     * Returns "bound" for a bind, the switched account's uid for a switch, "cancel", or "error "
     * plus the code.
     */
    private String connect(String fbUid, int button) {
        String[] out = { null };
        sdk.connectFacebook(activity, "fb-access-token", fbUid, new R2ConnectFbCallback() {
            public void onBindSuccess(ResponseBindThirdPartyUidData data) { out[0] = "bound"; }
            public void onSwitchSuccess(ResponseLoginData data) { out[0] = data.getR2Uid(); }
            public void onCancel() { out[0] = "cancel"; }
            public void onError(R2Error error) { out[0] = "error " + error.getCode(); }
        });
        click(button);
        TestSupport.waitFor(() -> out[0] != null);
        return out[0];
    }

    /**
     * For a nonzero button, waits until a choice dialog shows and clicks it. It then idles the
     * main looper so the click's handlers run before the caller waits for the outcome.
     */
    private void click(int button) {
        if (button != 0) {
            TestSupport.waitFor(() -> choice() != null);
            choice().getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * `ProgressDialog` is itself an `AlertDialog`, so it is excluded here. Otherwise the progress
     * dialog could be taken for the choice dialog.
     */
    private static AlertDialog choice() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d != null && d.isShowing() && !(d instanceof ProgressDialog) ? d : null;
    }
}
