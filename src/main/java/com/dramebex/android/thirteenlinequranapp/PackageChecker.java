/*
 * Lists the three page packages named in string resources and ticks each row that the package
 * manager can find. The OK button reports the install state as a result code. Try Again builds the
 * rows afresh. When started with request code 3 and every package installed, the activity finishes
 * in onCreate before any layout is set.
 */
package com.dramebex.android.thirteenlinequranapp;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

/**
 * Checks which page packages are installed. OK returns 5 when all are installed and 6 when some
 * are missing; Back returns RESULT_CANCELED. Started from the splash (request code 3) with all
 * packages installed, it returns 5 at once without showing.
 */
public class PackageChecker extends Activity implements View.OnClickListener {

	private String[] packageNames;
	private ListView packageList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The order here sets the row order.
		packageNames = new String[] { getString(R.string.package1Name),
				getString(R.string.package2Name), getString(R.string.package3Name) };

		// A missing extra reads as 0. Only code 3 may skip the screen, so a check started with
		// code 4 is always shown. The early return leaves packageList null, which is harmless
		// because showPackages is never reached on that path.
		if (getIntent().getIntExtra("requestCode", 0) == 3 && allInstalled()) {
			setResult(5);
			finish();
			return;
		}

		setContentView(R.layout.package_checker);
		packageList = (ListView) findViewById(R.id.listView1);
		findViewById(R.id.btnOK).setOnClickListener(this);
		findViewById(R.id.btnTry).setOnClickListener(this);
		showPackages();
	}

	public void onClick(View v) {
		if (v.getId() == R.id.btnOK) {
			// Install state is checked again at the moment of the click instead of being read from
			// the ticks, so a package installed after the list was drawn still counts.
			setResult(allInstalled() ? 5 : 6);
			finish();
		} else {
			// The user may have installed a package meanwhile
			showPackages();
		}
	}

	/** One row a package, ticked when it is installed. */
	private void showPackages() {
		// Each call sets a new adapter. That forces every row to be rebuilt, and getView then
		// queries the package manager again.
		packageList.setAdapter(new ArrayAdapter<String>(this, R.layout.packageitem,
				R.id.checkedTextView1, packageNames) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				CheckedTextView row = (CheckedTextView) super.getView(position, convertView, parent);
				row.setChecked(isInstalled(getItem(position)));
				return row;
			}
		});
	}

	private boolean allInstalled() {
		for (String packageName : packageNames) {
			if (!isInstalled(packageName))
				return false;
		}
		return true;
	}

	private boolean isInstalled(String packageName) {
		try {
			// Flags 0 asks for no extra data. Only NameNotFoundException counts as not installed;
			// any other exception passes through.
			getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
