/*
 * Reads typed fields from a JSONObject and returns a fallback instead of throwing when the key is
 * absent, the value has the wrong type, or the object itself is null.
 */
package com.calnolor.hyshortpay.utils;

import org.json.JSONObject;

public class JsonHelper {
	public static int getInt(JSONObject jo, String name,int defaultValue){
		int result=defaultValue;
		try {
			if(jo.has(name)){
				result=jo.getInt(name);
			}
		} catch (Exception e) {
		}
		return result;
	}
	public static long getLong(JSONObject jo, String name,long defaultValue){
		long result=defaultValue;
		try {
			if(jo.has(name)){
				result=jo.getLong(name);
			}
		} catch (Exception e) {
		}
		return result;
	}
	public static String getString(JSONObject jo, String name){
		String result=null;
		try {
			if(jo.has(name)){
				result=jo.getString(name);
			}
		} catch (Exception e) {
		}
		return result;
	}
	/**
	 * A missing or unreadable field yields true here, unlike getString, which yields null.
	 */
	public static boolean getBoolean(JSONObject jo, String name){
		boolean result=true;
		try {
			if(jo.has(name)){
				result=jo.getBoolean(name);
			}
		} catch (Exception e) {
		}
		return result;
	}
	
}
