/*
 * Builds a fixed-size window, centred on the screen, that shows one translated message in bold
 * with a 30-pixel margin. Its close box is ignored, so what follows is up to the code that shows
 * it.
 */
package Pirates;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;

// The window shown before the program ends on a copy flagged as pirated
public class CL_PiratesDlg extends JFrame implements CL_Constants {

	private static final long serialVersionUID = 1L;

	public CL_PiratesDlg() {
		setTitle("DataBook");
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/databook.gif"));
		// With DO_NOTHING_ON_CLOSE, a click on the close box neither hides nor disposes the
		// window.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		JLabel lbl = CL_AWT.createLabelB(CL_Translations.translateByID(161, CL_Application.m_sLang));
		lbl.setBorder(BorderFactory.createEmptyBorder(30, 30, 30, 30));
		getContentPane().add(lbl, BorderLayout.CENTER);
		pack();
		setResizable(false);
		setLocationRelativeTo(null);
	}
}
