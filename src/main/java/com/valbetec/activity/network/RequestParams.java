/*
 * Builds a query-style string of key=value pairs joined by &, appended as given with no escaping;
 * put("a", 1) then put("b", 2.5) yields a=1&b=2.5.
 */
package com.valbetec.activity.network;

public final class RequestParams {
	private StringBuffer params = new StringBuffer();
	public void put(String key,double value){
		if (params.length()>0) {
			params.append("&");
		}
		params.append(key).append("=").append(value);
	}
	public void put(String key,int value){
		if (params.length()>0) {
			params.append("&");
		}
		params.append(key).append("=").append(value);
	}
	public void put(String key,String value){
		if (params.length()>0) {
			params.append("&");
		}
		params.append(key).append("=").append(value);
	}
	@Override
	public String toString() {
		return params.toString();
	}
	
}
