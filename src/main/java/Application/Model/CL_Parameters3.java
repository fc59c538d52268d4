package Application.Model;

import Util.CL_Path;

// The new settings file of an upgrade, which takes the values of the former one
public class CL_Parameters3 {

	private static String XMLFILE = CL_Path.getDefault() + "XML/PARAMETERS3.XML";

	public static void updateRecord(String _sName, String _sValue) {
		CL_Parameters.updateRecord(XMLFILE, _sName, _sValue);
	}
}
