/*
 * Checks, under Robolectric, the rules the request layer rests on: how GetDataQueue turns a param
 * map into posted form fields, how MyJsonMapOrList2JsonStrUtils writes JSON, and how
 * ShowGetDataError judges a reply by its Code and toasts its Msg. Posted fields are read back by
 * reflection, since the queue offers no getter for them. The reply test relies on its calls
 * running in the order written, because each assertion sees only the latest toast.
 */
package so.shanku.youmeigou.util.getdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import aym.util.getservicesdata.GetServicesDataQueue;
import aym.util.json.JsonMap;
import aym.util.json.JsonParseHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules every request rests on: how params are posted, and how a reply's Code is judged. */
@RunWith(RobolectricTestRunner.class)
public class GetDataRulesTest {

	/** The form fields that a queue will post. */
	@SuppressWarnings("unchecked")
	private static Map<String, String> posted(Map<String, Object> params) throws Exception {
		// The params field is declared on GetServicesDataQueue, and getDeclaredField finds only a
		// class's own fields, so the lookup must name that class rather than GetDataQueue.
		GetDataQueue queue = new GetDataQueue();
		queue.setParamsNoJson(params);
		Field fields = GetServicesDataQueue.class.getDeclaredField("params");
		fields.setAccessible(true);
		return (Map<String, String>) fields.get(queue);
	}

	@Test
	public void paramsGoAsOneJsonFieldNamedByParamsKey() throws Exception {
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("userName", "test");
		params.put("PageIndex", 2);
		List<JsonMap<String, Object>> rows = new ArrayList<JsonMap<String, Object>>();
		JsonMap<String, Object> row = new JsonMap<String, Object>();
		row.put("Id", "7");
		rows.add(row);
		params.put("ShoppingCartList", rows);
		Map<String, String> posted = posted(params);
		// Every param except Params_key goes into a single JSON field, named by the Params_key
		// value, so the form has exactly one entry.
		assertEquals(1, posted.size());
		JsonMap<String, Object> data = JsonParseHelper.getJsonMap(posted.get("data"));
		assertEquals("test", data.getString("userName"));
		assertEquals(2, data.getInt("PageIndex"));
		assertEquals("7", data.getList_JsonMap("ShoppingCartList").get(0).getString("Id"));
		// The Params_key marker is dropped from the JSON body.
		assertFalse(data.containsKey("Params_key"));
	}

	@Test
	public void anEmptyParamsKeyPostsEachParamAsItsOwnField() throws Exception {
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("Params_key", "");
		params.put("orderNum", "A1");
		// With an empty Params_key there is no wrapping field, so orderNum is posted as a form
		// field of its own.
		assertEquals("A1", posted(params).get("orderNum"));
	}

	@Test
	public void aJsonArrayTextIsPostedAsAnArray() {
		MyJsonMapOrList2JsonStrUtils<String, Object> json = new MyJsonMapOrList2JsonStrUtils<String, Object>();
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("list", "[{\"a\":\"1\"}]");
		map.put("name", "x");
		// A string that holds JSON array text is written as a raw array, not as a quoted string; a
		// null list becomes [].
		assertEquals("{\"list\":[{\"a\":\"1\"}],\"name\":\"x\"}", json.map2Json(map));
		assertEquals("[]", json.listJsonMap2Json(null));
	}

	@Test
	public void aReplyIsJudgedByItsCode() {
		Context c = RuntimeEnvironment.getApplication();
		String ok = "{\"Code\":0,\"Msg\":\"ok\"}", one = "{\"Code\":1,\"Msg\":\"无相关数据\"}",
				bad = "{\"Code\":-1,\"Msg\":\"缺少参数\"}";
		assertTrue(ShowGetDataError.isOK(c, ok));
		assertTrue(ShowGetDataError.isOK(c, one));
		// Codes 0 and 1 both pass isOK without a toast; Code -1 fails and its Msg is toasted.
		assertNull(ShadowToast.getTextOfLatestToast());
		assertFalse(ShowGetDataError.isOK(c, bad));
		assertEquals("缺少参数", ShadowToast.getTextOfLatestToast());

		assertTrue(ShowGetDataError.isOkAndCodeIsNot1(c, ok));
		// Unlike isOK, isOkAndCodeIsNot1 fails on Code 1 and toasts its Msg.
		assertFalse(ShowGetDataError.isOkAndCodeIsNot1(c, one));
		assertEquals("无相关数据", ShadowToast.getTextOfLatestToast());

		assertTrue(ShowGetDataError.isCodeIsNot1(c, bad));
		assertFalse(ShowGetDataError.isCodeIsNot1(c, one));
		assertTrue(ShowGetDataError.isError(c, bad));
		assertFalse(ShowGetDataError.isError(c, ok));
	}

	@Test
	public void aTextWithQuotesBackslashesOrNewLinesIsPostedAsJsonTheServerReads() throws Exception {
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("content", "他说\"好\"\nC:\\x\t");
		// A separate JSON parser reads the field back, so quotes, backslashes, newlines and tabs
		// must survive the round trip unchanged.
		Map<?, ?> data = server.Json.parseObject(posted(params).get("data"));
		assertEquals("他说\"好\"\nC:\\x\t", data.get("content"));
	}
}
