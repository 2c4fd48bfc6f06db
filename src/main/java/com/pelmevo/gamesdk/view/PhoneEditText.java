/*
 * EditText for phone numbers that formats input through its own PhoneTextWatcher, which reads and
 * writes this view's package fields. A caller's text listener is stored, not attached: only the
 * latest is kept and the watcher forwards events to it. getPhoneText strips the separator.
 */
package com.pelmevo.gamesdk.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.regex.Pattern;

public class PhoneEditText extends EditText{

    String separator = " ";
    boolean selfChanging = false;
    boolean deleting = false;
    boolean inserting = false;
    TextWatcher userWatcher;
    int cursor;
    int changeStart;

    public PhoneEditText(Context context) {
        super(context);
        initWatcher();
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWatcher();
    }

    public PhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWatcher();
    }

    private void initWatcher() {
        // super is needed because the overridden addTextChangedListener only stores the watcher.
        super.addTextChangedListener(new PhoneTextWatcher(this));
    }

    public static boolean isValidPrefix(String before) {
        // matches() needs the whole input to fit, so callers pass exactly three characters, e.g.
        // "138".
        String pattern = "^((13[0-9])|(14[5|7])|(15([0,1,2,3,5,6,7,8,9]))|(18[0,1,2,3,5,6,7,8,9])|(17[0]))";
        return Pattern.compile(pattern).matcher(before).matches();
    }

    final void setMaxLength(int max){
        setFilters(new InputFilter[] { new InputFilter.LengthFilter(max) });
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        this.userWatcher = watcher;
    }

    public String getFormatTag() {
        return separator;
    }

    public String getPhoneText() {
        String text = getText().toString();
        return text.replace(separator, "");
    }


    /**
     * 设置文本，并按手机号格式调整最大长度
     */
    public final void setMeText(CharSequence text) {
        int realLength;
        if (text.toString().length() >= 4 && isValidPrefix(text.toString().substring(0, 3))) {
            // 11 digits plus two separators; with the default single space this is 13, as in "138
            // 1234 5678".
            realLength = 11 + separator.length() * 2;
            // The cap applies only when the text already fills that length; shorter valid text
            // keeps any earlier limit.
            if (text.length() == realLength) {
                setMaxLength(realLength);
            }
        } else {
            setMaxLength(999);
        }
        setText(text);
    }

    public void setformatTag(String tag) {
        this.separator = tag;
    }

}
