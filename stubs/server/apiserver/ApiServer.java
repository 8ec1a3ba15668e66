// Stand-in for the app's API server (not to be had): the JDK's HttpServer on 127.0.0.1, serving made-up data.
package apiserver;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.btgame.app.App;
import com.android.btgame.common.UserPrefs;
import com.android.btgame.net.ApiClient;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Serves the endpoints of ApiClient (ApiSite), the usage events of CacheUtil (/stat/event), and
 * files made from its data: /file/img (a solid image per name), /file/game and /file/apk (an
 * archive per game), /file/emu (emulator cores), /file/update (the app's update), /file/up
 * (uploads) and /page (contact, H5 games).
 */
public class ApiServer {

    private final HttpServer server;
    private final String url;
    private final ApiSite site;
    private final ExecutorService threads = Executors.newCachedThreadPool();
    private final Object downloadGate = new Object();
    private boolean downloadsHeld;

    private ApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        site = new ApiSite(url);
        server.createContext("/", this::dispatch);
        server.start();
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static ApiServer start() throws IOException {
        return new ApiServer();
    }

    public String url() {
        return url;
    }

    public void stop() {
        holdDownloads(false);
        server.stop(0);
        threads.shutdown();
    }

    /** Points the app at this server its own way: the saved hosts (rooms hosted on ROOM_HOST), applied as at start. */
    public ApiServer pointApp(Context context) {
        UserPrefs.saveHost(context, url);
        UserPrefs.saveDataHost(context, url);
        UserPrefs.saveRoomHost(context, ApiSite.ROOM_HOST);
        App.applySavedHosts(context);
        ApiClient.rebuild();
        return this;
    }

    /** A staff answer in a feedback thread; the thread's owner sees it as new. */
    public void addStaffReply(String feedbackId, String msg) {
        synchronized (site) {
            site.addStaffReply(feedbackId, msg);
        }
    }

    /** Offers clients below versionCode an update of the app, forced or optional. */
    public void setUpdate(int versionCode, boolean force) {
        synchronized (site) {
            site.setUpdate(versionCode, force);
        }
    }

    /** The main screen's floating promo: what a tap does (1 game, 2 web address, 3 subject, 4 page) and on what. */
    public void setRelief(String actionType, String actionValue) {
        synchronized (site) {
            site.setRelief(actionType, actionValue);
        }
    }

    /** A new version of an emulator (by its kind: fba, nds, ...) for the list, its file and its games. */
    public void setEmuVersion(String name, String version) {
        synchronized (site) {
            site.setEmuVersion(name, version);
        }
    }

    /** The last SMS code sent to the phone. */
    public String smsCode(String phone) {
        synchronized (site) {
            return site.codes.get(phone);
        }
    }

    /** The start-up handshakes received with a valid signature, each with its form fields. */
    public List<Map<String, String>> handshakes() {
        synchronized (site) {
            return site.signed;
        }
    }

    /** While held, the answers to game downloads (/file/game, /file/apk) wait, as on a slow network. */
    public void holdDownloads(boolean hold) {
        synchronized (downloadGate) {
            downloadsHeld = hold;
            downloadGate.notifyAll();
        }
    }

    private void awaitDownloads(String path) {
        synchronized (downloadGate) {
            while (downloadsHeld && (path.startsWith("/file/game/") || path.startsWith("/file/apk/"))) {
                try {
                    downloadGate.wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    /** The usage events received, each with its form fields. */
    public List<Map<String, String>> events() {
        synchronized (site) {
            return site.events;
        }
    }

    /** Files, held downloads among them, are served beside the API calls, which keep their order. */
    private void dispatch(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getPath().startsWith("/file/")) {
            handle(exchange);
            return;
        }
        threads.execute(() -> {
            try {
                handle(exchange);
            } catch (IOException e) {
                exchange.close();
            }
        });
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("multipart/")) {
            parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9), params, files);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        byte[] reply;
        String type = "application/json; charset=utf-8";
        try {
            if (path.startsWith("/file/") || path.startsWith("/page/")) {
                type = path.endsWith(".html") ? "text/html; charset=utf-8"
                        : path.endsWith(".png") ? "image/png" : "application/octet-stream";
                awaitDownloads(path);
                reply = file(path);
            } else {
                Object json;
                synchronized (site) {
                    json = site.handle(path, params, files);
                }
                reply = json == null ? null : JSON.toJSONString(json).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            reply = JSON.toJSONString(ApiSite.no("" + e)).getBytes(StandardCharsets.UTF_8);
        }
        if (reply == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, reply.length);
        OutputStream out = exchange.getResponseBody();
        out.write(reply);
        out.close();
    }

    /** A file made from the data, or null when there is none by that name. */
    private byte[] file(String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        String base = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
        if (path.startsWith("/file/img/")) {
            BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            int rgb = 0x404040 | (name.hashCode() & 0xbfbfbf);
            for (int x = 0; x < 96; x++) {
                for (int y = 0; y < 96; y++) {
                    image.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return png.toByteArray();
        }
        synchronized (site) {
            if (path.startsWith("/file/update/")) {
                return zip("AndroidManifest.xml", "update " + base);
            }
            if (path.startsWith("/file/up/")) {
                return site.uploads.get(name);
            }
            if (path.startsWith("/file/emu/")) {
                JSONObject emu = site.emu(base);
                return emu == null ? null : name.endsWith(".apk") ? zip("AndroidManifest.xml", emu.getString("baoming"))
                        : ("core " + emu.getString("name") + " " + emu.getString("banbenhao")).getBytes(StandardCharsets.UTF_8);
            }
            JSONObject game = site.gameBySource(base);
            if (game == null && !path.equals("/page/contact.html")) {
                return null;
            }
            if (path.startsWith("/page/")) {
                String title = game == null ? "联系我们" : game.getString("name");
                return ("<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>")
                        .getBytes(StandardCharsets.UTF_8);
            }
            return zip(path.startsWith("/file/apk/") ? "AndroidManifest.xml" : base + ".bin",
                    game.getString("id") + " " + game.getString("name"));
        }
    }

    private static byte[] zip(String entry, String content) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        zip.putNextEntry(new ZipEntry(entry));
        zip.write(content.getBytes(StandardCharsets.UTF_8));
        zip.close();
        return bytes.toByteArray();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            params.put(URLDecoder.decode(name, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** Form fields go to params; each file goes to files under its file name. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            byte[] content = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            Matcher name = NAME.matcher(head);
            Matcher fileName = FILENAME.matcher(head);
            if (fileName.find()) {
                files.put(fileName.group(1), content);
            } else if (name.find()) {
                params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
        }
    }
}
