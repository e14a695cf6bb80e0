/*
 * The constructor sets the inherited row fields before the activity is created, so each row reads
 * "Juz " plus the para name.
 */
package com.dramebex.android.thirteenlinequranapp;

/**
 * Juz tab of the index: the surah index's list, rows and tap over the 30 paras, so a tap saves
 * the para's first page index and returns OK.
 */
public class JuzIndex extends SurahIndex {

	public JuzIndex() {
		rowTitle = "Juz ";
		rowNames = Globals.paraNames;
		rowNameImages = Globals.paraNameImages;
		rowPageNos = Globals.paraPageNos;
	}
}
