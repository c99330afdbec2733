/*
 * Sends POST requests to GetDataConfing.ip and unwraps their text replies. Callers give form
 * fields ready-made through setParams, or through setParamsNoJson, which can pack them into one
 * JSON field; getInfo then strips an XML envelope from the reply before it is parsed.
 */
package so.shanku.youmeigou.util.getdata;

import aym.util.getservicesdata.GetServicesDataQueue;
import aym.util.getservicesdata.GetServicesDataUtil;
import aym.util.json.JsonMapOrListJsonMap2JsonUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class GetDataQueue extends GetServicesDataQueue
{
	public static final String Params_key = "Params_key";

	public GetDataQueue()
	{
		super.setIp(GetDataConfing.ip);
		// false means the request is not sent as GET; the other constructor passes the same false.
		super.setGet(false);
	}

	public GetDataQueue(int what, Object tag, String action,
			Map<String, String> params, GetServicesDataUtil.IGetServicesDataCallBack callBack)
	{
		super(what, tag, false, GetDataConfing.ip, action, params, callBack);
	}

	@Override
	public String getInfo()
	{
		String info = super.getInfo();
		if (info != null && info.startsWith("<?xml"))
		{
			// Example: "<?xml ...?><string ...>{\"Code\":0}</string>" loses the declaration, then
			// the opening tag, then the closing tag, leaving {"Code":0}.
			info = info.substring(info.indexOf(">") + 1).trim();
			if (info.startsWith("<string"))
			{
				info = info.substring(info.indexOf(">") + 1).trim();
				if (info.endsWith("</string>"))
				{
					info = info.substring(0, info.length()
							- "</string>".length());
				}
			}
		}
		return info;
	}

	/**
	 * Params_key ---> 作为json 数据的key
	 * 
	 * @param params
	 */
	public void setParamsNoJson(Map<String, Object> params)
	{

		String Key_data = (String) params.get(Params_key);
		Map<String, String> PostParams = new HashMap<String, String>();
		// Only "" or the text "null" select plain fields; any other value, including a missing
		// entry, takes the JSON branch.
		if ("".equals(Key_data) || "null".equals(Key_data))
		{
			Set<String> ks = params.keySet();
			for (String k : ks)
			{
				String string = (String) params.get(k);
				PostParams.put(k, string);
			}
		} else
		{
			Map<String, Object> mparams = new HashMap<String, Object>();
			// Works on a copy, so removing Params_key leaves the caller's map untouched.
			mparams.putAll(params);
			mparams.remove(Params_key);
			JsonMapOrListJsonMap2JsonUtil<String, Object> mjson = new JsonMapOrListJsonMap2JsonUtil<String, Object>();
			String params_json = mjson.map2Json(mparams);
			PostParams.put(Key_data, params_json);

		}

		super.setParams(PostParams);
	}

	@Override
	public void setParams(Map<String, String> params)
	{
		super.setParams(params);
	}

}
