/*
 * Builds android.os.Message objects from the shared message pool. Each one sets what to the
 * caller's id and obj to a payload taken from the given text, an ApiResponse or an exception.
 */
package com.calnolor.hyshortpay.utils;

import android.os.Message;

import com.calnolor.hyshortpay.entity.ApiResponse;

public class MessageFactory {
	public static Message createMessage ( int what,String  content){
		Message msg=Message.obtain();
		msg.what=what;
		msg.obj=content;
		return msg;
	}
	public static Message createInfoMessage(int messageId,ApiResponse apiResponse){
		Message msg = Message.obtain();
        msg.what = messageId;
        msg.obj = apiResponse.getInfo();
		return msg;
	}
	public static Message createDetailMessage(int messageId,ApiResponse apiResponse){
		Message msg = Message.obtain();
		msg.what = messageId;
        msg.obj = apiResponse.getDetail();
		return msg;
	}
	
	/**
	 * The exception's own message wins, and prompt is used only when that message is null, so an
	 * empty message still replaces the prompt.
	 */
	public static Message createErrorMessage(int messageId,Exception ex,String prompt){
		Message message = Message.obtain();
		message.what = messageId;
        if(ex.getMessage()!=null){
        	message.obj = ex.getMessage();	
        }
        else{
        	message.obj = prompt; 
        }
		return message;
	}
	
}
