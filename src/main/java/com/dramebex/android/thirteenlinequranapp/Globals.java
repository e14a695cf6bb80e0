/*
 * Static lookup tables shared by the readers, the indexes and the tests: screen size, page image
 * names, drawable ids, and the first pages of surahs and paras, with the names looked up from
 * them. Two static blocks derive mImageNames and paraPageNos when the class loads. Java runs
 * static initializers in textual order, so each table must be declared after the tables it reads.
 * Page numbers run 1..848 and list indexes 0..847, linked by index = 848 - page: index 0 is page
 * 848 and index 847 is page 1. getSurahName and getParaName scan the start tables front to back,
 * so those tables must stay in ascending page order.
 */
package com.dramebex.android.thirteenlinequranapp;

/**
 * Shared screen size and the page facts of the 848-page mushaf: page image names, the bundled trial
 * pages, where each surah, para and quarter begins, and their names. Page indexes run backwards
 * (index = 848 - page number).
 */
public class Globals {

	/**
	 * Nothing in this class assigns these, so both read 0 until other code sets them.
	 */
	public static int displayWidth;
	public static int displayHeight;

	/** Page image names by index: index i is page 848 - i, named "l001" for page 1. */
	public static String[] mImageNames = new String[848];

	static {
		// %03d pads to three digits: i = 0 gives "l848", i = 843 gives "l005" and i = 847 gives
		// "l001".
		for (int i = 0; i < mImageNames.length; i++)
			mImageNames[i] = String.format("l%03d", 848 - i);
	}

	/** Bundled trial pages by index 820 + k, so the first is page 28 and the last page 1. */
	public static int[] mImageIds = {
		R.drawable.l028, R.drawable.l027, R.drawable.l026, R.drawable.l025, R.drawable.l024, R.drawable.l023, R.drawable.l022,
		R.drawable.l021, R.drawable.l020, R.drawable.l019, R.drawable.l018, R.drawable.l017, R.drawable.l016, R.drawable.l015,
		R.drawable.l014, R.drawable.l013, R.drawable.l012, R.drawable.l011, R.drawable.l010, R.drawable.l009, R.drawable.l008,
		R.drawable.l007, R.drawable.l006, R.drawable.l005, R.drawable.l004, R.drawable.l003, R.drawable.l002, R.drawable.l001 };

	/** First page index of each quarter of each para, four a para in reading order. */
	public static int[] quarterIndexes = {
		846, 838, 833, 826, 819, 813, 806, 798, 791, 785, 777, 770,
		763, 757, 750, 743, 735, 728, 722, 715, 707, 701, 694, 686,
		679, 672, 665, 658, 651, 646, 640, 632, 623, 617, 610, 603,
		595, 588, 581, 575, 567, 561, 554, 547, 539, 533, 526, 518,
		511, 505, 498, 491, 483, 477, 470, 463, 455, 449, 442, 435,
		427, 421, 414, 407, 399, 393, 386, 379, 371, 365, 358, 351,
		343, 337, 330, 323, 315, 310, 303, 297, 289, 282, 275, 267,
		261, 255, 249, 242, 235, 228, 222, 215, 207, 202, 195, 188,
		181, 174, 168, 160, 151, 145, 135, 130, 121, 114, 107, 100,
		91, 85, 78, 70, 61, 54, 46, 37, 29, 22, 15, 8 };

	/**
	 * Index i is surah i + 1, in step with surahNameImages and surahPageNos. getSurahName bounds
	 * its loop by this array's length, so surahPageNos must have at least as many entries or the
	 * scan throws.
	 */
	public static String[] surahNames = {
		"Al-Fatihah", "Al-Baqarah", "Ali 'Imran", "An-Nisa", "Al-Ma'idah", "Al-An'am",
		"Al-A'raf", "Al-Anfal", "At-Tawbah", "Yunus", "Hud", "Yusuf",
		"Ar-Ra'd", "Ibrahim", "Al-Hijr", "An-Nahl", "Al-Isra", "Al-Kahf",
		"Maryam", "Taha", "Al-Anbya", "Al-Hajj", "Al-Mu'minun", "An-Nur",
		"Al-Furqan", "Ash-Shu'ara", "An-Naml", "Al-Qasas", "Al-'Ankabut", "Ar-Rum",
		"Luqman", "As-Sajdah", "Al-Ahzab", "Saba", "Fatir", "Ya-Sin",
		"As-Saffat", "Sad", "Az-Zumar", "Ghafir", "Fussilat", "Ash-Shuraa",
		"Az-Zukhruf", "Ad-Dukhan", "Al-Jathiyah", "Al-Ahqaf", "Muhammad", "Al-Fath",
		"Al-Hujurat", "Qaf", "Adh-Dhariyat", "At-Tur", "An-Najm", "Al-Qamar",
		"Ar-Rahman", "Al-Waqi'ah", "Al-Hadid", "Al-Mujadila", "Al-Hashr", "Al-Mumtahanah",
		"As-Saf", "Al-Jumu'ah", "Al-Munafiqun", "At-Taghabun", "At-Talaq", "At-Tahrim",
		"Al-Mulk", "Al-Qalam", "Al-Haqqah", "Al-Ma'arij", "Nuh", "Al-Jinn",
		"Al-Muzzammil", "Al-Muddaththir", "Al-Qiyamah", "Al-Insan", "Al-Mursalat", "An-Naba",
		"An-Nazi'at", "'Abasa", "At-Takwir", "Al-Infitar", "Al-Mutaffifin", "Al-Inshiqaq",
		"Al-Buruj", "At-Tariq", "Al-A'la", "Al-Ghashiyah", "Al-Fajr", "Al-Balad",
		"Ash-Shams", "Al-Layl", "Ad-Duhaa", "Ash-Sharh", "At-Tin", "Al-'Alaq",
		"Al-Qadr", "Al-Bayyinah", "Az-Zalzalah", "Al-'Adiyat", "Al-Qari'ah", "At-Takathur",
		"Al-'Asr", "Al-Humazah", "Al-Fil", "Quraysh", "Al-Ma'un", "Al-Kawthar",
		"Al-Kafirun", "An-Nasr", "Al-Masad", "Al-Ikhlas", "Al-Falaq", "An-Nas" };

	/**
	 * Parallel to surahNames: entry i is the name image of surah i + 1.
	 */
	public static int[] surahNameImages = {
		R.drawable.surah1, R.drawable.surah2, R.drawable.surah3, R.drawable.surah4, R.drawable.surah5, R.drawable.surah6,
		R.drawable.surah7, R.drawable.surah8, R.drawable.surah9, R.drawable.surah10, R.drawable.surah11, R.drawable.surah12,
		R.drawable.surah13, R.drawable.surah14, R.drawable.surah15, R.drawable.surah16, R.drawable.surah17, R.drawable.surah18,
		R.drawable.surah19, R.drawable.surah20, R.drawable.surah21, R.drawable.surah22, R.drawable.surah23, R.drawable.surah24,
		R.drawable.surah25, R.drawable.surah26, R.drawable.surah27, R.drawable.surah28, R.drawable.surah29, R.drawable.surah30,
		R.drawable.surah31, R.drawable.surah32, R.drawable.surah33, R.drawable.surah34, R.drawable.surah35, R.drawable.surah36,
		R.drawable.surah37, R.drawable.surah38, R.drawable.surah39, R.drawable.surah40, R.drawable.surah41, R.drawable.surah42,
		R.drawable.surah43, R.drawable.surah44, R.drawable.surah45, R.drawable.surah46, R.drawable.surah47, R.drawable.surah48,
		R.drawable.surah49, R.drawable.surah50, R.drawable.surah51, R.drawable.surah52, R.drawable.surah53, R.drawable.surah54,
		R.drawable.surah55, R.drawable.surah56, R.drawable.surah57, R.drawable.surah58, R.drawable.surah59, R.drawable.surah60,
		R.drawable.surah61, R.drawable.surah62, R.drawable.surah63, R.drawable.surah64, R.drawable.surah65, R.drawable.surah66,
		R.drawable.surah67, R.drawable.surah68, R.drawable.surah69, R.drawable.surah70, R.drawable.surah71, R.drawable.surah72,
		R.drawable.surah73, R.drawable.surah74, R.drawable.surah75, R.drawable.surah76, R.drawable.surah77, R.drawable.surah78,
		R.drawable.surah79, R.drawable.surah80, R.drawable.surah81, R.drawable.surah82, R.drawable.surah83, R.drawable.surah84,
		R.drawable.surah85, R.drawable.surah86, R.drawable.surah87, R.drawable.surah88, R.drawable.surah89, R.drawable.surah90,
		R.drawable.surah91, R.drawable.surah92, R.drawable.surah93, R.drawable.surah94, R.drawable.surah95, R.drawable.surah96,
		R.drawable.surah97, R.drawable.surah98, R.drawable.surah99, R.drawable.surah100, R.drawable.surah101, R.drawable.surah102,
		R.drawable.surah103, R.drawable.surah104, R.drawable.surah105, R.drawable.surah106, R.drawable.surah107, R.drawable.surah108,
		R.drawable.surah109, R.drawable.surah110, R.drawable.surah111, R.drawable.surah112, R.drawable.surah113, R.drawable.surah114 };

	/** First page number of each surah. */
	public static int[] surahPageNos = {
		2, 3, 68, 106, 147, 177, 209, 246, 260, 288, 308, 328, 346, 355, 364,
		372, 393, 408, 425, 435, 449, 462, 477, 487, 501, 511, 525, 537, 552, 562,
		571, 577, 581, 595, 603, 611, 618, 628, 635, 647, 659, 668, 677, 686, 691,
		697, 704, 710, 716, 721, 725, 729, 732, 736, 740, 745, 750, 757, 761, 766,
		770, 773, 775, 777, 780, 783, 787, 790, 794, 797, 800, 803, 806, 808, 811,
		813, 816, 819, 820, 822, 824, 825, 826, 828, 829, 830, 831, 832, 833, 835,
		836, 837, 838, 838, 839, 839, 840, 840, 841, 842, 843, 843, 844, 844, 844,
		845, 845, 846, 846, 846, 847, 847, 847, 848 };

	/**
	 * Its length sizes paraPageNos, so quarterIndexes must hold at least four entries for each
	 * name here.
	 */
	public static String[] paraNames = {
		"Alif Lam Meem", "Sayaqool", "Tilkal Rusul", "Lan Tana Loo", "Wal Mohsanat",
		"La Yuhibbullah", "Wa Iza Samiu", "Wa Lau Annana", "Qalal Malao", "Wa A'lamu",
		"Yatazeroon", "Wa Mamin Da'abat", "Wa Ma Ubrioo", "Rubama", "Subhanallazi",
		"Qal Alam", "Aqtarabo", "Qadd Aflaha", "Wa Qalallazina", "A'man Khalaq",
		"Utlu Ma Oohi", "Wa Manyaqnut", "Wa Mali", "Faman Azlam", "Elahe Yuruddo",
		"Ha'a Meem", "Qala Fama Khatbukum", "Qadd Sami Allah", "Tabarakallazi", "Amma Yatasa'aloon" };

	/**
	 * Parallel to paraNames: entry i is the name image of para i + 1.
	 */
	public static int[] paraNameImages = {
		R.drawable.para1, R.drawable.para2, R.drawable.para3, R.drawable.para4, R.drawable.para5, R.drawable.para6,
		R.drawable.para7, R.drawable.para8, R.drawable.para9, R.drawable.para10, R.drawable.para11, R.drawable.para12,
		R.drawable.para13, R.drawable.para14, R.drawable.para15, R.drawable.para16, R.drawable.para17, R.drawable.para18,
		R.drawable.para19, R.drawable.para20, R.drawable.para21, R.drawable.para22, R.drawable.para23, R.drawable.para24,
		R.drawable.para25, R.drawable.para26, R.drawable.para27, R.drawable.para28, R.drawable.para29, R.drawable.para30 };

	/** First page number of each para: where its first quarter begins. */
	public static int[] paraPageNos = new int[paraNames.length];

	static {
		// Takes every fourth quarter index and turns it back into a page number: i = 0 reads 846
		// and gives page 2; i = 1 reads quarterIndexes[4] = 819 and gives page 29.
		for (int i = 0; i < paraPageNos.length; i++)
			paraPageNos[i] = 848 - quarterIndexes[4 * i];
	}

	/**
	 * Name of the surah that the page belongs to: the last one that begins on or before it. Empty
	 * for page 1, before the first surah, and for a page outside 1..848.
	 */
	public static String getSurahName(int pageNo) {
		// Stays empty when no surah begins on or before the page, so page 1 returns "".
		String name = "";
		// The scan stops at the first surah that begins after the page, leaving the last earlier
		// one in name. Page 3: i = 0 matches (2 <= 3), i = 1 matches (3 <= 3), i = 2 stops (68 >
		// 3), giving Al-Baqarah. Where two surahs begin on one page, the later one wins: page 838
		// gives Ash-Sharh, not Ad-Duhaa. Because pageNo <= 848 is part of the loop test, page 849
		// fails at i = 0 and returns "".
		for (int i = 0; i < surahNames.length && surahPageNos[i] <= pageNo && pageNo <= 848; i++)
			name = surahNames[i];
		return name;
	}

	/** Name of the para that the page belongs to, by the same rule as getSurahName. */
	public static String getParaName(int pageNo) {
		String name = "";
		// Page 28 matches paraPageNos[0] = 2 but stops at paraPageNos[1] = 29, so it returns "Alif
		// Lam Meem".
		for (int i = 0; i < paraNames.length && paraPageNos[i] <= pageNo && pageNo <= 848; i++)
			name = paraNames[i];
		return name;
	}
}
