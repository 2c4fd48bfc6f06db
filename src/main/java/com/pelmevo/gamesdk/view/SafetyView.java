/*
 * Six equal-width segments in a row that show password strength. setPasswrod scores 0 to 3, one
 * point each for a symbol, a letter and a digit anywhere in the text. setLevel then repaints:
 * level 0 puts all in the base colour, 1 and 2 highlight the first two or four segments, and 3
 * paints all six.
 */
package com.pelmevo.gamesdk.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.pelmevo.gamesdk.utils.CommonUtils;

import java.util.regex.Pattern;

/**
 * 密码安全强度标识
 */
public class SafetyView extends LinearLayout {

    Context context;
    int itemHeight = 3;
    int itemMargin = 3;
    int itemCount = 6;
    LinearLayout.LayoutParams itemParams;
    int level = 0;
    LevelListener levelListener;
    int strengthLevel;

    public SafetyView(Context context) {
        super(context);
        init(context);
    }

    public SafetyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SafetyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Sizes start as dp and are converted to pixels once, giving 3 dp tall segments with 3 dp
        // left margins.
        itemHeight = CommonUtils.dipToPx(context, itemHeight);
        itemMargin = CommonUtils.dipToPx(context, itemMargin);
        this.context = context;
        setOrientation(LinearLayout.HORIZONTAL);
        // Width 0 with weight 1 splits the row equally; all segments share this one params object.
        itemParams = new LinearLayout.LayoutParams(0, itemHeight, 1);
        itemParams.leftMargin = itemMargin;
        addItems(context);
    }

    private void addItems(Context context) {
        for (int i = 0; i < itemCount; i++) {
            View v = new View(context);
            v.setLayoutParams(itemParams);
            addView(v);
        }
        // Paints the new segments for the initial level 0.
        setLevel(level);
    }


    public void setLevelListener(LevelListener levelListener) {
        this.levelListener = levelListener;
    }

    public void setPasswrod(String value) {
        strengthLevel = 0;
        // Null or empty text scores 0.
        if(value == null||value.length() <= 0) {
            setLevel(0);
            return;
        }
        if(hasSymbol(value)) {
            strengthLevel++;
        }
        if(hasLetter(value)) {
            strengthLevel++;
        }
        if(hasDigit(value)) {
            strengthLevel++;
        }
        setLevel(strengthLevel);
    }

    private boolean hasLetter(String password){
        // matches() must span the whole string, hence the surrounding .*; only ASCII letters
        // count.
        String reg = ".*[a-zA-Z]+.*";
        return Pattern.compile(reg).matcher(password).matches();
    }

    private boolean hasDigit(String password){
        String reg = ".*\\d+.*";
        return Pattern.compile(reg).matcher(password).matches();
    }

    private static boolean hasSymbol(String password){
        // Any one character from this fixed set, including some full-width punctuation, counts as
        // a symbol.
        String reg = ".*[\\!\\|\\#\\%\\^\\&\\￥\\*\\_\\-\\+\\=\\（\\)\\{\\}\\\\\\/\\【\\】\\、\\<\\>\\、\\《\\》\\:\\;\\：\\；\\\"\\“\\'\\‘\\，\\,\\.\\。\\@\\$]+.*";
        return Pattern.compile(reg).matcher(password).matches();
    }


    private void setLevel(int level){
        // Repeating a non-zero level is ignored, but level 0 is always repainted and reported
        // again.
        if(this.level==level&&level!=0){
            return;
        }
        this.level = level;
        // During construction the listener is still null, so the initial level 0 is not reported.
        if(levelListener!=null) {
            levelListener.onLevelChanged(this.level);
        }
        switch (level) {
            case 0:
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setBackgroundColor(Color.parseColor("#7B7B7B"));
                }
                break;
            case 1:
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setBackgroundColor(i < 2 ? Color.parseColor("#F63D3B") : Color.parseColor("#7B7B7B"));
                }
                break;
            case 2:
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setBackgroundColor(i < 4 ? Color.parseColor("#FD9B02") : Color.parseColor("#7B7B7B"));
                }
                break;
            case 3:
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).setBackgroundColor(Color.parseColor("#01C594"));
                }
                break;
        }
    }
}
