package Datas;

import Application.Controller.CL_Controller;

import javax.swing.JComboBox;

// Data > Copy a column: copies column (1) into column (2) on the selected rows
public class CL_DataCopyColumnDialog extends CL_DataColumnDialog
{
	private static final long serialVersionUID = 1L;

	private JComboBox<String> 	m_cboColumnA 	= addColumn(" (1)");
	private JComboBox<String> 	m_cboColumnB 	= addColumn(" (2)");

	public CL_DataCopyColumnDialog(CL_Controller _controller)
	{
		super(_controller, 80);
	}

	protected void apply(CL_DataDisplayDialog _dlgDataDisplay)
	{
		_dlgDataDisplay.copyColumn(getColumn(m_cboColumnA), getColumn(m_cboColumnB));
	}
}
