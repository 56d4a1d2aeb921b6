/*
 * Stand-in for the school's backend: the tokens it hands out in company/v2/getUserToken. Each
 * session has an app token (sent in the body as "token") and a question-bank token (sent in the
 * authorization header), for an anonymous visitor (userId -1) or a logged-in user. Tokens live
 * three hours, as long as the app keeps them before it refreshes. A user who logs in on another
 * device ends the sessions of the first one ("logged in elsewhere").
 */
package server;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public final class Sessions {

    public enum State { VALID, EXPIRED, MALFORMED, KICKED }

    public static final class Session {
        public final String token;
        public final String tikuToken;
        public final long userId;
        public final long companyId;
        public final String device;
        final long issuedAt = System.currentTimeMillis();
        boolean kicked;

        Session(String token, String tikuToken, long userId, long companyId, String device) {
            this.token = token;
            this.tikuToken = tikuToken;
            this.userId = userId;
            this.companyId = companyId;
            this.device = device;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Session> byToken = new HashMap<>();
    private final Map<String, Session> byTikuToken = new HashMap<>();
    private long lifetimeMillis = 3 * 60 * 60 * 1000L;

    /** How long a token stays valid (three hours unless set). */
    public void setLifetimeMillis(long lifetimeMillis) {
        this.lifetimeMillis = lifetimeMillis;
    }

    /** Opens a session; a user's sessions on other devices end with it. */
    public Session open(long userId, long companyId, String device) {
        if (userId > 0) {
            for (Session other : byToken.values()) {
                if (other.userId == userId && !other.device.equals(device)) {
                    other.kicked = true;
                }
            }
        }
        Session session = new Session(newToken(), newToken(), userId, companyId, device == null ? "" : device);
        byToken.put(session.token, session);
        byTikuToken.put(session.tikuToken, session);
        return session;
    }

    /** Ends every session of the user (account cancelled). */
    public void closeUser(long userId) {
        byToken.values().removeIf(session -> session.userId == userId);
        byTikuToken.values().removeIf(session -> session.userId == userId);
    }

    public Session byToken(String token) {
        return byToken.get(token);
    }

    public Session byTikuToken(String tikuToken) {
        return byTikuToken.get(tikuToken);
    }

    /** A token not issued here (another run, or gone) counts as expired; one of another form as malformed. */
    public State check(String token) {
        if (token == null || !token.matches("[0-9a-f]{32}")) {
            return State.MALFORMED;
        }
        Session session = byToken.get(token);
        if (session == null || System.currentTimeMillis() - session.issuedAt >= lifetimeMillis) {
            return State.EXPIRED;
        }
        return session.kicked ? State.KICKED : State.VALID;
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
