package Util;

// The coding of the values kept in the settings, the licence file and the Preferences
public class CL_Crypto {

	// Each character mixed with the key, written as four hexadecimal digits
	public static String cr(String _sText, int _iKey) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < _sText.length(); i++) {
			sb.append(String.format("%04x", _sText.charAt(i) ^ (_iKey + i)));
		}
		return sb.toString();
	}

	// Gives back what cr made; empty when the text is not of that form
	public static String decr(String _sText, int _iKey) {
		if (_sText == null || _sText.length() % 4 != 0) return "";
		StringBuilder sb = new StringBuilder();
		try {
			for (int i = 0; i < _sText.length() / 4; i++) {
				sb.append((char) (Integer.parseInt(_sText.substring(4 * i, 4 * i + 4), 16) ^ (_iKey + i)));
			}
		} catch (NumberFormatException e) {
			return "";
		}
		return sb.toString();
	}

	// The reading of the former coding: each character shifted by the key
	public static String decr2(String _sText, int _iKey) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < _sText.length(); i++) {
			sb.append((char) (_sText.charAt(i) - _iKey));
		}
		return sb.toString();
	}
}
