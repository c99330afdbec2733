// Stand-in for the aym utility library's version-check callback, which can't be had: told, on
// the UI thread, either that the version service could not be reached or the service's raw reply
// together with the installed app's versionName and versionCode.
package aym.util.versionup;

public interface IVersionSelectedCallBack {
	void netError(String error);

	boolean isUpdate(String serviceInfo, String versionName, int versionCode);
}
