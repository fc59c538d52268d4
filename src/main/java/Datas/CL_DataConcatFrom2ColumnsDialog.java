/*
 * Offers three column choices and a separator field, and on Apply passes the 1-based columns and
 * the separator text to concatFrom2Columns of the data display.
 */
package Datas;

import Application.Controller.CL_Controller;

import Util.CL_AWT;

import javax.swing.JComboBox;
import javax.swing.JTextField;

// Data > Concatenate: column (3) takes column (1), the separator and column (2) on the selected rows
public class CL_DataConcatFrom2ColumnsDialog extends CL_DataColumnDialog
{
	private static final long serialVersionUID = 1L;

	/**
	 * Field initialisers run after the superclass constructor has built the panel, so the lines
	 * appear in this order: (1), separator, (2), (3).
	 */
	private JComboBox<String> 	m_cboColumnA 	= addColumn(" (1)");
	private JTextField 			m_txtSeparator 	= addField(16, "", CL_AWT.createTextField200());
	private JComboBox<String> 	m_cboColumnB 	= addColumn(" (2)");
	private JComboBox<String> 	m_cboColumnC 	= addColumn(" (3)");

	public CL_DataConcatFrom2ColumnsDialog(CL_Controller _controller)
	{
		super(_controller, 76);
	}

	protected void apply(CL_DataDisplayDialog _dlgDataDisplay)
	{
		_dlgDataDisplay.concatFrom2Columns(getColumn(m_cboColumnA), m_txtSeparator.getText(), getColumn(m_cboColumnB), getColumn(m_cboColumnC));
	}
}
