// Stand-in for the promo server (an ad service, not rebuilt here). It answers ApiUrl.API
// ("api.php") with the house-ad list kept in myads.json beside this file and serves the files
// that list names, such as the placeholder image ad.png. Run: java stubs/promo/PromoServer.java [port]
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class PromoServer {
    public static void main(String[] args) throws Exception {
        Path dir = Path.of(System.getProperty("promo.dir", "stubs/promo"));
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring(1);
            Path file = dir.resolve(name.equals("api.php") ? "myads.json" : name).normalize();
            boolean found = file.startsWith(dir) && Files.isRegularFile(file);
            byte[] body = found ? Files.readAllBytes(file) : new byte[0];
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("promo stand-in on http://127.0.0.1:" + port + "/");
    }
}
