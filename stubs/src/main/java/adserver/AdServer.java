package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the ad server that HTTPPost asks at start. It listens on a local port and answers
 * the POST with the header VservAppAdsEnabled: "Yes" for the app ids it was started with, "No" for
 * any other smAppId. A midlet reaches it through the JVM settings http.proxyHost and
 * http.proxyPort.
 *
 * Usage: AdServer PORT [APP_ID ...]
 */
public class AdServer {

    public static HttpServer start(int port, String[] appIds) throws IOException {
        final List enabled = Arrays.asList(appIds);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/vAppAdsController", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                String appId = exchange.getRequestHeaders().getFirst("smAppId");
                String answer = enabled.contains(appId) ? "Yes" : "No";
                System.out.println("AdServer: smAppId " + appId + " answered " + answer);
                exchange.getResponseHeaders().set("VservAppAdsEnabled", answer);
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
        System.out.println("AdServer: listening on 127.0.0.1:" + args[0]);
    }
}
