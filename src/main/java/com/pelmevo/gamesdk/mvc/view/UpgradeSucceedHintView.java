/*
 * Shows the success message after a guest account is upgraded: showSuccessHint formats the account
 * into a fixed sentence, and setHintText styles it in three spans so that the account stands out.
 * rootView is an inner element of the inflated layout rather than the layout itself.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelmevo.gamesdk.interfaces.callbacks.UpgradeHintCallback;
import com.pelmevo.gamesdk.utils.ResourceUtil;

/**
 * Hint shown after an upgrade. Back, close and OK all call listener.onClose.
 */
public class UpgradeSucceedHintView extends BaseView implements View.OnClickListener {

    TextView hintText;
    View closeButton,backButton,okButton;
    UpgradeHintCallback listener;
    Context context;
    public UpgradeSucceedHintView(Context context, UpgradeHintCallback listener) {
        this.context=context;
        this.listener=listener;
        initView(context);
    }

    private void initView(Context context) {
        inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view=inflater.inflate(ResourceUtil.getLayoutId(context,"trl_updatesucceedhint_layout"),null);
        // getRootView returns this inner view, while getView returns the whole inflated layout.
        rootView=view.findViewById(ResourceUtil.getViewId(context,"line1_updatesucceedhint_an_trl"));
        okButton=view.findViewById(ResourceUtil.getViewId(context,"bt_updatesucceedhint_ok_trl"));
        hintText=(TextView) view.findViewById(ResourceUtil.getViewId(context,"tv_updatesucceedhint_hint_trl"));
        backButton=view.findViewById(ResourceUtil.getViewId(context,"image_updatesucceedhint_back_trl"));
        closeButton=view.findViewById(ResourceUtil.getViewId(context,"image_updatesucceedhint_close_trl"));

        okButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public View getView() {
        return view;
    }

    /**
     * The account is inserted as is, and the fixed sentence contains the 台账号 marker, so the result
     * always takes the styled path in setHintText.
     */
    public void showSuccessHint(String account){
        setHintText(String.format("你已成功将游客账号升级为平台账号%s,以后请您用该账号登录游戏。",account));
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    /**
     * Text without the 台账号 marker is set plain, with no styling.
     */
    public void setHintText(String text){
        if (text.contains("台账号")){
            // Highlight the account part between the marker and the first comma
            int start=text.indexOf("台账号")+2;
            // start lands on the last char of the marker, so start+1 is the first account char.
            // For account "abc" in the showSuccessHint sentence, the marker begins at 13 and start
            // is 15. The account spans 16 to 18 and the comma is at 19, so style1 covers 0 to 16,
            // style2 covers 16 to 20, and style3 covers 19 to the end.
            int end=text.indexOf(",");
            SpannableString spannableString1=new SpannableString(text);
            int style1=ResourceUtil.getStyleId(context,"trl_text_style");
            int style2=ResourceUtil.getStyleId(context,"trl_text_style2");
            TextAppearanceSpan textAppearanceSpan1=new TextAppearanceSpan(context,style1);
            spannableString1.setSpan(textAppearanceSpan1,0,start+1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextAppearanceSpan textAppearanceSpan2=new TextAppearanceSpan(context,style2);
            spannableString1.setSpan(textAppearanceSpan2,start+1,end+1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextAppearanceSpan textAppearanceSpan3=new TextAppearanceSpan(context,style1);
            spannableString1.setSpan(textAppearanceSpan3,end,text.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            hintText.setText(spannableString1, TextView.BufferType.SPANNABLE);
        }else {
            hintText.setText(text);
        }
    }

    @Override
    public void onClick(View v) {
        // Each of the three controls only closes the hint, and with no listener the click does
        // nothing.
        if (v.getId() == backButton.getId() || v.getId()==okButton.getId() || v.getId() == closeButton.getId()){
            if (listener != null) {
                listener.onClose();
            }
        }
    }
}
