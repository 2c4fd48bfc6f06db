package com.pelmevo.gamesdk.interfaces;

import android.os.Bundle;

/**
 * 
 * 结果回调
 * 
 */
public interface OnSDKEventListener {
	/**
	 * 事件回调
	 * @param status 状态码
	 * @param bundle 付带数据
	 */
	void onEvent(int status, Bundle bundle);

}
