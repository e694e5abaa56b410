/*
 * Shows a short toast with the given message as soon as it is constructed.
 */
package com.oreilly.android.nanovlcc;

import android.content.Context;
import android.widget.Toast;

public class ShowToast {

public ShowToast(Context Ctx, String strMsg)
{
Toast toast = Toast.makeText(Ctx, strMsg, Toast.LENGTH_SHORT);
toast.show();
}


}
