/*
 * Shows the settings built from R.xml.preferences, recording the display size in Globals and going
 * fullscreen when the display is wider than tall, as PagesActivity does.
 */
package com.dramebex.android.thirteenlinequranapp;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.Display;
import android.view.WindowManager;

public class Preferences extends PreferenceActivity {
	
	@Override  
	public void onCreate(Bundle savedInstanceState) {  
	    super.onCreate(savedInstanceState);  
	    
	    //Look up the display size
	    Display display = getWindowManager().getDefaultDisplay(); 
	    Globals.displayWidth = display.getWidth();
	    Globals.displayHeight = display.getHeight();

	    addPreferencesFromResource(R.xml.preferences); 
	    
	    if (Globals.displayWidth > Globals.displayHeight){
	    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	    	WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    }
	}

}
