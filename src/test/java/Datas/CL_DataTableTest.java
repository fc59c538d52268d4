package Datas;

import static org.junit.Assert.*;

import Application.Controller.CL_Controller;
import Application.Model.CL_Datas;
import Application.Model.CL_Headers;
import Application.Model.CL_Parameters;

import Bean.CL_BeanData;

import Support.CL_TestSupport;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// The jobs of the data table, one after the other on one database, from the program's start
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CL_DataTableTest extends CL_TestSupport {

	/**
	 * Shared by every test: the tests run in name order, each on the records the one before left.
	 */
	private static CL_Controller m_controller = null;
	private static File m_db = null;

	@BeforeClass
	public static void start() throws Exception {
		m_controller = startDemo();
		m_db = new File(INSTALL, "db");
	}

	private static CL_DataDisplayDialog display() {
		return m_controller.getDataDisplayDlg();
	}

	private static JTable table() {
		return display().getTabDatas();
	}

	// The records, once the table's work is done
	private static List<CL_BeanData> datas() {
		idle();
		return CL_Datas.selectAll();
	}

	// The values of a column, row after row, as the table shows them; its first row is the choice of a value to select
	private static List<String> column(int _iColumn) {
		List<String> values = new ArrayList<String>();
		// Reads every cell in one task on the event thread, so the count and the values come from
		// the same state of the table.
		edt(() -> { for (int i = 1; i < table().getRowCount(); i++) values.add(table().getValueAt(i, _iColumn).toString()); });
		return values;
	}

	// A right-click on the table's first row, then that item of its menu
	private static void popup(JMenuItem _item) {
		// Row 1 is the first record, row 0 being the choice of values; 2 pixels in, the click
		// lands inside the cell, off its border.
		java.awt.Rectangle cell = table().getCellRect(1, 1, true);
		rightClick(table(), cell.x + 2, cell.y + 2);
		clickPopupItem(_item);
	}

	// Select all from the popup, which offers it while a record is not selected
	private static void selectAll() {
		// The row of values to select is never counted: with 4 records, all are selected at 4 of 5
		// rows.
		if (table().getSelectedRowCount() < table().getRowCount() - 1) popup(display().selectAllItem);
		waitFor(() -> table().getSelectedRowCount() == table().getRowCount() - 1);
	}

	private static void waitRows(int _iRows) {
		idle();
		// The row count is the records plus the row of values to select: 4 records show as 5 rows.
		waitFor(() -> table().getRowCount() == _iRows + 1);
		try { Thread.sleep(300); } catch (InterruptedException e) { }
	}

	// Read on the event thread, where the program writes it: the X11 clipboard must not be set up by two threads at once
	private static String clipboard() {
		// An array, so the lambda can write it; it stays "" when the clipboard holds no text or
		// can't be read.
		String[] text = { "" };
		edt(() -> {
			try {
				text[0] = Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor).toString();
			} catch (Exception e) {
			}
		});
		return text[0];
	}

	private static File file(String _sName, String _sContent) throws Exception {
		File f = new File(INSTALL, _sName);
		// Written as UTF-8, in place of any file of that name.
		Files.write(f.toPath(), _sContent.getBytes(StandardCharsets.UTF_8));
		return f;
	}

	@Test
	public void a_newDatabase() {
		menu("New database");
		choose(m_db);
		// Waits until the lambda gives the dialog, that is until it shows.
		JInternalFrame parameters = waitFor(() -> m_controller.getParametersDlg().isVisible() ? m_controller.getParametersDlg() : null);
		idle();
		// The new folder is marked as a database by this file, and becomes the current one.
		assertTrue(new File(m_db, "DATABOOK_DB.HERE").exists());
		assertEquals(m_db.getPath(), CL_Parameters.get("CURRENTDATABASE"));
		assertEquals("DataBook : " + m_db.getPath(), m_controller.getTitle());

		// the parameters dialog: 3 columns, titled
		edt(() -> {
			find(parameters, JSpinner.class).get(0).setValue(3);
			// Formatted fields are the spinner's editors; the first plain field is the title of
			// column A.
			find(parameters, JTextField.class).stream().filter(f -> !(f instanceof javax.swing.JFormattedTextField)).findFirst().get().setText("Name");
		});
		click(button(parameters, "OK"));
		waitFor(() -> !parameters.isVisible());
		idle();
		assertEquals(3, CL_Headers.getColumns());
		assertEquals("Name", CL_Headers.selectRecordByID(1).getTitle());
		// 4 columns: the ID in column 0, then A, B, C.
		waitFor(() -> table().getColumnCount() == 4);
	}

	@Test
	public void b_addRowAndEdit() {
		menu("Add a row");
		waitRows(1);
		edt(() -> {
			// The selected record's column A is edited and saved when the editing stops.
			table().setRowSelectionInterval(1, 1);
			table().editCellAt(1, 1);
			((JTextField) table().getEditorComponent()).setText("Smith");
			table().getCellEditor().stopCellEditing();
		});
		assertEquals("Smith", datas().get(0).getA());
	}

	@Test
	public void c_importCsv() throws Exception {
		idle();
		// Adams's line has no third field: C is empty
		File csv = file("in.csv", "Jones;10;x\nBrown;20;y\nAdams;30\n");
		importFile(csv);
		assertEquals("Rows imported: 3/3", answer(JOptionPane.OK_OPTION));
		waitRows(4);
		// Only the names are checked, not their order.
		assertTrue(column(1).containsAll(List.of("Smith", "Jones", "Brown", "Adams")));
		assertEquals(4, datas().size());
		// A missing field is stored as "", not null.
		assertEquals("", datas().stream().filter(d -> d.getA().equals("Adams")).findFirst().get().getC());
	}

	@Test
	public void d_exportCsv() throws Exception {
		idle();
		// Only the selected rows are exported, hence 4/4 with all of them selected.
		selectAll();
		File out = new File(INSTALL, "out.csv");
		menu("Export (*.TAB, *.CSV)");
		choose(out);
		assertEquals("Rows exported: 4/4", answer(JOptionPane.OK_OPTION));
		// all the records selected: the popup offers Unselect all only
		popup(display().unselectAllItem);
		assertFalse(display().selectAllItem.isEnabled() || display().selectItem.isEnabled() || display().unselectItem.isEnabled());
		waitFor(() -> table().getSelectedRowCount() == 0);
		selectAll();
		menu("Export (*.TAB, *.CSV)");
		choose(out);
		// A second export to the same file asks first, then exports.
		assertEquals("This file already exists. Replace it? (out.csv)", answer(JOptionPane.YES_OPTION));
		assertEquals("Rows exported: 4/4", answer(JOptionPane.OK_OPTION));
		String text = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
		// Each line ends with the separator: "Jones;10;x;".
		assertTrue(text, text.contains("Jones;10;x;"));
	}

	// Each transform through its dialog, on the selected rows
	private static CL_DataColumnDialog transform(String _sMenu) {
		idle();
		// All the records are selected, so each transform works on every one.
		selectAll();
		menu(_sMenu);
		return (CL_DataColumnDialog) frame(f -> f instanceof CL_DataColumnDialog && f.getTitle().equals(_sMenu));
	}

	private static void apply(CL_DataColumnDialog _dlg, int[] _columns, String... _texts) {
		edt(() -> {
			// The combo boxes take column indexes in their order: 0 is A, 1 is B, 2 is C, which
			// the table shows one column further.
			for (int i = 0; i < _columns.length; i++) find(_dlg, javax.swing.JComboBox.class).get(i).setSelectedIndex(_columns[i]);
			List<JTextField> fields = find(_dlg, JTextField.class);
			// Left out: the combo boxes' editors and the spinners' fields, leaving the dialog's
			// own text fields in order.
			fields.removeIf(f -> f.getParent() instanceof javax.swing.JComboBox || f instanceof javax.swing.JFormattedTextField);
			for (int i = 0; i < _texts.length; i++) {
				// With no text field the text is a number for the first spinner.
				if (fields.isEmpty()) find(_dlg, JSpinner.class).get(0).setValue(Integer.parseInt(_texts[i]));
				else fields.get(i).setText(_texts[i]);
			}
		});
		click(button(_dlg, "Apply"));
		waitFor(() -> !_dlg.isVisible());
	}

	@Test
	public void e_columnTransforms() {
		// A and B joined by "-" into C: Jones and 10 give "Jones-10".
		apply(transform("Concatenate 2 columns"), new int[] { 0, 1, 2 }, "-");
		waitFor(() -> column(3).contains("Jones-10"));

		// C cut at "-" into A and B: "Jones-10" gives Jones and 10.
		apply(transform("Separate into 2 columns"), new int[] { 2, 0, 1 }, "-");
		waitFor(() -> column(1).contains("Jones") && column(2).contains("10"));

		// B copied into C: Brown's 20 in both.
		apply(transform("Copy a column"), new int[] { 1, 2 });
		waitFor(() -> column(2).contains("20") && column(3).contains("20"));

		// One character off the left of C: "20" becomes "0".
		apply(transform("Remove characters on the left"), new int[] { 2 }, "1");
		waitFor(() -> column(3).contains("0") && !column(3).contains("20"));

		// Two characters off the right of A: Jones becomes Jon, Brown Bro, Adams Ada; the next
		// tests look for these names.
		apply(transform("Remove characters on the right"), new int[] { 0 }, "2");
		waitFor(() -> column(1).contains("Jon"));

		apply(transform("Modify one column"), new int[] { 1 }, "N");
		waitFor(() -> column(2).stream().allMatch("N"::equals));
		assertTrue(datas().stream().allMatch(d -> d.getB().equals("N")));

		// every row selected (Ctrl+A), the row of the values to select too: the records change, and the menus come back
		idle();
		edt(() -> table().selectAll());
		menu("Modify one column");
		apply((CL_DataColumnDialog) frame(f -> f instanceof CL_DataColumnDialog && f.getTitle().equals("Modify one column")), new int[] { 1 }, "M");
		waitFor(() -> column(2).stream().allMatch("M"::equals));
		assertTrue(datas().stream().allMatch(d -> d.getB().equals("M")));
	}

	@Test
	public void f_multiCriteriaSelection() {
		menu("Multi-criteria selection");
		JInternalFrame dlg = frame(f -> f instanceof CL_DataMultiSelectionDialog);
		edt(() -> {
			find(dlg, JTextField.class).get(0).setText("br");
			find(dlg, javax.swing.JCheckBox.class).get(0).setSelected(true);
		});
		click(button(dlg, "Select"));
		waitFor(() -> !dlg.isVisible());
		edt(() -> {
			assertEquals(1, table().getSelectedRowCount());
			// The selected row is read in the view, as shown.
			assertEquals("Bro", table().getValueAt(table().getSelectedRow(), 1));
		});
	}

	// The colour the table paints row 1 with: waited for in place of the database file, which the program may be writing
	private static Color shown() {
		Color[] colour = { null };
		// The renderer's colour, without waiting for a repaint.
		edt(() -> colour[0] = table().prepareRenderer(table().getCellRenderer(1, 1), 1, 1).getBackground());
		return colour[0];
	}

	// Clicks that popup item, and waits for the table to paint row 1 in that colour
	private static void popupShows(JMenuItem _item, Color _colour) {
		popup(_item);
		waitFor(() -> shown().equals(_colour));
	}

	@Test
	public void g_rowColour() {
		Color red = new Color(255, 102, 102), blue = new Color(102, 102, 255);
		idle();
		edt(() -> table().setRowSelectionInterval(1, 1));
		// Column 0 holds the record's ID.
		String id = column(0).get(0);
		popupShows(display().m_mnuItemRed, red);
		idle();
		assertEquals("RED", CL_Datas.selectByID(Integer.parseInt(id)).getColor());
		// Only the selected record takes the colour.
		assertEquals(1, datas().stream().filter(d -> d.getColor().equals("RED")).count());

		popupShows(display().m_undoItem, Color.WHITE);
		idle();
		popupShows(display().m_redoItem, red);

		// eleven changes more: the ten last steps are kept, Redo has nothing past the last one, Undo goes back one step
		for (int i = 0; i < 11; i++) {
			idle();
			edt(() -> table().setRowSelectionInterval(1, 1));
			// Even turns paint blue, odd ones red: turn 10 is blue, so Undo brings back turn 9's
			// red.
			popupShows(i % 2 == 0 ? display().m_mnuItemBlue : display().m_mnuItemRed, i % 2 == 0 ? blue : red);
		}
		idle();
		assertFalse(display().m_redoItem.isEnabled());
		popupShows(display().m_undoItem, red);
		idle();
		assertEquals("RED", CL_Datas.selectByID(Integer.parseInt(id)).getColor());

		// one step more back, then a new change: Redo has nothing past it
		popupShows(display().m_undoItem, blue);
		idle();
		edt(() -> table().setRowSelectionInterval(1, 1));
		popupShows(display().m_mnuItemRed, red);
		idle();
		assertFalse(display().m_redoItem.isEnabled());

		// Unselect row 1, coloured: the row under it comes up with its own colour
		edt(() -> table().setRowSelectionInterval(1, 1));
		popup(display().unselectItem);
		// The unselected record leaves the table: 3 records and the row of values to select.
		waitFor(() -> table().getRowCount() == 4);
		assertEquals(Color.WHITE, shown());
		menu("Display all");
		// Display all brings the 4 records back.
		waitRows(4);
	}

	@Test
	public void h_copyPasteUndoRedo() throws Exception {
		idle();
		edt(() -> table().setRowSelectionInterval(3, 3));
		popup(display().copyItem);
		// The copy puts the row's cells tab-separated, A first.
		waitFor(() -> clipboard().startsWith("Bro\t"));
		edt(() -> table().setRowSelectionInterval(4, 4));
		popup(display().pasteItem);
		// get(3) is row 4, since row 0 is not in the list.
		waitFor(() -> column(1).get(3).equals("Bro"));
		int id = Integer.parseInt(column(0).get(3));
		idle();
		// The paste is saved to the record, not only to the table.
		assertEquals("Bro", CL_Datas.selectByID(id).getA());

		waitFor(() -> display().m_undoItem.isEnabled());
		idle();
		popup(display().m_undoItem);
		waitFor(() -> column(1).get(3).equals("Ada"));
		idle();
		waitFor(() -> display().m_redoItem.isEnabled());
		popup(display().m_redoItem);
		waitFor(() -> column(1).get(3).equals("Bro"));
	}

	@Test
	public void i_exportTextAndImage() throws Exception {
		idle();
		selectAll();
		menu("Export as text");
		assertEquals("The selected rows are copied to the clipboard.", answer(JOptionPane.OK_OPTION));
		String text = clipboard();
		// The header line starts with the ID column's empty title, then A's title set when the
		// database was made.
		assertTrue(text, text.startsWith("\tName\tB\tC\n") && text.contains("Jon\t"));

		for (String ext : new String[] { "jpg", "gif" }) {
			File image = new File(INSTALL, "table." + ext);
			menu("Save as");
			choose(image);
			// A non-empty file may still be written: the pause comes before reading it.
			waitFor(() -> image.length() > 0);
			Thread.sleep(300);
			// The image is as wide as the table.
			assertEquals(table().getWidth(), ImageIO.read(image).getWidth());
		}
	}

	// Print the list: the table goes to the printer chosen in the print dialog
	@Test
	public void ia_printList() {
		idle();
		menu("Print the list");
		List<java.awt.image.BufferedImage> pages = Support.CL_TestPrinter.print();
		assertEquals(1, pages.size());
		java.awt.image.BufferedImage page = pages.get(0);
		// -1 is opaque white, the blank page: counts the pixels drawn.
		long inked = java.util.stream.IntStream.range(0, page.getWidth() * page.getHeight()).filter(i -> page.getRGB(i % page.getWidth(), i / page.getWidth()) != -1).count();
		assertTrue(inked > 100);
		idle();
	}

	@Test
	public void j_deleteRow() {
		// sorted by names, the last shown row: that one leaves the table, the others stay
		idle();
		// The first toggle sorts column A ascending.
		edt(() -> table().getRowSorter().toggleSortOrder(1));
		List<String> names = new ArrayList<String>(column(1));
		edt(() -> table().setRowSelectionInterval(4, 4));
		menu("Delete the rows");
		assertEquals("Delete the rows?", answer(JOptionPane.YES_OPTION));
		waitRows(3);
		// The order of the view stays after the delete: the three names before the last one.
		assertEquals(names.subList(0, 3), column(1));
		assertEquals(3, datas().size());
		// Back to the records' own order, so row 1 is known by its ID.
		edt(() -> table().getRowSorter().setSortKeys(null));
		idle();
		edt(() -> table().setRowSelectionInterval(1, 1));
		String id = column(0).get(0);
		menu("Delete the rows");
		assertEquals("Delete the rows?", answer(JOptionPane.YES_OPTION));
		waitRows(2);
		assertNull(CL_Datas.selectByID(Integer.parseInt(id)));

		// all the rows, from the table's menu
		selectAll();
		menu("Delete the rows");
		answer(JOptionPane.YES_OPTION);
		// Only the row of values to select is left.
		waitRows(0);
		assertEquals(0, datas().size());
	}

	// The trial keeps 20 rows at most, imported or added
	@Test
	public void k_trialLimit() throws Exception {
		StringBuilder rows = new StringBuilder();
		// 25 lines, from "Row1;1" to "Row25;25".
		for (int i = 1; i <= 25; i++) rows.append("Row").append(i).append(";").append(i).append("\n");
		File csv = file("in25.csv", rows.toString());
		importFile(csv);
		// The limit is told first, then the count: only 20 rows are imported.
		assertEquals("Demo version: 20 rows at most.", answer(JOptionPane.OK_OPTION));
		assertEquals("Rows imported: 20/20", answer(JOptionPane.OK_OPTION));
		idle();
		menu("Display all");
		waitRows(20);
		assertEquals(20, datas().size());

		// one row less, then the add reaches 20 again and no more
		edt(() -> table().setRowSelectionInterval(1, 1));
		menu("Delete the rows");
		answer(JOptionPane.YES_OPTION);
		waitRows(19);
		menu("Add a row");
		waitRows(20);
		menu("Add a row");
		// The add is refused at 20, and nothing is added.
		assertEquals("Demo version: 20 rows at most.", answer(JOptionPane.OK_OPTION));
		assertEquals(20, datas().size());
	}

	@Test
	public void l_deleteAllThenDisplayAll() {
		menu("Delete all");
		// Delete all asks, then confirms.
		assertEquals("Delete the rows?", answer(JOptionPane.YES_OPTION));
		assertEquals("All the rows are deleted.", answer(JOptionPane.OK_OPTION));
		assertEquals(0, datas().size());
		menu("Display all");
		waitRows(0);
	}
}
