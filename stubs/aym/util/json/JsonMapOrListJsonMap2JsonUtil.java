// Stand-in for the aym utility library's map/list-to-JSON writer, which can't be had. The project
// already has the same API in MyJsonMapOrList2JsonStrUtils (map2Json, listJsonMap2Json), so this
// class only gives it the library's name.
package aym.util.json;

import so.shanku.youmeigou.util.getdata.MyJsonMapOrList2JsonStrUtils;

public class JsonMapOrListJsonMap2JsonUtil<K, V> extends MyJsonMapOrList2JsonStrUtils<K, V> {
}
