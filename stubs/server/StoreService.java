// Stand-in for the shop's web service, which can't be had: /StoreWebService.asmx — the shop's
// stores in a city, nearest first when the phone's position is known.
package server;

import static server.Db.d;
import static server.Db.s;
import static server.ShopServer.map;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import server.ShopServer.Reply;
import server.ShopServer.Req;
import server.ShopServer.Req.Bad;

final class StoreService {
    private StoreService() {}

    static void register() {
        ShopServer.on("/StoreWebService.asmx/GetStoresByLngLat", StoreService::nearby);
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static Reply nearby(Req r) {
        String cityName = r.str("CityName");
        String cityCode = "";
        if (!cityName.isEmpty()) {
            for (Map<String, Object> c : Db.cities)
                if (cityName.equals(s(c, "AreaName")) || cityName.equals(s(c, "CityName")) || cityName.equals(s(c, "CityID"))) cityCode = s(c, "CityID");
            if (cityCode.isEmpty()) throw new Bad(-1, "暂未开通该城市：" + cityName);
        }
        boolean located = r.has("Longitude") && r.has("Latitude");
        double lng = r.num("Longitude", 0), lat = r.num("Latitude", 0);
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Map<String, Object> st : Db.stores) {
            if (!cityCode.isEmpty() && !s(st, "CityCode").equals(cityCode)) continue;
            Map<String, Object> row = map("Id", s(st, "Id"), "Name", s(st, "Name"), "DetailAddress", s(st, "DetailAddress"),
                    "Phone", s(st, "Phone"), "Longitude", s(st, "Lng"), "Latitude", s(st, "Lat"), "ApartStr", "", "Metres", -1L);
            if (located) {
                long m = Math.round(metres(lat, lng, d(st, "Lat"), d(st, "Lng")));
                row.put("Metres", m);
                row.put("ApartStr", m < 1000 ? m + "m" : String.format("%.1fkm", m / 1000.0));
            }
            hits.add(row);
        }
        if (located) hits.sort(Comparator.comparingLong(m -> (Long) m.get("Metres")));
        return Reply.ok("ok", new ArrayList<Object>(ShopServer.page(hits, r)));
    }
}
