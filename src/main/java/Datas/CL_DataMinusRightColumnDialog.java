package Datas;

import Application.Controller.CL_Controller;

import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

// Data > Minus right: takes n characters off the right of a column on the selected rows
public class CL_DataMinusRightColumnDialog extends CL_DataColumnDialog
{
	private static final long serialVersionUID = 1L;

	private JComboBox<String> 	m_cboColumn 	= addColumn("");
	private JSpinner 			m_spinN 		= addField(78, "", new JSpinner(new SpinnerNumberModel(1, 0, 9999, 1)));

	public CL_DataMinusRightColumnDialog(CL_Controller _controller)
	{
		super(_controller, 83);
	}

	protected void apply(CL_DataDisplayDialog _dlgDataDisplay)
	{
		_dlgDataDisplay.minusRightColumn(getColumn(m_cboColumn), (Integer) m_spinN.getValue());
	}
}
