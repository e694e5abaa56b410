/*
 * Lays out an image and a text label side by side in a horizontal row, and lets the image be
 * hidden by passing -1 as its resource.
 */
package com.oreilly.android.nanovlcc;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextViewWithImage extends LinearLayout {
	private ImageView mImage;
	private TextView mText;

	public TextViewWithImage(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		this.mImage = new ImageView(context);
		this.mText = new TextView(context);
		// Zero widths with weights 1 and 3 split the row's width between image and text, giving
		// them a quarter and three quarters.
		LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
		imageParams.weight = 1.0F;
		addView(this.mImage, imageParams);
		addView(this.mText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 3.0F));
	}

	public CharSequence getText() {
		return this.mText.getText();
	}

	// -1 hides the image
	public void setImageResource(int resId) {
		if (resId == -1) {
			this.mImage.setVisibility(View.GONE);
			return;
		}
		// Visibility is reset here so an image hidden by an earlier -1 shows again.
		this.mImage.setImageResource(resId);
		this.mImage.setVisibility(View.VISIBLE);
	}

	public void setText(String text) {
		this.mText.setText(text);
	}
}
