package Support;

import static org.junit.Assert.assertTrue;

import Application.CL_Application;
import Application.Controller.CL_Controller;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

// Each test class runs in its own JVM (see the pom) on a copy of the shipped install folder,
// with its Java Preferences in that copy too: nothing touches the real user's state.
public abstract class CL_TestSupport {

	public static final File INSTALL = install();

	private static File install() {
		try {
			Path dir = Files.createTempDirectory("databook");
			Path from = Paths.get("src/main/install");
			try (Stream<Path> paths = Files.walk(from)) {
				for (Path p : (Iterable<Path>) paths::iterator) {
					Path to = dir.resolve(from.relativize(p).toString());
					// Files.walk lists a folder before what it holds, so each folder exists before
					// its files are copied into it.
					if (Files.isDirectory(p)) Files.createDirectories(to);
					else Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
				}
			}
			// This is set before the application starts, so its Preferences are kept in the copy.
			System.setProperty("java.util.prefs.userRoot", dir.resolve("prefs").toString());
			CL_Application.DEFAULT_JAR = dir.toString();
			return dir.toFile();
		} catch (IOException e) {
			// A failed copy fails the loading of this class, so every test of the class errors.
			throw new IllegalStateException(e);
		}
	}

	// Waits until the supplier gives something other than null or false
	public static <T> T waitFor(Supplier<T> _s) {
		// Polls every 50 ms for at most 30 s, about 600 tries. An interrupt is swallowed and the
		// polling goes on.
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			T t = _s.get();
			// A false Boolean counts as not yet, so a boolean supplier works as a condition and
			// gives back true.
			if (t != null && !Boolean.FALSE.equals(t)) return t;
			try { Thread.sleep(50); } catch (InterruptedException e) { }
		}
		throw new AssertionError("timed out");
	}

	/**
	 * Must not be called on the event thread, where invokeAndWait throws. An exception of _r comes
	 * wrapped twice.
	 */
	public static void edt(Runnable _r) {
		try {
			SwingUtilities.invokeAndWait(_r);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Goes depth first through all descendants, parents before their children. _c itself is not
	 * included.
	 */
	public static <T extends Component> List<T> find(Container _c, Class<T> _type) {
		List<T> found = new ArrayList<T>();
		for (Component child : _c.getComponents()) {
			if (_type.isInstance(child)) found.add(_type.cast(child));
			if (child instanceof Container) found.addAll(find((Container) child, _type));
		}
		return found;
	}

	public static <T extends Window> T window(Class<T> _type, Predicate<T> _p) {
		return waitFor(() -> {
			// Only shown windows count. The first match in the order of Window.getWindows wins.
			for (Window w : Window.getWindows()) if (_type.isInstance(w) && w.isShowing() && _p.test(_type.cast(w))) return _type.cast(w);
			return null;
		});
	}

	// The next internal frame of the main window that is shown and fits
	public static javax.swing.JInternalFrame frame(Predicate<javax.swing.JInternalFrame> _p) {
		return waitFor(() -> {
			for (javax.swing.JInternalFrame f : CL_Application.m_controller.getDataDisplayDlg().getDesktopPane().getAllFrames()) if (f.isVisible() && _p.test(f)) return f;
			return null;
		});
	}

	// Answers the next message or confirm box, and gives back its message
	public static Object answer(int _iOption) {
		// If two such boxes are shown, the first that Window.getWindows lists is taken.
		JOptionPane pane = waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && !find((JDialog) w, JOptionPane.class).isEmpty()) return find((JDialog) w, JOptionPane.class).get(0);
			return null;
		});
		Object message = pane.getMessage();
		// Setting the value closes the box as if that option were picked.
		edt(() -> pane.setValue(_iOption));
		// Waits until it is closed, so the next call can't find this same box again.
		waitFor(() -> !pane.isShowing());
		// A JLabel message gives its text. Any other message is returned as it is.
		return message instanceof javax.swing.JLabel ? ((javax.swing.JLabel) message).getText() : message;
	}

	// Chooses that file in the next file chooser
	public static void choose(File _file) {
		choose(_file, false);
	}

	// Chooses that file in the next file chooser, first with its type "All Files" where that is asked: a name is then taken as it is typed
	public static void choose(File _file, boolean _isAllFiles) {
		JFileChooser jfc = waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && !find((JDialog) w, JFileChooser.class).isEmpty()) return find((JDialog) w, JFileChooser.class).get(0);
			return null;
		});
		// The filter goes first: setting it after could drop a selected file that it doesn't
		// accept.
		edt(() -> { if (_isAllFiles) jfc.setFileFilter(jfc.getAcceptAllFileFilter()); jfc.setSelectedFile(_file); jfc.approveSelection(); });
	}

	public static void click(AbstractButton _button) {
		// invokeLater keeps the test thread free. A click that opens a modal dialog would
		// otherwise block it until that dialog is answered.
		SwingUtilities.invokeLater(_button::doClick);
	}

	// A right-click of the system's mouse there: X11 gives the popup trigger with the press.
	// The window and the internal frame first get the focus, as a click on the frame's title or the window's foot gives it.
	public static void rightClick(Component _c, int _x, int _y) {
		Window w = SwingUtilities.getWindowAncestor(_c);
		JInternalFrame f = (JInternalFrame) SwingUtilities.getAncestorOfClass(JInternalFrame.class, _c);
		if (!w.isFocused() || (f != null && !f.isSelected())) {
			if (f != null) mouse(f, f.getWidth() / 2, 10, InputEvent.BUTTON1_DOWN_MASK);
			else mouse(w, w.getWidth() / 2, w.getHeight() - 10, InputEvent.BUTTON1_DOWN_MASK);
			// The right-click waits for the focus, so the popup opens in the right window.
			waitFor(() -> w.isFocused() && (f == null || f.isSelected()));
		}
		mouse(_c, _x, _y, InputEvent.BUTTON3_DOWN_MASK);
	}

	// A click on an item of the popup menu that is shown
	public static void clickPopupItem(JMenuItem _item) {
		waitFor(_item::isShowing);
		assertTrue(_item.getText(), _item.isEnabled());
		mouse(_item, _item.getWidth() / 2, _item.getHeight() / 2, InputEvent.BUTTON1_DOWN_MASK);
	}

	private static void mouse(Component _c, int _x, int _y, int _iButton) {
		try {
			java.awt.Robot robot = new java.awt.Robot();
			// getLocationOnScreen throws for a component that isn't showing, so callers wait for
			// it to show first.
			java.awt.Point p = _c.getLocationOnScreen();
			robot.mouseMove(p.x + _x, p.y + _y);
			robot.mousePress(_iButton);
			robot.mouseRelease(_iButton);
			// Waits until the events of this click are handled. This is not allowed on the event
			// thread.
			robot.waitForIdle();
		} catch (java.awt.AWTException e) {
			throw new IllegalStateException(e);
		}
	}

	public static AbstractButton button(Container _c, String _sText) {
		// Waits until a button with exactly that text exists. The first one found is taken.
		return waitFor(() -> find(_c, AbstractButton.class).stream().filter(b -> _sText.equals(b.getText())).findFirst().orElse(null));
	}

	// Clicks the item of the main window's menus with that text
	public static void menu(String _sText) {
		// Waits until the item is enabled, not only present.
		JMenuItem item = waitFor(() -> { JMenuItem i = menuItem(CL_Application.m_controller.getJMenuBar(), _sText); return i != null && i.isEnabled() ? i : null; });
		click(item);
	}

	public static boolean menuEnabled(String _sText) {
		// Doesn't wait, unlike menu.
		JMenuItem item = menuItem(CL_Application.m_controller.getJMenuBar(), _sText);
		return item != null && item.isEnabled();
	}

	private static JMenuItem menuItem(MenuElement _e, String _sText) {
		for (MenuElement child : _e.getSubElements()) {
			// A JMenu is a JMenuItem, so a menu's own title matches too.
			if (child instanceof JMenuItem && _sText.equals(((JMenuItem) child).getText())) return (JMenuItem) child;
			JMenuItem item = menuItem(child, _sText);
			if (item != null) return item;
		}
		return null;
	}

	// Waits until the table's work is done: its menus back, and the columns it puts back in place
	public static void idle() {
		// Each round empties the event queue and pauses, so work queued as the first round ends is
		// also waited for.
		for (int i = 0; i < 2; i++) {
			waitFor(() -> menuEnabled("Display all") && !running());
			edt(() -> { });
			try { Thread.sleep(400); } catch (InterruptedException e) { }
		}
	}

	public static boolean running() {
		try {
			// Reads the private field by its name: renaming it makes every idle() fail here.
			java.lang.reflect.Field f = Datas.CL_DataDisplayDialog.class.getDeclaredField("m_isRunning");
			f.setAccessible(true);
			return (Boolean) f.get(CL_Application.m_controller.getDataDisplayDlg());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	// A new database in the install copy, with no record
	public static void newDatabase() {
		CL_Controller controller = CL_Application.m_controller;
		menu("New database");
		choose(new File(INSTALL, "db"));
		javax.swing.JInternalFrame parameters = waitFor(() -> controller.getParametersDlg().isVisible() ? controller.getParametersDlg() : null);
		idle();
		click(button(parameters, "OK"));
		idle();
	}

	// Imports that file through the import dialog
	public static void importFile(File _file) {
		CL_Controller controller = CL_Application.m_controller;
		menu("Import (*.TAB, *.CSV)");
		JInternalFrame dlg = waitFor(() -> controller.getImportDlg().isVisible() ? controller.getImportDlg() : null);
		click(button(dlg, "Browse"));
		choose(_file);
		click(button(dlg, "Import"));
	}

	// The rows of that CSV text imported in the database, then all displayed
	public static void importRows(String _sCsv) throws IOException {
		CL_Controller controller = CL_Application.m_controller;
		File csv = new File(INSTALL, "in.csv");
		// Written in the platform's default charset.
		Files.write(csv.toPath(), _sCsv.getBytes());
		importFile(csv);
		// The import ends with a message box that must be closed.
		answer(JOptionPane.OK_OPTION);
		idle();
		menu("Display all");
		// For "a;b\nc;d\n" split gives 2 lines, so this waits for 3 rows. A trailing newline adds
		// nothing, since split drops trailing empty strings.
		waitFor(() -> controller.getDataDisplayDlg().getRowCount() == _sCsv.split("\n").length + 1);
		idle();
	}

	// The first start of a new install, up to the main window through the trial's Demo button
	public static CL_Controller startDemo() {
		// main runs on a thread of its own, so the test thread is free to answer the dialogs it
		// shows.
		new Thread(() -> CL_Application.main(new String[] { INSTALL.getPath() })).start();
		// The start dialogs are matched by their simple class name.
		JDialog lang = window(JDialog.class, d -> d.getClass().getSimpleName().equals("CL_StartLangDialog"));
		click(button(lang, "OK"));
		JDialog licence = window(JDialog.class, d -> d.getClass().getSimpleName().equals("CL_LicenceDialog"));
		click(button(licence, "30 days - Demo"));
		// Waits until the controller is both set and shown.
		return waitFor(() -> CL_Application.m_controller != null && CL_Application.m_controller.isShowing() ? CL_Application.m_controller : null);
	}
}
