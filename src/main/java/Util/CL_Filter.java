/*
 * Lets a file chooser show folders, plus files of one extension, under a given description.
 */
package Util;

import java.io.File;

import javax.swing.filechooser.FileFilter;

// File-chooser filter on one extension
public class CL_Filter extends FileFilter {

	private String m_sExtension = null;
	private String m_sDescription = null;

	public CL_Filter(String _sExtension, String _sDescription) {
		m_sExtension = _sExtension;
		m_sDescription = _sDescription;
	}

	public boolean accept(File _file) {
		// Matching ignores case, so photo.JPG passes a jpg filter. A name without an extension
		// gives null, which never matches.
		return _file.isDirectory() || m_sExtension.equalsIgnoreCase(CL_File.getExtension(_file));
	}

	public String getDescription() {
		return m_sDescription;
	}

	public String getExtension() {
		return m_sExtension;
	}
}
