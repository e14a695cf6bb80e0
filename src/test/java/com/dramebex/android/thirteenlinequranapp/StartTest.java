/*
 * Covers the launch sequence: Main's cover image and its package check with request code 3. It
 * also covers the tap that opens a reader or the index, PackageChecker's rows and result codes,
 * and the reader's own check with code 4. Result 6 stores TRIAL_MODE true and 5 stores false.
 * Packages are installed in Robolectric's package manager, so PackageChecker's lookups find them.
 */
package com.dramebex.android.thirteenlinequranapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;

/** The start, the tap on the cover and the page-package check that sets trial mode. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * Returns null when TRIAL_MODE was never written, so a CANCELED result can be told apart from
	 * a stored false.
	 */
	private Boolean trialMode() {
		return ReaderTest.state().contains("TRIAL_MODE") ? ReaderTest.state().getBoolean("TRIAL_MODE", false) : null;
	}

	/**
	 * Only the package name is set, which is all PackageChecker's getPackageInfo lookup needs to
	 * succeed.
	 */
	private void install(int... packageNames) {
		for (int name : packageNames) {
			PackageInfo info = new PackageInfo();
			info.packageName = app.getString(name);
			shadowOf(app.getPackageManager()).installPackage(info);
		}
	}

	private static String startedClass(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * Passes the request code as the extra that PackageChecker reads; 3 behaves as the start-up
	 * check and 4 as the menu check.
	 */
	private static PackageChecker check(int requestCode) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PackageChecker.class);
		return Robolectric.buildActivity(PackageChecker.class, intent.putExtra("requestCode", requestCode)).setup().get();
	}

	/**
	 * Asks the adapter for a fresh view for each row, so each tick is computed when the row is
	 * read.
	 */
	private static boolean[] ticks(PackageChecker checker) {
		ListView list = (ListView) checker.findViewById(R.id.listView1);
		boolean[] ticks = new boolean[list.getAdapter().getCount()];
		for (int i = 0; i < ticks.length; i++)
			ticks[i] = ((CheckedTextView) list.getAdapter().getView(i, null, list)).isChecked();
		return ticks;
	}

	@Test
	public void startShowsTheCoverAndStoresTrialModeFromThePackageCheck() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		Bitmap cover = ((BitmapDrawable) ((ImageView) main.findViewById(R.id.SplashImage)).getDrawable()).getBitmap();
		// The cover is scaled to fit inside the width and the height minus 100, touching at least
		// one of those bounds.
		assertTrue(cover.getWidth() == Globals.displayWidth || cover.getHeight() == Globals.displayHeight - 100);
		assertTrue(cover.getWidth() <= Globals.displayWidth && cover.getHeight() <= Globals.displayHeight - 100);

		IntentForResult check = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(PackageChecker.class.getName(), check.intent.getComponent().getClassName());
		assertEquals(3, check.requestCode);
		assertEquals(3, check.intent.getIntExtra("requestCode", 0));

		// CANCELED leaves TRIAL_MODE unwritten; 6 then stores true and 5 stores false.
		shadowOf(main).receiveResult(check.intent, Activity.RESULT_CANCELED, null);
		assertEquals(null, trialMode());
		shadowOf(main).receiveResult(check.intent, 6, null);
		assertEquals(true, trialMode());
		shadowOf(main).receiveResult(check.intent, 5, null);
		assertEquals(false, trialMode());
	}

	@Test
	public void tapOnTheCoverOpensTheReaderThePreferencesAsk() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		// Clears the package check from the started-activity queue, so the next started activity
		// is the reader.
		shadowOf(main).getNextStartedActivity();
		main.findViewById(R.id.SplashImage).performClick();
		assertEquals(TwoPages.class.getName(), startedClass(main));
		assertTrue(main.isFinishing());

		// The preference is still set for the later cases, so the index case below still ends in
		// Pages.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("PREF_CONTSCROLL", true).commit();
		main = Robolectric.buildActivity(Main.class).setup().get();
		shadowOf(main).getNextStartedActivity();
		main.findViewById(R.id.SplashImage).performClick();
		assertEquals(Pages.class.getName(), startedClass(main));

		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("PREF_STARTONINDEX", true).commit();
		main = Robolectric.buildActivity(Main.class).setup().get();
		shadowOf(main).getNextStartedActivity();
		main.findViewById(R.id.SplashImage).performClick();
		IntentForResult index = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(IndexTabWidget.class.getName(), index.intent.getComponent().getClassName());
		// Main waits for the index with request code 0 and does not finish. Any result, even
		// CANCELED, then opens the reader.
		assertEquals(0, index.requestCode);
		assertFalse(main.isFinishing());
		shadowOf(main).receiveResult(index.intent, Activity.RESULT_CANCELED, null);
		assertEquals(Pages.class.getName(), startedClass(main));
		assertTrue(main.isFinishing());
	}

	@Test
	public void withNoPackageInstalledTheCheckShowsThemUntickedAndReturnsSix() {
		// Request code 3 with nothing installed does not skip the screen, so the rows show.
		PackageChecker checker = check(3);
		assertFalse(checker.isFinishing());
		assertEquals("[false, false, false]", java.util.Arrays.toString(ticks(checker)));
		checker.findViewById(R.id.btnOK).performClick();
		assertEquals(6, shadowOf(checker).getResultCode());
		assertTrue(checker.isFinishing());
	}

	@Test
	public void withAllPackagesInstalledTheCheckReturnsFive() {
		install(R.string.package1Name, R.string.package2Name, R.string.package3Name);
		PackageChecker atStart = check(3);
		// With all packages installed, code 3 finishes in onCreate with 5, while code 4 still
		// shows the list.
		assertTrue(atStart.isFinishing());
		assertEquals(5, shadowOf(atStart).getResultCode());

		PackageChecker fromMenu = check(4);
		assertFalse(fromMenu.isFinishing());
		assertEquals("[true, true, true]", java.util.Arrays.toString(ticks(fromMenu)));
		fromMenu.findViewById(R.id.btnOK).performClick();
		assertEquals(5, shadowOf(fromMenu).getResultCode());
	}

	@Test
	public void tryAgainTicksAPackageInstalledMeanwhile() {
		PackageChecker checker = check(4);
		install(R.string.package2Name);
		// The package installed after the screen opened is ticked once Try Again rebuilds the
		// rows.
		checker.findViewById(R.id.btnTry).performClick();
		assertEquals("[false, true, false]", java.util.Arrays.toString(ticks(checker)));
		assertFalse(checker.isFinishing());
	}

	@Test
	public void managePackagesFromTheReaderSwitchesTrialMode() {
		TwoPages reader = Robolectric.buildActivity(TwoPages.class).setup().get();
		shadowOf(reader).clickMenuItem(R.id.managepackages);
		IntentForResult check = shadowOf(reader).getNextStartedActivityForResult();
		assertEquals(PackageChecker.class.getName(), check.intent.getComponent().getClassName());
		assertEquals(4, check.requestCode);
		assertEquals(4, check.intent.getIntExtra("requestCode", 0));

		// Each result updates both the reader's own trialMode and the stored TRIAL_MODE.
		shadowOf(reader).receiveResult(check.intent, 6, null);
		assertTrue(reader.trialMode);
		assertEquals(true, trialMode());
		shadowOf(reader).receiveResult(check.intent, 5, null);
		assertFalse(reader.trialMode);
		assertEquals(false, trialMode());
	}
}
