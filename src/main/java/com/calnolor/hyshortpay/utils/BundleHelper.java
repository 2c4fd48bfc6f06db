/*
 * Reads int and String values from a possibly null Bundle through one lazily created shared
 * instance.
 */
package com.calnolor.hyshortpay.utils;

import android.os.Bundle;

public class BundleHelper {
	private static BundleHelper instance;
	private BundleHelper(){}
	public static synchronized BundleHelper getInstance(){
		if(instance == null){
			instance = new BundleHelper();
		}
		return instance;
	}
	
	public int getInt(Bundle bundle, String key){
		// A null Bundle gives 0, the same value Bundle.getInt returns for a missing key.
		if(bundle!=null){
			return bundle.getInt(key);
		}else{
			return 0;
		}
	}
	public String getString(Bundle bundle, String key){
		if(bundle!=null){
			return bundle.getString(key);
		}else{
			return null;
		}
	}
}
