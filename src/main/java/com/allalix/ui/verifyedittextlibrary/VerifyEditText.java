/*
 * Numeric entry capped at six characters that calls its listener whenever the text becomes exactly
 * six long. The constructor sets the number input type and the length filter, and its text watcher
 * checks the length after each change.
 */
package com.allalix.ui.verifyedittextlibrary;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * Entry for a verification code of 6 digits; the listener hears the code once it is complete.
 */
public class VerifyEditText extends AppCompatEditText {

    public interface inputCompleteListener {
        void inputComplete(VerifyEditText et, String content);
    }

    private static final int CODE_LENGTH = 6;
    private inputCompleteListener listener;

    public VerifyEditText(Context context) {
        this(context, null);
    }

    public VerifyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The filter also applies to text set in code, so a longer code passed to setContext keeps
        // only its first six characters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change that leaves six characters, so replacing a digit of a full
                // code calls the listener again; a listener set afterwards hears nothing until the
                // next change.
                if (listener != null && s.length() == CODE_LENGTH) {
                    listener.inputComplete(VerifyEditText.this, s.toString());
                }
            }
        });
    }

    public void setInputCompleteListener(inputCompleteListener listener) {
        this.listener = listener;
    }

    /** Fills in a code, for instance one read from an SMS. */
    public void setContext(String code) {
        setText(code);
        // The cursor goes to the end of the text as kept; null empties the field and skips this.
        if (code != null) setSelection(length());
    }
}
