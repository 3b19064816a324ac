/*
 * An EditText that sets its typeface to the one returned by Font.prime_regular_font; all three
 * constructors call setFont after super, so the font applies whether the view is built in code or
 * inflated from an XML layout.
 */
package com.solratec.qrcode4u.EditTextUtil;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.solratec.qrcode4u.FontUtil.Font;

public class PrimeRegularEditText extends AppCompatEditText{
    public PrimeRegularEditText(Context context) {
        super(context);
        setFont(context);
    }

    public PrimeRegularEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont(context);
    }

    public PrimeRegularEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFont(context);
    }

    private void setFont(Context context){
        setTypeface(Font.prime_regular_font(context));
    }
}
