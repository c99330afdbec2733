// Stand-in for the shop's web service, which can't be had: /ProudctWebService.asmx and
// /ProudctCategroyWebService.asmx — categories, product and point-product lists, ad plates,
// product details and SKUs, QR-code lookup and comments — plus the plain pages ProductDetail.aspx,
// NewsInfoPage.aspx (also /Home/UserNewsInfo), /Home/UserFriendLink and /Home/AboutUs.
package server;

import static server.Db.b;
import static server.Db.d;
import static server.Db.i;
import static server.Db.money;
import static server.Db.rows;
import static server.Db.s;
import static server.ShopServer.map;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import server.ShopServer.Reply;
import server.ShopServer.Req;
import server.ShopServer.Req.Bad;

final class ProductService {
    private ProductService() {}

    static void register() {
        ShopServer.on("/ProudctCategroyWebService.asmx/GetProudctCategroyList", ProductService::categories);
        String p = "/ProudctWebService.asmx/";
        ShopServer.on(p + "GetProductList", r -> productList(r, false));
        ShopServer.on(p + "GetPointProductList", r -> productList(r, true));
        ShopServer.on(p + "GetProductById", r -> productInfo(r, false));
        ShopServer.on(p + "GetPointProductById", r -> productInfo(r, true));
        ShopServer.on(p + "GetProductByproidandSpec", r -> skuInfo(r, false));
        ShopServer.on(p + "GetPointProductByproidandSpec", r -> skuInfo(r, true));
        ShopServer.on(p + "GetAdContentList", ProductService::home);
        ShopServer.on(p + "GetAdContentByplateinfo", ProductService::plateByKey);
        ShopServer.on(p + "GetAdContentByPlateInfoIdList", ProductService::plateById);
        ShopServer.on(p + "GetPointMallAdContentList", ProductService::pointMall);
        ShopServer.on(p + "GetProductIdByPnCode", ProductService::scan);
        ShopServer.on(p + "AddProductComment", ProductService::addComment);
        ShopServer.on(p + "GetProCommentByProId", ProductService::commentStats);
        ShopServer.on(p + "GetProductCommentList", ProductService::commentList);
        ShopServer.on(p + "GetProductCommentByusername", ProductService::userComments);
        ShopServer.on("/UserWebService.asmx/GetUserNoCommentList", ProductService::awaitingComment);
    }

    static String pic(Map<String, Object> p) {
        List<String> pics = Db.strings(p, "Pics");
        return pics.isEmpty() ? "/images/product/" + s(p, "ProductId") + ".png" : pics.get(0);
    }

    // ------------------------------------------------------------------ categories

    private static Map<String, Object> category(Map<String, Object> c, Req r) {
        return map("id", s(c, "id"), "name", s(c, "name"), "CategotyMobilePic", r.url(s(c, "CategotyMobilePic")));
    }

    private static Reply categories(Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> top : Db.where(Db.categories, "parentId", "0")) {
            List<Object> groups = new ArrayList<>(), leaves = new ArrayList<>();
            for (Map<String, Object> g : Db.where(Db.categories, "parentId", s(top, "id"))) {
                List<Object> third = new ArrayList<>();
                for (Map<String, Object> c : Db.where(Db.categories, "parentId", s(g, "id"))) {
                    third.add(category(c, r));
                    leaves.add(category(c, r));
                }
                groups.add(map("GroupId", s(g, "id"), "GroupName", s(g, "name"), "ProductCategoryList", third));
            }
            Map<String, Object> row = category(top, r);
            row.put("GroupCategoryList", groups);
            row.put("SubCategoryList", leaves);
            out.add(row);
        }
        return Reply.ok("ok", out);
    }

    // ------------------------------------------------------------------ product lists

    private static int likes(Map<String, Object> p) {
        return Db.where(Db.attention, "ProductId", s(p, "ProductId")).size();
    }

    private static Reply productList(Req r, boolean point) {
        String[] words = r.str("KeyWords").toLowerCase().split("\\s+");
        List<String> cats = new ArrayList<>();
        for (String c : r.str("StrCategoryIds").split(",")) if (!c.trim().isEmpty()) cats.add(c.trim());
        String city = r.str("citycode");
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Map<String, Object> p : Db.products) {
            if (point ? !b(p, "IsPoint") : b(p, "PointOnly")) continue;
            List<String> path = Db.categoryPath(s(p, "CategoryId"));
            StringBuilder text = new StringBuilder(s(p, "SalesName"));
            for (String c : path) text.append(' ').append(s(Db.find(Db.categories, "id", c), "name"));
            boolean ok = true;
            for (String w : words) ok &= w.isEmpty() || text.toString().toLowerCase().contains(w);
            if (!cats.isEmpty()) ok &= cats.stream().anyMatch(path::contains);
            List<String> cities = Db.strings(p, "Cities");
            if (!city.isEmpty() && !cities.isEmpty()) ok &= cities.contains(city);
            if (ok) hits.add(p);
        }
        Comparator<Map<String, Object>> order = switch (r.integer("OrderType", 0)) {
            case 1 -> Comparator.comparingInt(ProductService::likes);
            case 2 -> Comparator.comparing((Map<String, Object> p) -> s(p, "CreateTime"));
            default -> Comparator.comparingInt((Map<String, Object> p) -> i(p, "Sales"));
        };
        hits.sort(r.bool("Sequence") ? order.reversed() : order); // the app: Sequence true = descending
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : ShopServer.page(hits, r))
            out.add(map("ProductId", s(p, "ProductId"), "ProductPic", r.url(pic(p)), "SalesName", s(p, "SalesName"),
                    "Price", money(d(p, "Price")), "ShowPrice", money(d(p, "Price")), "MarketingPrice", money(d(p, "MarketingPrice")),
                    "PointUserPrice", i(p, "PointUserPrice"), "PointCash", money(d(p, "PointCash")), "Sales", i(p, "Sales"),
                    "Stock", Db.stock(p)));
        return Reply.ok("ok", out);
    }

    // ------------------------------------------------------------------ product details

    /** The product asked for, when it is sold in that mall (normal or point) and city. */
    private static Map<String, Object> saleProduct(Req r, boolean point) {
        Map<String, Object> p = Db.product(r.need("ProductId"));
        if (p == null) throw new Bad(-1, "商品不存在");
        if (point ? !b(p, "IsPoint") : b(p, "PointOnly")) throw new Bad(-1, point ? "该商品不是积分商品" : "该商品仅限积分兑换");
        List<String> cities = Db.strings(p, "Cities");
        if (r.has("citycode") && !cities.isEmpty() && !cities.contains(r.str("citycode"))) throw new Bad(-1, "该商品在当前城市暂未销售");
        return p;
    }

    /** Name, prices, pictures and spec groups; the default SKU (the first in stock) gives stock and checked values. */
    private static Reply productInfo(Req r, boolean point) {
        Map<String, Object> p = saleProduct(r, point);
        Map<String, Object> k = null;
        for (Map<String, Object> x : rows(p, "Skus")) if (k == null && i(x, "Stock") > 0) k = x;
        if (k == null) k = Db.sku(p, "", null);
        String[] chosen = Db.specValues(s(k, "Spec")).split(",");
        List<Object> imgs = new ArrayList<>(), specs = new ArrayList<>();
        for (String pic : Db.strings(p, "Pics")) imgs.add(map("Path", r.url(pic)));
        if (imgs.isEmpty()) imgs.add(map("Path", r.url(pic(p))));
        for (Map<String, Object> g : rows(p, "Specs")) {
            String want = specs.size() < chosen.length ? chosen[specs.size()] : "";
            List<Object> values = new ArrayList<>();
            for (String v : Db.strings(g, "Values")) values.add(map("Name", v, "IsChecked", v.equals(want)));
            specs.add(map("Name", s(g, "Name"), "svLst", values));
        }
        Map<String, Object> info = map("ProductId", s(p, "ProductId"), "SalesName", s(p, "SalesName"));
        if (point) {
            info.put("PointUserPrice", i(p, "PointUserPrice"));
            info.put("PointCash", money(d(p, "PointCash")));
        } else {
            Map<String, Object> u = Db.user(r.str("userName"));
            info.put("ShowPrice", money(k != null ? d(k, "Price") : d(p, "Price")));
            info.put("MarketingPrice", money(d(p, "MarketingPrice")));
            info.put("CommentCount", Db.where(Db.comments, "ProductId", s(p, "ProductId")).size());
            info.put("IsAttention", u != null && UserService.liked(u, s(p, "ProductId")));
        }
        info.put("Stock", i(k, "Stock"));
        info.put("DefaultProductSKUId", s(k, "Id"));
        info.put("ImgList", imgs);
        info.put("SpecList", specs);
        return Reply.ok("ok", ShopServer.list(info));
    }

    /** The SKU of the chosen spec values (speStr: value names joined by "," in group order). */
    private static Reply skuInfo(Req r, boolean point) {
        Map<String, Object> p = saleProduct(r, point);
        Map<String, Object> k = Db.skuBySpec(p, r.str("speStr"));
        if (k == null) throw new Bad(-1, "没有该规格的商品：" + r.str("speStr"));
        Map<String, Object> info = map("ProductSKU_Id", s(k, "Id"));
        if (!point) info.put("ShowPrice", money(d(k, "Price")));
        info.put("Stock", i(k, "Stock"));
        return Reply.ok("ok", ShopServer.list(info));
    }

    // ------------------------------------------------------------------ ad plates

    private static Map<String, Object> plate(String key) {
        return Db.find(Db.plates, "PlateKey", key);
    }

    /** One ad of a plate; product ads take their picture, title and prices from the product. */
    private static Map<String, Object> adRow(Map<String, Object> plate, Map<String, Object> ad, Req r) {
        Map<String, Object> p = Db.product(s(ad, "ProductId"));
        String title = !s(ad, "Title").isEmpty() ? s(ad, "Title") : s(p, "SalesName");
        Map<String, Object> row = map("PlateInfoId", s(plate, "PlateInfoId"), "Title", title,
                "Title2", !s(ad, "Title2").isEmpty() ? s(ad, "Title2") : s(plate, "Title2"),
                "Path", r.url(!s(ad, "Path").isEmpty() ? s(ad, "Path") : p != null ? pic(p) : ""),
                "LinkUrl", !s(ad, "LinkUrl").isEmpty() ? s(ad, "LinkUrl") : p != null ? "pid=" + s(p, "ProductId") : "#");
        if (p != null) {
            row.put("ProductId", s(p, "ProductId"));
            row.put("ShowPrice", money(d(p, "Price")));
            row.put("Price", money(d(p, "Price")));
            row.put("MarketingPrice", money(d(p, "MarketingPrice")));
            row.put("PointUserPrice", i(p, "PointUserPrice"));
            row.put("Remark", s(p, "Detail"));
        }
        if (ad.containsKey("EventEnd")) {
            long left = Duration.between(LocalDateTime.now(), LocalDateTime.parse(s(ad, "EventEnd"), Db.TIME)).getSeconds();
            row.put("EventLimitTime", Math.max(0, left));
        }
        return row;
    }

    /** The live ads of a plate; with products = true/false only product/picture ads. */
    private static List<Object> ads(Map<String, Object> plate, Req r, Boolean products) {
        List<Object> out = new ArrayList<>();
        if (plate == null) return out;
        for (Map<String, Object> ad : rows(plate, "ads")) {
            boolean isProduct = Db.product(s(ad, "ProductId")) != null;
            if (products != null && products != isProduct) continue;
            if (!s(ad, "ProductId").isEmpty() && !isProduct) continue;
            if (ad.containsKey("EventEnd") && s(ad, "EventEnd").compareTo(Db.now()) < 0) continue;
            out.add(adRow(plate, ad, r));
        }
        return out;
    }

    private static Map<String, Object> plateHead(Map<String, Object> plate, Req r) {
        return map("PlateInfoId", s(plate, "PlateInfoId"), "PlateKey", s(plate, "PlateKey"), "Title", s(plate, "Title"),
                "Title2", s(plate, "Title2"), "Path", r.url(s(plate, "Path")), "LinkUrl", s(plate, "LinkUrl"), "Remark", s(plate, "Remark"));
    }

    private static Reply home(Req r) {
        List<Object> departments = new ArrayList<>(), hotSale = new ArrayList<>();
        for (String key : new String[] {"SALEDEPT"}) {
            Map<String, Object> head = plateHead(plate(key), r);
            head.put("AdContentList", ads(plate(key), r, true));
            departments.add(head);
        }
        for (String key : new String[] {"SALEDEPT", "SALEPALCE"}) hotSale.add(plateHead(plate(key), r));
        Map<String, Object> info = map(
                "GetMobileHomeMainActiveList", ads(plate("BANNER"), r, null),
                "HomeTopShopProduct", ads(plate("HOMETOP"), r, null),
                "TheSaleDepartmentList", departments,
                "GethotrecommendMainActiveList", ads(plate("HOTRECOMMEND"), r, true),
                "GetPromotionList", ads(plate("SALEPALCE"), r, true),
                "GethotsaleMainActiveList", hotSale,
                "GetMobileHomeMainImgGoupProList", ads(plate("HOTRECOMMEND"), r, true),
                "GetMobileHomeMainImgProList", ads(plate("HOMETOP"), r, null));
        return Reply.ok("ok", ShopServer.list(info));
    }

    private static Reply plateByKey(Req r) {
        Map<String, Object> plate = plate(r.need("plateKey"));
        if (plate == null) throw new Bad(-1, "没有该版块：" + r.str("plateKey"));
        Map<String, Object> head = plateHead(plate, r);
        head.put("AdContentList", ads(plate, r, true));
        return Reply.ok("ok", ShopServer.list(head));
    }

    private static Reply plateById(Req r) {
        Map<String, Object> plate = Db.find(Db.plates, "PlateInfoId", r.need("PlateInfoId"));
        if (plate == null) throw new Bad(-1, "没有该版块：" + r.str("PlateInfoId"));
        Map<String, Object> head = plateHead(plate, r);
        head.put("adcontentVo", ads(plate, r, true));
        head.put("BannerVo", ads(plate, r, false));
        return Reply.ok("ok", ShopServer.list(head));
    }

    private static Reply pointMall(Req r) {
        List<Object> cats = new ArrayList<>();
        for (Map<String, Object> c : Db.categories) {
            boolean has = false;
            for (Map<String, Object> p : Db.products) has |= b(p, "IsPoint") && s(p, "CategoryId").equals(s(c, "id"));
            if (has) cats.add(category(c, r));
        }
        return Reply.ok("ok", ShopServer.list(map("GetMobileHomeMainActiveList", ads(plate("POINTBANNER"), r, null),
                "procategroylist", cats, "GethotrecommendMainActiveList", ads(plate("POINTRECOMMEND"), r, true))));
    }

    // ------------------------------------------------------------------ scan

    private static Reply scan(Req r) {
        String code = r.need("pnCode");
        if ("2".equals(r.str("type"))) {
            Map<String, Object> o = Db.find(Db.orders, "VerificationCode", code);
            if (o == null) throw new Bad(-1, "无效的兑换码：" + code);
            StringBuilder names = new StringBuilder();
            for (Map<String, Object> l : rows(o, "Items")) names.append(names.length() > 0 ? "、" : "").append(s(l, "Name")).append("×").append(i(l, "Amount"));
            int st = i(o, "Status");
            if (st == 4) return Reply.ok("该兑换码已于" + s(o, "ExchangeTime") + "在" + s(o, "ExchangeStore") + "兑换：" + names, null);
            if (st != 2) throw new Bad(-1, "该兑换码对应的订单" + CartService.STATUS[st] + "，不能兑换");
            return Reply.ok("兑换码有效，订单" + s(o, "OrderNum") + "可到门店兑换：" + names, null);
        }
        Map<String, Object> p = Db.find(Db.products, "PnCode", r.str("twoCodeContent"));
        if (p == null) p = Db.find(Db.products, "PnCode", code);
        if (p == null) throw new Bad(-1, "没有找到该商品");
        List<String> cities = Db.strings(p, "Cities");
        if (r.has("cityCode") && !cities.isEmpty() && !cities.contains(r.str("cityCode"))) throw new Bad(-1, "该商品在当前城市暂未销售");
        return Reply.ok("ok", "[" + s(p, "ProductId") + "]");
    }

    // ------------------------------------------------------------------ comments

    private static Reply addComment(Req r) {
        Map<String, Object> u = Db.needUser(r, "Account_User", "userName");
        Map<String, Object> p = Db.product(r.need("proId"));
        if (p == null) throw new Bad(-1, "商品不存在");
        int grade = r.integer("Grade", 0);
        if (grade < 1 || grade > 5) throw new Bad(-1, "请为商品打分（1-5星）");
        String text = r.need("commentInfo");
        if (text.length() > 500) throw new Bad(-1, "评价内容不能超过500字");
        Map<String, Object> order = null;
        for (Map<String, Object> o : Db.orders) {
            if (!s(o, "UserName").equalsIgnoreCase(Db.name(u)) || i(o, "Status") != 4) continue;
            if (r.has("OrderNum") && !s(o, "OrderNum").equals(r.str("OrderNum"))) continue;
            for (Map<String, Object> l : rows(o, "Items"))
                if (s(l, "ProductId").equals(s(p, "ProductId")) && !CartService.commented(o, l) && order == null) order = o;
        }
        if (order == null) throw new Bad(-1, r.has("OrderNum") ? "该订单中没有待评价的此商品" : "只能评价已收货且未评价的商品");
        Db.comments.add(map("Id", Db.nextId(Db.comments, "Id"), "ProductId", s(p, "ProductId"), "UserName", Db.name(u),
                "Grade", grade, "CommentInfo", text, "OrderNum", s(order, "OrderNum"), "CreateTime", Db.now()));
        int points = i(Db.settings, "commentPoints");
        if (points > 0) Db.addPoints(u, points, "评价商品" + s(p, "SalesName") + "，获得" + points + "积分");
        return Reply.ok(points > 0 ? "评价成功，获得" + points + "积分" : "评价成功", null);
    }

    private static int gradeClass(Map<String, Object> c) {
        int g = i(c, "Grade");
        return g >= 4 ? 3 : g == 3 ? 2 : 1;
    }

    private static Reply commentStats(Req r) {
        Map<String, Object> p = Db.product(r.need("proId"));
        if (p == null) throw new Bad(-1, "商品不存在");
        List<Map<String, Object>> all = Db.where(Db.comments, "ProductId", s(p, "ProductId"));
        int[] n = new int[4];
        for (Map<String, Object> c : all) n[gradeClass(c)]++;
        double t = Math.max(1, all.size());
        return Reply.ok("ok", ShopServer.list(map("ProductGood", Db.round(n[3] / t), "ProductZP", Db.round(n[2] / t),
                "ProductCP", Db.round(n[1] / t), "CommentCount", all.size(), "GoodCount", n[3], "MiddleCount", n[2], "BadCount", n[1])));
    }

    private static Reply commentList(Req r) {
        Map<String, Object> p = Db.product(r.need("proId"));
        if (p == null) throw new Bad(-1, "商品不存在");
        int grade = r.integer("Grade", 0);
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Map<String, Object> c : Db.where(Db.comments, "ProductId", s(p, "ProductId")))
            if (grade == 0 || gradeClass(c) == grade) hits.add(c);
        Db.newestFirst(hits);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : ShopServer.page(hits, r))
            out.add(map("Id", s(c, "Id"), "Account_User", s(c, "UserName"), "CommentInfo", s(c, "CommentInfo"),
                    "Grade", i(c, "Grade"), "StrCreatetime", s(c, "CreateTime"), "CreateTime", s(c, "CreateTime")));
        return Reply.ok("ok", out);
    }

    private static Reply userComments(Req r) {
        Map<String, Object> u = Db.needUser(r, "userName");
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> c : Db.comments)
            if (s(c, "UserName").equalsIgnoreCase(Db.name(u)) && Db.product(s(c, "ProductId")) != null) mine.add(c);
        Db.newestFirst(mine);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : ShopServer.page(mine, r)) {
            Map<String, Object> p = Db.product(s(c, "ProductId"));
            out.add(map("Id", s(c, "Id"), "ProductId", s(p, "ProductId"), "ProductNumber", s(p, "ProductId"),
                    "ProductName", s(p, "SalesName"), "Path", r.url(pic(p)), "Price", money(d(p, "Price")),
                    "Grade", i(c, "Grade"), "CommentInfo", s(c, "CommentInfo"), "OrderNum", s(c, "OrderNum"),
                    "StrCreatetime", s(c, "CreateTime")));
        }
        return Reply.ok("ok", out);
    }

    private static Reply awaitingComment(Req r) {
        Map<String, Object> u = Db.needUser(r, "userId", "userName");
        List<Object> all = new ArrayList<>();
        List<Map<String, Object>> mine = Db.where(Db.orders, "UserName", Db.name(u));
        Db.newestFirst(mine);
        for (Map<String, Object> o : mine) {
            if (i(o, "Status") != 4) continue;
            for (Map<String, Object> l : rows(o, "Items")) {
                if (CartService.commented(o, l)) continue;
                all.add(map("orderNum", s(o, "OrderNum"), "OrderNum", s(o, "OrderNum"), "CreateTime", s(o, "CreateTime"),
                        "Product", map("ProductId", s(l, "ProductId"), "ProductName", s(l, "Name"), "ProductPic", r.url(s(l, "Pic")),
                                "Price", money(d(l, "Price")), "Spec", s(l, "Spec"), "Amount", i(l, "Amount"))));
            }
        }
        return Reply.ok("ok", ShopServer.page(all, r));
    }

    // ------------------------------------------------------------------ plain pages

    private static String esc(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title><style>body{font-family:sans-serif;margin:12px}img{max-width:100%}"
                + ".price{color:#e84c3d;font-size:1.3em}td{padding:2px 8px}</style></head><body>" + body + "</body></html>";
    }

    static String detailPage(Req r) {
        Map<String, Object> p = Db.product(r.str("proId"));
        if (p == null) return page("商品不存在", "<p>商品不存在：" + esc(r.str("proId")) + "</p>");
        StringBuilder b = new StringBuilder("<h2>").append(esc(s(p, "SalesName"))).append("</h2>");
        b.append("<p class=\"price\">￥").append(money(d(p, "Price"))).append(" <del>￥").append(money(d(p, "MarketingPrice"))).append("</del></p>");
        if (b(p, "IsPoint")) b.append("<p>积分兑换：").append(i(p, "PointUserPrice")).append("积分")
                .append(d(p, "PointCash") > 0 ? " + ￥" + money(d(p, "PointCash")) : "").append("</p>");
        b.append("<p>").append(esc(s(p, "Detail"))).append("</p><table>");
        for (Map<String, Object> k : rows(p, "Skus"))
            b.append("<tr><td>").append(esc(s(k, "Spec").isEmpty() ? "默认规格" : s(k, "Spec"))).append("</td><td>￥")
                    .append(money(d(k, "Price"))).append("</td><td>库存").append(i(k, "Stock")).append("</td></tr>");
        b.append("</table>");
        for (String pic : Db.strings(p, "Pics")) b.append("<p><img src=\"").append(esc(r.url(pic))).append("\"></p>");
        return page(s(p, "SalesName"), b.toString());
    }

    @SuppressWarnings("unchecked")
    static String aboutPage(Req r) {
        Object v = Db.settings.get("aboutUs");
        Map<String, Object> a = v instanceof Map ? (Map<String, Object>) v : map();
        String title = s(a, "Title").isEmpty() ? "关于我们" : s(a, "Title");
        StringBuilder b = new StringBuilder("<h2>").append(esc(title)).append("</h2>");
        if (!s(Db.settings, "aboutPic").isEmpty()) b.append("<p><img src=\"").append(esc(r.url(s(Db.settings, "aboutPic")))).append("\"></p>");
        for (String t : Db.strings(a, "Paragraphs")) b.append("<p>").append(esc(t)).append("</p>");
        b.append("<table>");
        String[][] lines = {{"客服电话", s(Db.settings, "contactPhone")}, {"地址", s(a, "Address")}, {"邮箱", s(a, "Email")}};
        for (String[] row : lines) if (!row[1].isEmpty()) b.append("<tr><td>").append(row[0]).append("</td><td>").append(esc(row[1])).append("</td></tr>");
        Object ver = Db.settings.get("appVersion");
        if (ver instanceof Map) b.append("<tr><td>当前版本</td><td>").append(esc(s((Map<String, Object>) ver, "VersionNo"))).append("</td></tr>");
        return page(title, b.append("</table>").toString());
    }

    static String friendLinkPage() {
        StringBuilder b = new StringBuilder("<h2>友情链接</h2>");
        for (Map<String, Object> l : rows(Db.settings, "friendLinks"))
            b.append("<p><a href=\"").append(esc(s(l, "Url"))).append("\">").append(esc(s(l, "Name"))).append("</a></p>");
        return page("友情链接", b.toString());
    }

    static String newsPage(Req r) {
        StringBuilder b = new StringBuilder("<h2>优美购资讯</h2>");
        Map<String, Object> inviter = Db.user(r.str("inviter"));
        if (inviter != null) b.append("<p>您的好友 ").append(esc(Db.name(inviter))).append(" 邀请您加入优美购。</p>");
        List<Map<String, Object>> items = new ArrayList<>(Db.news);
        Db.newestFirst(items);
        for (Map<String, Object> n : items)
            b.append("<h3>").append(esc(s(n, "Title"))).append("</h3><p><small>").append(esc(s(n, "CreateTime").substring(0, 10)))
                    .append("</small></p><p>").append(esc(s(n, "Content"))).append("</p>");
        return page("优美购资讯", b.toString());
    }
}
