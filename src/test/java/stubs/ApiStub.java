// Stand-in for the keyword difficulty web API and its sign-in service.
package stubs;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.obdera.sps.keyworddifficulty.webapi.v1.model.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Serves both endpoints on one local server, so the auth and API base URLs can share an address.
 */
public class ApiStub {
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/auth/v1/get-token", exchange -> {
            var credentials = new ObjectMapper().readValue(exchange.getRequestBody(), Map.class);
            // Any empty credential value gives 401; otherwise the hex hash of the credential map
            // serves as the token, so equal credentials get equal tokens.
            reply(exchange, credentials.containsValue("") ? 401 : 200, Integer.toHexString(credentials.hashCode()));
        });
        server.createContext("/keyword-difficulty/v1/get-keyword-difficulty", exchange -> {
            var keywords = new ObjectMapper().readValue(exchange.getRequestBody(), KeywordDifficultyRequest.class).keywords();
            // Any query string counts as signed in, since the token value isn't checked; an empty
            // list then gives 400.
            int status = exchange.getRequestURI().getQuery() == null ? 401 : keywords.isEmpty() ? 400 : 200;
            // The score is 100 divided by the space-separated word count using integer division,
            // so three words give 33; duplicate keywords make toMap throw.
            reply(exchange, status, status != 200 ? "" : new ObjectMapper().writeValueAsString(new KeywordDifficultyResponse(keywords.stream()
                    .collect(Collectors.toMap(keyword -> keyword, keyword -> 100 / keyword.split(" ").length)))));
        });
        server.start();
        return server;
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        // Length 0 selects chunked transfer, so a body of any length can follow.
        exchange.sendResponseHeaders(status, 0);
        exchange.getResponseBody().write(body.getBytes(StandardCharsets.UTF_8));
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }
}
