package Datas;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Headers;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;

// The frame of the column dialogs of the Data menu: their fields, and a button that applies them to the selected rows
public abstract class CL_DataColumnDialog extends JInternalFrame implements CL_Constants, ActionListener
{
	private static final long serialVersionUID = 1L;

	protected CL_Controller 	m_controller 	= null;

	private JPanel 				m_pnlCenter 	= new JPanel(new GridLayout(0, 2, 5, 5));
	private ArrayList<JComboBox<String>> m_alColumns = new ArrayList<JComboBox<String>>();
	private JButton 			m_btnApply 		= null;
	private JButton 			m_btnCancel 	= null;

	protected CL_DataColumnDialog(CL_Controller _controller, int _iTitleID)
	{
		setFont(FONT_ARIAL_PLAIN_13);
		setTitle(CL_Translations.translateByID(_iTitleID, CL_Application.m_sLang));
		setFrameIcon(new ImageIcon(CL_Path.getDefault() + "Images/databook_ico.gif"));
		m_controller = _controller;

		m_pnlCenter.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		getContentPane().add(m_pnlCenter, BorderLayout.CENTER);

		JPanel pnlS = new JPanel();
		pnlS.add(m_btnApply = CL_AWT.createButton120(this, CL_Translations.translateByID(79, CL_Application.m_sLang)));
		pnlS.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByID(63, CL_Application.m_sLang)));
		getContentPane().add(pnlS, BorderLayout.SOUTH);

		setIconifiable(true);
		setVisible(false);
	}

	// A line of the dialog: its label and its field
	protected <T extends JComponent> T addField(int _iLabelID, String _sSuffix, T _field)
	{
		m_pnlCenter.add(CL_AWT.createLabel150(CL_Translations.translateByID(_iLabelID, CL_Application.m_sLang) + _sSuffix));
		m_pnlCenter.add(_field);
		pack();
		return _field;
	}

	// A line that chooses a column
	protected JComboBox<String> addColumn(String _sSuffix)
	{
		JComboBox<String> cbo = addField(14, _sSuffix, new JComboBox<String>());
		cbo.setFont(FONT_ARIAL_PLAIN_13);
		m_alColumns.add(cbo);
		return cbo;
	}

	// The column chosen: 1 for A ... 26 for Z
	protected int getColumn(JComboBox<String> _cbo)
	{
		return _cbo.getSelectedIndex() + 1;
	}

	// Fills the column choices from the current columns
	public void initialize()
	{
		for (JComboBox<String> cbo : m_alColumns) {
			cbo.removeAllItems();
			for (int i = 1; i <= CL_Headers.getColumns(); i++) cbo.addItem(CL_Headers.selectRecordByID(i).getTitle());
		}
		pack();
	}

	// Calls the transform of the table on the selected rows
	protected abstract void apply(CL_DataDisplayDialog _dlgDataDisplay);

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == m_btnApply) {
			apply(m_controller.getDataDisplayDlg());
			setVisible(false);
		} else if (e.getSource() == m_btnCancel) {
			setVisible(false);
		}
	}
}
