/*
 * Drives `R2LoginActivity` with typing and real touch events against the account server, and the
 * `game` object records how the screen ended. `launchR2AccountLoginUI` and
 * `bindR2AccountWithLoginUI` start the screen from the application with `FLAG_ACTIVITY_NEW_TASK`.
 * `open` then builds the activity from that intent. Expected uids come from the SDK's synchronous
 * register and login calls, so each flow is compared with what the server holds for the same
 * account.
 */
package com.evrania.sdk.r2login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.evrania.sdk.R;
import com.evrania.sdk.R2SDK;
import com.evrania.sdk.TestSupport;
import com.evrania.sdk.callbacks.R2BindAccountCallback;
import com.evrania.sdk.callbacks.R2Callback;
import com.evrania.sdk.entity.R2Error;
import com.evrania.sdk.entity.response.ResponseLoginData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private R2SDK sdk;
    private R2LoginActivity screen;
    private final Game game = new Game();

    /** The game's side: what the screen ended in. */
    static class Game implements R2Callback<ResponseLoginData>, R2BindAccountCallback {
        ResponseLoginData data;
        String end = "";
        public void onSuccess(ResponseLoginData d) { data = d; end = "success"; }
        public void onSuccess() { end = "success"; }
        public void onCancel() { end = "cancel"; }
        public void onError(R2Error e) { end = "error"; }
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        sdk = R2SDK.getInstance(app);
    }

    /**
     * Addresses are made unique with the clock because `TestSupport` keeps one server across
     * tests, so accounts made earlier would otherwise collide.
     */
    private static String newAccount() {
        return "p" + System.nanoTime() + "@mail.test";
    }

    private void open() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The screen is started from the application context, which needs the new-task flag.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        screen = Robolectric.buildActivity(R2LoginActivity.class, intent).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View view(int id) {
        return screen.findViewById(id);
    }

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    /** A player's tap, which a view that is not clickable ignores. */
    private void tap(int id) {
        // Real down and up events go through the view's touch handling, so a view that is not
        // clickable ignores them, unlike `performClick`.
        View v = view(id);
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    private void logIn(String account, String password) {
        type(R.id.r2_login_account, account);
        type(R.id.r2_login_password, password);
        tap(R.id.r2_login_submit);
    }

    @Test
    public void loginReachesTheGameWithTheAccountsData() {
        String account = newAccount();
        String uid = sdk.registerSync(account, "secret1").getR2Uid();
        sdk.launchR2AccountLoginUI(game);
        open();
        logIn(account, "secret1");
        TestSupport.waitFor(() -> game.data != null);
        assertEquals(uid, game.data.getR2Uid());
        assertTrue(screen.isFinishing());

        // Opening the screen again shows the account that last logged in.
        sdk.launchR2AccountLoginUI(game);
        open();
        assertEquals(account, ((EditText) view(R.id.r2_login_account)).getText().toString());
    }

    @Test
    public void registerReachesTheGame() {
        String account = newAccount();
        sdk.launchR2AccountLoginUI(game);
        open();
        tap(R.id.r2_login_to_register);
        type(R.id.r2_register_account, account);
        type(R.id.r2_register_password, "secret1");
        // The terms box is ticked before submitting, so the registration goes through. The uid the
        // game receives matches a later password login.
        tap(R.id.r2_register_terms);
        tap(R.id.r2_register_submit);
        TestSupport.waitFor(() -> game.data != null);
        assertEquals(sdk.loginWithAccountPasswordSync(account, "secret1").getR2Uid(), game.data.getR2Uid());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void registerWithAnEmptyFieldShowsItsMessageAndStaysUsable() {
        String account = newAccount();
        sdk.launchR2AccountLoginUI(game);
        open();
        tap(R.id.r2_login_to_register);
        type(R.id.r2_register_account, account);
        tap(R.id.r2_register_terms);
        // Submitting with no password shows the empty-field toast and keeps the progress view
        // hidden. Typing the password and submitting again then succeeds, so the screen stays
        // usable.
        tap(R.id.r2_register_submit);
        assertEquals(app.getString(R.string.r2_login_username_or_password_null), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, view(R.id.r2_register_progress).getVisibility());

        type(R.id.r2_register_password, "secret1");
        tap(R.id.r2_register_submit);
        TestSupport.waitFor(() -> game.data != null);
        assertEquals(sdk.loginWithAccountPasswordSync(account, "secret1").getR2Uid(), game.data.getR2Uid());
    }

    @Test
    public void passwordMailShowsItsMessage() {
        String account = newAccount();
        sdk.registerSync(account, "secret1");
        sdk.launchR2AccountLoginUI(game);
        open();
        tap(R.id.r2_login_to_forget_password);
        type(R.id.r2_forget_password_email, account);
        tap(R.id.r2_forget_password_send);
        // The send happens off the looper's direct path, so the test pumps the looper until the
        // confirmation dialog shows.
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(app.getString(R.string.r2_login_email_sent_hint),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void bindModeLoginEndsInBindSuccess() {
        String account = newAccount();
        sdk.registerSync(account, "secret1");
        // A uid from a third-party login under open type "1" is the target. Logging into the
        // account in bind mode ends in the bind callback's success.
        String uid = sdk.loginWithThirdPartyUidSync("gp" + System.nanoTime(), "1").getR2Uid();
        sdk.bindR2AccountWithLoginUI(uid, game);
        open();
        logIn(account, "secret1");
        TestSupport.waitFor(() -> game.end.equals("success"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void wrongPasswordShowsItsMessageAndKeepsTheScreen() {
        String account = newAccount();
        sdk.registerSync(account, "secret1");
        sdk.launchR2AccountLoginUI(game);
        open();
        // A wrong password shows the error toast, hides the progress view, and keeps the screen
        // open, with nothing reported to the game.
        logIn(account, "secret2");
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.r2_login_username_or_password_error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, view(R.id.r2_login_progress).getVisibility());
        assertFalse(screen.isFinishing());
        assertEquals("", game.end);
    }

    @Test
    public void termsBoxGatesSubmit() {
        sdk.launchR2AccountLoginUI(game);
        open();
        tap(R.id.r2_login_to_register);
        // The fragment is read so its submitting flag and button background can be checked
        // directly.
        R2RegisterFrag frag = (R2RegisterFrag) screen.getFragmentManager().findFragmentById(R.id.r2_login_container);
        type(R.id.r2_register_account, "not-an-email");
        type(R.id.r2_register_password, "secret1");
        // With the terms box unticked, the tap starts no submission and the button keeps the gray
        // background.
        tap(R.id.r2_register_submit);
        assertFalse(frag.isDoingSubmitting);
        assertEquals(R.drawable.r2_login_gray_btn_bg, shadowOf(frag.submitLayout.getBackground()).getCreatedFromResId());

        // Ticking the box switches the button to the submit background. Submitting the malformed
        // account then shows the format error toast.
        tap(R.id.r2_register_terms);
        assertEquals(R.drawable.r2_login_submit_bg, shadowOf(frag.submitLayout.getBackground()).getCreatedFromResId());
        tap(R.id.r2_register_submit);
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.r2_login_username_format_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backReturnsToLoginThenCancels() {
        sdk.launchR2AccountLoginUI(game);
        open();
        tap(R.id.r2_login_to_register);
        // The first back press returns from register to login, as the account field shows again,
        // without ending. The second back press cancels and finishes.
        screen.onBackPressed();
        idle();
        assertNotNull(view(R.id.r2_login_account));
        assertEquals("", game.end);
        screen.onBackPressed();
        assertEquals("cancel", game.end);
        assertTrue(screen.isFinishing());

        Game bind = new Game();
        // In bind mode, one back press from the first page cancels and finishes at once.
        sdk.bindR2AccountWithLoginUI("u" + System.nanoTime(), bind);
        open();
        screen.onBackPressed();
        idle();
        assertEquals("cancel", bind.end);
        assertTrue(screen.isFinishing());
    }
}
