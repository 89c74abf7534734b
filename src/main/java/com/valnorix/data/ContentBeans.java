/*
 * Carries one zuowencontent row as public strings that DBDaoUtils.getContent fills by column;
 * every field starts as an empty string.
 */
package com.valnorix.data;

public class ContentBeans {

	public String strTitle;
	public String strHref;
	public String strContent;
	public String strTips;
	public String strMark;
	public String strType;
	public String strNextHref;
	public String strDate;
	
	public ContentBeans() {
		
		strTitle = "";
		strHref = "";
		strContent = "";
		strTips = "";
		strMark = "";
		strType = "";
		strNextHref = "";
		strDate = "";
		
	}
	
}
