/*
 * Turns maps and lists of maps into JSON text by hand, recursing through nested ArrayList, HashMap
 * and JsonMap values; any other value becomes a number, null, a parsed array or an escaped string.
 */
package so.shanku.youmeigou.util.getdata;

import aym.util.json.JsonMap;
import aym.util.json.JsonParseHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MyJsonMapOrList2JsonStrUtils<K,V> implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Map数据转化成json字符串
	 * 
	 * map<K, V>
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public  String map2Json(Map<K, V> data) {
		// A null or empty map gives "{}".
		if (data != null && data.size() != 0) {
			StringBuilder sb = new StringBuilder("{");
			Set<K> ks = data.keySet();
			Iterator<K> iterator = ks.iterator();
			while (iterator.hasNext()) {
				K k = iterator.next();
				sb.append("\"" + k.toString() + "\":");
				V v = data.get(k);
				if (v == null) {
					sb.append("null,");
				} else if (v instanceof Number) {
					sb.append(v + ",");
				}  else if (v.getClass().equals(ArrayList.class)) {
					sb.append(listJsonMap2Json((List<Map<K, V>>) v) + ",");
				} else if (v.getClass().equals(HashMap.class)) {
					sb.append(map2Json((Map<K, V>) v) + ",");
				}   else if (v.getClass().equals(JsonMap.class)) {
					sb.append(map2Json((Map<K, V>) v) + ",");
				}   else {
					// 字符串值若能解析为json数组，则按数组输出
					ArrayList<JsonMap<String, Object>> temp = (ArrayList<JsonMap<String, Object>>) JsonParseHelper.getList_JsonMap(v.toString());
					if(!temp.isEmpty()){
						sb.append(listJsonMap2Json((List) temp) + ",");
					}else {
						// Backslash is escaped first so the later escapes are not doubled; a value
						// a"b is written as "a\"b".
						sb.append("\"" + v.toString().replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t") + "\",");
					}
				}
			}
			// The loop ran at least once, so there is a trailing comma to drop.
			sb.deleteCharAt(sb.length() - 1);// 清楚多余得逗号
			sb.append("}");
			return sb.toString();
		}
		return "{}";
	}

	/**
	 * 集合Map数据转化成json字符串
	 * 
	 * List<Map<K, V>>
	 */
	public  String listJsonMap2Json(List<? extends Map<K, V>> data) {
		// A null or empty list gives "[]".
		if (data != null && data.size() != 0) {
			StringBuilder sb = new StringBuilder("[");
			Iterator<? extends Map<K, V>> iterator = data.iterator();
			while (iterator.hasNext()) {
				Map<K, V> map = iterator.next();
				sb.append(map2Json(map) + ",");
			}
			sb.deleteCharAt(sb.length() - 1);// 清楚多余得逗号
			sb.append("]");
			return sb.toString();
		}
		return "[]";
	}
	
}
