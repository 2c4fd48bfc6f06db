/*
 * Posts the entered real name and ID card number. RealNameCallback handles the reply and updates
 * the TextPanel held here.
 */
package com.pelmevo.gamesdk.mvc.presenter;

import android.content.Context;

import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.mvc.views.TextPanel;
import com.pelmevo.gamesdk.network.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class RealNamePresenter {
    private Context context;
    /**
     * Package-private so RealNameCallback can reach the panel directly.
     */
    TextPanel view;

    public RealNamePresenter(Context context, TextPanel view) {
        this.context = context;
        this.view = view;
    }

    public void realNameAuth(String truename, String cardid) {
        // 参数
        Map<String, String> params = new HashMap<>();
        params.put("name", truename);
        params.put("cardid", cardid);
        HttpClient.getInstance().postAsync(ApiUrls.verificationPath, params, null, new RealNameCallback(this));
    }
}
