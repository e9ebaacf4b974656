package stubs.server;

import java.util.Base64;
import java.util.List;
import java.util.Map;

/**
 * POST /app-lock/{appId}/reset: an app lock reset request. Its body holds the pending reset code sealed with the
 * backend's public key ("code", an RSA-1024 block in base64) and the ids (e-mail addresses) of the app's accounts
 * ("accounts"). The backend would open the seal with its private key and mail each account a reset link carrying the
 * code; this stand-in holds no private key, so it mails the sealed code as it came ("app-lock-reset", key "code").
 * A body without a sealed block or without accounts gives 400.
 */
public class AppLockHandler extends StandInServer.JsonHandler {

    public AppLockHandler(State state) {
        super(state);
    }

    @Override
    protected StandInServer.Reply handle(String method, String path, Map<String, Object> body, Map<String, String> query) {
        String[] p = path.split("/");
        if (!method.equals("POST") || p.length != 4 || !p[3].equals("reset")) return null;
        String sealed = str(body, "code");
        byte[] block;
        try {
            block = Base64.getDecoder().decode(sealed);
        } catch (IllegalArgumentException e) {
            block = new byte[0];
        }
        if (block.length != 128) return StandInServer.Reply.error(400, 400, "no sealed reset code");
        if (!(body.get("accounts") instanceof List) || ((List<?>) body.get("accounts")).isEmpty()) {
            return StandInServer.Reply.error(400, 400, "no account to send the reset to");
        }
        for (Object account : (List<?>) body.get("accounts")) {
            state.send(String.valueOf(account), "app-lock-reset", "code", sealed);
        }
        return StandInServer.Reply.ok(Map.of("app", p[2]));
    }
}
