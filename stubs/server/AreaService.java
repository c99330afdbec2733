// Stand-in for the shop's web service, which can't be had: /AreaInfoWebService.asmx (the cities
// the shop serves, grouped by initial) and the province / city / district lists that
// /UserWebService.asmx gives the address editor.
package server;

import static server.Db.b;
import static server.Db.s;
import static server.ShopServer.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.LinkedHashMap;

import server.ShopServer.Reply;
import server.ShopServer.Req;
import server.ShopServer.Req.Bad;

final class AreaService {
    private AreaService() {}

    static void register() {
        ShopServer.on("/AreaInfoWebService.asmx/GetAreaInfo", AreaService::serviceAreas);
        String p = "/UserWebService.asmx/";
        ShopServer.on(p + "GetProvince", AreaService::provinces);
        ShopServer.on(p + "GetCityByProvinceID", AreaService::citiesOf);
        ShopServer.on(p + "GetDistrictByCityID", AreaService::districtsOf);
    }

    private static Reply serviceAreas(Req r) {
        Map<String, List<Object>> bySort = new LinkedHashMap<>(); // in seed order
        for (Map<String, Object> c : Db.cities)
            if (b(c, "InService"))
                bySort.computeIfAbsent(s(c, "Sort"), k -> new ArrayList<>())
                        .add(map("AreaName", s(c, "AreaName"), "CityCode", s(c, "CityID"), "CityName", s(c, "CityName")));
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : bySort.entrySet()) out.add(map("Sort", e.getKey(), "AreaInfoList", e.getValue()));
        return Reply.ok("ok", out);
    }

    private static Reply provinces(Req r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : Db.provinces) out.add(map("ProvinceID", s(p, "ProvinceID"), "ProvinceName", s(p, "ProvinceName")));
        return Reply.ok("ok", out);
    }

    private static Reply citiesOf(Req r) {
        String id = r.any("provinceId", "ProvinceID");
        if (Db.find(Db.provinces, "ProvinceID", id) == null) throw new Bad(-1, id.isEmpty() ? "缺少参数：provinceId" : "没有该省份：" + id);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : Db.where(Db.cities, "ProvinceID", id)) out.add(map("CityID", s(c, "CityID"), "CityName", s(c, "CityName")));
        return Reply.ok("ok", out);
    }

    private static Reply districtsOf(Req r) {
        String id = r.any("cityId", "CityID");
        if (Db.find(Db.cities, "CityID", id) == null) throw new Bad(-1, id.isEmpty() ? "缺少参数：cityId" : "没有该城市：" + id);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> d : Db.where(Db.districts, "CityID", id))
            out.add(map("DistrictID", s(d, "DistrictID"), "DistrictName", s(d, "DistrictName")));
        return Reply.ok("ok", out);
    }
}
