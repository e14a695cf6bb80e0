/*
 * Drives the reader menu under Robolectric and checks what each item leaves behind. The menu items
 * checked are index, save and go to bookmark, go to page, preferences and about, and the evidence
 * is the saved state, the selected page, toasts and started activities. Dialog helpers idle the
 * main looper so that posted dialog work finishes before each check. Bookmarks are stored as two
 * parallel "|~|"-terminated strings: names, and page indexes.
 */
package com.dramebex.android.thirteenlinequranapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;
import android.view.WindowManager;

/** The reader menu's jobs, through the readers as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class ReaderMenuTest {

	/**
	 * Idling first lets a dialog that was posted for showing appear, so the latest dialog is the
	 * one just opened.
	 */
	private static AlertDialog dialog() {
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	/**
	 * Idles after the click so the button's handler and any dialog it opens have run before the
	 * next step.
	 */
	private static void press(int button) {
		dialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void pick(int row) {
		shadowOf(dialog()).clickOnItem(row);
	}

	/**
	 * Joins the names and the indexes with a space, so an empty store reads " ".
	 */
	private static String bookmarks() {
		SharedPreferences state = ReaderTest.state();
		return state.getString("BOOKMARKS", "") + " " + state.getString("BOOKMARKINDEXES", "");
	}

	/**
	 * commit writes at once, so the menu action that follows reads these values.
	 */
	private static void saveBookmarks(String names, String indexes) {
		ReaderTest.state().edit().putString("BOOKMARKS", names).putString("BOOKMARKINDEXES", indexes).commit();
	}

	@Test
	public void indexShowsThePageSavedThereWhenItReturnsOk() {
		Pages reader = Robolectric.buildActivity(Pages.class).setup().get();
		shadowOf(reader).clickMenuItem(R.id.index);
		IntentForResult index = shadowOf(reader).getNextStartedActivityForResult();
		assertEquals(IndexTabWidget.class.getName(), index.intent.getComponent().getClassName());
		assertEquals(1, index.requestCode);
		// Written before the result arrives: CANCELED must leave the reader on index 846 (page 2),
		// while OK makes it read 500.
		ReaderTest.state().edit().putInt("PAGE_INDEX", 500).commit();
		shadowOf(reader).receiveResult(index.intent, Activity.RESULT_CANCELED, null);
		assertEquals(846, reader.g.getSelectedItemPosition());
		shadowOf(reader).receiveResult(index.intent, Activity.RESULT_OK, null);
		assertEquals(500, reader.g.getSelectedItemPosition());
	}

	@Test
	public void saveBookmarkAddsANamedOneOrMovesAPickedOne() {
		TwoPages reader = Robolectric.buildActivity(TwoPages.class).setup().get();
		shadowOf(reader).clickMenuItem(R.id.savebookmark);
		// The first OK leads to the name entry. Pressing OK there with the name empty only shows a
		// toast and saves nothing.
		press(AlertDialog.BUTTON_POSITIVE);
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("You must enter a name", ShadowToast.getTextOfLatestToast());
		assertEquals(" ", bookmarks());

		shadowOf(reader).clickMenuItem(R.id.savebookmark);
		press(AlertDialog.BUTTON_POSITIVE);
		reader.nameEdit.setText("Start");
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Start|~| 846|~|", bookmarks());

		// The picked row then moves B to the current index 846 and keeps its name.
		saveBookmarks("A|~|B|~|", "100|~|200|~|");
		shadowOf(reader).clickMenuItem(R.id.savebookmark);
		pick(2);
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("A|~|B|~| 100|~|846|~|", bookmarks());
	}

	@Test
	public void goToBookmarkGoesToOrDeletesThePickedOne() {
		TwoPages reader = Robolectric.buildActivity(TwoPages.class).setup().get();
		shadowOf(reader).clickMenuItem(R.id.gotobookmark);
		assertEquals("No bookmarks saved", ShadowToast.getTextOfLatestToast());

		saveBookmarks("A|~|B|~|C|~|", "100|~|200|~|300|~|");
		shadowOf(reader).clickMenuItem(R.id.gotobookmark);
		// Pressing Delete with nothing picked only shows a toast.
		press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("Please select a bookmark", ShadowToast.getTextOfLatestToast());

		shadowOf(reader).clickMenuItem(R.id.gotobookmark);
		pick(1);
		// Deleting row 1 removes B from both strings, leaving A and C.
		press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("A|~|C|~| 100|~|300|~|", bookmarks());

		shadowOf(reader).clickMenuItem(R.id.gotobookmark);
		pick(1);
		// After the delete, row 1 is C, so going there saves 300 and restarts TwoPages.
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(300, ReaderTest.state().getInt("PAGE_INDEX", 0));
		assertEquals(TwoPages.class.getName(), shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void goToPageBySeekBarOrByTypedNumber() {
		Pages reader = Robolectric.buildActivity(Pages.class).setup().get();
		shadowOf(reader).clickMenuItem(R.id.gotopage);
		assertEquals("Page 2", reader.mProgressText.getText().toString());
		reader.mSeekBar.setProgress(500);
		// Progress 500 is index 500, shown as page 848 - 500 = 348.
		assertEquals("Page 348", reader.mProgressText.getText().toString());
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(500, reader.g.getSelectedItemPosition());

		// Out-of-range numbers (0 and 849) and text that is not a number each give the toast. The
		// reset before each round means the valid "5" must leave no toast at all.
		for (String typed : new String[] { "0", "849", "abc", "5" }) {
			ShadowToast.reset();
			shadowOf(reader).clickMenuItem(R.id.gotopage);
			press(AlertDialog.BUTTON_NEUTRAL);
			reader.pageNumber_Edit.setText(typed);
			press(AlertDialog.BUTTON_POSITIVE);
			assertEquals(typed.equals("5") ? null : "Invalid Page Number", ShadowToast.getTextOfLatestToast());
		}
		// Page 5 ends as index 843.
		assertEquals(848 - 5, reader.g.getSelectedItemPosition());
	}

	@Test
	public void preferencesOpenAndKeepScreenOnIsReappliedOnReturn() {
		TwoPages reader = Robolectric.buildActivity(TwoPages.class).setup().get();
		int keepOn = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		assertEquals(keepOn, reader.getWindow().getAttributes().flags & keepOn);
		shadowOf(reader).clickMenuItem(R.id.preferences);
		IntentForResult open = shadowOf(reader).getNextStartedActivityForResult();
		assertEquals(2, open.requestCode);
		Preferences preferences = Robolectric.buildActivity(Preferences.class, open.intent).setup().get();
		for (String key : new String[] { "PREF_BACKGROUND", "PREF_STARTONINDEX", "PREF_CONTSCROLL" })
			assertNotNull(key, preferences.findPreference(key));

		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("PREF_BACKGROUND", false).commit();
		// Even a CANCELED return re-reads the preference, so the keep-screen-on flag is cleared.
		shadowOf(reader).receiveResult(open.intent, Activity.RESULT_CANCELED, null);
		assertEquals(0, reader.getWindow().getAttributes().flags & keepOn);
	}

	@Test
	public void aboutShowsTitleVersionAndText() {
		Pages reader = Robolectric.buildActivity(Pages.class).setup().get();
		shadowOf(reader).clickMenuItem(R.id.about);
		AlertDialog about = dialog();
		assertTrue(about.isShowing());
		for (int[] view : new int[][] { { R.id.about_title, R.string.about_dialog_title },
				{ R.id.about_version, R.string.VersionName }, { R.id.about_text, R.string.about_text } })
			assertEquals(reader.getString(view[1]), ((TextView) about.findViewById(view[0])).getText().toString());
	}
}
