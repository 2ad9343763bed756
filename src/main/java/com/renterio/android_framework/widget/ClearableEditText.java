/*
 * An edit text that shows a delete icon at its right edge while it holds text, and clears that
 * text when a touch is released over the icon. The view registers itself as its own text watcher
 * and touch listener. onTextChanged records the length in textLength and shows or hides the icon.
 * onFocusChanged reuses that length, so the icon appears when the view gains focus with text and
 * disappears when it loses focus.
 */
package com.renterio.android_framework.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pijiang.edu.R;

import app.core.framework.widget.EditTextActionModeCallback;

import androidx.appcompat.widget.AppCompatEditText;

public class ClearableEditText extends AppCompatEditText implements TextWatcher, View.OnTouchListener {

	/**
	 * Updated on every text change and read by onFocusChanged, so it stays 0 until the first
	 * change arrives.
	 */
	public int textLength = 0;

	public ClearableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		addTextChangedListener(this);
		setOnTouchListener(this);
		setCustomSelectionActionModeCallback(new EditTextActionModeCallback(this));
	}

	@Override
	public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		if (focused && textLength > 0) {
			Drawable drawableRight = getResources().getDrawable(R.drawable.ic_delete);
			if (drawableRight != null) {
				drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
				setCompoundDrawables(null, null, drawableRight, null);
			}
		} else {
			setCompoundDrawables(null, null, null, null);
		}
	}


	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		textLength = s.length();
		if (textLength > 0) {
			Drawable drawableRight = getResources().getDrawable(R.drawable.ic_delete);
			if (drawableRight != null) {
				drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
				setCompoundDrawables(null, null, drawableRight, null);
			}
		} else {
			setCompoundDrawables(null, null, null, null);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Index 2 of getCompoundDrawables is the right drawable, so every touch passes through
		// unhandled while the icon is hidden.
		Drawable drawable = getCompoundDrawables()[2];
		if (drawable == null) {
			return false;
		}

		// A tap released on the right-hand delete icon clears the text
		if (event.getX() > getWidth() - getPaddingRight() - drawable.getIntrinsicWidth()) {
			// Only ACTION_UP clears the text. Every path returns false, so the base touch handling
			// still moves the cursor and opens the keyboard.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				setText("", null);
				requestFocus();
			}
			return false;
		}
		return false;
	}
}
