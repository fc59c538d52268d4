/*
 * Gives a new formatter for eight-digit dates: four-digit year, then two-digit month and day.
 */
package Util;

import java.text.SimpleDateFormat;

public class CL_Dateformat {

	public static SimpleDateFormat getyyyyMMdd() {
		return new SimpleDateFormat("yyyyMMdd");
	}
}
