/*
 * Holds one displayed item's name, subtitle, style, extra string, image address and link url.
 */
package up;

public class ItemInfo {

	/**
	 * 显示文字
	 */
	public String name;
	/**
	 * 副标题
	 */
	public String subtitle;
	public StyleInfo style;
	public String extra;

	/**
	 * 图片地址
	 */
	public String imageUrl;

	/**
	 * 跳转的url
	 */
	public String url;
}
