package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.SDKConfig;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.network.HttpClient;
import com.pelmevo.gamesdk.interfaces.ProgressListener;
import com.pelmevo.gamesdk.interfaces.callbacks.QuickLoginPageCallback;
import com.pelmevo.gamesdk.utils.HashUtils;
import com.pelmevo.gamesdk.utils.ResourceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the last user with a switch-account link. A token refresh is posted one second after
 * construction.
 */
public class QuickLoginView extends BaseView implements View.OnClickListener{


	User user;
	TextView nameText, userTypeText,switchText;
	QuickLoginPageCallback listener;
	Context context;
	boolean switched;
	private static final int RELOGIN_CODE = 101;
	public QuickLoginView(Context context, QuickLoginPageCallback listener, User user,ProgressListener callback) {
		progressListener = callback;
		this.listener = listener;
		this.context = context;
		this.user = user;
		initView(context);
		bindUser(this.user);
		// new Handler() binds to the constructing thread's Looper, so this view must be built on a
		// thread that has one. Without a user bindUser has already gone on, so nothing is posted.
		// The refresh still runs after a switch tap, and the callback uses switched to tell the two
		// cases apart.
		if (this.user != null) new Handler().postDelayed(new QuickLoginRefresher(this), 1000);
	}

	private void initView(Context context) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(ResourceUtil.getLayoutId(context, "trl_quicklogin_layout"), null);
		contentView = rootView.findViewById(ResourceUtil.getViewId(context, "line1_quicklogin_an_trl"));
		nameText = (TextView) rootView.findViewById(ResourceUtil.getViewId(this.context, "tv_quicklogin_name_trl"));
		userTypeText = (TextView) rootView.findViewById(ResourceUtil.getViewId(this.context, "tv_quicklogin_usertype_trl"));
		switchText = (TextView) rootView.findViewById(ResourceUtil.getViewId(this.context, "tv_quicklogin_swicth_trl"));
		switchText.setOnClickListener(this);
	}

	private void bindUser(User user) {
		// Without a stored user nothing is bound, and control goes straight to listener.onSwitchAccount.
		if(this.user == null){
			listener.onSwitchAccount();
			return;
		}
		nameText.setText(user.getmName());
		// Types 2 and 3 both show as phone accounts, with the mobile number replacing the name.
		// Other values leave the type label as laid out.
		switch (user.getUserType()) {
		case 0:
			userTypeText.setText("游客");
			break;
		case 1:
			userTypeText.setText("游戏账号");
			break;
		case 2:
		case 3:
			userTypeText.setText("手机账号");
			nameText.setText(user.getMobile());
			break;
		
		}
	}
	final void refreshToken(){
		if(user == null){
			listener.onSwitchAccount();
			return;
		}
		Map<String, String> params = new HashMap<>();
		params.put("appid", PelmevoGamesApi.getInstance().getmSdkConfig().getAppid());
		// The 8-character key is prefixed to the stored token with no separator.
		params.put("refresh_token", buildRefreshKey() + user.getToken());
		HttpClient.getInstance().postAsync(ApiUrls.refreshTokenPath, params,null, new QuickLoginCallback(this));
	}

	// Eight characters taken from the hash of the user and device data, prefixed to the token
	private String buildRefreshKey() {
		SDKConfig config = PelmevoGamesApi.getInstance().getmSdkConfig();
		// Uid, appid, IMEI and secret are joined without separators, so changing their order
		// changes the key.
		String key = user.getUid() + config.getAppid() + config.getIMEI() + user.getSecrect();
		// Takes characters 16 through 23, and throws if the digest is shorter than 24 characters.
		return HashUtils.hash(key).substring(16, 24);
	}

	@Override
	public View getRootView() {
		return rootView;
	}

	@Override
	public View getContentView() {
		return contentView;
	}

	@Override
	public void onClick(View view) {
		if(view.getId() == switchText.getId()){
			// Set before leaving so a late refresh response only updates storage and does not
			// navigate.
			switched = true;
			listener.onSwitchAccount();
		}
	}

}
