package com.valbetec.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The "recommended" / VIP badge of list rows and detail pages. */
public class InClineTextView extends TextView {

	public InClineTextView(Context context) {
		super(context);
	}

	public InClineTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InClineTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
