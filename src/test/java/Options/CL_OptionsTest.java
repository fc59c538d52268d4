/*
 * Two tests drive the application through its menus and its upgrade classes. The first starts the
 * demo, saves a style, opens About and Help, then points "Select a database" at an empty folder
 * and at the install's XML folder. The second serves a version text from a local JDK HTTP server,
 * downloads it through CL_HTTPGetFile and compares it with given versions through
 * CL_UpgradeSoftwares.
 */
package Options;

import static org.junit.Assert.*;

import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;

import Support.CL_TestSupport;

import Upgrade.CL_HTTPGetFile;
import Upgrade.CL_UpgradeSoftwares;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

import org.junit.Test;

public class CL_OptionsTest extends CL_TestSupport {

	// Style is saved for the next start; About opens; Help throws nothing; Select a database takes a database folder and refuses another one
	@Test
	public void styleAboutAndSelectDatabase() throws Exception {
		CL_Controller controller = startDemo();
		menu("Style");
		JInternalFrame style = frame(f -> f instanceof CL_StyleDialog);
		// The style frame's first combo box is the style list; the change is made on the event
		// thread, as Swing requires.
		edt(() -> find(style, JComboBox.class).get(0).setSelectedItem("Motif"));
		click(button(style, "OK"));
		// answer presses OK on the message box and returns its text, and the setting is already
		// stored when the box shows.
		assertEquals("The style is used from the next start.", answer(JOptionPane.OK_OPTION));
		assertEquals("Motif", CL_Parameters.get("STYLE"));

		menu("About");
		JDialog about = window(JDialog.class, d -> d.getClass().getSimpleName().equals("CL_AboutDialog"));
		edt(() -> about.setVisible(false));

		// Help opens the browser where the platform has one, and else does nothing
		List<Throwable> errors = new ArrayList<Throwable>();
		// Collects uncaught exceptions from any thread, so a failure on the event thread while
		// Help runs fails this test.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> errors.add(e));
		menu("Help");
		// An empty task run with invokeAndWait finishes only after the events queued before it,
		// including the Help click, have run.
		edt(() -> { });
		assertTrue(errors.toString(), errors.isEmpty());

		File empty = new File(INSTALL, "empty");
		// The folder may already exist from an earlier step; mkdirs then leaves it as it is.
		empty.mkdirs();
		menu("Select a database");
		choose(empty);
		assertEquals("This folder holds no DataBook database.", answer(JOptionPane.OK_OPTION));
		// The refused folder is not stored: the current database setting stays empty.
		assertEquals("", CL_Parameters.get("CURRENTDATABASE"));

		File db = new File(INSTALL, "XML");
		menu("Select a database");
		choose(db);
		// Opening the database ends on the event thread, so the test waits for the window title
		// before reading the setting.
		waitFor(() -> controller.getTitle().equals("DataBook : " + db.getPath()));
		assertEquals(db.getPath(), CL_Parameters.get("CURRENTDATABASE"));
	}

	// New version: the version file is downloaded and compared with this version
	@Test
	public void newVersionCheck() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/databook.txt", x -> {
			byte[] b = "2026.1.0\n".getBytes();
			// The declared length must match the bytes written, here 9 for "2026.1.0\n".
			x.sendResponseHeaders(200, b.length);
			x.getResponseBody().write(b);
			x.close();
		});
		server.start();
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort();
			File file = new File(INSTALL, "Upgrade/databook.txt");
			assertTrue(CL_HTTPGetFile.getFile(url + "/databook.txt", file.getPath()));
			// 2026.1.0 against 2026.0.0 is higher, and the downloaded version is kept in
			// VERSIONUPGRADE; an equal version and 2027.0 are not higher.
			assertTrue(CL_UpgradeSoftwares.versionIsHigher(file.getPath(), "2026.0.0"));
			assertEquals("2026.1.0", CL_UpgradeSoftwares.VERSIONUPGRADE);
			assertFalse(CL_UpgradeSoftwares.versionIsHigher(file.getPath(), "2026.1.0"));
			assertFalse(CL_UpgradeSoftwares.versionIsHigher(file.getPath(), "2027.0"));
			// An unregistered path gets a 404 from HttpServer, and getFile then returns false.
			assertFalse(CL_HTTPGetFile.getFile(url + "/none.txt", file.getPath()));
		} finally {
			// Runs even when an assertion fails, so the port is released; 0 means no wait for open
			// exchanges.
			server.stop(0);
		}
	}
}
