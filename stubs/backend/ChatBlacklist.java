// Stand-in for the messaging service's blacklist REST API (/api/blacklist/), served by backend.AppServer
// for running and testing the app on this machine: GET ?blackAccount= tells whether the account is
// blocked, POST {"blackAccount":..} blocks it, DELETE ?blackAccount= unblocks it, for the owner of the
// messaging token in the `token` header. Replies as ResponseBlack: {code:200, data:{black:bool}}.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import static backend.Beans.m;

final class ChatBlacklist implements HttpHandler {

    private final Store store;

    ChatBlacklist(Store store) {
        this.store = store;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String token = ex.getRequestHeaders().getFirst("token");
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (token == null || token.isEmpty()) {
            AppServer.send(ex, 401, AppServer.GSON.toJson(m("code", 401, "message", "token required")));
            return;
        }
        String method = ex.getRequestMethod();
        String query = ex.getRequestURI().getRawQuery();
        String account;
        try {
            account = "POST".equals(method) ? AppServer.jsonFields(body).get("blackAccount")
                    : AppServer.parseForm(query == null ? "" : query).get("blackAccount");
        } catch (AppServer.Fail e) {
            account = null;
        }
        if (account == null || account.isEmpty()) {
            AppServer.send(ex, 200, AppServer.GSON.toJson(m("code", 400, "message", "blackAccount required")));
            return;
        }
        boolean black;
        synchronized (store) {
            Set<String> list = store.blacklists.computeIfAbsent(token, k -> new LinkedHashSet<>());
            switch (method) {
                case "POST" -> list.add(account);
                case "DELETE" -> list.remove(account);
                case "GET" -> { }
                default -> {
                    AppServer.send(ex, 405, AppServer.GSON.toJson(m("code", 405, "message", "method not allowed")));
                    return;
                }
            }
            black = list.contains(account);
        }
        Map<String, Object> reply = m("code", 200, "message", "success", "data", m("black", black));
        AppServer.send(ex, 200, AppServer.GSON.toJson(reply));
    }
}
