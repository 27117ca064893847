package photovideo.videoeditor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

/**
 * Stand-in for the maker's cross-promotion server (the feed that WelcomeActivity, NewSplash and
 * Exit_Activity read through AdManager's feed URL). Serves, on 127.0.0.1 and the given port (0: a
 * free one), {@code /apps.json} = {"data":[{"app_name","app_link","app_icon","account_link"}, ...]}
 * with the given number of entries, {@code /icon/N.png}, a small solid square of its own colour
 * per entry, and {@code /policy.html}, the privacy-policy page the launcher links to.
 */
public class FeedServer {

    final HttpServer server;
    final int apps;

    FeedServer(int apps, int port) throws IOException {
        this.apps = apps;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/apps.json", exchange -> send(exchange, "application/json", feed().getBytes("UTF-8")));
        server.createContext("/policy.html", exchange -> send(exchange, "text/html", "<html><body><h1>Privacy policy</h1></body></html>".getBytes("UTF-8")));
        server.createContext("/icon/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/icon/".length());
            send(exchange, "image/png", icon(Integer.parseInt(name.replace(".png", ""))));
        });
        server.start();
    }

    /** Starts a feed of {@code apps} entries: Welcome shows entries 0-5, NewSplash 6-13, Exit the rest. */
    public static FeedServer start(int apps, int port) throws IOException {
        return new FeedServer(apps, port);
    }

    public String url() {
        return base() + "/apps.json";
    }

    public void stop() {
        server.stop(0);
    }

    String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    String feed() {
        StringBuilder json = new StringBuilder("{\"data\":[");
        for (int i = 0; i < apps; i++) {
            json.append(i == 0 ? "" : ",")
                    .append("{\"app_name\":\"App ").append(i + 1)
                    .append("\",\"app_link\":\"").append(base()).append("/app/").append(i)
                    .append("\",\"app_icon\":\"").append(base()).append("/icon/").append(i).append(".png")
                    .append("\",\"account_link\":\"").append(base()).append("/more\"}");
        }
        return json.append("]}").toString();
    }

    static byte[] icon(int i) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((i * 0.13f) % 1f, 0.6f, 0.9f);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 48; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
