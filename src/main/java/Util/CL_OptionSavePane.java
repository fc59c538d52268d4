package Util;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JFileChooser;

// The save panes: each shows the chooser it is handed and returns the chosen file, or null
public class CL_OptionSavePane {

	public static File showSaveDialogFileWithFilter(Component _parent, JFileChooser _jfc, CL_Filter _filter, String _sTitle, String _sButton, File _file) {
		return showSaveDialogFileWithFilters(_parent, _jfc, new ArrayList<CL_Filter>(Collections.singletonList(_filter)), _sTitle, _sButton, _file);
	}

	// A name typed without extension takes the one of the chosen filter
	public static File showSaveDialogFileWithFilters(Component _parent, JFileChooser _jfc, ArrayList<CL_Filter> _alFilters, String _sTitle, String _sButton, File _file) {
		CL_OptionOpenPane.prepare(_jfc, _alFilters, _sTitle, _sButton, _file, JFileChooser.FILES_ONLY);
		if (_jfc.showSaveDialog(_parent) != JFileChooser.APPROVE_OPTION) return null;
		File file = _jfc.getSelectedFile();
		if (CL_File.getExtension(file) == null && _jfc.getFileFilter() instanceof CL_Filter) {
			file = new File(file.getPath() + "." + ((CL_Filter) _jfc.getFileFilter()).getExtension());
		}
		return file;
	}
}
