// Stand-in for the aym utility library's JsonMap, which can't be had: a HashMap whose typed
// getters coerce String, Number and Boolean values (from put(...) or from parsed JSON) and whose
// toString() is JSON text.
package aym.util.json;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JsonMap<K, V> extends HashMap<K, V> {
	private static final long serialVersionUID = 1L;

	/** The value as text: null when absent or JSON null, JSON text for objects and arrays. */
	public String getString(String key) {
		Object v = get(key);
		if (v == null) {
			return null;
		}
		if (v instanceof Map || v instanceof Collection) {
			return toJsonText(v);
		}
		return String.valueOf(v);
	}

	/** Like getString, but "" when absent or null. */
	public String getStringNoNull(String key) {
		String s = getString(key);
		return s == null ? "" : s;
	}

	/** Like getString, but def when absent, null or empty. */
	public String getStringNoNull(String key, String def) {
		String s = getString(key);
		return s == null || s.length() == 0 ? def : s;
	}

	public int getInt(String key) {
		return getInt(key, 0);
	}

	public int getInt(String key, int def) {
		Double d = toNumber(get(key));
		return d == null ? def : (int) d.doubleValue();
	}

	public double getDouble(String key) {
		return getDouble(key, 0);
	}

	public double getDouble(String key, double def) {
		Double d = toNumber(get(key));
		return d == null ? def : d.doubleValue();
	}

	public boolean getBoolean(String key) {
		return getBoolean(key, false);
	}

	/** true/false (any case) as such, numbers as != 0, anything else gives def. */
	public boolean getBoolean(String key, boolean def) {
		Object v = get(key);
		if (v instanceof Boolean) {
			return (Boolean) v;
		}
		if (v instanceof String) {
			String s = ((String) v).trim();
			if ("true".equalsIgnoreCase(s)) {
				return true;
			}
			if ("false".equalsIgnoreCase(s)) {
				return false;
			}
		}
		Double d = toNumber(v);
		return d == null ? def : d != 0;
	}

	/** The nested object (the stored instance when it is a JsonMap), or an empty JsonMap. */
	@SuppressWarnings("unchecked")
	public JsonMap<String, Object> getJsonMap(String key) {
		Object v = get(key);
		if (v instanceof JsonMap) {
			return (JsonMap<String, Object>) v;
		}
		if (v instanceof Map) {
			return copyOf((Map<?, ?>) v);
		}
		if (v instanceof String) {
			return JsonParseHelper.getJsonMap((String) v);
		}
		return new JsonMap<String, Object>();
	}

	/** The nested array of objects, or an empty mutable list. */
	public List<JsonMap<String, Object>> getList_JsonMap(String key) {
		Object v = get(key);
		if (v instanceof String) {
			return JsonParseHelper.getList_JsonMap((String) v);
		}
		return JsonParseHelper.toMapList(v);
	}

	public String toJson() {
		return toJsonText(this);
	}

	@Override
	public String toString() {
		return toJson();
	}

	/** A JsonMap with the same entries, keys turned into strings. */
	static JsonMap<String, Object> copyOf(Map<?, ?> map) {
		JsonMap<String, Object> copy = new JsonMap<String, Object>();
		for (Map.Entry<?, ?> e : map.entrySet()) {
			copy.put(String.valueOf(e.getKey()), e.getValue());
		}
		return copy;
	}

	/** JSON text for a value: maps become objects, collections arrays, numbers and booleans bare. */
	static String toJsonText(Object value) {
		StringBuilder sb = new StringBuilder();
		write(sb, value);
		return sb.toString();
	}

	private static void write(StringBuilder sb, Object v) {
		if (v == null) {
			sb.append("null");
		} else if (v instanceof Boolean) {
			sb.append(v);
		} else if (v instanceof Number) {
			boolean bad = (v instanceof Double && (((Double) v).isNaN() || ((Double) v).isInfinite()))
					|| (v instanceof Float && (((Float) v).isNaN() || ((Float) v).isInfinite()));
			sb.append(bad ? "null" : v.toString());
		} else if (v instanceof Map) {
			sb.append('{');
			Iterator<? extends Map.Entry<?, ?>> it = ((Map<?, ?>) v).entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<?, ?> e = it.next();
				quote(sb, String.valueOf(e.getKey()));
				sb.append(':');
				write(sb, e.getValue());
				if (it.hasNext()) {
					sb.append(',');
				}
			}
			sb.append('}');
		} else if (v instanceof Collection) {
			sb.append('[');
			Iterator<?> it = ((Collection<?>) v).iterator();
			while (it.hasNext()) {
				write(sb, it.next());
				if (it.hasNext()) {
					sb.append(',');
				}
			}
			sb.append(']');
		} else {
			quote(sb, v.toString());
		}
	}

	private static void quote(StringBuilder sb, String s) {
		sb.append('"');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '"': sb.append("\\\""); break;
			case '\\': sb.append("\\\\"); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '\t': sb.append("\\t"); break;
			case '\b': sb.append("\\b"); break;
			case '\f': sb.append("\\f"); break;
			default:
				if (c < 0x20) {
					sb.append(String.format("\\u%04x", (int) c));
				} else {
					sb.append(c);
				}
			}
		}
		sb.append('"');
	}

	/** A Number's value, a Boolean as 1/0, a numeric String parsed; null for anything else. */
	private static Double toNumber(Object v) {
		if (v instanceof Number) {
			return ((Number) v).doubleValue();
		}
		if (v instanceof Boolean) {
			return (Boolean) v ? 1.0 : 0.0;
		}
		if (v instanceof String) {
			try {
				double d = Double.parseDouble(((String) v).trim());
				return Double.isNaN(d) ? null : d;
			} catch (NumberFormatException e) {
				return null;
			}
		}
		return null;
	}
}
