// SKELETON: to be written
package stub;

import java.util.Set;

public final class AccountServer {
    public static AccountServer start(int port) throws Exception {
        throw new UnsupportedOperationException();
    }

    public int port() {
        return 0;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public Set<String> activatedClientIds() {
        return null;
    }

    public void stop() {
    }
}
