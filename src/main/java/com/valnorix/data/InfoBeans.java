/*
 * Carries one zuoweninfo row that DBDaoUtils.getInfo fills by column; all five fields start empty.
 */
package com.valnorix.data;

public class InfoBeans {

	public String strTitle;
	public String strHref;
	public String strContent;
	public String strType;
	public String strDate;
	
	public InfoBeans() {
		
		strTitle = "";
		strHref = "";
		strContent = "";
		strType = "";
		strDate = "";
		
	}
	
}
