/*
 * Checks the page readers and indexes against the Globals page tables through the saved PAGE_INDEX
 * and the title bar texts. TwoPages shows pairs and turns by tapping a page; Pages follows the
 * selection. Both save the selection on pause. Trial mode shows only the bundled pages. The two
 * indexes save the first page of the tapped row and return OK. The static helpers here are also
 * used by ReaderMenuTest and StartTest.
 */
package com.dramebex.android.thirteenlinequranapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

/** The two readers, the trial pages, both indexes and the page names. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

	/**
	 * The state file's name comes from R.string.STATE, so the tests read the same store as the
	 * app.
	 */
	static SharedPreferences state() {
		Context app = RuntimeEnvironment.getApplication();
		return app.getSharedPreferences(app.getString(R.string.STATE), 0);
	}

	/**
	 * -5 can never be a page index, so it tells "never saved" apart from index 0.
	 */
	static int savedPage() {
		return state().getInt("PAGE_INDEX", -5);
	}

	/**
	 * Idles first so posted title updates have run. Reads center|right|left: page number, para
	 * name, surah name.
	 */
	static String title(PagesActivity reader) {
		shadowOf(Looper.getMainLooper()).idle();
		return reader.centerText.getText() + "|" + reader.rightText.getText() + "|" + reader.leftText.getText();
	}

	@Test
	public void twoPagesOpensOnPagesTwoAndThreeAndTurnsByTap() {
		TwoPages reader = Robolectric.buildActivity(TwoPages.class).setup().get();
		// Index 846 is page 2, in para 1 and the Fatihah.
		assertEquals("2|Alif Lam Meem|Al-Fatihah", title(reader));

		// The right page turns back to the pair of page 1
		reader.g.performItemClick(null, 1, 1);
		assertEquals(847, savedPage());
		assertEquals(TwoPages.class.getName(), shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
		assertTrue(reader.isFinishing());

		// That pair shows page 1 and no number for its blank item; leaving there saves page 1
		ActivityController<TwoPages> controller = Robolectric.buildActivity(TwoPages.class).setup();
		reader = controller.get();
		// Page 1 has no surah or para by Globals' rule, so both name fields are empty.
		assertEquals("1||", title(reader));
		reader.g.setSelection(1);
		assertEquals("||", title(reader));
		// Overwriting the index with 0 proves that the 847 read after pause was written by the
		// pause itself.
		state().edit().putInt("PAGE_INDEX", 0).commit();
		controller.pause();
		assertEquals(847, savedPage());

		// A saved index opens its pair; the left page turns forward
		state().edit().putInt("PAGE_INDEX", 500).commit();
		reader = Robolectric.buildActivity(TwoPages.class).setup().get();
		// Index 500 is page 348. Ar-Ra'd begins on 346, and para 13 begins on 848 - 511 = 337.
		assertEquals("348|Wa Ma Ubrioo|Ar-Ra'd", title(reader));
		reader.g.setSelection(0);
		reader.g.performItemClick(null, 0, 0);
		// Two pages forward from 500 is index 498, page 350.
		assertEquals(498, savedPage());
	}

	@Test
	public void continuousReaderFollowsTheSelectionAndSavesIt() {
		ActivityController<Pages> controller = Robolectric.buildActivity(Pages.class).setup();
		Pages reader = controller.get();
		assertEquals("2|Alif Lam Meem|Al-Fatihah", title(reader));
		reader.g.setSelection(0);
		assertEquals("848|Amma Yatasa'aloon|An-Nas", title(reader));
		controller.pause();
		assertEquals(0, savedPage());
	}

	@Test
	public void withNoPagePackageOnlyTheBundledPagesShow() {
		Pages reader = Robolectric.buildActivity(Pages.class).setup().get();
		// Position 847 is page 1, the last of the bundled ids. Position 819 is page 29, just
		// before the bundled range 820..847, so it has no drawable.
		ImageView page1 = (ImageView) reader.g.getAdapter().getView(847, null, reader.g);
		assertEquals(R.drawable.l001, shadowOf(page1.getDrawable()).getCreatedFromResId());
		ImageView page29 = (ImageView) reader.g.getAdapter().getView(819, null, reader.g);
		assertNull(page29.getDrawable());
		assertTrue(reader.trialMode);
	}

	@Test
	public void surahIndexTapSavesTheSurahsFirstPage() {
		SurahIndex index = Robolectric.buildActivity(SurahIndex.class).setup().get();
		ListView list = (ListView) index.findViewById(R.id.ListView01);
		assertEquals(114, list.getAdapter().getCount());
		list.performItemClick(null, 1, 1);
		// Row 1 is Al-Baqarah, which begins on page 3, saved as index 845.
		assertEquals(848 - 3, savedPage());
		assertEquals(Activity.RESULT_OK, shadowOf(index).getResultCode());
		assertTrue(index.isFinishing());
	}

	@Test
	public void juzIndexTapInItsTabSavesTheParasFirstPageAndReturnsOkOnTheTabs() {
		IndexTabWidget tabs = Robolectric.buildActivity(IndexTabWidget.class).setup().get();
		TabHost.TabSpec spec = shadowOf(tabs.getTabHost()).getSpecByTag("juzindex");
		ActivityController<JuzIndex> controller = Robolectric.buildActivity(JuzIndex.class, shadowOf(spec).getContentAsIntent());
		// Setting the tab host as parent makes the index hand its result to the tabs, as the
		// assert on tabs checks.
		shadowOf(controller.get()).setParent(tabs);
		JuzIndex index = controller.setup().get();
		ListView list = (ListView) index.findViewById(R.id.ListView01);
		assertEquals(30, list.getAdapter().getCount());
		TextView row = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.NameTextView);
		assertEquals("Juz Sayaqool", row.getText().toString());
		list.performItemClick(null, 1, 1);
		// Row 1 is para 2, beginning on page 29, which is index 819 = quarterIndexes[4].
		assertEquals(848 - 29, savedPage());
		assertEquals(Activity.RESULT_OK, shadowOf(tabs).getResultCode());
	}

	@Test
	public void indexOpensOnJuzThenOnTheTabLastOpen() {
		IndexTabWidget tabs = Robolectric.buildActivity(IndexTabWidget.class).setup().get();
		// A fresh start opens on tab 1; the second build shows that the tab chosen last is kept.
		assertEquals(1, tabs.getTabHost().getCurrentTab());
		tabs.getTabHost().setCurrentTab(0);
		tabs = Robolectric.buildActivity(IndexTabWidget.class).setup().get();
		assertEquals(0, tabs.getTabHost().getCurrentTab());
	}

	@Test
	public void pageNamesAreThoseThatBeginOnOrBeforeThePage() {
		assertEquals("Al-Baqarah", Globals.getSurahName(3));
		assertEquals("Al-Fatihah", Globals.getSurahName(2));
		assertEquals("Ash-Sharh", Globals.getSurahName(838));
		assertEquals("An-Nas", Globals.getSurahName(848));
		assertEquals("Sayaqool", Globals.getParaName(29));
		assertEquals("Alif Lam Meem", Globals.getParaName(28));
		assertEquals("Amma Yatasa'aloon", Globals.getParaName(848));
		// Page 0, page 1 and page 849 each fall outside every range, so both lookups return "".
		for (int page : new int[] { 0, 1, 849 }) {
			assertEquals("", Globals.getSurahName(page));
			assertEquals("", Globals.getParaName(page));
		}
	}
}
