/*
 * Title-less progress dialog that starts its frame animation as soon as it is constructed and
 * shows an optional message; outside touches do not close it.
 */
package com.pelmevo.gamesdk.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmevo.gamesdk.utils.ResourceUtil;

public class LoadingDialog extends Dialog {

	private TextView messageView;

	private  Object tag;

	private  DialogInterface.OnDismissListener dismissListener;

	public LoadingDialog(Context context) {
		super(context, ResourceUtil.getStyleId(context, "trl_style_LoadingprogressDialog"));
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(ResourceUtil.getLayoutId(context, "trl_loadingprogressdialog"));
		setCanceledOnTouchOutside(false);
		messageView = (TextView)findViewById(ResourceUtil.getViewId(context, "tv_loadingImageView_message_trl"));
		
		ImageView img = (ImageView)findViewById(ResourceUtil.getViewId(context, "image_loadingImageView_trl"));
		// The image's background must be an AnimationDrawable; any other drawable makes this cast
		// throw ClassCastException, and a null background makes start throw.
		AnimationDrawable animationDrawable = (AnimationDrawable) img.getBackground();
		animationDrawable.start();
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	/**
	 * Null keeps the current message.
	 */
	public void setMessage(String value) {
		if(value == null) {
			return;
		}
		messageView.setText(value);
	}
}
