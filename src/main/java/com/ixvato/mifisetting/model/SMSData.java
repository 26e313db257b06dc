/*
 * A LitePal entity: save(), inherited from DataSupport, writes number and content as a row, and
 * the DBHelper queries read them back.
 */
package com.ixvato.mifisetting.model;

import org.litepal.crud.DataSupport;

/**
 * A saved text message, stored in the table AppConstant.SMSDATA_TABLE.
 */
public class SMSData extends DataSupport {
	private long id;
	private String number;
	private String content;

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
