/*
 * Decides whether a user name and code pair is valid by computing an expected code from the name's
 * characters and comparing it as text with the entered code. The name's suffix selects the
 * computation. Newer suffixes, including any name whose last four characters parse to a year at or
 * above the threshold tested by isGreatherOrEqualThan2015, have their four sums passed through
 * CL_ABC.convert. Older year suffixes keep the plain dash-joined sums. On a match, a name lacking
 * the prefix goes to the blocking path, which never returns.
 */
package Licence;

import Application.Model.CL_Parameters;

import Constants.CL_Constants;

import Pirates.CL_PiratesDlg;

import Util.CL_ABC;

public class CL_Licence implements CL_Constants {
	//******************************************************************************************************************************************
	/**
	 * @param _user
	 *            - a user.
	 * @return true if year is upper or equal to 2015.
	 */
	//******************************************************************************************************************************************
	public static boolean isGreatherOrEqualThan2015(String _user) {
		// Parses the last four characters. Any exception, such as a name shorter than four
		// characters (negative start index) or non-digit text, yields false.
		try {
			int iYear = Integer.parseInt(_user.substring(_user.length() - 4, _user.length()));
			if (iYear < 2015) {
				return false;
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	//******************************************************************************************************************************************
	/**
	 * Control of the license.
	 * 
	 * @param _licenceDlg
	 *            - The license dialog box.
	 * @param _user
	 *            - The entered user.
	 * @param _code
	 *            - The entered code.
	 * @return True if the code is correct.
	 */
	//******************************************************************************************************************************************
	public static boolean controlLicence(CL_LicenceDialog _licenceDlg, String _user, String _code) {
		String strCodeEntered = "";
		int intCodeEntered1 = 0, intCodeEntered2 = 0, intCodeEntered3 = 0, intCodeEntered4 = 0;
		// --------------------------------------------------------------------
		// Minimum length of the user.
		// --------------------------------------------------------------------
		if ((_user.length() > 10)) {
			// --------------------------------------------------------------------
			// Control for the next months.
			// --------------------------------------------------------------------
			if (_user.endsWith("082014") || _user.endsWith("092014") || _user.endsWith("102014") || _user.endsWith("112014")
					|| _user.endsWith("122014") || isGreatherOrEqualThan2015(_user)) {
				// Each loop adds one term per character, and since % and * bind equally from left
				// to right, j % 5 * 3 is (j % 5) * 3. For 'A' (65), 65 % 5 = 0 gives 48 in the
				// first sum, and 65 % 6 = 5 gives 20 + 25 = 45 in the second.
				for (int i = 0; i < _user.length(); i++) {
					char c = _user.charAt(i);
					int j = c;
					intCodeEntered1 += (j % 5 * 3) + 48;
				}

				for (int i = 0; i < _user.length(); i++) {
					char c = _user.charAt(i);
					int j = c;
					intCodeEntered2 += (j % 6 * 4) + 25;
				}

				for (int i = 0; i < _user.length(); i++) {
					char c = _user.charAt(i);
					int j = c;
					intCodeEntered3 += (j % 3 * 2) + 39;
				}

				// No term exceeds 7 * 7 + 65 = 114, so the sums stay far from int overflow for any
				// realistic name length.
				for (int i = 0; i < _user.length(); i++) {
					char c = _user.charAt(i);
					int j = c;
					intCodeEntered4 += (j % 8 * 7) + 65;
				}

				// Only this branch applies CL_ABC.convert, so the same sums give a different
				// expected text than in the older-suffix branch.
				strCodeEntered = intCodeEntered1 + "-" + intCodeEntered2 + "-" + intCodeEntered3 + "-" + intCodeEntered4;
				strCodeEntered = CL_ABC.convert(strCodeEntered);
			}
			// --------------------------------------------------------------------
			// Control for the old months.
			// --------------------------------------------------------------------
			else if (_user.endsWith("2013") || _user.endsWith("2014")) {
				// These are the same four loops as above, but the joined sums are compared without
				// conversion.
				for (int i = 0; i < _user.length(); i++) {
					char c = _user.charAt(i);
					int j = c;
					intCodeEntered1 += (j % 5 * 3) + 48;
				}

				for (int i = 0; i < _user.length(); i++) {
					char c = _user.charAt(i);
					int j = c;
					intCodeEntered2 += (j % 6 * 4) + 25;
				}

				for (int i = 0; i < _user.length(); i++) {
					char c = _user.charAt(i);
					int j = c;
					intCodeEntered3 += (j % 3 * 2) + 39;
				}

				for (int i = 0; i < _user.length(); i++) {
					char c = _user.charAt(i);
					int j = c;
					intCodeEntered4 += (j % 8 * 7) + 65;
				}

				strCodeEntered = intCodeEntered1 + "-" + intCodeEntered2 + "-" + intCodeEntered3 + "-" + intCodeEntered4;
			}

			// --------------------------------------------------------------------
			// Control of the code.
			// --------------------------------------------------------------------
			String strCode = _code + "";
			// The comparison is exact and case-sensitive. The _code + "" above turns a null code
			// into the text "null" rather than throwing.
			if (strCode.equals(strCodeEntered)) {
				// A valid code for a user without the "DK" prefix flags this installation as pirated.
				if (!_user.startsWith("DK")) {
					CL_Parameters.set("TRYS", "true");
					CL_Registry.blockPirate();
					if (_licenceDlg != null) {
						_licenceDlg.setVisible(false);
					}
					CL_PiratesDlg piratesDlg = new CL_PiratesDlg();
					piratesDlg.setVisible(true);
					// update(getGraphics()) paints the dialog at once. The sleep that follows
					// blocks the calling thread, which is the event thread when this is called
					// from a button handler.
					piratesDlg.update(piratesDlg.getGraphics());
					try {
						Thread.sleep(30000);
					} catch (InterruptedException e) {
					}
					piratesDlg.setVisible(false);
					System.exit(0);
				}
				return true;
			} else {
				return false;
			}
		} else {
			// Names of ten characters or fewer are rejected without computing anything.
			return false;
		}
	}
}
