/*
 * Configures a JFileChooser that the caller supplies through prepare, shows it as an open dialog,
 * and returns the selected file. Dialogs that are not approved give null. The four public entry
 * points differ only in selection mode and filter list. CL_OptionSavePane reuses prepare for its
 * save dialogs. Because the chooser is passed in, it keeps its filters, directory and selection
 * between calls.
 */
package Util;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JFileChooser;

// The open panes: each shows the chooser it is handed and returns the chosen file, or null
public class CL_OptionOpenPane {

	public static File showOpenDialogDirectory(Component _parent, JFileChooser _jfc, String _sTitle, String _sButton, File _file) {
		// An empty filter list adds no filters and leaves the current filter unchanged.
		return show(_parent, _jfc, new ArrayList<CL_Filter>(), _sTitle, _sButton, _file, JFileChooser.DIRECTORIES_ONLY);
	}

	public static File showOpenDialogFileWithFilter(Component _parent, JFileChooser _jfc, CL_Filter _filter, String _sTitle, String _sButton, File _file) {
		// The single filter is wrapped in a list so that it follows the same path as the
		// multi-filter variants.
		return show(_parent, _jfc, new ArrayList<CL_Filter>(Collections.singletonList(_filter)), _sTitle, _sButton, _file, JFileChooser.FILES_ONLY);
	}

	public static File showOpenDialogFileWithFilters(Component _parent, JFileChooser _jfc, ArrayList<CL_Filter> _alFilters, String _sTitle, String _sButton, File _file) {
		return show(_parent, _jfc, _alFilters, _sTitle, _sButton, _file, JFileChooser.FILES_ONLY);
	}

	public static File showOpenDialogFileOrDirectoryWithFilters(Component _parent, JFileChooser _jfc, ArrayList<CL_Filter> _alFilters, String _sTitle, String _sButton, File _file) {
		return show(_parent, _jfc, _alFilters, _sTitle, _sButton, _file, JFileChooser.FILES_AND_DIRECTORIES);
	}

	// Prepares the chooser: title, button, filters, starting file and selection mode
	static void prepare(JFileChooser _jfc, ArrayList<CL_Filter> _alFilters, String _sTitle, String _sButton, File _file, int _iMode) {
		_jfc.setDialogTitle(_sTitle);
		_jfc.setApproveButtonText(_sButton);
		_jfc.setFileSelectionMode(_iMode);
		for (CL_Filter filter : _alFilters) _jfc.addChoosableFileFilter(filter);
		// The first filter in the list becomes the active one, so with [jpg, png] the dialog opens
		// on jpg.
		if (!_alFilters.isEmpty()) _jfc.setFileFilter(_alFilters.get(0));
		if (_file != null) {
			// isDirectory is false for a path that doesn't exist, so such a path is preselected by
			// name rather than opened as a folder.
			if (_file.isDirectory()) _jfc.setCurrentDirectory(_file);
			else _jfc.setSelectedFile(_file);
		}
	}

	private static File show(Component _parent, JFileChooser _jfc, ArrayList<CL_Filter> _alFilters, String _sTitle, String _sButton, File _file, int _iMode) {
		prepare(_jfc, _alFilters, _sTitle, _sButton, _file, _iMode);
		// Cancel, closing the window, or an error all return null.
		if (_jfc.showOpenDialog(_parent) != JFileChooser.APPROVE_OPTION) return null;
		return _jfc.getSelectedFile();
	}
}
