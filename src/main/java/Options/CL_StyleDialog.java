/*
 * Lets the user pick a look and feel from STYLES and stores it as the STYLE setting;
 * restoreParameters selects the stored one and is meant to be called before the frame is shown.
 * Save writes the setting, hides the frame and shows a message, while Cancel only hides it. The
 * current windows keep their look and feel.
 */
package Options;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

// Options > Style: the look and feel, used from the next start
public class CL_StyleDialog extends JInternalFrame implements CL_Constants, ActionListener
{
	private static final long serialVersionUID = 1L;

	// The names that CL_Application.initialize reads
	public static final String[] STYLES = { "Java", "Windows", "Motif", "GTK", "MacOS", "Kunststoff" };

	/**
	 * The controller is used only as the parent of the message shown after a save.
	 */
	private CL_Controller 		m_controller 	= null;
	private JComboBox<String> 	m_cboStyle 		= null;
	private JButton 			m_btnSave 		= null;
	private JButton 			m_btnCancel 	= null;

	public CL_StyleDialog(CL_Controller _controller)
	{
		setFont(FONT_ARIAL_PLAIN_13);
		setTitle(CL_Translations.translateByID(40, CL_Application.m_sLang));
		setFrameIcon(new ImageIcon(CL_Path.getDefault() + "Images/databook_ico.gif"));
		m_controller = _controller;

		JPanel pnlC = new JPanel();
		pnlC.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		pnlC.add(CL_AWT.createLabel150(CL_Translations.translateByID(41, CL_Application.m_sLang)));
		pnlC.add(m_cboStyle = new JComboBox<String>(STYLES));
		m_cboStyle.setFont(FONT_ARIAL_PLAIN_13);
		getContentPane().add(pnlC, BorderLayout.CENTER);

		JPanel pnlS = new JPanel();
		pnlS.add(m_btnSave = CL_AWT.createButton120(this, CL_Translations.translateByID(45, CL_Application.m_sLang)));
		pnlS.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByID(46, CL_Application.m_sLang)));
		getContentPane().add(pnlS, BorderLayout.SOUTH);

		pack();
		setIconifiable(true);
		setVisible(false);
	}

	public void restoreParameters()
	{
		// The combo box is not editable, so a stored value that is not one of STYLES leaves the
		// previous selection unchanged.
		m_cboStyle.setSelectedItem(CL_Parameters.get("STYLE"));
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == m_btnSave) {
			// Only the style name is stored; nothing here changes the running look and feel.
			CL_Parameters.set("STYLE", (String) m_cboStyle.getSelectedItem());
			setVisible(false);
			CL_OptionPane.showMessageDialog(m_controller, CL_AWT.createLabel(CL_Translations.translateByID(42, CL_Application.m_sLang)), "DataBook", JOptionPane.INFORMATION_MESSAGE);
		} else if (e.getSource() == m_btnCancel) {
			setVisible(false);
		}
	}
}
