// Stand-in for the shop's web service, which can't be had: /UserWebService.asmx — accounts,
// verification codes (logged, never sent), addresses, likes, coupons, points, cash account, bank cards,
// withdrawals, recharge orders, commission, feedback and app info.
package server;

import static server.Db.b;
import static server.Db.d;
import static server.Db.i;
import static server.Db.money;
import static server.Db.s;
import static server.ShopServer.map;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import server.ShopServer.Reply;
import server.ShopServer.Req;
import server.ShopServer.Req.Bad;

final class UserService {
    private UserService() {}

    static void register() {
        String p = "/UserWebService.asmx/";
        ShopServer.on(p + "CheckLogin", UserService::login);
        ShopServer.on(p + "CheckRegister", UserService::registerUser);
        ShopServer.on(p + "GetUserInfoByuserName", UserService::userInfo);
        ShopServer.on(p + "UpdateUserInfo", UserService::updateInfo);
        ShopServer.on(p + "UpdateUserHeaderPic", UserService::headerPic);
        ShopServer.on(p + "UserInfoPointTotalCashrealName", UserService::summary);
        ShopServer.on(p + "getUrl", UserService::shareUrl);
        ShopServer.on(p + "SendMessage", r -> sendCode(r, "forget"));
        ShopServer.on(p + "YanzhengCode", r -> checkCode(r, "forget"));
        ShopServer.on(p + "UpdatepasswordByphotoanduserName", UserService::resetPassword);
        ShopServer.on(p + "SendMessagePasswrod", r -> sendCode(r, "password"));
        ShopServer.on(p + "SubmitPassWrod", r -> checkCode(r, "password"));
        ShopServer.on(p + "UpdateUserPassword", UserService::changePassword);
        ShopServer.on(p + "SendMessagePhone", r -> sendCode(r, "phone"));
        ShopServer.on(p + "SumitForgetphone", UserService::changePhone);
        ShopServer.on(p + "GetAddresslistByUsername", UserService::addressList);
        ShopServer.on(p + "SetAddressDefault", UserService::setDefault);
        ShopServer.on(p + "DeleteAddressById", UserService::deleteAddress);
        ShopServer.on(p + "InserAddressById", r -> saveAddress(r, false));
        ShopServer.on(p + "UpdateAddressById", r -> saveAddress(r, true));
        ShopServer.on(p + "GetUserAttentionByUsername", UserService::likes);
        ShopServer.on(p + "DeleteUserAttentionById", UserService::unlike);
        ShopServer.on(p + "AddUserAttention", UserService::like);
        ShopServer.on(p + "SelectCouponItem", UserService::coupons);
        ShopServer.on(p + "SelectCouponCanPointChange", UserService::couponOffers);
        ShopServer.on(p + "CouponBychangPoint", UserService::exchangeCoupon);
        ShopServer.on(p + "SelectMemberInfoCredit", r -> history(r, Db.pointLog, true));
        ShopServer.on(p + "UserInfoUserCashAccountByUsername", UserService::cashAccount);
        ShopServer.on(p + "SelectUserCashAccount", r -> history(r, Db.cashLog, false));
        ShopServer.on(p + "GetCommissionByUsername", UserService::commission);
        ShopServer.on(p + "GetCommissionDetails", r -> history(r, Db.commissionLog, false));
        ShopServer.on(p + "GetUserBankInfoList", UserService::bankCards);
        ShopServer.on(p + "AddUserAccountBank", UserService::addBankCard);
        ShopServer.on(p + "ApplyToCash", UserService::withdraw);
        ShopServer.on(p + "AddUserCashAccountRechargeOrder", UserService::rechargeOrder);
        ShopServer.on(p + "PayTypeCurrentaccount", UserService::rechargePayTypes);
        ShopServer.on(p + "AddUserOpinion", UserService::opinion);
        ShopServer.on(p + "GetContactPhone", r -> Reply.ok("ok", Json.write(ShopServer.list(s(Db.settings, "contactPhone")))));
        ShopServer.on(p + "SelectAppAbout", r -> Reply.ok("ok", ShopServer.list(map("PicPath", r.url(s(Db.settings, "aboutPic"))))));
        ShopServer.on(p + "SelectAppVersionInfo", UserService::version);
    }

    // ------------------------------------------------------------------ account

    private static Map<String, Object> profile(Map<String, Object> u, Req r) {
        return map("Id", s(u, "Id"), "UserName", s(u, "UserName"), "userName", s(u, "UserName"), "phone", s(u, "Phone"),
                "Phone", s(u, "Phone"), "RealName", s(u, "RealName"), "Email", s(u, "Email"), "Sex", s(u, "Sex"),
                "photo", r.url(s(u, "Photo")), "TotalPoint", i(u, "Points"));
    }

    private static Reply login(Req r) {
        String who = r.need("UserAccount");
        Map<String, Object> u = Db.user(who);
        boolean byNameOrPhone = u != null && (Db.name(u).equalsIgnoreCase(who) || s(u, "Phone").equals(who));
        if (!byNameOrPhone || !s(u, "Password").equals(r.str("Password"))) throw new Bad(-1, "用户名或密码错误");
        return Reply.ok("登录成功", ShopServer.list(profile(u, r)));
    }

    private static Reply registerUser(Req r) {
        String name = r.need("UserAccount"), pwd = r.need("Password"), phone = r.need("Phone");
        if (!name.matches("[A-Za-z0-9_]{4,20}")) throw new Bad(-1, "账号需为4-20位字母、数字或下划线");
        if (pwd.length() < 6) throw new Bad(-1, "密码至少6位");
        if (r.has("TwoPassword") && !pwd.equals(r.str("TwoPassword"))) throw new Bad(-1, "两次输入的密码不一致");
        if (!phone.matches("1\\d{10}")) throw new Bad(-1, "请输入正确的手机号");
        for (Map<String, Object> u : Db.users) {
            if (s(u, "UserName").equalsIgnoreCase(name)) throw new Bad(-1, "该账号已被注册");
            if (s(u, "Phone").equals(phone)) throw new Bad(-1, "该手机号已被注册");
        }
        Map<String, Object> u = map("Id", Db.nextId(Db.users, "Id"), "UserName", name, "Password", pwd, "Phone", phone,
                "RealName", "", "Email", "", "Sex", "", "Photo", "", "Points", 0, "Cash", 0.0, "LockedCash", 0.0,
                "Commission", 0.0, "CreateTime", Db.now());
        Db.users.add(u);
        return Reply.ok("注册成功", ShopServer.list(profile(u, r)));
    }

    private static Reply userInfo(Req r) {
        return Reply.ok("ok", ShopServer.list(profile(Db.needUser(r, "userName", "UserName"), r)));
    }

    private static Reply updateInfo(Req r) {
        Map<String, Object> u = Db.needUser(r, "userName");
        String sex = r.str("Sex"), email = r.str("Email");
        if (!sex.isEmpty() && !sex.equals("男") && !sex.equals("女")) throw new Bad(-1, "性别只能是男或女");
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Bad(-1, "邮箱格式不正确");
        if (r.str("RealName").length() > 20) throw new Bad(-1, "真实姓名不能超过20个字");
        for (String k : new String[] {"RealName", "Sex", "Email"}) if (r.p.containsKey(k)) u.put(k, r.str(k));
        return Reply.ok("修改成功", ShopServer.list(profile(u, r)));
    }

    private static Reply headerPic(Req r) {
        Map<String, Object> u = Db.needUser(r, "userName");
        byte[] pic;
        try {
            pic = Base64.getMimeDecoder().decode(r.need("headerPicContent"));
        } catch (IllegalArgumentException e) {
            throw new Bad(-1, "头像数据不是有效的Base64");
        }
        if (pic.length == 0) throw new Bad(-1, "头像数据为空");
        String type = r.has("headerPicType") ? r.str("headerPicType").replaceAll("[^A-Za-z]", "") : "png";
        String path = "/images/userheader/" + s(u, "Id") + "-" + System.currentTimeMillis() + "." + type;
        Db.pictures.put(path, pic);
        u.put("Photo", path);
        return Reply.ok("头像修改成功", ShopServer.list(map("photo", r.url(path))));
    }

    private static Reply summary(Req r) {
        Map<String, Object> u = Db.needUser(r, "userName", "UserName");
        String name = Db.name(u);
        int coupons = 0, likes = 0, unpaid = 0, toShip = 0, shipped = 0, toComment = 0;
        for (Map<String, Object> c : Db.couponItems) if (CartService.usable(c, u, Double.MAX_VALUE)) coupons++;
        for (Map<String, Object> a : Db.attention) if (s(a, "UserName").equalsIgnoreCase(name)) likes++;
        for (Map<String, Object> o : Db.orders) {
            if (!s(o, "UserName").equalsIgnoreCase(name)) continue;
            if (i(o, "Status") == 4) for (Map<String, Object> l : Db.rows(o, "Items")) if (!CartService.commented(o, l)) toComment++;
            if (b(o, "IsPointMall")) continue;
            switch (i(o, "Status")) {
                case 1 -> unpaid++;
                case 2 -> toShip++;
                case 3 -> shipped++;
                default -> { }
            }
        }
        return Reply.ok("ok", ShopServer.list(map("UserName", name, "RealName", s(u, "RealName"), "TotalPoint", i(u, "Points"),
                "TotalCash", money(d(u, "Cash")), "CouponItemCount", coupons, "UserAttentionCount", likes,
                "DzfOrderNum", unpaid, "DfhOrderNum", toShip, "YzfOrderNum", shipped, "DpjProductNum", toComment)));
    }

    private static Reply shareUrl(Req r) {
        Map<String, Object> u = Db.needUser(r, "UserName", "userName");
        return Reply.ok("ok", map("StrUrl", r.url("/NewsInfoPage.aspx?inviter=" + s(u, "UserName")),
                "StrCode", r.url("/images/qrcode/invite-" + s(u, "Id") + ".png")));
    }

    // ------------------------------------------------------------------ verification codes

    private static Reply sendCode(Req r, String purpose) {
        Map<String, Object> u = r.has("userName") ? Db.needUser(r, "userName") : null;
        String phone = r.has("phone") ? r.str("phone") : s(u, "Phone");
        if (!phone.matches("1\\d{10}")) throw new Bad(-1, "请输入正确的手机号");
        if (purpose.equals("phone")) {
            if (u == null) throw new Bad(-1, "请先登录");
            Map<String, Object> other = Db.user(phone);
            if (other != null && other != u) throw new Bad(-1, "该手机号已被其他账号绑定");
            if (phone.equals(s(u, "Phone"))) throw new Bad(-1, "新手机号与当前绑定的手机号相同");
        } else {
            Map<String, Object> owner = null;
            for (Map<String, Object> x : Db.users) if (s(x, "Phone").equals(phone)) owner = x;
            if (owner == null) throw new Bad(-1, "该手机号未注册");
            if (u != null && owner != u) throw new Bad(-1, "手机号与账号不匹配");
            u = owner;
        }
        String code = Db.digits(6);
        Db.codes.put(phone, map("code", code, "UserName", Db.name(u), "purpose", purpose, "time", LocalDateTime.now(), "verified", false));
        ShopServer.log("SMS to " + phone + ": code " + code);
        return Reply.ok("验证码已发送，请注意查收", null);
    }

    private static String codePhone(Req r) {
        if (r.has("phone")) return r.str("phone");
        return s(Db.needUser(r, "userName"), "Phone");
    }

    private static Map<String, Object> liveCode(String phone, String purpose) {
        Map<String, Object> c = Db.codes.get(phone);
        if (c == null || !s(c, "purpose").equals(purpose)) return null;
        LocalDateTime sent = (LocalDateTime) c.get("time");
        if (sent.plusMinutes(i(Db.settings, "codeValidMinutes")).isBefore(LocalDateTime.now())) return null;
        return c;
    }

    private static Reply checkCode(Req r, String purpose) {
        String phone = codePhone(r);
        Map<String, Object> c = liveCode(phone, purpose);
        if (c == null) throw new Bad(-1, "验证码已过期，请重新获取");
        if (r.has("userName") && !s(c, "UserName").equalsIgnoreCase(r.str("userName")) && !purpose.equals("phone"))
            throw new Bad(-1, "手机号与账号不匹配");
        wrongCode(phone, c, r.need("code"));
        c.put("verified", true);
        return Reply.ok("验证成功", null);
    }

    /** Bad when the code does not match; five wrong tries void the code. */
    private static void wrongCode(String phone, Map<String, Object> c, String given) {
        if (s(c, "code").equals(given)) return;
        c.put("tries", i(c, "tries") + 1);
        if (i(c, "tries") >= 5) {
            Db.codes.remove(phone);
            throw new Bad(-1, "验证码错误次数过多，请重新获取");
        }
        throw new Bad(-1, "验证码错误");
    }

    /** The verified code record of a phone, consumed; Bad when there is none. */
    private static Map<String, Object> useVerified(String phone, String purpose) {
        Map<String, Object> c = liveCode(phone, purpose);
        if (c == null || !b(c, "verified")) throw new Bad(-1, "请先获取并验证短信验证码");
        Db.codes.remove(phone);
        return c;
    }

    private static String newPassword(Req r) {
        String pwd = r.need("xinpassWrod");
        if (pwd.length() < 6) throw new Bad(-1, "密码至少6位");
        return pwd;
    }

    private static Reply resetPassword(Req r) {
        String phone = codePhone(r);
        String pwd = newPassword(r);
        if (r.has("passWrod") && !r.str("passWrod").equals(pwd)) throw new Bad(-1, "两次输入的密码不一致");
        Map<String, Object> c = useVerified(phone, "forget");
        Db.user(s(c, "UserName")).put("Password", pwd);
        return Reply.ok("密码重置成功，请使用新密码登录", null);
    }

    private static Reply changePassword(Req r) {
        String phone = r.need("phone");
        Map<String, Object> u = null;
        for (Map<String, Object> x : Db.users) if (s(x, "Phone").equals(phone)) u = x;
        if (u == null) throw new Bad(-1, "该手机号未绑定账号");
        if (!s(u, "Password").equals(r.str("passWrod"))) throw new Bad(-1, "原密码错误");
        String pwd = newPassword(r);
        useVerified(phone, "password");
        u.put("Password", pwd);
        return Reply.ok("密码修改成功，请重新登录", null);
    }

    private static Reply changePhone(Req r) {
        Map<String, Object> u = Db.needUser(r, "userName");
        String phone = r.need("phone");
        Map<String, Object> c = liveCode(phone, "phone");
        if (c == null || !s(c, "UserName").equalsIgnoreCase(Db.name(u))) throw new Bad(-1, "请先获取验证码");
        wrongCode(phone, c, r.need("code"));
        Db.codes.remove(phone);
        u.put("Phone", phone);
        return Reply.ok("手机号修改成功", ShopServer.list(map("phone", phone)));
    }

    // ------------------------------------------------------------------ addresses

    static String fullAddress(Map<String, Object> a) {
        return s(Db.find(Db.provinces, "ProvinceID", s(a, "province")), "ProvinceName")
                + s(Db.find(Db.cities, "CityID", s(a, "city")), "CityName")
                + s(Db.find(Db.districts, "DistrictID", s(a, "district")), "DistrictName") + s(a, "detail");
    }

    static Map<String, Object> addressRow(Map<String, Object> a, String cityCode) {
        Map<String, Object> city = Db.find(Db.cities, "CityID", s(a, "city"));
        boolean available = b(city, "InService") && (cityCode.isEmpty() || cityCode.equals(s(a, "city")));
        return map("id", s(a, "id"), "consignee", s(a, "consignee"), "phone", s(a, "phone"), "province", s(a, "province"),
                "city", s(a, "city"), "district", s(a, "district"), "detail", s(a, "detail"), "postCode", s(a, "postCode"),
                "consigneeAddress", fullAddress(a), "isDefault", b(a, "isDefault"), "IsAvailable", available);
    }

    private static Reply addressList(Req r) {
        Map<String, Object> u = Db.needUser(r, "userName");
        List<Map<String, Object>> mine = Db.where(Db.addresses, "UserName", Db.name(u));
        mine.sort(Comparator.comparing((Map<String, Object> a) -> !b(a, "isDefault")));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> a : mine) out.add(addressRow(a, r.str("cityCode")));
        return Reply.ok("ok", out);
    }

    private static Map<String, Object> address(String id) {
        Map<String, Object> a = Db.find(Db.addresses, "id", id);
        if (a == null) throw new Bad(-1, "收货地址不存在");
        return a;
    }

    private static Reply setDefault(Req r) {
        Map<String, Object> a = address(r.need("AddressId"));
        boolean on = r.bool("IsDefault");
        if (on) for (Map<String, Object> x : Db.where(Db.addresses, "UserName", s(a, "UserName"))) x.put("isDefault", false);
        a.put("isDefault", on);
        return Reply.ok(on ? "已设为默认地址" : "已取消默认地址", ShopServer.list(addressRow(a, "")));
    }

    private static Reply deleteAddress(Req r) {
        Map<String, Object> a = address(r.need("Id"));
        Db.addresses.remove(a);
        List<Map<String, Object>> rest = Db.where(Db.addresses, "UserName", s(a, "UserName"));
        if (b(a, "isDefault") && !rest.isEmpty()) rest.get(0).put("isDefault", true);
        return Reply.ok("删除成功", null);
    }

    private static Reply saveAddress(Req r, boolean update) {
        Map<String, Object> u = Db.needUser(r, "userName");
        String consignee = r.need("consignee"), phone = r.need("phone"), detail = r.need("detail");
        if (!phone.matches("[0-9+\\- ]{7,20}")) throw new Bad(-1, "请输入正确的联系电话");
        Map<String, Object> prov = Db.find(Db.provinces, "ProvinceID", r.need("province"));
        Map<String, Object> city = Db.find(Db.cities, "CityID", r.need("city"));
        Map<String, Object> dist = Db.find(Db.districts, "DistrictID", r.need("district"));
        if (prov == null || city == null || dist == null || !s(city, "ProvinceID").equals(s(prov, "ProvinceID"))
                || !s(dist, "CityID").equals(s(city, "CityID"))) throw new Bad(-1, "请选择正确的省市区");
        Map<String, Object> a;
        if (update) {
            a = address(r.need("id"));
            if (!s(a, "UserName").equalsIgnoreCase(Db.name(u))) throw new Bad(-1, "收货地址不存在");
        } else {
            a = map("id", Db.nextId(Db.addresses, "id"), "UserName", Db.name(u),
                    "isDefault", Db.where(Db.addresses, "UserName", Db.name(u)).isEmpty());
            Db.addresses.add(a);
        }
        a.put("consignee", consignee);
        a.put("phone", phone);
        a.put("province", s(prov, "ProvinceID"));
        a.put("city", s(city, "CityID"));
        a.put("district", s(dist, "DistrictID"));
        a.put("detail", detail);
        a.put("postCode", r.str("postCode"));
        return Reply.ok(update ? "修改成功" : "保存成功", ShopServer.list(addressRow(a, "")));
    }

    // ------------------------------------------------------------------ likes

    private static Reply likes(Req r) {
        Map<String, Object> u = Db.needUser(r, "userName");
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> a : Db.attention)
            if (s(a, "UserName").equalsIgnoreCase(Db.name(u)) && Db.product(s(a, "ProductId")) != null) mine.add(a);
        Db.newestFirst(mine);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> a : ShopServer.page(mine, r)) {
            Map<String, Object> p = Db.product(s(a, "ProductId"));
            out.add(map("Id", s(a, "Id"), "ProductId", s(p, "ProductId"), "ProductName", s(p, "SalesName"),
                    "Path", r.url(ProductService.pic(p)), "price", money(d(p, "Price")), "Price", money(d(p, "Price")),
                    "ShowPrice", money(d(p, "Price")), "MarketingPrice", money(d(p, "MarketingPrice"))));
        }
        return Reply.ok("ok", out);
    }

    static boolean liked(Map<String, Object> u, String productId) {
        for (Map<String, Object> a : Db.attention)
            if (s(a, "UserName").equalsIgnoreCase(Db.name(u)) && s(a, "ProductId").equals(productId)) return true;
        return false;
    }

    private static Reply like(Req r) {
        Map<String, Object> u = Db.needUser(r, "userName");
        Map<String, Object> p = Db.product(r.need("ProductId"));
        if (p == null) throw new Bad(-1, "商品不存在");
        if (liked(u, s(p, "ProductId"))) throw new Bad(-1, "您已关注过该商品");
        Db.attention.add(map("Id", Db.nextId(Db.attention, "Id"), "UserName", Db.name(u), "ProductId", s(p, "ProductId"),
                "CreateTime", Db.now()));
        return Reply.ok("关注成功", null);
    }

    private static Reply unlike(Req r) {
        Map<String, Object> a = Db.find(Db.attention, "Id", r.need("Id"));
        if (a == null) throw new Bad(-1, "没有这条关注");
        Db.attention.remove(a);
        return Reply.ok("取消关注成功", null);
    }

    // ------------------------------------------------------------------ coupons

    /** The user's coupons that can still be used (the ones counted in CouponItemCount), paged. */
    private static Reply coupons(Req r) {
        Map<String, Object> u = Db.needUser(r, "userName", "UserName");
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> c : Db.couponItems) if (CartService.usable(c, u, Double.MAX_VALUE)) mine.add(c);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : ShopServer.page(mine, r)) out.add(CartService.couponRow(c));
        return Reply.ok("ok", out);
    }

    /** The coupon that exchanging this offer today gives: valid from today for the offer's validDays. */
    private static Map<String, Object> offerCoupon(Map<String, Object> o, String id, String user) {
        LocalDate today = LocalDate.now();
        return map("Id", id, "UserName", user, "CouponName", s(o, "CouponName"), "Value", d(o, "Value"),
                "MinAmount", d(o, "MinAmount"), "Start", today + " 00:00:00",
                "End", today.plusDays(i(o, "validDays")) + " 23:59:59", "Used", false);
    }

    /** The coupons on offer for points (settings.couponOffers), with their points price. */
    private static Reply couponOffers(Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> o : Db.rows(Db.settings, "couponOffers")) {
            Map<String, Object> row = CartService.couponRow(offerCoupon(o, s(o, "Id"), ""));
            row.put("Point", i(o, "Point"));
            out.add(row);
        }
        return Reply.ok("ok", out);
    }

    /** Exchanges points for a coupon on offer: the points are taken and recorded; too few points is refused. */
    private static Reply exchangeCoupon(Req r) {
        Map<String, Object> u = Db.needUser(r, "userName", "UserName");
        Map<String, Object> o = Db.find(Db.rows(Db.settings, "couponOffers"), "Id", r.need("couponId"));
        if (o == null) throw new Bad(-1, "该优惠券不能兑换");
        int point = i(o, "Point");
        if (point > i(u, "Points")) throw new Bad(-1, "积分不足，需要" + point + "积分，当前" + i(u, "Points") + "积分");
        Map<String, Object> c = offerCoupon(o, Db.nextId(Db.couponItems, "Id"), Db.name(u));
        Db.couponItems.add(c);
        Db.addPoints(u, -point, "积分兑换" + s(o, "CouponName") + "，使用" + point + "积分");
        return Reply.ok("兑换成功", ShopServer.list(CartService.couponRow(c)));
    }

    // ------------------------------------------------------------------ points, cash, commission

    /** A paged history (newest first); num "1" = last month, "2" = last three months, else all. */
    private static Reply history(Req r, List<Map<String, Object>> log, boolean points) {
        Map<String, Object> u = Db.needUser(r, "userName", "UserName");
        String num = r.str("num");
        LocalDateTime since = num.equals("1") ? LocalDateTime.now().minusMonths(1)
                : num.equals("2") ? LocalDateTime.now().minusMonths(3) : LocalDateTime.MIN;
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> m : log)
            if (s(m, "UserName").equalsIgnoreCase(Db.name(u)) && !Db.time(m).isBefore(since)) mine.add(m);
        Db.newestFirst(mine);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : ShopServer.page(mine, r)) {
            Map<String, Object> row = map("StrCreatetime", s(m, "CreateTime"), "CreateTime", s(m, "CreateTime"),
                    "Reason", s(m, "Reason"), "AccountReason", s(m, "Reason"));
            if (points) row.put("Point", i(m, "Point"));
            else row.put("Amount", money(d(m, "Amount")));
            out.add(row);
        }
        return Reply.ok("ok", out);
    }

    private static Reply cashAccount(Req r) {
        Map<String, Object> u = Db.needUser(r, "userName", "UserName");
        return Reply.ok("ok", ShopServer.list(map("UserName", Db.name(u), "TotalCash", money(d(u, "Cash")),
                "HasLockedCash", money(d(u, "LockedCash")))));
    }

    private static Reply commission(Req r) {
        Map<String, Object> u = Db.needUser(r, "userName", "UserName");
        return Reply.ok("ok", ShopServer.list(map("UserName", Db.name(u), "Commission", money(d(u, "Commission")))));
    }

    private static Reply bankCards(Req r) {
        Map<String, Object> u = Db.needUser(r, "userName", "UserAccount");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : Db.where(Db.bankCards, "UserName", Db.name(u)))
            out.add(map("Id", s(c, "Id"), "BankName", s(c, "BankName"), "BankCardNumber", s(c, "BankCardNumber"), "RealName", s(c, "RealName")));
        return Reply.ok(out.isEmpty() ? "您还没有绑定银行卡" : "ok", out);
    }

    static boolean luhn(String n) {
        if (!n.matches("\\d{12,19}")) return false;
        int sum = 0;
        for (int k = 0; k < n.length(); k++) {
            int dg = n.charAt(n.length() - 1 - k) - '0';
            if (k % 2 == 1) { dg *= 2; if (dg > 9) dg -= 9; }
            sum += dg;
        }
        return sum % 10 == 0;
    }

    private static Reply addBankCard(Req r) {
        // The bind-card screen sends the user's id as UserAccount; a name works as well.
        Map<String, Object> u = Db.needUser(r, "UserAccount", "userName");
        String bank = r.need("BankName"), number = r.need("BankCardNumber").replace(" ", ""), real = r.need("RealName");
        if (!luhn(number)) throw new Bad(-1, "请输入正确的银行卡号");
        for (Map<String, Object> c : Db.where(Db.bankCards, "UserName", Db.name(u)))
            if (s(c, "BankCardNumber").equals(number)) throw new Bad(-1, "该银行卡已绑定");
        Db.bankCards.add(map("Id", Db.nextId(Db.bankCards, "Id"), "UserName", Db.name(u), "BankName", bank,
                "BankCardNumber", number, "RealName", real));
        return Reply.ok("ok", null);
    }

    private static Reply withdraw(Req r) {
        Map<String, Object> u = Db.needUser(r, "userName");
        double amount = r.num("rechargeAmount", -1);
        String bank = r.need("bankName"), number = r.need("bankCardNumber").replace(" ", ""), real = r.need("realName");
        if (amount <= 0) throw new Bad(-1, "请输入正确的提现金额");
        if (amount < d(Db.settings, "minWithdraw")) throw new Bad(-1, "单次提现金额不能少于" + money(d(Db.settings, "minWithdraw")) + "元");
        if (amount > d(u, "Cash")) throw new Bad(-1, "提现金额超过可用余额" + money(d(u, "Cash")) + "元");
        if (!luhn(number)) throw new Bad(-1, "请输入正确的银行卡号");
        Db.addCash(u, -amount, "申请提现" + String.format("%.2f", amount) + "元（审核中）");
        u.put("LockedCash", Db.round(d(u, "LockedCash") + amount));
        Db.withdrawals.add(map("Id", Db.nextId(Db.withdrawals, "Id"), "UserName", Db.name(u), "Amount", Db.round(amount),
                "BankName", bank, "BankCardNumber", number, "RealName", real, "Status", "审核中", "CreateTime", Db.now()));
        return Reply.ok("申请成功", ShopServer.list(map("TotalCash", money(d(u, "Cash")), "HasLockedCash", money(d(u, "LockedCash")))));
    }

    private static Reply rechargeOrder(Req r) {
        Map<String, Object> u = Db.needUser(r, "userName");
        double amount = r.num("rechargeMoney", -1);
        if (amount <= 0 || amount >= 1e7) throw new Bad(-1, "请输入正确的充值金额");
        String num = Db.number("CZ");
        Db.rechargeOrders.add(map("RechargeOrderNumber", num, "UserName", Db.name(u), "Amount", Db.round(amount),
                "Paid", false, "CreateTime", Db.now()));
        return Reply.ok("ok", ShopServer.list(map("RechargeOrderNumber", num, "RechargeAmount", money(amount))));
    }

    private static Reply rechargePayTypes(Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> t : Db.payTypes) if (b(t, "Recharge")) out.add(map("Id", s(t, "Id"), "Name", s(t, "Name")));
        return Reply.ok("ok", out);
    }

    // ------------------------------------------------------------------ misc

    private static Reply opinion(Req r) {
        String content = r.need("contentInfo");
        if (content.length() > 500) throw new Bad(-1, "反馈内容不能超过500字");
        Db.opinions.add(map("UserName", r.str("userName"), "contentInfo", content, "contactInfo", r.str("contactInfo"),
                "source", r.str("source"), "CreateTime", Db.now()));
        return Reply.ok("提交成功，感谢您的反馈", null);
    }

    private static Reply version(Req r) {
        Object v = Db.settings.get("appVersion");
        @SuppressWarnings("unchecked")
        Map<String, Object> m = v instanceof Map ? (Map<String, Object>) v : map();
        return Reply.ok("ok", ShopServer.list(map("VersionNo", s(m, "VersionNo"), "VersionPath", r.url(s(m, "VersionPath")),
                "Description", s(m, "Description"))));
    }
}
