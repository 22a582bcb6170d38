/*
 * Ties a clear button to an EditText. One SuperListener is registered as the field's text watcher
 * and focus listener and as the button's click listener. It makes the button VISIBLE while the
 * field has focus and holds text, and INVISIBLE otherwise.
 */
package com.rendador.yjc.tools;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

public class EditClearUtil {
    public static void init(EditText editText, View btn_clear) {
        SuperListener listener = new SuperListener(editText, btn_clear);
        editText.addTextChangedListener(listener);
        editText.setOnFocusChangeListener(listener);
        btn_clear.setOnClickListener(listener);
    }

    static class SuperListener implements TextWatcher, View.OnFocusChangeListener, View.OnClickListener {
        private EditText input;
        private View btn_clear;

        public SuperListener(EditText input, View btn_clear) {
            this.input = input;
            this.btn_clear = btn_clear;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String str = s.toString();
            // Focus is checked as well because text can change while the field is unfocused, e.g.
            // through setText from code, and the button stays hidden then.
            if (!TextUtils.isEmpty(str) && input.isFocused()) {
                btn_clear.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the button's space in the layout, so toggling
                // it does not shift neighbouring views.
                btn_clear.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Visibility here depends on whether there is text and whether the field has focus.
            if (TextUtils.isEmpty(input.getText().toString()) || !hasFocus) {
                btn_clear.setVisibility(View.INVISIBLE);
            } else {
                btn_clear.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            // Clearing the text fires afterTextChanged with an empty string, which hides the
            // button.
            input.setText("");
        }
    }
}
