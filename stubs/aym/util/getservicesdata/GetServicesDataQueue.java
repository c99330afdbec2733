// Stand-in for the aym utility library's request description, which can't be had: where to send
// a request (ip + actionName), how (GET, or POST as form fields), whom to tell (the callback),
// and, once GetServicesDataUtil has run it, whether it worked and the reply body.
package aym.util.getservicesdata;

import java.util.Map;

public class GetServicesDataQueue {
	/** The caller's tag for telling replies apart in a shared callback. */
	public int what;

	String ip;
	String actionName;
	boolean get;
	Map<String, String> params;
	GetServicesDataUtil.IGetServicesDataCallBack callBack;
	boolean ok;
	String info;

	public GetServicesDataQueue() {
	}

	/** tag is accepted for the callers' sake; nothing reads it. */
	public GetServicesDataQueue(int what, Object tag, boolean isGet, String ip, String actionName,
			Map<String, String> params, GetServicesDataUtil.IGetServicesDataCallBack callBack) {
		this.what = what;
		this.get = isGet;
		this.ip = ip;
		this.actionName = actionName;
		this.params = params;
		this.callBack = callBack;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setGet(boolean isGet) {
		this.get = isGet;
	}

	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

	/** The form fields; null means none. */
	public void setParams(Map<String, String> params) {
		this.params = params;
	}

	public void setCallBack(GetServicesDataUtil.IGetServicesDataCallBack callBack) {
		this.callBack = callBack;
	}

	public void setWhat(int what) {
		this.what = what;
	}

	public int getWhat() {
		return what;
	}

	/** Whether the request got an HTTP 2xx reply. */
	public boolean isOk() {
		return ok;
	}

	/** The raw reply body, or null when the request failed. */
	public String getInfo() {
		return info;
	}
}
