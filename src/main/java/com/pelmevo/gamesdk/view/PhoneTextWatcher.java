/*
 * Reformats PhoneEditText text on each edit, after first forwarding every callback to the caller's
 * watcher. beforeTextChanged records whether one character is being inserted or deleted and where
 * the cursor should end; onTextChanged strips separators, regroups digits 3-4-4 when the prefix is
 * recognised, writes the text back and restores the cursor.
 */
package com.pelmevo.gamesdk.view;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneTextWatcher implements TextWatcher{
    final PhoneEditText editText;

    PhoneTextWatcher(PhoneEditText phoneEditText) {
        editText = phoneEditText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        if(editText.userWatcher!= null) {
            editText.userWatcher.beforeTextChanged(s, start, count, after);
        }
        // A single removed character marks a deletion at start; if one character is also being
        // added, the next block turns it into an insertion.
        if (count == 1) {
            editText.changeStart = start;
            editText.deleting = true;
        }
        if (after == 1) {
            editText.inserting = true;
            editText.deleting = false;
            editText.cursor = start + after;
        } else if (count == 1) {
            editText.inserting = false;
            editText.cursor = start;
        }
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        if(editText.userWatcher!= null) {
            editText.userWatcher.onTextChanged(s, start, before, count);
        }
        if (editText.selfChanging) {
            editText.selfChanging = false;
            return;
        }
        if (s.length() <= 0) {
            return;
        }
        String text = s.toString();
        String newText = text.replace(editText.separator, "");
        int realLength=11;
        if (newText.toString().length() >= 4 && PhoneEditText.isValidPrefix(newText.toString().substring(0, 3))) {
            realLength=11+editText.separator.length()*2;
            // check if some hyphens need to be removed
            StringBuffer phoneNumberWithoutHyphen = new StringBuffer();

            // With a single-space separator, formatted "138 1234 5678" has separators at 3 and 8;
            // backspacing one of them removes the digit before it instead, at stripped index 2 or
            // 6.
            if (editText.deleting && (editText.changeStart == 3 || editText.changeStart == 8)) {
                phoneNumberWithoutHyphen.append(newText);
                if (editText.changeStart == 3) {
                    phoneNumberWithoutHyphen.deleteCharAt(2);
                } else if (editText.changeStart == 8) {
                    phoneNumberWithoutHyphen.deleteCharAt(6);
                }
                newText = phoneNumberWithoutHyphen.toString();
                phoneNumberWithoutHyphen.setLength(0);
            }

            // insert hyphens
            for (int i = 0; i < newText.length(); ++i) {
                // e.g. "13812345678" becomes "138 1234 5678", with a separator before digit
                // indexes 3 and 7.
                if (i == 3 || i == 7) {
                    phoneNumberWithoutHyphen.append(editText.separator + newText.charAt(i));
                } else {
                    phoneNumberWithoutHyphen.append(newText.charAt(i));
                }
            }

            // Set right before setText so the nested onTextChanged that setText triggers skips
            // reformatting.
            editText.selfChanging = true;
            editText.setText(phoneNumberWithoutHyphen);
            // Typing at cursor 4 or 9 means a separator was inserted before the new digit, so the
            // cursor skips one further; typing the fourth digit after "138" lands at 5.
            if ((editText.cursor == 4 || editText.cursor == 9)
                    && editText.inserting == true) {
                editText.setSelection(editText.cursor + 1);
            } else if (editText.deleting == true && editText.cursor == 9) {
                editText.setSelection(editText.cursor - 1);
            } else {
                // Clamped because the rewritten text can be shorter than the recorded cursor.
                if(editText.cursor>phoneNumberWithoutHyphen.length()){
                    editText.cursor = phoneNumberWithoutHyphen.length();
                }
                editText.setSelection(editText.cursor);
            }
            // Full length is 13 with a single-space separator; input is capped there.
            if (phoneNumberWithoutHyphen.length() == realLength) {
                editText.setMaxLength( realLength);
            }

        }else {
            editText.setMaxLength( 999);
            editText.selfChanging = true;
            editText.setText(newText);
            // If the text is now shorter than the cursor, both branches put the cursor at the end
            // of the text; only the second also stores that position.
            if (newText.length() < editText.cursor) {
                if (newText.length() >= editText.cursor - 1) {
                    editText.setSelection(editText.cursor - 1);
                }else {
                    editText.cursor = newText.length();
                    editText.setSelection(editText.cursor);
                }
            }else {
                editText.setSelection(editText.cursor);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if(editText.userWatcher!= null) {
            editText.userWatcher.afterTextChanged(s);
        }
    }
}
