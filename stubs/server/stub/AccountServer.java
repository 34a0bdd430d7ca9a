// A stand-in for the R2 account service, a sign-in service that can't be had here. It keeps its
// accounts in memory and answers the SDK's wire protocol from them, for the tests (which start it
// in-process) and the example host. Alone, with Gson on the class path:
// java -cp gson.jar stubs/server/stub/AccountServer.java PORT
package stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.*;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class AccountServer {
    private static final Gson GSON = new Gson();
    private static final byte[] KEY = "r2-sdk-wire-key!".getBytes(StandardCharsets.UTF_8);

    /** An account: its uid, mail and password when registered, linked account, third-party uids by type. */
    private static final class Account {
        String uid;
        String mail = "";
        String pwd = "";
        Account linked;
        final Map<String, String> openIds = new LinkedHashMap<>();
    }

    /** A request's JSON object. */
    private static final class Req extends HashMap<String, Object> {
        String s(String key) {
            Object value = get(key);
            return value instanceof String ? (String) value : "";
        }

        /** @return openType + " " + openid, or null when either is missing */
        String openKey() {
            boolean missing = s("openid").isEmpty() || s("openType").isEmpty();
            return missing ? null : s("openType") + " " + s("openid");
        }
    }

    private final HttpServer http;
    private final Map<String, Account> byUid = new HashMap<>();
    private final Map<String, Account> byMail = new HashMap<>();
    private final Map<String, Account> byOldId = new HashMap<>();
    private final Map<String, Account> byToken = new HashMap<>();
    private final Map<String, Account> byOpenKey = new HashMap<>();
    private final Set<String> clientIds = new HashSet<>();
    private int nextUid = 100001;

    private AccountServer(HttpServer http) {
        this.http = http;
    }

    public static AccountServer start(int port) throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        AccountServer server = new AccountServer(http);
        http.createContext("/", server::exchange);
        http.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        System.out.println("Account server listening on " + start(Integer.parseInt(args[0])).baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public synchronized Set<String> activatedClientIds() {
        return new HashSet<>(clientIds);
    }

    public void stop() {
        http.stop(0);
    }

    private void exchange(HttpExchange ex) throws IOException {
        String reply;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            reply = answer(ex.getRequestURI().getPath(), parseForm(body));
        } catch (Exception e) {
            reply = GSON.toJson(result("1000", "bad request"));
        }
        byte[] bytes = reply == null ? new byte[0] : reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(reply == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** @return the reply's JSON, or null for an unknown path */
    private synchronized String answer(String path, Map<String, String> form) throws Exception {
        if (path.equals("/password/mail")) {
            return "{\"state\": " + byMail.containsKey(form.getOrDefault("mail", "")) + "}";
        }
        String data = form.getOrDefault("data", "");
        if (!sha256(data).equals(form.get("flag"))) return GSON.toJson(result("1003", "bad signature"));
        Req req = new Req();
        req.putAll(GSON.fromJson(decrypt(data), Map.class));
        Map<String, Object> res = switch (path) {
            case "/login" -> login(req);
            case "/login/old" -> oldLogin(req);
            case "/register" -> register(req);
            case "/password/reset" -> byMail.containsKey(req.s("mail")) ? result("0", "mail sent")
                    : result("306", "unknown account");
            case "/bind/account" -> bindAccount(req);
            case "/bind/new-account" -> bindNewAccount(req);
            case "/bind/third-party" -> bindThirdParty(byToken.get(req.s("token")), req, "1010");
            case "/query/ids" -> queryIds(req);
            case "/query/uids" -> queryUids(req);
            case "/device/activate" -> {
                if (!req.s("clientid").isEmpty()) clientIds.add(req.s("clientid"));
                yield result("0", "ok");
            }
            default -> null;
        };
        return res == null ? null : GSON.toJson(res);
    }

    private Map<String, Object> login(Req req) {
        Account account;
        switch (req.s("type")) {
            case "tmp":
                return loggedIn(newAccount());
            case "open":
                if (req.openKey() == null) return result("1000", "bad request");
                account = byOpenKey.get(req.openKey());
                if (account == null) bind(account = newAccount(), req);
                return loggedIn(account);
            case "token":
                account = byToken.get(req.s("token"));
                if (account == null) return result("1001", "unknown token");
                Map<String, Object> res = bindThirdParty(account, req, null);
                return res.get("code").equals("0") ? loggedIn(account) : res;
            case "r2":
                account = byMail.get(req.s("mail"));
                if (account == null) return result("306", "unknown account");
                return account.pwd.equals(req.s("pwd")) ? loggedIn(account) : result("400", "wrong password");
            default:
                return result("1000", "bad request");
        }
    }

    private Map<String, Object> oldLogin(Req req) {
        if (req.s("oldid").isEmpty()) return result("1000", "bad request");
        Account account = byOldId.get(req.s("oldid"));
        Account bound = req.openKey() == null ? null : byOpenKey.get(req.openKey());
        if (bound != null && bound != account) return result("1010", "that uid is bound to another account");
        if (account == null) byOldId.put(req.s("oldid"), account = newAccount());
        boolean free = req.openKey() != null && bound == null;
        if (free && !account.openIds.containsKey(req.s("openType"))) bind(account, req);
        return loggedIn(account);
    }

    private Map<String, Object> register(Req req) {
        Map<String, Object> bad = checkNewAccount(req);
        return bad != null ? bad : loggedIn(newMailAccount(req));
    }

    /** Binds req's openid of its openType to account, for a token login (noAccountCode null) or a bind. */
    private Map<String, Object> bindThirdParty(Account account, Req req, String noAccountCode) {
        if (account == null) return result(noAccountCode, "no account behind that token");
        if (req.openKey() == null) {
            return noAccountCode == null ? result("0", "ok") : result("1000", "bad request");
        }
        Account bound = byOpenKey.get(req.openKey());
        if (bound != null && bound != account) return result("1009", "that uid is bound to another account");
        if (bound == null && account.openIds.containsKey(req.s("openType"))) {
            return result("1008", "the account holds another uid of that type");
        }
        bind(account, req);
        return result("0", "ok");
    }

    private Map<String, Object> bindAccount(Req req) {
        if (req.s("mail").isEmpty() || req.s("pwd").isEmpty()) return result("1002", "empty account or password");
        Account mail = byMail.get(req.s("mail"));
        Account uid = byUid.get(req.s("muid"));
        if (mail == null || uid == null) return result("306", "unknown account");
        if (!mail.pwd.equals(req.s("pwd"))) return result("400", "wrong password");
        if (uid.linked == mail || uid == mail) return result("1013", "already linked to each other");
        if (uid.linked != null) return result("1006", "that uid is linked to another account");
        if (mail.linked != null) return result("1007", "that account is linked to another uid");
        link(uid, mail);
        return result("0", "ok");
    }

    private Map<String, Object> bindNewAccount(Req req) {
        if (req.s("mail").isEmpty() || req.s("pwd").isEmpty()) return result("1002", "empty account or password");
        Map<String, Object> bad = checkNewAccount(req);
        if (bad != null) return bad;
        Account uid = byUid.get(req.s("muid"));
        if (uid == null) return result("306", "unknown account");
        if (uid.linked != null) return result("1006", "that uid is linked to another account");
        link(uid, newMailAccount(req));
        return result("0", "ok");
    }

    private Map<String, Object> queryIds(Req req) {
        Account account = !req.s("muid").isEmpty() ? byUid.get(req.s("muid")) : byOpenKey.get(req.openKey());
        if (account == null) return result("306", "unknown account");
        return result("0", "ok", "uid", account.uid, "openids", new LinkedHashMap<>(account.openIds));
    }

    private Map<String, Object> queryUids(Req req) {
        Map<String, Object> uids = new LinkedHashMap<>();
        for (Object openId : req.get("openids") instanceof List ? (List<?>) req.get("openids") : List.of()) {
            Account account = byOpenKey.get(req.s("openType") + " " + openId);
            if (account != null) uids.put(String.valueOf(openId), account.uid);
        }
        return result("0", "ok", "uids", uids);
    }

    /** @return register's error reply, or null when req's account can be made */
    private Map<String, Object> checkNewAccount(Req req) {
        boolean mail = req.s("mail").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
        if (!mail) return result("301", "not an e-mail address");
        if (byMail.containsKey(req.s("mail"))) return result("302", "account taken");
        if (req.s("pwd").length() < 6) return result("303", "password under 6 characters");
        return null;
    }

    private Account newMailAccount(Req req) {
        Account account = newAccount();
        account.mail = req.s("mail");
        account.pwd = req.s("pwd");
        byMail.put(account.mail, account);
        return account;
    }

    private Account newAccount() {
        Account account = new Account();
        account.uid = String.valueOf(nextUid++);
        byUid.put(account.uid, account);
        return account;
    }

    private void bind(Account account, Req req) {
        account.openIds.put(req.s("openType"), req.s("openid"));
        byOpenKey.put(req.openKey(), account);
    }

    private static void link(Account uid, Account mail) {
        uid.linked = mail;
        mail.linked = uid;
    }

    /** @return the login reply for account, with a new token */
    private Map<String, Object> loggedIn(Account account) {
        String token = UUID.randomUUID().toString();
        byToken.put(token, account);
        return result("0", "ok", "uid", account.uid, "token", token,
                "fbuid", account.openIds.getOrDefault("2", ""), "gpuid", account.openIds.getOrDefault("3", ""),
                "username", account.mail, "email", account.mail,
                "bound_account", account.linked == null ? "" : account.linked.mail);
    }

    /** @return a reply of code and msg, and of the given key and value pairs */
    private static Map<String, Object> result(String code, String msg, Object... pairs) {
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("code", code);
        res.put("msg", msg);
        for (int i = 0; i < pairs.length; i += 2) res.put((String) pairs[i], pairs[i + 1]);
        return res;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String decrypt(String data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8);
    }

    private static String sha256(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
