/*
 * Provides the shared screen logic for a page viewer whose concrete subclasses supply the page
 * widget through loadNewPages, getPageSelection and setPageSelection. On creation it records the
 * display size in Globals, sets up the custom title bar and landscape fullscreen, then reads the
 * keep-screen-on preference and the stored trial flag. Pages are addressed by a reversed position,
 * 848 minus the page number, and that position is what savePage stores under PAGE_INDEX, what the
 * seek bar shows and what bookmarks keep. The options menu opens the index, preferences and
 * package screens with request codes 1, 2 and 4, whose results onActivityResult handles. It also
 * shows dialogs for jumping to a page and for saving, picking or deleting bookmarks, which are
 * kept as two parallel delimited strings in the STATE preferences.
 */
package com.dramebex.android.thirteenlinequranapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

public abstract class PagesActivity extends Activity {
	/**
	 * Ids passed to showDialog; onCreateDialog builds each dialog once and onPrepareDialog resets
	 * it before every later showing.
	 */
	protected static final int DIALOG_GOTO_PAGE = 1;
	protected static final int DIALOG_SEEKBAR = 2;
	protected static final int DIALOG_ABOUT = 3;
	protected static final int DIALOG_BOOKMARK_ENTRY = 4;
	
	/**
	 * Views inside the go-to, seek bar and bookmark-name dialogs, captured when onCreateDialog
	 * inflates them so click handlers and onPrepareDialog can read or reset them later; each stays
	 * null until its dialog is first shown.
	 */
	protected EditText pageNumber_Edit;
	protected EditText nameEdit;
	protected TextView mProgressText;
	protected SeekBar mSeekBar;
	
	/**
	 * savePage writes nothing while this is null; no code in this class assigns it.
	 */
	protected Gallery g;
	protected ImageView ivLeftPage;
	protected ImageView ivRightPage;
	protected TextView leftText;
	protected TextView centerText;
	protected TextView rightText;
	/**
	 * Row chosen in the bookmark list dialog currently open, shared with its click handlers; each
	 * bookmark dialog resets it, to 0 or -1, before building its list.
	 */
	protected int selectedButton;
	
	/**
	 * Mirrors the TRIAL_MODE flag in the STATE preferences; read in onCreate and changed when the
	 * package screen returns result 5 or 6.
	 */
	protected boolean trialMode;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState); 
	    
	    //Look up the display size
	    Display display = getWindowManager().getDefaultDisplay(); 
	    // Kept in Globals for other code to read, and compared just below to decide on fullscreen.
	    Globals.displayWidth = display.getWidth();
	    Globals.displayHeight = display.getHeight();

        // Use a custom title bar for the window
	    requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	    
	    setContentView(R.layout.pages);

	    // Set the custom title bar layout
	    getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.page_title);
	    
	    // A display wider than tall, e.g. 800 by 480, counts as landscape, where the status bar is
	    // hidden.
	    if (Globals.displayWidth > Globals.displayHeight){
	    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	    	WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    }
	    
	    leftText = (TextView) findViewById(R.id.left_text); 
	    rightText = (TextView) findViewById(R.id.right_text);
	    centerText = (TextView) findViewById(R.id.center_text);
	    
	    // onCreate reads preferences and stored state only; it does not call loadPage.
	    loadPrefs();
	    loadState();
	}
	
	protected void loadPrefs(){
	    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
	    
	    // Keep-screen-on defaults to on when the preference was never set; both branches are
	    // needed because this also runs after the preferences screen returns, when the setting may
	    // have been switched off.
	    if (prefs.getBoolean(getString(R.string.PREF_BACKGROUND), true) == true){
	    	this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    } else {
	    	this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    }
	}
	
	protected void loadState(){
		//Retrieve Application State
	    SharedPreferences state = getSharedPreferences(getString(R.string.STATE), 0);
	    // Defaults to false when no flag has been stored yet.
	    trialMode = state.getBoolean(getString(R.string.TRIAL_MODE), false);
	}
	
	/**
	 * Get the page to restore
	 * If no page reference, get the first page of the Quran
	 */
	protected int getPage(){
		SharedPreferences settings = getSharedPreferences(getString(R.string.STATE), MODE_PRIVATE);
		// The stored value is a reversed position, not a page number; before any position is saved
		// it falls back to the first entry of Globals.quarterIndexes.
		return settings.getInt(getString(R.string.PAGE_INDEX), Globals.quarterIndexes[0]);
	}
	
	protected void loadPage(){
	    // Autostart at previous page
		setPageSelection(getPage());
	}
	
	protected void savePage(int pagePosition){
		//Save pointer in order to return
		//to the same page on next activation
		if (g != null){
		    SharedPreferences state = getSharedPreferences(getString(R.string.STATE), MODE_PRIVATE);
		    SharedPreferences.Editor editor = state.edit();
		    editor.putInt(getString(R.string.PAGE_INDEX), 
		                            pagePosition);
		    // Don't forget to commit your edits!!!
		    editor.commit();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 is the index screen: its closing animation plays on every return, and pages
		// are reloaded from getPage with fromIndex true only when the result was not cancelled.
		if (requestCode == 1){ 
			overridePendingTransition(R.anim.activity_indexclose_enter, R.anim.activity_indexclose_exit);
			
			if (resultCode != RESULT_CANCELED){
				loadNewPages(getPage(), true);
			}
		}
		else if (requestCode == 2){
			// Request 2 is the preferences screen; reading them again applies a changed
			// keep-screen-on setting without restarting.
			loadPrefs();
		}
		else if (requestCode == 4){
			//Result may switch between trial and full version
			
			if (resultCode != RESULT_CANCELED){
				//Save trial mode state
			    SharedPreferences state = getSharedPreferences(getString(R.string.STATE), 0);
			    SharedPreferences.Editor editor = state.edit();
			    // Only result codes 5 and 6 change the flag; any other non-cancelled result
			    // commits an editor with no changes, leaving the stored state as it was.
			    if (resultCode == 5)
			    {
			    	editor.putBoolean(getString(R.string.TRIAL_MODE), false);
			    	trialMode = false;
			    }
			    else if (resultCode == 6)
			    {
			    	editor.putBoolean(getString(R.string.TRIAL_MODE), true);
			    	trialMode = true;
			    }
			    editor.commit();			    
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.pagemenu, menu);
	    return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		SharedPreferences state = getSharedPreferences(getString(R.string.STATE), MODE_PRIVATE);
	    // Handle item selection
	    switch (menuItem.getItemId()) {
	    	case R.id.index:{
				Intent i = new Intent(this, IndexTabWidget.class);
		        startActivityForResult(i, 1);
		        // Called right after startActivityForResult so the index opens with this
		        // animation; the matching closing animation is applied in onActivityResult.
		        overridePendingTransition(R.anim.activity_indexopen_enter, R.anim.activity_indexopen_exit);
		        break;
	    	}
	    	case R.id.savebookmark:{
	    		updateBookmarkDialog();
	    		break;
	    	}
	    	case R.id.gotobookmark:{
	    		selectBookmarkDialog();
	    		break;
	    	}
	    	case R.id.gotopage:{
		    	// The seek bar dialog is the first step of going to a page; its neutral button
		    	// leads on to the typed-number dialog.
		    	showDialog(DIALOG_SEEKBAR);	    			
	    		break;
	    	}
	    	case R.id.managepackages:{
	    		Intent intent = new Intent(this, PackageChecker.class);
	    		// The same request code is also sent as an extra, for the started screen to read.
	    		intent.putExtra("requestCode", 4);
	    		startActivityForResult(intent, 4);	    		
	    		break;
	    	}
	    	case R.id.preferences:{
	    		Intent p = new Intent(this, Preferences.class);
                startActivityForResult(p, 2);
	    		break;
	    	}
	    	case R.id.about:{
	    		showDialog(DIALOG_ABOUT);
	    		break;
	    	}
	    }
	    return true;
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// Stays null for any id not handled below.
		Dialog dialog = null;
		switch(id) {
		case DIALOG_GOTO_PAGE:
			LayoutInflater factory = LayoutInflater.from(this);
            final View textEntryView = factory.inflate(R.layout.goto_page_dialog, null);
            pageNumber_Edit = (EditText)textEntryView.findViewById(R.id.pagenumber_edit);
            pageNumber_Edit.setText("");
            dialog = new AlertDialog.Builder(PagesActivity.this)
            .setIcon(R.drawable.alert_dialog_icon)
            .setTitle("Go To...")
            .setView(textEntryView)
            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                	String pageNumber = pageNumber_Edit.getText().toString();
                	int iPageNumber = 0;
                	// Empty text just closes the dialog without a message.
                	if (pageNumber.length() > 0){
                		try{
                			iPageNumber = Integer.parseInt(pageNumber);
                		}
                		catch (NumberFormatException e){                	
                        	Toast.makeText(getApplicationContext(), 
                    				"Invalid Page Number",
                    					Toast.LENGTH_SHORT).show();
                		}
                		// Valid pages run from 1 to 848, e.g. page 1 gives position 847 and page
                		// 848 gives position 0.
                		if (iPageNumber >= 1 
                				&& iPageNumber <= 848){
                			// Pages are laid out in reverse order
                			int iPosition = 848 - iPageNumber;
                			loadNewPages(iPosition, false);
                		}
                		else{
                        	Toast.makeText(getApplicationContext(), 
                    				"Invalid Page Number",
                    					Toast.LENGTH_SHORT).show();	                			
                		}
                	}                  
                }
            })
            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            })
            .create();
			
			break;
			
		case DIALOG_SEEKBAR:
			factory = LayoutInflater.from(this);
            final View seekbarView = factory.inflate(R.layout.seekbar_dialog, null);
            mSeekBar = (SeekBar) seekbarView.findViewById(R.id.seek);
            // Order matters here: SeekBar reports setProgress to an installed listener, and
            // mProgressText is still null at this point, so the listener is added only after this
            // call and the label is set directly further down.
            mSeekBar.setProgress(getPageSelection());
            mSeekBar.setSecondaryProgress(847);
            mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
                    // Progress is the reversed position, so progress 0 shows Page 848 and progress
                    // 847 shows Page 1.
                    mProgressText.setText("Page " + (848 - progress));
                }                                                           

                public void onStartTrackingTouch(SeekBar seekBar) {}

                public void onStopTrackingTouch(SeekBar seekBar) {}
            });
            
            mProgressText = (TextView) seekbarView.findViewById(R.id.progress);
            mProgressText.setText("Page " + (848 - getPageSelection()));
            
            dialog = new AlertDialog.Builder(PagesActivity.this)
            .setTitle("Go To...")
            .setView(seekbarView)
            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                    // The progress is passed on unchanged because it already uses the reversed
                    // position.
                    loadNewPages(mSeekBar.getProgress(), false);
                }
            })
            .setNeutralButton("Type page number", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // showDialog reuses the go-to dialog once created, and onPrepareDialog clears
                    // its text first.
                    showDialog(DIALOG_GOTO_PAGE);
                }
            })
            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                	dialog.cancel();
                }
            })
            .create();
			break;
			
		case DIALOG_ABOUT:
			factory = LayoutInflater.from(this);
            final View aboutView = factory.inflate(R.layout.about, null);
            dialog = new AlertDialog.Builder(PagesActivity.this)
            .setView(aboutView)
            .setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            }).create();
			break;
			
		case DIALOG_BOOKMARK_ENTRY:
			factory = LayoutInflater.from(this);
            final View bookmarkEntryView = factory.inflate(R.layout.alert_dialog_add_bookmark, null);
            nameEdit = (EditText)bookmarkEntryView.findViewById(R.id.bookmark_name_edit);
            nameEdit.setText("");
            dialog = new AlertDialog.Builder(PagesActivity.this)
            .setTitle(R.string.alert_dialog_add_bookmark)
            .setView(bookmarkEntryView)
            .setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                	String name = nameEdit.getText().toString();
                	if (name.length() > 0){
                		String bookmarks;
                		String bookmarkIndexes;
                		
                		//Save this bookmark
                		int PageIndex = getPageSelection();
                		SharedPreferences state = getSharedPreferences(getString(R.string.STATE), MODE_PRIVATE);
                		bookmarks = state.getString(getString(R.string.BOOKMARKS), "");
                		bookmarkIndexes = state.getString(getString(R.string.BOOKMARKINDEXES), "");
                		// If either string is empty both restart empty, so the names and positions
                		// stay paired one to one.
                		if (bookmarks.length() == 0 || bookmarkIndexes.length() == 0){
                			bookmarks = "";
                			bookmarkIndexes = "";
                		}
                		// Bookmarks are two parallel strings, each entry ended by "|~|", for
                		// example "A|~|B|~|" and "840|~|12|~|". "|~" in a name is saved as "|-", so
                		// that no name holds or completes the separator and shifts the later names.
                		bookmarks += name.replace("|~", "|-") + "|~|";
                		bookmarkIndexes += Integer.toString(PageIndex) + "|~|";
                		SharedPreferences.Editor editor = state.edit();
                		editor.putString(getString(R.string.BOOKMARKS), bookmarks);
                		editor.putString(getString(R.string.BOOKMARKINDEXES), bookmarkIndexes);
                		editor.commit();
                	}
                	else{
                    	Toast.makeText(getApplicationContext(), 
                				"You must enter a name",
                					Toast.LENGTH_SHORT).show();
                	}
                }
            })
            .setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            })
            .create();
			break;
		}
		return dialog;
	}
	
	/**
	 * Lets the user add a bookmark or move an existing one to the current page. Row 0 is a fixed
	 * "New Bookmark..." entry, so row k stands for stored bookmark k-1, and the list opens with
	 * row 0 checked.
	 */
	private void updateBookmarkDialog(){
		selectedButton = 0;
		SharedPreferences state = getSharedPreferences(getString(R.string.STATE), MODE_PRIVATE);
		String bookmarks = state.getString(getString(R.string.BOOKMARKS), "");
		String bookmarkindexes = state.getString(getString(R.string.BOOKMARKINDEXES), "");
		// split drops trailing empty strings, so "A|~|B|~|" gives two names; an empty store gives
		// one empty string, so bmIndexArray has length 1 while the list shows only the "New
		// Bookmark..." row.
		final String[] bmArray = bookmarks.split("\\|~\\|");
		final String[] bmIndexArray = bookmarkindexes.split("\\|~\\|");
		String[] bmArrayForList = ("New Bookmark...|~|" + bookmarks).split("\\|~\\|");

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.alert_dialog_bookmark);
		builder.setSingleChoiceItems(bmArrayForList, selectedButton, 
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				selectedButton = whichButton; // selectedButton serves as a global variable to get the choice result
	        }
	    });
		builder.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int whichButton) {
	        	// Accepted rows run up to bmIndexArray.length because of the extra first row; with
	        	// two bookmarks, rows 0, 1 and 2 pass.
	        	if (selectedButton > -1 && selectedButton <= bmIndexArray.length){
	        		if (selectedButton == 0){
	        			//Save a new bookmark, name required
	        			showDialog(DIALOG_BOOKMARK_ENTRY);
	        		}
	        		else
	        		{
	        	  		try {
	        	        	//Update the selected bookmark
	        	        	Integer.parseInt(bmIndexArray[selectedButton - 1]);
	        	    		int PageIndex = getPageSelection();
	        	    		bmIndexArray[selectedButton - 1] = Integer.toString(PageIndex);
	        		        
	        	    		String bookmarks = "";
	        	    		String bookmarkIndexes = "";
	        	    		// Both strings are rebuilt up to the shorter array's length, every
	        	    		// entry closed by the separator again, with only the chosen entry's
	        	    		// position replaced.
	        	    		for (int i = 0; i < bmArray.length && i < bmIndexArray.length; i++){
	        	    			bookmarks += bmArray[i] + "|~|";
	        	    			bookmarkIndexes += bmIndexArray[i] + "|~|";
	        	    		}
	        	    		SharedPreferences state = getSharedPreferences(getString(R.string.STATE), MODE_PRIVATE);
	        	    		SharedPreferences.Editor editor = state.edit();
	        		        editor.putString(getString(R.string.BOOKMARKS), bookmarks);
	        		    	editor.putString(getString(R.string.BOOKMARKINDEXES), bookmarkIndexes);
	        		        editor.commit();	        	    		
	        	    	} catch (NumberFormatException ex) {
	        	    		ex.printStackTrace();
		                	Toast.makeText(getApplicationContext(), 
		            				"Failed to update selected bookmark",
		            					Toast.LENGTH_LONG).show();
	        	    	}	        			
	        		}
	        	}
	        	else{
	        		Toast.makeText(getApplicationContext(), 
            				"Please select a bookmark",
            					Toast.LENGTH_SHORT).show();	          		
	        	}
	        }
	    });
		builder.setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				
			}
		});

		
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	/**
	 * Lists saved bookmarks with no row checked, so selectedButton stays -1 and both buttons ask
	 * for a choice until a row is tapped; the positive button jumps to the stored position and the
	 * negative one deletes the entry.
	 */
	private void selectBookmarkDialog(){
		selectedButton = -1;
		SharedPreferences state = getSharedPreferences(getString(R.string.STATE), MODE_PRIVATE);
		String bookmarks = state.getString(getString(R.string.BOOKMARKS), "");
		String bookmarkindexes = state.getString(getString(R.string.BOOKMARKINDEXES), "");
		if (bookmarks.length() > 0 && bookmarks.length() > 0){
			final String[] bmArray = bookmarks.split("\\|~\\|");
			final String[] bmIndexArray = bookmarkindexes.split("\\|~\\|");

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.alert_dialog_bookmark);
			builder.setSingleChoiceItems(bmArray, selectedButton, 
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					selectedButton = whichButton; // selectedButton serves as a global variable to get the choice result
		        }
		    });
			builder.setPositiveButton(R.string.alert_dialog_go_to, new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int whichButton) {
		        	// The index array bounds the choice, so a name without a matching index entry
		        	// cannot be used.
		        	if (selectedButton > -1 && selectedButton < bmIndexArray.length){
		        		try {
		        			// Stored indexes are already reversed positions, so they go straight
		        			// to loadNewPages.
		        			int index = Integer.parseInt(bmIndexArray[selectedButton]);
		        			loadNewPages(index, false);
		    			} catch (NumberFormatException ex) {
		    				ex.printStackTrace();
		                	Toast.makeText(getApplicationContext(), 
		            				"Failed to go to selected bookmark",
		            					Toast.LENGTH_LONG).show();
		    			}
		        	}
		        	else{
		        		Toast.makeText(getApplicationContext(), 
	            				"Please select a bookmark",
	            					Toast.LENGTH_SHORT).show();	          		
		        	}
		        }
		    });
			builder.setNegativeButton(R.string.alert_dialog_delete, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
		        	if (selectedButton > -1 && selectedButton < bmIndexArray.length){
			    		String bookmarks = "";
			    		String bookmarkIndexes = "";
			    		// Rebuilding without the chosen entry removes it from both strings
			    		// together; deleting the only bookmark leaves both empty, which shows "No
			    		// bookmarks saved" next time.
			    		for (int i = 0; i < bmArray.length && i < bmIndexArray.length; i++){
			    			if (i != selectedButton){
				    			bookmarks += bmArray[i] + "|~|";
				    			bookmarkIndexes += bmIndexArray[i] + "|~|";
			    			}
			    		}
			    		SharedPreferences state = getSharedPreferences(getString(R.string.STATE), MODE_PRIVATE);
			    		SharedPreferences.Editor editor = state.edit();
				        editor.putString(getString(R.string.BOOKMARKS), bookmarks);
				    	editor.putString(getString(R.string.BOOKMARKINDEXES), bookmarkIndexes);
				        editor.commit();	        	    		
		        	}
		        	else{
		        		Toast.makeText(getApplicationContext(), 
	            				"Please select a bookmark",
	            					Toast.LENGTH_SHORT).show();	          		
		        	}
				}
			});

			
			AlertDialog alert = builder.create();
			alert.show();		
		}
		else{
        	Toast.makeText(getApplicationContext(), 
    				"No bookmarks saved",
    					Toast.LENGTH_SHORT).show();
        	return;
		}
	}
	
    /**
     * Dialogs built by onCreateDialog are reused on later showDialog calls, so each showing resets
     * them: typed text is cleared and the seek bar and its label move to the current position.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
        switch(id) {
            case DIALOG_GOTO_PAGE:
            	pageNumber_Edit.setText("");
                break;
            case DIALOG_SEEKBAR:
                // Here the listener is already installed and mProgressText is set, so this call
                // may also update the label, which is then written again below.
                mSeekBar.setProgress(getPageSelection());
                mSeekBar.setSecondaryProgress(847);
                mProgressText.setText("Page " + (848 - getPageSelection()));
                break;
            case DIALOG_BOOKMARK_ENTRY:
            	nameEdit.setText("");
            	break;
        }
    }

	/**
	 * position uses the reversed scheme above. fromIndex is true only after returning from
	 * the index.
	 */
	protected abstract void loadNewPages(int position, boolean fromIndex);
	/**
	 * Returns the current reversed position, used for new or moved bookmarks and as the seek bar's
	 * starting value.
	 */
	protected abstract int getPageSelection();
	/**
	 * loadPage calls this to restore the saved reversed position.
	 */
	protected abstract void setPageSelection(int position);
}
