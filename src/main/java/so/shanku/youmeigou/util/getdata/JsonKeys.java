/*
 * Key names for reading server replies: object id and name in two capitalizations, and the Code,
 * Msg and Info result fields.
 */
package so.shanku.youmeigou.util.getdata;

public class JsonKeys {

	/*
	 * 返回对象 键
	 */
	public static final String Key_ObjId = "Id";
	public static final String Key_ObjName = "Name";
	/*
	 * 返回对象 键 数据库 字段
	 */
	public static final String Key_Objid = "id";
	public static final String Key_Objname = "name";
	
	
	/*
	 * 返回结果 键
	 */
	public static final String Key_Code = "Code";
	public static final String Key_Msg = "Msg";
	public static final String Key_Info = "Info";
}
