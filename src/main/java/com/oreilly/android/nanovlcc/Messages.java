/*
 * Looks up text by key in the messages resource bundle, loaded once when the class initializes; an
 * unknown key comes back wrapped in '!', so "title" gives "!title!".
 */
package com.oreilly.android.nanovlcc;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages
{
	  
   private static final String BUNDLE_NAME = "com.oreilly.android.nanovlcc.messages"; 
      
   private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME); 

   private Messages() {
   }

  public static String getString(String key) {
	  try 
	  {
		  return RESOURCE_BUNDLE.getString(key);
	   }
	  catch (MissingResourceException e) 
	  {
		  return '!' + key + '!';
	   }
  }
  
}
