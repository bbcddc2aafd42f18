// Stand-in for the gallery server: lists and serves FOLDER/<category>/ files on port 80.
package gallery;

import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.stream.*;

public class GalleryServer {
    public static HttpServer start(File folder) throws IOException {
        Path root = folder.toPath();
        HttpServer server = HttpServer.create(new InetSocketAddress(80), 0);
        server.createContext("/", exchange -> {
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1));
            byte[] body = {};
            if (file.endsWith("get_all_gallery.php")) {
                var images = Files.walk(root).map(root::relativize)
                        .filter(p -> p.toString().matches("\\d+/[^/]+")).sorted().toList();
                body = IntStream.range(0, images.size()).mapToObj(i -> String.format(
                        "{\"id\":%d,\"gal_image\":\"%s\",\"gal_path\":\"%s/\",\"cat_id\":%3$s}",
                        i + 1, images.get(i).getFileName(), images.get(i).getParent()))
                        .collect(Collectors.joining(",", "[", "]")).getBytes("UTF-8");
            } else if (Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
            }
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(new File(args[0]));
    }
}
