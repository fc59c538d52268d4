package Util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class CL_File {

	// Copy a file, replacing the destination
	public static void copy(File _source, File _destination) {
		try {
			Files.copy(_source.toPath(), _destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// The extension of a file, or null when the name has none
	public static String getExtension(File _file) {
		String sName = _file.getName();
		int i = sName.lastIndexOf('.');
		if (i <= 0 || i == sName.length() - 1) return null;
		return sName.substring(i + 1);
	}
}
