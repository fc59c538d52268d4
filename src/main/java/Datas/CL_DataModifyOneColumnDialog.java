/*
 * Offers a column choice and a content field, and on Apply passes the 1-based column and the text
 * to modifyOneColumn of the data display.
 */
package Datas;

import Application.Controller.CL_Controller;

import Util.CL_AWT;

import javax.swing.JComboBox;
import javax.swing.JTextField;

// Data > Modify one column: writes a content in a column of the selected rows
public class CL_DataModifyOneColumnDialog extends CL_DataColumnDialog
{
	private static final long serialVersionUID = 1L;

	private JComboBox<String> 	m_cboColumn 	= addColumn("");
	private JTextField 			m_txtContent 	= addField(15, "", CL_AWT.createTextField200());

	public CL_DataModifyOneColumnDialog(CL_Controller _controller)
	{
		super(_controller, 13);
	}

	public void initialize()
	{
		// The column lists are refilled first, then the content is cleared, so each opening starts
		// with an empty text.
		super.initialize();
		m_txtContent.setText("");
	}

	protected void apply(CL_DataDisplayDialog _dlgDataDisplay)
	{
		_dlgDataDisplay.modifyOneColumn(getColumn(m_cboColumn), m_txtContent.getText());
	}
}
