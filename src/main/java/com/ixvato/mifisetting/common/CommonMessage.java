/*
 * Serializable carrier for a request outcome: a result string, an error message, a status string
 * and an arbitrary payload, with plain getters and setters.
 */
package com.ixvato.mifisetting.common;

import java.io.Serializable;

public class CommonMessage implements Serializable {
	
	private String result;
	private String errorMessage; 
	/**
	 * Typed as Object, so serializing this message fails unless the payload is itself
	 * serializable.
	 */
	private Object obj;
	private String ppp_status;
	
	

	public String getPpp_status() {
		return ppp_status;
	}
	public void setPpp_status(String ppp_status) {
		this.ppp_status = ppp_status;
	}
	public Object getObj() {
		return obj;
	}
	public void setObj(Object obj) {
		this.obj = obj;
	}
	public String getErrorMessage() {
		return errorMessage;
	}
	public void setErrorMessage(String errorMessage) {		
		this.errorMessage = errorMessage;
		
	}
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
		
	}
}
