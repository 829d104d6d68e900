// Stand-in for menhera.network (not reachable here): its OAuth 2.0 sign-in and the Cargo query API.
//   GET  /rest.php/oauth2/authorize     no login page: redirects at once to redirect_uri with a new
//                                       code and the caller's state (PKCE S256 challenge kept)
//   POST /rest.php/oauth2/access_token  grant_type=authorization_code (code once, same redirect_uri
//                                       and client_id, code_verifier matching the challenge) or
//                                       grant_type=refresh_token; gives access_token, refresh_token,
//                                       expires_in, else {error, error_description} with status 400
//   GET  /api.php?action=cargoquery&format=json&tables=&fields=&limit=   needs a valid Bearer token;
//                                       rows of the table from the data file, the asked fields only,
//                                       keys with spaces as Cargo gives them
// Data file: "== <table>" starts a table, its next line names the fields (tab-separated, spaces in
// the names), each further line is a row; an empty cell is a field the row lacks.
// Run: java stubs/MenheraWikiStub.java <port> <datafile>   (port 0: any free port)
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MenheraWikiStub {
    static final long EXPIRES_IN = 3600;

    public static void main(String[] args) throws Exception {
        HttpServer server = start(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("menhera stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Starts the server on 127.0.0.1; port 0 takes any free port (read it from getAddress()). */
    public static HttpServer start(int port, Path dataFile) throws IOException {
        Map<String, List<Map<String, String>>> tables = read(dataFile);
        Map<String, String[]> codes = new ConcurrentHashMap<>(); // code -> client_id, redirect_uri, challenge
        Map<String, Long> accessTokens = new ConcurrentHashMap<>(); // token -> expiry (ms)
        Map<String, String> refreshTokens = new ConcurrentHashMap<>(); // token -> client_id
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);

        server.createContext("/rest.php/oauth2/authorize", ex -> {
            Map<String, String> q = form(ex.getRequestURI().getRawQuery());
            String redirect = q.get("redirect_uri");
            if (redirect == null) { send(ex, 400, "{\"error\":\"invalid_request\"}"); return; }
            String to;
            if (!"code".equals(q.get("response_type")) || !"S256".equals(q.get("code_challenge_method"))
                    || q.get("code_challenge") == null || q.get("client_id") == null) {
                to = "error=invalid_request";
            } else {
                String code = random();
                codes.put(code, new String[] {q.get("client_id"), redirect, q.get("code_challenge")});
                to = "code=" + code;
            }
            if (q.get("state") != null) to += "&state=" + URLEncoder.encode(q.get("state"), UTF_8);
            ex.getResponseHeaders().set("Location", redirect + (redirect.contains("?") ? "&" : "?") + to);
            ex.sendResponseHeaders(302, -1);
            ex.close();
        });

        server.createContext("/rest.php/oauth2/access_token", ex -> {
            Map<String, String> f = form(new String(ex.getRequestBody().readAllBytes(), UTF_8));
            String clientId = f.get("client_id");
            if ("authorization_code".equals(f.get("grant_type"))) {
                String[] c = f.get("code") == null ? null : codes.remove(f.get("code"));
                if (c == null || !c[0].equals(clientId) || !c[1].equals(f.get("redirect_uri"))) {
                    send(ex, 400, "{\"error\":\"invalid_grant\",\"error_description\":\"unknown code\"}");
                    return;
                }
                if (!c[2].equals(challenge(f.getOrDefault("code_verifier", "")))) {
                    send(ex, 400, "{\"error\":\"invalid_grant\",\"error_description\":\"code_verifier does not match\"}");
                    return;
                }
            } else if ("refresh_token".equals(f.get("grant_type"))) {
                String owner = f.get("refresh_token") == null ? null : refreshTokens.get(f.get("refresh_token"));
                if (owner == null || !owner.equals(clientId)) {
                    send(ex, 400, "{\"error\":\"invalid_grant\",\"error_description\":\"unknown refresh token\"}");
                    return;
                }
                refreshTokens.remove(f.get("refresh_token"));
            } else {
                send(ex, 400, "{\"error\":\"unsupported_grant_type\"}");
                return;
            }
            String access = random(), refresh = random();
            accessTokens.put(access, System.currentTimeMillis() + EXPIRES_IN * 1000);
            refreshTokens.put(refresh, clientId);
            send(ex, 200, "{\"access_token\":" + quote(access) + ",\"refresh_token\":" + quote(refresh)
                + ",\"token_type\":\"Bearer\",\"expires_in\":" + EXPIRES_IN + "}");
        });

        server.createContext("/api.php", ex -> {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            Long expiry = auth == null || !auth.startsWith("Bearer ") ? null : accessTokens.get(auth.substring(7));
            if (expiry == null || expiry < System.currentTimeMillis()) {
                send(ex, 401, "{\"error\":{\"code\":\"invalid_token\"}}");
                return;
            }
            Map<String, String> q = form(ex.getRequestURI().getRawQuery());
            List<Map<String, String>> rows = tables.get(q.get("tables"));
            if (!"cargoquery".equals(q.get("action")) || rows == null || q.get("fields") == null) {
                send(ex, 400, "{\"error\":{\"code\":\"badparams\"}}");
                return;
            }
            int limit = q.get("limit") == null ? 50 : Integer.parseInt(q.get("limit"));
            StringBuilder out = new StringBuilder("{\"cargoquery\":[");
            for (int i = 0; i < Math.min(limit, rows.size()); i++) {
                StringBuilder title = new StringBuilder();
                for (String field : q.get("fields").split(",")) {
                    String key = field.trim().replace('_', ' ');
                    String value = rows.get(i).get(key);
                    if (value == null) continue;
                    title.append(title.length() == 0 ? "" : ",").append(quote(key)).append(':').append(quote(value));
                }
                out.append(i == 0 ? "" : ",").append("{\"title\":{").append(title).append("}}");
            }
            send(ex, 200, out.append("]}").toString());
        });
        server.start();
        return server;
    }

    static Map<String, List<Map<String, String>>> read(Path dataFile) throws IOException {
        Map<String, List<Map<String, String>>> tables = new HashMap<>();
        List<Map<String, String>> rows = null;
        String[] header = null;
        for (String line : Files.readAllLines(dataFile, UTF_8)) {
            if (line.isBlank()) continue;
            if (line.startsWith("== ")) {
                rows = tables.computeIfAbsent(line.substring(3).trim(), t -> new ArrayList<>());
                header = null;
            } else if (header == null) {
                header = line.split("\t");
            } else {
                String[] cells = line.split("\t", -1);
                Map<String, String> row = new LinkedHashMap<>();
                for (int i = 0; i < header.length && i < cells.length; i++) {
                    if (!cells[i].isEmpty()) row.put(header[i], cells[i]);
                }
                rows.add(row);
            }
        }
        return tables;
    }

    static Map<String, String> form(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) out.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
        return out;
    }

    static String challenge(String verifier) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(UTF_8));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String random() {
        byte[] bytes = new byte[24];
        new SecureRandom().nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') sb.append('\\').append(ch);
            else if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch));
            else sb.append(ch);
        }
        return sb.append('"').toString();
    }

    static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] body = json.getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
