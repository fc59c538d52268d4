/*
 * Keeps a 30-day trial count and two on/off flags in the user-root Preferences node. insertKEYS
 * records the first-run day of year and year, and verifyKEYS reads them back, so insertKEYS must
 * run first or parsing the empty year entry fails. Once the trial runs out, a lasting block entry
 * is written. The pirate and HTTP flags are plain setters and checks for "BLOCK".
 */
package Licence;

import Constants.CL_Constants;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.prefs.Preferences;

public class CL_Registry implements CL_Constants {

	// *
	// * Insert days
	// *
	public static void insertKEYS()
	{

		GregorianCalendar calendar = new GregorianCalendar();

		Preferences p = Preferences.userRoot();
		// Each key is written only when absent, so later runs keep the first-run day and year.
		if (p.get("DKKEY", "").equals("")) {
			p.put("DKKEY", "" + calendar.get(Calendar.DAY_OF_YEAR));
		}
		if (p.get("DKYEARKEY", "").equals("")) {
			p.put("DKYEARKEY", "" + calendar.get(Calendar.YEAR));
		}

	} // insertKEYS

	// *
	// * Verify days
	// *
	public static int verifyKEYS() {

		GregorianCalendar calendar = new GregorianCalendar();

		int NowDay = calendar.get(Calendar.DAY_OF_YEAR);
		Preferences p = Preferences.userRoot();
		if (p.get("DKOKKEY", "").equals("BLOCK")) {
			return 0;
		}
		// Days left are 30 minus today plus the stored day. For example, stored day 100 and today
		// 110 give 20.
		if (calendar.get(Calendar.YEAR) == Integer.parseInt(p.get("DKYEARKEY",
				""))) {
			if ((30 - NowDay + Integer.parseInt(p.get("DKKEY", "")) > 0)) {
				return 30 - NowDay + Integer.parseInt(p.get("DKKEY", ""));
			}
		} else if (calendar.get(Calendar.YEAR) > Integer.parseInt(p.get(
				"DKYEARKEY", ""))) {
			if ((30 - (NowDay + 365) + Integer.parseInt(p.get("DKKEY", ""))) > 0) {
				return 30 - (NowDay + 365) + Integer.parseInt(p.get("DKKEY", ""));
			}
		}
		// Reached when no days remain or the stored year is later than the current one. The entry
		// makes every later call return 0 at once.
		p.put("DKOKKEY", "BLOCK");
		return 0;

	} // verifyKEYS

	// *
	// * isPirate
	// *
	public static boolean isPirate() {
		Preferences p = Preferences.userRoot();
		// Any value other than "BLOCK", including an unset key, counts as not blocked.
		if (p.get("DKPIRATEKEY", "").equals("BLOCK")) {
			return true;
		} else {
			return false;
		}
	}

	// *
	// * Unblock pirate
	// *
	public static void unblockPirate() {
		Preferences p = Preferences.userRoot();
		p.put("DKPIRATEKEY", "OK");
	}

	// *
	// * Block pirate
	// *
	public static void blockPirate() {
		Preferences p = Preferences.userRoot();
		p.put("DKPIRATEKEY", "BLOCK");
	}

	// *
	// * Block http mode
	// *
	public static void blockHTTP() {
		Preferences p = Preferences.userRoot();
		p.put("DKHTTPKEY", "BLOCK");
	}

	// *
	// * Unblock http mode
	// *
	public static void unblockHTTP() {
		Preferences p = Preferences.userRoot();
		p.put("DKHTTPKEY", "OK");
	}

	// *
	// * isBlockHTTP
	// *
	public static boolean isBlockHTTP() {
		Preferences p = Preferences.userRoot();
		// As with the pirate flag, an unset key counts as not blocked.
		if (p.get("DKHTTPKEY", "").equals("BLOCK")) {
			return true;
		} else {
			return false;
		}
	}

} // CL_Registry
