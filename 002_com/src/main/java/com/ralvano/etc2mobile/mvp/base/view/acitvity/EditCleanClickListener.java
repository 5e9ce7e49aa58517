/*
 * Clears the given edit text when its clear button is clicked; clearing fires the row's
 * TextChangedWatcher, so the presenter receives an empty string.
 */
package com.ralvano.etc2mobile.mvp.base.view.acitvity;

import android.view.View;
import android.widget.EditText;

class EditCleanClickListener implements View.OnClickListener {
    final BaseFormActivity activity;
    final EditText editText;

    EditCleanClickListener(BaseFormActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        editText.setText("");
    }
}
