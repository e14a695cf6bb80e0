package com.dramebex.android.thirteenlinequranapp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * Splash screen: scales the cover to the screen, runs the page package check that sets trial mode,
 * and on tap opens the index or a reader.
 */
public class Main extends Activity implements View.OnClickListener 
{	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
			
		// Set the full screen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// Set the default settings
		PreferenceManager.setDefaultValues(this, R.xml.preferences, false);

	    // Get the screen size
	    Display display = getWindowManager().getDefaultDisplay(); 
	    Globals.displayWidth = display.getWidth();
	    Globals.displayHeight = display.getHeight();
	    
	    // Set the opening page image
		ImageView splashImage = (ImageView) findViewById(R.id.SplashImage);
		
		// Get cover image height and width and set the right ratio to scale it
		Bitmap bMap = BitmapFactory.decodeResource(getResources(), R.drawable.cover);  
	    int iWidth = bMap.getWidth();
	    int iHeight = bMap.getHeight(); 
	    
	    // Ratio is height per width. On a 480x800 screen the usable height is 700, so 700/480 ≈
	    // 1.46. A cover at or under that ratio fills the width; a taller one is bounded by the 700
	    // px height.
	    double imageRatio = (double)iHeight / (double)iWidth;    
	    // Scale image height .. taken the width of the screen as the limit		
		if((double)(Globals.displayHeight - 100) / Globals.displayWidth >= imageRatio)
		{
			// The height keeps the cover's own ratio, so the image is never stretched.
			Bitmap bMapScaled = Bitmap.createScaledBitmap(bMap, Globals.displayWidth, (int)(Globals.displayWidth * imageRatio), true);		
			splashImage.setImageBitmap(bMapScaled);				
		}
		else // Scale image width .. taken the height of the screen as the limit
		{
			Bitmap bMapScaled = Bitmap.createScaledBitmap(bMap, (int)((Globals.displayHeight - 100) * ((double)iWidth / (double)iHeight)), (Globals.displayHeight - 100), true);		
			splashImage.setImageBitmap(bMapScaled);
		}
		
		// Set on click listener to move to the next activity
		splashImage.setOnClickListener(this);
		
		// Check the installed page packages; the result sets the trial mode
		Intent intent = new Intent(this, PackageChecker.class);
		// Request code 3 is matched in onActivityResult to read the package check result.
		startActivityForResult(intent, 3);		
	}
	
    @Override
    public void startActivityForResult(Intent intent, int requestCode)
    {
        // Every activity launched through this method also gets its request code as the
        // "requestCode" extra.
        intent.putExtra("requestCode", requestCode);
        super.startActivityForResult(intent, requestCode);
    }
    
    public void onClick(View v) 
    {    	
    	SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		boolean indexOption = preferences.getBoolean(getString(R.string.PREF_STARTONINDEX), false);
    		      	
    	if(indexOption == true)
    	{     	  		    
    		Intent intent = new Intent(this, IndexTabWidget.class);
    		// Request code 0 makes onActivityResult open a reader once the index returns, whatever
    		// its result code.
    		startActivityForResult(intent, 0);	
    		overridePendingTransition(R.anim.activity_indexopen_enter, R.anim.activity_indexopen_exit);
    	}    	
    	else
    	{
    		Intent intent = null;
    		boolean contScrollOption = preferences.getBoolean(getString(R.string.PREF_CONTSCROLL), false);
    		
    		// Continuous scroll chooses the single gallery reader; otherwise the two-page reader
    		// opens.
    		if(contScrollOption == true)
    			intent = new Intent(this, Pages.class);
    		else
    			intent = new Intent(this, TwoPages.class);
    		
    		startActivity(intent);
    		overridePendingTransition( R.anim.activity_turnleft_enter, R.anim.activity_turnleft_exit );
    		// Finishing removes the splash from the back stack, so Back from the reader does not
    		// show it again.
    		finish();  
    	}    	
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	if(requestCode == 0)
    	{
    		Intent intent = null;
    		
    		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
    		boolean contScrollOption = preferences.getBoolean(getString(R.string.PREF_CONTSCROLL), false);
    		
    		if(contScrollOption == true)
    			intent = new Intent(this, Pages.class);
    		else
    			intent = new Intent(this, TwoPages.class);
    		
    		startActivity(intent);
    		overridePendingTransition( R.anim.activity_indexclose_enter, R.anim.activity_indexclose_exit );
    		finish();    		    		
    	}
    	else if(requestCode == 3) // Check the result coming back from package checking activity
    	{
    		// A cancelled check leaves the stored TRIAL_MODE as it was. A result other than 5 or 6
    		// commits an edit with no change.
    		if(resultCode != RESULT_CANCELED)
    		{
    			// Store the TRIAL_MODE status in the global app preferences
    			SharedPreferences appState = getSharedPreferences(getString(R.string.STATE), MODE_PRIVATE);
    			SharedPreferences.Editor editor = appState.edit();
    			
    			if(resultCode == 5) // All page packages installed
    				editor.putBoolean(getString(R.string.TRIAL_MODE), false);
    			else if(resultCode == 6) // Some page packages missing
    				editor.putBoolean(getString(R.string.TRIAL_MODE), true);
    			
    			editor.commit();
    		}
    	}
    }
}
