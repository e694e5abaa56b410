package com.oreilly.android.nanovlcc;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextViewWithImage extends LinearLayout {
	private ImageView mImage;
	private TextView mText;

	public TextViewWithImage(Context context) {
		super(context);
		setOrientation(0);
		this.mImage = new ImageView(context);
		this.mText = new TextView(context);
		LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
				0, -2, 1.0F);
		imageParams.weight = 1.0F;
		addView(this.mImage, imageParams);
		addView(this.mText, new LinearLayout.LayoutParams(0, -2, 3.0F));
	}

	public CharSequence getText() {
		return this.mText.getText();
	}

	// -1 hides the image
	public void setImageResource(int resId) {
		if (resId == -1) {
			this.mImage.setVisibility(8);
			return;
		}
		this.mImage.setImageResource(resId);
		this.mImage.setVisibility(0);
	}

	public void setText(String text) {
		this.mText.setText(text);
	}
}
