package Util;

import Application.CL_Application;

import java.io.File;

public class CL_Path {

	// The install folder (databook.jar, XML/, images/), ending with a separator
	public static String getDefault() {
		String sPath = CL_Application.DEFAULT_JAR;
		if (!sPath.endsWith("/") && !sPath.endsWith(File.separator)) sPath += File.separator;
		return sPath;
	}
}
