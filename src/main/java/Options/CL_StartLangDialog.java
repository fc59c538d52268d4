/*
 * Shows a combo box of every language from CL_Languages.selectAll with an OK button. OK stores the
 * chosen code as LANG, sets FIRSTSTART to false, hides the dialog and calls start on the
 * application. Closing the window instead ends the process, so the program does not go on without
 * a language.
 */
package Options;

import Application.CL_Application;
import Application.Model.CL_Languages;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Bean.CL_BeanLanguage;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

// The language choice of the first start
public class CL_StartLangDialog extends JDialog implements CL_Constants, ActionListener {

	private static final long serialVersionUID = 1L;

	private CL_Application m_theApp = null;
	private JComboBox<CL_BeanLanguage> m_cboLanguages = null;
	private JButton m_btnOK = null;

	public CL_StartLangDialog(CL_Application _theApp) {
		m_theApp = _theApp;
		setFont(FONT_ARIAL_PLAIN_13);
		setTitle(CL_Translations.translateByID(27, CL_Application.m_sLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/databook.gif"));

		JPanel pnlC = new JPanel();
		pnlC.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		// The combo box holds the beans themselves, so it displays each country through toString
		// while the code stays at hand for OK.
		pnlC.add(m_cboLanguages = new JComboBox<CL_BeanLanguage>(CL_Languages.selectAll().toArray(new CL_BeanLanguage[0])));
		m_cboLanguages.setFont(FONT_ARIAL_PLAIN_13);
		getContentPane().add(pnlC, BorderLayout.CENTER);

		JPanel pnlS = new JPanel();
		pnlS.add(m_btnOK = CL_AWT.createButton120(this, "OK"));
		getContentPane().add(pnlS, BorderLayout.SOUTH);

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// System.exit stops the whole process, with no language saved.
				System.exit(0);
			}
		});
		pack();
		setResizable(false);
		setLocationRelativeTo(null);
	}

	// Saves the language, ends the first start and starts the program
	public void actionPerformed(ActionEvent e) {
		// With no selection, as with an empty language list, the dialog stays open; LANG is
		// written before FIRSTSTART.
		if (e.getSource() == m_btnOK && m_cboLanguages.getSelectedItem() != null) {
			CL_Parameters.set("LANG", ((CL_BeanLanguage) m_cboLanguages.getSelectedItem()).getCode());
			CL_Parameters.set("FIRSTSTART", "false");
			setVisible(false);
			m_theApp.start();
		}
	}
}
