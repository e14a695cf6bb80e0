/*
 * Shows two page images side by side in a two-item Gallery and moves between pages by starting a
 * fresh TwoPages and finishing this one. The adapter's PageIndexes holds the left and right
 * indexes. setPageSelection fills them as an odd-even pair, getView loads each image by index
 * range from another package, and the selection listener turns the selected index into the header
 * texts. onPause saves the selected index unless loadNewPages has already saved a target.
 */
package com.dramebex.android.thirteenlinequranapp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public class TwoPages extends PagesActivity {

	private ImageAdapter gAdapter;
	/**
	 * Set when this instance hands off to a new one in loadNewPages, so that onPause leaves the
	 * target index alone.
	 */
	private Boolean skipOnPause;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		skipOnPause = false;

		g = (Gallery) findViewById(R.id.pages);
		gAdapter = new ImageAdapter(this);
		g.setAdapter(gAdapter);

		g.setAlwaysDrawnWithCacheEnabled(false);

		g.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View v, int index,
					long id) {
				// page indexes run backwards from the page numbers
				int pageNo = 848 - gAdapter.PageIndexes[index];
				// Index 847 shows page 1 and index 0 shows page 848; the out-of-range indexes -1
				// and 848, which setPageSelection can produce at either end, give 849 and 0 and
				// blank the centre text.
				if (pageNo > 0 && pageNo < 849)
					centerText.setText(Integer.toString(pageNo));
				else
					centerText.setText("");
				rightText.setText(Globals.getParaName(pageNo));
				leftText.setText(Globals.getSurahName(pageNo));
			}

			public void onNothingSelected(AdapterView<?> parent) {
				centerText.setText("");
				rightText.setText("");
				leftText.setText("");
			}
		});

		g.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Tapping the left page steps one index lower and tapping the right page one index
				// higher, stopping at 0 and 847; for example, tapping the right page of {845, 846}
				// loads index 847.
				if (g.getSelectedItemPosition() == 0) {
					if (gAdapter.PageIndexes[0] > 0)
						loadNewPages(gAdapter.PageIndexes[0] - 1, false);
				} else if (g.getSelectedItemPosition() == 1) {
					if (gAdapter.PageIndexes[1] < 847){
						loadNewPages(gAdapter.PageIndexes[1] + 1, false);
					}
				}
			}
		});

		// removing gray edge when scrolling
		g.setHorizontalFadingEdgeEnabled(false);

		// removing separation between adjacent images
		g.setSpacing(0);

		loadPage();
	}

	@Override
	protected void setPageSelection(int pageIndex) {
		// Pairs each even index with the odd one below it, with the odd index on the left: 846 and
		// 845 both give {845, 846}, selecting the right or the left page. At the ends this yields
		// {-1, 0} or {847, 848}.
		if (pageIndex % 2 == 0) { //even page
			gAdapter.PageIndexes[0] = pageIndex - 1;
			gAdapter.PageIndexes[1] = pageIndex;

			g.setSelection(1, true);
		} else {
			gAdapter.PageIndexes[0] = pageIndex;
			gAdapter.PageIndexes[1] = pageIndex + 1;

			g.setSelection(0, true);
		}
	}

	@Override
	protected int getPageSelection() {
		return gAdapter.PageIndexes[g.getSelectedItemPosition()];
	}

	@Override
	protected void loadNewPages(int pageIndex, boolean fromIndex) {
		savePage(pageIndex);
		// Keeps this instance's onPause from saving its own selection over the target just saved.
		skipOnPause = true;
		Intent intent = new Intent(TwoPages.this, TwoPages.class);
		startActivity(intent);
		// Turns are animated only when fromIndex is false: a target below the left index turns
		// left, and one above the right index turns right.
		if (!fromIndex) {
			if (pageIndex < gAdapter.PageIndexes[0]) {// go to left page
				overridePendingTransition(R.anim.activity_turnleft_enter,
						R.anim.activity_turnleft_exit);
			} else if (pageIndex > gAdapter.PageIndexes[1])// go to previous
															// pages
			{
				overridePendingTransition(R.anim.activity_turnright_enter,
						R.anim.activity_turnright_exit);
			}
		}
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (!skipOnPause) {
			// Clamps the out-of-range indexes from setPageSelection back to 0 or 847 before
			// saving.
			if (g.getSelectedItemPosition() == 0) {
				if (gAdapter.PageIndexes[0] >= 0) {
					savePage(gAdapter.PageIndexes[0]);
				} else {
					savePage(0);
				}
			} else if (g.getSelectedItemPosition() == 1) {
				if (gAdapter.PageIndexes[1] <= 847) {
					savePage(gAdapter.PageIndexes[1]);
				} else {
					savePage(847);
				}
			}
		}
	}

	// inner class to hold gallery adapter
	public class ImageAdapter extends BaseAdapter {
		int mGalleryItemBackground;
		private Context mContext;
		// two pages indices of arrays of 848 images on the left then the right
		public int[] PageIndexes = new int[] { 845, 846 };

		public ImageAdapter(Context c) {
			mContext = c;
		}

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView i = new ImageView(mContext);

			// Indexes 568-847, 290-567 and 0-289 each come from a different package, looked up by
			// drawable name in mImageNames. Any exception, such as a package not being installed,
			// sets trialMode. The indexes -1 and 848 match no range and stay blank.
			if ((PageIndexes[position] >= 568)
					&& (PageIndexes[position] <= 847)) {
				try {
					Context myContext = mContext.createPackageContext(
							"com.dramebex.android.thirteenlinequran1to10",
							Context.CONTEXT_INCLUDE_CODE
									| Context.CONTEXT_IGNORE_SECURITY);
					int resId = myContext.getResources().getIdentifier(
							Globals.mImageNames[PageIndexes[position]],
							"drawable",
							"com.dramebex.android.thirteenlinequran1to10");
					Bitmap myBitmap = BitmapFactory.decodeResource(
							myContext.getResources(), resId);
					i.setImageBitmap(myBitmap);
				} catch (Exception e) {
					trialMode = true;
					if ((PageIndexes[position] >= 820)
							&& (PageIndexes[position] <= 847)) {
						// Only indexes 820-847 have a bundled fallback, read from mImageIds at the
						// index minus 820, so 847 uses mImageIds[27]; other failures leave the
						// view blank.
						i.setImageResource(Globals.mImageIds[PageIndexes[position] - 820]);
					}
				}
			} else if ((PageIndexes[position] >= 290)
					&& (PageIndexes[position] <= 567)) {
				try {
					Context myContext = mContext.createPackageContext(
							"com.dramebex.android.thirteenlinequran11to20",
							Context.CONTEXT_INCLUDE_CODE
									| Context.CONTEXT_IGNORE_SECURITY);
					int resId = myContext.getResources().getIdentifier(
							Globals.mImageNames[PageIndexes[position]],
							"drawable",
							"com.dramebex.android.thirteenlinequran11to20");
					Bitmap myBitmap = BitmapFactory.decodeResource(
							myContext.getResources(), resId);
					i.setImageBitmap(myBitmap);
				} catch (Exception e) {
					trialMode = true;
				}
			} else if ((PageIndexes[position] >= 0)
					&& (PageIndexes[position] <= 289)) {
				try {
					Context myContext = mContext.createPackageContext(
							"com.dramebex.android.thirteenlinequran21to30",
							Context.CONTEXT_INCLUDE_CODE
									| Context.CONTEXT_IGNORE_SECURITY);
					int resId = myContext.getResources().getIdentifier(
							Globals.mImageNames[PageIndexes[position]],
							"drawable",
							"com.dramebex.android.thirteenlinequran21to30");
					Bitmap myBitmap = BitmapFactory.decodeResource(
							myContext.getResources(), resId);
					i.setImageBitmap(myBitmap);
				} catch (Exception e) {
					trialMode = true;
				}
			}

			// Every page is as wide as the display and 624/473 of that width tall, so a 473-pixel
			// width gives 624 pixels; FIT_XY stretches the bitmap to that size.
			i.setLayoutParams(new Gallery.LayoutParams(Globals.displayWidth,
					Globals.displayWidth * 624 / 473));
			i.setScaleType(ImageView.ScaleType.FIT_XY);

			switch (position) {
			case 0:
				// The one on the left side
				i.setBackgroundResource(R.drawable.leftpage5);
				break;
			case 1:
				// The one on the right side
				i.setBackgroundResource(R.drawable.rightpage5);
				break;

			}

			i.setAdjustViewBounds(true);

			return i;
		}

	}
}
