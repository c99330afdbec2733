// Stand-in for the shop's web service, which can't be had: the in-memory data, seeded at start
// from seed.json (class path first, then stubs/server/seed.json), with small shared helpers.
package server;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Db {
    static final Object LOCK = new Object();
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final SecureRandom RANDOM = new SecureRandom();

    static Map<String, Object> settings;
    static List<Map<String, Object>> users, provinces, cities, districts, stores, categories, products,
            plates, carts, addresses, couponItems, payTypes, orders, comments, attention, pointLog, cashLog,
            commissionLog, bankCards, withdrawals, rechargeOrders, opinions, news;

    /** Verification codes by phone: code, userName, time, verified. */
    static final Map<String, Map<String, Object>> codes = new HashMap<>();
    /** Pictures uploaded by the app (user avatars) by path. */
    static final Map<String, byte[]> pictures = new HashMap<>();
    private static int serial;

    private Db() {}

    @SuppressWarnings("unchecked")
    static void load(String file) throws IOException {
        String text;
        try (InputStream in = file != null ? Files.newInputStream(Paths.get(file))
                : ShopServer.class.getResourceAsStream("seed.json")) {
            if (in != null) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } else {
                Path p = Paths.get("stubs/server/seed.json");
                if (!Files.exists(p)) p = Paths.get("seed.json");
                text = Files.readString(p, StandardCharsets.UTF_8);
            }
        }
        Map<String, Object> seed = (Map<String, Object>) Json.parse(text);
        settings = (Map<String, Object>) seed.get("settings");
        users = table(seed, "users");
        provinces = table(seed, "provinces");
        cities = table(seed, "cities");
        districts = table(seed, "districts");
        stores = table(seed, "stores");
        categories = table(seed, "categories");
        products = table(seed, "products");
        plates = table(seed, "plates");
        carts = table(seed, "carts");
        addresses = table(seed, "addresses");
        couponItems = table(seed, "couponItems");
        payTypes = table(seed, "payTypes");
        orders = table(seed, "orders");
        comments = table(seed, "comments");
        attention = table(seed, "attention");
        pointLog = table(seed, "pointLog");
        cashLog = table(seed, "cashLog");
        commissionLog = table(seed, "commissionLog");
        bankCards = table(seed, "bankCards");
        withdrawals = table(seed, "withdrawals");
        rechargeOrders = table(seed, "rechargeOrders");
        opinions = table(seed, "opinions");
        news = table(seed, "news");
        // Seed times are relative ("daysAgo", "endInHours") so that "last month" filters and
        // countdowns keep meaning something whenever the stand-in starts.
        LocalDateTime now = LocalDateTime.now();
        for (Object t : seed.values()) {
            if (!(t instanceof List)) continue;
            for (Object o : (List<Object>) t) {
                if (!(o instanceof Map)) continue;
                Map<String, Object> m = (Map<String, Object>) o;
                if (m.containsKey("daysAgo")) {
                    double days = d(m, "daysAgo");
                    m.put("CreateTime", now.minusMinutes((long) (days * 24 * 60)).format(TIME));
                }
            }
        }
        for (Map<String, Object> c : couponItems) {
            c.put("Start", now.minusDays(i(c, "startDaysAgo")).withHour(0).withMinute(0).withSecond(0).format(TIME));
            c.put("End", now.plusDays(i(c, "validDays")).withHour(23).withMinute(59).withSecond(59).format(TIME));
        }
        for (Map<String, Object> p : plates)
            for (Map<String, Object> a : rows(p, "ads"))
                if (a.containsKey("endInHours")) a.put("EventEnd", now.plusMinutes((long) (d(a, "endInHours") * 60)).format(TIME));
        for (Map<String, Object> o : orders) CartService.completeSeedOrder(o);
        System.out.println("seed: " + users.size() + " users, " + products.size() + " products, "
                + orders.size() + " orders, " + carts.size() + " cart rows");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> table(Map<String, Object> seed, String name) {
        List<Map<String, Object>> out = new ArrayList<>();
        Object t = seed.get(name);
        if (t instanceof List) for (Object o : (List<Object>) t) out.add((Map<String, Object>) o);
        return out;
    }

    // ---------------------------------------------------------------- field access

    static String s(Map<String, Object> m, String k) {
        Object v = m == null ? null : m.get(k);
        if (v == null) return "";
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
        return String.valueOf(v);
    }

    static double d(Map<String, Object> m, String k) {
        Object v = m == null ? null : m.get(k);
        if (v instanceof Number) return ((Number) v).doubleValue();
        try { return Double.parseDouble(String.valueOf(v)); } catch (NumberFormatException e) { return 0; }
    }

    static int i(Map<String, Object> m, String k) { return (int) Math.round(d(m, k)); }

    static boolean b(Map<String, Object> m, String k) {
        Object v = m == null ? null : m.get(k);
        return v instanceof Boolean ? (Boolean) v : "true".equalsIgnoreCase(String.valueOf(v));
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> rows(Map<String, Object> m, String k) {
        Object v = m == null ? null : m.get(k);
        if (v instanceof List) return (List<Map<String, Object>>) v;
        List<Map<String, Object>> fresh = new ArrayList<>();
        if (m != null) m.put(k, fresh);
        return fresh;
    }

    @SuppressWarnings("unchecked")
    static List<String> strings(Map<String, Object> m, String k) {
        List<String> out = new ArrayList<>();
        Object v = m == null ? null : m.get(k);
        if (v instanceof List) for (Object o : (List<Object>) v) out.add(o instanceof Double ? s(Map.of("x", o), "x") : String.valueOf(o));
        return out;
    }

    static Map<String, Object> find(List<Map<String, Object>> t, String key, String value) {
        if (value == null || value.isEmpty()) return null;
        for (Map<String, Object> m : t) if (s(m, key).equals(value)) return m;
        return null;
    }

    static List<Map<String, Object>> where(List<Map<String, Object>> t, String key, String value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : t) if (s(m, key).equals(value)) out.add(m);
        return out;
    }

    /** Next numeric id of a table, as text. */
    static String nextId(List<Map<String, Object>> t, String key) {
        long max = 0;
        for (Map<String, Object> m : t) {
            try { max = Math.max(max, Long.parseLong(s(m, key))); } catch (NumberFormatException ignored) {}
        }
        return String.valueOf(max + 1);
    }

    // ---------------------------------------------------------------- users

    /** A user by name (case-insensitive), phone or id. */
    static Map<String, Object> user(String who) {
        if (who == null || who.isEmpty()) return null;
        for (Map<String, Object> u : users) if (s(u, "UserName").equalsIgnoreCase(who)) return u;
        for (Map<String, Object> u : users) if (s(u, "Phone").equals(who)) return u;
        return find(users, "Id", who);
    }

    /** The user named in the request, or a Bad reply (-1) when absent. */
    static Map<String, Object> needUser(ShopServer.Req r, String... keys) {
        String who = r.any(keys);
        if (who.isEmpty()) throw new ShopServer.Req.Bad(-1, "请先登录");
        Map<String, Object> u = user(who);
        if (u == null) throw new ShopServer.Req.Bad(-1, "用户不存在：" + who);
        return u;
    }

    static String name(Map<String, Object> u) { return s(u, "UserName"); }

    static void addPoints(Map<String, Object> u, int points, String reason) {
        u.put("Points", i(u, "Points") + points);
        pointLog.add(ShopServer.map("UserName", name(u), "Point", points, "Reason", reason, "CreateTime", now()));
    }

    static void addCash(Map<String, Object> u, double amount, String reason) {
        u.put("Cash", round(d(u, "Cash") + amount));
        cashLog.add(ShopServer.map("UserName", name(u), "Amount", round(amount), "Reason", reason, "CreateTime", now()));
    }

    // ---------------------------------------------------------------- products

    static Map<String, Object> product(String id) { return find(products, "ProductId", id); }

    /** The SKU of a product by id, else by its spec text, else the first one. */
    static Map<String, Object> sku(Map<String, Object> p, String skuId, String spec) {
        List<Map<String, Object>> skus = rows(p, "Skus");
        for (Map<String, Object> k : skus) if (s(k, "Id").equals(skuId)) return k;
        Map<String, Object> bySpec = spec == null || spec.isEmpty() ? null : skuBySpec(p, spec);
        if (bySpec != null) return bySpec;
        return skus.isEmpty() ? null : skus.get(0);
    }

    /** The value names of a spec text, in group order: "颜色:红,尺码:L" (or "红,L") gives "红,L". */
    static String specValues(String spec) {
        List<String> out = new ArrayList<>();
        for (String part : spec.split("[,，]")) if (!part.trim().isEmpty()) out.add(part.replaceAll("^.*[:：]", "").trim());
        return String.join(",", out);
    }

    /** The SKU whose spec has these value names (the app's speStr, or a full spec text), or null. */
    static Map<String, Object> skuBySpec(Map<String, Object> p, String names) {
        String want = specValues(names);
        for (Map<String, Object> k : rows(p, "Skus")) if (specValues(s(k, "Spec")).equals(want)) return k;
        return null;
    }

    static int stock(Map<String, Object> p) {
        int n = 0;
        for (Map<String, Object> k : rows(p, "Skus")) n += i(k, "Stock");
        return n;
    }

    /** The category and all its ancestors' ids. */
    static List<String> categoryPath(String id) {
        List<String> out = new ArrayList<>();
        Map<String, Object> c = find(categories, "id", id);
        while (c != null && out.size() < 5) {
            out.add(s(c, "id"));
            c = find(categories, "id", s(c, "parentId"));
        }
        return out;
    }

    // ---------------------------------------------------------------- misc

    /** Sorts newest first by CreateTime; of equal times the later added comes first. */
    static void newestFirst(List<Map<String, Object>> t) {
        Collections.reverse(t);
        t.sort(Comparator.comparing((Map<String, Object> m) -> s(m, "CreateTime")).reversed());
    }

    static String now() { return LocalDateTime.now().format(TIME); }

    static LocalDateTime time(Map<String, Object> m) {
        try { return LocalDateTime.parse(s(m, "CreateTime"), TIME); } catch (RuntimeException e) { return LocalDateTime.MIN; }
    }

    static double round(double v) { return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue(); }

    /** Money as text the app parses: "12.5", "0", "39.9". */
    static String money(double v) {
        BigDecimal b = BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return b.scale() < 0 ? b.setScale(0).toPlainString() : b.toPlainString();
    }

    /** A fresh order-style number: yyyyMMddHHmmss plus a serial. */
    static String number(String prefix) {
        serial = (serial + 1) % 100;
        return prefix + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%02d", serial);
    }

    static String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int k = 0; k < n; k++) b.append(RANDOM.nextInt(10));
        return b.toString();
    }

    static byte[] uploadedPicture(String path) { return pictures.get(path.replaceAll("\\?.*$", "")); }
}
