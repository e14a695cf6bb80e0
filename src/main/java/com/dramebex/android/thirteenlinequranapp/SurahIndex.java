/*
 * Shows a list of surahs, each row with a name image and a title, and on a tap saves the page
 * index of that surah's first page to shared preferences, sets an OK result if the save succeeded,
 * and closes. The adapter reads the row arrays from the activity by list position.
 */
package com.dramebex.android.thirteenlinequranapp;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

public class SurahIndex extends Activity {

	protected ListView mListView;
	/** The rows: the word before each name, the names, name images and first page numbers. */
	protected String rowTitle = "Surah ";
	protected String[] rowNames = Globals.surahNames;
	protected int[] rowNameImages = Globals.surahNameImages;
	protected int[] rowPageNos = Globals.surahPageNos;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		startSurahIndex();
	}

	private void startSurahIndex() {
		setContentView(R.layout.listview);
		mListView = (ListView) findViewById(R.id.ListView01);
		mListView.setAdapter(new SurahListAdapter(SurahIndex.this));
		registerForContextMenu(mListView);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				SharedPreferences appState = getSharedPreferences(
						getString(R.string.STATE), MODE_PRIVATE);
				SharedPreferences.Editor editor = appState.edit();
				// Page numbers are stored as a backward index: a surah starting on page 1 is
				// stored as 847, and one starting on page 848 as 0.
				editor.putInt(getString(R.string.PAGE_INDEX),
						848 - rowPageNos[position]);
				// The result is set only when commit reports that the write succeeded; otherwise
				// the activity finishes with no result set. When the activity is embedded in a
				// parent, the parent's result is set instead.
				if (editor.commit())// save the state
				{
					if (getParent() == null)
						setResult(RESULT_OK);
					else
						getParent().setResult(RESULT_OK);
				}
				finish();
			}
		});
	}

	private static class SurahListAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private SurahIndex mIndex;

		public SurahListAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
			// The context must be a SurahIndex, because every row reads its data from the
			// activity's arrays.
			mIndex = (SurahIndex) context;
		}

		public int getCount() {
			// rowNameImages and rowPageNos are read at the same positions, so both must be at
			// least this long.
			return mIndex.rowNames.length;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			if (convertView == null) {
				int rows;
				// Fits about 5 rows on screen in landscape and 8 otherwise; an 800-pixel-high
				// portrait display gives rows at least 100 high, padding of 25 and an image at
				// most 50 high.
				if (Globals.displayHeight < Globals.displayWidth)
					rows = 5;
				else
					rows = 8;

				convertView = mInflater.inflate(R.layout.listitem, null);

				convertView.setMinimumHeight(Globals.displayHeight / rows);

				holder = new ViewHolder();

				holder.image = (ImageView) convertView
						.findViewById(R.id.NameImageView);
				holder.image.setPadding(Globals.displayHeight / (rows * 4),
						Globals.displayHeight / (rows * 4),
						Globals.displayHeight / (rows * 4),
						Globals.displayHeight / (rows * 4));
				holder.image.setMaxHeight(Globals.displayHeight / (rows * 2));

				holder.text = (TextView) convertView
						.findViewById(R.id.NameTextView);
				holder.text.setMaxLines(2);
				holder.text.setPadding(Globals.displayHeight / (rows * 4),
						Globals.displayHeight / (rows * 4),
						Globals.displayHeight / (rows * 4),
						Globals.displayHeight / (rows * 4));

				convertView.setTag(holder);
			} else {
				// A recycled row already carries its ViewHolder and sizing, so only the image and
				// text below are refreshed.
				holder = (ViewHolder) convertView.getTag();
			}
			holder.image.setImageResource(mIndex.rowNameImages[position]);
			holder.text.setText(mIndex.rowTitle + mIndex.rowNames[position]);

			return convertView;
		}

		static class ViewHolder {
			ImageView image;
			TextView text;
		}
	}
}
