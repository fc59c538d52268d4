package Application;

import static Support.CL_TestSupport.*;
import static org.junit.Assert.*;

import Application.Model.CL_Parameters;

import Licence.CL_LicenceDialog;

import Support.CL_ExitTrap;
import Support.CL_TestSupport;

import java.util.prefs.Preferences;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

public class CL_LicenceTest extends CL_TestSupport {

	private CL_LicenceDialog m_dlg = null;

	@Before
	public void setUp() throws Exception {
		// CL_ExitTrap.m_iStatus stays null until the program asks to exit; the tests check it.
		CL_ExitTrap.install();
		// The language comes from the settings, and the messages compared below are English.
		CL_Application.m_sLang = CL_Parameters.get("LANG");
		// Cleared so that a flag one test puts in the preferences does not carry into the next.
		Preferences.userRoot().clear();
	}

	private void open() {
		edt(() -> m_dlg = new CL_LicenceDialog(new CL_Application()));
		// start runs on a thread of its own, so the test thread stays free to wait for the dialog
		// and click in it.
		new Thread(() -> m_dlg.start()).start();
		waitFor(m_dlg::isShowing);
	}

	private void enter(String _sUser, String _sCode) {
		edt(() -> {
			find(m_dlg, JTextField.class).get(0).setText(_sUser);
			find(m_dlg, JTextField.class).get(1).setText(_sCode);
		});
		click(button(m_dlg, "OK"));
	}

	// A wrong code is refused with the code's message; an empty one is ignored; no start
	@Test
	public void wrongCodeRefusedEmptyCodeIgnored() throws Exception {
		open();
		enter("DK1-TESTER-2026", "ABC-DEF");
		assertEquals("The licence code is wrong.", answer(JOptionPane.OK_OPTION));
		enter("DK1-TESTER-2026", "");
		// An empty code brings no message to wait for, so the pause gives the click time to act
		// before the checks.
		Thread.sleep(500);
		assertTrue(m_dlg.isShowing());
		assertNull(CL_Application.m_controller);
		assertNull(CL_ExitTrap.m_iStatus);
	}

	// An expired trial: no day left on the Demo button, and Demo ends the program
	@Test
	public void expiredTrialStops() {
		// With this preference set, the Demo button shows 0 days.
		Preferences.userRoot().put("DKOKKEY", "BLOCK");
		open();
		click(button(m_dlg, "0 days - Demo"));
		assertEquals("The trial period is over.", answer(JOptionPane.OK_OPTION));
		waitFor(() -> CL_ExitTrap.m_iStatus != null);
		assertNull(CL_Application.m_controller);
	}

	// A copy flagged as pirated gets the message and the licence dialog, never the program
	@Test
	public void pirateFlagStops() {
		Preferences.userRoot().put("DKPIRATEKEY", "BLOCK");
		// The message comes before the dialog shows, so construction and start both run off the
		// test thread, and the test answers the message first.
		new Thread(() -> { m_dlg = new CL_LicenceDialog(new CL_Application()); m_dlg.start(); }).start();
		assertEquals("This licence can no longer be used.", answer(JOptionPane.OK_OPTION));
		waitFor(() -> m_dlg.isShowing());
		assertNull(CL_Application.m_controller);
	}
}
