/*
 * Shows the Quran pages as one horizontally scrolling Gallery, where each position loads a page
 * image from one of three separately installed page packages, with positions counted backwards
 * from the last page. The adapter resolves each image by name from Globals.mImageNames inside the
 * matching package, and falls back to bundled images for a few pages when that package cannot be
 * opened. Selecting an item updates the page number, para name and surah name labels. The selected
 * position is saved on pause and restored through the inherited selection hooks.
 */
package com.dramebex.android.thirteenlinequranapp;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public class Pages extends PagesActivity
{
	/**
	 * Adapter whose item and id are both just the position; getView builds a fresh ImageView on
	 * every call and ignores convertView.
	 */
	public class ImageAdapter extends BaseAdapter 
    {
        int mGalleryItemBackground;
        private Context mContext;

        public ImageAdapter(Context c) 
        {
            mContext = c;
        }

        public int getCount() 
        {
            return Globals.mImageNames.length;
        }

        public Object getItem(int position) 
        {
            return position;
        }

        public long getItemId(int position) 
        {
            return position;
        }

        /**
         * Picks the source package by position range: 0 to 289 from the 21to30 package, 290 to 567
         * from the 11to20 package, and 568 to 847 from the 1to10 package.
         */
        public View getView(int position, View convertView, ViewGroup parent) 
        {                
            ImageView imageView = new ImageView(mContext);            
            Resources res = null;
            Context otherAppContext = null;
            int resID = 0;
            Bitmap myBitmap = null;
                
            // Page images are loaded from the separate page packages
            if(position >= 568 && position <= 847)
            {                    
                try 
                {		
                	// createPackageContext throws when the package is not installed, which lands
                	// in the catch below.
                	otherAppContext = mContext.createPackageContext("com.dramebex.android.thirteenlinequran1to10", 0);
                    res = otherAppContext.getResources();
                    resID = res.getIdentifier(Globals.mImageNames[position], "drawable", "com.dramebex.android.thirteenlinequran1to10");
        	        myBitmap = BitmapFactory.decodeResource(otherAppContext.getResources(), resID);
        	        imageView.setImageBitmap(myBitmap);                    
                } 
                catch (Exception e) 
                {
                    // Only the 1to10 range has a bundled fallback: positions 820 to 847 map to
                    // mImageIds[0..27], so position 847 (page 1) uses mImageIds[27]. Other
                    // positions in this range are left blank.
                    trialMode = true;
                    
                    // Fall back to the bundled trial pages
                    if(position >= 820 && position <= 847)
                    	imageView.setImageResource(Globals.mImageIds[position - 820]);
                }
            }
            else if (position >= 290 && position <= 567) 
            {
                try 
                {      	
                	otherAppContext = mContext.createPackageContext("com.dramebex.android.thirteenlinequran11to20", 0);
                    res = otherAppContext.getResources();
                    resID = res.getIdentifier(Globals.mImageNames[position], "drawable", "com.dramebex.android.thirteenlinequran11to20");
        	        myBitmap = BitmapFactory.decodeResource(otherAppContext.getResources(), resID);
        	        imageView.setImageBitmap(myBitmap);                      
                }
                catch (Exception e) 
                {
                    // No bundled fallback exists for this range, so the view stays empty.
                    trialMode = true;
                }
            }
            else if (position >= 0 && position <= 289) 
            {
                try 
                {     
                	otherAppContext = mContext.createPackageContext("com.dramebex.android.thirteenlinequran21to30", 0);
                    res = otherAppContext.getResources();
                    resID = res.getIdentifier(Globals.mImageNames[position], "drawable", "com.dramebex.android.thirteenlinequran21to30");
        	        myBitmap = BitmapFactory.decodeResource(otherAppContext.getResources(), resID);
        	        imageView.setImageBitmap(myBitmap);                        
                }
                catch (Exception e) 
                {
                    trialMode = true;
                }
            }
            
            // Height keeps a 624:473 ratio to the screen width, multiplying before dividing to
            // limit integer truncation. For a 480 width, 480*624/473 gives 633.
            imageView.setLayoutParams(new Gallery.LayoutParams(Globals.displayWidth, (Globals.displayWidth * 624) / 473));             
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            
            return imageView;
        }
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
	    g = (Gallery) findViewById(R.id.pages);
	    g.setAdapter(new ImageAdapter(this));
	    
	    g.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
	    {
	    	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	    	{
	    		// Position counts backwards from page 848, so position 0 shows page 848 and
	    		// position 847 shows page 1. The same page number feeds the para and surah name
	    		// lookups.
	    		centerText.setText("" + (848 - position));
	    		rightText.setText(Globals.getParaName(848 - position));
	    		leftText.setText(Globals.getSurahName(848 - position));
	    	}
	    	
			public void onNothingSelected(AdapterView<?> parent)
			{
				centerText.setText("");
				rightText.setText("");
	    		leftText.setText("");
			}
	    });   
	    
	    loadPage();
	}
		
	@Override
	protected void setPageSelection(int pageIndex)
	{
		g.setSelection(pageIndex, true);
	}
	
	@Override
	protected int getPageSelection()
	{
		return g.getSelectedItemPosition();
	}
	
	/**
	 * fromIndex is not used here; both callers' cases just animate the Gallery to the index.
	 */
	@Override
	protected void loadNewPages(int pageIndex, boolean fromIndex)
	{
		setPageSelection(pageIndex);
	}
	
	@Override
	protected void onPause()
	{
		super.onPause(); //Always call super's method on derived methods
	
		// Persists the Gallery position, not the page number, so restoring must pass the same
		// position back to setPageSelection.
		savePage(g.getSelectedItemPosition());		
	}	
}
