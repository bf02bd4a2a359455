// Stand-in for the game center's ad server: a tiny HTTP server on 127.0.0.1 (a free port) serving a
// small list of games with placeholder images. Point the client at it with the system property
// gamecenter.server set to url().
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public final class AdServer {
    private static final String[] GAMES = {"com.example.games.puzzle", "com.example.games.racing", "com.example.games.farm"};
    private static final Color[] COLOURS = {new Color(0x3366cc), new Color(0xcc6633), new Color(0x33aa55)};

    private final HttpServer server;

    private AdServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/feature_server/fullScreen/get.php", ex -> {
            List<String> games = offered(form(ex));
            reply(ex, "application/json", (games.isEmpty()
                    ? "{\"retcode\":0,\"message\":\"you have installed all fs games.\"}"
                    : "{\"retcode\":0,\"message\":\"ok\",\"game\":" + game(games.get(0)) + "}").getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/feature_server/featureGames/get.php", ex -> {
            StringBuilder list = new StringBuilder();
            for (String g : offered(form(ex))) {
                list.append(list.length() == 0 ? "" : ",").append(game(g));
            }
            reply(ex, "application/json", ("{\"retcode\":0,\"games\":[" + list + "]}").getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/images/", ex -> {
            String name = ex.getRequestURI().getPath().substring("/images/".length());
            int i = Arrays.asList(GAMES).indexOf(name.replaceAll("(_l)?\\.png$", ""));
            if (i < 0) {
                reply(ex, null, null);
            } else {
                boolean large = name.endsWith("_l.png");
                reply(ex, "image/png", placeholder(large ? 480 : 240, large ? 320 : 160, COLOURS[i]));
            }
        });
        server.start();
    }

    public static AdServer start() throws IOException {
        return new AdServer();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The games not among the client's installed ones. */
    private static List<String> offered(Map<String, String> form) {
        List<String> installed = Arrays.asList(form.getOrDefault("installedGames", "").split(","));
        return Arrays.stream(GAMES).filter(g -> !installed.contains(g)).toList();
    }

    private String game(String pkg) {
        return "{\"package\":\"" + pkg + "\",\"image\":\"" + url() + "/images/" + pkg + ".png\",\"index\":"
                + Arrays.asList(GAMES).indexOf(pkg) + ",\"times\":2}";
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static byte[] placeholder(int width, int height, Color colour) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, colour.getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static void reply(HttpExchange ex, String type, byte[] body) throws IOException {
        if (body == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start().url());
    }
}
