/*
 * Stand-in for the Kerberos account web service that KerberosUtil calls over HTTPS. It keeps, in
 * memory, the principals it creates with their form-decoded password token, and answers
 *   POST /create-principal  u=<login>&p=<token>  201, or 443 when the principal exists
 *   POST /authenticate      u=<login>&p=<token>  201, 441 for another token, 444 for no principal
 * and 432 when u or p is missing.
 * Run: java KerberosService.java port keystore.p12 keystore-password
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class KerberosService {
    private static final Map<String, String> principals = new ConcurrentHashMap<>();

    public static void main(String[] args) throws Exception {
        char[] password = args[2].toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(args[1])) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/create-principal", exchange -> answer(exchange, true));
        server.createContext("/authenticate", exchange -> answer(exchange, false));
        server.start();
    }

    private static void answer(HttpExchange exchange, boolean create) throws IOException {
        Map<String, String> params = new HashMap<>();
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String user = params.get("u");
        String token = params.get("p");
        int status;
        if (user == null || user.isEmpty() || token == null || token.isEmpty()) {
            status = 432;
        } else if (create) {
            status = principals.putIfAbsent(user, token) == null ? 201 : 443;
        } else if (!principals.containsKey(user)) {
            status = 444;
        } else {
            status = principals.get(user).equals(token) ? 201 : 441;
        }
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }
}
