/*
 * Acts as the start-up licence gate. start() uses CL_Registry and CL_RegistryUser state to choose
 * one of three paths: launch the application directly, show this entry dialog, or open web pages
 * and a notice first. Demo launches the application unless CL_Registry.verifyKEYS() is at or below
 * zero. Save validates the typed pair with CL_Licence.controlLicence, registers it through
 * CL_IP.install, checks the count limits, stores the keys and launches the application. The
 * constructor must run before start(), because it calls CL_Registry.insertKEYS and builds the
 * fields that the handlers read. Closing the window ends the process.
 */
package Licence;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import IP.CL_IP;

import Util.CL_AWT;
import Util.CL_OptionPane;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

//**********************************************************************************************************************************************
/**
 * Boîte de saisie des informations de licence.
 */
//**********************************************************************************************************************************************
public class CL_LicenceDialog extends JDialog implements ActionListener, CL_Constants {

	/**
	 * Static attribute of Java Serialization.
	 */
	private static final long serialVersionUID = 8774626589910221950L;

	/**
	 * Demo button.
	 */
	private JButton m_btnDemo = null;

	/**
	 * Save button.
	 */
	private JButton m_btnSave = null;

	/**
	 * Field of entry of user.
	 */
	private JTextField m_TxtUser = null;

	/**
	 * Field of entry of code.
	 */
	private JTextField m_TxtCode = null;

	/**
	 * The main application.
	 */
	private CL_Application m_theApp = null;

	/**
	 * The Licence dialog box.
	 */
	private CL_LicenceDialog m_licenceDlg = null;

	//******************************************************************************************************************************************
	/**
	 * Creation of the widgets.
	 * 
	 * @param _theApp
	 *            - The main application.
	 */
	//******************************************************************************************************************************************
	public CL_LicenceDialog(CL_Application _theApp) {
		// Configuration of the dialog box.
		setFont(FONT_ARIAL_PLAIN_13);
		setTitle(CL_Translations.translateByID(22, CL_Application.m_sLang));
		// The icon path is relative, so it resolves against the working directory.
		setIconImage(Toolkit.getDefaultToolkit().getImage("Images/splashimage.gif"));

		// Runs before the demo caption is built, and that caption embeds CL_Registry.verifyKEYS().
		CL_Registry.insertKEYS();
		m_theApp = _theApp;
		// Passed to controlLicence so that its blocking path can hide this dialog.
		m_licenceDlg = this;

		JPanel licencePane = new JPanel();
		// The grid has two rows of caption and field, one for the user and one for the code, with
		// 3-pixel gaps.
		licencePane.setLayout(new GridLayout(2, 2, 3, 3));
		licencePane.add(CL_AWT.createLabel300(CL_Translations.translateByID(23, CL_Application.m_sLang)));
		licencePane.add(m_TxtUser = CL_AWT.createTextField300L());
		licencePane.add(CL_AWT.createLabel300(CL_Translations.translateByID(24, CL_Application.m_sLang)));
		licencePane.add(m_TxtCode = CL_AWT.createTextField300L());

		getContentPane().add(licencePane, BorderLayout.CENTER);

		JPanel pnlS = new JPanel();
		// The caption begins with the verifyKEYS() value read once at construction and is not
		// refreshed afterwards.
		pnlS.add(m_btnDemo = CL_AWT.createButton200(this,
				CL_Registry.verifyKEYS() + " " + CL_Translations.translateByID(26, CL_Application.m_sLang)));
		pnlS.add(m_btnSave = CL_AWT.createButton200(this, CL_Translations.translateByID(45, CL_Application.m_sLang)));
		getContentPane().add(pnlS, BorderLayout.SOUTH);

		// Closing the window frame goes through WindowHandler to System.exit(0).
		addWindowListener(new WindowHandler());

		pack();
		setResizable(false);
		setLocationRelativeTo(null);

		// The dialog is built hidden, and start() decides whether to show it.
		setVisible(false);
	}

	//******************************************************************************************************************************************
	/**
	 * Handling of window closing event.
	 */
	//******************************************************************************************************************************************
	class WindowHandler extends WindowAdapter {
		//******************************************************************************************************************************************
		/**
		 * Handling of window closing event. Exits the application.
		 * 
		 * @param e
		 *            - The event.
		 */
		//******************************************************************************************************************************************
		public void windowClosing(WindowEvent e) {
			System.exit(0);
		}
	}

	//******************************************************************************************************************************************
	/**
	 * Start the application.
	 */
	//******************************************************************************************************************************************
	public void start() {
		// -------------------------------------------------------------
		// No Pirate => The licence is still good.
		// -------------------------------------------------------------
		if (!CL_Registry.isPirate()) {
			// -------------------------------------------------------------
			// Starts the application.
			// -------------------------------------------------------------
			if (CL_RegistryUser.verifyKEYS()) {
				// A stored user licence that passes verification launches the application without
				// the dialog ever appearing.
				m_theApp.initializeApplication();
			}
			// -------------------------------------------------------------
			// No registered licence.
			// -------------------------------------------------------------
			else {
				// 2 * 365 / 23 uses integer division, so 730 / 23 = 31, and the pages open only
				// when verifyKEYS() is 0, 10, 20 or 30. The method is called three times here, and
				// each call must give the same value for the test to mean that.
				if (CL_Registry.verifyKEYS() >= 0 && CL_Registry.verifyKEYS() < (2 * 365 / 23) && CL_Registry.verifyKEYS() % 10 == 0) {
					// The pages open one second apart in a fixed order. An IOException or
					// URISyntaxException skips the remaining pages and is ignored.
					if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
						try {
							Desktop.getDesktop().browse(new URI("https://www.vendor.example/default.aspx?LANGUAGE=" + CL_Application.m_sLang));
							try {
								Thread.sleep(1000);
							} catch (Exception e) {
							}
							Desktop.getDesktop().browse(new URI("https://www.vendor.example/shareware-windows-macintosh-linux-solaris-databook/databook.aspx?LANGUAGE=" + CL_Application.m_sLang));
							try {
								Thread.sleep(1000);
							} catch (Exception e) {
							}
							Desktop.getDesktop().browse(new URI("https://www.vendor.example/downloads.aspx?LANGUAGE=" + CL_Application.m_sLang));
							try {
								Thread.sleep(1000);
							} catch (Exception e) {
							}
							Desktop.getDesktop().browse(new URI("https://e-commerce-support.vendor.example/default.aspx?LANGUAGE=" + CL_Application.m_sLang));
							try {
								Thread.sleep(1000);
							} catch (Exception e) {
							}
							Desktop.getDesktop().browse(new URI("https://redirections.vendor.example/redirections.aspx?SOFTWARE=DK&LANGUAGE=" + CL_Application.m_sLang));
						} catch (IOException | URISyntaxException e) {
						}
					}
				}
				// The dialog is shown whether or not any page opened.
				setVisible(true);
			}
		}
		// -------------------------------------------------------------
		// Pirate => The licence is not usable
		// -------------------------------------------------------------
		else {
			// Opens the same five pages with no counter condition, then shows notice 161 and then
			// the entry dialog. A successful Save later calls CL_Registry.unblockPirate.
			if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				try {
					Desktop.getDesktop().browse(new URI("https://www.vendor.example/default.aspx?LANGUAGE=" + CL_Application.m_sLang));
					try {
						Thread.sleep(1000);
					} catch (Exception e) {
					}
					Desktop.getDesktop().browse(new URI("https://www.vendor.example/shareware-windows-macintosh-linux-solaris-databook/databook.aspx?LANGUAGE=" + CL_Application.m_sLang));
					try {
						Thread.sleep(1000);
					} catch (Exception e) {
					}
					Desktop.getDesktop().browse(new URI("https://www.vendor.example/downloads.aspx?LANGUAGE=" + CL_Application.m_sLang));
					try {
						Thread.sleep(1000);
					} catch (Exception e) {
					}
					Desktop.getDesktop().browse(new URI("https://e-commerce-support.vendor.example/default.aspx?LANGUAGE=" + CL_Application.m_sLang));
					try {
						Thread.sleep(1000);
					} catch (Exception e) {
					}
					Desktop.getDesktop().browse(new URI("https://redirections.vendor.example/redirections.aspx?SOFTWARE=DK&LANGUAGE=" + CL_Application.m_sLang));
				} catch (IOException | URISyntaxException e) {
				}
			}
			CL_OptionPane.showMessageDialog(CL_Application.m_controller,
					CL_AWT.createLabel(CL_Translations.translateByID(161, CL_Application.m_sLang)), "DataBook",
					JOptionPane.INFORMATION_MESSAGE);
			setVisible(true);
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
		// Demo button => Open the application.
		// --------------------------------------------------------------------
		if (e.getSource() == m_btnDemo) {
			// The dialog is hidden first, so the exit message or the application appears without
			// it.
			setVisible(false);
			// Stop the application.
			if (CL_Registry.verifyKEYS() <= 0) {
				// A value at or below zero shows message 28 and exits; any other value launches
				// the application.
				CL_OptionPane.showMessageDialog(CL_Application.m_controller,
						CL_AWT.createLabel(CL_Translations.translateByID(28, CL_Application.m_sLang)), "DataBook",
						JOptionPane.INFORMATION_MESSAGE);
				System.exit(0);
			}
			m_theApp.initializeApplication();
		}
		// --------------------------------------------------------------------
		// Save button => Save the license.
		// --------------------------------------------------------------------
		else if (e.getSource() == m_btnSave) {
			// Correction of fields.
			m_TxtUser.setText(m_TxtUser.getText().trim());
			// Both fields are trimmed in place, so the stored keys and the substring positions
			// below use the trimmed text. If either field ends up empty, the click does nothing.
			m_TxtCode.setText(m_TxtCode.getText().trim());
			if (m_TxtUser.getText().equals("") || m_TxtCode.getText().equals("")) {
				return;
			}
			// controlLicence exits for names without the required prefix, so a true result here
			// always means a prefixed name longer than ten characters.
			if (CL_Licence.controlLicence(m_licenceDlg, m_TxtUser.getText(), m_TxtCode.getText())) {
				// The outcome of install is read back through CL_IP.getCount(). The values 999999
				// and 9999 end the process after their messages, before any key is stored.
				CL_IP.install(m_TxtUser.getText(), m_TxtCode.getText());
				if (CL_IP.getCount() == 999999) {
					CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(
							CL_Translations.translateByID(162, CL_Application.m_sLang) + " [https://activ.vendor.example/]"),
							"DataBook", JOptionPane.INFORMATION_MESSAGE);
					System.exit(0);
				}
				if (CL_IP.getCount() == 9999) {
					CL_OptionPane.showMessageDialog(CL_Application.m_controller,
							CL_AWT.createLabel(CL_Translations.translateByID(170, CL_Application.m_sLang)), "DataBook",
							JOptionPane.ERROR_MESSAGE);
					System.exit(0);
				}

				// controlLicence has already required more than ten characters, so substring(2, 4)
				// is in range. The characters at indexes 2 and 3 choose the branch.
				if (m_TxtUser.getText().substring(2, 4).equals("SI") || m_TxtUser.getText().substring(2, 4).equals(
						"EN")) {
					// In this branch a maximum of 9999 exits. Otherwise the count must not exceed
					// the maximum; for example, a count of 3 with a maximum of 5 passes, and the
					// second message shows "3/5".
					if (CL_IP.getMax() == 9999) {
						CL_OptionPane.showMessageDialog((JFrame) null,
								CL_AWT.createLabel(CL_Translations.translateByID(170, CL_Application.m_sLang)), "DataBook",
								JOptionPane.ERROR_MESSAGE);
						System.exit(0);
					}
					if (CL_IP.getCount() <= CL_IP.getMax()) {
						// Keys are stored and the block is lifted only after the limit check
						// passes.
						CL_RegistryUser.insertKEYS(m_TxtUser.getText(), m_TxtCode.getText());
						CL_Registry.unblockPirate();
						CL_OptionPane.showMessageDialog((JFrame) null,
								CL_AWT.createLabel(CL_Translations.translateByID(154, CL_Application.m_sLang)), "DataBook",
								JOptionPane.INFORMATION_MESSAGE);
						CL_OptionPane.showMessageDialog((JFrame) null, CL_AWT.createLabel(
								CL_Translations.translateByID(169, CL_Application.m_sLang) + " " + CL_IP.getCount() + "/"
										+ CL_IP.getMax()),
								"DataBook", JOptionPane.INFORMATION_MESSAGE);
						setVisible(false);
						m_theApp.initializeApplication();
					} else {
						// Shows both numbers in brackets, such as "[6 > 5]", and exits without
						// storing anything.
						CL_OptionPane.showMessageDialog(
								(JFrame) null, CL_AWT.createLabel(CL_Translations.translateByID(166, CL_Application.m_sLang)
										+ " [" + CL_IP.getCount() + " > " + CL_IP.getMax() + "]"),
								"DataBook", JOptionPane.ERROR_MESSAGE);
						System.exit(0);
					}
				} else {
					// The limit here is the integer between index 2 and the first '-'; for
					// example, "DK5-..." gives 5, so a count from 1 to 5 passes and message 165
					// shows 5 minus the count. A non-numeric part makes parseInt throw, and a name
					// without '-' makes substring throw.
					if (CL_IP.getCount() > 0 && CL_IP.getCount() <= Integer
							.parseInt(m_TxtUser.getText().substring(2, m_TxtUser.getText().indexOf("-")))) {
						CL_RegistryUser.insertKEYS(m_TxtUser.getText(), m_TxtCode.getText());
						CL_Registry.unblockPirate();
						CL_OptionPane.showMessageDialog((JFrame) null,
								CL_AWT.createLabel(CL_Translations.translateByID(154, CL_Application.m_sLang)), "DataBook",
								JOptionPane.INFORMATION_MESSAGE);
						CL_OptionPane.showMessageDialog((JFrame) null,
								CL_AWT.createLabel(CL_Translations.translateByID(165, CL_Application.m_sLang) + " "
										+ (Integer.parseInt(m_TxtUser.getText().substring(2, m_TxtUser.getText().indexOf("-"))) - CL_IP
												.getCount())),
								"DataBook", JOptionPane.INFORMATION_MESSAGE);
						CL_OptionPane.showMessageDialog((JFrame) null,
								CL_AWT.createLabel(CL_Translations.translateByID(167, CL_Application.m_sLang)), "DataBook",
								JOptionPane.INFORMATION_MESSAGE);
						// The dialog is hidden before initialization, the same as on the other
						// success path.
						setVisible(false);
						m_theApp.initializeApplication();
					} else {
						// A count of zero or above the limit ends the process here.
						CL_OptionPane.showMessageDialog((JFrame) null,
								CL_AWT.createLabel(CL_Translations.translateByID(166, CL_Application.m_sLang)), "DataBook",
								JOptionPane.ERROR_MESSAGE);
						System.exit(0);
					}
				}
			} else {
				// A rejected pair only shows message 155, and the dialog stays open for another
				// attempt.
				CL_OptionPane.showMessageDialog(CL_Application.m_controller,
						CL_AWT.createLabel(CL_Translations.translateByID(155, CL_Application.m_sLang)), "DataBook",
						JOptionPane.INFORMATION_MESSAGE);
			}
		}
	}
}
