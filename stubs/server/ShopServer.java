// Stand-in for the shop's web service, which can't be had: the HTTP side. It takes the app's
// form posts to /XxxWebService.asmx/Action, hands them to one handler per action and answers in
// the ASP.NET wrapper <string xmlns="http://tempuri.org/">{"Code":..,"Msg":..,"Info":..}</string>.
// It also serves the plain pages (ProductDetail.aspx, NewsInfoPage.aspx, /Home/AboutUs, /Home/UserNewsInfo,
// /Home/UserFriendLink) and a placeholder picture for every /images/... path.
// Run: java server.ShopServer [port, default 18010] [seed file]; it listens on 127.0.0.1 and logs each
// request, and each verification code it would have texted, on stdout.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public final class ShopServer {

    /** One web-service action. */
    interface Action { Reply run(Req r); }

    private static final Map<String, Action> ACTIONS = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private static byte[] placeholderPng;

    static void on(String path, Action a) {
        if (ACTIONS.put(path, a) != null) throw new IllegalStateException("twice: " + path);
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18010;
        if (System.getProperty("shop.log") != null) Files.deleteIfExists(Paths.get(System.getProperty("shop.log")));
        Db.load(args.length > 1 ? args[1] : null);
        UserService.register();
        ProductService.register();
        CartService.register();
        AreaService.register();
        StoreService.register();
        placeholderPng = makePlaceholder();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", ShopServer::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        System.out.println("shop server stand-in listening on http://127.0.0.1:" + port
                + " (" + ACTIONS.size() + " actions)");
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String query = ex.getRequestURI().getRawQuery();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
            Map<String, String> fields = new LinkedHashMap<>();
            formFields(query, fields);
            String ctype = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (ctype.contains("json") && body.trim().startsWith("{")) fields.put("data", body.trim());
            else formFields(body, fields);
            Req req = new Req(fields, base);
            log(ex.getRequestMethod() + " " + path + " " + Json.write(req.forLog()));

            Action a = ACTIONS.get(path);
            if (a != null) {
                Reply r;
                try {
                    synchronized (Db.LOCK) { r = a.run(req); }
                } catch (Req.Bad b) {
                    r = Reply.fail(b.code, b.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace(System.out);
                    r = Reply.fail(-1, "服务器处理出错：" + e);
                }
                send(ex, 200, "text/xml; charset=utf-8", r.xml().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/images/")) {
                byte[] img;
                synchronized (Db.LOCK) { img = Db.uploadedPicture(path); }
                send(ex, 200, "image/png", img != null ? img : placeholderPng);
            } else {
                String html;
                synchronized (Db.LOCK) { html = page(path, req); }
                if (html != null) {
                    send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 404, "text/plain; charset=utf-8",
                            ("no such page: " + path).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace(System.out);
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void formFields(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException bad) {
                into.put(k, v);
            }
        }
    }

    /** The plain page at the path, or null when there is none. */
    private static String page(String path, Req req) {
        switch (path.toLowerCase()) {
            case "/productdetail.aspx": return ProductService.detailPage(req);
            case "/newsinfopage.aspx": case "/home/usernewsinfo": return ProductService.newsPage(req);
            case "/home/userfriendlink": return ProductService.friendLinkPage();
            case "/home/aboutus": return ProductService.aboutPage(req);
            default: return null;
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    /** To stdout, or to the file named by -Dshop.log (cleared at start), where a run can read it. */
    static synchronized void log(String line) {
        String file = System.getProperty("shop.log");
        if (file == null) {
            System.out.println(line);
            System.out.flush();
        } else {
            try {
                Files.writeString(Paths.get(file), line + "\n", StandardCharsets.UTF_8, StandardOpenOption.CREATE,
                        StandardOpenOption.APPEND);
            } catch (IOException e) {
                System.out.println("cannot write " + file + ": " + e);
            }
        }
    }

    private static byte[] makePlaceholder() throws IOException {
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xE8, 0x4C, 0x3D));
        g.fillRect(0, 0, 120, 120);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ request and reply

    /**
     * The merged request fields: plain form fields plus the members of the JSON object in the field that the
     * web methods take their parameters in ("data"; UpdateUserHeaderPic's is "userHeaderPic").
     */
    static final class Req {
        static final java.util.Set<String> WRAPPERS = java.util.Set.of("data", "userHeaderPic");
        static final class Bad extends RuntimeException {
            private static final long serialVersionUID = 1L;
            final int code;
            Bad(int code, String msg) { super(msg); this.code = code; }
        }

        final Map<String, Object> p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final String base;

        Req(Map<String, String> fields, String base) {
            this.base = base;
            for (Map.Entry<String, String> f : fields.entrySet()) p.put(f.getKey(), f.getValue());
            for (Map.Entry<String, String> f : fields.entrySet()) {
                Map<String, Object> obj = WRAPPERS.contains(f.getKey()) ? Json.parseObject(f.getValue()) : null;
                if (obj != null) p.putAll(obj);
            }
        }

        Map<String, Object> forLog() {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : p.entrySet()) {
                String v = e.getValue() instanceof String ? (String) e.getValue() : Json.write(e.getValue());
                if (v.trim().startsWith("{") && Json.parseObject(v) != null) continue; // shown as its members
                m.put(e.getKey(), v.length() > 160 ? v.substring(0, 160) + "…(" + v.length() + " chars)" : e.getValue());
            }
            return m;
        }

        boolean has(String k) {
            String v = str(k);
            return !v.isEmpty() && !v.equals("null");
        }

        String str(String k) {
            Object v = p.get(k);
            if (v == null) return "";
            if (v instanceof String) return ((String) v).trim();
            if (v instanceof Double && (Double) v == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
            if (v instanceof Map || v instanceof List) return Json.write(v);
            return String.valueOf(v);
        }

        /** The first of the given names that is present, or "". */
        String any(String... keys) {
            for (String k : keys) if (has(k)) return str(k);
            return "";
        }

        String need(String k) {
            if (!has(k)) throw new Bad(-1, "缺少参数：" + k);
            return str(k);
        }

        int integer(String k, int def) {
            try { return (int) Double.parseDouble(str(k)); } catch (NumberFormatException e) { return def; }
        }

        double num(String k, double def) {
            try { return Double.parseDouble(str(k)); } catch (NumberFormatException e) { return def; }
        }

        boolean bool(String k) {
            String v = str(k);
            return v.equalsIgnoreCase("true") || v.equals("1");
        }

        /** A list of objects, given as a JSON array or as text holding one. */
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> rows(String k) {
            Object v = p.get(k);
            if (v instanceof String) {
                try { v = Json.parse((String) v); } catch (RuntimeException e) { v = null; }
            }
            List<Map<String, Object>> out = new ArrayList<>();
            if (v instanceof List) for (Object o : (List<Object>) v) if (o instanceof Map) out.add((Map<String, Object>) o);
            return out;
        }

        /** A full URL for a stored picture path such as /images/p1.png. */
        String url(String path) {
            if (path == null || path.isEmpty()) return "";
            return path.startsWith("/") ? base + path : path;
        }

        int page() {
            String k = firstKey("currentPage", "PageIndex", "CurrentPage");
            return k.isEmpty() ? 1 : Math.max(1, integer(k, 1));
        }

        int pageSize() {
            String k = firstKey("pageSize", "PageSize");
            int n = k.isEmpty() ? 10 : integer(k, 10);
            return n <= 0 ? 10 : Math.min(n, 100);
        }

        private String firstKey(String... keys) {
            for (String k : keys) if (has(k)) return k;
            return "";
        }
    }

    static final class Reply {
        final int code;
        final String msg;
        final Object info;

        private Reply(int code, String msg, Object info) { this.code = code; this.msg = msg; this.info = info; }

        static Reply ok(String msg, Object info) { return new Reply(0, msg, info == null ? Collections.emptyList() : info); }
        static Reply fail(int code, String msg) { return new Reply(code, msg, Collections.emptyList()); }

        String xml() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("Code", code);
            m.put("Msg", msg);
            m.put("Info", info);
            String json = Json.write(m); // <, > and & inside strings are written as \\u escapes
            return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n<string xmlns=\"http://tempuri.org/\">" + json + "</string>";
        }
    }

    /** Builds an ordered map from key, value pairs. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k + 1 < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    /** Rows of one page (1-based). */
    static <T> List<T> page(List<T> all, Req r) {
        int size = r.pageSize();
        int from = (r.page() - 1) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static List<Object> list(Object... items) { return new ArrayList<>(Arrays.asList(items)); }
}
