/*
 * Mutable title and link holder whose String fields default to empty strings, not null.
 */
package com.valnorix.data;

public class RecordBeans {

	public String strTitle = "";
	public String strHref = "";
	public String strOtherHref = "";
}
