package Datas;

import Application.Controller.CL_Controller;

import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

// Data > Minus left: takes n characters off the left of a column on the selected rows
public class CL_DataMinusLeftColumnDialog extends CL_DataColumnDialog
{
	private static final long serialVersionUID = 1L;

	private JComboBox<String> 	m_cboColumn 	= addColumn("");
	private JSpinner 			m_spinN 		= addField(78, "", new JSpinner(new SpinnerNumberModel(1, 0, 9999, 1)));

	public CL_DataMinusLeftColumnDialog(CL_Controller _controller)
	{
		super(_controller, 82);
	}

	protected void apply(CL_DataDisplayDialog _dlgDataDisplay)
	{
		_dlgDataDisplay.minusLeftColumn(getColumn(m_cboColumn), (Integer) m_spinN.getValue());
	}
}
