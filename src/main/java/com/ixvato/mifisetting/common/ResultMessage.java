/*
 * Response model with error, reason, result and order-number fields. Gson builds it either from
 * the whole JSON string or from one keyed value inside it.
 */
package com.ixvato.mifisetting.common;

import com.google.gson.Gson;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求返回基础类
 */
public class ResultMessage implements Serializable {
	private String error;
	private String reason;
	private String result;
	private String trade_no;  //订单号
	
	/**
	 * Gson fills fields whose names match JSON keys. Fields absent from the JSON stay null.
	 */
	public static ResultMessage objectFromData(String str) {

		return new Gson().fromJson(str, ResultMessage.class);
	}
	
	/**
	 * Parses str as a JSON object and hands the text stored under key to Gson. Malformed input or
	 * a missing key raises JSONException, which is printed and turned into a null return.
	 */
	public static ResultMessage objectFromData(String str, String key) {

		try {
			JSONObject jsonObject = new JSONObject(str);

			return new Gson().fromJson(jsonObject.getString(key),
					ResultMessage.class);
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return null;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	@Override
	public String toString() {
		return "ResultMessage{" +
				"error='" + error + '\'' +
				", reason='" + reason + '\'' +
				", result='" + result + '\'' +
				", trade_no='" + trade_no + '\'' +
				'}';
	}

	public String getTrade_no() {
		return trade_no;
	}

	public void setTrade_no(String trade_no) {
		this.trade_no = trade_no;
	}
}
