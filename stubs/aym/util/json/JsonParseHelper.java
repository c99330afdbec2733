// Stand-in for the aym utility library's JSON helper, which can't be had: a small JSON parser
// that turns text into nested JsonMap / ArrayList values and picks keys out of it. No method
// returns null or throws: bad input gives an empty JsonMap, an empty list or "".
package aym.util.json;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class JsonParseHelper {

	private JsonParseHelper() {
	}

	/** The JSON object in json, or an empty JsonMap. */
	@SuppressWarnings("unchecked")
	public static JsonMap<String, Object> getJsonMap(String json) {
		Object v = parse(json);
		return v instanceof JsonMap ? (JsonMap<String, Object>) v : new JsonMap<String, Object>();
	}

	/** The array of objects under key in the JSON object json. */
	public static List<JsonMap<String, Object>> getJsonMap_List_JsonMap(String json, String key) {
		return getJsonMap(json).getList_JsonMap(key);
	}

	/** The object under key in the JSON object json. */
	public static JsonMap<String, Object> getJsonMap_JsonMap(String json, String key) {
		return getJsonMap(json).getJsonMap(key);
	}

	/** The objects of the JSON array jsonArray, as an ArrayList (empty for anything else). */
	public static List<JsonMap<String, Object>> getList_JsonMap(String jsonArray) {
		return toMapList(parse(jsonArray));
	}

	/**
	 * The value reached by following path through nested objects: a string as it is, an object
	 * or array as JSON text, "" when missing or null.
	 */
	public static String getAttribute(String json, String... path) {
		Object v = parse(json);
		if (path != null) {
			for (String key : path) {
				v = v instanceof Map ? ((Map<?, ?>) v).get(key) : null;
			}
		}
		if (v == null) {
			return "";
		}
		if (v instanceof Map || v instanceof Collection) {
			return JsonMap.toJsonText(v);
		}
		return String.valueOf(v);
	}

	/**
	 * The maps of a collection as JsonMaps. A list holding only JsonMaps is returned itself, so
	 * changes to it reach its owner; otherwise a new ArrayList, non-map elements left out.
	 */
	@SuppressWarnings("unchecked")
	static List<JsonMap<String, Object>> toMapList(Object v) {
		if (!(v instanceof Collection)) {
			return new ArrayList<JsonMap<String, Object>>();
		}
		boolean allJsonMaps = true;
		for (Object o : (Collection<?>) v) {
			allJsonMaps &= o instanceof JsonMap;
		}
		if (allJsonMaps && v instanceof List) {
			return (List<JsonMap<String, Object>>) v;
		}
		List<JsonMap<String, Object>> list = new ArrayList<JsonMap<String, Object>>();
		for (Object o : (Collection<?>) v) {
			if (o instanceof JsonMap) {
				list.add((JsonMap<String, Object>) o);
			} else if (o instanceof Map) {
				list.add(JsonMap.copyOf((Map<?, ?>) o));
			}
		}
		return list;
	}

	/** The value of the JSON text, or null when it is not valid JSON. */
	private static Object parse(String json) {
		if (json == null) {
			return null;
		}
		try {
			Parser p = new Parser(json);
			Object v = p.value();
			p.skipSpace();
			return p.pos == json.length() ? v : null;
		} catch (RuntimeException e) {
			return null;
		} catch (StackOverflowError e) {
			return null;
		}
	}

	/** Recursive-descent parser: objects become JsonMap, arrays ArrayList. */
	private static final class Parser {
		private final String s;
		private int pos;

		Parser(String s) {
			this.s = s;
		}

		Object value() {
			skipSpace();
			char c = peek();
			switch (c) {
			case '{':
				return object();
			case '[':
				return array();
			case '"':
				return string();
			case 't':
				return literal("true", Boolean.TRUE);
			case 'f':
				return literal("false", Boolean.FALSE);
			case 'n':
				return literal("null", null);
			default:
				if (c == '-' || (c >= '0' && c <= '9')) {
					return number();
				}
				throw new IllegalArgumentException("unexpected '" + c + "' at " + pos);
			}
		}

		private JsonMap<String, Object> object() {
			JsonMap<String, Object> map = new JsonMap<String, Object>();
			pos++;
			skipSpace();
			if (peek() == '}') {
				pos++;
				return map;
			}
			while (true) {
				skipSpace();
				if (peek() != '"') {
					throw new IllegalArgumentException("key expected at " + pos);
				}
				String key = string();
				skipSpace();
				expect(':');
				map.put(key, value());
				skipSpace();
				if (peek() == ',') {
					pos++;
				} else {
					expect('}');
					return map;
				}
			}
		}

		private ArrayList<Object> array() {
			ArrayList<Object> list = new ArrayList<Object>();
			pos++;
			skipSpace();
			if (peek() == ']') {
				pos++;
				return list;
			}
			while (true) {
				list.add(value());
				skipSpace();
				if (peek() == ',') {
					pos++;
				} else {
					expect(']');
					return list;
				}
			}
		}

		private String string() {
			StringBuilder sb = new StringBuilder();
			pos++;
			while (true) {
				char c = s.charAt(pos++);
				if (c == '"') {
					return sb.toString();
				}
				if (c != '\\') {
					sb.append(c);
					continue;
				}
				char e = s.charAt(pos++);
				switch (e) {
				case 'b': sb.append('\b'); break;
				case 'f': sb.append('\f'); break;
				case 'n': sb.append('\n'); break;
				case 'r': sb.append('\r'); break;
				case 't': sb.append('\t'); break;
				case 'u':
					sb.append((char) Integer.parseInt(s.substring(pos, pos + 4), 16));
					pos += 4;
					break;
				default:
					sb.append(e); // \" \\ \/
				}
			}
		}

		/** Whole numbers as Integer or Long, others as BigDecimal (keeping the text, e.g. 12.50). */
		private Object number() {
			int start = pos;
			while (pos < s.length() && "+-0123456789.eE".indexOf(s.charAt(pos)) >= 0) {
				pos++;
			}
			String text = s.substring(start, pos);
			if (text.indexOf('.') < 0 && text.indexOf('e') < 0 && text.indexOf('E') < 0) {
				try {
					long l = Long.parseLong(text);
					if (l >= Integer.MIN_VALUE && l <= Integer.MAX_VALUE) {
						return (int) l;
					}
					return l;
				} catch (NumberFormatException e) {
					// too long for a long: fall through
				}
			}
			return new BigDecimal(text);
		}

		private Object literal(String word, Object v) {
			if (!s.startsWith(word, pos)) {
				throw new IllegalArgumentException("bad literal at " + pos);
			}
			pos += word.length();
			return v;
		}

		private void expect(char c) {
			if (peek() != c) {
				throw new IllegalArgumentException("'" + c + "' expected at " + pos);
			}
			pos++;
		}

		private char peek() {
			return pos < s.length() ? s.charAt(pos) : '\0';
		}

		void skipSpace() {
			while (pos < s.length() && (Character.isWhitespace(s.charAt(pos)) || s.charAt(pos) == '\uFEFF')) {
				pos++;
			}
		}
	}
}
