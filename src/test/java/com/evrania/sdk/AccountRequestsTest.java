/*
 * Runs each R2SDK account call end to end under Robolectric against the server that TestSupport
 * starts. Async calls are checked through a Heard recorder and Sync calls by their return value.
 * Mail addresses and third-party uids get a nanoTime suffix, so tests don't reuse accounts already
 * on the server. Success is asserted as code "0" in ok. For the failure paths, serverAnswering500
 * moves the SDK to a local server that answers 500 and counts posts per path. This shows how often
 * each request is tried and that calls with empty arguments send nothing.
 */
package com.evrania.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evrania.sdk.callbacks.R2Callback;
import com.evrania.sdk.common.utils.R2LoginTokenUtil;
import com.evrania.sdk.config.R2RequestURL;
import com.evrania.sdk.entity.R2Error;
import com.evrania.sdk.entity.response.ResponseBindNewRegisteredAccountData;
import com.evrania.sdk.entity.response.ResponseBindR2AccountData;
import com.evrania.sdk.entity.response.ResponseBindThirdPartyUidData;
import com.evrania.sdk.entity.response.ResponseData;
import com.evrania.sdk.entity.response.ResponseLoginData;
import com.evrania.sdk.entity.response.ResponseQueryIdsRelationshipData;
import com.evrania.sdk.entity.response.ResponseQueryR2UidsByTPUidsData;
import com.evrania.sdk.entity.response.ResponseResetPasswordData;
import com.evrania.sdk.http.HttpRequestBuilder;
import com.sun.net.httpserver.HttpServer;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@RunWith(RobolectricTestRunner.class)
public class AccountRequestsTest {
    private static final String PWD = "secret1";
    private R2SDK sdk;
    private HttpServer failing;
    private final Map<String, Integer> hits = new ConcurrentHashMap<>();

    /** Records what a callback heard. */
    static final class Heard<T> implements R2Callback<T> {
        T data;
        R2Error error;
        /**
         * calls counts all three outcomes, so await ends after whichever comes first; data stays
         * null after onError or onCancel.
         */
        int calls;
        boolean cancelled;

        public void onSuccess(T data) {
            this.data = data;
            calls++;
        }

        public void onCancel() {
            cancelled = true;
            calls++;
        }

        public void onError(R2Error error) {
            this.error = error;
            calls++;
        }

        /**
         * Blocks in TestSupport.waitFor until some callback has fired, then returns the success
         * data, which is null on any other outcome.
         */
        T await() {
            TestSupport.waitFor(() -> calls > 0);
            return data;
        }
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        sdk = R2SDK.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Only serverAnswering500 sets failing, so tests that never call it have no server to
        // stop.
        if (failing != null) {
            failing.stop(0);
        }
    }

    private static String unique(String prefix) {
        // The nanoTime suffix keeps values from clashing with those of earlier tests or runs on
        // the same server.
        return prefix + System.nanoTime();
    }

    private static String mail() {
        return unique("m") + "@test.example";
    }

    private static <T extends ResponseData> T ok(T data) {
        // Asserts the server's success code "0" and returns the data so a check can chain on it.
        assertEquals("0", data.getCode());
        return data;
    }

    /** Points the SDK at a server that answers 500 to everything and counts the posts per path. */
    private void serverAnswering500() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress for the
        // server property.
        failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", ex -> {
            // Counts by path alone, so two posts to /login make hits map "/login" to 2.
            hits.merge(ex.getRequestURI().getPath(), 1, Integer::sum);
            // Length -1 means no body, so the SDK gets a 500 with nothing to parse.
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        failing.start();
        System.setProperty(R2RequestURL.SERVER_PROPERTY, "http://127.0.0.1:" + failing.getAddress().getPort());
    }

    @Test
    public void register() {
        String first = mail();
        Heard<ResponseLoginData> heard = new Heard<>();
        sdk.register(first, PWD, heard);
        ResponseLoginData data = ok(heard.await());
        // The new account's mail address comes back as "email"; the Sync check below reads it as
        // "username".
        assertEquals(first, data.getR2EmailAccount());

        String second = mail();
        ResponseLoginData sync = ok(sdk.registerSync(second, PWD));
        assertEquals(second, sync.getR2UserName());
        // Two registrations give two different uids.
        assertNotEquals(data.getR2Uid(), sync.getR2Uid());
    }

    @Test
    public void loginWithAccountPassword() {
        String account = mail();
        ResponseLoginData registered = sdk.registerSync(account, PWD);
        Heard<ResponseLoginData> heard = new Heard<>();
        sdk.loginWithAccountPassword(account, PWD, heard);
        ResponseLoginData data = ok(heard.await());
        assertEquals(registered.getR2Uid(), data.getR2Uid());
        // The uid is the same, but the login issues a token different from the one register
        // returned.
        assertNotEquals(registered.getToken(), data.getToken());

        assertEquals(registered.getR2Uid(), ok(sdk.loginWithAccountPasswordSync(account, PWD)).getR2Uid());
    }

    @Test
    public void resetPassword() {
        String account = mail();
        sdk.registerSync(account, PWD);
        Heard<ResponseResetPasswordData> heard = new Heard<>();
        sdk.resetPassword(account, heard);
        ok(heard.await());
        // A second reset of the same account also succeeds.
        ok(sdk.resetPasswordSync(account));
    }

    @Test
    public void loginWithThirdPartyUid() {
        String fb = unique("fb");
        Heard<ResponseLoginData> heard = new Heard<>();
        // Type "2" is the one reported back as "fbuid". A second login with the same uid returns
        // the same account, not a new one.
        sdk.loginWithThirdPartyUid(fb, "2", heard);
        ResponseLoginData data = ok(heard.await());
        assertEquals(fb, data.getFBUid());

        assertEquals(data.getR2Uid(), ok(sdk.loginWithThirdPartyUidSync(fb, "2")).getR2Uid());
    }

    @Test
    public void bindThirdPartyUidToTheSavedLoginsAccount() {
        ResponseLoginData login = sdk.registerSync(mail(), PWD);
        // bindThirdPartyUid takes no uid of the account, so the saved login token chooses the
        // account that receives the binds.
        R2LoginTokenUtil.saveOrUpdateLoginToken(RuntimeEnvironment.getApplication(), login.getToken());
        String fb = unique("fb");
        String gp = unique("gp");
        Heard<ResponseBindThirdPartyUidData> heard = new Heard<>();
        // The arguments are type, third-party uid and a third string; types "2" and "3" become the
        // keys of the bound map.
        sdk.bindThirdPartyUid("2", fb, "access", heard);
        ok(heard.await());
        ok(sdk.bindThirdPartyUidSync("3", gp, "access"));

        Map<String, String> bound = sdk.queryThirdPartyUIdByR2UidSync(login.getR2Uid()).getThirdPartyUids();
        assertEquals(Map.of("2", fb, "3", gp), bound);
    }

    @Test
    public void bindR2Account() {
        String fb = unique("fb");
        String uid = sdk.loginWithThirdPartyUidSync(fb, "2").getR2Uid();
        String account = mail();
        sdk.registerSync(account, PWD);
        Heard<ResponseBindR2AccountData> heard = new Heard<>();
        // The account is registered first, then linked to the uid of the third-party login, which
        // later logins report as "bound_account".
        sdk.bindR2Account(uid, account, PWD, heard);
        ok(heard.await());
        assertEquals(account, sdk.loginWithThirdPartyUidSync(fb, "2").getBoundR2Account());

        // A fresh third-party uid and account let the Sync variant bind without touching the first
        // pair.
        String other = sdk.loginWithThirdPartyUidSync(unique("fb"), "2").getR2Uid();
        String otherAccount = mail();
        sdk.registerSync(otherAccount, PWD);
        ok(sdk.bindR2AccountSync(other, otherAccount, PWD));
    }

    @Test
    public void bindNewRegisteredAccount() {
        String fb = unique("fb");
        String uid = sdk.loginWithThirdPartyUidSync(fb, "2").getR2Uid();
        String account = mail();
        Heard<ResponseBindNewRegisteredAccountData> heard = new Heard<>();
        // Unlike bindR2Account, the account is not registered first: this call creates it and
        // links it, as the password login below shows.
        sdk.bindNewRegisteredAccount(account, PWD, uid, heard);
        ok(heard.await());
        assertEquals(account, sdk.loginWithThirdPartyUidSync(fb, "2").getBoundR2Account());
        ok(sdk.loginWithAccountPasswordSync(account, PWD));

        String other = sdk.loginWithThirdPartyUidSync(unique("fb"), "2").getR2Uid();
        ok(sdk.bindNewRegisteredAccountSync(mail(), PWD, other));
    }

    @Test
    public void queryThirdPartyUIdByR2Uid() {
        String fb = unique("fb");
        String uid = sdk.loginWithThirdPartyUidSync(fb, "2").getR2Uid();
        Heard<ResponseQueryIdsRelationshipData> heard = new Heard<>();
        sdk.queryThirdPartyUIdByR2Uid(uid, heard);
        // The reply maps the third-party type, here "2", to the uid that logged in with it.
        assertEquals(Map.of("2", fb), ok(heard.await()).getThirdPartyUids());

        assertEquals(Map.of("2", fb), ok(sdk.queryThirdPartyUIdByR2UidSync(uid)).getThirdPartyUids());
    }

    @Test
    public void queryR2UidByThirdPartyUid() {
        String fb = unique("fb");
        String uid = sdk.loginWithThirdPartyUidSync(fb, "2").getR2Uid();
        Heard<ResponseQueryIdsRelationshipData> heard = new Heard<>();
        sdk.queryR2UidByThirdPartyUid(fb, "2", heard);
        assertEquals(uid, ok(heard.await()).getR2Uid());

        assertEquals(uid, ok(sdk.queryR2UidByThirdPartyUidSync(fb, "2")).getR2Uid());
    }

    @Test
    public void queryR2UidsByThirdPartyUids() {
        String a = unique("fa");
        String b = unique("fb");
        Map<String, String> expected = Map.of(a, sdk.loginWithThirdPartyUidSync(a, "2").getR2Uid(),
                b, sdk.loginWithThirdPartyUidSync(b, "2").getR2Uid());
        // The third uid never logged in, so the reply leaves it out and expected holds just the
        // two with accounts.
        HashSet<String> asked = new HashSet<>(Set.of(a, b, unique("free")));
        Heard<ResponseQueryR2UidsByTPUidsData> heard = new Heard<>();
        sdk.queryR2UidsByThirdPartyUids(asked, "2", heard);
        assertEquals(expected, ok(heard.await()).getR2Uids());

        assertEquals(expected, ok(sdk.queryR2UidsByThirdPartyUidsSync(asked, "2")).getR2Uids());
    }

    @Test
    public void nonZeroCodeEndsInOnErrorWithCodeAndMsg() {
        String account = mail();
        sdk.registerSync(account, PWD);
        Heard<ResponseLoginData> heard = new Heard<>();
        // A wrong password returns a non-zero code, which goes to onError with the reply's code
        // and msg instead of onSuccess.
        sdk.loginWithAccountPassword(account, "wrong1", heard);
        heard.await();
        assertNull(heard.data);
        // The test server answers this case with "400" and "wrong password".
        assertEquals("400", heard.error.getCode());
        assertEquals("wrong password", heard.error.getDesc());
    }

    @Test
    public void noReplyEndsInOnCancelAfterEachRequestsTries() throws Exception {
        serverAnswering500();
        Heard<ResponseLoginData> heard = new Heard<>();
        sdk.loginWithAccountPassword(mail(), PWD, heard);
        heard.await();
        // With only 500 replies the async call ends in onCancel, not onError.
        assertTrue(heard.cancelled);
        // There is one post each to /login and /register: these requests are not retried, and
        // registerSync returns null.
        assertEquals(1, (int) hits.get("/login"));
        assertNull(sdk.registerSync(mail(), PWD));
        assertEquals(1, (int) hits.get("/register"));

        // The device activation sent by init is retried: the test waits until /device/activate has
        // taken three posts.
        sdk.init();
        TestSupport.waitFor(() -> hits.getOrDefault("/device/activate", 0) == 3);
    }

    @Test
    public void getParametersAreUrlEncoded() {
        ArrayList<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("q", "a b&c=d é"));
        // Spaces, '&', '=' and a non-ASCII letter must be percent-encoded, or parsing the URI back
        // would split or change the value.
        HttpGet get = HttpRequestBuilder.buildGet("http://localhost/find", params);
        assertEquals(params, URLEncodedUtils.parse(get.getURI(), StandardCharsets.UTF_8));
    }

    @Test
    public void emptyArgumentsSendNothing() throws Exception {
        // Each call below has a null or empty argument or a null callback; the counting server
        // would record any post that went out.
        serverAnswering500();
        Heard<Object> never = new Heard<>();
        // A raw R2Callback lets one recorder be passed to calls that want different response
        // types.
        R2Callback cb = never;
        HashSet<String> set = new HashSet<>(Set.of("x"));
        // A null callback drops a call even with valid arguments; had it been sent, /login would
        // count 2 at the end.
        sdk.loginWithAccountPassword(mail(), PWD, null);
        assertNull(sdk.loginWithAccountPasswordSync("", PWD));
        assertNull(sdk.loginWithAccountPasswordSync(mail(), null));
        sdk.register(mail(), "", cb);
        assertNull(sdk.registerSync(null, PWD));
        sdk.loginWithThirdPartyUid("", "2", cb);
        assertNull(sdk.loginWithThirdPartyUidSync(null, "2"));
        sdk.bindThirdPartyUid("2", "fb", "", cb);
        assertNull(sdk.bindThirdPartyUidSync("", "fb", "access"));
        sdk.bindNewRegisteredAccount(mail(), PWD, null, cb);
        assertNull(sdk.bindNewRegisteredAccountSync(mail(), "", "1"));
        sdk.queryThirdPartyUIdByR2Uid("", cb);
        assertNull(sdk.queryThirdPartyUIdByR2UidSync(null));
        sdk.queryR2UidByThirdPartyUid("fb", "", cb);
        assertNull(sdk.queryR2UidByThirdPartyUidSync(null, "2"));
        sdk.queryR2UidsByThirdPartyUids(null, "2", cb);
        sdk.queryR2UidsByThirdPartyUids(set, "", cb);
        assertNull(sdk.queryR2UidsByThirdPartyUidsSync(set, null));

        Heard<ResponseLoginData> last = new Heard<>();
        // A last valid login reaches the server, so hits should hold just its one post.
        sdk.loginWithAccountPassword(mail(), PWD, last);
        last.await();
        assertEquals(Map.of("/login", 1), hits);
        // None of the dropped async calls reached the recorder, whether by error, cancel or
        // success.
        assertEquals(0, never.calls);
    }
}
