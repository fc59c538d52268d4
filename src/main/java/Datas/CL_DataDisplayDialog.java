package Datas;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Datas;
import Application.Model.CL_Headers;
import Application.Model.CL_Model;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;
import Application.View.CL_StatusDataDisplayBar;

import Bean.CL_BeanData;
import Bean.CL_BeanSelection;

import Constants.CL_Constants;

import Licence.CL_RegistryUser;

import Util.CL_AWT;
import Util.CL_File;
import Util.CL_Filter;
import Util.CL_OptionPane;
import Util.CL_OptionSavePane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.print.PrinterException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Implements CL_Constants so that shared constants such as FONT_ARIAL_PLAIN_13 can be used without
 * qualification; the frame itself is built fully in the constructor and starts hidden.
 */
public class CL_DataDisplayDialog extends    JInternalFrame
                                  implements CL_Constants {

    // Constant ============================================================================

    private static final long serialVersionUID = 6621652106517307127L;

    // Controller ==========================================================================

    private CL_Controller              m_controller        = null;
    /**
     * Status bar at the bottom of the frame; the worker threads drive its progress with
     * setProgressMax and setProgressValue, and setLines gets the selected count and getRowCount()
     * - 1 so that the pick row is not counted as a record.
     */
    private CL_StatusDataDisplayBar    m_status            = null;
    private JScrollPane                m_scrDatas          = null;
    private JTable                     m_tabDatas          = null;
    /**
     * Model behind m_tabDatas; its isCellEditable override keeps the ID column read-only, and the
     * display threads replace its whole content with setDataVector.
     */
    private DefaultTableModel          m_tabDatasModel     = null;
    /**
     * Colour names parallel to the model rows: index k holds the colour of model row k, and index
     * 0 holds "" for the pick row. It is null until a display thread has run, is rebuilt by every
     * display thread, and loses an entry wherever a model row is removed so the two lists stay
     * aligned.
     */
    private Vector<String>             m_vecColors         = null;
    /**
     * Selection criteria handed over by setSelection and read by displayFiltered; displayFiltered
     * needs it to be set before it runs.
     */
    private CL_BeanSelection           m_bs                = null;

    // PopupMenu ===========================================================================

    private JPopupMenu elementPopup = new JPopupMenu();
    /**
     * The six plain colour items, added at the end of the popup, paint the selected rows through
     * paintRows; the six items ending in 2 sit in a submenu and select the rows that already have
     * a colour, through selectRows(Color).
     */
    public JMenuItem m_mnuItemWhite    = null;
    public JMenuItem m_mnuItemBlue     = null;
    public JMenuItem m_mnuItemRed      = null;
    public JMenuItem m_mnuItemGreen    = null;
    public JMenuItem m_mnuItemOrange   = null;
    public JMenuItem m_mnuItemMagenta  = null;
    public JMenuItem m_mnuItemWhite2   = null;
    public JMenuItem m_mnuItemBlue2    = null;
    public JMenuItem m_mnuItemRed2     = null;
    public JMenuItem m_mnuItemGreen2   = null;
    public JMenuItem m_mnuItemOrange2  = null;
    public JMenuItem m_mnuItemMagenta2 = null;
    public JMenuItem selectItem        = null;
    public JMenuItem unselectItem      = null;
    public JMenuItem selectAllItem     = null;
    public JMenuItem unselectAllItem   = null;
    public JMenuItem copyItem          = null;
    public JMenuItem pasteItem         = null;
    /**
     * Undo and redo entries; undoRedoMenuEnabled decides from the model whether they are enabled.
     */
    public JMenuItem m_undoItem        = null;
    public JMenuItem m_redoItem        = null;
    /**
     * Static 20 by 20 transparent images that setCustomIconColor fills with a colour square; both
     * colour item groups share these icon instances. Because they are static, every new dialog
     * paints them again with the same colours.
     */
    public static final ImageIcon COLOR20_1 = new ImageIcon(new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB));
    public static final ImageIcon COLOR20_2 = new ImageIcon(new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB));
    public static final ImageIcon COLOR20_3 = new ImageIcon(new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB));
    public static final ImageIcon COLOR20_4 = new ImageIcon(new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB));
    public static final ImageIcon COLOR20_5 = new ImageIcon(new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB));
    public static final ImageIcon COLOR20_6 = new ImageIcon(new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB));
    /**
     * Palette used by the colour items; colorToString and stringToColor translate customColor2 to
     * customColor6 to the names RED, BLUE, GREEN, ORANGE and MAGENTA that are stored with the
     * records, and customColor1 is the white fallback for any other name.
     */
    private Color customColor1 = new Color(255, 255, 255);
    private Color customColor2 = new Color(255, 102, 102);
    private Color customColor3 = new Color(102, 102, 255);
    private Color customColor4 = new Color(102, 255, 102);
    private Color customColor5 = new Color(255, 204, 51);
    private Color customColor6 = new Color(255, 153, 255);

    // Model ===============================================================================

    private CL_Model model = null;
    /**
     * Busy flag: each worker thread sets it at the start of run and clears it at the end, and the
     * starters check it first, so a second request made while a thread runs is silently ignored
     * rather than queued.
     */
    private boolean     m_isRunning         = false;
	/**
	 * Renderer for the cells of the pick row, other than its ID cell, which draws a combo box so
	 * the row reads as a row of value pickers; getCellRenderer creates a new one for every cell it
	 * paints.
	 */
	class ComboCellRenderer extends JComboBox implements TableCellRenderer
	{
		private static final long serialVersionUID = -6021478807915090L;
		public ComboCellRenderer()
		{
		}
		
		/**
		 * The combo has no items of its own, and a non-editable JComboBox keeps its current
		 * selection when asked to select an item it does not contain, so the cell is drawn as an
		 * empty box.
		 */
		public Component getTableCellRendererComponent(JTable table, Object value,boolean isSelected, boolean hasFocus, int row, int column) {
			setFont(FONT_ARIAL_PLAIN_13);
			if(value!=null)
				setSelectedItem(value.toString());
			return this;
		}

		
	}
	/**
	 * Builds the popup menu and its listeners, the table with its custom renderers, editors and
	 * listeners, the status bar and the undo model, then places and sizes the frame from the
	 * DATAS_X, DATAS_Y, DATAS_WIDTH and DATAS_HEIGHT parameters. Those four parameters must hold
	 * integers, otherwise Integer.parseInt throws and the dialog is not built.
	 */
	public CL_DataDisplayDialog(final CL_Controller _controller)
	{
		setFont(FONT_ARIAL_PLAIN_13);
		setTitle(CL_Translations.translateByID(9,CL_Application.m_sLang));
		setFrameIcon(new ImageIcon(CL_Path.getDefault() + "Images/databook_ico.gif"));
		
		m_controller = _controller;
		
		//set icon of menu
		m_mnuItemWhite2 = new JMenuItem("");
		// The submenu items carry no text, so only the colour icon set below tells them apart.
		m_mnuItemBlue2 = new JMenuItem("");
		m_mnuItemRed2 = new JMenuItem("");
		m_mnuItemGreen2 = new JMenuItem("");
		m_mnuItemOrange2 = new JMenuItem("");
		m_mnuItemMagenta2 = new JMenuItem("");
		// The submenu items use the same icon order as the paint items, so each colour means the
		// same thing in both groups.
		m_mnuItemWhite2.setIcon(COLOR20_1);
		m_mnuItemRed2.setIcon(COLOR20_2);
		m_mnuItemBlue2.setIcon(COLOR20_3);
		m_mnuItemGreen2.setIcon(COLOR20_4);
		m_mnuItemOrange2.setIcon(COLOR20_5);
		m_mnuItemMagenta2.setIcon(COLOR20_6);

		
		
		//Item menu
		selectItem = elementPopup.add(new JMenuItem(CL_Translations.translateByID(4,CL_Application.m_sLang)));
		unselectItem = elementPopup.add(new JMenuItem(CL_Translations.translateByID(7,CL_Application.m_sLang)));
		elementPopup.addSeparator();
		// Submenu that selects rows by their stored colour; its label uses the same translation ID
		// as selectItem, and its entries are the six text-less colour items.
		JMenu selectColorItem = new JMenu(CL_Translations.translateByID(4,CL_Application.m_sLang));
		selectColorItem.add(m_mnuItemWhite2);
		selectColorItem.add(m_mnuItemRed2);
		selectColorItem.add(m_mnuItemBlue2);
		selectColorItem.add(m_mnuItemGreen2);
		selectColorItem.add(m_mnuItemOrange2);
		selectColorItem.add(m_mnuItemMagenta2);
		elementPopup.add(selectColorItem);
		selectAllItem = elementPopup.add(new JMenuItem(CL_Translations.translateByID(25,CL_Application.m_sLang)));
		unselectAllItem = elementPopup.add(new JMenuItem(CL_Translations.translateByID(12,CL_Application.m_sLang)));
		elementPopup.addSeparator();
		copyItem = elementPopup.add(new JMenuItem(CL_Translations.translateByID(81,CL_Application.m_sLang)));
		pasteItem = elementPopup.add(new JMenuItem(CL_Translations.translateByID(97,CL_Application.m_sLang)));
		elementPopup.addSeparator();
		m_undoItem = elementPopup.add(new JMenuItem(CL_Translations.translateByID(99,CL_Application.m_sLang)));
		m_redoItem = elementPopup.add(new JMenuItem(CL_Translations.translateByID(100,CL_Application.m_sLang)));
		elementPopup.addSeparator();
		// The white paint item has its own translation ID while the five other paint items share
		// one, so these five differ only by their icon.
		m_mnuItemWhite = elementPopup.add(new JMenuItem(CL_Translations.translateByID(51,CL_Application.m_sLang)));
		m_mnuItemBlue = elementPopup.add(new JMenuItem(CL_Translations.translateByID(50,CL_Application.m_sLang)));
		m_mnuItemRed = elementPopup.add(new JMenuItem(CL_Translations.translateByID(50,CL_Application.m_sLang)));
		m_mnuItemGreen = elementPopup.add(new JMenuItem(CL_Translations.translateByID(50,CL_Application.m_sLang)));
		m_mnuItemOrange = elementPopup.add(new JMenuItem(CL_Translations.translateByID(50,CL_Application.m_sLang)));
		m_mnuItemMagenta = elementPopup.add(new JMenuItem(CL_Translations.translateByID(50,CL_Application.m_sLang)));
		
		//icon color for menu
		selectItem.setIcon(new ImageIcon(CL_Path.getDefault() + "images/select.png"));
		unselectItem.setIcon(new ImageIcon(CL_Path.getDefault() + "images/unselect.png"));
		
		selectColorItem.setIcon(new ImageIcon(CL_Path.getDefault() + "images/selectall.png"));
		
		unselectAllItem.setIcon(new ImageIcon(CL_Path.getDefault() + "images/unselectall.png"));
		selectAllItem.setIcon(new ImageIcon(CL_Path.getDefault() + "images/selectall.png"));
		copyItem.setIcon(new ImageIcon(CL_Path.getDefault() + "images/copy.png"));
		pasteItem.setIcon(new ImageIcon(CL_Path.getDefault() + "images/paste.png"));
		
		m_undoItem.setIcon(new ImageIcon(CL_Path.getDefault() + "images/undo.png"));
		m_redoItem.setIcon(new ImageIcon(CL_Path.getDefault() + "images/redo.png"));
		
		//Set accelerator
		selectAllItem.setAccelerator(KeyStroke.getKeyStroke("control A"));
		
		// Every popup item gets the shared font, so the menu matches the table text.
		selectItem.setFont(FONT_ARIAL_PLAIN_13);
		selectColorItem.setFont(FONT_ARIAL_PLAIN_13);
		unselectItem.setFont(FONT_ARIAL_PLAIN_13);
		selectAllItem.setFont(FONT_ARIAL_PLAIN_13);
		unselectAllItem.setFont(FONT_ARIAL_PLAIN_13);
		copyItem.setFont(FONT_ARIAL_PLAIN_13);
		pasteItem.setFont(FONT_ARIAL_PLAIN_13);
		m_undoItem.setFont(FONT_ARIAL_PLAIN_13);
		m_redoItem.setFont(FONT_ARIAL_PLAIN_13);
		m_mnuItemWhite.setFont(FONT_ARIAL_PLAIN_13);
		m_mnuItemRed.setFont(FONT_ARIAL_PLAIN_13);
		m_mnuItemBlue.setFont(FONT_ARIAL_PLAIN_13);
		m_mnuItemGreen.setFont(FONT_ARIAL_PLAIN_13);
		m_mnuItemOrange.setFont(FONT_ARIAL_PLAIN_13);
		m_mnuItemMagenta.setFont(FONT_ARIAL_PLAIN_13);
		// Paste stays disabled until the copy action has put text on the clipboard; the paste
		// thread disables it again when the clipboard content cannot be applied.
		pasteItem.setEnabled(false);
		
		//Set icon color for popup menu
			m_mnuItemWhite.setIcon(COLOR20_1);
			m_mnuItemRed.setIcon(COLOR20_2);
			m_mnuItemBlue.setIcon(COLOR20_3);
			m_mnuItemGreen.setIcon(COLOR20_4);
			m_mnuItemOrange.setIcon(COLOR20_5);
			m_mnuItemMagenta.setIcon(COLOR20_6);
		
		// Paints each shared icon once with its palette colour; COLOR20_1 to COLOR20_6 follow
		// customColor1 to customColor6 in order.
		setCustomIconColor(COLOR20_1, customColor1);
		setCustomIconColor(COLOR20_2, customColor2);
		setCustomIconColor(COLOR20_3, customColor3);
		setCustomIconColor(COLOR20_4, customColor4);
		setCustomIconColor(COLOR20_5, customColor5);
		setCustomIconColor(COLOR20_6, customColor6);
		
		//Action of JMenuItem
		selectItem.addActionListener(
				new ActionListener() {
					public void actionPerformed (ActionEvent e)
					{
						// Narrows the table to the selected rows, tells the controller, and
						// refreshes the counts in the status bar because removing rows does not go
						// through the selection listener's count of the remaining rows.
						selectRows();
						m_controller.autoUpdate();
						m_status.setLines(m_tabDatas.getSelectedRowCount(), m_tabDatas.getRowCount()-1);
					}
				});
		unselectItem.addActionListener(
				new ActionListener() {
					public void actionPerformed (ActionEvent e)
					{
						// The opposite of the action above: the selected rows are removed from the
						// view and the rest stay.
						unselectRows();
						m_controller.autoUpdate();
						m_status.setLines(m_tabDatas.getSelectedRowCount(), m_tabDatas.getRowCount()-1);
					}
				});
		selectAllItem.addActionListener(
				new ActionListener() {
					public void actionPerformed (ActionEvent e)
					{
						// The interval starts at 1 so that the pick row at row 0 is not selected.
						m_tabDatas.setRowSelectionInterval(1, m_tabDatas.getRowCount()-1);
					}
				});
		unselectAllItem.addActionListener(
				new ActionListener() {
					public void actionPerformed (ActionEvent e)
					{
						m_tabDatas.clearSelection();
					}
				});
		m_mnuItemWhite.addActionListener(
				new ActionListener() {
					public void actionPerformed (ActionEvent e)
					{
						// Color.WHITE is passed here rather than customColor1; colorToString
						// matches neither with customColor2 to customColor6, so both end up stored
						// as "WHITE".
						paintRows(Color.WHITE);
					}
				});
		m_mnuItemRed.addActionListener(
				new ActionListener() {
					public void actionPerformed (ActionEvent e)
					{
						paintRows(customColor2);
					}
				});
		m_mnuItemBlue.addActionListener(
				new ActionListener() {
					public void actionPerformed (ActionEvent e)
					{
						paintRows(customColor3);
					}
				});
		m_mnuItemGreen.addActionListener(
				new ActionListener() {
					public void actionPerformed (ActionEvent e)
					{
						paintRows(customColor4);
					}
				});
		m_mnuItemOrange.addActionListener(
				new ActionListener() {
					public void actionPerformed (ActionEvent e)
					{
						paintRows(customColor5);
					}
				});
		m_mnuItemMagenta.addActionListener(
				new ActionListener() {
					public void actionPerformed (ActionEvent e)
					{
						paintRows(customColor6);
					}
				});
		
		//Action color for select
		m_mnuItemWhite2.addActionListener(
				new ActionListener() {
					public void actionPerformed (ActionEvent e)
					{
						// Selection by colour works on the colour the renderer would paint, so
						// white also matches the grey striped rows that carry no colour.
						selectRows(Color.WHITE);
					}
				});
		m_mnuItemRed2.addActionListener(
				new ActionListener() {
					public void actionPerformed (ActionEvent e)
					{
						selectRows(customColor2);
					}
				});
		m_mnuItemBlue2.addActionListener(
				new ActionListener() {
					public void actionPerformed (ActionEvent e)
					{
						selectRows(customColor3);
					}
				});
		m_mnuItemGreen2.addActionListener(
				new ActionListener() {
					public void actionPerformed (ActionEvent e)
					{
						selectRows(customColor4);
					}
				});
		m_mnuItemOrange2.addActionListener(
				new ActionListener() {
					public void actionPerformed (ActionEvent e)
					{
						selectRows(customColor5);
					}
				});
		m_mnuItemMagenta2.addActionListener(
				new ActionListener() {
					public void actionPerformed (ActionEvent e)
					{
						selectRows(customColor6);
					}
				});
		
		//undo item click
		m_undoItem.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				// Delegates the step to the model and then re-reads getCurrent and getSize to
				// update both menu items.
				model.decUndo();
				undoRedoMenuEnabled();
			}
		});
		//redo item click
		m_redoItem.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				// Same pattern as undo, with the model's incRedo.
				model.incRedo();
				undoRedoMenuEnabled();
			}
		});
		copyItem.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				// The row indices are view indices, and getValueAt below reads with view indices
				// too, so the copy follows the visible sort order and column order.
				int[] i = m_tabDatas.getSelectedRows();
				String s = "";
				// Builds tab-separated text with one line per selected row. For two rows whose
				// visible cells are "a","" and "b","c" the result is "a\t[EMPTY]\nb\tc".
				for(int j=0;j<m_tabDatas.getSelectedRowCount();j++){
					for(int k=1;k<m_tabDatas.getColumnCount();k++){
						// View column 0 is skipped because the column model listener keeps the ID
						// column first; toSpace turns empty cells into [EMPTY] because
						// String.split in the paste thread drops trailing empty strings, which
						// would lose an empty last cell.
						s += toSpace(m_tabDatas.getValueAt(i[j], k).toString()) + "\t";
					}
					// Removes the tab written after the last cell of the line.
					s = s.substring(0, s.length() - 1);
					s += "\n";
				}
				// Removes the final newline; copyItem is enabled only when rows are selected, as
				// set by the mouse listener before the popup is shown, so at least one line was
				// built.
				s = s.substring(0, s.length() - 1);
				
				StringSelection ss = new StringSelection(s);
				Clipboard cb = Toolkit.getDefaultToolkit().getSystemClipboard();
				// The system clipboard receives the text with no owner, so this dialog is not told
				// when other content replaces it.
				cb.setContents(ss, null);
				// Enables paste for the next popup; the paste thread itself checks that the
				// clipboard still holds text.
				pasteItem.setEnabled(true);
			}
		});
		pasteItem.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				// The paste work runs on its own thread so the clipboard parsing and the storage
				// of the records do not block the popup action.
				if(m_isRunning==false){
					threadUpdatePaste th = new threadUpdatePaste();
					th.start();
				}
			}
		});
		
		m_tabDatasModel = new DefaultTableModel(){
			private static final long serialVersionUID = 1L;

			// Only the ID column is locked; the pick row is editable so that its ComboCellEditor
			// can open.
			public boolean isCellEditable(int row, int column) {
				if(column>0)
					return true;
				else
					return false;
	        }
		};
		m_tabDatas = new JTable(m_tabDatasModel)
		{
			private static final long serialVersionUID = 1L;

			// Row and column are view indices. Cells of row 0 other than the ID cell get the combo
			// renderer; every other cell, including the ID cells, gets a new labelCellRenderer,
			// which paints the stripes, selection and stored colours.
			public TableCellRenderer getCellRenderer(int row, int column)
			{
				if (row==0 && column>0) {
					return new ComboCellRenderer();
			    }
				else{
					labelCellRenderer renderer =new labelCellRenderer();
					return renderer;
				}
			}
			public TableCellEditor getCellEditor(int row,int column)
			{
				// Editing in row 0 opens a new ComboCellEditor bound to that view column; all
				// other cells use the table's normal editor, which carries the ChangeNotification
				// listener.
				if(row==0 && column>0){
					return new ComboCellEditor(column);
				}else{
					return super.getCellEditor(row, column);
				}
			}
		};
		// With auto resize off, columns keep the widths restored from CL_Headers and the table
		// scrolls horizontally instead of squeezing them.
		m_tabDatas.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		m_tabDatas.setRowHeight(18);
		// The automatic row sorter lets header clicks reorder rows, which is why the code converts
		// between view and model row indices wherever it touches the model or m_vecColors.
		m_tabDatas.setAutoCreateRowSorter(true);
		// Multiple interval selection is needed because displayFiltered and the combo editors add
		// single rows to the selection one at a time.
		m_tabDatas.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		
		m_tabDatas.addMouseListener(new MouseListener(){
			public void mouseClicked(MouseEvent e) {}
			public void mouseEntered(MouseEvent e) {}
			public void mouseExited(MouseEvent e) {}
			// Forwarding the press to the release handler catches the popup trigger on platforms
			// that report it on press as well as on those that report it on release.
			public void mousePressed(MouseEvent e) { mouseReleased(e); }
			public void mouseReleased(MouseEvent e) 
			{
					// The popup is not shown while a worker thread is busy, so no menu action can
					// start while the table is being changed.
					if(m_isRunning==false && e.isPopupTrigger()){
						if(m_tabDatas.getSelectedRowCount()>0){
							// Every record row is selected when the count equals getRowCount() -
							// 1; with 4 records and the pick row, getRowCount() is 5 and 4
							// selected rows disable select all, select and unselect.
							if(m_tabDatas.getSelectedRowCount()==m_tabDatas.getRowCount()-1){
								selectAllItem.setEnabled(false);
								unselectAllItem.setEnabled(true);
								selectItem.setEnabled(false);
								unselectItem.setEnabled(false);
							}else{
								selectAllItem.setEnabled(true);
								unselectAllItem.setEnabled(true);
								selectItem.setEnabled(true);
								unselectItem.setEnabled(true);
							}
							// Copy needs at least one selected row; the else branch below disables
							// it otherwise.
							copyItem.setEnabled(true);
							
							// Both colour groups follow CL_Datas.isDataBasePrevious(): when it
							// returns true they are disabled, the same rule displayAll and
							// displayRestitute apply.
							if(CL_Datas.isDataBasePrevious())
							{
								m_mnuItemWhite.setEnabled(false);
								m_mnuItemRed.setEnabled(false);
								m_mnuItemGreen.setEnabled(false);
								m_mnuItemBlue.setEnabled(false);
								m_mnuItemOrange.setEnabled(false);
								m_mnuItemMagenta.setEnabled(false);
								m_mnuItemWhite2.setEnabled(false);
								m_mnuItemRed2.setEnabled(false);
								m_mnuItemGreen2.setEnabled(false);
								m_mnuItemBlue2.setEnabled(false);
								m_mnuItemOrange2.setEnabled(false);
								m_mnuItemMagenta2.setEnabled(false);
							}
							else
							{
								m_mnuItemWhite.setEnabled(true);
								m_mnuItemRed.setEnabled(true);
								m_mnuItemGreen.setEnabled(true);
								m_mnuItemBlue.setEnabled(true);
								m_mnuItemOrange.setEnabled(true);
								m_mnuItemMagenta.setEnabled(true);
								m_mnuItemWhite2.setEnabled(true);
								m_mnuItemRed2.setEnabled(true);
								m_mnuItemGreen2.setEnabled(true);
								m_mnuItemBlue2.setEnabled(true);
								m_mnuItemOrange2.setEnabled(true);
								m_mnuItemMagenta2.setEnabled(true);
							}
						}else{
							// With nothing selected there is nothing to narrow, copy or paint, but
							// the select-by-colour items stay enabled here without the
							// isDataBasePrevious check, because they create a selection.
							selectItem.setEnabled(false);
							unselectItem.setEnabled(false);
							selectAllItem.setEnabled(true);
							unselectAllItem.setEnabled(false);
							copyItem.setEnabled(false);
							m_mnuItemWhite.setEnabled(false);
							m_mnuItemRed.setEnabled(false);
							m_mnuItemGreen.setEnabled(false);
							m_mnuItemBlue.setEnabled(false);
							m_mnuItemOrange.setEnabled(false);
							m_mnuItemMagenta.setEnabled(false);
							
							m_mnuItemWhite2.setEnabled(true);
							m_mnuItemRed2.setEnabled(true);
							m_mnuItemGreen2.setEnabled(true);
							m_mnuItemBlue2.setEnabled(true);
							m_mnuItemOrange2.setEnabled(true);
							m_mnuItemMagenta2.setEnabled(true);
						}
						// The popup opens at the mouse position within the table that raised the
						// event.
						elementPopup.show((Component) e.getSource(), e.getX(), e.getY());
					}
			}
		});
		
		m_tabDatas.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			
			public void valueChanged(ListSelectionEvent e) {
				// Keeps the status bar counts in step with every selection change; the total
				// leaves out the pick row.
				m_status.setLines(m_tabDatas.getSelectedRowCount(), m_tabDatas.getRowCount()-1);
			}
		});
		
		// Listener on the table's normal editor that, after a cell edit is committed, copies the
		// visible values of the edited row back into its stored bean, saves it, and registers the
		// change for undo.
		CellEditorListener ChangeNotification = new CellEditorListener()
		{
			@Override
			public void editingCanceled(ChangeEvent e) {
			}
			@Override
			public void editingStopped(ChangeEvent e) 
			{
				// The row is taken from getSelectedRow(), and its ID in view column 0 is used to
				// load a fresh copy of the record through CL_Datas.selectByID.
				CL_BeanData bm = CL_Datas.selectByID(Integer.parseInt(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), 0).toString()));
				
				// Field k, A being 1 and Z being 26, is copied only when getColumns() is greater
				// than k, and getColumns() counts the ID column; with getColumns() == 4 only A, B
				// and C are written. convertColumnIndexToView maps model column k to its current
				// place, so reordered columns still feed the right field.
				if(m_controller.getParametersDlg().getColumns()>1){
					bm.setA(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(1)).toString());
				}
				if(m_controller.getParametersDlg().getColumns()>2){
					bm.setB(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(2)).toString());
				}
				if(m_controller.getParametersDlg().getColumns()>3){
					bm.setC(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(3)).toString());
				}
				if(m_controller.getParametersDlg().getColumns()>4){
					bm.setD(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(4)).toString());
				}
				if(m_controller.getParametersDlg().getColumns()>5){
					bm.setE(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(5)).toString());
				}
				if(m_controller.getParametersDlg().getColumns()>6){
					bm.setF(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(6)).toString());
				}
				if(m_controller.getParametersDlg().getColumns()>7){
					bm.setG(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(7)).toString());
				}
				if(m_controller.getParametersDlg().getColumns()>8){
					bm.setH(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(8)).toString());
				}
				if(m_controller.getParametersDlg().getColumns()>9){
					bm.setI(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(9)).toString());
				}
				if(m_controller.getParametersDlg().getColumns()>10){
					bm.setJ(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(10)).toString());
				}
				if(m_controller.getParametersDlg().getColumns()>11){
					bm.setK(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(11)).toString());
				}
				if(m_controller.getParametersDlg().getColumns()>12){
					bm.setL(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(12)).toString());
				}
				if(m_controller.getParametersDlg().getColumns()>13){
					bm.setM(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(13)).toString());
				}
				if(m_controller.getParametersDlg().getColumns()>14){
					bm.setN(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(14)).toString());
				}
				if(m_controller.getParametersDlg().getColumns()>15){
					bm.setO(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(15)).toString());
				}
				if(m_controller.getParametersDlg().getColumns()>16){
					bm.setP(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(16)).toString());
				}
				if(m_controller.getParametersDlg().getColumns()>17){
					bm.setQ(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(17)).toString());
				}
				if(m_controller.getParametersDlg().getColumns()>18){
					bm.setR(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(18)).toString());
				}
				if(m_controller.getParametersDlg().getColumns()>19){
					bm.setS(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(19)).toString());
				}
				if(m_controller.getParametersDlg().getColumns()>20){
					bm.setT(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(20)).toString());
				}
				if(m_controller.getParametersDlg().getColumns()>21){
					bm.setU(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(21)).toString());
				}
				if(m_controller.getParametersDlg().getColumns()>22){
					bm.setV(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(22)).toString());
				}
				if(m_controller.getParametersDlg().getColumns()>23){
					bm.setW(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(23)).toString());
				}
				if(m_controller.getParametersDlg().getColumns()>24){
					bm.setX(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(24)).toString());
				}
				if(m_controller.getParametersDlg().getColumns()>25){
					bm.setY(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(25)).toString());
				}
				if(m_controller.getParametersDlg().getColumns()>26){
					bm.setZ(m_tabDatas.getValueAt(m_tabDatas.getSelectedRow(), m_tabDatas.convertColumnIndexToView(26)).toString());
				}
				
				// After the record is saved, the controller is updated and model.inc registers the
				// edit before the undo and redo items are re-evaluated.
				CL_Datas.updateRecordByID(bm);
					m_controller.autoUpdate();
				model.inc();
				undoRedoMenuEnabled();
			}
		};
		// String has no entry of its own among JTable's default editors, so
		// getDefaultEditor(String.class) goes up to Object and returns the same generic editor
		// that the Object-class columns of DefaultTableModel use; that is how this listener sees
		// ordinary cell edits.
		m_tabDatas.getDefaultEditor(String.class).addCellEditorListener(ChangeNotification);
		
		m_tabDatas.getColumnModel().addColumnModelListener(new TableColumnModelListener()
		{
			public void columnAdded(TableColumnModelEvent e) 
			{
			}

			public void columnMarginChanged(ChangeEvent e) 
			{
			}

			// keep the ID column in first position
			public void columnMoved(TableColumnModelEvent e) 
			{
				// When a drag leaves a column other than the ID in view column 0, the move is
				// reversed. The reverse move fires columnMoved again, but then model column 0 is
				// back in first place, so the condition is false and there is no loop. Copy, paste
				// and the pick-row logic rely on the ID being view column 0.
				if(m_tabDatas.convertColumnIndexToModel(0)!=0){
					m_tabDatas.getColumnModel().moveColumn(e.getToIndex(), e.getFromIndex());
				}
			}

			public void columnRemoved(TableColumnModelEvent e) 
			{
			}

			public void columnSelectionChanged(ListSelectionEvent e) 
			{
			}
		});
		
		// The scroll pane hosts the table in the centre and the status bar goes south.
		m_scrDatas = new JScrollPane(m_tabDatas);
		m_scrDatas.setViewportView(m_tabDatas);
		getContentPane().add(m_scrDatas,BorderLayout.CENTER);
		
		// The status bar starts with zero selected and zero total lines until the first display
		// thread calls setLines.
		m_status = new CL_StatusDataDisplayBar(0,0);
		getContentPane().add(m_status,BorderLayout.SOUTH);
		
		// The undo model must exist before undoRedoMenuEnabled runs at the end of the constructor,
		// since that method reads getCurrent and getSize.
		model = new CL_Model(this);
		
		// Location and size are read from the same parameter keys that saveParameters writes.
		setLocation(Integer.parseInt(CL_Parameters.get("DATAS_X")), Integer.parseInt(CL_Parameters.get("DATAS_Y")));
		setSize(new Dimension(Integer.parseInt(CL_Parameters.get("DATAS_WIDTH")), Integer.parseInt(CL_Parameters.get("DATAS_HEIGHT"))));
		
		setIconifiable(true);
		setMaximizable(true);
		setResizable(true);
		// The frame starts hidden; nothing in this class makes it visible.
		setVisible(false);
		
		// Sets the initial enabled state of undo and redo from the new model.
		undoRedoMenuEnabled();
	}
    
    
    // Translate ""
    private String toSpace(String _s) { 
        // Marks an empty cell with [EMPTY] so that it survives the tab split in the paste thread.
        if (_s.equals("")) return "[EMPTY]";
        return _s;
    }
    
    
    // Translate [EMPTY]
    private String fromSpace(String _s) { 
        // Reverses toSpace; a cell whose real text is exactly [EMPTY] also becomes "" after a copy
        // and paste.
        if (_s.equals("[EMPTY]")) return "";
        return _s;
    }
    
    
    // Set Undo and Redo enabled/disabled
    public void undoRedoMenuEnabled() {
        
        // The undo item is enabled while getCurrent() is above 0, and redo while getCurrent() is
        // below getSize(); getCurrent() == 2 with getSize() == 3 enables both, and 0 with 0
        // disables both.
        m_undoItem.setEnabled(false);
        m_redoItem.setEnabled(false);
        
        // Undo is enabled when there is a previous edit
        if (model.getCurrent() > 0) 
            m_undoItem.setEnabled(true);
        else m_undoItem.setEnabled(false);
        // Redo is enabled when there is a next edit
        if (model.getCurrent() < model.getSize()) 
            m_redoItem.setEnabled(true);
        else m_redoItem.setEnabled(false);
        
    } // undoRedoMenuEnabled
    
    
    /**
     * Stores the frame bounds under the keys the constructor reads, so the next dialog opens where
     * this one was.
     */
    public void saveParameters() {
        CL_Parameters.set("DATAS_X", Integer.toString(getX()));
        CL_Parameters.set("DATAS_Y", Integer.toString(getY()));
        CL_Parameters.set("DATAS_WIDTH", Integer.toString(getWidth()));
        CL_Parameters.set("DATAS_HEIGHT", Integer.toString(getHeight()));
    }
    
    
    /**
     * Exposes the table itself; getTabDatas returns the same object.
     */
    public JTable getTable() { return m_tabDatas; }
    
    
    // Set Icon color for the custom menu entry
    private void setCustomIconColor(ImageIcon _image, Color _c) {
        
        // The cast works because every icon passed in wraps one of the BufferedImages created for
        // COLOR20_1 to COLOR20_6; the drawing changes that image in place, so every menu item
        // showing the icon shows the new colour.
        BufferedImage bimg = (BufferedImage)_image.getImage();
        int size = (int)((double)bimg.getWidth());
        // The margin is 2 pixels, or 3 for a 16-pixel image; a 20-pixel icon gets a 16 by 16
        // square drawn at 2,2.
        int margin = 2;
        if (size == 16) margin = 3;
        // The square's side is the size minus both margins, and the width alone is used because
        // the images are square.
        int RECT = size - 2 * margin;
        Graphics2D g2D = bimg.createGraphics();
        g2D.setPaint(_c);
        g2D.fillRect(margin, margin, RECT, RECT);
        // Create text
        TextLayout tl = new TextLayout(" ", g2D.getFont(), g2D.getFontRenderContext());
        //  Bounds of the specified String in this TextLayout in user coordinates
        Rectangle2D.Float rect = (Rectangle2D.Float) tl.getBounds();
        // Write text
        g2D.setPaint(new Color(255-_c.getRed(), 255-_c.getGreen(), 255-_c.getBlue()));
        // The text is drawn in black, centred from the bounds of the layout of the same one-space
        // string.
        g2D.setColor(Color.BLACK);
        g2D.drawString(" ", (float)((size-rect.width)/2.0), 
                       (float)((size+rect.height)/2.0));
        // Disposing the graphics releases the drawing context; the image keeps the painted pixels.
        g2D.dispose();
        
    } // setCustomIconColor
    
    
    // Add an empty row in the data table
    public void addEmptyRow() {
        
        // Registry is valid
        if (CL_RegistryUser.isLicenceOK) {
            
            // The record is added to the store first so its new ID can be put in column 0 of the
            // new table row.
            int iID = CL_Datas.addRecord(new CL_BeanData());
            // The row has getColumns() cells, the ID plus one per visible field, all empty;
            // DefaultTableModel fits a shorter row to its column count.
            Object sContents[] = new Object[m_controller.getParametersDlg().getColumns()];
            for (int i=0; i<sContents.length; i++) sContents[i] = "";
            sContents[0] = Integer.toString(iID);
            // The selection is cleared so that the new row is not added to a selection the user
            // made before.
            m_tabDatas.clearSelection();
            // No colour is added to m_vecColors for this row; the renderer's size check keeps it
            // on the stripe colour until the next display rebuild.
            m_tabDatasModel.addRow(sContents);
            
        }
        // Registry is not valid
        else {
            
            // Restricted version
            if (m_tabDatas.getRowCount()<=20) {
                
                // Without a valid licence, rows are added only while getRowCount() is 20 or less,
                // counting the pick row: 19 records plus the pick row give 20 rows and one more
                // record may be added, while 20 records plus the pick row give 21 rows and bring
                // up the message instead.
                int iID = CL_Datas.addRecord(new CL_BeanData());
                Object sContents[] = new Object[m_controller.getParametersDlg().getColumns()];
                for (int i=0; i<sContents.length; i++) sContents[i] = "";
                sContents[0] = Integer.toString(iID);
                m_tabDatas.clearSelection();
                m_tabDatasModel.addRow(sContents);
                
            } 
            else CL_OptionPane.showMessageDialog(m_controller, CL_AWT.createLabel(
                        CL_Translations.translateByID(53, CL_Application.m_sLang)), 
                        "DataBook", JOptionPane.INFORMATION_MESSAGE);
        }
        
    } // addEmptyRow
    
    
    /**
     * Stores the criteria and applies them at once, adding the matching rows to the selection.
     */
    public void setSelection(CL_BeanSelection _bs) {
        m_bs = _bs;
        displayFiltered();
    }
    
    
    // Display all datas from the database
    public void displayAll(boolean _isSaveColumns) {
                
        // Applies the isDataBasePrevious rule to both colour groups before the table is rebuilt.
        if (CL_Datas.isDataBasePrevious()) {
            m_mnuItemWhite.setEnabled(false);
            m_mnuItemRed.setEnabled(false);
            m_mnuItemGreen.setEnabled(false);
            m_mnuItemBlue.setEnabled(false);
            m_mnuItemOrange.setEnabled(false);
            m_mnuItemMagenta.setEnabled(false);
            m_mnuItemWhite2.setEnabled(false);
            m_mnuItemRed2.setEnabled(false);
            m_mnuItemGreen2.setEnabled(false);
            m_mnuItemBlue2.setEnabled(false);
            m_mnuItemOrange2.setEnabled(false);
            m_mnuItemMagenta2.setEnabled(false);
        }
        else {
            m_mnuItemWhite.setEnabled(true);
            m_mnuItemRed.setEnabled(true);
            m_mnuItemGreen.setEnabled(true);
            m_mnuItemBlue.setEnabled(true);
            m_mnuItemOrange.setEnabled(true);
            m_mnuItemMagenta.setEnabled(true);
            m_mnuItemWhite2.setEnabled(true);
            m_mnuItemRed2.setEnabled(true);
            m_mnuItemGreen2.setEnabled(true);
            m_mnuItemBlue2.setEnabled(true);
            m_mnuItemOrange2.setEnabled(true);
            m_mnuItemMagenta2.setEnabled(true);            
        }
        
        // _isSaveColumns decides whether the current column layout is saved before the rebuild, so
        // restoreColumns can bring it back afterwards.
        if (! m_isRunning) new threadDisplayAll(_isSaveColumns).start();
        
    } // displayAll
    
    
    // Update the color menus and start the restitution display
    public void displayRestitute() {
                
        // Same colour-item rule as displayAll; the difference is in the thread, which rebuilds
        // only the records already shown.
        if (CL_Datas.isDataBasePrevious()) {
            m_mnuItemWhite.setEnabled(false);
            m_mnuItemRed.setEnabled(false);
            m_mnuItemGreen.setEnabled(false);
            m_mnuItemBlue.setEnabled(false);
            m_mnuItemOrange.setEnabled(false);
            m_mnuItemMagenta.setEnabled(false);
            m_mnuItemWhite2.setEnabled(false);
            m_mnuItemRed2.setEnabled(false);
            m_mnuItemGreen2.setEnabled(false);
            m_mnuItemBlue2.setEnabled(false);
            m_mnuItemOrange2.setEnabled(false);
            m_mnuItemMagenta2.setEnabled(false);
        }
        else {
            m_mnuItemWhite.setEnabled(true);
            m_mnuItemRed.setEnabled(true);
            m_mnuItemGreen.setEnabled(true);
            m_mnuItemBlue.setEnabled(true);
            m_mnuItemOrange.setEnabled(true);
            m_mnuItemMagenta.setEnabled(true);
            m_mnuItemWhite2.setEnabled(true);
            m_mnuItemRed2.setEnabled(true);
            m_mnuItemGreen2.setEnabled(true);
            m_mnuItemBlue2.setEnabled(true);
            m_mnuItemOrange2.setEnabled(true);
            m_mnuItemMagenta2.setEnabled(true);            
        }
        
        // The rebuild runs on its own thread and is skipped if another operation is still running.
        if (! m_isRunning) new threadDisplayRestitute().start();
        
    }

  /**
   * Filters the table rows against the selection criteria and selects the rows that match all of them.
   */
  public void displayFiltered()
  {
    // Cancelling rather than stopping the edit means the ChangeNotification listener, which reacts
    // only to editingStopped, does not save a half-typed value.
    if(m_tabDatas.isEditing())
      m_tabDatas.getCellEditor().cancelCellEditing();

    // Row 0 is the pick row, so matching starts at 1; r is a view row and getValueAt reads view
    // rows, so the sort order does not matter.
    for(int r = 1; r < m_tabDatas.getRowCount(); r++)
    {
      // One flag per field, reset for every row; a flag becomes true only when its criterion is
      // non-empty and the cell matches.
      boolean bAddA = false, bAddB = false, bAddC = false, bAddD = false, bAddE = false;
      boolean bAddF = false, bAddG = false, bAddH = false, bAddI = false, bAddJ = false;
      boolean bAddK = false, bAddL = false, bAddM = false, bAddN = false, bAddO = false;
      boolean bAddP = false, bAddQ = false, bAddR = false, bAddS = false, bAddT = false;
      boolean bAddU = false, bAddV = false, bAddW = false, bAddX = false, bAddY = false;
      boolean bAddZ = false;

      // Field A is tested only when the column exists and its criterion is non-empty. The flags
      // A1, A2 and A3 choose prefix, substring and suffix matching, any one match is enough, and
      // both sides are lowercased. Criterion "ab" with A1 set matches "Abc" by prefix. The blocks
      // below repeat this for B to Z on model columns 2 to 26.
      if(m_controller.getParametersDlg().getColumns() > 1 && !m_bs.getA().equals(""))
      {
        if((m_bs.getA1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(1)).toString().toLowerCase().startsWith(
          m_bs.getA().toLowerCase())) || (m_bs.getA2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(1)).toString().toLowerCase().contains(
          m_bs.getA().toLowerCase())) || (m_bs.getA3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(1)).toString().toLowerCase().
          endsWith(m_bs.getA().toLowerCase())))
          bAddA = true;
      }

      if(m_controller.getParametersDlg().getColumns() > 2 && !m_bs.getB().equals(""))
      {
        if((m_bs.getB1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(2)).toString().toLowerCase().startsWith(
          m_bs.getB().toLowerCase())) || (m_bs.getB2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(2)).toString().toLowerCase().contains(
          m_bs.getB().toLowerCase())) || (m_bs.getB3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(2)).toString().toLowerCase().
          endsWith(m_bs.getB().toLowerCase())))
          bAddB = true;
      }

      if(m_controller.getParametersDlg().getColumns() > 3 && !m_bs.getC().equals(""))
      {
        if((m_bs.getC1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(3)).toString().toLowerCase().startsWith(
          m_bs.getC().toLowerCase())) || (m_bs.getC2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(3)).toString().toLowerCase().contains(
          m_bs.getC().toLowerCase())) || (m_bs.getC3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(3)).toString().toLowerCase().
          endsWith(m_bs.getC().toLowerCase())))
          bAddC = true;
      }

      if(m_controller.getParametersDlg().getColumns() > 4 && !m_bs.getD().equals(""))
      {
        if((m_bs.getD1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(4)).toString().toLowerCase().startsWith(
          m_bs.getD().toLowerCase())) || (m_bs.getD2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(4)).toString().toLowerCase().contains(
          m_bs.getD().toLowerCase())) || (m_bs.getD3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(4)).toString().toLowerCase().
          endsWith(m_bs.getD().toLowerCase())))
          bAddD = true;
      }

      if(m_controller.getParametersDlg().getColumns() > 5 && !m_bs.getE().equals(""))
      {
        if((m_bs.getE1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(5)).toString().toLowerCase().startsWith(
          m_bs.getE().toLowerCase())) || (m_bs.getE2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(5)).toString().toLowerCase().contains(
          m_bs.getE().toLowerCase())) || (m_bs.getE3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(5)).toString().toLowerCase().
          endsWith(m_bs.getE().toLowerCase())))
          bAddE = true;
      }

      if(m_controller.getParametersDlg().getColumns() > 6 && !m_bs.getF().equals(""))
      {
        if((m_bs.getF1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(6)).toString().toLowerCase().startsWith(
          m_bs.getF().toLowerCase())) || (m_bs.getF2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(6)).toString().toLowerCase().contains(
          m_bs.getF().toLowerCase())) || (m_bs.getF3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(6)).toString().toLowerCase().
          endsWith(m_bs.getF().toLowerCase())))
          bAddF = true;
      }

      if(m_controller.getParametersDlg().getColumns() > 7 && !m_bs.getG().equals(""))
      {
        if((m_bs.getG1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(7)).toString().toLowerCase().startsWith(
          m_bs.getG().toLowerCase())) || (m_bs.getG2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(7)).toString().toLowerCase().contains(
          m_bs.getG().toLowerCase())) || (m_bs.getG3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(7)).toString().toLowerCase().
          endsWith(m_bs.getG().toLowerCase())))
          bAddG = true;
      }

      if(m_controller.getParametersDlg().getColumns() > 8 && !m_bs.getH().equals(""))
      {
        if((m_bs.getH1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(8)).toString().toLowerCase().startsWith(
          m_bs.getH().toLowerCase())) || (m_bs.getH2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(8)).toString().toLowerCase().contains(
          m_bs.getH().toLowerCase())) || (m_bs.getH3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(8)).toString().toLowerCase().
          endsWith(m_bs.getH().toLowerCase())))
          bAddH = true;
      }

      if(m_controller.getParametersDlg().getColumns() > 9 && !m_bs.getI().equals(""))
      {
        if((m_bs.getI1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(9)).toString().toLowerCase().startsWith(
          m_bs.getI().toLowerCase())) || (m_bs.getI2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(9)).toString().toLowerCase().contains(
          m_bs.getI().toLowerCase())) || (m_bs.getI3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(9)).toString().toLowerCase().
          endsWith(m_bs.getI().toLowerCase())))
          bAddI = true;
      }

      if(m_controller.getParametersDlg().getColumns() > 10 && !m_bs.getJ().equals(""))
      {
        if((m_bs.getJ1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(10)).toString().toLowerCase().startsWith(
          m_bs.getJ().toLowerCase())) || (m_bs.getJ2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(10)).toString().toLowerCase().
          contains(m_bs.getJ().toLowerCase())) || (m_bs.getJ3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(10)).toString().toLowerCase().
          endsWith(m_bs.getJ().toLowerCase())))
          bAddJ = true;
      }

      if(m_controller.getParametersDlg().getColumns() > 11 && !m_bs.getK().equals(""))
      {
        if((m_bs.getK1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(11)).toString().toLowerCase().startsWith(
          m_bs.getK().toLowerCase())) || (m_bs.getK2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(11)).toString().toLowerCase().
          contains(m_bs.getK().toLowerCase())) || (m_bs.getK3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(11)).toString().toLowerCase().
          endsWith(m_bs.getK().toLowerCase())))
          bAddK = true;
      }

      if(m_controller.getParametersDlg().getColumns() > 12 && !m_bs.getL().equals(""))
      {
        if((m_bs.getL1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(12)).toString().toLowerCase().startsWith(
          m_bs.getL().toLowerCase())) || (m_bs.getL2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(12)).toString().toLowerCase().
          contains(m_bs.getL().toLowerCase())) || (m_bs.getL3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(12)).toString().toLowerCase().
          endsWith(m_bs.getL().toLowerCase())))
          bAddL = true;
      }

      if(m_controller.getParametersDlg().getColumns() > 13 && !m_bs.getM().equals(""))
      {
        if((m_bs.getM1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(13)).toString().toLowerCase().startsWith(
          m_bs.getM().toLowerCase())) || (m_bs.getM2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(13)).toString().toLowerCase().
          contains(m_bs.getM().toLowerCase())) || (m_bs.getM3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(13)).toString().toLowerCase().
          endsWith(m_bs.getM().toLowerCase())))
          bAddM = true;
      }

      if(m_controller.getParametersDlg().getColumns() > 14 && !m_bs.getN().equals(""))
      {
        if((m_bs.getN1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(14)).toString().toLowerCase().startsWith(
          m_bs.getN().toLowerCase())) || (m_bs.getN2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(14)).toString().toLowerCase().
          contains(m_bs.getN().toLowerCase())) || (m_bs.getN3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(14)).toString().toLowerCase().
          endsWith(m_bs.getN().toLowerCase())))
          bAddN = true;
      }

      if(m_controller.getParametersDlg().getColumns() > 15 && !m_bs.getO().equals(""))
      {
        if((m_bs.getO1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(15)).toString().toLowerCase().startsWith(
          m_bs.getO().toLowerCase())) || (m_bs.getO2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(15)).toString().toLowerCase().
          contains(m_bs.getO().toLowerCase())) || (m_bs.getO3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(15)).toString().toLowerCase().
          endsWith(m_bs.getO().toLowerCase())))
          bAddO = true;
      }

      if(m_controller.getParametersDlg().getColumns() > 16 && !m_bs.getP().equals(""))
      {
        if((m_bs.getP1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(16)).toString().toLowerCase().startsWith(
          m_bs.getP().toLowerCase())) || (m_bs.getP2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(16)).toString().toLowerCase().
          contains(m_bs.getP().toLowerCase())) || (m_bs.getP3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(16)).toString().toLowerCase().
          endsWith(m_bs.getP().toLowerCase())))
          bAddP = true;
      }

      if(m_controller.getParametersDlg().getColumns() > 17 && !m_bs.getQ().equals(""))
      {
        if((m_bs.getQ1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(17)).toString().toLowerCase().startsWith(
          m_bs.getQ().toLowerCase())) || (m_bs.getQ2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(17)).toString().toLowerCase().
          contains(m_bs.getQ().toLowerCase())) || (m_bs.getQ3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(17)).toString().toLowerCase().
          endsWith(m_bs.getQ().toLowerCase())))
          bAddQ = true;
      }

      if(m_controller.getParametersDlg().getColumns() > 18 && !m_bs.getR().equals(""))
      {
        if((m_bs.getR1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(18)).toString().toLowerCase().startsWith(
          m_bs.getR().toLowerCase())) || (m_bs.getR2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(18)).toString().toLowerCase().
          contains(m_bs.getR().toLowerCase())) || (m_bs.getR3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(18)).toString().toLowerCase().
          endsWith(m_bs.getR().toLowerCase())))
          bAddR = true;
      }

      if(m_controller.getParametersDlg().getColumns() > 19 && !m_bs.getS().equals(""))
      {
        if((m_bs.getS1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(19)).toString().toLowerCase().startsWith(
          m_bs.getS().toLowerCase())) || (m_bs.getS2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(19)).toString().toLowerCase().
          contains(m_bs.getS().toLowerCase())) || (m_bs.getS3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(19)).toString().toLowerCase().
          endsWith(m_bs.getS().toLowerCase())))
          bAddS = true;
      }

      if(m_controller.getParametersDlg().getColumns() > 20 && !m_bs.getT().equals(""))
      {
        if((m_bs.getT1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(20)).toString().toLowerCase().startsWith(
          m_bs.getT().toLowerCase())) || (m_bs.getT2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(20)).toString().toLowerCase().
          contains(m_bs.getT().toLowerCase())) || (m_bs.getT3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(20)).toString().toLowerCase().
          endsWith(m_bs.getT().toLowerCase())))
          bAddT = true;
      }

      if(m_controller.getParametersDlg().getColumns() > 21 && !m_bs.getU().equals(""))
      {
        if((m_bs.getU1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(21)).toString().toLowerCase().startsWith(
          m_bs.getU().toLowerCase())) || (m_bs.getU2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(21)).toString().toLowerCase().
          contains(m_bs.getU().toLowerCase())) || (m_bs.getU3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(21)).toString().toLowerCase().
          endsWith(m_bs.getU().toLowerCase())))
          bAddU = true;
      }

      if(m_controller.getParametersDlg().getColumns() > 22 && !m_bs.getV().equals(""))
      {
        if((m_bs.getV1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(22)).toString().toLowerCase().startsWith(
          m_bs.getV().toLowerCase())) || (m_bs.getV2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(22)).toString().toLowerCase().
          contains(m_bs.getV().toLowerCase())) || (m_bs.getV3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(22)).toString().toLowerCase().
          endsWith(m_bs.getV().toLowerCase())))
          bAddV = true;
      }

      if(m_controller.getParametersDlg().getColumns() > 23 && !m_bs.getW().equals(""))
      {
        if((m_bs.getW1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(23)).toString().toLowerCase().startsWith(
          m_bs.getW().toLowerCase())) || (m_bs.getW2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(23)).toString().toLowerCase().
          contains(m_bs.getW().toLowerCase())) || (m_bs.getW3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(23)).toString().toLowerCase().
          endsWith(m_bs.getW().toLowerCase())))
          bAddW = true;
      }

      if(m_controller.getParametersDlg().getColumns() > 24 && !m_bs.getX().equals(""))
      {
        if((m_bs.getX1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(24)).toString().toLowerCase().startsWith(
          m_bs.getX().toLowerCase())) || (m_bs.getX2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(24)).toString().toLowerCase().
          contains(m_bs.getX().toLowerCase())) || (m_bs.getX3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(24)).toString().toLowerCase().
          endsWith(m_bs.getX().toLowerCase())))
          bAddX = true;
      }

      if(m_controller.getParametersDlg().getColumns() > 25 && !m_bs.getY().equals(""))
      {
        if((m_bs.getY1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(25)).toString().toLowerCase().startsWith(
          m_bs.getY().toLowerCase())) || (m_bs.getY2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(25)).toString().toLowerCase().
          contains(m_bs.getY().toLowerCase())) || (m_bs.getY3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(25)).toString().toLowerCase().endsWith(
          m_bs.getY().toLowerCase())))
          bAddY = true;
      }

      if(m_controller.getParametersDlg().getColumns() > 26 && !m_bs.getZ().equals(""))
      {
        if((m_bs.getZ1() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(26)).toString().toLowerCase().startsWith(
          m_bs.getZ().toLowerCase())) || (m_bs.getZ2() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(26)).toString().toLowerCase().
          contains(m_bs.getZ().toLowerCase())) || (m_bs.getZ3() && m_tabDatas.getValueAt(r, m_tabDatas.convertColumnIndexToView(26)).toString().toLowerCase().
          endsWith(m_bs.getZ().toLowerCase())))
          bAddZ = true;
      }

      // Every field must pass: a field passes when its criterion is empty or its flag is set,
      // which is why an empty criterion leaves a field out of the test. With A = "x" matched and B
      // to Z empty, the row is selected; addRowSelectionInterval adds to the existing selection
      // rather than replacing it.
      if(((bAddA && !m_bs.getA().equals("")) || m_bs.getA().equals("")) && ((bAddB && !m_bs.getB().equals("")) || m_bs.getB().equals("")) && ((bAddC && !m_bs.getC().equals("")) || m_bs.getC().equals("")) &&
        ((bAddD && !m_bs.getD().equals("")) || m_bs.getD().equals("")) && ((bAddE && !m_bs.getE().equals("")) || m_bs.getE().equals("")) && ((bAddF && !m_bs.getF().equals("")) || m_bs.getF().equals("")) &&
        ((bAddG && !m_bs.getG().equals("")) || m_bs.getG().equals("")) && ((bAddH && !m_bs.getH().equals("")) || m_bs.getH().equals("")) && ((bAddI && !m_bs.getI().equals("")) || m_bs.getI().equals("")) &&
        ((bAddJ && !m_bs.getJ().equals("")) || m_bs.getJ().equals("")) && ((bAddK && !m_bs.getK().equals("")) || m_bs.getK().equals("")) && ((bAddL && !m_bs.getL().equals("")) || m_bs.getL().equals("")) &&
        ((bAddM && !m_bs.getM().equals("")) || m_bs.getM().equals("")) && ((bAddN && !m_bs.getN().equals("")) || m_bs.getN().equals("")) && ((bAddO && !m_bs.getO().equals("")) || m_bs.getO().equals("")) &&
        ((bAddP && !m_bs.getP().equals("")) || m_bs.getP().equals("")) && ((bAddQ && !m_bs.getQ().equals("")) || m_bs.getQ().equals("")) && ((bAddR && !m_bs.getR().equals("")) || m_bs.getR().equals("")) &&
        ((bAddS && !m_bs.getS().equals("")) || m_bs.getS().equals("")) && ((bAddT && !m_bs.getT().equals("")) || m_bs.getT().equals("")) && ((bAddU && !m_bs.getU().equals("")) || m_bs.getU().equals("")) &&
        ((bAddV && !m_bs.getV().equals("")) || m_bs.getV().equals("")) && ((bAddW && !m_bs.getW().equals("")) || m_bs.getW().equals("")) && ((bAddX && !m_bs.getX().equals("")) || m_bs.getX().equals("")) &&
        ((bAddY && !m_bs.getY().equals("")) || m_bs.getY().equals("")) && ((bAddZ && !m_bs.getZ().equals("")) || m_bs.getZ().equals("")))
        m_tabDatas.addRowSelectionInterval(r, r);
    }
    // The controller is updated once, after all rows are tested.
    m_controller.autoUpdate();
  }

	public void saveColumns() {
		// Nothing is saved without a connection, so restoreColumns then reads the layout saved
		// last time.
		if (!m_controller.isConnected()) return;
		for (int i = 0; i < m_tabDatas.getColumnModel().getColumnCount(); i++) {
			// For each view position i, the width is saved under the column's model index, and
			// position i is paired with the model index of the column shown there; with view order
			// 0,2,1 the pairs are 0-0, 1-2 and 2-1, which restoreColumns uses to rebuild the same
			// order.
			CL_Headers.updatePreferredSizeByID(m_tabDatas.getColumnModel().getColumn(i).getModelIndex(), m_tabDatas.getColumnModel().getColumn(i).getPreferredWidth());
			CL_Headers.updatePositionByID(i, m_tabDatas.getColumnModel().getColumn(i).getModelIndex());
		}
	}

	public void restoreColumns() {
		for (int iColumn = 0; iColumn < m_tabDatas.getColumnModel().getColumnCount(); iColumn++) {
			// Sets each column's model index to its current place, so that getColumn(p) below
			// returns the column for model index p.
			m_tabDatas.getColumnModel().getColumn(iColumn).setModelIndex(iColumn);
		}
		final TableColumn column[] = new TableColumn[m_tabDatas.getColumnModel().getColumnCount()];

		for (int iColumn = 0; iColumn < m_tabDatas.getColumnModel().getColumnCount(); iColumn++) {
			// For view position i, the saved position of header record i picks the column to show
			// there, so column[] holds the columns in the saved order.
			column[iColumn] = m_tabDatas.getColumnModel().getColumn(CL_Headers.selectRecordByID(iColumn).getPosition());
		}

		// The two runnables run one after the other on the event thread: the first removes every
		// column, the second adds them back in order. Because this is deferred, the column model
		// is unchanged when restoreColumns returns, and the code that runs right after still sees
		// the old columns.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				// Removal runs from the last column down to the first, using the saved references,
				// so the column model shrinks from its end.
				for (int iColumn = m_tabDatas.getColumnModel().getColumnCount() - 1; iColumn >= 0; iColumn--) {
					m_tabDatas.getColumnModel().removeColumn(column[iColumn]);
					m_tabDatasModel.fireTableDataChanged();
				}
			}
		});
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				// Only the first getColumns() columns of column[] are added back, which is how the
				// fields beyond the configured count stay out of view while their data remains in
				// the model; with getColumns() == 5 the ID and four fields are shown.
				for (int iColumn = 0; iColumn < m_controller.getParametersDlg().getColumns(); iColumn++) {

					m_tabDatas.getColumnModel().addColumn(column[iColumn]);
					m_tabDatasModel.fireTableDataChanged();
				}
				// Each shown position i gets the preferred size of header record i.
				for (int i = 0; i < m_tabDatas.getColumnModel().getColumnCount(); i++) {
					m_tabDatas.getColumnModel().getColumn(i).setPreferredWidth(CL_Headers.selectRecordByID(i).getPreferredSize());
				}
			}
		});

		// Repaints the rows right away, before the deferred column rebuild has run.
		m_tabDatasModel.fireTableDataChanged();
	}

	public void export() {
		ArrayList<CL_Filter> alFilters = new ArrayList<CL_Filter>();
		// The chooser offers CSV and TAB filters; the extension of the chosen file decides the
		// separator below.
		alFilters.add(new CL_Filter("csv", "CSV - " + CL_Translations.translateByID(58, CL_Application.m_sLang)));
		alFilters.add(new CL_Filter("tab", "TAB - " + CL_Translations.translateByID(59, CL_Application.m_sLang)));
		// export
		File file = CL_OptionSavePane.showSaveDialogFileWithFilters(m_controller, new JFileChooser(), alFilters, CL_Translations.translateByID(32, CL_Application.m_sLang) + " (*.TAB, *.CSV)", CL_Translations.translateByID(33, CL_Application.m_sLang), new File(CL_Parameters.get("EXPORTDIRECTORY")));
		// A cancelled chooser returns null and ends the export with no message.
		if (file == null) return;

		// An existing file is overwritten only after a YES in the confirmation dialog.
		if (file.exists()) {
			int ret = CL_OptionPane.showConfirmDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(47, CL_Application.m_sLang) + " (" + file.getName() + ")"), "DataBook", JOptionPane.YES_NO_OPTION);
			if (ret != JOptionPane.YES_OPTION) return;
		}
		// The full path of the chosen file is stored as the next start location of the chooser.
		CL_Parameters.set("EXPORTDIRECTORY", file.getPath());

		// Counts the lines written; the final message shows it against the total number of
		// records.
		int iLinesExported = 0;

		OutputStreamWriter osw = null;
		FileOutputStream fos = null;
		try {
			// FileOutputStream creates or truncates the file in any case, so an older, longer file
			// leaves no trailing content.
			file.createNewFile();
			fos = new FileOutputStream(file);
			// Text is written in UTF-8 whatever the platform encoding.
			osw = new OutputStreamWriter(fos, "UTF-8");
			// Only the selected rows are exported, in view order.
			int[] selection = m_tabDatas.getSelectedRows();
			for (int i = 0; i < selection.length; i++) {
				// The extension is compared in lower case, so .CSV and .Csv count as csv.
				if (CL_File.getExtension(file).toLowerCase().equals("csv")) {
					String sExport = "";
					for (int iColumn = 0; iColumn < m_tabDatas.getColumnCount(); iColumn++) {
						// Columns are written in view order and the ID column is skipped wherever
						// it is shown; every cell, the last one included, is followed by the
						// separator, so a row with A = "x" and B = "y" becomes "x;y;" and a
						// newline.
						if (m_tabDatas.convertColumnIndexToModel(iColumn) != 0) sExport += m_tabDatas.getValueAt(selection[i], iColumn).toString() + ";";
					}
					// Each row is written as soon as it is built; the lines counted so far still
					// count if a later row fails.
					osw.write(sExport + "\n");
					iLinesExported++;
				} else if (CL_File.getExtension(file).toLowerCase().equals("tab")) {
					String sExport = "";
					for (int iColumn = 0; iColumn < m_tabDatas.getColumnCount(); iColumn++) {
						if (m_tabDatas.convertColumnIndexToModel(iColumn) != 0) sExport += m_tabDatas.getValueAt(selection[i], iColumn).toString() + "\t";
					}
					osw.write(sExport + "\n");
					iLinesExported++;
				} else {
					// Any extension other than csv or tab aborts at the first selected row with a
					// translated error message, leaving an empty file; with no selected rows this
					// check is never reached.
					throw new IOException(CL_Translations.translateByID(75, CL_Application.m_sLang));
				}
			}

		} catch (IOException e) {
			// I/O errors, including the unknown-extension case, are reported in a dialog, and the
			// summary message is still shown afterwards.
			JOptionPane.showMessageDialog(m_controller, CL_AWT.createLabel(e.getMessage()), "DataBook", JOptionPane.ERROR_MESSAGE);
		} finally {
			// Closing the writer flushes its buffer into the file; if that fails, the rows held in
			// the buffer are lost, which is why the count is reset.
			if (osw != null) try {
				osw.close();
			} catch (Exception e) {
				JOptionPane.showMessageDialog(m_controller, CL_AWT.createLabel(e.getMessage()), "DataBook", JOptionPane.ERROR_MESSAGE);
				iLinesExported = 0; // the rows kept in the writer's buffer are not in the file
			}
			osw = null;
			// The writer's close already closes the file stream, and closing it again does
			// nothing, so any error here is ignored.
			if (fos != null) try {
				fos.close();
			} catch (Exception e) {
			}
			fos = null;
		}

		// The summary compares the lines written with every record in the store, not with the rows
		// shown.
		CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_Translations.translateByID(65, CL_Application.m_sLang) + " " + iLinesExported + "/" + CL_Datas.selectAll().size(), "DataBook", JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Removes the selected record rows from the table and the store; unlike the field operations
	 * it does not call model.inc, so the deletion is not added to the undo steps.
	 */
	class threadDeleteOne extends Thread implements Runnable {
		public threadDeleteOne() {
		}

		@Override
		public void run() {
			// Marks the dialog busy and locks the controller menus until the deletion is stored.
			m_isRunning = true;
			m_controller.setMenusAll(false);
			// get all the records from the records references
			ArrayList<CL_BeanData> arlDatasSelected = new ArrayList<CL_BeanData>();
			// One snapshot of all records serves every ID lookup in the loop, so each row costs a
			// list scan rather than a query.
			ArrayList<CL_BeanData> arlAllDatas = CL_Datas.selectAll();
			int[] selection = m_tabDatas.getSelectedRows();
			// Rows are handled from the highest view index down, so removing one row shifts only
			// rows already handled and the remaining indices stay valid.
			for (int i = selection.length - 1; i >= 0; i--) {
				if (selection[i] == 0) continue; // row 0 holds the values to select, no record
				// The ID in view column 0 finds the record to delete in the snapshot.
				final CL_BeanData bd = getDataByID(Integer.parseInt(m_tabDatas.getValueAt(selection[i], 0).toString()), arlAllDatas);
				arlDatasSelected.add(bd);
				// The model row and the colour entry share the model index, so removing both at
				// iModel keeps m_vecColors aligned with the model.
				int iModel = m_tabDatas.convertRowIndexToModel(selection[i]); // the shown row in the model, which the sort may order otherwise
				m_tabDatasModel.removeRow(iModel);
				if (iModel < m_vecColors.size()) m_vecColors.remove(iModel);
			}
			// The removed rows are gone from the view, so the selection is cleared before the
			// store is changed.
			m_tabDatas.clearSelection();
			// deletes all the records from the databook
			m_status.setProgressMax(arlDatasSelected.size());
			// Progress starts at zero for the number of records to delete, and deleteAllRecords is
			// handed the status bar for its progress.
			m_status.setProgressValue(0);
			// The store is updated after the table, so the table shows the deletion before the
			// records are removed from the store.
			CL_Datas.deleteAllRecords(m_status, arlDatasSelected, true);
			m_controller.autoUpdate();
			m_isRunning = false;
			m_controller.setMenusAll(true);
		}
	}

	/**
	 * Starts the deletion thread unless another operation is running; an exception thrown while
	 * starting it is shown in a message.
	 */
	public void deleteOne() {
		try {
			if (!m_isRunning) new threadDeleteOne().start();
		} catch (Exception e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "DataBook", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Column numbers are model indices where 1 to 26 stand for the fields A to Z; the thread
	 * copies field _iColumnA into field _iColumnB for every selected record.
	 */
	public void copyColumn(int _iColumnA, int _iColumnB) {
		try {
			if (!m_isRunning) new threadCopyColumn(_iColumnA, _iColumnB).start();
		} catch (Exception e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "DataBook", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Writes _sContent into field _iColumn of every selected record.
	 */
	public void modifyOneColumn(int _iColumn, String _sContent) {
		try {
			if (!m_isRunning) new threadModifyOneColumn(_iColumn, _sContent).start();
		} catch (Exception e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "DataBook", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Cuts _iN characters from the start of field _iColumn in every selected record longer than
	 * _iN.
	 */
	public void minusLeftColumn(int _iColumn, int _iN) {
		try {
			if (!m_isRunning) new threadMinusLeftColumn(_iColumn, _iN).start();
		} catch (Exception e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "DataBook", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Cuts _iN characters from the end of field _iColumn in every selected record longer than _iN.
	 */
	public void minusRightColumn(int _iColumn, int _iN) {
		try {
			if (!m_isRunning) new threadMinusRightColumn(_iColumn, _iN).start();
		} catch (Exception e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "DataBook", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Writes field A, then _sSeparatorAB, then field B into field C of every selected record,
	 * using the columns given by number.
	 */
	public void concatFrom2Columns(int _iColumnA, String _sSeparatorAB, int _iColumnB, int _iColumnC) {
		try {
			if (!m_isRunning) new threadConcatFrom2Columns(_iColumnA, _sSeparatorAB, _iColumnB, _iColumnC).start();
		} catch (Exception e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "DataBook", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Splits field A at the first _sSeparatorAB into field B, the part before it, and field C, the
	 * part after it.
	 */
	public void separateIn2Columns(int _iColumnA, String _sSeparatorAB, int _iColumnB, int _iColumnC) {
		try {
			if (!m_isRunning) new threadSeparateIn2Columns(_iColumnA, _sSeparatorAB, _iColumnB, _iColumnC).start();
		} catch (Exception e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "DataBook", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Keeps only the selected rows: i runs over model indices from the last row down to 1, and
	 * inSelection compares i with the selected rows converted to model indices.
	 */
	public void selectRows() {
		// Going down keeps the indices not yet visited stable while rows are removed, and stopping
		// at 1 leaves the pick row in place; with rows 2 and 4 of 1 to 4 selected, rows 3 and 1
		// are removed.
		for (int i = m_tabDatas.getRowCount() - 1; i >= 1; i--) {
			if (!inSelection(i)) {
				// The colour entry is removed at the same model index so m_vecColors stays aligned
				// with the model.
				m_tabDatasModel.removeRow(i);
				if (i < m_vecColors.size()) m_vecColors.remove(i);
			}
		}
		// The rows that remain are the former selection, so the selection is cleared to show them
		// plainly.
		m_tabDatas.clearSelection();
	}

	/**
	 * Selects the rows whose painted background equals _c by asking the table's renderer what it
	 * would draw.
	 */
	public void selectRows(Color _c) {
		// Clearing first means the new selection holds only the rows of this colour.
		m_tabDatas.clearSelection();
		for (int i = m_tabDatas.getRowCount() - 1; i >= 1; i--) {
			TableCellRenderer cellRenderer = m_tabDatas.getCellRenderer(i, 0);
			// The renderer is called with isSelected false, so it returns the stripe or stored
			// colour rather than the cyan of a selected row.
			Component rendererComponent = cellRenderer.getTableCellRendererComponent(m_tabDatas, null, false, true, i, 0);
			Color c = rendererComponent.getBackground();

			// An uncoloured row is drawn with the stripe colour, 230 grey on even rows and white
			// on odd ones, so white selection accepts both; a row stored as RED is drawn in
			// customColor2 and is selected only by that colour.
			if (_c.equals(Color.WHITE)) {
				if (230 == c.getRed() && 230 == c.getGreen() && 230 == c.getBlue()) m_tabDatas.addRowSelectionInterval(i, i);
				if (c.getRed() == _c.getRed() && c.getGreen() == _c.getGreen() && c.getBlue() == _c.getBlue()) m_tabDatas.addRowSelectionInterval(i, i);
			} else {
				if (c.getRed() == _c.getRed() && c.getGreen() == _c.getGreen() && c.getBlue() == _c.getBlue()) m_tabDatas.addRowSelectionInterval(i, i);
			}

		}
	}

	/**
	 * Clears the selection only; the rows stay in the table.
	 */
	public void unselectAllRows() {
		m_tabDatas.clearSelection();
	}

	/**
	 * _i is a model index; every selected view index is converted to a model index before the
	 * comparison, so the result does not depend on the sort order.
	 */
	private boolean inSelection(int _i) {
		int[] selection = m_tabDatas.getSelectedRows();
		for (int i = 0; i < selection.length; i++) {
			// The conversion is redone on every call, and the loop is called once per row by
			// selectRows and unselectRows, so those cost rows times selected rows.
			selection[i] = m_tabDatas.convertRowIndexToModel(selection[i]);
			if (_i == selection[i]) return true;
		}
		return false;
	}

	/**
	 * Removes the selected rows from the view and keeps the others, the counterpart of selectRows;
	 * the store is not changed.
	 */
	public void unselectRows() {
		for (int i = m_tabDatas.getRowCount() - 1; i >= 1; i--) {
			if (inSelection(i)) {
				// remove the row, and its colour
				m_tabDatasModel.removeRow(i);
				if (i < m_vecColors.size()) m_vecColors.remove(i);
			}
		}
		m_tabDatas.clearSelection();
	}

	// paint lines
	public void paintRows(Color _c) {
		// The colour is stored by the thread, which then rebuilds the displayed rows so the new
		// colour shows.
		if (!m_isRunning) new threadPaintRows(_c).start();
	}

	// returns the name of the color given as argument
	private String colorToString(Color _c) {
		// Color.equals compares the packed ARGB value, so any colour with the same components
		// matches; every colour outside the five named ones, Color.WHITE included, becomes
		// "WHITE".
		if (_c.equals(customColor2)) return "RED"; // RED
		if (_c.equals(customColor3)) return "BLUE"; // BLUE
		if (_c.equals(customColor4)) return "GREEN"; // GREEN
		if (_c.equals(customColor5)) return "ORANGE"; // ORANGE
		if (_c.equals(customColor6)) return "MAGENTA"; // MAGENTA
		return "WHITE"; // WHITE
	}

	// returns a color depending on the argument
	private Color stringToColor(String _s) {
		// Names that match none of the five, such as "WHITE" or the "" kept for the pick row, give
		// customColor1.
		if (_s.equals("RED")) return customColor2; // RED
		if (_s.equals("BLUE")) return customColor3; // BLUE
		if (_s.equals("GREEN")) return customColor4; // GREEN
		if (_s.equals("ORANGE")) return customColor5; // ORANGE
		if (_s.equals("MAGENTA")) return customColor6; // MAGENTA
		return customColor1; // WHITE
	}

	// renderers and editors
	class labelCellRenderer extends JLabel implements TableCellRenderer {
		/**
		 * Paints the rows in three layers: the grey and white stripes, cyan for a selected record
		 * row, and otherwise the record's stored colour unless that colour is WHITE.
		 */
		private static final long serialVersionUID = -6021478807915090L;

		public labelCellRenderer() {
			// A JLabel does not paint its background unless it is opaque, so without this the
			// stripes and colours would not show.
			setOpaque(true);
		}

		@Override
		public Component getTableCellRendererComponent(
				JTable table,
				Object value,
				boolean isSelected,
				boolean hasFocus,
				int row,
				int column) {
			setFont(FONT_ARIAL_PLAIN_13);

			// A null value leaves the text unchanged; since getCellRenderer makes a new renderer
			// per cell, that text is empty.
			if (value != null) {
				setText((value).toString());
			}
			// colors according to the rows
			if (row % 2 == 0) setBackground(new Color(230, 230, 230));
			else setBackground(Color.WHITE);

			// colors according to the cell clic
			if (row != 0) // if it is not the first row (number of records)
			{
				// The pick row is never drawn as selected or coloured, so it keeps its stripe.
				if (isSelected) setBackground(Color.CYAN);
				else {
					// The size check covers rows with no colour entry, such as those from
					// addEmptyRow, which keep the stripe colour.
					if (row < m_vecColors.size()) {
						String c = colorOfRow(row);
						if (!c.equals("WHITE")) setBackground(stringToColor(c));
					}
				}
			} else isSelected = false;
			return this;
		}
	}

	/**
	 * Editor for the pick row: opening it shows a combo of the column's distinct values, and
	 * choosing one selects every row holding that value. The listener registration methods do
	 * nothing, so neither the table nor ChangeNotification hears about these edits and no record
	 * is written from this row.
	 */
	class ComboCellEditor extends JComboBox implements TableCellEditor {
		private static final long serialVersionUID = 1L;

		/**
		 * The component actually shown is this inner combo, not the editor object itself.
		 */
		private JComboBox cbo = null;

		/**
		 * _column is the view column the editor was opened for, and the values are read from the
		 * table with view indices.
		 */
		public ComboCellEditor(final int _column) {
			super();
			cbo = new JComboBox();
			cbo.addPopupMenuListener(new PopupMenuListener() {
				@Override
				public void popupMenuCanceled(PopupMenuEvent e) {}

				@Override
				public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
					// selects the rows holding the chosen value
					if (cbo.getSelectedIndex() > 0) {
						// The match is exact and case-sensitive, unlike displayFiltered, and adds
						// each matching row 1 and up to the current selection.
						for (int iRow = 1; iRow < m_tabDatas.getRowCount(); iRow++) {
							if (m_tabDatas.getValueAt(iRow, _column).toString().equals(cbo.getSelectedItem().toString())) m_tabDatas.addRowSelectionInterval(iRow, iRow);
						}
						// Resetting to the blank item keeps the pick cell empty and lets the same
						// value be chosen again later.
						cbo.setSelectedIndex(0);
					}
				}

				@Override
				public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
					// The list is rebuilt each time the popup opens, so it reflects the current
					// cells of the column.
					ArrayList<String> values = new ArrayList<String>();
					// search the cells of the column
					for (int iRow = 1; iRow < m_tabDatas.getRowCount(); iRow++) {
						if (!m_tabDatas.getValueAt(iRow, _column).toString().equals("")) if (!isContaining(values, m_tabDatas.getValueAt(iRow, _column).toString())) values.add(m_tabDatas.getValueAt(iRow, _column).toString());
					}
					// Values are sorted in String order, which is case-sensitive; cells "b", "a",
					// "" and "b" give the items "", "a" and "b".
					Collections.sort(values);
					cbo.removeAllItems();

					// The blank first item is what popupMenuWillBecomeInvisible ignores by testing
					// for an index above 0.
					cbo.addItem("");
					for (int i = 0; i < values.size(); i++)
						cbo.addItem(values.get(i));

				}
			});
		}

		/**
		 * Listeners are ignored; see the class comment.
		 */
		public void addCellEditorListener(CellEditorListener e) {}

		public void cancelCellEditing() {}

		/**
		 * The value is the string of the combo's selected item.
		 */
		public Object getCellEditorValue() {
			return cbo.getSelectedItem().toString();
		}

		public boolean isCellEditable(EventObject e) {
			return true;
		}

		public void removeCellEditorListener(CellEditorListener e) {}

		public boolean shouldSelectCell(EventObject e) {
			return true;
		}

		/**
		 * Stopping is always accepted, with nothing to commit.
		 */
		public boolean stopCellEditing() {
			return true;
		}

		/**
		 * A linear equality scan over the values found so far.
		 */
		private boolean isContaining(ArrayList<String> _al, String _s) {
			for (int i = 0; i < _al.size(); i++) {
				if (_al.get(i).equals(_s)) return true;
			}
			return false;
		}

		/**
		 * Every pick cell gets the same inner combo, filled when its popup opens.
		 */
		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
			return cbo;
		}
	}

	// returns the color of the specified line
	private String colorOfRow(int _iRow) {
		// _iRow is a view row; it is turned into a model index because m_vecColors follows the
		// model order.
		return (m_vecColors.get(m_tabDatas.convertRowIndexToModel(_iRow)));
	}

	public void print() {
		// Clearing first keeps the cyan selection highlight out of the printout, since the
		// renderer paints selected rows cyan.
		m_tabDatas.clearSelection();

		try {
			m_tabDatas.print();
		} catch (PrinterException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_Translations.translateByID(95, CL_Application.m_sLang), "DataBook", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Counts the pick row too if it is selected.
	 */
	public int getSelectedRowCount() {
		return m_tabDatas.getSelectedRowCount();
	}

	/**
	 * Includes the pick row; the record count is this value minus 1.
	 */
	public int getRowCount() {
		return m_tabDatas.getRowCount();
	}

	// Allow modify column with specific content to concerned datas
	class threadModifyOneColumn extends Thread implements Runnable {

		/**
		 * Model column number, 1 to 26 for fields A to Z; other values match no case below and
		 * leave the bean unchanged.
		 */
		private int m_iColumn = 0;
		private String m_sContent = null;

		// Constructor
		public threadModifyOneColumn(int _iColumn, String _sContent) {
			m_iColumn = _iColumn;
			m_sContent = _sContent;
		}

		// Thread execution
		@Override
		public void run() {

			// Turn 'running' state and lock all menus
			m_isRunning = true;
			// Marks the dialog busy and locks the controller menus until the update is stored.
			m_controller.setMenusAll(false);

			// Define ArrayList of selected datas
			ArrayList<CL_BeanData> arlDatasSelected = new ArrayList<CL_BeanData>();

			// Get all datas
			ArrayList<CL_BeanData> arlAllDatas = CL_Datas.selectAll();

			// Get selected rows
			int[] selection = m_tabDatas.getSelectedRows();
			// Progress runs over the whole selection, including a selected pick row that the loop
			// skips.
			m_status.setProgressMax(selection.length);

			// For each selected row
			for (int i = 0; i < selection.length; i++) {

				// Get data of current row by id
				if (selection[i] == 0) continue; // row 0 holds the values to select, no record
				// The snapshot from selectAll serves every lookup, so the bean changed here is the
				// one saved below.
				CL_BeanData bd = getDataByID(Integer.parseInt(m_tabDatas.getValueAt(selection[i], 0).toString()), arlAllDatas);

				// Update respective column
				switch (m_iColumn) {
					// The number picks the bean field: 1 to A, 2 to B and so on to 26 to Z; the
					// same mapping recurs in every switch of the threads below.
					case 1:
						bd.setA(m_sContent);
						break;
					case 2:
						bd.setB(m_sContent);
						break;
					case 3:
						bd.setC(m_sContent);
						break;
					case 4:
						bd.setD(m_sContent);
						break;
					case 5:
						bd.setE(m_sContent);
						break;
					case 6:
						bd.setF(m_sContent);
						break;
					case 7:
						bd.setG(m_sContent);
						break;
					case 8:
						bd.setH(m_sContent);
						break;
					case 9:
						bd.setI(m_sContent);
						break;
					case 10:
						bd.setJ(m_sContent);
						break;
					case 11:
						bd.setK(m_sContent);
						break;
					case 12:
						bd.setL(m_sContent);
						break;
					case 13:
						bd.setM(m_sContent);
						break;
					case 14:
						bd.setN(m_sContent);
						break;
					case 15:
						bd.setO(m_sContent);
						break;
					case 16:
						bd.setP(m_sContent);
						break;
					case 17:
						bd.setQ(m_sContent);
						break;
					case 18:
						bd.setR(m_sContent);
						break;
					case 19:
						bd.setS(m_sContent);
						break;
					case 20:
						bd.setT(m_sContent);
						break;
					case 21:
						bd.setU(m_sContent);
						break;
					case 22:
						bd.setV(m_sContent);
						break;
					case 23:
						bd.setW(m_sContent);
						break;
					case 24:
						bd.setX(m_sContent);
						break;
					case 25:
						bd.setY(m_sContent);
						break;
					case 26:
						bd.setZ(m_sContent);
						break;
				}

				// Update JTable
				m_tabDatas.setValueAt(m_sContent, selection[i], m_tabDatas.convertColumnIndexToView(m_iColumn));

				// Add in arraylist of datas selected
				arlDatasSelected.add(bd);

				// Update progression bar
				m_status.setProgressValue(i);
			}

			// Clear current selection
			m_tabDatas.clearSelection();

			// Update datas into database and progress bar displaying
			m_status.setProgressMax(arlDatasSelected.size());
			// The progress is reset to the number of beans actually collected before the store
			// update.
			m_status.setProgressValue(0);
			// All changed beans are saved in one call, with the status bar for its progress.
			CL_Datas.updateAllRecords(m_status, arlDatasSelected, true);

			// Auto update through controller
			m_controller.autoUpdate();

			// Register change
			model.inc();

			// Activation/desactivation Undo - Redo
			undoRedoMenuEnabled();

			// Turn off 'running' state and unlock all menus
			m_isRunning = false;
			// The busy flag is cleared and the menus unlocked only after the store, the controller
			// and the undo state are updated.
			m_controller.setMenusAll(true);
		}
	}

	// Allow to clean something on column [left] to concerned datas
	class threadMinusLeftColumn extends Thread implements Runnable {

		/**
		 * Model column number, 1 to 26 for fields A to Z.
		 */
		private int m_iColumnA = 0;
		private int m_iN = 0;

		// Constructor
		public threadMinusLeftColumn(int _iColumn, int _iN) {
			// _iN is the number of characters cut from the start of the value.
			m_iColumnA = _iColumn;
			m_iN = _iN;
		}

		// Thread execution
		@Override
		public void run() {

			// Turn 'running' state and lock all menus
			m_isRunning = true;
			// Marks the dialog busy and locks the controller menus until the update is stored.
			m_controller.setMenusAll(false);

			// Define ArrayList of selected datas
			ArrayList<CL_BeanData> arlDatasSelected = new ArrayList<CL_BeanData>();

			// Get all datas
			ArrayList<CL_BeanData> arlAllDatas = CL_Datas.selectAll();

			// Get selected rows
			int[] selection = m_tabDatas.getSelectedRows();
			// Progress runs over the whole selection, but is only moved for rows that are changed.
			m_status.setProgressMax(selection.length);

			// For each selected row
			for (int i = 0; i < selection.length; i++) {

				// Get data of current row by id
				if (selection[i] == 0) continue; // row 0 holds the values to select, no record
				// The value is read from the stored bean, not from the table cell.
				CL_BeanData bd = getDataByID(Integer.parseInt(m_tabDatas.getValueAt(selection[i], 0).toString()), arlAllDatas);
				// Stays "" when the column number is outside 1 to 26, so such a call changes
				// nothing.
				String sColumnA = "";

				// Get content of columnA info current datas row
				switch (m_iColumnA) {
					// Same column-to-field mapping as in threadModifyOneColumn.
					case 1:
						sColumnA = bd.getA();
						break;
					case 2:
						sColumnA = bd.getB();
						break;
					case 3:
						sColumnA = bd.getC();
						break;
					case 4:
						sColumnA = bd.getD();
						break;
					case 5:
						sColumnA = bd.getE();
						break;
					case 6:
						sColumnA = bd.getF();
						break;
					case 7:
						sColumnA = bd.getG();
						break;
					case 8:
						sColumnA = bd.getH();
						break;
					case 9:
						sColumnA = bd.getI();
						break;
					case 10:
						sColumnA = bd.getJ();
						break;
					case 11:
						sColumnA = bd.getK();
						break;
					case 12:
						sColumnA = bd.getL();
						break;
					case 13:
						sColumnA = bd.getM();
						break;
					case 14:
						sColumnA = bd.getN();
						break;
					case 15:
						sColumnA = bd.getO();
						break;
					case 16:
						sColumnA = bd.getP();
						break;
					case 17:
						sColumnA = bd.getQ();
						break;
					case 18:
						sColumnA = bd.getR();
						break;
					case 19:
						sColumnA = bd.getS();
						break;
					case 20:
						sColumnA = bd.getT();
						break;
					case 21:
						sColumnA = bd.getU();
						break;
					case 22:
						sColumnA = bd.getV();
						break;
					case 23:
						sColumnA = bd.getW();
						break;
					case 24:
						sColumnA = bd.getX();
						break;
					case 25:
						sColumnA = bd.getY();
						break;
					case 26:
						sColumnA = bd.getZ();
						break;
				}

				// Only if possible (length of content sColumnA > m_iN, content have enough character to clean something)
				if (m_iN < sColumnA.length()) {

					// Update respective column with sColumnA content without left 'N' Char
					switch (m_iColumnA) {
						// Only values longer than m_iN are changed: "ABCDEF" with m_iN 2 becomes
						// "CDEF", while "AB" with 2 is left as is and its record is not saved.
						case 1:
							bd.setA(sColumnA.substring(m_iN, sColumnA.length()));
							break;
						case 2:
							bd.setB(sColumnA.substring(m_iN, sColumnA.length()));
							break;
						case 3:
							bd.setC(sColumnA.substring(m_iN, sColumnA.length()));
							break;
						case 4:
							bd.setD(sColumnA.substring(m_iN, sColumnA.length()));
							break;
						case 5:
							bd.setE(sColumnA.substring(m_iN, sColumnA.length()));
							break;
						case 6:
							bd.setF(sColumnA.substring(m_iN, sColumnA.length()));
							break;
						case 7:
							bd.setG(sColumnA.substring(m_iN, sColumnA.length()));
							break;
						case 8:
							bd.setH(sColumnA.substring(m_iN, sColumnA.length()));
							break;
						case 9:
							bd.setI(sColumnA.substring(m_iN, sColumnA.length()));
							break;
						case 10:
							bd.setJ(sColumnA.substring(m_iN, sColumnA.length()));
							break;
						case 11:
							bd.setK(sColumnA.substring(m_iN, sColumnA.length()));
							break;
						case 12:
							bd.setL(sColumnA.substring(m_iN, sColumnA.length()));
							break;
						case 13:
							bd.setM(sColumnA.substring(m_iN, sColumnA.length()));
							break;
						case 14:
							bd.setN(sColumnA.substring(m_iN, sColumnA.length()));
							break;
						case 15:
							bd.setO(sColumnA.substring(m_iN, sColumnA.length()));
							break;
						case 16:
							bd.setP(sColumnA.substring(m_iN, sColumnA.length()));
							break;
						case 17:
							bd.setQ(sColumnA.substring(m_iN, sColumnA.length()));
							break;
						case 18:
							bd.setR(sColumnA.substring(m_iN, sColumnA.length()));
							break;
						case 19:
							bd.setS(sColumnA.substring(m_iN, sColumnA.length()));
							break;
						case 20:
							bd.setT(sColumnA.substring(m_iN, sColumnA.length()));
							break;
						case 21:
							bd.setU(sColumnA.substring(m_iN, sColumnA.length()));
							break;
						case 22:
							bd.setV(sColumnA.substring(m_iN, sColumnA.length()));
							break;
						case 23:
							bd.setW(sColumnA.substring(m_iN, sColumnA.length()));
							break;
						case 24:
							bd.setX(sColumnA.substring(m_iN, sColumnA.length()));
							break;
						case 25:
							bd.setY(sColumnA.substring(m_iN, sColumnA.length()));
							break;
						case 26:
							bd.setZ(sColumnA.substring(m_iN, sColumnA.length()));
							break;
					}

					// Update JTable
					m_tabDatas.setValueAt(sColumnA.substring(m_iN, sColumnA.length()), selection[i], m_tabDatas.convertColumnIndexToView(m_iColumnA));

					// Add in arraylist of datas selected
					arlDatasSelected.add(bd);

					// Update progression bar
					m_status.setProgressValue(i);
				}
			}

			// Clear current selection
			m_tabDatas.clearSelection();

			// Update datas into database and progress bar displaying
			m_status.setProgressMax(arlDatasSelected.size());
			// Only beans whose value was shortened are saved.
			m_status.setProgressValue(0);
			// The shortened beans are saved in one call, with the status bar for its progress.
			CL_Datas.updateAllRecords(m_status, arlDatasSelected, true);

			// Auto update through controller
			m_controller.autoUpdate();

			// Register change
			model.inc();

			// Activation/desactivation Undo - Redo
			undoRedoMenuEnabled();

			// Turn off 'running' state and unlock all menus
			m_isRunning = false;
			// The busy flag is cleared and the menus unlocked only after the store and the undo
			// state are updated.
			m_controller.setMenusAll(true);
		}
	}

	// Allow to clean something on column [right] to concerned datas
	class threadMinusRightColumn extends Thread implements Runnable {

		/**
		 * Model column number, 1 to 26 for fields A to Z.
		 */
		private int m_iColumnA = 0;
		private int m_iN = 0;

		// Constructor
		public threadMinusRightColumn(int _iColumn, int _iN) {
			// _iN is the number of characters cut from the end of the value.
			m_iColumnA = _iColumn;
			m_iN = _iN;
		}

		// Thread execution
		@Override
		public void run() {

			// Turn 'running' state and lock all menus
			m_isRunning = true;
			// Marks the dialog busy and locks the controller menus until the update is stored.
			m_controller.setMenusAll(false);

			// Define ArrayList of selected datas
			ArrayList<CL_BeanData> arlDatasSelected = new ArrayList<CL_BeanData>();

			// Get all datas
			ArrayList<CL_BeanData> arlAllDatas = CL_Datas.selectAll();

			// Get selected rows
			int[] selection = m_tabDatas.getSelectedRows();
			// Progress runs over the whole selection, but is only moved for rows that are changed.
			m_status.setProgressMax(selection.length);

			// For each selected row
			for (int i = 0; i < selection.length; i++) {

				// Get data of current row by id
				if (selection[i] == 0) continue; // row 0 holds the values to select, no record
				// The value is read from the stored bean, not from the table cell.
				CL_BeanData bd = getDataByID(Integer.parseInt(m_tabDatas.getValueAt(selection[i], 0).toString()), arlAllDatas);
				String sColumnA = "";

				// Get content of columnA info current datas row
				switch (m_iColumnA) {
					// Same column-to-field mapping as in threadModifyOneColumn.
					case 1:
						sColumnA = bd.getA();
						break;
					case 2:
						sColumnA = bd.getB();
						break;
					case 3:
						sColumnA = bd.getC();
						break;
					case 4:
						sColumnA = bd.getD();
						break;
					case 5:
						sColumnA = bd.getE();
						break;
					case 6:
						sColumnA = bd.getF();
						break;
					case 7:
						sColumnA = bd.getG();
						break;
					case 8:
						sColumnA = bd.getH();
						break;
					case 9:
						sColumnA = bd.getI();
						break;
					case 10:
						sColumnA = bd.getJ();
						break;
					case 11:
						sColumnA = bd.getK();
						break;
					case 12:
						sColumnA = bd.getL();
						break;
					case 13:
						sColumnA = bd.getM();
						break;
					case 14:
						sColumnA = bd.getN();
						break;
					case 15:
						sColumnA = bd.getO();
						break;
					case 16:
						sColumnA = bd.getP();
						break;
					case 17:
						sColumnA = bd.getQ();
						break;
					case 18:
						sColumnA = bd.getR();
						break;
					case 19:
						sColumnA = bd.getS();
						break;
					case 20:
						sColumnA = bd.getT();
						break;
					case 21:
						sColumnA = bd.getU();
						break;
					case 22:
						sColumnA = bd.getV();
						break;
					case 23:
						sColumnA = bd.getW();
						break;
					case 24:
						sColumnA = bd.getX();
						break;
					case 25:
						sColumnA = bd.getY();
						break;
					case 26:
						sColumnA = bd.getZ();
						break;
				}

				// Only if possible (length of content sColumnA > m_iN, content have enough character to clean something)
				if (m_iN < sColumnA.length()) {

					// Update respective column with sColumnA content without right 'N' Char
					switch (m_iColumnA) {
						// Only values longer than m_iN are changed: "ABCDEF" with m_iN 2 becomes
						// "ABCD"; shorter or equal values and their records are left alone.
						case 1:
							bd.setA(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
						case 2:
							bd.setB(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
						case 3:
							bd.setC(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
						case 4:
							bd.setD(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
						case 5:
							bd.setE(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
						case 6:
							bd.setF(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
						case 7:
							bd.setG(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
						case 8:
							bd.setH(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
						case 9:
							bd.setI(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
						case 10:
							bd.setJ(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
						case 11:
							bd.setK(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
						case 12:
							bd.setL(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
						case 13:
							bd.setM(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
						case 14:
							bd.setN(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
						case 15:
							bd.setO(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
						case 16:
							bd.setP(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
						case 17:
							bd.setQ(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
						case 18:
							bd.setR(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
						case 19:
							bd.setS(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
						case 20:
							bd.setT(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
						case 21:
							bd.setU(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
						case 22:
							bd.setV(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
						case 23:
							bd.setW(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
						case 24:
							bd.setX(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
						case 25:
							bd.setY(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
						case 26:
							bd.setZ(sColumnA.substring(0, sColumnA.length() - m_iN));
							break;
					}

					// Update JTable
					m_tabDatas.setValueAt(sColumnA.substring(0, sColumnA.length() - m_iN), selection[i], m_tabDatas.convertColumnIndexToView(m_iColumnA));

					// Add in arraylist of datas selected
					arlDatasSelected.add(bd);

					// Update progression bar
					m_status.setProgressValue(i);
				}
			}

			// Clear current selection
			m_tabDatas.clearSelection();

			// Update datas into database and progress bar displaying
			m_status.setProgressMax(arlDatasSelected.size());
			// Only beans whose value was shortened are saved.
			m_status.setProgressValue(0);
			// The shortened beans are saved in one call, with the status bar for its progress.
			CL_Datas.updateAllRecords(m_status, arlDatasSelected, true);

			// Auto update through controller
			m_controller.autoUpdate();

			// Register change
			model.inc();

			// Activation/desactivation Undo - Redo
			undoRedoMenuEnabled();

			// Turn off 'running' state and unlock all menus
			m_isRunning = false;
			m_controller.setMenusAll(true);
		}
	}
	
	/**
	 * Builds field C of each selected record from field A, the separator and field B.
	 */
	class threadConcatFrom2Columns extends Thread implements Runnable {
		/**
		 * The three column numbers are model indices, 1 to 26 for A to Z.
		 */
		private int m_iColumnA = 0;
		private int m_iColumnB = 0;
		private int m_iColumnC = 0;
		private String m_sSeparatorAB = "";
		public threadConcatFrom2Columns(int _iColumnA, String _sSeparatorAB, int _iColumnB , int _iColumnC) {
			super();
			m_iColumnA = _iColumnA;
			m_iColumnB = _iColumnB;
			m_iColumnC = _iColumnC;
			m_sSeparatorAB = _sSeparatorAB;
		}
		
		@Override
		public void run() {
			// Marks the dialog busy and locks the controller menus until the update is stored.
			m_isRunning = true;
			m_controller.setMenusAll(false);
			ArrayList<CL_BeanData> arlDatasSelected = new ArrayList<CL_BeanData>();
			// One snapshot serves every ID lookup in the loop.
			ArrayList<CL_BeanData> arlAllDatas = CL_Datas.selectAll();
			int[] selection = m_tabDatas.getSelectedRows();
			// Progress runs over the whole selection, pick row included if selected.
			m_status.setProgressMax(selection.length);
			CL_BeanData bd;
			String sColumnA;
			String sColumnB;
			for(int i=0; i < selection.length; i++) {
				if (selection[i] == 0) continue; // row 0 holds the values to select, no record
				// The bean of the row is found by the ID in view column 0.
				bd = getDataByID(Integer.parseInt(m_tabDatas.getValueAt(selection[i], 0).toString()), arlAllDatas);
				sColumnA = "";
				sColumnB = "";
				// A and B are read before C is written, so C may be one of them: with C equal to
				// A, A = "John", B = "Smith" and separator " " give A = "John Smith".
				switch (m_iColumnA) {
					case 1 :
						sColumnA = bd.getA();
						break;
					case 2 :
						sColumnA = bd.getB();
						break;
					case 3 :
						sColumnA = bd.getC();
						break;
					case 4 :
						sColumnA = bd.getD();
						break;
					case 5 :
						sColumnA = bd.getE();
						break;
					case 6 :
						sColumnA = bd.getF();
						break;
					case 7 :
						sColumnA = bd.getG();
						break;
					case 8 :
						sColumnA = bd.getH();
						break;
					case 9 :
						sColumnA = bd.getI();
						break;
					case 10 :
						sColumnA = bd.getJ();
						break;
					case 11 :
						sColumnA = bd.getK();
						break;
					case 12 :
						sColumnA = bd.getL();
						break;
					case 13 :
						sColumnA = bd.getM();
						break;
					case 14 :
						sColumnA = bd.getN();
						break;
					case 15 :
						sColumnA = bd.getO();
						break;
					case 16 :
						sColumnA = bd.getP();
						break;
					case 17 :
						sColumnA = bd.getQ();
						break;
					case 18 :
						sColumnA = bd.getR();
						break;
					case 19 :
						sColumnA = bd.getS();
						break;
					case 20 :
						sColumnA = bd.getT();
						break;
					case 21 :
						sColumnA = bd.getU();
						break;
					case 22 :
						sColumnA = bd.getV();
						break;
					case 23 :
						sColumnA = bd.getW();
						break;
					case 24 :
						sColumnA = bd.getX();
						break;
					case 25 :
						sColumnA = bd.getY();
						break;
					case 26 :
						sColumnA = bd.getZ();
						break;
				}
				// A column number outside 1 to 26 leaves that part as "".
				switch (m_iColumnB) {
					case 1 :
						sColumnB = bd.getA();
						break;
					case 2 :
						sColumnB = bd.getB();
						break;
					case 3 :
						sColumnB = bd.getC();
						break;
					case 4 :
						sColumnB = bd.getD();
						break;
					case 5 :
						sColumnB = bd.getE();
						break;
					case 6 :
						sColumnB = bd.getF();
						break;
					case 7 :
						sColumnB = bd.getG();
						break;
					case 8 :
						sColumnB = bd.getH();
						break;
					case 9 :
						sColumnB = bd.getI();
						break;
					case 10 :
						sColumnB = bd.getJ();
						break;
					case 11 :
						sColumnB = bd.getK();
						break;
					case 12 :
						sColumnB = bd.getL();
						break;
					case 13 :
						sColumnB = bd.getM();
						break;
					case 14 :
						sColumnB = bd.getN();
						break;
					case 15 :
						sColumnB = bd.getO();
						break;
					case 16 :
						sColumnB = bd.getP();
						break;
					case 17 :
						sColumnB = bd.getQ();
						break;
					case 18 :
						sColumnB = bd.getR();
						break;
					case 19 :
						sColumnB = bd.getS();
						break;
					case 20 :
						sColumnB = bd.getT();
						break;
					case 21 :
						sColumnB = bd.getU();
						break;
					case 22 :
						sColumnB = bd.getV();
						break;
					case 23 :
						sColumnB = bd.getW();
						break;
					case 24 :
						sColumnB = bd.getX();
						break;
					case 25 :
						sColumnB = bd.getY();
						break;
					case 26 :
						sColumnB = bd.getZ();
						break;
				}
				// Writes the joined text into field C of the bean.
				switch(m_iColumnC) {
					case 1 :
						bd.setA(sColumnA+m_sSeparatorAB+sColumnB);
						break;
					case 2 :
						bd.setB(sColumnA+m_sSeparatorAB+sColumnB);
						break;
					case 3 :
						bd.setC(sColumnA+m_sSeparatorAB+sColumnB);
						break;
					case 4 :
						bd.setD(sColumnA+m_sSeparatorAB+sColumnB);
						break;
					case 5 :
						bd.setE(sColumnA+m_sSeparatorAB+sColumnB);
						break;
					case 6 :
						bd.setF(sColumnA+m_sSeparatorAB+sColumnB);
						break;
					case 7 :
						bd.setG(sColumnA+m_sSeparatorAB+sColumnB);
						break;
					case 8 :
						bd.setH(sColumnA+m_sSeparatorAB+sColumnB);
						break;
					case 9 :
						bd.setI(sColumnA+m_sSeparatorAB+sColumnB);
						break;
					case 10 :
						bd.setJ(sColumnA+m_sSeparatorAB+sColumnB);
						break;
					case 11 :
						bd.setK(sColumnA+m_sSeparatorAB+sColumnB);
						break;
					case 12 :
						bd.setL(sColumnA+m_sSeparatorAB+sColumnB);
						break;
					case 13 :
						bd.setM(sColumnA+m_sSeparatorAB+sColumnB);
						break;
					case 14 :
						bd.setN(sColumnA+m_sSeparatorAB+sColumnB);
						break;
					case 15 :
						bd.setO(sColumnA+m_sSeparatorAB+sColumnB);
						break;
					case 16 :
						bd.setP(sColumnA+m_sSeparatorAB+sColumnB);
						break;
					case 17 :
						bd.setQ(sColumnA+m_sSeparatorAB+sColumnB);
						break;
					case 18 :
						bd.setR(sColumnA+m_sSeparatorAB+sColumnB);
						break;
					case 19 :
						bd.setS(sColumnA+m_sSeparatorAB+sColumnB);
						break;
					case 20 :
						bd.setT(sColumnA+m_sSeparatorAB+sColumnB);
						break;
					case 21 :
						bd.setU(sColumnA+m_sSeparatorAB+sColumnB);
						break;
					case 22 :
						bd.setV(sColumnA+m_sSeparatorAB+sColumnB);
						break;
					case 23 :
						bd.setW(sColumnA+m_sSeparatorAB+sColumnB);
						break;
					case 24 :
						bd.setX(sColumnA+m_sSeparatorAB+sColumnB);
						break;
					case 25 :
						bd.setY(sColumnA+m_sSeparatorAB+sColumnB);
						break;
					case 26 :
						bd.setZ(sColumnA+m_sSeparatorAB+sColumnB);
						break;
				}
				// The table cell is built from the visible cells of A and B, while the bean used
				// the stored values, so the two agree when the table shows the stored data.
				m_tabDatas.setValueAt(m_tabDatas.getValueAt(selection[i], m_tabDatas.convertColumnIndexToView(m_iColumnA)).toString()+m_sSeparatorAB+
						m_tabDatas.getValueAt(selection[i], m_tabDatas.convertColumnIndexToView(m_iColumnB)).toString(), selection[i], m_tabDatas.convertColumnIndexToView(m_iColumnC));
				// Every handled row's bean is kept for the single store update below.
				arlDatasSelected.add(bd);
				m_status.setProgressValue(i);
			}
			// The selection is cleared after the rows are handled.
			m_tabDatas.clearSelection();
			m_status.setProgressMax(arlDatasSelected.size());
			m_status.setProgressValue(0);
			// All changed beans are saved in one call, then the controller, the undo model and the
			// menus are updated in the same order as the other threads.
			CL_Datas.updateAllRecords(m_status, arlDatasSelected, true);
			m_controller.autoUpdate();
			model.inc();
			undoRedoMenuEnabled();
			m_isRunning = false;
			m_controller.setMenusAll(true);
		}
	}
	
	/**
	 * Splits field A of each selected record at the first occurrence of the separator into field B
	 * and field C.
	 */
	class threadSeparateIn2Columns extends Thread implements Runnable {
		private int m_iColumnA = 0;
		private int m_iColumnB = 0;
		private int m_iColumnC = 0;
		private String m_sSeparatorAB = "";
		public threadSeparateIn2Columns(int _iColumnA, String _sSeparatorAB, int _iColumnB , int _iColumnC) {
			super();
			m_iColumnA = _iColumnA;
			m_iColumnB = _iColumnB;
			m_iColumnC = _iColumnC;
			m_sSeparatorAB = _sSeparatorAB;
		}
		
		@Override
		public void run() {
			// Marks the dialog busy and locks the controller menus until the update is stored.
			m_isRunning = true;
			m_controller.setMenusAll(false);
			ArrayList<CL_BeanData> arlDatasSelected = new ArrayList<CL_BeanData>();
			ArrayList<CL_BeanData> arlAllDatas = CL_Datas.selectAll();
			int[] selection = m_tabDatas.getSelectedRows();
			m_status.setProgressMax(selection.length);
			CL_BeanData bd;
			String sColumnA;
			String sColumnB;
			String sColumnC;
			for(int i=0; i < selection.length; i++) {
				// The pick row holds no record and is skipped.
				if (selection[i] == 0) continue; // row 0 holds the values to select, no record
				bd = getDataByID(Integer.parseInt(m_tabDatas.getValueAt(selection[i], 0).toString()), arlAllDatas);
				sColumnA = "";
				sColumnB = "";
				sColumnC = "";
				// Same column-to-field mapping as in threadModifyOneColumn.
				switch (m_iColumnA) {
					case 1 :
						sColumnA = bd.getA();
						break;
					case 2 :
						sColumnA = bd.getB();
						break;
					case 3 :
						sColumnA = bd.getC();
						break;
					case 4 :
						sColumnA = bd.getD();
						break;
					case 5 :
						sColumnA = bd.getE();
						break;
					case 6 :
						sColumnA = bd.getF();
						break;
					case 7 :
						sColumnA = bd.getG();
						break;
					case 8 :
						sColumnA = bd.getH();
						break;
					case 9 :
						sColumnA = bd.getI();
						break;
					case 10 :
						sColumnA = bd.getJ();
						break;
					case 11 :
						sColumnA = bd.getK();
						break;
					case 12 :
						sColumnA = bd.getL();
						break;
					case 13 :
						sColumnA = bd.getM();
						break;
					case 14 :
						sColumnA = bd.getN();
						break;
					case 15 :
						sColumnA = bd.getO();
						break;
					case 16 :
						sColumnA = bd.getP();
						break;
					case 17 :
						sColumnA = bd.getQ();
						break;
					case 18 :
						sColumnA = bd.getR();
						break;
					case 19 :
						sColumnA = bd.getS();
						break;
					case 20 :
						sColumnA = bd.getT();
						break;
					case 21 :
						sColumnA = bd.getU();
						break;
					case 22 :
						sColumnA = bd.getV();
						break;
					case 23 :
						sColumnA = bd.getW();
						break;
					case 24 :
						sColumnA = bd.getX();
						break;
					case 25 :
						sColumnA = bd.getY();
						break;
					case 26 :
						sColumnA = bd.getZ();
						break;
				}
				// The separator must appear after at least one character; a value without it, or
				// starting with it, is left alone and its record is not saved. An empty separator
				// is found at index 0, so it changes nothing.
				if (sColumnA.indexOf(m_sSeparatorAB) > 0) {
					// "Smith, John" with separator ", " gives "Smith" for B.
					sColumnB = sColumnA.substring(0, sColumnA.indexOf(m_sSeparatorAB));
					switch(m_iColumnB) {
						case 1 :
							bd.setA(sColumnB);
							break;
						case 2 :
							bd.setB(sColumnB);
							break;
						case 3 :
							bd.setC(sColumnB);
							break;
						case 4 :
							bd.setD(sColumnB);
							break;
						case 5 :
							bd.setE(sColumnB);
							break;
						case 6 :
							bd.setF(sColumnB);
							break;
						case 7 :
							bd.setG(sColumnB);
							break;
						case 8 :
							bd.setH(sColumnB);
							break;
						case 9 :
							bd.setI(sColumnB);
							break;
						case 10 :
							bd.setJ(sColumnB);
							break;
						case 11 :
							bd.setK(sColumnB);
							break;
						case 12 :
							bd.setL(sColumnB);
							break;
						case 13 :
							bd.setM(sColumnB);
							break;
						case 14 :
							bd.setN(sColumnB);
							break;
						case 15 :
							bd.setO(sColumnB);
							break;
						case 16 :
							bd.setP(sColumnB);
							break;
						case 17 :
							bd.setQ(sColumnB);
							break;
						case 18 :
							bd.setR(sColumnB);
							break;
						case 19 :
							bd.setS(sColumnB);
							break;
						case 20 :
							bd.setT(sColumnB);
							break;
						case 21 :
							bd.setU(sColumnB);
							break;
						case 22 :
							bd.setV(sColumnB);
							break;
						case 23 :
							bd.setW(sColumnB);
							break;
						case 24 :
							bd.setX(sColumnB);
							break;
						case 25 :
							bd.setY(sColumnB);
							break;
						case 26 :
							bd.setZ(sColumnB);
							break;
					}		
					// The part after the first separator, "John" in the example, goes into C;
					// field A keeps its text unless B or C is A.
					if (sColumnA.indexOf(m_sSeparatorAB) + m_sSeparatorAB.length() <= sColumnA.length()) {
						sColumnC = sColumnA.substring(sColumnA.indexOf(m_sSeparatorAB) + m_sSeparatorAB.length(), sColumnA.length());
						switch(m_iColumnC) {
							case 1 :
								bd.setA(sColumnC);
								break;
							case 2 :
								bd.setB(sColumnC);
								break;
							case 3 :
								bd.setC(sColumnC);
								break;
							case 4 :
								bd.setD(sColumnC);
								break;
							case 5 :
								bd.setE(sColumnC);
								break;
							case 6 :
								bd.setF(sColumnC);
								break;
							case 7 :
								bd.setG(sColumnC);
								break;
							case 8 :
								bd.setH(sColumnC);
								break;
							case 9 :
								bd.setI(sColumnC);
								break;
							case 10 :
								bd.setJ(sColumnC);
								break;
							case 11 :
								bd.setK(sColumnC);
								break;
							case 12 :
								bd.setL(sColumnC);
								break;
							case 13 :
								bd.setM(sColumnC);
								break;
							case 14 :
								bd.setN(sColumnC);
								break;
							case 15 :
								bd.setO(sColumnC);
								break;
							case 16 :
								bd.setP(sColumnC);
								break;
							case 17 :
								bd.setQ(sColumnC);
								break;
							case 18 :
								bd.setR(sColumnC);
								break;
							case 19 :
								bd.setS(sColumnC);
								break;
							case 20 :
								bd.setT(sColumnC);
								break;
							case 21 :
								bd.setU(sColumnC);
								break;
							case 22 :
								bd.setV(sColumnC);
								break;
							case 23 :
								bd.setW(sColumnC);
								break;
							case 24 :
								bd.setX(sColumnC);
								break;
							case 25 :
								bd.setY(sColumnC);
								break;
							case 26 :
								bd.setZ(sColumnC);
								break;
						}		
					}
					// B is written before C in the table, as in the bean, so if both numbers name
					// one column the C part wins.
					m_tabDatas.setValueAt(sColumnB, selection[i], m_tabDatas.convertColumnIndexToView(m_iColumnB));
					m_tabDatas.setValueAt(sColumnC, selection[i], m_tabDatas.convertColumnIndexToView(m_iColumnC));
					arlDatasSelected.add(bd);
					m_status.setProgressValue(i);
				}
			}
			// The selection is cleared after the rows are handled.
			m_tabDatas.clearSelection();
			m_status.setProgressMax(arlDatasSelected.size());
			m_status.setProgressValue(0);
			CL_Datas.updateAllRecords(m_status, arlDatasSelected, true);
			m_controller.autoUpdate();
			model.inc();
			undoRedoMenuEnabled();
			m_isRunning = false;
			m_controller.setMenusAll(true);
		}
	}

	/**
	 * Copies one field into another for every selected record.
	 */
	class threadCopyColumn extends Thread implements Runnable {
		private int m_iColumnA = 0;
		private int m_iColumnB = 0;

		/**
		 * Both numbers are model indices, 1 to 26 for A to Z.
		 */
		public threadCopyColumn(int _iColumnA, int _iColumnB) {
			this.m_iColumnA = _iColumnA;
			this.m_iColumnB = _iColumnB;
		}

		public void run() {
			
			// Marks the dialog busy and locks the controller menus until the update is stored.
			CL_DataDisplayDialog.this.m_isRunning = true;
			CL_DataDisplayDialog.this.m_controller.setMenusAll(false);

			// ArrayList with the datas selected
			ArrayList<CL_BeanData> arlDatasSelected = new ArrayList<CL_BeanData>();

			// all the datas
			ArrayList<CL_BeanData> arlAllDatas = CL_Datas.selectAll();

			// rows selected
			int[] selection = CL_DataDisplayDialog.this.m_tabDatas.getSelectedRows();
			
			// Progress runs over the whole selection, pick row included if selected.
			CL_DataDisplayDialog.this.m_status.setProgressMax(selection.length);

			for (int i = 0; i < selection.length; i++) {

				// The pick row holds no record and is skipped.
				if (selection[i] == 0) continue; // row 0 holds the values to select, no record
				CL_BeanData bd = CL_DataDisplayDialog.this.getDataByID(
						Integer.parseInt(CL_DataDisplayDialog.this.m_tabDatas.getValueAt(selection[i], 0).toString()),
						arlAllDatas);

				// columns 1..26 map to the fields A..Z
				String sColumnA = "";
				// With a source number outside 1 to 26, sColumnA stays "" and the target field is
				// set to "".
				switch (m_iColumnA) {
				case 1:
					sColumnA = bd.getA();
					break;
				case 2:
					sColumnA = bd.getB();
					break;
				case 3:
					sColumnA = bd.getC();
					break;
				case 4:
					sColumnA = bd.getD();
					break;
				case 5:
					sColumnA = bd.getE();
					break;
				case 6:
					sColumnA = bd.getF();
					break;
				case 7:
					sColumnA = bd.getG();
					break;
				case 8:
					sColumnA = bd.getH();
					break;
				case 9:
					sColumnA = bd.getI();
					break;
				case 10:
					sColumnA = bd.getJ();
					break;
				case 11:
					sColumnA = bd.getK();
					break;
				case 12:
					sColumnA = bd.getL();
					break;
				case 13:
					sColumnA = bd.getM();
					break;
				case 14:
					sColumnA = bd.getN();
					break;
				case 15:
					sColumnA = bd.getO();
					break;
				case 16:
					sColumnA = bd.getP();
					break;
				case 17:
					sColumnA = bd.getQ();
					break;
				case 18:
					sColumnA = bd.getR();
					break;
				case 19:
					sColumnA = bd.getS();
					break;
				case 20:
					sColumnA = bd.getT();
					break;
				case 21:
					sColumnA = bd.getU();
					break;

				case 22:
					sColumnA = bd.getV();
					break;
				case 23:
					sColumnA = bd.getW();
					break;
				case 24:
					sColumnA = bd.getX();
					break;
				case 25:
					sColumnA = bd.getY();
					break;
				case 26:
					sColumnA = bd.getZ();
					break;

				}

				// Writes the copied value into the target field of the bean.
				switch (this.m_iColumnB) {
				case 1:
					bd.setA(sColumnA);
					break;
				case 2:
					bd.setB(sColumnA);
					break;
				case 3:
					bd.setC(sColumnA);
					break;
				case 4:
					bd.setD(sColumnA);
					break;
				case 5:
					bd.setE(sColumnA);
					break;
				case 6:
					bd.setF(sColumnA);
					break;
				case 7:
					bd.setG(sColumnA);
					break;
				case 8:
					bd.setH(sColumnA);
					break;
				case 9:
					bd.setI(sColumnA);
					break;
				case 10:
					bd.setJ(sColumnA);
					break;
				case 11:
					bd.setK(sColumnA);
					break;
				case 12:
					bd.setL(sColumnA);
					break;
				case 13:
					bd.setM(sColumnA);
					break;
				case 14:
					bd.setN(sColumnA);
					break;
				case 15:
					bd.setO(sColumnA);
					break;
				case 16:
					bd.setP(sColumnA);
					break;
				case 17:
					bd.setQ(sColumnA);
					break;
				case 18:
					bd.setR(sColumnA);
					break;
				case 19:
					bd.setS(sColumnA);
					break;
				case 20:
					bd.setT(sColumnA);
					break;
				case 21:
					bd.setU(sColumnA);
					break;

				case 22:
					bd.setV(sColumnA);
					break;
				case 23:
					bd.setW(sColumnA);
					break;
				case 24:
					bd.setX(sColumnA);
					break;
				case 25:
					bd.setY(sColumnA);
					break;

				case 26:
					bd.setZ(sColumnA);
					break;

				}

				// The table cell of the target column is updated to the same value.
				CL_DataDisplayDialog.this.m_tabDatas.setValueAt(sColumnA, selection[i],
						CL_DataDisplayDialog.this.m_tabDatas.convertColumnIndexToView(this.m_iColumnB));

				arlDatasSelected.add(bd);
				CL_DataDisplayDialog.this.m_status.setProgressValue(i);
			}

			CL_DataDisplayDialog.this.m_tabDatas.clearSelection();
			
			CL_DataDisplayDialog.this.m_status.setProgressMax(arlDatasSelected.size());
			CL_DataDisplayDialog.this.m_status.setProgressValue(0);
			
			// All changed beans are saved in one call, then the controller, the undo model and the
			// menus are updated.
			CL_Datas.updateAllRecords(CL_DataDisplayDialog.this.m_status, arlDatasSelected, true);
			CL_DataDisplayDialog.this.m_controller.autoUpdate();

			CL_DataDisplayDialog.this.model.inc();
			CL_DataDisplayDialog.this.undoRedoMenuEnabled();
			
			CL_DataDisplayDialog.this.m_isRunning = false;
			CL_DataDisplayDialog.this.m_controller.setMenusAll(true);
		}
	}

	/**
	 * Stores a colour for the selected records, then rebuilds the shown rows from the store so the
	 * renderer picks up the new colour from m_vecColors.
	 */
	class threadPaintRows extends Thread implements Runnable {
		/**
		 * The colour to store; colorToString turns it into the name saved with each record.
		 */
		private Color color = null;

		public threadPaintRows(Color _color) {
			this.color = _color;
		}

		public void run() {

			CL_DataDisplayDialog.this.m_isRunning = true;
			CL_DataDisplayDialog.this.m_controller.setMenusAll(false);

			// The current column layout is saved so that the rebuild at the end can restore it.
			if (CL_DataDisplayDialog.this.m_controller.isConnected()) {
				CL_DataDisplayDialog.this.saveColumns();
			}

			// The snapshot of all records serves every ID lookup.
			ArrayList<CL_BeanData> arlDatasSelected = new ArrayList<CL_BeanData>();
			ArrayList<CL_BeanData> arlAllDatas = CL_Datas.selectAll();

			// Progress is set for the number of selected rows.
			CL_DataDisplayDialog.this.m_status
					.setProgressMax(CL_DataDisplayDialog.this.m_tabDatas.getSelectedRowCount());

			int[] selection = CL_DataDisplayDialog.this.m_tabDatas.getSelectedRows();
			for (int i = 0; i < selection.length; i++) {
				// row 0 is the empty row
				if (selection[i] > 0) {

					// Only record rows above 0 are collected; a selected pick row adds nothing.
					arlDatasSelected
							.add(CL_DataDisplayDialog.this
									.getDataByID(
											Integer.parseInt(CL_DataDisplayDialog.this.m_tabDatas
													.getValueAt(selection[i], 0).toString()),
											arlAllDatas));
					CL_DataDisplayDialog.this.m_status.setProgressValue(i);
				}
			}

			// With no record selected nothing is stored and no undo step is added.
			if (arlDatasSelected.size() > 0) {

				CL_DataDisplayDialog.this.m_status.setProgressMax(arlDatasSelected.size());
				CL_DataDisplayDialog.this.m_status.setProgressValue(arlDatasSelected.size());
				// All collected records get the same colour name in one call.
				CL_Datas.updateAllColors(CL_DataDisplayDialog.this.m_status, arlDatasSelected,
						CL_DataDisplayDialog.this.colorToString(this.color), false);
				
				// The colour change is one undo step.
				CL_DataDisplayDialog.this.model.inc();
				CL_DataDisplayDialog.this.undoRedoMenuEnabled();
			}
			
			// The busy flag must be cleared before displayRestitute, which would otherwise skip
			// its rebuild.
			CL_DataDisplayDialog.this.m_isRunning = false;
			CL_DataDisplayDialog.this.m_controller.setMenusAll(true);
			
			// Rebuilds the shown rows from the store on another thread, so the new colours appear
			// when that thread finishes.
			CL_DataDisplayDialog.this.displayRestitute();
			CL_DataDisplayDialog.this.m_controller.autoUpdate();
			// Runs while the rebuild may still be in progress, so the counts can be refreshed
			// again by that thread.
			CL_DataDisplayDialog.this.m_status.setLines(CL_DataDisplayDialog.this.m_tabDatas.getSelectedRowCount(),
					CL_DataDisplayDialog.this.m_tabDatas.getRowCount() - 1);

		}

	}

	
	/**
	 * Rebuilds the whole table from every record in the store.
	 */
	class threadDisplayAll extends Thread implements Runnable {
		
		/**
		 * When true and connected, the current column layout is saved before the rebuild.
		 */
		boolean m_isSaveColumns = false;
		
		public threadDisplayAll(boolean _isSaveColumns){
			this.m_isSaveColumns = _isSaveColumns;
		}
		
		public void run() {

			CL_DataDisplayDialog.this.m_isRunning = true;
			CL_DataDisplayDialog.this.m_controller.setMenusAll(false);

			// Saving first lets restoreColumns bring back the layout the user just had.
			if (CL_DataDisplayDialog.this.m_controller.isConnected() && this.m_isSaveColumns) {
				CL_DataDisplayDialog.this.saveColumns();
			}

			// All records are fetched once and drive both the rows and the colours.
			ArrayList<CL_BeanData> al = CL_Datas.selectAll();
			CL_DataDisplayDialog.this.m_status.setProgressMax(al.size());
			// A new colour list is started and filled in the same order as the model rows.
			CL_DataDisplayDialog.this.m_vecColors = new Vector<String>();

			// The initial capacity of 27 is only a starting size; the list grows with the records.
			Vector<Vector<Object>> vecDatas = new Vector<Vector<Object>>(27);
			// Pick row: one empty cell for the ID and one for each of the 26 fields, so it has the
			// same 27 columns as the record rows.
			Vector<Object> aDataEmpty = new Vector<Object>(27);
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			// The pick row must be model row 0, since the rest of the class skips row 0 by index.
			vecDatas.add(aDataEmpty);
			// "" keeps index 0 of m_vecColors for the pick row, so record k sits at index k.
			CL_DataDisplayDialog.this.m_vecColors.add("");

			// One row per record in store order: the ID as text, then the 26 fields.
			for (int i = 0; i < al.size(); i++) {
				Vector<Object> aData = new Vector<Object>(27);
				aData.add(al.get(i).getID() + "");
				aData.add(al.get(i).getA());
				aData.add(al.get(i).getB());
				aData.add(al.get(i).getC());
				aData.add(al.get(i).getD());
				aData.add(al.get(i).getE());
				aData.add(al.get(i).getF());
				aData.add(al.get(i).getG());
				aData.add(al.get(i).getH());
				aData.add(al.get(i).getI());
				aData.add(al.get(i).getJ());
				aData.add(al.get(i).getK());
				aData.add(al.get(i).getL());
				aData.add(al.get(i).getM());
				aData.add(al.get(i).getN());
				aData.add(al.get(i).getO());
				aData.add(al.get(i).getP());
				aData.add(al.get(i).getQ());
				aData.add(al.get(i).getR());
				aData.add(al.get(i).getS());
				aData.add(al.get(i).getT());
				aData.add(al.get(i).getU());
				aData.add(al.get(i).getV());
				aData.add(al.get(i).getW());
				aData.add(al.get(i).getX());
				aData.add(al.get(i).getY());
				aData.add(al.get(i).getZ());
				vecDatas.add(aData);

				// The colour is added right after its row, keeping the two lists aligned.
				CL_DataDisplayDialog.this.m_vecColors.add(al.get(i).getColor());
				CL_DataDisplayDialog.this.m_status.setProgressValue(i);

			}

			// Column names: "" over the ID column and the header titles 1 to 26 over the fields.
			Vector<Object> vecColumns = new Vector<Object>(27);
			vecColumns.add("");
			vecColumns.add(CL_Headers.selectRecordByID(1).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(2).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(3).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(4).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(5).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(6).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(7).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(8).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(9).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(10).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(11).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(12).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(13).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(14).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(15).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(16).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(17).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(18).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(19).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(20).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(21).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(22).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(23).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(24).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(25).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(26).getTitle());
			// Replacing the data and columns rebuilds the table's columns in model order, so the
			// saved layout has to be applied again.
			CL_DataDisplayDialog.this.m_tabDatasModel.setDataVector(vecDatas, vecColumns);
			CL_DataDisplayDialog.this.m_tabDatasModel.fireTableDataChanged();

			// Reapplies the saved order and widths and limits the view to getColumns() columns;
			// this is deferred to the event thread.
			CL_DataDisplayDialog.this.restoreColumns();
			CL_DataDisplayDialog.this.m_controller.autoUpdate();
			
			// Updates the counts; the total leaves out the pick row.
			CL_DataDisplayDialog.this.m_status.setLines(CL_DataDisplayDialog.this.m_tabDatas.getSelectedRowCount(),
					CL_DataDisplayDialog.this.m_tabDatas.getRowCount() - 1);

			// Clears the busy flag and unlocks the menus once the rebuild is set up.
			CL_DataDisplayDialog.this.m_isRunning = false;
			CL_DataDisplayDialog.this.m_controller.setMenusAll(true);

		}
	}

	/**
	 * Rebuilds the table with fresh values from the store, but only for the records whose IDs are
	 * shown in the table now.
	 */
	class threadDisplayRestitute extends Thread implements Runnable {

		public threadDisplayRestitute() {
		}

		/**
		 * Runs after colour changes and updates, so changes saved by those threads appear without
		 * bringing back rows removed from the view.
		 */
		public void run() {
			
			CL_DataDisplayDialog.this.m_isRunning = true;
			CL_DataDisplayDialog.this.m_controller.setMenusAll(false);

			// The current column layout is saved so restoreColumns can bring it back after the
			// rebuild.
			if (CL_DataDisplayDialog.this.m_controller.isConnected()) {
				CL_DataDisplayDialog.this.saveColumns();
			}

			// All records are fetched; only those already shown are kept.
			ArrayList<CL_BeanData> al = CL_Datas.selectAll();
			// A new colour list is started and filled in the same order as the new model rows.
			CL_DataDisplayDialog.this.m_vecColors = new Vector<String>();

			// Progress is set to the number of rows shown before the rebuild.
			CL_DataDisplayDialog.this.m_status.setProgressMax(CL_DataDisplayDialog.this.m_tabDatas.getRowCount());

			Vector<Vector<Object>> vecDatas = new Vector<Vector<Object>>(27);

			Vector<Object> aDataEmpty = new Vector<Object>(27);
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			aDataEmpty.add("");
			// The pick row is model row 0, as in threadDisplayAll.
			vecDatas.add(aDataEmpty);
			CL_DataDisplayDialog.this.m_vecColors.add("");

			// keep only the records still shown in the table
			for (int i = 0; i < al.size(); i++) {
				// The inner loop starts at 1 because the pick row's ID cell is "" and would not
				// parse; the order of the new rows follows the store, not the current view order.
				for (int row = 1; row < CL_DataDisplayDialog.this.m_tabDatas.getRowCount(); row++) {

					// Each record is compared with every shown row, so the cost is records times
					// rows.
					if (Integer.parseInt(CL_DataDisplayDialog.this.m_tabDatas.getValueAt(row, 0).toString()) == al
							.get(i).getID()) {
						Vector<Object> aData = new Vector<Object>();

						aData.add(al.get(i).getID() + "");
						aData.add(al.get(i).getA());
						aData.add(al.get(i).getB());
						aData.add(al.get(i).getC());
						aData.add(al.get(i).getD());
						aData.add(al.get(i).getE());
						aData.add(al.get(i).getF());
						aData.add(al.get(i).getG());
						aData.add(al.get(i).getH());
						aData.add(al.get(i).getI());
						aData.add(al.get(i).getJ());
						aData.add(al.get(i).getK());
						aData.add(al.get(i).getL());
						aData.add(al.get(i).getM());
						aData.add(al.get(i).getN());
						aData.add(al.get(i).getO());
						aData.add(al.get(i).getP());
						aData.add(al.get(i).getQ());
						aData.add(al.get(i).getR());
						aData.add(al.get(i).getS());
						aData.add(al.get(i).getT());
						aData.add(al.get(i).getU());
						aData.add(al.get(i).getV());
						aData.add(al.get(i).getW());
						aData.add(al.get(i).getX());
						aData.add(al.get(i).getY());
						aData.add(al.get(i).getZ());

						vecDatas.add(aData);

						// The colour is added with its row so m_vecColors matches the new model.
						CL_DataDisplayDialog.this.m_vecColors.add(al.get(i).getColor());
						// Progress uses the index of the matching row.
						CL_DataDisplayDialog.this.m_status.setProgressValue(row);

					}
				}

			}

			// Same column names as threadDisplayAll: "" over the ID and header titles 1 to 26.
			Vector<Object> vecColumns = new Vector<Object>();
			vecColumns.add("");
			vecColumns.add(CL_Headers.selectRecordByID(1).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(2).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(3).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(4).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(5).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(6).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(7).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(8).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(9).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(10).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(11).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(12).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(13).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(14).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(15).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(16).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(17).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(18).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(19).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(20).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(21).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(22).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(23).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(24).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(25).getTitle());
			vecColumns.add(CL_Headers.selectRecordByID(26).getTitle());
			// Replacing the data and columns rebuilds the table's columns in model order, so the
			// saved layout has to be applied again.
			CL_DataDisplayDialog.this.m_tabDatasModel.setDataVector(vecDatas, vecColumns);
			CL_DataDisplayDialog.this.m_tabDatasModel.fireTableDataChanged();

			// Reapplies the saved layout on the event thread after this method returns.
			CL_DataDisplayDialog.this.restoreColumns();
			CL_DataDisplayDialog.this.m_controller.autoUpdate();

			CL_DataDisplayDialog.this.m_status.setLines(CL_DataDisplayDialog.this.m_tabDatas.getSelectedRowCount(),
					CL_DataDisplayDialog.this.m_tabDatas.getRowCount() - 1);

			CL_DataDisplayDialog.this.m_isRunning = false;
			CL_DataDisplayDialog.this.m_controller.setMenusAll(true);

		}

	}
 
  // METHODES

  // Update all datas.
  public void updateAll(ArrayList<CL_BeanData> _elements)
  {
    // Stores the given beans and then rebuilds the shown rows; the request is ignored while
    // another operation runs.
    if (!m_isRunning)
    { CL_DataDisplayDialog.threadUpdateAll updateThd = new CL_DataDisplayDialog.threadUpdateAll(_elements);
      updateThd.start();
    }
  }
  
  /**
   * Saves a list of changed beans given by the caller, then rebuilds the shown rows.
   */
  class threadUpdateAll extends Thread implements Runnable
  {
    /**
     * The beans to save, as passed by the caller.
     */
    private ArrayList<CL_BeanData> elements = null;
    
    public threadUpdateAll(ArrayList<CL_BeanData> _elements)
    { elements = _elements;
    }
    
    @Override
    public void run()
    {
      m_isRunning = true;
      m_controller.setMenusAll(false);
      
      // The current column layout is saved before the rebuild triggered below.
      if (m_controller.isConnected())
        saveColumns();
      
      // Progress is set to full size before the store update.
      m_status.setProgressMax(elements.size());
      m_status.setProgressValue(elements.size());
      
      // This update does not call model.inc, so it is not added to the undo steps.
      CL_Datas.updateAllRecords(m_status, elements, false);
      
      m_isRunning = false;
      m_controller.setMenusAll(true);
      // The busy flag is cleared before displayRestitute, which would otherwise skip the rebuild.
      displayRestitute();
      m_controller.autoUpdate();
      
      // Set lines
      m_status.setLines(m_tabDatas.getSelectedRowCount(), m_tabDatas.getRowCount() - 1);
    }
  }

  // Update Paste.
  class threadUpdatePaste extends Thread implements Runnable
  {
    /**
     * Applies tab-separated clipboard text, as written by the copy action, to the selected rows
     * and saves the changed records.
     */
    public threadUpdatePaste()
    {
    }

    public void run() 
    {
      // Marks the dialog busy and locks the controller menus until the paste is stored.
      m_isRunning = true;
      m_controller.setMenusAll(false);
      
      // The current column layout is saved while connected.
      if (m_controller.isConnected())
        saveColumns();
      
      // Selections
      int[] iaSel = m_tabDatas.getSelectedRows();
      
      // Get clipboard
      Clipboard cb = Toolkit.getDefaultToolkit().getSystemClipboard();

      // Only text content can be pasted; otherwise the thread just releases the busy flag and the
      // menus.
      if (cb.isDataFlavorAvailable(DataFlavor.stringFlavor)) 
      {
        // Cells in selection
        ArrayList<CL_BeanData> arlDatasSelected = new ArrayList<>();
        // All datas.
        ArrayList<CL_BeanData> arlAllDatas = CL_Datas.selectAll();
        
        // Get datas clipboard.
        try
        {
          // Convert to String.
          String[] sLine = cb.getData(DataFlavor.stringFlavor).toString().split("\n");

          // Check compatibilties datas.
          if (sLine[0].split("\t").length != m_controller.getParametersDlg().getColumns() - 1)
          {
            // The first line must have one cell per visible field, getColumns() - 1: with
            // getColumns() == 4, three tab-separated cells are needed, and anything else gives
            // this message and stops.
            CL_OptionPane.showMessageDialog(m_controller, 
                                            CL_AWT.createLabel(CL_Translations.translateByID(98, CL_Application.m_sLang)),
                                            "DataBook", 
                                            JOptionPane.ERROR_MESSAGE);
            // The early return must release the busy flag and menus itself, since the code at the
            // end of the block is skipped.
            m_isRunning = false;
            m_controller.setMenusAll(true);
            return;
          }
          
          // Check selection size compatible with paste.
          if (m_tabDatas.getSelectedRowCount() != sLine.length)
          {
            // When the number of lines differs from the selection, the target becomes consecutive
            // view rows starting at the first selected row: 3 lines with row 5 selected give rows
            // 5, 6 and 7.
            m_tabDatas.clearSelection();
            
            for (int ind = 0; ind < sLine.length; ind++)
            {
              m_tabDatas.addRowSelectionInterval(iaSel[0] + ind, 
                                                 iaSel[0] + ind);
            }
          }
          
          // Update.
          iaSel = m_tabDatas.getSelectedRows();
          // Line number row of the clipboard goes to the selected row with the same position in
          // the selection.
          for (int row = 0; row < m_tabDatas.getSelectedRowCount(); row++) 
          {
            // Split
          	String[] sCell = sLine[row].split("\t");
            for (int col = 1; col < m_tabDatas.getColumnCount(); col++) 
            { 
            	// Cells go into view columns 1 and up in order, which is the order the copy action
            	// wrote them; fromSpace turns [EMPTY] back into "". A line with fewer cells throws
            	// and ends in the catch block.
            	m_tabDatas.setValueAt(fromSpace(sCell[col - 1]), iaSel[row], col); 
            }
            
            // By all datas.
            CL_BeanData bm = getDataByID(Integer.parseInt(m_tabDatas.getValueAt(iaSel[row], 0).toString()), arlAllDatas);
            
            // The bean fields are then filled from the visible cells by model index, using the
            // same getColumns() rule as the ChangeNotification listener.
            if (m_controller.getParametersDlg().getColumns() > 1 ) bm.setA(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(1)).toString());
            if (m_controller.getParametersDlg().getColumns() > 2 ) bm.setB(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(2)).toString());
            if (m_controller.getParametersDlg().getColumns() > 3 ) bm.setC(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(3)).toString());
            if (m_controller.getParametersDlg().getColumns() > 4 ) bm.setD(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(4)).toString());
            if (m_controller.getParametersDlg().getColumns() > 5 ) bm.setE(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(5)).toString());
            if (m_controller.getParametersDlg().getColumns() > 6 ) bm.setF(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(6)).toString());
            if (m_controller.getParametersDlg().getColumns() > 7 ) bm.setG(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(7)).toString());
            if (m_controller.getParametersDlg().getColumns() > 8 ) bm.setH(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(8)).toString());
            if (m_controller.getParametersDlg().getColumns() > 9 ) bm.setI(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(9)).toString());
            if (m_controller.getParametersDlg().getColumns() > 10) bm.setJ(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(10)).toString());
            if (m_controller.getParametersDlg().getColumns() > 11) bm.setK(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(11)).toString());
            if (m_controller.getParametersDlg().getColumns() > 12) bm.setL(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(12)).toString());
            if (m_controller.getParametersDlg().getColumns() > 13) bm.setM(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(13)).toString());
            if (m_controller.getParametersDlg().getColumns() > 14) bm.setN(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(14)).toString());
            if (m_controller.getParametersDlg().getColumns() > 15) bm.setO(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(15)).toString());
            if (m_controller.getParametersDlg().getColumns() > 16) bm.setP(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(16)).toString());
            if (m_controller.getParametersDlg().getColumns() > 17) bm.setQ(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(17)).toString());
            if (m_controller.getParametersDlg().getColumns() > 18) bm.setR(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(18)).toString());
            if (m_controller.getParametersDlg().getColumns() > 19) bm.setS(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(19)).toString());
            if (m_controller.getParametersDlg().getColumns() > 20) bm.setT(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(20)).toString());
            if (m_controller.getParametersDlg().getColumns() > 21) bm.setU(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(21)).toString());
            if (m_controller.getParametersDlg().getColumns() > 22) bm.setV(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(22)).toString());
            if (m_controller.getParametersDlg().getColumns() > 23) bm.setW(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(23)).toString());
            if (m_controller.getParametersDlg().getColumns() > 24) bm.setX(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(24)).toString());
            if (m_controller.getParametersDlg().getColumns() > 25) bm.setY(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(25)).toString());
            if (m_controller.getParametersDlg().getColumns() > 26) bm.setZ(m_tabDatas.getValueAt(iaSel[row], m_tabDatas.convertColumnIndexToView(26)).toString());
            
            // Add
            arlDatasSelected.add(bm);
          }  
          
          // Reset tab selection.
          m_tabDatas.clearSelection();
          // Update datas.
          m_status.setProgressMax(arlDatasSelected.size());
          // Progress is set to full size before the store update.
          m_status.setProgressValue(arlDatasSelected.size());
          // All pasted beans are saved in one call, and model.inc below makes the paste one undo
          // step.
          CL_Datas.updateAllRecords(m_status, arlDatasSelected, true);
          
          // Backward/forward opérations.
          model.inc();
          undoRedoMenuEnabled();
        }
        catch (Exception e1)
        {
          // Any failure while parsing or applying, such as a short line or a target row past the
          // end of the table, disables paste and shows the format message; rows written before the
          // failure stay changed in the table.
          pasteItem.setEnabled(false);
          CL_OptionPane.showMessageDialog(m_controller, 
                                          CL_AWT.createLabel(CL_Translations.translateByID(98, CL_Application.m_sLang)),
                                          "DataBook", 
                                          JOptionPane.ERROR_MESSAGE);         // Format missing datas.
        }
        // Reached after success and after a caught failure, so the busy flag and menus are
        // released in both cases.
        m_isRunning = false;
        m_controller.setMenusAll(true);
        m_controller.autoUpdate();
        
        // Set lines
        m_status.setLines(m_tabDatas.getSelectedRowCount(), m_tabDatas.getRowCount() - 1);
      }
      else
      {
        // No text on the clipboard: only the busy flag and menus are released, with no message.
        m_isRunning = false;
        m_controller.setMenusAll(true);
      }
    }
  }
  
  // Get data by ID list.
  private CL_BeanData getDataByID(int _iID, ArrayList<CL_BeanData> _allDatas)
  {
    // Linear search of the given list by ID.
    for (int r = 0; r < _allDatas.size(); r++)
    {
      if (_iID == _allDatas.get(r).getID())
        return _allDatas.get(r);
    }
    // Returns null when no record has the ID.
    return null;
  }

  // GETTERS.
  public JTable getTabDatas() { return m_tabDatas; }
  /**
   * Gives callers access to the undo model whose inc, decUndo and incRedo this dialog calls.
   */
  public CL_Model getModel()  { return model; }
}
