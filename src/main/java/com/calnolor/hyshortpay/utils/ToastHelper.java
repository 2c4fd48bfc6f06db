/*
 * Shows Android toasts through one eagerly created shared instance. showToast reuses one Toast and
 * only swaps its text, so quick calls update it instead of queueing new ones, and cancelToast
 * affects only that Toast.
 */
package com.calnolor.hyshortpay.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    private Toast toast;  
    private static ToastHelper instance = new ToastHelper();  
    public static ToastHelper getInstance(){  
        return instance;  
    }  
    public void showToast(Context context, CharSequence msg){  
        if (null == toast){  
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);  
        }else{  
            toast.setText(msg);  
        }  
        toast.show();  
    }  
    public void cancelToast(){  
        if(null != toast){  
            toast.cancel();  
        }  
    }
	public void showToastResource(Context context, int msg){
		// A new Toast is made on each call here, outside the reused one, so cancelToast cannot
		// dismiss it.
		Toast.makeText(context, context.getString(msg), Toast.LENGTH_SHORT).show();		
	}
	
	/**显示提示消息
	 * @param context
	 * @param msg
	 */
	public void showShortToast(Context context, String msg){
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();		
	}
}
