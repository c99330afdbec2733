// Stand-in for the shop's web service, which can't be had: /ShoppingCartWebService.asmx —
// carts, order quotes (totals, freight, events, coupons), orders, payment from the cash account,
// point orders and pay types.
package server;

import static server.Db.b;
import static server.Db.d;
import static server.Db.i;
import static server.Db.money;
import static server.Db.rows;
import static server.Db.s;
import static server.ShopServer.map;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import server.ShopServer.Reply;
import server.ShopServer.Req;
import server.ShopServer.Req.Bad;

final class CartService {
    private CartService() {}

    static final String[] STATUS = {"", "待付款", "待发货", "已发货", "订单完成", "已取消", "退货处理中"};
    private static final String[] BUTTONS = {"IsSalesReturn", "IsReturnGoods", "IsRefundMoney", "IsArefundDetails",
            "IsCinfirmReceipt", "IsSeeLogistics", "IsShowReject", "IsCancel", "IsPay", "IsPingJia", "IsAlreadyPingJia"};

    static void register() {
        String p = "/ShoppingCartWebService.asmx/";
        ShopServer.on(p + "GetShoppingCartListByUserAccount", CartService::cartList);
        ShopServer.on(p + "AddShoppingCartByUserAccount", CartService::addCartRows);
        ShopServer.on(p + "AddShoppingCart", CartService::addToCart);
        ShopServer.on(p + "UpdateShoppingCartAmountById", CartService::updateAmount);
        ShopServer.on(p + "DeleteShoppingCart", CartService::deleteRows);
        ShopServer.on(p + "AddOrderInformation", r -> orderInformation(r, false));
        ShopServer.on(p + "AddPointOrderInformation", r -> orderInformation(r, true));
        ShopServer.on(p + "CancelCheckUseCoupon", CartService::cancelCoupon);
        ShopServer.on(p + "GetShoppingCartCouponInfoVO", CartService::usableCoupons);
        ShopServer.on(p + "AddOrderDetail", r -> addOrder(r, false));
        ShopServer.on(p + "AddPointOrdersDetail", r -> addOrder(r, true));
        ShopServer.on(p + "GetPayType", CartService::payTypes);
        ShopServer.on(p + "GetWebAlipayConfig", CartService::alipayConfig);
        ShopServer.on(p + "Getpaymoney", CartService::payFromCash);
        ShopServer.on(p + "GetOrderByCreateTime", CartService::orderList);
        ShopServer.on(p + "GetOrderByOrderNum", CartService::orderDetail);
        ShopServer.on(p + "CloseOrderByOrderNum", CartService::cancelOrder);
        ShopServer.on(p + "UpdateOrdersbyOrderNum", CartService::confirmReceipt);
        ShopServer.on(p + "OrderReturn", CartService::orderReturn);
    }

    // ------------------------------------------------------------------ cart

    private static Map<String, Object> cartRow(Map<String, Object> c, Req r) {
        Map<String, Object> p = Db.product(s(c, "ProductId"));
        Map<String, Object> k = Db.sku(p, s(c, "SkuId"), null);
        double price = k != null ? d(k, "Price") : d(p, "Price");
        return map("Id", s(c, "Id"), "ProductId", s(p, "ProductId"), "ProductSaleName", s(p, "SalesName"),
                "ProductName", s(p, "SalesName"), "ProductPic", r.url(ProductService.pic(p)), "ProductPrice", money(price),
                "ShowPrice", money(price), "Amount", i(c, "Amount"), "speStr", s(k, "Spec"), "ProductSKU_Id", s(k, "Id"),
                "DefaultProductSKUId", s(k, "Id"), "DistributionId", s(p, "DistributionId"), "Stock", i(k, "Stock"),
                "UserAccount", s(c, "UserName"));
    }

    private static List<Map<String, Object>> cartOf(String user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : Db.carts)
            if (s(c, "UserName").equalsIgnoreCase(user) && Db.product(s(c, "ProductId")) != null) out.add(c);
        return out;
    }

    private static Reply cartList(Req r) {
        Map<String, Object> u = Db.user(r.any("userName", "userAccount"));
        List<Map<String, Object>> mine = u == null ? new ArrayList<>() : cartOf(Db.name(u));
        if (mine.isEmpty()) return Reply.fail(1, "无相关数据");
        List<Object> direct = new ArrayList<>(), sameDay = new ArrayList<>();
        for (Map<String, Object> c : mine) {
            Map<String, Object> row = cartRow(c, r);
            ("2".equals(row.get("DistributionId")) ? sameDay : direct).add(row);
        }
        return Reply.ok("ok", ShopServer.list(map("ShanghaiDirectSCList", direct, "SameDayDeliverySCList", sameDay)));
    }

    private static Reply addCartRows(Req r) {
        Map<String, Object> u = Db.needUser(r, "userAccount", "userName", "UserAccount");
        List<Map<String, Object>> rows = r.rows("ShoppingCartList");
        for (Map<String, Object> row : rows) {
            Map<String, Object> p = Db.product(first(row, "ProductId", "Id"));
            if (p == null) throw new Bad(-1, "商品不存在：" + first(row, "ProductId", "Id"));
            Map<String, Object> k = Db.sku(p, first(row, "ProductSKU_Id", "DefaultProductSKUId"), s(row, "speStr"));
            int amount = Math.max(1, i(row, "Amount"));
            Map<String, Object> existing = null;
            for (Map<String, Object> c : cartOf(Db.name(u)))
                if (s(c, "ProductId").equals(s(p, "ProductId")) && s(c, "SkuId").equals(s(k, "Id"))) existing = c;
            if (existing != null) existing.put("Amount", i(existing, "Amount") + amount);
            else Db.carts.add(map("Id", Db.nextId(Db.carts, "Id"), "UserName", Db.name(u), "ProductId", s(p, "ProductId"),
                    "SkuId", s(k, "Id"), "Amount", amount));
        }
        List<Object> all = new ArrayList<>();
        for (Map<String, Object> c : cartOf(Db.name(u))) all.add(cartRow(c, r));
        return Reply.ok("ok", all);
    }

    /** One product from its detail screen: a new row, or more of the same SKU, never more than the stock. */
    private static Reply addToCart(Req r) {
        Map<String, Object> u = Db.needUser(r, "UserAccount", "userName");
        Map<String, Object> p = Db.product(r.need("ProductId"));
        if (p == null || b(p, "PointOnly")) throw new Bad(-1, p == null ? "商品不存在" : "该商品仅限积分兑换");
        Map<String, Object> k = Db.find(rows(p, "Skus"), "Id", r.str("ProductSKU_Id"));
        if (k == null) k = Db.skuBySpec(p, r.str("speStr"));
        if (k == null) throw new Bad(-1, "请选择商品规格");
        int amount = r.integer("Amount", 0);
        if (amount < 1) throw new Bad(-1, "数量至少为1");
        Map<String, Object> c = null;
        for (Map<String, Object> x : cartOf(Db.name(u)))
            if (s(x, "ProductId").equals(s(p, "ProductId")) && s(x, "SkuId").equals(s(k, "Id"))) c = x;
        int had = c == null ? 0 : i(c, "Amount"), stock = i(k, "Stock");
        if (had + amount > stock) throw new Bad(-1, stock == 0 ? "该商品已售罄"
                : "库存不足，最多可购买" + stock + "件" + (had > 0 ? "（购物车中已有" + had + "件）" : ""));
        if (c == null) Db.carts.add(c = map("Id", Db.nextId(Db.carts, "Id"), "UserName", Db.name(u), "ProductId", s(p, "ProductId"),
                "SkuId", s(k, "Id"), "Amount", amount));
        else c.put("Amount", had + amount);
        return Reply.ok("已加入购物车", ShopServer.list(cartRow(c, r)));
    }

    private static Reply updateAmount(Req r) {
        Map<String, Object> c = Db.find(Db.carts, "Id", r.need("Id"));
        if (c == null) throw new Bad(-1, "购物车中没有这件商品");
        int amount = r.integer("Amount", 0);
        if (amount < 1) throw new Bad(-1, "数量至少为1");
        Map<String, Object> k = Db.sku(Db.product(s(c, "ProductId")), s(c, "SkuId"), null);
        if (k != null && amount > i(k, "Stock")) throw new Bad(-1, "库存不足，最多可购买" + i(k, "Stock") + "件");
        c.put("Amount", amount);
        return Reply.ok("ok", ShopServer.list(cartRow(c, r)));
    }

    private static Reply deleteRows(Req r) {
        List<Object> gone = new ArrayList<>();
        for (String id : r.need("SptrId").split(",")) {
            Map<String, Object> c = Db.find(Db.carts, "Id", id.trim());
            if (c == null) continue;
            gone.add(cartRow(c, r));
            Db.carts.remove(c);
        }
        if (gone.isEmpty()) throw new Bad(-1, "没有找到要删除的商品");
        return Reply.ok("删除成功", gone);
    }

    private static String first(Map<String, Object> m, String... keys) {
        for (String k : keys) if (!s(m, k).isEmpty()) return s(m, k);
        return "";
    }

    // ------------------------------------------------------------------ quotes

    /** The priced lines, totals, address and coupon of a prospective order. */
    static final class Quote {
        final List<Map<String, Object>> lines = new ArrayList<>();
        double total, freight, event, coupon, actual;
        int points;
        Map<String, Object> address, couponItem;

        Map<String, Object> header() {
            return map("TotalPrice", money(total), "FreightPrice", money(freight), "OrderEventDiscountMoney", money(event),
                    "CouponDiscountMoney", money(coupon), "ActualPayPrice", money(actual), "TotalPoint", points);
        }
    }

    private static Quote quote(Map<String, Object> u, List<Map<String, Object>> rows, boolean point, String couponId) {
        if (rows.isEmpty()) throw new Bad(-1, "请选择要结算的商品");
        Quote q = new Quote();
        for (Map<String, Object> row : rows) {
            Map<String, Object> cart = Db.find(Db.carts, "Id", s(row, "Id"));
            String pid = first(row, "ProductId");
            if (pid.isEmpty() && cart != null) pid = s(cart, "ProductId");
            Map<String, Object> p = Db.product(pid);
            if (p == null) throw new Bad(-1, "商品不存在：" + pid);
            if (point && !b(p, "IsPoint")) throw new Bad(-1, s(p, "SalesName") + "不是积分商品");
            String skuId = first(row, "ProductSKU_Id", "DefaultProductSKUId");
            if (skuId.isEmpty() && cart != null) skuId = s(cart, "SkuId");
            Map<String, Object> k = Db.sku(p, skuId, s(row, "speStr"));
            int amount = Math.max(1, i(row, "Amount"));
            if (k == null || amount > i(k, "Stock"))
                throw new Bad(-1, s(p, "SalesName") + (k == null || i(k, "Stock") == 0 ? "已售罄" : "库存不足，仅剩" + i(k, "Stock") + "件"));
            double price = point ? d(p, "PointCash") : d(k, "Price");
            q.lines.add(map("ProductId", s(p, "ProductId"), "SkuId", s(k, "Id"), "Name", s(p, "SalesName"), "Spec", s(k, "Spec"),
                    "Pic", ProductService.pic(p), "Amount", amount, "Price", price, "Points", point ? i(p, "PointUserPrice") : 0,
                    "DistributionId", s(p, "DistributionId"), "CartId", cart != null ? s(cart, "Id") : ""));
            q.total += price * amount;
            q.points += (point ? i(p, "PointUserPrice") : 0) * amount;
        }
        q.total = Db.round(q.total);
        if (!point) {
            for (Map<String, Object> e : rows(Db.settings, "orderEvents"))
                if (q.total >= d(e, "Over")) q.event = Math.max(q.event, d(e, "Minus"));
            if (q.total > 0 && q.total < d(Db.settings, "freeFreightOver")) q.freight = d(Db.settings, "freight");
            if (!couponId.isEmpty() && !couponId.equals("0")) {
                Map<String, Object> c = Db.find(Db.couponItems, "Id", couponId);
                if (c == null || !usable(c, u, q.total - q.event)) throw new Bad(-1, "该优惠券不可用于本订单");
                q.couponItem = c;
                q.coupon = Math.min(d(c, "Value"), q.total - q.event);
            }
        }
        q.actual = Db.round(Math.max(0, q.total + q.freight - q.event - q.coupon));
        return q;
    }

    static boolean usable(Map<String, Object> c, Map<String, Object> u, double amount) {
        String now = Db.now();
        return s(c, "UserName").equalsIgnoreCase(Db.name(u)) && !b(c, "Used") && s(c, "Start").compareTo(now) <= 0
                && s(c, "End").compareTo(now) >= 0 && amount >= d(c, "MinAmount");
    }

    static String couponRule(Map<String, Object> c) {
        return d(c, "MinAmount") > 0 ? "满" + money(d(c, "MinAmount")) + "减" + money(d(c, "Value"))
                : "无门槛减" + money(d(c, "Value"));
    }

    private static List<Map<String, Object>> usableCoupons(Map<String, Object> u, double amount) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : Db.couponItems) if (usable(c, u, amount)) out.add(c);
        return out;
    }

    /** The user's address by id, or (id 0) the default one usable in the city, or an empty map. */
    private static Map<String, Object> deliveryAddress(Map<String, Object> u, String id, String cityCode) {
        if (!id.isEmpty() && !id.equals("0")) {
            Map<String, Object> a = Db.find(Db.addresses, "id", id);
            if (a == null || !s(a, "UserName").equalsIgnoreCase(Db.name(u))) throw new Bad(-1, "收货地址不存在");
            return a;
        }
        List<Map<String, Object>> mine = Db.where(Db.addresses, "UserName", Db.name(u));
        mine.sort(Comparator.comparing((Map<String, Object> a) -> !b(a, "isDefault")));
        for (Map<String, Object> a : mine) if (cityCode.isEmpty() || s(a, "city").equals(cityCode)) return a;
        return null;
    }

    private static Reply orderInformation(Req r, boolean point) {
        Map<String, Object> u = Db.needUser(r, "userAccount", "userName");
        Quote q = quote(u, r.rows("ShoppingCartList"), point, point ? "" : r.str("couponItemId"));
        String cityCode = r.str("cityCode");
        Map<String, Object> a = deliveryAddress(u, r.str("addressId"), cityCode);
        List<Object> lines = new ArrayList<>();
        for (Map<String, Object> l : q.lines)
            lines.add(map("ProductId", l.get("ProductId"), "ProductSaleName", l.get("Name"), "ProductPic", r.url(s(l, "Pic")),
                    "Amount", l.get("Amount"), "ProductPrice", money(d(l, "Price")), "PointUserPrice", l.get("Points"),
                    "speStr", l.get("Spec"), "ProductSKU_Id", l.get("SkuId"), "DistributionId", l.get("DistributionId")));
        String city = a != null ? s(a, "city") : cityCode;
        List<Object> stores = new ArrayList<>();
        for (Map<String, Object> st : Db.stores)
            if (s(st, "CityCode").equals(city))
                stores.add(map("Id", s(st, "Id"), "Name", s(st, "Name"), "DetailAddress", s(st, "DetailAddress"), "ApartStr", ""));
        List<Map<String, Object>> pays = payTypeRows(point, s(q.lines.get(0), "DistributionId"));
        List<String> couponIds = new ArrayList<>();
        if (!point) for (Map<String, Object> c : usableCoupons(u, q.total - q.event)) couponIds.add(s(c, "Id"));
        Map<String, Object> header = q.header();
        if (point) header.put("UserPoint", i(u, "Points"));
        return Reply.ok("ok", map("DeliveryAddress", a == null ? map() : UserService.addressRow(a, cityCode),
                "ShoppingCartList", lines, "StoresList", stores,
                "GetpayType", pays.isEmpty() ? map() : map("Id", pays.get(0).get("Id"), "Name", pays.get(0).get("Name")),
                "ShoppingCartHeaderInfo", header, "CouponItemStr", String.join(",", couponIds)));
    }

    private static Reply cancelCoupon(Req r) {
        Map<String, Object> u = Db.needUser(r, "userAccount", "userName");
        return Reply.ok("ok", ShopServer.list(quote(u, r.rows("ShoppingCartList"), false, "").header()));
    }

    private static Reply usableCoupons(Req r) {
        Map<String, Object> u = Db.needUser(r, "userAccount", "userName");
        Quote q = quote(u, r.rows("ShoppingCartList"), false, "");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : usableCoupons(u, q.total - q.event)) out.add(couponRow(c));
        return Reply.ok(out.isEmpty() ? "暂无可用优惠券" : "ok", out);
    }

    static Map<String, Object> couponRow(Map<String, Object> c) {
        return map("Id", s(c, "Id"), "CouponName", s(c, "CouponName"), "DiscountTypeName", couponRule(c),
                "Value", money(d(c, "Value")), "StrValidateStart", s(c, "Start").substring(0, 10),
                "StrValidateEnd", s(c, "End").substring(0, 10));
    }

    // ------------------------------------------------------------------ orders

    private static Reply addOrder(Req r, boolean point) {
        Map<String, Object> u = Db.needUser(r, "userName", "userAccount");
        List<Map<String, Object>> rows = r.rows("shoppingCartList");
        if (!r.has("addressId") || r.str("addressId").equals("0")) throw new Bad(-1, "请选择收货地址");
        Map<String, Object> a = deliveryAddress(u, r.str("addressId"), "");
        Quote q = quote(u, rows, point, point ? "" : r.str("couponItemId"));
        Map<String, Object> pay = Db.find(Db.payTypes, "Id", r.need("payTypeId"));
        boolean payOk = false;
        for (Map<String, Object> t : payTypeRows(point, s(q.lines.get(0), "DistributionId"))) payOk |= s(t, "Id").equals(s(pay, "Id"));
        if (!payOk) throw new Bad(-1, "请选择可用的支付方式");
        Map<String, Object> store = Db.find(Db.stores, "Id", r.str("storesId"));
        if (!point && store == null) throw new Bad(-1, "请选择配送网点");
        if (store != null && !s(store, "CityCode").equals(s(a, "city"))) throw new Bad(-1, "所选网点不在收货地址所在城市");
        for (Map<String, Object> l : q.lines) {
            List<String> cities = Db.strings(Db.product(s(l, "ProductId")), "Cities");
            if (!cities.isEmpty() && !cities.contains(s(a, "city"))) throw new Bad(-1, s(l, "Name") + "不在收货地址所在城市销售");
        }
        if (point && q.points > i(u, "Points")) throw new Bad(-1, "积分不足，需要" + q.points + "积分，当前" + i(u, "Points") + "积分");

        String num = Db.number("");
        for (Map<String, Object> l : q.lines) {
            Map<String, Object> k = Db.sku(Db.product(s(l, "ProductId")), s(l, "SkuId"), null);
            k.put("Stock", i(k, "Stock") - i(l, "Amount"));
            for (Iterator<Map<String, Object>> it = Db.carts.iterator(); it.hasNext(); ) {
                Map<String, Object> c = it.next();
                if (s(c, "Id").equals(s(l, "CartId")) || (s(c, "UserName").equalsIgnoreCase(Db.name(u))
                        && s(c, "ProductId").equals(s(l, "ProductId")) && s(c, "SkuId").equals(s(l, "SkuId")))) it.remove();
            }
        }
        if (q.couponItem != null) { q.couponItem.put("Used", true); q.couponItem.put("OrderNum", num); }
        if (point) Db.addPoints(u, -q.points, "积分兑换订单" + num + "，使用" + q.points + "积分");
        boolean nothingToPay = q.actual == 0;
        boolean payLater = s(pay, "Id").equals("3") || s(pay, "Id").equals("11");
        Map<String, Object> o = map("OrderNum", num, "UserName", Db.name(u), "Status", nothingToPay || payLater ? 2 : 1,
                "IsPointMall", point, "PayTypeId", s(pay, "Id"), "Paid", nothingToPay, "AddressId", s(a, "id"),
                "StoreId", store == null ? "" : s(store, "Id"), "Items", q.lines, "ProTotalMoney", q.total, "Freight", q.freight,
                "EventDiscount", q.event, "CouponDiscount", q.coupon, "RealTotal", q.actual, "TotalPoints", q.points,
                "CouponItemId", q.couponItem == null ? "" : s(q.couponItem, "Id"), "Remark", r.str("Remark"),
                "Invoice", r.str("invoiceTitle"), "CreateTime", Db.now());
        snapshotAddress(o, a);
        if (point && nothingToPay) o.put("VerificationCode", "YMG" + Db.digits(8));
        Db.orders.add(o);
        return Reply.ok("ok", ShopServer.list(map("OrderNum", num, "ActualPayPrice", money(q.actual),
                "PayTypeName", s(pay, "Name"), "TotalPoint", q.points)));
    }

    private static void snapshotAddress(Map<String, Object> o, Map<String, Object> a) {
        o.put("Consignee", s(a, "consignee"));
        o.put("Tel", s(a, "phone"));
        o.put("Address", UserService.fullAddress(a));
    }

    /** Fills the derived fields of a seed order from its products and address. */
    static void completeSeedOrder(Map<String, Object> o) {
        boolean point = b(o, "IsPointMall");
        double total = 0;
        int points = 0;
        for (Map<String, Object> l : rows(o, "Items")) {
            Map<String, Object> p = Db.product(s(l, "ProductId"));
            Map<String, Object> k = Db.sku(p, s(l, "SkuId"), null);
            l.put("SkuId", s(k, "Id"));
            l.put("Name", s(p, "SalesName"));
            l.put("Spec", s(k, "Spec"));
            l.put("Pic", ProductService.pic(p));
            l.put("Price", point ? d(p, "PointCash") : d(k, "Price"));
            l.put("Points", point ? i(p, "PointUserPrice") : 0);
            total += d(l, "Price") * i(l, "Amount");
            points += i(l, "Points") * i(l, "Amount");
        }
        o.put("ProTotalMoney", Db.round(total));
        o.put("Freight", !point && total > 0 && total < d(Db.settings, "freeFreightOver") ? d(Db.settings, "freight") : 0.0);
        o.put("EventDiscount", 0.0);
        o.put("CouponDiscount", 0.0);
        o.put("RealTotal", Db.round(total + d(o, "Freight")));
        o.put("TotalPoints", points);
        int st = i(o, "Status");
        o.put("Paid", st >= 2 && st != 5);
        if (o.containsKey("ExchangeDaysAgo"))
            o.put("ExchangeTime", LocalDateTime.now().minusDays(i(o, "ExchangeDaysAgo")).format(Db.TIME));
        Map<String, Object> a = Db.find(Db.addresses, "id", s(o, "AddressId"));
        if (a != null) snapshotAddress(o, a);
    }

    private static Map<String, Object> ownOrder(Req r, boolean needUser) {
        String num = r.any("ordernum", "orderNum");
        if (num.isEmpty()) throw new Bad(-1, "缺少参数：orderNum");
        Map<String, Object> o = Db.find(Db.orders, "OrderNum", num);
        if (o == null) throw new Bad(-1, "订单不存在：" + num);
        if (needUser) {
            Map<String, Object> u = Db.needUser(r, "userName");
            if (!s(o, "UserName").equalsIgnoreCase(Db.name(u))) throw new Bad(-1, "订单不存在：" + num);
        }
        return o;
    }

    private static String buttons(Map<String, Object> o) {
        int st = i(o, "Status");
        boolean allCommented = true;
        for (Map<String, Object> l : rows(o, "Items")) allCommented &= commented(o, l);
        StringBuilder sb = new StringBuilder("{");
        for (String k : BUTTONS) {
            boolean on = switch (k) {
                case "IsCancel" -> st == 1 || (st == 2 && !b(o, "Paid"));
                case "IsPay" -> st == 1;
                case "IsCinfirmReceipt", "IsSeeLogistics" -> st == 3;
                case "IsRefundMoney" -> st == 2 && b(o, "Paid");
                case "IsSalesReturn" -> (st == 3 || st == 4) && b(o, "Paid");
                case "IsReturnGoods" -> st == 6 && !b(o, "Refund");
                case "IsArefundDetails" -> st == 6 && b(o, "Refund");
                case "IsPingJia" -> st == 4 && !allCommented;
                case "IsAlreadyPingJia" -> st == 4 && allCommented;
                default -> false;
            };
            sb.append(sb.length() > 1 ? "," : "").append('"').append(k).append("\":").append(on);
        }
        return sb.append('}').toString();
    }

    static boolean commented(Map<String, Object> o, Map<String, Object> line) {
        for (Map<String, Object> c : Db.comments)
            if (s(c, "OrderNum").equals(s(o, "OrderNum")) && s(c, "ProductId").equals(s(line, "ProductId"))) return true;
        return false;
    }

    private static String statusName(Map<String, Object> o) {
        int st = i(o, "Status");
        if (st == 2 && b(o, "IsPointMall") && !s(o, "VerificationCode").isEmpty()) return "待兑换";
        if (st == 6 && b(o, "Refund")) return "退款处理中";
        return st > 0 && st < STATUS.length ? STATUS[st] : "未知";
    }

    private static Reply orderList(Req r) {
        Map<String, Object> u = Db.needUser(r, "userName");
        boolean point = "true".equalsIgnoreCase(r.str("isPointMall"));
        int want = switch (r.integer("type", 0)) { case 1 -> 1; case 5 -> 2; case 2 -> 3; case 6 -> 6; default -> 0; };
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> o : Db.orders)
            if (s(o, "UserName").equalsIgnoreCase(Db.name(u)) && b(o, "IsPointMall") == point && (want == 0 || i(o, "Status") == want))
                mine.add(o);
        Db.newestFirst(mine);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> o : ShopServer.page(mine, r)) {
            List<Object> detail = new ArrayList<>();
            int amount = 0;
            for (Map<String, Object> l : rows(o, "Items")) {
                amount += i(l, "Amount");
                detail.add(map("ProductId", s(l, "ProductId"), "Name", s(l, "Name"), "Path", r.url(s(l, "Pic")),
                        "Amount", i(l, "Amount"), "SalePirce", money(d(l, "Price")), "PointUserPrice", i(l, "Points"), "Spec", s(l, "Spec")));
            }
            out.add(map("OrderNum", s(o, "OrderNum"), "OrderStatusName", statusName(o), "OrderStatus", i(o, "Status"),
                    "TotalMoney", money(d(o, "RealTotal")), "TotalAmount", amount, "TotalPointUserPrice", i(o, "TotalPoints"),
                    "PayTypeId", s(o, "PayTypeId"), "PayTypeName", s(Db.find(Db.payTypes, "Id", s(o, "PayTypeId")), "Name"),
                    "CreateTime", s(o, "CreateTime"), "Button", buttons(o), "Detail", detail));
        }
        return Reply.ok("ok", out);
    }

    private static Reply orderDetail(Req r) {
        Map<String, Object> o = ownOrder(r, false);
        Map<String, Object> store = Db.find(Db.stores, "Id", s(o, "StoreId"));
        boolean point = b(o, "IsPointMall");
        List<Object> lines = new ArrayList<>();
        for (Map<String, Object> l : rows(o, "Items"))
            lines.add(map("ProductId", s(l, "ProductId"), "ProductName", s(l, "Name"), "Path", r.url(s(l, "Pic")),
                    "FactPrice", money(d(l, "Price")), "Amount", i(l, "Amount"), "PointUserPrice", i(l, "Points"),
                    "Spec", s(l, "Spec"), "IsComment", commented(o, l)));
        String dist = rows(o, "Items").isEmpty() ? "1" : s(Db.product(s(rows(o, "Items").get(0), "ProductId")), "DistributionId");
        return Reply.ok("ok", ShopServer.list(map("OrderNum", s(o, "OrderNum"), "OrderStatus", statusName(o),
                "OrderStatusId", i(o, "Status"), "DistributionStr", "2".equals(dist) ? "当日达（网点配送）" : "普通配送",
                "OrderType", point ? (d(o, "RealTotal") == 0 ? "全积分商品订单" : "积分+现金商品订单") : "普通订单",
                "VerificationCode", s(o, "VerificationCode"), "ExchangeStore", s(o, "ExchangeStore"), "ExchangeTime", s(o, "ExchangeTime"),
                "Consignee", s(o, "Consignee"), "Tel", s(o, "Tel"), "Address", s(o, "Address"),
                "StoreName", s(store, "Name"), "StoreAddress", s(store, "DetailAddress"), "StorePhone", s(store, "Phone"),
                "RefuseReason", s(o, "RefuseReason"), "OrderDetailVOList", lines, "Remark", s(o, "Remark"), "Invoice", s(o, "Invoice"),
                "PayTypeId", s(o, "PayTypeId"), "PayTypeStr", s(Db.find(Db.payTypes, "Id", s(o, "PayTypeId")), "Name"),
                "PayStatus", b(o, "Paid") ? "已支付" : "未支付", "ProTotalMoney", money(d(o, "ProTotalMoney")),
                "OrderTypeDiscount", money(d(o, "EventDiscount")), "CouponDiscount", money(d(o, "CouponDiscount")),
                "Freight", money(d(o, "Freight")), "RealTotal", money(d(o, "RealTotal")), "TotalPointUserPrice", i(o, "TotalPoints"),
                "CreateTime", s(o, "CreateTime"), "Button", buttons(o), "Confirmreceipt", i(o, "Status") == 3,
                "Ispaymentbutton", i(o, "Status") == 1, "LogisticKey", s(o, "LogisticKey"), "LogisticCode", s(o, "LogisticCode"))));
    }

    private static Reply cancelOrder(Req r) {
        Map<String, Object> o = ownOrder(r, false);
        int st = i(o, "Status");
        if (!(st == 1 || (st == 2 && !b(o, "Paid")))) throw new Bad(-1, "当前状态（" + statusName(o) + "）的订单不能取消");
        o.put("Status", 5);
        for (Map<String, Object> l : rows(o, "Items")) {
            Map<String, Object> k = Db.sku(Db.product(s(l, "ProductId")), s(l, "SkuId"), null);
            if (k != null) k.put("Stock", i(k, "Stock") + i(l, "Amount"));
        }
        Map<String, Object> c = Db.find(Db.couponItems, "Id", s(o, "CouponItemId"));
        if (c != null) { c.put("Used", false); c.remove("OrderNum"); }
        Map<String, Object> u = Db.user(s(o, "UserName"));
        if (u != null && i(o, "TotalPoints") > 0)
            Db.addPoints(u, i(o, "TotalPoints"), "取消订单" + s(o, "OrderNum") + "，退回" + i(o, "TotalPoints") + "积分");
        return Reply.ok("ok", ShopServer.list(map("OrderNum", s(o, "OrderNum"), "OrderStatusName", statusName(o))));
    }

    private static Reply confirmReceipt(Req r) {
        Map<String, Object> o = ownOrder(r, false);
        if (i(o, "Status") != 3) throw new Bad(-1, "当前状态（" + statusName(o) + "）的订单不能确认收货");
        o.put("Status", 4);
        Map<String, Object> u = Db.user(s(o, "UserName"));
        int earned = (int) Math.floor(d(o, "RealTotal") * d(Db.settings, "orderPointsPerYuan"));
        if (u != null && earned > 0 && !b(o, "IsPointMall"))
            Db.addPoints(u, earned, "订单" + s(o, "OrderNum") + "完成，获得" + earned + "积分");
        return Reply.ok("确认收货成功", ShopServer.list(map("OrderNum", s(o, "OrderNum"), "OrderStatusName", statusName(o))));
    }

    private static Reply payFromCash(Req r) {
        Map<String, Object> o = ownOrder(r, true);
        Map<String, Object> u = Db.user(s(o, "UserName"));
        double due = d(o, "RealTotal");
        if (b(o, "Paid")) {
            if (due == 0) return Reply.ok("支付成功", ShopServer.list(map("OrderNum", s(o, "OrderNum"), "Balance", money(d(u, "Cash")))));
            throw new Bad(-1, "订单已支付");
        }
        if (i(o, "Status") != 1 && i(o, "Status") != 2) throw new Bad(-1, "当前状态（" + statusName(o) + "）的订单不能支付");
        if (due > d(u, "Cash")) throw new Bad(-1, "现金账户余额不足，需支付" + money(due) + "元，可用余额" + money(d(u, "Cash")) + "元");
        Db.addCash(u, -due, "订单" + s(o, "OrderNum") + "支付" + String.format("%.2f", due) + "元");
        o.put("Paid", true);
        o.put("Status", 2);
        o.put("PayTypeId", "4");
        o.put("PayTime", Db.now());
        if (b(o, "IsPointMall") && s(o, "VerificationCode").isEmpty()) o.put("VerificationCode", "YMG" + Db.digits(8));
        return Reply.ok("支付成功", ShopServer.list(map("OrderNum", s(o, "OrderNum"), "Balance", money(d(u, "Cash")))));
    }

    /**
     * With an orderNum: a return request on the user's own paid order, a refund while it awaits shipment, a return
     * once shipped or complete; the order then shows under returns (type 6). Without one (CashbackActivity): a list.
     */
    private static Reply orderReturn(Req r) {
        if (r.any("orderNum", "ordernum").isEmpty()) return cashbackList(r);
        Map<String, Object> o = ownOrder(r, true);
        int st = i(o, "Status");
        if (!b(o, "Paid") || st < 2 || st > 4) throw new Bad(-1, "当前状态（" + statusName(o) + "）的订单不能申请退货或退款");
        o.put("Status", 6);
        o.put("Refund", st == 2);
        return Reply.ok(st == 2 ? "退款申请已提交" : "退货申请已提交",
                ShopServer.list(map("OrderNum", s(o, "OrderNum"), "OrderStatusName", statusName(o))));
    }

    private static Reply cashbackList(Req r) {
        Map<String, Object> u = Db.needUser(r, "UserName", "userName");
        List<Map<String, Object>> mine = Db.where(Db.commissionLog, "UserName", Db.name(u));
        Db.newestFirst(mine);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : ShopServer.page(mine, r))
            out.add(map("CreateTime", s(m, "CreateTime"), "PromotionTypeStr", s(m, "Reason"), "Amount", money(d(m, "Amount"))));
        return Reply.ok("ok", out);
    }

    // ------------------------------------------------------------------ pay types and config

    private static List<Map<String, Object>> payTypeRows(boolean point, String distributionId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : Db.payTypes) {
            if (point && !b(t, "Point")) continue;
            List<String> dist = Db.strings(t, "Distributions");
            if (!point && !distributionId.isEmpty() && !distributionId.equals("0") && !dist.contains(distributionId)) continue;
            out.add(map("Id", s(t, "Id"), "Name", s(t, "Name"), "IsDefault", out.isEmpty()));
        }
        return out;
    }

    private static Reply payTypes(Req r) {
        return Reply.ok("ok", payTypeRows("true".equalsIgnoreCase(r.str("isPointMall")), r.str("distributionId")));
    }

    private static Reply alipayConfig(Req r) {
        Map<String, Object> c = new java.util.LinkedHashMap<>(map());
        Object cfg = Db.settings.get("alipay");
        if (cfg instanceof Map) for (Map.Entry<?, ?> e : ((Map<?, ?>) cfg).entrySet()) c.put(String.valueOf(e.getKey()), e.getValue());
        c.put("NotifyUrl", r.url(s(c, "NotifyUrl")));
        return Reply.ok("ok", ShopServer.list(c));
    }
}
