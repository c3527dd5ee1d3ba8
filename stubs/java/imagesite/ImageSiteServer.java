package imagesite;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the image site, the app's own server, which can't be had here: a small HTTP server
 * on 127.0.0.1 that serves the wallpaper lists, a random wallpaper link, votes it keeps and the
 * image files, all from the data in one folder (stubs/site). The app's http:// URLs reach it
 * through the JVM's proxy setting, which {@link #serveApp()} points at it; it answers by path.
 */
public class ImageSiteServer implements HttpHandler {
    /** The site holds images 1 to 80, each full size (32 px) and as a thumbnail (16 px). */
    private static final Pattern IMAGE = Pattern.compile("/(thumbs/)?(\\d+)\\.png");
    private static final int IMAGE_COUNT = 80;
    private static final String[] COLOURS = {"red", "green", "blue", "orange"};
    private static final Pattern FULL_URL = Pattern.compile("\"fullUrl\"\\s*:\\s*\"([^\"]+)\"");
    private static ImageSiteServer appServer;

    private final File dir;
    private final HttpServer server;
    private final Map<Integer, Integer> votes = new HashMap<Integer, Integer>();
    private final Random random = new Random();

    public ImageSiteServer(File dir) throws IOException {
        this.dir = dir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Starts one server for this JVM and points the app's settings at it. */
    public static synchronized ImageSiteServer serveApp() throws IOException {
        if (appServer == null) {
            appServer = new ImageSiteServer(new File("stubs/site"));
        }
        String port = String.valueOf(appServer.port());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("polywallpapers.baseUrl", "http://127.0.0.1:" + port + "/");
        return appServer;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Matcher image = IMAGE.matcher(path);
        if (path.equals("/polywallpapers.json") || path.equals("/community.json")) {
            send(exchange, "application/json", Files.readAllBytes(new File(dir, path).toPath()));
        } else if (path.equals("/random.php") || path.equals("/api/random.php")) {
            send(exchange, "application/json", ("{\"wallpaper_link\": \"" + randomLink() + "\"}").getBytes("UTF-8"));
        } else if (path.equals("/api/get.php") || path.equals("/api/set.php")) {
            int id = Integer.parseInt(exchange.getRequestURI().getQuery().replace("wall_id=", ""));
            send(exchange, "application/json", ("{\"wall_id\": " + id + ", \"votes\": "
                    + vote(id, path.equals("/api/set.php")) + "}").getBytes("UTF-8"));
        } else if (image.matches() && Integer.parseInt(image.group(2)) >= 1
                && Integer.parseInt(image.group(2)) <= IMAGE_COUNT) {
            String colour = COLOURS[Integer.parseInt(image.group(2)) % COLOURS.length];
            String file = (image.group(1) == null ? "" : "thumb-") + colour + ".png";
            send(exchange, "image/png", Files.readAllBytes(new File(dir, file).toPath()));
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        }
    }

    private synchronized int vote(int id, boolean add) {
        int count = votes.containsKey(id) ? votes.get(id) : 0;
        if (add) {
            votes.put(id, ++count);
        }
        return count;
    }

    private String randomLink() throws IOException {
        List<String> links = new ArrayList<String>();
        for (String list : new String[]{"polywallpapers.json", "community.json"}) {
            Matcher link = FULL_URL.matcher(new String(Files.readAllBytes(new File(dir, list).toPath()), "UTF-8"));
            while (link.find()) {
                links.add(link.group(1));
            }
        }
        return links.get(random.nextInt(links.size()));
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        ImageSiteServer site = new ImageSiteServer(new File(args.length > 0 ? args[0] : "stubs/site"));
        System.out.println("Image site on 127.0.0.1:" + site.port() + " (give the app -Dhttp.proxyHost=127.0.0.1 "
                + "-Dhttp.proxyPort=" + site.port() + " -Dpolywallpapers.baseUrl=http://127.0.0.1:" + site.port() + "/)");
    }
}
