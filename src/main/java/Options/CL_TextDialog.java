/*
 * Opens as a modal dialog over the model editor window, with a text field, a font button, OK and
 * Cancel. The font starts from the edited element, or from the window for a new text, and follows
 * any change made through the font dialog.
 */
package Options;

import Application.CL_Application;
import Application.Model.CL_Translations;
import Application.Sketcher.Element.Text;
import Application.Sketcher.Sketcher;

import Constants.CL_Constants;

import Fonts.CL_FontElementTextDialog;

import Util.CL_AWT;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;

// The text entry of the model editor: a new text, or the change of a text element.
// OK hands the text and its font to the view; Cancel hands nothing.
public class CL_TextDialog extends JDialog implements CL_Constants, ActionListener {

	private static final long serialVersionUID = 1L;

	private Sketcher m_theApp = null;
	private Font m_font = null;
	private JTextField m_txtText = null;
	private JButton m_btnFont = null;
	private JButton m_btnOK = null;
	private JButton m_btnCancel = null;

	public CL_TextDialog(Sketcher _theApp, Text _element) {
		// The third argument makes the dialog modal, so the caller's setVisible(true) blocks until
		// the dialog is hidden.
		super(_theApp.getWindow(), CL_Translations.translateByID(107, CL_Application.m_sLang), true);
		m_theApp = _theApp;
		m_font = (_element == null) ? _theApp.getWindow().getFont() : _element.getFont();
		// The popup text is cleared first, so closing, cancelling or an empty entry leaves null in
		// the view, never an earlier text.
		m_theApp.getView().setPopupText(null, null);

		JPanel pnlC = new JPanel();
		pnlC.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		pnlC.add(m_txtText = CL_AWT.createTextField300L());
		m_txtText.setText((_element == null) ? "" : _element.text);
		m_txtText.setFont(m_font);
		// Enter in the field fires an action event with the field as source, handled like OK.
		m_txtText.addActionListener(this);
		pnlC.add(m_btnFont = CL_AWT.createButton120(this, CL_Translations.translateByID(123, CL_Application.m_sLang)));
		getContentPane().add(pnlC, BorderLayout.CENTER);

		JPanel pnlS = new JPanel();
		pnlS.add(m_btnOK = CL_AWT.createButton120(this, CL_Translations.translateByID(45, CL_Application.m_sLang)));
		pnlS.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByID(46, CL_Application.m_sLang)));
		getContentPane().add(pnlS, BorderLayout.SOUTH);

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				setVisible(false);
			}
		});
		pack();
		setResizable(false);
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == m_btnFont) {
			CL_FontElementTextDialog fontDlg = new CL_FontElementTextDialog(m_theApp.getWindow(), false, false);
			fontDlg.setFont(m_font);
			fontDlg.setVisible(true);
			m_font = fontDlg.getFont();
			// The field shows the text in the font it will be drawn with.
			m_txtText.setFont(m_font);
			pack();
		} else if (e.getSource() == m_btnOK || e.getSource() == m_txtText) {
			// An empty text is not handed over, so the popup text stays null, as on Cancel.
			if (!m_txtText.getText().isEmpty()) m_theApp.getView().setPopupText(m_txtText.getText(), m_font);
			setVisible(false);
		} else if (e.getSource() == m_btnCancel) {
			setVisible(false);
		}
	}
}
