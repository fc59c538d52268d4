/*
 * Draws a pie chart of one numeric table column in a Swing panel, with an optional label column,
 * and offers a right-click menu to choose columns, refresh, export a GIF, print, toggle auto
 * update and hide the host frame. The value and label choices are radio items in two button
 * groups. refresh() turns the selected items into view column indexes of the controller's data
 * table and raises a flag so that the next paint takes a fresh clone of that table. Between
 * refreshes, paint redraws from the cached clone, so repaints from resizing, printing or exporting
 * show the same data. Printing scales that same paint routine onto one page, export renders it
 * into an image, and the selection and auto-update accessors let other code set and read the chart
 * state by column letter.
 */
package Graphics;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Headers;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Filter;
import Util.CL_OptionPane;
import Util.CL_OptionSavePane;
import Util.CL_Path;
import Util.CL_Table;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTable;
import javax.swing.event.MouseInputAdapter;

/**
 * The panel is its own action listener, item listener, Pageable and Printable, so the menu actions
 * and the print job all call back into this one object.
 */
public class CL_CanvasCircle extends JPanel implements ActionListener, CL_Constants, Pageable, Printable, ItemListener
{
	private static final long serialVersionUID = 3307290273117723833L;

	/**
	 * Source of the live data table, reached through getDataDisplayDlg().getTabDatas() whenever a
	 * refresh snapshot or a column index is needed.
	 */
	private CL_Controller		m_controller = null;
	
	/**
	 * Host frame; the Close menu item only hides it, so this panel and its state stay alive for
	 * later display.
	 */
	private JInternalFrame 		m_graphDlg = null;

	/**
	 * Reference to this same panel, used wherever the code needs the component's size, bounds or
	 * identity as a Pageable.
	 */
	private CL_CanvasCircle		m_this = null;
	/**
	 * Right-click menu holding the two column submenus and the command items; it is shown by
	 * MouseHandler at the click point.
	 */
	private JPopupMenu			m_GraphicMenu = null;
	/**
	 * Value-column submenu: a "--" item for no column, then one item per header record 1 to 26,
	 * all in one ButtonGroup.
	 */
	private JMenu 				m_mnuX = null;
		private JRadioButtonMenuItem 	m_chkX = null;
		private JRadioButtonMenuItem 	m_chkXA = null;
		private JRadioButtonMenuItem 	m_chkXB = null;
		private JRadioButtonMenuItem 	m_chkXC = null;
		private JRadioButtonMenuItem 	m_chkXD = null;
		private JRadioButtonMenuItem 	m_chkXE = null;
		private JRadioButtonMenuItem 	m_chkXF = null;
		private JRadioButtonMenuItem 	m_chkXG = null;
		private JRadioButtonMenuItem 	m_chkXH = null;
		private JRadioButtonMenuItem 	m_chkXI = null;
		private JRadioButtonMenuItem 	m_chkXJ = null;
		private JRadioButtonMenuItem 	m_chkXK = null;
		private JRadioButtonMenuItem 	m_chkXL = null;
		private JRadioButtonMenuItem 	m_chkXM = null;
		private JRadioButtonMenuItem 	m_chkXN = null;
		private JRadioButtonMenuItem 	m_chkXO = null;
		private JRadioButtonMenuItem 	m_chkXP = null;
		private JRadioButtonMenuItem 	m_chkXQ = null;
		private JRadioButtonMenuItem 	m_chkXR = null;
		private JRadioButtonMenuItem 	m_chkXS = null;
		private JRadioButtonMenuItem 	m_chkXT = null;
		private JRadioButtonMenuItem 	m_chkXU = null;
		private JRadioButtonMenuItem 	m_chkXV = null;
		private JRadioButtonMenuItem 	m_chkXW = null;
		private JRadioButtonMenuItem 	m_chkXX = null;
		private JRadioButtonMenuItem 	m_chkXY = null;
		private JRadioButtonMenuItem 	m_chkXZ = null;
	/**
	 * Label-column submenu, built the same way as the value submenu; its items use the letter T in
	 * their names.
	 */
	private JMenu						m_mnuY = null;
		private JRadioButtonMenuItem		m_chkT = null;
		private JRadioButtonMenuItem		m_chkTA = null;
		private JRadioButtonMenuItem		m_chkTB = null;
		private JRadioButtonMenuItem		m_chkTC = null;
		private JRadioButtonMenuItem		m_chkTD = null;
		private JRadioButtonMenuItem		m_chkTE = null;
		private JRadioButtonMenuItem		m_chkTF = null;
		private JRadioButtonMenuItem		m_chkTG = null;
		private JRadioButtonMenuItem		m_chkTH = null;
		private JRadioButtonMenuItem		m_chkTI = null;
		private JRadioButtonMenuItem		m_chkTJ = null;
		private JRadioButtonMenuItem		m_chkTK = null;
		private JRadioButtonMenuItem		m_chkTL = null;
		private JRadioButtonMenuItem		m_chkTM = null;
		private JRadioButtonMenuItem		m_chkTN = null;
		private JRadioButtonMenuItem		m_chkTO = null;
		private JRadioButtonMenuItem		m_chkTP = null;
		private JRadioButtonMenuItem		m_chkTQ = null;
		private JRadioButtonMenuItem		m_chkTR = null;
		private JRadioButtonMenuItem		m_chkTS = null;
		private JRadioButtonMenuItem		m_chkTT = null;
		private JRadioButtonMenuItem		m_chkTU = null;
		private JRadioButtonMenuItem		m_chkTV = null;
		private JRadioButtonMenuItem		m_chkTW = null;
		private JRadioButtonMenuItem		m_chkTX = null;
		private JRadioButtonMenuItem		m_chkTY = null;
		private JRadioButtonMenuItem		m_chkTZ = null;
	/**
	 * The command items below are compared by identity in actionPerformed to decide which action
	 * runs.
	 */
	private JMenuItem 			m_mnuRefresh = null;
	private JMenuItem 			m_mnuExport = null;
	private JMenuItem 			m_mnuPrint = null;
	/**
	 * When selected, autoUpdate() and itemStateChanged() call refresh(); when not selected, both
	 * do nothing.
	 */
	private JCheckBoxMenuItem	m_chkAutoUpdate = null;
	private JMenuItem			m_mnuClose = null;

	/**
	 * Slice palette as parallel colour channels: the constructor fills entries 0 to 9 and paint
	 * cycles through those ten, so entries 10 to 15 stay zero and are never read.
	 */
	private int[] red = new int[16];
	private int[] green = new int[16];
	private int[] blue = new int[16];
	
	/**
	 * View column index of the value column; 0 means no column is chosen, and refresh() can also
	 * store -1 from convertColumnIndexToView, which paint treats the same way because it tests for
	 * values above 0.
	 */
	private int m_iColumnX = 0;
	/**
	 * View column index of the label column, with the same 0 or -1 meaning no labels.
	 */
	private int m_iColumnT = 0;

	/**
	 * Snapshot of the data table taken at the last refresh; paint draws from it whenever
	 * m_isRefreshing is false.
	 */
	private JTable m_tabTemp = null;
	/**
	 * Set by refresh() and the constructor, cleared by paint after it has taken a new snapshot, so
	 * that only the first paint after a refresh reads the live table.
	 */
	private boolean m_isRefreshing = false;
	
	/**
	 * Builds the popup menu and the palette and arms the refresh flag; no column is selected at
	 * first, so the first paint shows the placeholder labels.
	 */
	public CL_CanvasCircle(CL_Controller _controller, JInternalFrame _graphDlg)
	{
		this.m_controller = _controller;
		this.m_this = this;
		this.m_graphDlg = _graphDlg;
		
		// One handler serves both listener roles, although only its press and release methods do
		// any work.
		MouseHandler handler = new MouseHandler();
		this.addMouseListener(handler);
		this.addMouseMotionListener(handler);
			
		this.m_GraphicMenu = new JPopupMenu();
		// X=
		this.m_mnuX = CL_AWT.createMenu(CL_Translations.translateByID(90, CL_Application.m_sLang));
			// The "--" item stands for no column; selecting it makes refresh() store 0.
			this.m_chkX = new JRadioButtonMenuItem("--");
			// Item titles come from header records 1 to 26, and refresh() maps the item for record
			// n to model column n, so model column 0 is never offered.
			this.m_chkXA = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(1).getTitle());
			this.m_chkXB = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(2).getTitle());
			this.m_chkXC = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(3).getTitle());
			this.m_chkXD = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(4).getTitle());
			this.m_chkXE = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(5).getTitle());
			this.m_chkXF = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(6).getTitle());
			this.m_chkXG = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(7).getTitle());
			this.m_chkXH = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(8).getTitle());
			this.m_chkXI = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(9).getTitle());
			this.m_chkXJ = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(10).getTitle());
			this.m_chkXK = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(11).getTitle());
			this.m_chkXL = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(12).getTitle());
			this.m_chkXM = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(13).getTitle());
			this.m_chkXN = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(14).getTitle());
			this.m_chkXO = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(15).getTitle());
			this.m_chkXP = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(16).getTitle());
			this.m_chkXQ = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(17).getTitle());
			this.m_chkXR = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(18).getTitle());
			this.m_chkXS = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(19).getTitle());
			this.m_chkXT = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(20).getTitle());
			this.m_chkXU = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(21).getTitle());
			this.m_chkXV = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(22).getTitle());
			this.m_chkXW = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(23).getTitle());
			this.m_chkXX = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(24).getTitle());
			this.m_chkXY = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(25).getTitle());
			this.m_chkXZ = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(26).getTitle());
			this.m_mnuX.add(this.m_chkX);
			this.m_mnuX.add(this.m_chkXA);
			this.m_mnuX.add(this.m_chkXB);
			this.m_mnuX.add(this.m_chkXC);
			this.m_mnuX.add(this.m_chkXD);
			this.m_mnuX.add(this.m_chkXE);
			this.m_mnuX.add(this.m_chkXF);
			this.m_mnuX.add(this.m_chkXG);
			this.m_mnuX.add(this.m_chkXH);
			this.m_mnuX.add(this.m_chkXI);
			this.m_mnuX.add(this.m_chkXJ);
			this.m_mnuX.add(this.m_chkXK);
			this.m_mnuX.add(this.m_chkXL);
			this.m_mnuX.add(this.m_chkXM);
			this.m_mnuX.add(this.m_chkXN);
			this.m_mnuX.add(this.m_chkXO);
			this.m_mnuX.add(this.m_chkXP);
			this.m_mnuX.add(this.m_chkXQ);
			this.m_mnuX.add(this.m_chkXR);
			this.m_mnuX.add(this.m_chkXS);
			this.m_mnuX.add(this.m_chkXT);
			this.m_mnuX.add(this.m_chkXU);
			this.m_mnuX.add(this.m_chkXV);
			this.m_mnuX.add(this.m_chkXW);
			this.m_mnuX.add(this.m_chkXX);
			this.m_mnuX.add(this.m_chkXY);
			this.m_mnuX.add(this.m_chkXZ);
		// The ButtonGroup allows at most one value column to be selected; until something is
		// selected, none is, and getSelectionX() returns "".
		ButtonGroup bgX = new ButtonGroup();
		bgX.add(this.m_chkX);
		bgX.add(this.m_chkXA);
		bgX.add(this.m_chkXB);
		bgX.add(this.m_chkXC);
		bgX.add(this.m_chkXD);
		bgX.add(this.m_chkXE);
		bgX.add(this.m_chkXF);
		bgX.add(this.m_chkXG);
		bgX.add(this.m_chkXH);
		bgX.add(this.m_chkXI);
		bgX.add(this.m_chkXJ);
		bgX.add(this.m_chkXK);
		bgX.add(this.m_chkXL);
		bgX.add(this.m_chkXM);
		bgX.add(this.m_chkXN);
		bgX.add(this.m_chkXO);
		bgX.add(this.m_chkXP);
		bgX.add(this.m_chkXQ);
		bgX.add(this.m_chkXR);
		bgX.add(this.m_chkXS);
		bgX.add(this.m_chkXT);
		bgX.add(this.m_chkXU);
		bgX.add(this.m_chkXV);
		bgX.add(this.m_chkXW);
		bgX.add(this.m_chkXX);
		bgX.add(this.m_chkXY);
		bgX.add(this.m_chkXZ);
		// Y=
		this.m_mnuY = CL_AWT.createMenu(CL_Translations.translateByID(91, CL_Application.m_sLang));
			// The label menu mirrors the value menu, with "--" again meaning no column.
			this.m_chkT = new JRadioButtonMenuItem("--");
			this.m_chkTA = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(1).getTitle());
			this.m_chkTB = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(2).getTitle());
			this.m_chkTC = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(3).getTitle());
			this.m_chkTD = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(4).getTitle());
			this.m_chkTE = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(5).getTitle());
			this.m_chkTF = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(6).getTitle());
			this.m_chkTG = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(7).getTitle());
			this.m_chkTH = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(8).getTitle());
			this.m_chkTI = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(9).getTitle());
			this.m_chkTJ = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(10).getTitle());
			this.m_chkTK = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(11).getTitle());
			this.m_chkTL = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(12).getTitle());
			this.m_chkTM = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(13).getTitle());
			this.m_chkTN = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(14).getTitle());
			this.m_chkTO = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(15).getTitle());
			this.m_chkTP = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(16).getTitle());
			this.m_chkTQ = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(17).getTitle());
			this.m_chkTR = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(18).getTitle());
			this.m_chkTS = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(19).getTitle());
			this.m_chkTT = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(20).getTitle());
			this.m_chkTU = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(21).getTitle());
			this.m_chkTV = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(22).getTitle());
			this.m_chkTW = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(23).getTitle());
			this.m_chkTX = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(24).getTitle());
			this.m_chkTY = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(25).getTitle());
			this.m_chkTZ = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(26).getTitle());
			this.m_mnuY.add(this.m_chkT);
			this.m_mnuY.add(this.m_chkTA);
			this.m_mnuY.add(this.m_chkTB);
			this.m_mnuY.add(this.m_chkTC);
			this.m_mnuY.add(this.m_chkTD);
			this.m_mnuY.add(this.m_chkTE);
			this.m_mnuY.add(this.m_chkTF);
			this.m_mnuY.add(this.m_chkTG);
			this.m_mnuY.add(this.m_chkTH);
			this.m_mnuY.add(this.m_chkTI);
			this.m_mnuY.add(this.m_chkTJ);
			this.m_mnuY.add(this.m_chkTK);
			this.m_mnuY.add(this.m_chkTL);
			this.m_mnuY.add(this.m_chkTM);
			this.m_mnuY.add(this.m_chkTN);
			this.m_mnuY.add(this.m_chkTO);
			this.m_mnuY.add(this.m_chkTP);
			this.m_mnuY.add(this.m_chkTQ);
			this.m_mnuY.add(this.m_chkTR);
			this.m_mnuY.add(this.m_chkTS);
			this.m_mnuY.add(this.m_chkTT);
			this.m_mnuY.add(this.m_chkTU);
			this.m_mnuY.add(this.m_chkTV);
			this.m_mnuY.add(this.m_chkTW);
			this.m_mnuY.add(this.m_chkTX);
			this.m_mnuY.add(this.m_chkTY);
			this.m_mnuY.add(this.m_chkTZ);
		// A separate group keeps the label choice independent of the value choice, so both may
		// even name the same column.
		ButtonGroup bgY = new ButtonGroup();
		bgY.add(this.m_chkT);
		bgY.add(this.m_chkTA);
		bgY.add(this.m_chkTB);
		bgY.add(this.m_chkTC);
		bgY.add(this.m_chkTD);
		bgY.add(this.m_chkTE);
		bgY.add(this.m_chkTF);
		bgY.add(this.m_chkTG);
		bgY.add(this.m_chkTH);
		bgY.add(this.m_chkTI);
		bgY.add(this.m_chkTJ);
		bgY.add(this.m_chkTK);
		bgY.add(this.m_chkTL);
		bgY.add(this.m_chkTM);
		bgY.add(this.m_chkTN);
		bgY.add(this.m_chkTO);
		bgY.add(this.m_chkTP);
		bgY.add(this.m_chkTQ);
		bgY.add(this.m_chkTR);
		bgY.add(this.m_chkTS);
		bgY.add(this.m_chkTT);
		bgY.add(this.m_chkTU);
		bgY.add(this.m_chkTV);
		bgY.add(this.m_chkTW);
		bgY.add(this.m_chkTX);
		bgY.add(this.m_chkTY);
		bgY.add(this.m_chkTZ);
	
		// Items are created with this panel passed in, and actionPerformed identifies them by
		// reference; the radio items are not passed the panel, so changing a column takes effect
		// only through a refresh.
		this.m_GraphicMenu.add(this.m_mnuX);
		this.m_GraphicMenu.add(this.m_mnuY);
		this.m_GraphicMenu.addSeparator();
		// Refresh re-reads the selected columns and re-snapshots the data.
		this.m_mnuRefresh = this.m_GraphicMenu.add(CL_AWT.createMenuItem(this, CL_Translations.translateByID(118, CL_Application.m_sLang)));
		this.m_GraphicMenu.addSeparator();
		this.m_mnuExport = this.m_GraphicMenu.add(CL_AWT.createMenuItem(this, CL_Translations.translateByID(93, CL_Application.m_sLang)));
		this.m_GraphicMenu.addSeparator();
		this.m_mnuPrint = this.m_GraphicMenu.add(CL_AWT.createMenuItem(this, CL_Translations.translateByID(92, CL_Application.m_sLang)));
		this.m_GraphicMenu.addSeparator();
		// The auto-update checkbox is kept as a field because its state is read by autoUpdate(),
		// itemStateChanged() and the accessors.
		this.m_chkAutoUpdate = CL_AWT.createCheckBoxMenuItem(this, CL_Translations.translateByID(96, CL_Application.m_sLang));
		this.m_GraphicMenu.add(this.m_chkAutoUpdate);
		this.m_GraphicMenu.addSeparator();
			this.m_mnuClose = this.m_GraphicMenu.add(CL_AWT.createMenuItem(this, CL_Translations.translateByID(63, CL_Application.m_sLang)));
			
		// Icon files are loaded from an images folder under CL_Path.getDefault().
		this.m_mnuX.setIcon(new ImageIcon(CL_Path.getDefault()+"images/graph_x.png"));
		this.m_mnuY.setIcon(new ImageIcon(CL_Path.getDefault()+"images/graph_t.png"));
		this.m_mnuRefresh.setIcon(new ImageIcon(CL_Path.getDefault()+"images/graph_refresh.png"));
		this.m_mnuExport.setIcon(new ImageIcon(CL_Path.getDefault()+"images/graph_export.png"));
		this.m_mnuPrint.setIcon(new ImageIcon(CL_Path.getDefault()+"images/graph_print.png"));
		this.m_mnuClose.setIcon(new ImageIcon(CL_Path.getDefault()+"images/graph_close.png"));
	
		// The popup menu is added to the panel as well as shown through MouseHandler.
		this.add(this.m_GraphicMenu);
		
		// Ten colours in three shades each of blue, red and green, plus grey; only indexes 0 to 9
		// are used by paint.
		this.red[0] = 102; this.green[0] =  102; this.blue[0] =  255;
		this.red[1] = 255; this.green[1] =  102; this.blue[1] =  102;
		this.red[2] = 102; this.green[2] =  255; this.blue[2] =  102;
		this.red[3] =  80; this.green[3] =   80; this.blue[3] =  200;
		this.red[4] = 200; this.green[4] =   80; this.blue[4] =   80;
		this.red[5] =  80; this.green[5] =  200; this.blue[5] =   80;
		this.red[6] = 153; this.green[6] =  153; this.blue[6] =  255;
		this.red[7] = 255; this.green[7] =  153; this.blue[7] =  153;
		this.red[8] = 153; this.green[8] =  255; this.blue[8] =  153;
		this.red[9] = 102; this.green[9] =  102; this.blue[9] =  102;
		
		// Arms the flag so the first paint copies the live table; without it m_tabTemp would still
		// be null when paint reads it.
		this.m_isRefreshing = true;
	}
	
	/**
	 * Paints a white background, then either the pie slices with a legend or two placeholder
	 * labels, and finally two axis lines with arrow heads on top; print and GIF export call this
	 * same method on their own Graphics.
	 */
	public void paint(Graphics g)
	{
		Graphics2D g2D = (Graphics2D) g;
		
		g2D.setColor(Color.WHITE);
		g2D.fillRect(0, 0, this.m_this.getWidth(), this.m_this.getHeight());
		g2D.setStroke(new BasicStroke(2.0f));
		g2D.setFont(CL_Constants.FONT_ARIAL_PLAIN_13);
		
		JTable tabDatas = null;
		
		// Only the first paint after a refresh reads the live table; later paints reuse the clone
		// so the chart does not change with unrefreshed edits.
		if(this.m_isRefreshing)
		{
			tabDatas = this.m_controller.getDataDisplayDlg().getTabDatas();
			// Cloning decouples the chart from later edits to the live table until the next
			// refresh.
			this.m_tabTemp = CL_Table.clone(tabDatas);
			this.m_isRefreshing = false;
		}
		else
			tabDatas = this.m_tabTemp;
		
		// Row 0 is skipped here and in both loops below, so at least two rows are needed before
		// any slice is drawn, and a value column index of 0 or -1 falls through to the placeholder
		// branch.
		if(tabDatas.getRowCount() > 1 && this.m_iColumnX > 0)
		{
			// Despite its name this holds the sum of all values in the column, which is the
			// denominator for every percentage and slice angle.
			float iMaxX = 0;
			int l = 0;
			
			// The first pass only sums the values; each cell that does not parse as a float is
			// listed in red at y = 50 + 30 per earlier error, and it is left out of the sum.
			for(int iRow = 1; iRow < tabDatas.getRowCount(); iRow++)
			{
				try
				{
					float X = Float.parseFloat(tabDatas.getValueAt(iRow, this.m_iColumnX).toString());
					iMaxX += X;
				}
				catch(Exception e)
				{
					g2D.setFont(CL_Constants.FONT_ARIAL_PLAIN_16);
					g2D.setColor(Color.RED);
					g2D.drawString("ERROR #"+iRow+" ["+tabDatas.getValueAt(iRow, this.m_iColumnX)+"]", 50 , 50+l*30);
					l++;
				}
			}
			
			// Start angle and width of the current slice, in the whole degrees that fillArc takes;
			// each slice starts where the previous one ended.
			int iPosition = 0;
			int iDegrees = 0;
			int iColor = 0;
			// Any exception in this loop, such as a cell that failed to parse in the first pass or
			// a null label cell, ends drawing of the remaining slices without a message.
			try
			{
				for(int iRow = 1; iRow < tabDatas.getRowCount(); iRow++)
				{
					float X = Float.parseFloat(tabDatas.getValueAt(iRow, this.m_iColumnX).toString());
					String T = "";
					
					// Without a label column the legend shows only the percentage.
					if(this.m_iColumnT > 0)
						T = tabDatas.getValueAt(iRow, this.m_iColumnT).toString();
					
					// The percentage is truncated: for values 1, 1 and 2 the sum is 4, so the
					// legend shows 25%, 25% and 50%.
					T += " ("+(int)(100*X/iMaxX)+"%)";
					
					// The new start angle is the previous start plus the previous width, so slices
					// are laid end to end from 0 degrees.
					iPosition = iPosition+iDegrees;
					// Each width is the truncated share of 360 plus one degree. For values 1, 1
					// and 2 the slices are 0 to 91, 91 to 182 and 182 to 363, so the last slice
					// runs three degrees past a full turn.
					iDegrees = (int)(360*X/iMaxX)+1;
					
					// The index is advanced before it is used, so the first slice takes palette
					// entry 1 and the cycle runs 1 to 9, then 0.
					if(++iColor >= 10)
						iColor = 0;
					
					g2D.setPaint(new Color(this.red[iColor], this.green[iColor], this.blue[iColor]));
					// The pie is a circle whose diameter is half the panel height, placed at a
					// quarter of the width and height, so its size follows the height only.
					g2D.fillArc(this.m_this.getWidth()/4, this.m_this.getHeight()/4, this.m_this.getHeight()/2, this.m_this.getHeight()/2, iPosition, iDegrees);

					// Legend rows sit in the right third of the panel, 30 pixels apart, with the
					// swatch and text placed by row number: row 1 puts the swatch at y = 90 and
					// the text baseline at y = 100.
					g2D.fillRect(this.m_this.getWidth()-this.m_this.getWidth()/3, 60+iRow*30, 20, 10);
					g2D.drawString(T, this.m_this.getWidth()-this.m_this.getWidth()/3+30, 70+iRow*30);
				}
			}
			catch(Exception e){}
		}
		else
		{
			// Placeholder shown when there are too few rows or no value column; it labels the two
			// axis ends.
			g2D.setPaint(Color.black);
			g2D.setFont(CL_Constants.FONT_ARIAL_BOLD_16);
			g2D.drawString("X ,T", 15, 20);
			g2D.drawString("X, T", this.m_this.getWidth()-40, this.m_this.getHeight()-10);
		}
		
		//Axes with arrow heads
		g2D.setPaint(Color.black);
		// The axes are drawn after the chart in every case, so they lie on top of any slice they
		// cross.
		g2D.setStroke(new BasicStroke(3.0f));
		g2D.drawLine(30, 30, 30, this.m_this.getHeight() - 30);
		g2D.drawLine(30, 30, 35, 35);
		g2D.drawLine(30, 30, 25, 35);
		g2D.drawLine(30, this.m_this.getHeight() - 30, this.m_this.getWidth() - 30, this.m_this.getHeight() - 30);
		g2D.drawLine(this.m_this.getWidth() - 30, this.m_this.getHeight() - 30, this.m_this.getWidth() - 35, this.m_this.getHeight() - 35);
		g2D.drawLine(this.m_this.getWidth() - 30, this.m_this.getHeight() - 30, this.m_this.getWidth() - 35, this.m_this.getHeight() - 25);
	}
	
	/**
	 * Opens the popup menu on the platform's popup trigger.
	 */
	class MouseHandler extends MouseInputAdapter
	{
		/**
		 * Press is forwarded to the release handler because, depending on the platform,
		 * isPopupTrigger is true on press or on release; checking both covers either.
		 */
		public void mousePressed(MouseEvent e)
		{
			mouseReleased(e);
		}
		
		public void mouseReleased(MouseEvent e)
		{
			// Ordinary clicks do nothing; only the trigger gesture opens the menu, at the click
			// position.
			if (e.isPopupTrigger())
			{
				m_GraphicMenu.show((Component)e.getSource(), e.getX(), e.getY());
				repaint();
			}
		}
		
		public void mouseMoved(MouseEvent e)
		{
		}
		
		public void mouseClicked(MouseEvent e)
		{
		}
	}
	
	/**
	 * Dispatches on which command item fired; the Refresh, Export, Print and Close branches are
	 * independent, and any other source is ignored.
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource() == this.m_mnuRefresh)
			this.refresh();	
		else if(e.getSource() == this.m_mnuExport)
		{
			// Only a GIF filter is offered, matching the format saveComponentAsGIF writes.
			ArrayList<CL_Filter> alFilters = new ArrayList<CL_Filter>();
			alFilters.add(new CL_Filter("gif", "GIF - Image"));
			
			// The dialog starts from the last export path stored under EXPORT_IMAGE, and a null
			// result means the user cancelled.
			File file = CL_OptionSavePane.showSaveDialogFileWithFilters(null,
					new JFileChooser(),
					alFilters,
					CL_Translations.translateByID(87, CL_Application.m_sLang),
					CL_Translations.translateByID(93, CL_Application.m_sLang),
					new File(CL_Parameters.get("EXPORT_IMAGE")));

			if(file != null)
			{
				// An existing file is overwritten only after the user answers Yes; any other
				// answer, including closing the dialog, returns without saving.
				if(file.exists())
				{
					if(JOptionPane.YES_OPTION != CL_OptionPane.showConfirmDialog(
							CL_Application.m_controller,
							CL_AWT.createLabel(file.getName()+" "+CL_Translations.translateByID(94, CL_Application.m_sLang)),
							CL_Translations.translateByID(37, CL_Application.m_sLang),
							JOptionPane.YES_NO_OPTION))
						return;
				}
				
				// Exports the panel as it currently paints, which uses the cached snapshot, not
				// the live table.
				this.saveComponentAsGIF(this.m_this, file.getPath());
					
				// The path is remembered for the next export even when writing failed, since
				// saveComponentAsGIF reports its errors itself and returns normally.
				CL_Parameters.set("EXPORT_IMAGE",file.getPath());
			}
		}
		else if(e.getSource() == this.m_mnuPrint)
		{
	        // This panel is the Pageable, so the print job asks it for the page count, the format
	        // and the Printable.
	        PrinterJob m_btnPrintJob = PrinterJob.getPrinterJob();
	        m_btnPrintJob.setPageable(this.m_this);
	            
	        // Printing starts only if the user confirms the print dialog; a failure is logged and
	        // then reported in a dialog.
	        if (m_btnPrintJob.printDialog())
	        {
	        	try
	        	{
	        		m_btnPrintJob.print();
	        	}
	        	catch(PrinterException pe)
	        	{
	        		pe.printStackTrace();
	        		CL_OptionPane.showMessageDialog(
	        				CL_Application.m_controller,
	        				CL_AWT.createLabel(CL_Translations.translateByID(95, CL_Application.m_sLang)),
	        				"DataBook",
	        				JOptionPane.ERROR_MESSAGE);
	        	}
	        }
		}
		else if(e.getSource() == this.m_mnuClose)
		{
			// Hides the host frame instead of disposing it, so the chart can be shown again with
			// its selections intact.
			this.m_graphDlg.setVisible(false);
		}
	}
	
	/**
	 * The chart always prints on exactly one page.
	 */
	@Override
	public int getNumberOfPages()
	{
		return 1;
	}
	
	/**
	 * Uses the default page of a new printer job and picks landscape when the panel is wider than
	 * it is tall, portrait otherwise, so the page shape follows the on-screen shape.
	 */
	@Override
	public PageFormat getPageFormat(int pageIndex) throws IndexOutOfBoundsException
	{
		PageFormat pageFormat = PrinterJob.getPrinterJob().defaultPage();
		Rectangle rect = this.getBounds();
		
		if(rect.width > rect.height)
			pageFormat.setOrientation(PageFormat.LANDSCAPE);
		else
			pageFormat.setOrientation(PageFormat.PORTRAIT);
		
		return pageFormat;
	}
	
	/**
	 * Every page number returns this panel; print() itself rejects any page index above 0.
	 */
	@Override
	public Printable getPrintable(int pageNumber) throws IndexOutOfBoundsException
	{
		return this.m_this;
	}
	
	/**
	 * Renders page 0 by scaling the screen painting into the printable area; any higher index
	 * returns NO_SUCH_PAGE.
	 */
	@Override
	public int print(Graphics g, PageFormat pageFormat, int pageID) throws PrinterException
	{
		if (pageID > 0)
			return Printable.NO_SUCH_PAGE;
		
		Graphics2D g2D = (Graphics2D)g;
		Rectangle rect = getBounds();
		
		// Moves the origin to the top-left of the printable area so that nothing is drawn into the
		// margins.
		g2D.translate((int)pageFormat.getImageableX(), (int)pageFormat.getImageableY());
		// Scale factors from panel pixels to page units, one per axis.
		double scaleX = pageFormat.getImageableWidth() / rect.width;
		double scaleY = pageFormat.getImageableHeight() / rect.height;
		// The smaller factor is used for both axes so the chart keeps its proportions: an
		// imageable area of 468 by 648 and a 600 by 400 panel give 0.78 and 1.62, so 0.78 is used.
		double scaleXY = Math.min(scaleX, scaleY);
		g2D.scale(scaleXY, scaleXY);
		// Cancels the panel's own position in its parent so that its top-left corner lands at the
		// page origin.
		g2D.translate(-rect.x, -rect.y);
		// Reuses the screen drawing on the transformed Graphics, so printed output matches the
		// display and the cached data.
		this.paint(g);
		
		return Printable.PAGE_EXISTS;
	}
	
	/**
	 * Paints the given component into an RGB image the size of this panel and writes it as a GIF
	 * to the given path; a write failure shows an error dialog instead of propagating.
	 */
	private void saveComponentAsGIF(Component myComponent, String filename)
	{
		Rectangle dim = this.m_this.getBounds();
		int width = (int) dim.getWidth();
		int height = (int) dim.getHeight();
		
		// The image size comes from this panel's bounds, not from the component's, so both should
		// be the same panel, as in the only call here.
		BufferedImage myImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g2D = myImage.createGraphics();
		
		g2D.setColor(Color.WHITE);
		g2D.fillRect(0, 0, myImage.getWidth(), myImage.getHeight());
		// The white fill is drawn again by paint itself, which starts by filling the whole panel
		// white.
		myComponent.paint(g2D);
		g2D.dispose();
		
		try
		{
			// ImageIO selects a writer by the "gif" format name; any exception from writing leads
			// to the error dialog below.
			ImageIO.write(myImage, "gif", new File(filename));
		}
		catch(Exception e)
		{
			JOptionPane.showMessageDialog(this.m_this,
					CL_AWT.createLabel(CL_Translations.translateByID(35, CL_Application.m_sLang)),
					"DataBook",
					JOptionPane.ERROR_MESSAGE);
		}
	}
	/**
	 * Reads the selected radio items into column indexes, sets the snapshot flag and asks for a
	 * repaint, so the next paint re-reads the live table with the new columns.
	 */
	private void refresh()
	{
		// Each group allows at most one selected item, so at most one line of this block assigns;
		// with nothing selected, m_iColumnX keeps its previous value.
		if(this.m_chkX.isSelected()) { this.m_iColumnX = 0; }
		// The item for header record n maps to model column n, and convertColumnIndexToView turns
		// that into the column's current position in the live table, or -1 if the table has no
		// such column.
		if(this.m_chkXA.isSelected()) { this.m_iColumnX = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(1); }
		if(this.m_chkXB.isSelected()) { this.m_iColumnX = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(2); }
		if(this.m_chkXC.isSelected()) { this.m_iColumnX = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(3); }
		if(this.m_chkXD.isSelected()) { this.m_iColumnX = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(4); }
		if(this.m_chkXE.isSelected()) { this.m_iColumnX = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(5); }
		if(this.m_chkXF.isSelected()) { this.m_iColumnX = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(6); }
		if(this.m_chkXG.isSelected()) { this.m_iColumnX = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(7); }
		if(this.m_chkXH.isSelected()) { this.m_iColumnX = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(8); }
		if(this.m_chkXI.isSelected()) { this.m_iColumnX = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(9); }
		if(this.m_chkXJ.isSelected()) { this.m_iColumnX = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(10); }
		if(this.m_chkXK.isSelected()) { this.m_iColumnX = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(11); }
		if(this.m_chkXL.isSelected()) { this.m_iColumnX = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(12); }
		if(this.m_chkXM.isSelected()) { this.m_iColumnX = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(13); }
		if(this.m_chkXN.isSelected()) { this.m_iColumnX = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(14); }
		if(this.m_chkXO.isSelected()) { this.m_iColumnX = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(15); }
		if(this.m_chkXP.isSelected()) { this.m_iColumnX = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(16); }
		if(this.m_chkXQ.isSelected()) { this.m_iColumnX = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(17); }
		if(this.m_chkXR.isSelected()) { this.m_iColumnX = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(18); }
		if(this.m_chkXS.isSelected()) { this.m_iColumnX = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(19); }
		if(this.m_chkXT.isSelected()) { this.m_iColumnX = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(20); }
		if(this.m_chkXU.isSelected()) { this.m_iColumnX = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(21); }
		if(this.m_chkXV.isSelected()) { this.m_iColumnX = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(22); }
		if(this.m_chkXW.isSelected()) { this.m_iColumnX = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(23); }
		if(this.m_chkXX.isSelected()) { this.m_iColumnX = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(24); }
		if(this.m_chkXY.isSelected()) { this.m_iColumnX = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(25); }
		if(this.m_chkXZ.isSelected()) { this.m_iColumnX = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(26); }
		
		// The label column follows the same rules: "--" gives 0 and each lettered item gives the
		// view index of its model column.
		if(this.m_chkT.isSelected()) { this.m_iColumnT = 0; }
		if(this.m_chkTA.isSelected()) { this.m_iColumnT = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(1); }
		if(this.m_chkTB.isSelected()) { this.m_iColumnT = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(2); }
		if(this.m_chkTC.isSelected()) { this.m_iColumnT = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(3); }
		if(this.m_chkTD.isSelected()) { this.m_iColumnT = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(4); }
		if(this.m_chkTE.isSelected()) { this.m_iColumnT = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(5); }
		if(this.m_chkTF.isSelected()) { this.m_iColumnT = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(6); }
		if(this.m_chkTG.isSelected()) { this.m_iColumnT = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(7); }
		if(this.m_chkTH.isSelected()) { this.m_iColumnT = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(8); }
		if(this.m_chkTI.isSelected()) { this.m_iColumnT = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(9); }
		if(this.m_chkTJ.isSelected()) { this.m_iColumnT = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(10); }
		if(this.m_chkTK.isSelected()) { this.m_iColumnT = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(11); }
		if(this.m_chkTL.isSelected()) { this.m_iColumnT = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(12); }
		if(this.m_chkTM.isSelected()) { this.m_iColumnT = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(13); }
		if(this.m_chkTN.isSelected()) { this.m_iColumnT = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(14); }
		if(this.m_chkTO.isSelected()) { this.m_iColumnT = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(15); }
		if(this.m_chkTP.isSelected()) { this.m_iColumnT = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(16); }
		if(this.m_chkTQ.isSelected()) { this.m_iColumnT = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(17); }
		if(this.m_chkTR.isSelected()) { this.m_iColumnT = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(18); }
		if(this.m_chkTS.isSelected()) { this.m_iColumnT = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(19); }
		if(this.m_chkTT.isSelected()) { this.m_iColumnT = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(20); }
		if(this.m_chkTU.isSelected()) { this.m_iColumnT = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(21); }
		if(this.m_chkTV.isSelected()) { this.m_iColumnT = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(22); }
		if(this.m_chkTW.isSelected()) { this.m_iColumnT = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(23); }
		if(this.m_chkTX.isSelected()) { this.m_iColumnT = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(24); }
		if(this.m_chkTY.isSelected()) { this.m_iColumnT = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(25); }
		if(this.m_chkTZ.isSelected()) { this.m_iColumnT = this.m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(26); }
		
		// Raised before repaint so that the paint triggered next takes a new snapshot.
		this.m_isRefreshing = true;
		
		this.repaint();
	}
	
	/**
	 * Selects the value item for a letter "A" to "Z" or, for "", the "--" item, then refreshes;
	 * any other string leaves the selection unchanged, and a null argument throws because equals
	 * is called on it.
	 */
	public void setSelectionX(String _x)
	{
		// The letter order matches the item order, so "A" selects the item titled by header record
		// 1 and refresh() maps it to model column 1.
		if(_x.equals("")) { this.m_chkX.setSelected(true); }
		if(_x.equals("A")) { this.m_chkXA.setSelected(true); }
		if(_x.equals("B")) { this.m_chkXB.setSelected(true); }
		if(_x.equals("C")) { this.m_chkXC.setSelected(true); }
		if(_x.equals("D")) { this.m_chkXD.setSelected(true); }
		if(_x.equals("E")) { this.m_chkXE.setSelected(true); }
		if(_x.equals("F")) { this.m_chkXF.setSelected(true); }
		if(_x.equals("G")) { this.m_chkXG.setSelected(true); }
		if(_x.equals("H")) { this.m_chkXH.setSelected(true); }
		if(_x.equals("I")) { this.m_chkXI.setSelected(true); }
		if(_x.equals("J")) { this.m_chkXJ.setSelected(true); }
		if(_x.equals("K")) { this.m_chkXK.setSelected(true); }
		if(_x.equals("L")) { this.m_chkXL.setSelected(true); }
		if(_x.equals("M")) { this.m_chkXM.setSelected(true); }
		if(_x.equals("N")) { this.m_chkXN.setSelected(true); }
		if(_x.equals("O")) { this.m_chkXO.setSelected(true); }
		if(_x.equals("P")) { this.m_chkXP.setSelected(true); }
		if(_x.equals("Q")) { this.m_chkXQ.setSelected(true); }
		if(_x.equals("R")) { this.m_chkXR.setSelected(true); }
		if(_x.equals("S")) { this.m_chkXS.setSelected(true); }
		if(_x.equals("T")) { this.m_chkXT.setSelected(true); }
		if(_x.equals("U")) { this.m_chkXU.setSelected(true); }
		if(_x.equals("V")) { this.m_chkXV.setSelected(true); }
		if(_x.equals("W")) { this.m_chkXW.setSelected(true); }
		if(_x.equals("X")) { this.m_chkXX.setSelected(true); }
		if(_x.equals("Y")) { this.m_chkXY.setSelected(true); }
		if(_x.equals("Z")) { this.m_chkXZ.setSelected(true); }
		
		// Refreshes even when the string matched nothing, so the data snapshot is always renewed.
		this.refresh();
	}
	
	/**
	 * Same mapping as setSelectionX for the label items, followed by a refresh.
	 */
	public void setSelectionY(String _y)
	{
		if(_y.equals("")) { this.m_chkT.setSelected(true); }
		if(_y.equals("A")) { this.m_chkTA.setSelected(true); }
		if(_y.equals("B")) { this.m_chkTB.setSelected(true); }
		if(_y.equals("C")) { this.m_chkTC.setSelected(true); }
		if(_y.equals("D")) { this.m_chkTD.setSelected(true); }
		if(_y.equals("E")) { this.m_chkTE.setSelected(true); }
		if(_y.equals("F")) { this.m_chkTF.setSelected(true); }
		if(_y.equals("G")) { this.m_chkTG.setSelected(true); }
		if(_y.equals("H")) { this.m_chkTH.setSelected(true); }
		if(_y.equals("I")) { this.m_chkTI.setSelected(true); }
		if(_y.equals("J")) { this.m_chkTJ.setSelected(true); }
		if(_y.equals("K")) { this.m_chkTK.setSelected(true); }
		if(_y.equals("L")) { this.m_chkTL.setSelected(true); }
		if(_y.equals("M")) { this.m_chkTM.setSelected(true); }
		if(_y.equals("N")) { this.m_chkTN.setSelected(true); }
		if(_y.equals("O")) { this.m_chkTO.setSelected(true); }
		if(_y.equals("P")) { this.m_chkTP.setSelected(true); }
		if(_y.equals("Q")) { this.m_chkTQ.setSelected(true); }
		if(_y.equals("R")) { this.m_chkTR.setSelected(true); }
		if(_y.equals("S")) { this.m_chkTS.setSelected(true); }
		if(_y.equals("T")) { this.m_chkTT.setSelected(true); }
		if(_y.equals("U")) { this.m_chkTU.setSelected(true); }
		if(_y.equals("V")) { this.m_chkTV.setSelected(true); }
		if(_y.equals("W")) { this.m_chkTW.setSelected(true); }
		if(_y.equals("X")) { this.m_chkTX.setSelected(true); }
		if(_y.equals("Y")) { this.m_chkTY.setSelected(true); }
		if(_y.equals("Z")) { this.m_chkTZ.setSelected(true); }
		
		this.refresh();
	}
	
	/**
	 * Returns the letter of the selected value item, the reverse of setSelectionX, so the returned
	 * letter can be passed back to restore the choice.
	 */
	public String getSelectionX()
	{
		if(this.m_chkXA.isSelected()) return "A";
		if(this.m_chkXB.isSelected()) return "B";
		if(this.m_chkXC.isSelected()) return "C";
		if(this.m_chkXD.isSelected()) return "D";
		if(this.m_chkXE.isSelected()) return "E";
		if(this.m_chkXF.isSelected()) return "F";
		if(this.m_chkXG.isSelected()) return "G";
		if(this.m_chkXH.isSelected()) return "H";
		if(this.m_chkXI.isSelected()) return "I";
		if(this.m_chkXJ.isSelected()) return "J";
		if(this.m_chkXK.isSelected()) return "K";
		if(this.m_chkXL.isSelected()) return "L";
		if(this.m_chkXM.isSelected()) return "M";
		if(this.m_chkXN.isSelected()) return "N";
		if(this.m_chkXO.isSelected()) return "O";
		if(this.m_chkXP.isSelected()) return "P";
		if(this.m_chkXQ.isSelected()) return "Q";
		if(this.m_chkXR.isSelected()) return "R";
		if(this.m_chkXS.isSelected()) return "S";
		if(this.m_chkXT.isSelected()) return "T";
		if(this.m_chkXU.isSelected()) return "U";
		if(this.m_chkXV.isSelected()) return "V";
		if(this.m_chkXW.isSelected()) return "W";
		if(this.m_chkXX.isSelected()) return "X";
		if(this.m_chkXY.isSelected()) return "Y";
		if(this.m_chkXZ.isSelected()) return "Z";
		
		// Returned both when "--" is selected and when nothing in the group has been selected yet;
		// setSelectionX("") maps it back to "--".
		return "";
	}

	/**
	 * Returns the letter of the selected label item, or "" for "--" or no selection, mirroring
	 * getSelectionX.
	 */
	public String getSelectionY()
	{
		if(this.m_chkTA.isSelected()) return "A";
		if(this.m_chkTB.isSelected()) return "B";
		if(this.m_chkTC.isSelected()) return "C";
		if(this.m_chkTD.isSelected()) return "D";
		if(this.m_chkTE.isSelected()) return "E";
		if(this.m_chkTF.isSelected()) return "F";
		if(this.m_chkTG.isSelected()) return "G";
		if(this.m_chkTH.isSelected()) return "H";
		if(this.m_chkTI.isSelected()) return "I";
		if(this.m_chkTJ.isSelected()) return "J";
		if(this.m_chkTK.isSelected()) return "K";
		if(this.m_chkTL.isSelected()) return "L";
		if(this.m_chkTM.isSelected()) return "M";
		if(this.m_chkTN.isSelected()) return "N";
		if(this.m_chkTO.isSelected()) return "O";
		if(this.m_chkTP.isSelected()) return "P";
		if(this.m_chkTQ.isSelected()) return "Q";
		if(this.m_chkTR.isSelected()) return "R";
		if(this.m_chkTS.isSelected()) return "S";
		if(this.m_chkTT.isSelected()) return "T";
		if(this.m_chkTU.isSelected()) return "U";
		if(this.m_chkTV.isSelected()) return "V";
		if(this.m_chkTW.isSelected()) return "W";
		if(this.m_chkTX.isSelected()) return "X";
		if(this.m_chkTY.isSelected()) return "Y";
		if(this.m_chkTZ.isSelected()) return "Z";
		
		return "";	
	}

	/**
	 * Refreshes on any item event, but only while auto update is checked.
	 */
	@Override
	public void itemStateChanged(ItemEvent e)
	{
		if(this.m_chkAutoUpdate.isSelected())
			this.refresh();	
	}
	
	/**
	 * Callers can invoke this after the data changes; it refreshes only while the auto-update
	 * checkbox is selected and does nothing otherwise.
	 */
	public void autoUpdate()
	{
		if(this.m_chkAutoUpdate.isSelected())
			this.refresh();
	}
	
	/**
	 * Sets the checkbox state only; it does not refresh by itself.
	 */
	public void setAutoUpdate(boolean _b)
	{
		this.m_chkAutoUpdate.setSelected(_b);
	}
	
	/**
	 * Reports the checkbox state, the same state that autoUpdate() and itemStateChanged() test.
	 */
	public boolean getAutoUpdate()
	{
		return this.m_chkAutoUpdate.isSelected();
	}
}
