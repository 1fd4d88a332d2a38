/*
 * Stand-in for the help-desk ticket web service that TicketServiceClient calls: serves
 *   GET /TicketingSystem/json/{username}/tickets           the user's tickets, without their logs
 *   GET /TicketingSystem/json/{username}/tickets/{number}  the log of one of the user's tickets
 * from a tickets data file, and 404 for a ticket that is not there.
 * Run: java -cp <org.json on the class path> TicketService.java tickets.json port
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;

public class TicketService {
    public static void main(String[] args) throws Exception {
        JSONArray tickets = new JSONArray(new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[1])), 0);
        server.createContext("/TicketingSystem/json/", exchange -> answer(exchange, tickets));
        server.start();
    }

    private static void answer(HttpExchange exchange, JSONArray tickets) throws IOException {
        // path: /TicketingSystem/json/{username}/tickets[/{number}]
        String[] parts = exchange.getRequestURI().getPath().split("/");
        String body = null;
        if (parts.length >= 5 && parts[4].equals("tickets") && parts.length <= 6) {
            JSONArray mine = new JSONArray();
            for (int i = 0; i < tickets.length(); i++) {
                JSONObject ticket = tickets.getJSONObject(i);
                if (!ticket.getString("username").equals(parts[3])) {
                    continue;
                }
                if (parts.length == 5) {
                    JSONObject summary = new JSONObject(ticket.toString());
                    summary.remove("log");
                    mine.put(summary);
                } else if (ticket.getString("ticketnumber").equals(parts[5])) {
                    body = ticket.getJSONArray("log").toString();
                }
            }
            if (parts.length == 5) {
                body = mine.toString();
            }
        }
        byte[] bytes = (body == null ? "{\"error\":\"not found\"}" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
