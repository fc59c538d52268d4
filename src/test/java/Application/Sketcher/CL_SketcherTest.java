package Application.Sketcher;

import static org.junit.Assert.*;

import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;
import Application.Sketcher.Element.GroupElements;
import Application.Sketcher.Element.Text;

import Support.CL_TestPrinter;
import Support.CL_TestSupport;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.Test;

public class CL_SketcherTest extends CL_TestSupport {

	// A class that no model holds: it tells when it is read
	static class Foreign implements Serializable {
		private static final long serialVersionUID = 1L;
		static boolean m_isRead = false;
		private void readObject(ObjectInputStream _in) {
			m_isRead = true;
		}
	}

	/**
	 * Reads a private field by reflection. Only fields declared in the object's own class are
	 * found, not inherited ones.
	 */
	private static Object field(Object _o, String _sName) throws Exception {
		java.lang.reflect.Field f = _o.getClass().getDeclaredField(_sName);
		f.setAccessible(true);
		return f.get(_o);
	}

	private static List<Element> elements(Sketcher _sketcher) {
		List<Element> list = new ArrayList<Element>();
		for (Element e : _sketcher.getModel()) list.add(e);
		return list;
	}

	private static void drag(SketcherView _view, int _x1, int _y1, int _x2, int _y2) {
		for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_DRAGGED, MouseEvent.MOUSE_RELEASED }) {
			// Press at the first point, then drag and release at the second, so the drag has a
			// single step.
			int x = id == MouseEvent.MOUSE_PRESSED ? _x1 : _x2, y = id == MouseEvent.MOUSE_PRESSED ? _y1 : _y2;
			edt(() -> _view.dispatchEvent(new MouseEvent(_view, id, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1)));
		}
	}

	// A right-click there, the press that X11 marks as the popup trigger, then a click on that item of the menu it shows
	private static void popup(SketcherView _view, int _x, int _y, JMenuItem _item) {
		edt(() -> _view.dispatchEvent(new MouseEvent(_view, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), MouseEvent.BUTTON3_DOWN_MASK, _x, _y, 1, true, MouseEvent.BUTTON3)));
		clickPopupItem(_item);
	}

	private static void tool(SketcherFrame _frame, String _sTip) {
		// Waits until a button with that tooltip exists, then clicks it on the event thread.
		AbstractButton b = waitFor(() -> find(_frame, AbstractButton.class).stream().filter(x -> _sTip.equals(x.getToolTipText())).findFirst().orElse(null));
		edt(b::doClick);
	}

	// Open the editor, draw, add a text and a letter, save the model, open it again, make it the default and print the list with it
	@Test
	public void drawSaveOpenAndPrintWithModel() throws Exception {
		CL_Controller controller = startDemo();
		// no record yet: nothing to print
		newDatabase();
		menu("Print the list with a model");
		assertEquals("The table has no row to print.", answer(javax.swing.JOptionPane.OK_OPTION));
		assertTrue(CL_TestPrinter.m_printables.isEmpty());
		importRows("Smith;10\nJones;20\nBrown;30\nAdams;40\nClark;50\nDavis;60\n");
		menu("Model editor");
		SketcherFrame frame = window(SketcherFrame.class, f -> true);
		Sketcher sketcher = (Sketcher) field(controller, "m_sketcher");
		SketcherView view = sketcher.getView();
		waitFor(view::isShowing);
		// the new page's own elements: the row number, the page and the date
		waitFor(() -> sketcher.getModel().getSize() == 3);
		// n counts the page's own three elements; the indexes below count from it.
		int n = sketcher.getModel().getSize();

		// This first drag uses the tool the editor starts with; then a rectangle and a rounded
		// rectangle.
		drag(view, 100, 300, 200, 300);
		tool(frame, "Rectangle");
		drag(view, 100, 400, 200, 450);
		tool(frame, "Rounded rectangle");
		drag(view, 250, 400, 300, 450);
		assertEquals(n + 3, sketcher.getModel().getSize());
		// Index n+1 is the rectangle from (100,400) to (200,450), which holds (150,425).
		assertTrue(elements(sketcher).get(n + 1).getBounds().contains(new Point(150, 425)));

		tool(frame, "Text");
		edt(() -> view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, 50, 600, 1, false, MouseEvent.BUTTON1)));
		// The click is sent from another thread because it opens the text dialog and waits for it,
		// while the test thread fills it in.
		new Thread(() -> edt(() -> view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_CLICKED, 0, MouseEvent.BUTTON1_DOWN_MASK, 50, 600, 1, false, MouseEvent.BUTTON1)))).start();
		JDialog text = window(JDialog.class, d -> d.getClass().getSimpleName().equals("CL_TextDialog"));
		edt(() -> find(text, JTextField.class).get(0).setText("Total"));
		click(button(text, "OK"));
		waitFor(() -> sketcher.getModel().getSize() == n + 4);
		assertEquals("Total", ((Text) elements(sketcher).get(n + 3)).text);

		// Adds a dynamic text whose letter is [A].
		edt(() -> view.createElementText("A"));
		assertEquals("[A]", ((Text) elements(sketcher).get(n + 4)).letter);

		// a rectangle beside the row's [LINE] and [A], grouped with them: Select, a frame around the three, then Group on the rectangle
		tool(frame, "Rectangle");
		drag(view, 300, 60, 340, 90);
		// Select is chosen from the menu of an empty place.
		popup(view, 500, 700, find(frame.getPopup(), JMenuItem.class).stream().filter(i -> i.getText().equals("Select")).findFirst().get());
		drag(view, 5, 40, 360, 95);
		// The pointer is moved over the rectangle first, so Group acts on the element under it.
		edt(() -> view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_MOVED, 0, 0, 320, 75, 0, false)));
		popup(view, 320, 75, (JMenuItem) field(view, "groupItem"));
		// n+6 elements, less the three grouped, plus the group, gives n+4, with the group last.
		// [LINE] was one of the page's own three.
		waitFor(() -> sketcher.getModel().getSize() == n + 4);
		assertEquals(3, ((GroupElements) elements(sketcher).get(n + 3)).getElements().size());

		// Open with changes, Yes to save them, a name typed without extension (all files) whose .mim is there, No to replace it:
		// nothing is saved, the sketch stays
		File mim = new File(INSTALL, "list.mim");
		// A file holding "old" shows whether a refused replacement kept it.
		Files.write(mim.toPath(), "old".getBytes());
		click((JMenuItem) field(frame, "openMIMItem"));
		assertEquals("Save the changes of the model? (*.MIM)", answer(JOptionPane.YES_OPTION));
		choose(new File(INSTALL, "list"), true);
		assertEquals("list.mim already exists. Replace it?", answer(JOptionPane.NO_OPTION));
		// An empty task on the event thread lets the events already queued run before the file is
		// checked.
		edt(() -> { });
		assertEquals("old", new String(Files.readAllBytes(mim.toPath())));
		assertEquals(n + 4, sketcher.getModel().getSize());
		// Save as, the same name: the replacement is asked for
		click((JMenuItem) field(frame, "saveAsMIMItem"));
		choose(new File(INSTALL, "list"), true);
		assertEquals("list.mim already exists. Replace it?", answer(JOptionPane.YES_OPTION));
		// Longer than "old", so the model has been written.
		waitFor(() -> mim.length() > 3);

		click((JMenuItem) field(frame, "newItem"));
		waitFor(() -> sketcher.getModel().getSize() == n);
		click((JMenuItem) field(frame, "openMIMItem"));
		assertEquals("Save the changes of the model? (*.MIM)", answer(javax.swing.JOptionPane.NO_OPTION));
		choose(mim);
		waitFor(() -> sketcher.getModel().getSize() == n + 4);

		menu("Default model ()");
		choose(mim);
		waitFor(() -> mim.getPath().equals(CL_Parameters.get("DEFAULTMIMFILE")));

		// Print the list with the model: its six rows a page hold the six records, numbered from 1; the letter [A] takes their values,
		// and the grouped rectangle is on each row at its own place (x 300, 25 from the page's margin)
		menu("Print the list with a model");
		List<BufferedImage> pages = CL_TestPrinter.print();
		assertEquals(1, pages.size());
		for (int row = 0; row < 6; row++) {
			// Rows lie 100 pixels apart from y 90. The 140 indexes cover a 7x20 block from x 322,
			// and getRGB gives -1 for opaque white, so any other value means something is drawn
			// there.
			int y = 90 + row * 100;
			assertTrue("row " + row, IntStream.range(0, 140).anyMatch(i -> pages.get(0).getRGB(322 + i % 7, y + i / 7) != -1));
		}
		List<Text> printed = new ArrayList<Text>();
		for (Element e : (SketcherModel) field(CL_TestPrinter.m_printables.get(0), "m_model"))
			for (Element t : e instanceof GroupElements ? ((GroupElements) e).getElements() : List.of(e)) if (t instanceof Text) printed.add((Text) t);
		// After printing, the printable's model holds the last row's values: row 6 and Davis.
		assertEquals("6", printed.stream().filter(t -> t.letter.equals("[LINE]")).findFirst().get().text);
		assertEquals("Davis", printed.stream().filter(t -> t.letter.equals("[A]")).findFirst().get().text);

		// a model file that holds another class: nothing of it is read, to print with it or to open it
		File foreign = new File(INSTALL, "foreign.mim");
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(foreign))) {
			out.writeObject(new Foreign());
		}
		menu("Default model (" + mim.getPath() + ")");
		choose(foreign);
		waitFor(() -> foreign.getPath().equals(CL_Parameters.get("DEFAULTMIMFILE")));
		menu("Print the list with a model");
		// The deserialization filter refuses the class, and its message is shown both when
		// printing and when opening.
		assertEquals("filter status: REJECTED", answer(JOptionPane.OK_OPTION));
		click((JMenuItem) field(frame, "openMIMItem"));
		choose(foreign);
		assertEquals("filter status: REJECTED", answer(JOptionPane.OK_OPTION));
		// readObject never ran, so nothing of the foreign object was built.
		assertFalse(Foreign.m_isRead);
		assertEquals(n + 4, sketcher.getModel().getSize());

		// eleven lines: the ten last changes are kept, and Redo has nothing past the last one
		tool(frame, "Line");
		for (int i = 0; i < 11; i++) drag(view, 100, 620 + i * 10, 200, 620 + i * 10);
		// Eleven lines after n+4 elements give n+15.
		assertEquals(n + 15, sketcher.getModel().getSize());
		edt(((JMenuItem) field(frame, "undoItem"))::doClick);
		assertEquals(n + 14, sketcher.getModel().getSize());
		// Two redos after one undo: the second has nothing to redo and changes nothing.
		for (int i = 0; i < 2; i++) edt(((JMenuItem) field(frame, "redoItem"))::doClick);
		assertEquals(n + 15, sketcher.getModel().getSize());
		// two steps back, then a new line: Redo has nothing past it
		for (int i = 0; i < 2; i++) edt(((JMenuItem) field(frame, "undoItem"))::doClick);
		drag(view, 100, 720, 200, 720);
		// Two undos leave n+13, and the new line makes n+14. The undone lines can no longer be
		// redone.
		assertEquals(n + 14, sketcher.getModel().getSize());
		assertFalse(((JMenuItem) field(frame, "redoItem")).isEnabled());
	}

	// Move, resize, rotate, recolour, fonts and groups act on the elements
	@Test
	public void elementsChange() throws Exception {
		Element image = new Element.ImageElement(new File(INSTALL, "images/about.png"), new Point(0, 0));
		assertTrue(image.initializeForRedim());
		((Element.ImageElement) image).redim(new Point(0, 0), new Point(24, 0), true);
		// Widened proportionally, the height has grown by the same ratio as the width.
		assertTrue(image.getBounds().contains(new Point(46, 46)));
		assertFalse(image.getBounds().contains(new Point(60, 60)));
		try {
			// A file that ImageIO can't read as an image is refused with an IOException.
			new Element.ImageElement(new File(INSTALL, "XML/LANGUAGES.XML"), new Point(0, 0));
			fail("not an image");
		} catch (java.io.IOException e) {
		}

		// 107 is RECTANGLE: 50x30 at (10,10), then moved by 5 to (15,15).
		Element rect = Element.createElement(107, Color.BLACK, new Point(10, 10), new Point(60, 40), false, 1, 0);
		rect.move(5, 5);
		assertEquals(new Point(15, 15), rect.getPosition());
		assertTrue(rect.initializeForRedim());
		rect.redim(new Point(0, 0), new Point(10, 20));
		// Resized by (10,20) to 60x50, the rectangle covers x 15..75, y 15..65.
		assertTrue(rect.getBounds().contains(new Point(74, 64)));
		rect.setRotationP90();
		assertEquals(Math.PI / 2, rect.getRotation(), 1e-9);
		assertTrue(rect.isFillable());
		rect.inverseFilled();
		assertTrue(rect.m_isFilled);

		// 101 is LINE, guided: (30,5) becomes a horizontal line of 30. Trait 2 grows its bounds by
		// 4 on each side.
		Element line = Element.createElement(101, Color.RED, new Point(0, 0), new Point(30, 5), true, 2, 1);
		assertTrue(line.getBounds().width > 30 && line.getBounds().height < 10);

		BufferedImage img = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
		Text text = new Text("abc", new Point(0, 0), Color.BLUE, img.createGraphics().getFontMetrics(new Font("Dialog", Font.PLAIN, 12)), false);
		text.setPlusPlusFont();
		text.setBold();
		// 12 plus 4 gives 16, and setBold toggles bold on.
		assertEquals(16, text.getFont().getSize());
		assertTrue(text.getFont().isBold());

		GroupElements group = new GroupElements(new Point(0, 0));
		// A clone goes into the group, so the rectangle above stays outside it.
		group.add(rect.clone());
		group.add(text);
		assertTrue(group.initializeForFont());
		group.setMinusFont();
		// The group passes the step to its text: 16 less 1 gives 15.
		assertEquals(15, text.getFont().getSize());
		group.setColor(Color.GREEN);
		Element copy = group.clone();
		group.move(100, 0);
		// The copy's members are clones, so moving the group leaves the copy where it was.
		assertNotEquals(copy.getPosition(), group.getPosition());

		// a quarter turn turns the group as a unit: the second rectangle, on the right of the first, comes below it
		GroupElements pair = new GroupElements(new Point(0, 0));
		pair.add(Element.createElement(107, Color.BLACK, new Point(0, 0), new Point(20, 20), false, 1, 0));
		pair.add(Element.createElement(107, Color.BLACK, new Point(100, 0), new Point(120, 20), false, 1, 0));
		pair.setRotationP90();
		Point first = pair.getElements().get(0).getPosition(), second = pair.getElements().get(1).getPosition();
		// About the centre (60,10), the first square goes to (70,-50) and the second to (70,50).
		assertEquals(new Point(0, 100), new Point(second.x - first.x, second.y - first.y));
	}
}
