package so.shanku.youmeigou.info;

/**
 * 首页自制布局中一块图片的位置、大小和点击去向（见AutoViewHelper）
 */
public class IndexInfo {
	/** 左上角坐标与宽高（像素） */
	public float x, y, w, h;
	/** 没有图片地址时显示的本地图片 */
	public int imageResource;
	/** 点击类型 */
	public int checkIntent;
	/** 图片地址 */
	public String topicUrl;
	/** 商品id */
	public String topicId;
	/** 专题（广告位）id */
	public String plateInfoId;
	/** 专题名 */
	public String topicName;
}
