/*
 * Mutable holder of text fields and two int fields, initialised to empty strings and zero.
 */
package com.valnorix.data;

public class UnitBeans {
	public String strTitle = "";
	public String strHref = "";
	public int iType = 0;
	public int iImg = 0;
	public String strDetail = "";
}
