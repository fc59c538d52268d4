package Util;

// Writes the digits of a licence code as letters: 0 is A, 1 is B... 9 is J
public class CL_ABC {

	public static String convert(String _sCode) {
		StringBuilder sb = new StringBuilder();
		for (char c : _sCode.toCharArray()) {
			sb.append(Character.isDigit(c) ? (char) ('A' + c - '0') : c);
		}
		return sb.toString();
	}
}
