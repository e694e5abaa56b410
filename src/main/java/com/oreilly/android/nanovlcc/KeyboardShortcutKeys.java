/*
 * Displays the keyboardshortcutkeys layout as its own screen and holds no other logic.
 */
package com.oreilly.android.nanovlcc;

import android.app.Activity;
import android.os.Bundle;

public class KeyboardShortcutKeys extends Activity
{
	@Override
	public void onCreate(Bundle Data) 
	{
		super.onCreate(Data);

		setContentView(R.layout.keyboardshortcutkeys);
	}

}
