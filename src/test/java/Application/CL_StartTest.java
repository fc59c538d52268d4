package Application;

import static Support.CL_TestSupport.*;
import static org.junit.Assert.*;

import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;

import Support.CL_ExitTrap;
import Support.CL_TestSupport;

import SplashScreen.CL_SplashScreen;

import java.awt.event.WindowEvent;

import javax.swing.JDialog;

import org.junit.Test;

public class CL_StartTest extends CL_TestSupport {

	// First start: splash, language, licence dialog with the trial's days, Demo, main window;
	// Exit saves the window's bounds, and a later start goes straight to the licence dialog, reads them back and takes the style chosen.
	@Test
	public void firstStartThenExitThenLaterStart() {
		// Exit is recorded in CL_ExitTrap.m_iStatus, and the checks below wait for it.
		CL_ExitTrap.install();
		CL_Controller controller = startDemo();
		assertTrue(CL_SplashScreen.imageLoaded);
		assertEquals("EN", CL_Parameters.get("LANG"));
		assertEquals("false", CL_Parameters.get("FIRSTSTART"));
		assertEquals("DataBook : No DataBase", controller.getTitle());

		edt(() -> controller.setBounds(10, 20, 900, 700));
		// Posted without waiting, because closing ends in the exit; the test then waits for the
		// status.
		javax.swing.SwingUtilities.invokeLater(() -> controller.dispatchEvent(new WindowEvent(controller, WindowEvent.WINDOW_CLOSING)));
		// A plain close exits with status 0, after the bounds are saved.
		assertEquals(Integer.valueOf(0), waitFor(() -> CL_ExitTrap.m_iStatus));
		assertEquals("900", CL_Parameters.get("APPWIDTH"));
		assertEquals("20", CL_Parameters.get("APPY"));

		// Puts the state of a later start in place: not the first start, and no main window yet.
		CL_Application.m_bFirstStart = false;
		CL_Application.m_controller = null;
		CL_Parameters.set("PARACSV", "false"); // a TAB file imported before
		CL_Parameters.set("STYLE", "Kunststoff");
		new Thread(() -> new CL_Application().initialize()).start();
		JDialog licence = window(JDialog.class, d -> d.getClass().getSimpleName().equals("CL_LicenceDialog"));
		// A later start shows no language dialog.
		assertEquals(0, java.util.Arrays.stream(java.awt.Window.getWindows()).filter(w -> w.isShowing() && w.getClass().getSimpleName().equals("CL_StartLangDialog")).count());
		click(button(licence, "30 days - Demo"));
		CL_Controller later = waitFor(() -> CL_Application.m_controller);
		waitFor(later::isShowing);
		// The bounds saved on exit come back exactly.
		assertEquals(new java.awt.Rectangle(10, 20, 900, 700), later.getBounds());
		assertEquals("Kunststoff", javax.swing.UIManager.getLookAndFeel().getName());
		// the import keeps the TAB separator chosen before
		assertTrue(button(later.getImportDlg(), "Tab separated (*.TAB)").isSelected());
	}
}
