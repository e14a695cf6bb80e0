package com.dramebex.android.thirteenlinequranapp;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TabHost;

/**
 * Hosts the surah and juz index tabs and keeps the open tab index in the STATE preferences so the
 * same tab comes back on return.
 */
public class IndexTabWidget extends TabActivity
{
	TabHost tabHost;
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{	
		super.onCreate(savedInstanceState);
		
		// Get the screen size
	    Display display = getWindowManager().getDefaultDisplay(); 
	    // The screen size is stored first because the landscape check below compares these two
	    // values.
	    Globals.displayWidth = display.getWidth();
	    Globals.displayHeight = display.getHeight();
		
		setContentView(R.layout.indextabhost);
		
		// Set the full screen in landscape mode
		if(Globals.displayWidth > Globals.displayHeight)
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

	    Resources res = getResources(); // Resource object to get Drawables
	    tabHost = getTabHost();  // The activity TabHost
	    TabHost.TabSpec spec;  // Resusable TabSpec for each tab
	    Intent intent;  // Reusable Intent for each tab
	    
	    // Create an Intent to launch an Activity for the tab (to be reused)
	    intent = new Intent().setClass(this, SurahIndex.class);

	    // Initialize a TabSpec for each tab and add it to the TabHost
	    spec = tabHost.newTabSpec("surahindex").setIndicator("Surah Index", res.getDrawable(R.drawable.ic_tab_surah)).setContent(intent);
	    tabHost.addTab(spec);

	    // Do the same for the other tabs
	    intent = new Intent().setClass(this, JuzIndex.class);
	    spec = tabHost.newTabSpec("juzindex").setIndicator("Juz Index", res.getDrawable(R.drawable.ic_tab_juz)).setContent(intent);
	    tabHost.addTab(spec);

		// Tab indexes follow the addTab order (0 surah, 1 juz), so reordering the tabs changes
		// what any saved value opens.
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener()
		{		
			public void onTabChanged(String tabId)
			{				
				// Save the current open tab (SurahIndex, JuzIndex)
				SharedPreferences appState = getSharedPreferences(getString(R.string.STATE), MODE_PRIVATE);
				SharedPreferences.Editor editor = appState.edit();
				editor.putInt(getString(R.string.INDEX_TYPE), tabHost.getCurrentTab());
				editor.commit();
			}
		});
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();		
		//Retrieve the current open tab (SurahIndex, JuzIndex)
		SharedPreferences appState = getSharedPreferences(getString(R.string.STATE), MODE_PRIVATE);
		// With nothing saved yet, the default of 1 opens the juz tab.
		int indexType = appState.getInt(getString(R.string.INDEX_TYPE), 1);		
		tabHost.setCurrentTab(indexType);
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		// Save the current open tab (SurahIndex, JuzIndex)
		SharedPreferences appState = getSharedPreferences(getString(R.string.STATE), MODE_PRIVATE);
		SharedPreferences.Editor editor = appState.edit();
		editor.putInt(getString(R.string.INDEX_TYPE), tabHost.getCurrentTab());
		editor.commit();
	}
}
