/*
 * Builds a modal information box with a version line, the registered user, a read-only text, two
 * link labels, the Java home, version and data model, and the working directory, plus an uninstall
 * button and a close button. The constructor lays everything out once. initialize() must run
 * afterwards, before the dialog is shown, to fill in the masked user name and to enable uninstall
 * only when a name is stored. actionPerformed hides the dialog on close. On uninstall it re-reads
 * the stored name and licence, rechecks them with CL_Licence.controlLicence and calls
 * CL_IP.uninstall, and every branch ends the process.
 */
package Help;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import IP.CL_IP;

import Licence.CL_Licence;
import Licence.CL_RegistryUser;

import Util.CL_AWT;
import Util.CL_LinkLabel;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

//**********************************************************************************************************************************************
/**
 * The "About" dialog box.
 */
//**********************************************************************************************************************************************
public class CL_AboutDialog extends JDialog implements ActionListener, CL_Constants {

	/**
	 * Static attribute of Java Serialization.
	 */
	private static final long serialVersionUID = -7821497888177722419L;

	/**
	 * Second-row label. It starts as translation 158 plus a space, and initialize() appends the
	 * masked user name to that text.
	 */
	private JLabel my_lblUser = null;
	/**
	 * Enabled by initialize() only when CL_RegistryUser.getName() is non-empty.
	 */
	private JButton my_btnUninstall = null;

	/**
	 * Ok button.
	 */
	private JButton my_btnClose = null;

	/**
	 * The main constructor.
	 * 
	 * @param _controller
	 *            - The associated controller.
	 */
	public CL_AboutDialog(CL_Controller _controller) {
		// Configuration of the dialog box.
		setTitle(CL_Translations.translateByID(19, CL_Application.m_sLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
		setFont(FONT_ARIAL_PLAIN_13);
		// Being modal, setVisible(true) blocks the caller until the close button hides the dialog.
		setModal(true);

		// Construction of the information panel.
		JPanel pnl = new JPanel();
		pnl.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();

		// One GridBagConstraints instance is reused for every row of the panel, and only gridy
		// really changes, from 0 to 12, so the HORIZONTAL fill set here applies to all rows.
		c.fill = GridBagConstraints.HORIZONTAL;
		c.ipadx = 10;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy = 0;
		pnl.add(CL_AWT.createLabelB(CL_Translations.translateByID(156, CL_Application.m_sLang) + " " + "2026.0.0"), c);
		c.ipadx = 10;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy = 1;
		// The field is assigned inside the add call so that initialize() can rewrite this label's
		// text later.
		pnl.add(my_lblUser = CL_AWT.createLabelB(CL_Translations.translateByID(158, CL_Application.m_sLang) + " "), c);
		c.ipadx = 10;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy = 2;
		JTextArea txtArea = new JTextArea(CL_Translations.translateByID(157, CL_Application.m_sLang));
		JScrollPane scroll = new JScrollPane(txtArea);
		// The text block is fixed at 400 by 100 pixels, and line wrapping keeps long translated
		// text inside that width.
		scroll.setPreferredSize(new Dimension(400, 100));
		txtArea.setFont(FONT_ARIAL_PLAIN_13);
		txtArea.setLineWrap(true);
		txtArea.setEditable(false);
		pnl.add(scroll, c);
		c.ipadx = 10;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy = 3;
		// The blank labels at rows 3, 6, 8, 10 and 12 act as vertical spacers.
		pnl.add(new JLabel(" "), c);
		c.ipadx = 10;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy = 4;
		// Both link targets carry the current language code as the LANGUAGE query parameter.
		pnl.add(new CL_LinkLabel("https://www.vendor.example/", "https://www.vendor.example/default.aspx?LANGUAGE=" + CL_Application.m_sLang), c);
		c.ipadx = 10;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy = 5;
		pnl.add(new CL_LinkLabel("e-Commerce / e-support", "https://e-commerce-support.vendor.example/default.aspx?LANGUAGE=" + CL_Application.m_sLang), c);
		c.ipadx = 10;
		c.ipady = 10;
		c.gridx = 0;
		c.gridy = 6;
		pnl.add(new JLabel(" "), c);

		JPanel pnlJava = new JPanel();
		// The matte border is 1 pixel on top, 5 on the left and 1 on the bottom and right. The red
		// left edge marks the runtime block, and the path block below uses the same widths in
		// blue.
		pnlJava.setBorder(BorderFactory.createMatteBorder(1, 5, 1, 1, Color.RED));
		pnlJava.setLayout(new GridBagLayout());
		GridBagConstraints j = new GridBagConstraints();

		// NONE keeps each caption and value pair at its natural width: bold captions in column 0,
		// property values in column 1.
		j.fill = GridBagConstraints.NONE;
		j.ipadx = 10;
		j.ipady = 10;
		j.gridx = 0;
		j.gridy = 0;
		pnlJava.add(CL_AWT.createLabelB("JAVA HOME : "), j);
		j.gridx = 1;
		j.gridy = 0;
		pnlJava.add(CL_AWT.createLabel(System.getProperty("java.home")), j);
		j.gridx = 0;
		j.gridy = 1;
		pnlJava.add(CL_AWT.createLabelB("JAVA VERSION : "), j);
		j.gridx = 1;
		j.gridy = 1;
		pnlJava.add(CL_AWT.createLabel(System.getProperty("java.version") + " - " + System.getProperty("sun.arch.data.model") + " Bits"), j);

		c.gridx = 0;
		c.gridy = 7;
		pnl.add(pnlJava, c);

		c.gridx = 0;
		c.gridy = 8;
		pnl.add(new JLabel(" "), c);

		JPanel pnlPath = new JPanel();
		pnlPath.setBorder(BorderFactory.createMatteBorder(1, 5, 1, 1, Color.BLUE));
		pnlPath.setLayout(new GridBagLayout());
		GridBagConstraints p = new GridBagConstraints();

		p.fill = GridBagConstraints.NONE;
		p.ipadx = 10;
		p.ipady = 10;
		p.gridx = 0;
		p.gridy = 0;
		pnlPath.add(CL_AWT.createLabel(System.getProperty("user.dir")), p);

		c.gridx = 0;
		c.gridy = 9;
		pnl.add(pnlPath, c);

		c.gridx = 0;
		c.gridy = 10;
		pnl.add(new JLabel(" "), c);
		c.gridx = 0;
		c.gridy = 11;
		my_btnUninstall = CL_AWT.createButton300(this, CL_Translations.translateByID(164, CL_Application.m_sLang));
		pnl.add(my_btnUninstall, c);

		c.gridx = 0;
		c.gridy = 12;
		pnl.add(new JLabel(" "), c);

		getContentPane().add(pnl, BorderLayout.CENTER);

		// Buttons.
		JPanel buttonPane = new JPanel();

		buttonPane.add(my_btnClose = CL_AWT.createButton120(this, CL_Translations.translateByID(63, CL_Application.m_sLang)));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);

		// pack() sizes the dialog from the preferred sizes above. The dialog is then fixed in size
		// and centred on the screen, because the relative component is null.
		pack();
		setResizable(false);
		setLocationRelativeTo(null);
	}

	//******************************************************************************************************************************************
	/**
	 * Initialization of the components.
	 */
	//******************************************************************************************************************************************
	public void initialize() {
		// The result is compared with equals, so getName() must not return null here. The label
		// keeps the text before the first '-' and after the last '-', joined by '*'; for example,
		// "PQ3-XYZ-ABCD" becomes "PQ3*ABCD". A name with no '-' makes substring(0, -1) throw.
		String sUser = CL_RegistryUser.getName();
		my_btnUninstall.setEnabled(!sUser.equals(""));
		if (!sUser.equals("")) {
			my_lblUser.setText(CL_Translations.translateByID(158, CL_Application.m_sLang) + " "
					+ sUser.substring(0, sUser.indexOf("-")) + "*" + sUser.substring(sUser.lastIndexOf("-") + 1, sUser.length()));
		}
	}

	//******************************************************************************************************************************************
	/**
	 * Method called each time an action is performed.
	 * 
	 * @param e
	 *            - The event.
	 */
	//******************************************************************************************************************************************
	public void actionPerformed(ActionEvent e) {
		// --------------------------------------------------------------------
		// Ok button => Close the dialog box.
		// --------------------------------------------------------------------
		if (e.getSource() == my_btnClose) {
			// Close only hides the dialog, which returns control to whoever showed it.
			setVisible(false);
		} else if (e.getSource() == my_btnUninstall) {

			// Name and licence are read again from storage rather than from the label. An empty
			// name exits before CL_IP is called.
			String sName = CL_RegistryUser.getName();
			String sLicence = CL_RegistryUser.getLicence();
			if (sName.equals("")) {
				System.exit(0);
			} else {
				// With a null dialog argument, controlLicence has nothing to hide on its blocking
				// path, and a failed check exits as well.
				if (CL_Licence.controlLicence(null, sName, sLicence)) {
					int iResult = CL_IP.uninstall(sName, sLicence);
					// Both values are tested before resetKEYS, so on either one the stored keys
					// stay as they are and the process exits after its message.
					if (iResult == 999999) {
						CL_OptionPane.showMessageDialog(CL_Application.m_controller,
								CL_AWT.createLabel(CL_Translations.translateByID(162, CL_Application.m_sLang) + " [https://activ.vendor.example/]"),
								"DataBook", JOptionPane.INFORMATION_MESSAGE);
						System.exit(0);
					}
					if (iResult == 9999) {
						CL_OptionPane
								.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(170, CL_Application.m_sLang)),
										"DataBook", JOptionPane.ERROR_MESSAGE);
						System.exit(0);
					}
					// Any other result resets the stored keys and shows two messages, the second
					// ending with the raw iResult.
					CL_RegistryUser.resetKEYS();
					CL_OptionPane.showMessageDialog(CL_Application.m_controller,
							CL_AWT.createLabel(CL_Translations.translateByID(168, CL_Application.m_sLang)), "DataBook",
							JOptionPane.INFORMATION_MESSAGE);
					CL_OptionPane.showMessageDialog(CL_Application.m_controller,
							CL_AWT.createLabel(CL_Translations.translateByID(169, CL_Application.m_sLang) + " " + iResult), "DataBook",
							JOptionPane.INFORMATION_MESSAGE);
					System.exit(0);
				} else {
					System.exit(0);
				}
			}

		}
	}

}
