// Stand-in for the studio's game server, which is not rebuilt here: it answers the sign-in
// (GET /api/get_tp_user_info?app_id=..&platform_id=..&store_type=..) with the ad and module flags it was started with.
// Start: java stubs/studio/StudioServer.java PORT AD_FLAG MODULE_FLAG
package studio;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class StudioServer {

    public static HttpServer start(int port, int adFlag, int moduleFlag) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/get_tp_user_info", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            boolean signIn = "GET".equals(exchange.getRequestMethod()) && query != null
                    && query.matches("(?=.*\\bapp_id=\\d+)(?=.*\\bplatform_id=\\d+)(?=.*\\bstore_type=\\d+).*");
            String body = signIn
                    ? "{\"ad_flag\":" + adFlag + ",\"module_flag\":" + moduleFlag + "}"
                    : "{\"error\":\"app_id, platform_id and store_type are required\"}";
            System.out.println("studio: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + body);
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(signIn ? 200 : 400, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]));
        System.out.println("studio server on 127.0.0.1:" + args[0]);
    }
}
