/*
 * Builds a "name=value" query fragment from a numeric selector, e.g. returnChooseHref(2, "a7")
 * gives "grade=a7".
 */
package com.valnorix.data;

public class dataChoose {

	public static String returnChooseHref(int iChoose, String strParam) {
		String mReturnHref = "";
		
		switch (iChoose) {
		case 0:// 类型
			mReturnHref = "typeId="+strParam;
			break;
		case 1:
			mReturnHref = "pointId="+strParam;
			break;
		case 2:// 年级
			mReturnHref = "grade="+strParam;
			break;
		case 3:// 字数
			mReturnHref = "word="+strParam;
			break;
		case 4:// 风格
			mReturnHref = "styleId="+strParam;
			break;
		case 99:
			mReturnHref = "pointIdSub="+strParam;
			break;
		// Unknown selectors fall back to typeId; a null strParam yields the text "null" after the
		// equals sign.
		default:
			mReturnHref = "typeId="+strParam;
			break;
		}
		return mReturnHref;
	}
}
