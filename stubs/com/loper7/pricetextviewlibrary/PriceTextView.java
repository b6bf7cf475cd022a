// Stand-in for PriceTextView (not served by any registry here): a TextView that shows a price text.
package com.loper7.pricetextviewlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class PriceTextView extends TextView {

    public PriceTextView(Context context) {
        super(context);
    }

    public PriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
