package com.hikvision.park.common.util;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.view.inputmethod.InputMethodManager;

import com.hikvision.common.widget.PlateNoEditText;

/**
 * Opens and closes the keyboard a plate number is typed on. Here that is the device's input
 * method, set to capital letters; it has no separate page of province characters, so whether the
 * field is empty changes nothing.
 */
public class KeyboardHelper {

    private final Activity activity;
    private final PlateNoEditText editText;

    public KeyboardHelper(Activity activity, PlateNoEditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    public void init() {
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
    }

    public void showKeyboard(boolean isEmpty, int position) {
        editText.requestFocus();
        inputMethodManager().showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideKeyboard() {
        inputMethodManager().hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    private InputMethodManager inputMethodManager() {
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
