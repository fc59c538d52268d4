/*
 * Draws up to three point-and-line series on a Swing panel, each pairing an X column and a Y
 * column of the table held by the controller's data display dialog. A popup menu of radio groups
 * picks the columns by letter A to Z, and refresh turns those picks into table column indexes kept
 * in fields, raises a flag and repaints. paint fetches the table from the controller only when
 * that flag is set and otherwise reuses the one it kept, then scales each value between its
 * column's minimum and maximum into the panel inside a 30 pixel margin. The same paint routine
 * renders the GIF export and the single printed page, and public getters and setters expose the
 * menu state as letters and booleans. A column choice made through a setter or the menu reaches
 * the drawing only once refresh has run.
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
 * The panel is its own ActionListener and ItemListener for the popup menu. It is also both
 * Pageable and Printable, so a PrinterJob can ask it for one page and then have it paint that
 * page.
 */
public class CL_CanvasCurves
extends JPanel
implements ActionListener, CL_Constants, Pageable, Printable, ItemListener {

	private static final long serialVersionUID = 5194392514622713712L;

	/**
	 * Source of the data table: refresh and paint both reach the table through
	 * getDataDisplayDlg().getTabDatas() on it, so it must be usable before the first paint runs.
	 */
	private CL_Controller      m_controller = null;
	/**
	 * Frame that the Close command hides with setVisible(false); only visibility changes, so this
	 * panel and its menu selections stay as they were.
	 */
	private JInternalFrame       m_graphDlg = null;
	/**
	 * Same object as this. Methods read the panel size and bounds through it, and hand it to the
	 * printer job and to the GIF writer.
	 */
	private CL_CanvasCurves        m_this = null;

	/**
	 * Popup menu holding the six column choosers, the axis options and the commands; MouseHandler
	 * shows it at the point where the popup trigger happened.
	 */
	private JPopupMenu     m_GraphicMenu = null;

	/**
	 * First X column chooser. Its item "--" stands for no column, and items A to Z carry the
	 * titles of header records 1 to 26, which refresh maps to model columns 1 to 26 of the table.
	 */
	private JMenu             m_mnuX1 = null;
	private JRadioButtonMenuItem             m_chk1X = null;
	private JRadioButtonMenuItem             m_chk1XA = null;
	private JRadioButtonMenuItem             m_chk1XB = null;
	private JRadioButtonMenuItem             m_chk1XC = null;
	private JRadioButtonMenuItem             m_chk1XD = null;
	private JRadioButtonMenuItem             m_chk1XE = null;
	private JRadioButtonMenuItem             m_chk1XF = null;
	private JRadioButtonMenuItem             m_chk1XG = null;
	private JRadioButtonMenuItem             m_chk1XH = null;
	private JRadioButtonMenuItem             m_chk1XI = null;
	private JRadioButtonMenuItem             m_chk1XJ = null;
	private JRadioButtonMenuItem             m_chk1XK = null;
	private JRadioButtonMenuItem             m_chk1XL = null;
	private JRadioButtonMenuItem             m_chk1XM = null;
	private JRadioButtonMenuItem             m_chk1XN = null;
	private JRadioButtonMenuItem             m_chk1XO = null;
	private JRadioButtonMenuItem             m_chk1XP = null;
	private JRadioButtonMenuItem             m_chk1XQ = null;
	private JRadioButtonMenuItem             m_chk1XR = null;
	private JRadioButtonMenuItem             m_chk1XS = null;
	private JRadioButtonMenuItem             m_chk1XT = null;
	private JRadioButtonMenuItem             m_chk1XU = null;
	private JRadioButtonMenuItem             m_chk1XV = null;
	private JRadioButtonMenuItem             m_chk1XW = null;
	private JRadioButtonMenuItem             m_chk1XX = null;
	private JRadioButtonMenuItem             m_chk1XY = null;
	private JRadioButtonMenuItem             m_chk1XZ = null;

	/**
	 * Second X chooser, built like the first. Its choice feeds m_iColumnX2 and pairs with the
	 * second Y chooser to form the blue series.
	 */
	private JMenu             m_mnuX2 = null;
	private JRadioButtonMenuItem             m_chk2X = null;
	private JRadioButtonMenuItem             m_chk2XA = null;
	private JRadioButtonMenuItem             m_chk2XB = null;
	private JRadioButtonMenuItem             m_chk2XC = null;
	private JRadioButtonMenuItem             m_chk2XD = null;
	private JRadioButtonMenuItem             m_chk2XE = null;
	private JRadioButtonMenuItem             m_chk2XF = null;
	private JRadioButtonMenuItem             m_chk2XG = null;
	private JRadioButtonMenuItem             m_chk2XH = null;
	private JRadioButtonMenuItem             m_chk2XI = null;
	private JRadioButtonMenuItem             m_chk2XJ = null;
	private JRadioButtonMenuItem             m_chk2XK = null;
	private JRadioButtonMenuItem             m_chk2XL = null;
	private JRadioButtonMenuItem             m_chk2XM = null;
	private JRadioButtonMenuItem             m_chk2XN = null;
	private JRadioButtonMenuItem             m_chk2XO = null;
	private JRadioButtonMenuItem             m_chk2XP = null;
	private JRadioButtonMenuItem             m_chk2XQ = null;
	private JRadioButtonMenuItem             m_chk2XR = null;
	private JRadioButtonMenuItem             m_chk2XS = null;
	private JRadioButtonMenuItem             m_chk2XT = null;
	private JRadioButtonMenuItem             m_chk2XU = null;
	private JRadioButtonMenuItem             m_chk2XV = null;
	private JRadioButtonMenuItem             m_chk2XW = null;
	private JRadioButtonMenuItem             m_chk2XX = null;
	private JRadioButtonMenuItem             m_chk2XY = null;
	private JRadioButtonMenuItem             m_chk2XZ = null;

	/**
	 * Third X chooser; it pairs with the third Y chooser to form the green series drawn last.
	 */
	private JMenu             m_mnuX3 = null;
	private JRadioButtonMenuItem             m_chk3X = null;
	private JRadioButtonMenuItem             m_chk3XA = null;
	private JRadioButtonMenuItem             m_chk3XB = null;
	private JRadioButtonMenuItem             m_chk3XC = null;
	private JRadioButtonMenuItem             m_chk3XD = null;
	private JRadioButtonMenuItem             m_chk3XE = null;
	private JRadioButtonMenuItem             m_chk3XF = null;
	private JRadioButtonMenuItem             m_chk3XG = null;
	private JRadioButtonMenuItem             m_chk3XH = null;
	private JRadioButtonMenuItem             m_chk3XI = null;
	private JRadioButtonMenuItem             m_chk3XJ = null;
	private JRadioButtonMenuItem             m_chk3XK = null;
	private JRadioButtonMenuItem             m_chk3XL = null;
	private JRadioButtonMenuItem             m_chk3XM = null;
	private JRadioButtonMenuItem             m_chk3XN = null;
	private JRadioButtonMenuItem             m_chk3XO = null;
	private JRadioButtonMenuItem             m_chk3XP = null;
	private JRadioButtonMenuItem             m_chk3XQ = null;
	private JRadioButtonMenuItem             m_chk3XR = null;
	private JRadioButtonMenuItem             m_chk3XS = null;
	private JRadioButtonMenuItem             m_chk3XT = null;
	private JRadioButtonMenuItem             m_chk3XU = null;
	private JRadioButtonMenuItem             m_chk3XV = null;
	private JRadioButtonMenuItem             m_chk3XW = null;
	private JRadioButtonMenuItem             m_chk3XX = null;
	private JRadioButtonMenuItem             m_chk3XY = null;
	private JRadioButtonMenuItem             m_chk3XZ = null;

	/**
	 * First Y chooser. Its item "--" has no letter, and its letter items mirror those of the X
	 * choosers, so A again means model column 1.
	 */
	private JMenu             m_mnuY1 = null;
	private JRadioButtonMenuItem             m_chkY1 = null;
	private JRadioButtonMenuItem             m_chkY1A = null;
	private JRadioButtonMenuItem             m_chkY1B = null;
	private JRadioButtonMenuItem             m_chkY1C = null;
	private JRadioButtonMenuItem             m_chkY1D = null;
	private JRadioButtonMenuItem             m_chkY1E = null;
	private JRadioButtonMenuItem             m_chkY1F = null;
	private JRadioButtonMenuItem             m_chkY1G = null;
	private JRadioButtonMenuItem             m_chkY1H = null;
	private JRadioButtonMenuItem             m_chkY1I = null;
	private JRadioButtonMenuItem             m_chkY1J = null;
	private JRadioButtonMenuItem             m_chkY1K = null;
	private JRadioButtonMenuItem             m_chkY1L = null;
	private JRadioButtonMenuItem             m_chkY1M = null;
	private JRadioButtonMenuItem             m_chkY1N = null;
	private JRadioButtonMenuItem             m_chkY1O = null;
	private JRadioButtonMenuItem             m_chkY1P = null;
	private JRadioButtonMenuItem             m_chkY1Q = null;
	private JRadioButtonMenuItem             m_chkY1R = null;
	private JRadioButtonMenuItem             m_chkY1S = null;
	private JRadioButtonMenuItem             m_chkY1T = null;
	private JRadioButtonMenuItem             m_chkY1U = null;
	private JRadioButtonMenuItem             m_chkY1V = null;
	private JRadioButtonMenuItem             m_chkY1W = null;
	private JRadioButtonMenuItem             m_chkY1X = null;
	private JRadioButtonMenuItem             m_chkY1Y = null;
	private JRadioButtonMenuItem             m_chkY1Z = null;

	/**
	 * Second Y chooser; its choice feeds m_iColumnY2 and is drawn together with the second X
	 * column.
	 */
	private JMenu             m_mnuY2 = null;
	private JRadioButtonMenuItem             m_chkY2 = null;
	private JRadioButtonMenuItem             m_chkY2A = null;
	private JRadioButtonMenuItem             m_chkY2B = null;
	private JRadioButtonMenuItem             m_chkY2C = null;
	private JRadioButtonMenuItem             m_chkY2D = null;
	private JRadioButtonMenuItem             m_chkY2E = null;
	private JRadioButtonMenuItem             m_chkY2F = null;
	private JRadioButtonMenuItem             m_chkY2G = null;
	private JRadioButtonMenuItem             m_chkY2H = null;
	private JRadioButtonMenuItem             m_chkY2I = null;
	private JRadioButtonMenuItem             m_chkY2J = null;
	private JRadioButtonMenuItem             m_chkY2K = null;
	private JRadioButtonMenuItem             m_chkY2L = null;
	private JRadioButtonMenuItem             m_chkY2M = null;
	private JRadioButtonMenuItem             m_chkY2N = null;
	private JRadioButtonMenuItem             m_chkY2O = null;
	private JRadioButtonMenuItem             m_chkY2P = null;
	private JRadioButtonMenuItem             m_chkY2Q = null;
	private JRadioButtonMenuItem             m_chkY2R = null;
	private JRadioButtonMenuItem             m_chkY2S = null;
	private JRadioButtonMenuItem             m_chkY2T = null;
	private JRadioButtonMenuItem             m_chkY2U = null;
	private JRadioButtonMenuItem             m_chkY2V = null;
	private JRadioButtonMenuItem             m_chkY2W = null;
	private JRadioButtonMenuItem             m_chkY2X = null;
	private JRadioButtonMenuItem             m_chkY2Y = null;
	private JRadioButtonMenuItem             m_chkY2Z = null;

	/**
	 * Third Y chooser; its choice feeds m_iColumnY3 and is drawn together with the third X column.
	 */
	private JMenu             m_mnuY3 = null;
	private JRadioButtonMenuItem             m_chkY3 = null;
	private JRadioButtonMenuItem             m_chkY3A = null;
	private JRadioButtonMenuItem             m_chkY3B = null;
	private JRadioButtonMenuItem             m_chkY3C = null;
	private JRadioButtonMenuItem             m_chkY3D = null;
	private JRadioButtonMenuItem             m_chkY3E = null;
	private JRadioButtonMenuItem             m_chkY3F = null;
	private JRadioButtonMenuItem             m_chkY3G = null;
	private JRadioButtonMenuItem             m_chkY3H = null;
	private JRadioButtonMenuItem             m_chkY3I = null;
	private JRadioButtonMenuItem             m_chkY3J = null;
	private JRadioButtonMenuItem             m_chkY3K = null;
	private JRadioButtonMenuItem             m_chkY3L = null;
	private JRadioButtonMenuItem             m_chkY3M = null;
	private JRadioButtonMenuItem             m_chkY3N = null;
	private JRadioButtonMenuItem             m_chkY3O = null;
	private JRadioButtonMenuItem             m_chkY3P = null;
	private JRadioButtonMenuItem             m_chkY3Q = null;
	private JRadioButtonMenuItem             m_chkY3R = null;
	private JRadioButtonMenuItem             m_chkY3S = null;
	private JRadioButtonMenuItem             m_chkY3T = null;
	private JRadioButtonMenuItem             m_chkY3U = null;
	private JRadioButtonMenuItem             m_chkY3V = null;
	private JRadioButtonMenuItem             m_chkY3W = null;
	private JRadioButtonMenuItem             m_chkY3X = null;
	private JRadioButtonMenuItem             m_chkY3Y = null;
	private JRadioButtonMenuItem             m_chkY3Z = null;

	/**
	 * Zero-origin options. While one is checked, paint uses 0 instead of the measured minimum on
	 * that axis. For example, Y values from 40 to 50 then fill only the top fifth of the plot
	 * height instead of all of it.
	 */
	private JCheckBoxMenuItem           m_chkX1_0 = null;
	private JCheckBoxMenuItem           m_chkX2_0 = null;
	private JCheckBoxMenuItem           m_chkX3_0 = null;
	private JCheckBoxMenuItem           m_chkY1_0 = null;
	private JCheckBoxMenuItem           m_chkY2_0 = null;
	private JCheckBoxMenuItem           m_chkY3_0 = null;
	/**
	 * Common scale option. When it is checked, paint gives all three X axes the smallest minimum
	 * and the largest maximum found among them, and does the same for the three Y axes, so the
	 * series share one scale.
	 */
	private JCheckBoxMenuItem           m_chk123 = null;

	/**
	 * Command items are kept as fields so that actionPerformed can tell them apart by comparing
	 * object identity with the event source.
	 */
	private JMenuItem         m_mnuRefresh = null;

	private JMenuItem         m_mnuExport = null;

	private JMenuItem         m_mnuPrint = null;

	/**
	 * Auto update option. While it is checked, itemStateChanged and autoUpdate call refresh.
	 * Otherwise the choosers are reread only by the Refresh command or by a setSelection call.
	 */
	private JCheckBoxMenuItem           m_chkAutoUpdate = null;

	private JMenuItem         m_mnuClose = null;

	/**
	 * Column index in the view of the data table for each axis, written only by refresh. 0 means
	 * no column; paint treats only positive values as chosen, so a -1 returned by
	 * convertColumnIndexToView for a column that is not displayed also counts as none.
	 */
	private int m_iColumnX1 = 0;
	private int m_iColumnX2 = 0;
	private int m_iColumnX3 = 0;
	private int m_iColumnY1 = 0;
	private int m_iColumnY2 = 0;
	private int m_iColumnY3 = 0;

	/**
	 * Builds the popup menu and registers the mouse handler. Header titles and translated captions
	 * are read once here, through CL_Application.m_sLang, so the item texts stay as they were at
	 * construction.
	 */
	public CL_CanvasCurves(CL_Controller _controller, JInternalFrame _graphDlg) {
		m_controller = _controller;
		m_this = this;

		m_graphDlg = _graphDlg;

		// create mouse handler
		MouseHandler handler = new MouseHandler();
		// One handler serves presses and releases. It is also added as a motion listener, though
		// its motion methods do nothing.
		addMouseListener(handler);
		addMouseMotionListener(handler);

		// create menu
		m_GraphicMenu = new JPopupMenu();
		{
			// Caption is translation ID 90 plus the series number. The item order matters because
			// refresh links the Nth letter item to model column N. getTitle is called on each
			// record, so header records 1 to 26 must exist when the panel is built.
			m_mnuX1 = CL_AWT.createMenu(CL_Translations.translateByID(90, CL_Application.m_sLang)+" (1)");
			m_chk1X = new JRadioButtonMenuItem("--");
			m_chk1XA = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(1).getTitle());
			m_chk1XB = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(2).getTitle());
			m_chk1XC = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(3).getTitle());
			m_chk1XD = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(4).getTitle());
			m_chk1XE = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(5).getTitle());
			m_chk1XF = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(6).getTitle());
			m_chk1XG = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(7).getTitle());
			m_chk1XH = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(8).getTitle());
			m_chk1XI = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(9).getTitle());
			m_chk1XJ = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(10).getTitle());
			m_chk1XK = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(11).getTitle());
			m_chk1XL = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(12).getTitle());
			m_chk1XM = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(13).getTitle());
			m_chk1XN = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(14).getTitle());
			m_chk1XO = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(15).getTitle());
			m_chk1XP = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(16).getTitle());
			m_chk1XQ = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(17).getTitle());
			m_chk1XR = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(18).getTitle());
			m_chk1XS = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(19).getTitle());
			m_chk1XT = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(20).getTitle());
			m_chk1XU = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(21).getTitle());
			m_chk1XV = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(22).getTitle());
			m_chk1XW = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(23).getTitle());
			m_chk1XX = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(24).getTitle());
			m_chk1XY = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(25).getTitle());
			m_chk1XZ = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(26).getTitle());
			m_mnuX1.add(m_chk1X);
			m_mnuX1.add(m_chk1XA);
			m_mnuX1.add(m_chk1XB);
			m_mnuX1.add(m_chk1XC);
			m_mnuX1.add(m_chk1XD);
			m_mnuX1.add(m_chk1XE);
			m_mnuX1.add(m_chk1XF);
			m_mnuX1.add(m_chk1XG);
			m_mnuX1.add(m_chk1XH);
			m_mnuX1.add(m_chk1XI);
			m_mnuX1.add(m_chk1XJ);
			m_mnuX1.add(m_chk1XK);
			m_mnuX1.add(m_chk1XL);
			m_mnuX1.add(m_chk1XM);
			m_mnuX1.add(m_chk1XN);
			m_mnuX1.add(m_chk1XO);
			m_mnuX1.add(m_chk1XP);
			m_mnuX1.add(m_chk1XQ);
			m_mnuX1.add(m_chk1XR);
			m_mnuX1.add(m_chk1XS);
			m_mnuX1.add(m_chk1XT);
			m_mnuX1.add(m_chk1XU);
			m_mnuX1.add(m_chk1XV);
			m_mnuX1.add(m_chk1XW);
			m_mnuX1.add(m_chk1XX);
			m_mnuX1.add(m_chk1XY);
			m_mnuX1.add(m_chk1XZ);
			// One ButtonGroup per chooser keeps at most one item selected. No item is selected at
			// start, so until one is chosen refresh leaves m_iColumnX1 at its initial 0 and
			// getSelectionX1 returns an empty string.
			ButtonGroup bgX1 = new ButtonGroup();
			bgX1.add(m_chk1X);
			bgX1.add(m_chk1XA);
			bgX1.add(m_chk1XB);
			bgX1.add(m_chk1XC);
			bgX1.add(m_chk1XD);
			bgX1.add(m_chk1XE);
			bgX1.add(m_chk1XF);
			bgX1.add(m_chk1XG);
			bgX1.add(m_chk1XH);
			bgX1.add(m_chk1XI);
			bgX1.add(m_chk1XJ);
			bgX1.add(m_chk1XK);
			bgX1.add(m_chk1XL);
			bgX1.add(m_chk1XM);
			bgX1.add(m_chk1XN);
			bgX1.add(m_chk1XO);
			bgX1.add(m_chk1XP);
			bgX1.add(m_chk1XQ);
			bgX1.add(m_chk1XR);
			bgX1.add(m_chk1XS);
			bgX1.add(m_chk1XT);
			bgX1.add(m_chk1XU);
			bgX1.add(m_chk1XV);
			bgX1.add(m_chk1XW);
			bgX1.add(m_chk1XX);
			bgX1.add(m_chk1XY);
			bgX1.add(m_chk1XZ);
		}
		{
			// Second X chooser with the same 27 items; only the caption suffix and, in refresh,
			// the target field m_iColumnX2 differ.
			m_mnuX2 = CL_AWT.createMenu(CL_Translations.translateByID(90, CL_Application.m_sLang)+" (2)");
			m_chk2X = new JRadioButtonMenuItem("--");
			m_chk2XA = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(1).getTitle());
			m_chk2XB = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(2).getTitle());
			m_chk2XC = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(3).getTitle());
			m_chk2XD = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(4).getTitle());
			m_chk2XE = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(5).getTitle());
			m_chk2XF = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(6).getTitle());
			m_chk2XG = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(7).getTitle());
			m_chk2XH = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(8).getTitle());
			m_chk2XI = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(9).getTitle());
			m_chk2XJ = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(10).getTitle());
			m_chk2XK = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(11).getTitle());
			m_chk2XL = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(12).getTitle());
			m_chk2XM = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(13).getTitle());
			m_chk2XN = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(14).getTitle());
			m_chk2XO = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(15).getTitle());
			m_chk2XP = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(16).getTitle());
			m_chk2XQ = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(17).getTitle());
			m_chk2XR = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(18).getTitle());
			m_chk2XS = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(19).getTitle());
			m_chk2XT = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(20).getTitle());
			m_chk2XU = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(21).getTitle());
			m_chk2XV = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(22).getTitle());
			m_chk2XW = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(23).getTitle());
			m_chk2XX = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(24).getTitle());
			m_chk2XY = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(25).getTitle());
			m_chk2XZ = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(26).getTitle());
			m_mnuX2.add(m_chk2X);
			m_mnuX2.add(m_chk2XA);
			m_mnuX2.add(m_chk2XB);
			m_mnuX2.add(m_chk2XC);
			m_mnuX2.add(m_chk2XD);
			m_mnuX2.add(m_chk2XE);
			m_mnuX2.add(m_chk2XF);
			m_mnuX2.add(m_chk2XG);
			m_mnuX2.add(m_chk2XH);
			m_mnuX2.add(m_chk2XI);
			m_mnuX2.add(m_chk2XJ);
			m_mnuX2.add(m_chk2XK);
			m_mnuX2.add(m_chk2XL);
			m_mnuX2.add(m_chk2XM);
			m_mnuX2.add(m_chk2XN);
			m_mnuX2.add(m_chk2XO);
			m_mnuX2.add(m_chk2XP);
			m_mnuX2.add(m_chk2XQ);
			m_mnuX2.add(m_chk2XR);
			m_mnuX2.add(m_chk2XS);
			m_mnuX2.add(m_chk2XT);
			m_mnuX2.add(m_chk2XU);
			m_mnuX2.add(m_chk2XV);
			m_mnuX2.add(m_chk2XW);
			m_mnuX2.add(m_chk2XX);
			m_mnuX2.add(m_chk2XY);
			m_mnuX2.add(m_chk2XZ);
			// Separate group for the second chooser, so picking a column here does not clear the
			// choice in the first one.
			ButtonGroup bgX2 = new ButtonGroup();
			bgX2.add(m_chk2X);
			bgX2.add(m_chk2XA);
			bgX2.add(m_chk2XB);
			bgX2.add(m_chk2XC);
			bgX2.add(m_chk2XD);
			bgX2.add(m_chk2XE);
			bgX2.add(m_chk2XF);
			bgX2.add(m_chk2XG);
			bgX2.add(m_chk2XH);
			bgX2.add(m_chk2XI);
			bgX2.add(m_chk2XJ);
			bgX2.add(m_chk2XK);
			bgX2.add(m_chk2XL);
			bgX2.add(m_chk2XM);
			bgX2.add(m_chk2XN);
			bgX2.add(m_chk2XO);
			bgX2.add(m_chk2XP);
			bgX2.add(m_chk2XQ);
			bgX2.add(m_chk2XR);
			bgX2.add(m_chk2XS);
			bgX2.add(m_chk2XT);
			bgX2.add(m_chk2XU);
			bgX2.add(m_chk2XV);
			bgX2.add(m_chk2XW);
			bgX2.add(m_chk2XX);
			bgX2.add(m_chk2XY);
			bgX2.add(m_chk2XZ);
		}
		{
			// Third X chooser, same layout; its choice is read into m_iColumnX3.
			m_mnuX3 = CL_AWT.createMenu(CL_Translations.translateByID(90, CL_Application.m_sLang)+" (3)");
			m_chk3X = new JRadioButtonMenuItem("--");
			m_chk3XA = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(1).getTitle());
			m_chk3XB = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(2).getTitle());
			m_chk3XC = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(3).getTitle());
			m_chk3XD = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(4).getTitle());
			m_chk3XE = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(5).getTitle());
			m_chk3XF = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(6).getTitle());
			m_chk3XG = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(7).getTitle());
			m_chk3XH = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(8).getTitle());
			m_chk3XI = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(9).getTitle());
			m_chk3XJ = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(10).getTitle());
			m_chk3XK = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(11).getTitle());
			m_chk3XL = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(12).getTitle());
			m_chk3XM = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(13).getTitle());
			m_chk3XN = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(14).getTitle());
			m_chk3XO = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(15).getTitle());
			m_chk3XP = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(16).getTitle());
			m_chk3XQ = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(17).getTitle());
			m_chk3XR = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(18).getTitle());
			m_chk3XS = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(19).getTitle());
			m_chk3XT = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(20).getTitle());
			m_chk3XU = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(21).getTitle());
			m_chk3XV = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(22).getTitle());
			m_chk3XW = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(23).getTitle());
			m_chk3XX = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(24).getTitle());
			m_chk3XY = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(25).getTitle());
			m_chk3XZ = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(26).getTitle());
			m_mnuX3.add(m_chk3X);
			m_mnuX3.add(m_chk3XA);
			m_mnuX3.add(m_chk3XB);
			m_mnuX3.add(m_chk3XC);
			m_mnuX3.add(m_chk3XD);
			m_mnuX3.add(m_chk3XE);
			m_mnuX3.add(m_chk3XF);
			m_mnuX3.add(m_chk3XG);
			m_mnuX3.add(m_chk3XH);
			m_mnuX3.add(m_chk3XI);
			m_mnuX3.add(m_chk3XJ);
			m_mnuX3.add(m_chk3XK);
			m_mnuX3.add(m_chk3XL);
			m_mnuX3.add(m_chk3XM);
			m_mnuX3.add(m_chk3XN);
			m_mnuX3.add(m_chk3XO);
			m_mnuX3.add(m_chk3XP);
			m_mnuX3.add(m_chk3XQ);
			m_mnuX3.add(m_chk3XR);
			m_mnuX3.add(m_chk3XS);
			m_mnuX3.add(m_chk3XT);
			m_mnuX3.add(m_chk3XU);
			m_mnuX3.add(m_chk3XV);
			m_mnuX3.add(m_chk3XW);
			m_mnuX3.add(m_chk3XX);
			m_mnuX3.add(m_chk3XY);
			m_mnuX3.add(m_chk3XZ);
			ButtonGroup bgX3 = new ButtonGroup();
			bgX3.add(m_chk3X);
			bgX3.add(m_chk3XA);
			bgX3.add(m_chk3XB);
			bgX3.add(m_chk3XC);
			bgX3.add(m_chk3XD);
			bgX3.add(m_chk3XE);
			bgX3.add(m_chk3XF);
			bgX3.add(m_chk3XG);
			bgX3.add(m_chk3XH);
			bgX3.add(m_chk3XI);
			bgX3.add(m_chk3XJ);
			bgX3.add(m_chk3XK);
			bgX3.add(m_chk3XL);
			bgX3.add(m_chk3XM);
			bgX3.add(m_chk3XN);
			bgX3.add(m_chk3XO);
			bgX3.add(m_chk3XP);
			bgX3.add(m_chk3XQ);
			bgX3.add(m_chk3XR);
			bgX3.add(m_chk3XS);
			bgX3.add(m_chk3XT);
			bgX3.add(m_chk3XU);
			bgX3.add(m_chk3XV);
			bgX3.add(m_chk3XW);
			bgX3.add(m_chk3XX);
			bgX3.add(m_chk3XY);
			bgX3.add(m_chk3XZ);
		}
		{
			// Y captions use translation ID 91 instead of 90; apart from that the Y choosers are
			// built exactly like the X ones.
			m_mnuY1 = CL_AWT.createMenu(CL_Translations.translateByID(91, CL_Application.m_sLang)+" (1)");
			m_chkY1 = new JRadioButtonMenuItem("--");
			m_chkY1A = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(1).getTitle());
			m_chkY1B = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(2).getTitle());
			m_chkY1C = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(3).getTitle());
			m_chkY1D = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(4).getTitle());
			m_chkY1E = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(5).getTitle());
			m_chkY1F = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(6).getTitle());
			m_chkY1G = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(7).getTitle());
			m_chkY1H = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(8).getTitle());
			m_chkY1I = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(9).getTitle());
			m_chkY1J = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(10).getTitle());
			m_chkY1K = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(11).getTitle());
			m_chkY1L = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(12).getTitle());
			m_chkY1M = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(13).getTitle());
			m_chkY1N = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(14).getTitle());
			m_chkY1O = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(15).getTitle());
			m_chkY1P = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(16).getTitle());
			m_chkY1Q = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(17).getTitle());
			m_chkY1R = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(18).getTitle());
			m_chkY1S = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(19).getTitle());
			m_chkY1T = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(20).getTitle());
			m_chkY1U = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(21).getTitle());
			m_chkY1V = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(22).getTitle());
			m_chkY1W = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(23).getTitle());
			m_chkY1X = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(24).getTitle());
			m_chkY1Y = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(25).getTitle());
			m_chkY1Z = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(26).getTitle());
			m_mnuY1.add(m_chkY1);
			m_mnuY1.add(m_chkY1A);
			m_mnuY1.add(m_chkY1B);
			m_mnuY1.add(m_chkY1C);
			m_mnuY1.add(m_chkY1D);
			m_mnuY1.add(m_chkY1E);
			m_mnuY1.add(m_chkY1F);
			m_mnuY1.add(m_chkY1G);
			m_mnuY1.add(m_chkY1H);
			m_mnuY1.add(m_chkY1I);
			m_mnuY1.add(m_chkY1J);
			m_mnuY1.add(m_chkY1K);
			m_mnuY1.add(m_chkY1L);
			m_mnuY1.add(m_chkY1M);
			m_mnuY1.add(m_chkY1N);
			m_mnuY1.add(m_chkY1O);
			m_mnuY1.add(m_chkY1P);
			m_mnuY1.add(m_chkY1Q);
			m_mnuY1.add(m_chkY1R);
			m_mnuY1.add(m_chkY1S);
			m_mnuY1.add(m_chkY1T);
			m_mnuY1.add(m_chkY1U);
			m_mnuY1.add(m_chkY1V);
			m_mnuY1.add(m_chkY1W);
			m_mnuY1.add(m_chkY1X);
			m_mnuY1.add(m_chkY1Y);
			m_mnuY1.add(m_chkY1Z);
			// The Y group works like the X groups: nothing is selected until a user click or
			// setSelectionY1 chooses an item.
			ButtonGroup bgY1 = new ButtonGroup();
			bgY1.add(m_chkY1);
			bgY1.add(m_chkY1A);
			bgY1.add(m_chkY1B);
			bgY1.add(m_chkY1C);
			bgY1.add(m_chkY1D);
			bgY1.add(m_chkY1E);
			bgY1.add(m_chkY1F);
			bgY1.add(m_chkY1G);
			bgY1.add(m_chkY1H);
			bgY1.add(m_chkY1I);
			bgY1.add(m_chkY1J);
			bgY1.add(m_chkY1K);
			bgY1.add(m_chkY1L);
			bgY1.add(m_chkY1M);
			bgY1.add(m_chkY1N);
			bgY1.add(m_chkY1O);
			bgY1.add(m_chkY1P);
			bgY1.add(m_chkY1Q);
			bgY1.add(m_chkY1R);
			bgY1.add(m_chkY1S);
			bgY1.add(m_chkY1T);
			bgY1.add(m_chkY1U);
			bgY1.add(m_chkY1V);
			bgY1.add(m_chkY1W);
			bgY1.add(m_chkY1X);
			bgY1.add(m_chkY1Y);
			bgY1.add(m_chkY1Z);
		}
		{
			// Second Y chooser; its choice is read into m_iColumnY2 by refresh.
			m_mnuY2 = CL_AWT.createMenu(CL_Translations.translateByID(91, CL_Application.m_sLang)+" (2)");
			m_chkY2 = new JRadioButtonMenuItem("--");
			m_chkY2A = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(1).getTitle());
			m_chkY2B = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(2).getTitle());
			m_chkY2C = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(3).getTitle());
			m_chkY2D = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(4).getTitle());
			m_chkY2E = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(5).getTitle());
			m_chkY2F = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(6).getTitle());
			m_chkY2G = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(7).getTitle());
			m_chkY2H = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(8).getTitle());
			m_chkY2I = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(9).getTitle());
			m_chkY2J = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(10).getTitle());
			m_chkY2K = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(11).getTitle());
			m_chkY2L = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(12).getTitle());
			m_chkY2M = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(13).getTitle());
			m_chkY2N = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(14).getTitle());
			m_chkY2O = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(15).getTitle());
			m_chkY2P = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(16).getTitle());
			m_chkY2Q = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(17).getTitle());
			m_chkY2R = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(18).getTitle());
			m_chkY2S = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(19).getTitle());
			m_chkY2T = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(20).getTitle());
			m_chkY2U = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(21).getTitle());
			m_chkY2V = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(22).getTitle());
			m_chkY2W = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(23).getTitle());
			m_chkY2X = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(24).getTitle());
			m_chkY2Y = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(25).getTitle());
			m_chkY2Z = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(26).getTitle());
			m_mnuY2.add(m_chkY2);
			m_mnuY2.add(m_chkY2A);
			m_mnuY2.add(m_chkY2B);
			m_mnuY2.add(m_chkY2C);
			m_mnuY2.add(m_chkY2D);
			m_mnuY2.add(m_chkY2E);
			m_mnuY2.add(m_chkY2F);
			m_mnuY2.add(m_chkY2G);
			m_mnuY2.add(m_chkY2H);
			m_mnuY2.add(m_chkY2I);
			m_mnuY2.add(m_chkY2J);
			m_mnuY2.add(m_chkY2K);
			m_mnuY2.add(m_chkY2L);
			m_mnuY2.add(m_chkY2M);
			m_mnuY2.add(m_chkY2N);
			m_mnuY2.add(m_chkY2O);
			m_mnuY2.add(m_chkY2P);
			m_mnuY2.add(m_chkY2Q);
			m_mnuY2.add(m_chkY2R);
			m_mnuY2.add(m_chkY2S);
			m_mnuY2.add(m_chkY2T);
			m_mnuY2.add(m_chkY2U);
			m_mnuY2.add(m_chkY2V);
			m_mnuY2.add(m_chkY2W);
			m_mnuY2.add(m_chkY2X);
			m_mnuY2.add(m_chkY2Y);
			m_mnuY2.add(m_chkY2Z);
			ButtonGroup bgY2 = new ButtonGroup();
			bgY2.add(m_chkY2);
			bgY2.add(m_chkY2A);
			bgY2.add(m_chkY2B);
			bgY2.add(m_chkY2C);
			bgY2.add(m_chkY2D);
			bgY2.add(m_chkY2E);
			bgY2.add(m_chkY2F);
			bgY2.add(m_chkY2G);
			bgY2.add(m_chkY2H);
			bgY2.add(m_chkY2I);
			bgY2.add(m_chkY2J);
			bgY2.add(m_chkY2K);
			bgY2.add(m_chkY2L);
			bgY2.add(m_chkY2M);
			bgY2.add(m_chkY2N);
			bgY2.add(m_chkY2O);
			bgY2.add(m_chkY2P);
			bgY2.add(m_chkY2Q);
			bgY2.add(m_chkY2R);
			bgY2.add(m_chkY2S);
			bgY2.add(m_chkY2T);
			bgY2.add(m_chkY2U);
			bgY2.add(m_chkY2V);
			bgY2.add(m_chkY2W);
			bgY2.add(m_chkY2X);
			bgY2.add(m_chkY2Y);
			bgY2.add(m_chkY2Z);
		}
		{
			// Third Y chooser; its choice is read into m_iColumnY3 by refresh.
			m_mnuY3 = CL_AWT.createMenu(CL_Translations.translateByID(91, CL_Application.m_sLang)+" (3)");
			m_chkY3 = new JRadioButtonMenuItem("--");
			m_chkY3A = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(1).getTitle());
			m_chkY3B = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(2).getTitle());
			m_chkY3C = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(3).getTitle());
			m_chkY3D = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(4).getTitle());
			m_chkY3E = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(5).getTitle());
			m_chkY3F = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(6).getTitle());
			m_chkY3G = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(7).getTitle());
			m_chkY3H = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(8).getTitle());
			m_chkY3I = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(9).getTitle());
			m_chkY3J = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(10).getTitle());
			m_chkY3K = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(11).getTitle());
			m_chkY3L = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(12).getTitle());
			m_chkY3M = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(13).getTitle());
			m_chkY3N = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(14).getTitle());
			m_chkY3O = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(15).getTitle());
			m_chkY3P = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(16).getTitle());
			m_chkY3Q = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(17).getTitle());
			m_chkY3R = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(18).getTitle());
			m_chkY3S = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(19).getTitle());
			m_chkY3T = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(20).getTitle());
			m_chkY3U = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(21).getTitle());
			m_chkY3V = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(22).getTitle());
			m_chkY3W = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(23).getTitle());
			m_chkY3X = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(24).getTitle());
			m_chkY3Y = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(25).getTitle());
			m_chkY3Z = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(26).getTitle());
			m_mnuY3.add(m_chkY3);
			m_mnuY3.add(m_chkY3A);
			m_mnuY3.add(m_chkY3B);
			m_mnuY3.add(m_chkY3C);
			m_mnuY3.add(m_chkY3D);
			m_mnuY3.add(m_chkY3E);
			m_mnuY3.add(m_chkY3F);
			m_mnuY3.add(m_chkY3G);
			m_mnuY3.add(m_chkY3H);
			m_mnuY3.add(m_chkY3I);
			m_mnuY3.add(m_chkY3J);
			m_mnuY3.add(m_chkY3K);
			m_mnuY3.add(m_chkY3L);
			m_mnuY3.add(m_chkY3M);
			m_mnuY3.add(m_chkY3N);
			m_mnuY3.add(m_chkY3O);
			m_mnuY3.add(m_chkY3P);
			m_mnuY3.add(m_chkY3Q);
			m_mnuY3.add(m_chkY3R);
			m_mnuY3.add(m_chkY3S);
			m_mnuY3.add(m_chkY3T);
			m_mnuY3.add(m_chkY3U);
			m_mnuY3.add(m_chkY3V);
			m_mnuY3.add(m_chkY3W);
			m_mnuY3.add(m_chkY3X);
			m_mnuY3.add(m_chkY3Y);
			m_mnuY3.add(m_chkY3Z);
			ButtonGroup bgY3 = new ButtonGroup();
			bgY3.add(m_chkY3);
			bgY3.add(m_chkY3A);
			bgY3.add(m_chkY3B);
			bgY3.add(m_chkY3C);
			bgY3.add(m_chkY3D);
			bgY3.add(m_chkY3E);
			bgY3.add(m_chkY3F);
			bgY3.add(m_chkY3G);
			bgY3.add(m_chkY3H);
			bgY3.add(m_chkY3I);
			bgY3.add(m_chkY3J);
			bgY3.add(m_chkY3K);
			bgY3.add(m_chkY3L);
			bgY3.add(m_chkY3M);
			bgY3.add(m_chkY3N);
			bgY3.add(m_chkY3O);
			bgY3.add(m_chkY3P);
			bgY3.add(m_chkY3Q);
			bgY3.add(m_chkY3R);
			bgY3.add(m_chkY3S);
			bgY3.add(m_chkY3T);
			bgY3.add(m_chkY3U);
			bgY3.add(m_chkY3V);
			bgY3.add(m_chkY3W);
			bgY3.add(m_chkY3X);
			bgY3.add(m_chkY3Y);
			bgY3.add(m_chkY3Z);
		}

		// Each X chooser sits next to the Y chooser of the same number, and separators split the
		// three pairs. This matches how paint pairs X1 with Y1, X2 with Y2 and X3 with Y3.
		m_GraphicMenu.add(m_mnuX1);
		m_GraphicMenu.add(m_mnuY1);

		m_GraphicMenu.addSeparator();

		m_GraphicMenu.add(m_mnuX2);
		m_GraphicMenu.add(m_mnuY2);

		m_GraphicMenu.addSeparator();

		m_GraphicMenu.add(m_mnuX3);
		m_GraphicMenu.add(m_mnuY3);

		m_GraphicMenu.addSeparator();

		// paint reads these check items through isSelected on every run. Toggling one therefore
		// changes what the next paint draws, without needing refresh.
		m_chkX1_0 = (JCheckBoxMenuItem)CL_AWT.createCheckBoxMenuItem(this, "X1(0, 0)");
		m_chkX2_0 = (JCheckBoxMenuItem)CL_AWT.createCheckBoxMenuItem(this, "X2(0, 0)");
		m_chkX3_0 = (JCheckBoxMenuItem)CL_AWT.createCheckBoxMenuItem(this, "X3(0, 0)");
		m_chkY1_0 = (JCheckBoxMenuItem)CL_AWT.createCheckBoxMenuItem(this, "Y1(0, 0)");
		m_chkY2_0 = (JCheckBoxMenuItem)CL_AWT.createCheckBoxMenuItem(this, "Y2(0, 0)");
		m_chkY3_0 = (JCheckBoxMenuItem)CL_AWT.createCheckBoxMenuItem(this, "Y3(0, 0)");
		// Check item that switches on the common scale shared by all three series.
		m_chk123 = (JCheckBoxMenuItem)CL_AWT.createCheckBoxMenuItem(this, "(1)=(2)=(3)");

		m_GraphicMenu.add(m_chkX1_0);
		m_GraphicMenu.add(m_chkX2_0);
		m_GraphicMenu.add(m_chkX3_0);
		m_GraphicMenu.add(m_chkY1_0);
		m_GraphicMenu.add(m_chkY2_0);
		m_GraphicMenu.add(m_chkY3_0);
		m_GraphicMenu.add(m_chk123);

		m_GraphicMenu.addSeparator();

		// Command items are built through CL_AWT with this panel passed in. The reference returned
		// by add is kept so actionPerformed can recognise the Refresh command.
		m_mnuRefresh = m_GraphicMenu.add(CL_AWT.createMenuItem(this, CL_Translations.translateByID(118, CL_Application.m_sLang)));

		m_GraphicMenu.addSeparator();

		// Export command; translation ID 93 gives its caption and is reused as a title in the save
		// dialog.
		m_mnuExport = m_GraphicMenu.add(CL_AWT.createMenuItem(this, CL_Translations.translateByID(93, CL_Application.m_sLang)));

		m_GraphicMenu.addSeparator();

		// Print command; actionPerformed answers it by running a PrinterJob with this panel as the
		// Pageable.
		m_mnuPrint = m_GraphicMenu.add(CL_AWT.createMenuItem(this, CL_Translations.translateByID(92, CL_Application.m_sLang)));

		m_GraphicMenu.addSeparator();

		// The returned item is cast back to JCheckBoxMenuItem so its checked state can be read and
		// set. Translation ID 96 gives its caption.
		m_chkAutoUpdate = (JCheckBoxMenuItem)m_GraphicMenu.add(CL_AWT.createCheckBoxMenuItem(this, CL_Translations.translateByID(96, CL_Application.m_sLang)));

		m_GraphicMenu.addSeparator();

		// Close command; it only hides m_graphDlg.
		m_mnuClose = m_GraphicMenu.add(CL_AWT.createMenuItem(this, CL_Translations.translateByID(63, CL_Application.m_sLang)));

		{
			// Icons are loaded from the images folder under CL_Path.getDefault(). The three X
			// menus share one image and the three Y menus share another.
			m_mnuX1.setIcon(new ImageIcon(CL_Path.getDefault()+"images/graph_x.png"));
			m_mnuX2.setIcon(new ImageIcon(CL_Path.getDefault()+"images/graph_x.png"));
			m_mnuX3.setIcon(new ImageIcon(CL_Path.getDefault()+"images/graph_x.png"));
			m_mnuY1.setIcon(new ImageIcon(CL_Path.getDefault()+"images/graph_y.png"));
			m_mnuY2.setIcon(new ImageIcon(CL_Path.getDefault()+"images/graph_y.png"));
			m_mnuY3.setIcon(new ImageIcon(CL_Path.getDefault()+"images/graph_y.png"));
			m_mnuRefresh.setIcon(new ImageIcon(CL_Path.getDefault()+"images/graph_refresh.png"));
			m_mnuExport.setIcon(new ImageIcon(CL_Path.getDefault()+"images/graph_export.png"));
			m_mnuPrint.setIcon(new ImageIcon(CL_Path.getDefault()+"images/graph_print.png"));
			m_mnuClose.setIcon(new ImageIcon(CL_Path.getDefault()+"images/graph_close.png"));
		}


		add(m_GraphicMenu);

		// Field initializers run before the constructor body, so this true survives the false
		// written where m_isRefreshing is declared further down. The first paint then fetches a
		// table from the controller instead of reading the still null m_tabTemp.
		m_isRefreshing = true;
	}


	/**
	 * Draws the whole chart on each call: background, then either the curves or the empty-state
	 * letters, then the axes. print calls it with a scaled printer graphics and saveComponentAsGIF
	 * with an image graphics, so it draws only from the panel size and its own state.
	 */
	@Override
	public void paint(Graphics g)
	{
		// create 2D picture
		Graphics2D g2D = (Graphics2D)g;
		// paint is overridden without calling super, so this white fill is what clears the
		// previous picture over the whole panel.
		g2D.setColor(Color.WHITE);
		g2D.fillRect(0, 0,
				(int)m_this.getWidth(),
				(int)m_this.getHeight()
		);
		// Stroke width 2 applies to the connecting lines, and the 13 point font to the point
		// labels, unless an error message below switches the font.
		g2D.setStroke(new BasicStroke(2));
		g2D.setFont(FONT_ARIAL_PLAIN_13);

		JTable tabDatas = null;

		// The table is fetched and cloned only after the constructor or refresh has set the flag.
		// The flag is cleared at once, so later repaints, such as the one after the popup opens,
		// reuse m_tabTemp.
		if (m_isRefreshing) {
			tabDatas = m_controller.getDataDisplayDlg().getTabDatas();
			m_tabTemp = CL_Table.clone(tabDatas);
			m_isRefreshing = false;
		} else {
			tabDatas = m_tabTemp;
		}

		// check parameters
		if ((tabDatas.getRowCount()>1) &&
				((m_iColumnY1>0 && m_iColumnX1>0) || (m_iColumnY2>0 && m_iColumnX2>0) || (m_iColumnY3>0 && m_iColumnX3>0)))
		{
			// calculate min and max datas
			int errorLine = 0;

			// Minimum and maximum of the first Y column, left at 0 when no column is chosen. The
			// first pass finds the maximum, and the second starts from it and lowers it: values 3,
			// -2 and 7 give a maximum of 7, then a minimum of -2.
			float iMaxY1 = 0, iMinY1 = 0;
			if (m_iColumnY1>0) {
				iMaxY1 = -Float.MAX_VALUE; // the values set the maximum, negative ones too
				// Row 0 is skipped here, as in every loop below. A cell that fails to parse,
				// including a null cell failing at toString, is left out of the extremes and
				// reported in red with its row number and raw value. Both passes parse it, so each
				// bad cell is reported twice.
				for(int iRow = 1; iRow < tabDatas.getRowCount(); iRow++)
					try { float Y1 = Float.parseFloat(tabDatas.getValueAt(iRow, m_iColumnY1).toString());
					if (iMaxY1<Y1) iMaxY1 = Y1; } catch (Exception e) {
						g2D.setFont(FONT_ARIAL_PLAIN_16);
						g2D.setColor(Color.RED);
						g2D.drawString("ERROR #" + iRow + " [" + tabDatas.getValueAt(iRow, m_iColumnY1) + "]", 50, 50+errorLine*30);
						errorLine++;
					}
				iMinY1 = iMaxY1;
				for(int iRow = 1; iRow < tabDatas.getRowCount(); iRow++)
					try { float Y1 = Float.parseFloat(tabDatas.getValueAt(iRow, m_iColumnY1).toString());
					if (iMinY1>Y1) iMinY1 = Y1; } catch (Exception e) {
						g2D.setFont(FONT_ARIAL_PLAIN_16);
						g2D.setColor(Color.RED);
						g2D.drawString("ERROR #" + iRow + " [" + tabDatas.getValueAt(iRow, m_iColumnY1) + "]", 50, 50+errorLine*30);
						errorLine++;
					}
			}
			// Same two passes for the second Y column; a column not chosen keeps 0 and 0, which
			// range turns into a span of 1.
			float iMaxY2 = 0, iMinY2 = 0;
			if (m_iColumnY2>0) {
				iMaxY2 = -Float.MAX_VALUE; // the values set the maximum, negative ones too
				for(int iRow = 1; iRow < tabDatas.getRowCount(); iRow++)
					try { float Y2 = Float.parseFloat(tabDatas.getValueAt(iRow, m_iColumnY2).toString());
					if (iMaxY2<Y2) iMaxY2 = Y2; } catch (Exception e) {
						g2D.setFont(FONT_ARIAL_PLAIN_16);
						g2D.setColor(Color.RED);
						g2D.drawString("ERROR #" + iRow + " [" + tabDatas.getValueAt(iRow, m_iColumnY2) + "]", 50, 50+errorLine*30);
						errorLine++;
					}
				iMinY2 = iMaxY2;
				for(int iRow = 1; iRow < tabDatas.getRowCount(); iRow++)
					try { float Y2 = Float.parseFloat(tabDatas.getValueAt(iRow, m_iColumnY2).toString());
					if (iMinY2>Y2) iMinY2 = Y2; } catch (Exception e) {
						g2D.setFont(FONT_ARIAL_PLAIN_16);
						g2D.setColor(Color.RED);
						g2D.drawString("ERROR #" + iRow + " [" + tabDatas.getValueAt(iRow, m_iColumnY2) + "]", 50, 50+errorLine*30);
						errorLine++;
					}
			}
			// Same two passes for the third Y column, writing into the shared error list below the
			// messages already drawn.
			float iMaxY3 = 0, iMinY3 = 0;
			if (m_iColumnY3>0) {
				iMaxY3 = -Float.MAX_VALUE; // the values set the maximum, negative ones too
				for(int iRow = 1; iRow < tabDatas.getRowCount(); iRow++)
					try { float Y3 = Float.parseFloat(tabDatas.getValueAt(iRow, m_iColumnY3).toString());
					if (iMaxY3<Y3) iMaxY3 = Y3; } catch (Exception e) {
						g2D.setFont(FONT_ARIAL_PLAIN_16);
						g2D.setColor(Color.RED);
						g2D.drawString("ERROR #" + iRow + " [" + tabDatas.getValueAt(iRow, m_iColumnY3) + "]", 50, 50+errorLine*30);
						errorLine++;
					}
				iMinY3 = iMaxY3;
				for(int iRow = 1; iRow < tabDatas.getRowCount(); iRow++)
					try { float Y3 = Float.parseFloat(tabDatas.getValueAt(iRow, m_iColumnY3).toString());
					if (iMinY3>Y3) iMinY3 = Y3; } catch (Exception e) {
						g2D.setFont(FONT_ARIAL_PLAIN_16);
						g2D.setColor(Color.RED);
						g2D.drawString("ERROR #" + iRow + " [" + tabDatas.getValueAt(iRow, m_iColumnY3) + "]", 50, 50+errorLine*30);
						errorLine++;
					}
			}

			// X extremes are found the same way as the Y ones. For the X axes, the position across
			// the panel comes from the value, not from the row number.
			float iMaxX1 = 0, iMinX1 = 0;
			if (m_iColumnX1>0) {
				iMaxX1 = -Float.MAX_VALUE; // the values set the maximum, negative ones too
				for(int iRow = 1; iRow < tabDatas.getRowCount(); iRow++)
					try { float X1 = Float.parseFloat(tabDatas.getValueAt(iRow, m_iColumnX1).toString());
					if (iMaxX1<X1) iMaxX1 = X1; } catch (Exception e) {
						g2D.setFont(FONT_ARIAL_PLAIN_16);
						g2D.setColor(Color.RED);
						g2D.drawString("ERROR #" + iRow + " [" + tabDatas.getValueAt(iRow, m_iColumnX1) + "]", 50, 50+errorLine*30);
						errorLine++;
					}
				iMinX1 = iMaxX1;
				for(int iRow = 1; iRow < tabDatas.getRowCount(); iRow++)
					try { float X1 = Float.parseFloat(tabDatas.getValueAt(iRow, m_iColumnX1).toString());
					if (iMinX1>X1) iMinX1 = X1; } catch (Exception e) {
						g2D.setFont(FONT_ARIAL_PLAIN_16);
						g2D.setColor(Color.RED);
						g2D.drawString("ERROR #" + iRow + " [" + tabDatas.getValueAt(iRow, m_iColumnX1) + "]", 50, 50+errorLine*30);
						errorLine++;
					}
			}
			// Same two passes for the second X column.
			float iMaxX2 = 0, iMinX2 = 0;
			if (m_iColumnX2>0) {
				iMaxX2 = -Float.MAX_VALUE; // the values set the maximum, negative ones too
				for(int iRow = 1; iRow < tabDatas.getRowCount(); iRow++)
					try { float X2 = Float.parseFloat(tabDatas.getValueAt(iRow, m_iColumnX2).toString());
					if (iMaxX2<X2) iMaxX2 = X2; } catch (Exception e) {
						g2D.setFont(FONT_ARIAL_PLAIN_16);
						g2D.setColor(Color.RED);
						g2D.drawString("ERROR #" + iRow + " [" + tabDatas.getValueAt(iRow, m_iColumnX2) + "]", 50, 50+errorLine*30);
						errorLine++;
					}
				iMinX2 = iMaxX2;
				for(int iRow = 1; iRow < tabDatas.getRowCount(); iRow++)
					try { float X2 = Float.parseFloat(tabDatas.getValueAt(iRow, m_iColumnX2).toString());
					if (iMinX2>X2) iMinX2 = X2; } catch (Exception e) {
						g2D.setFont(FONT_ARIAL_PLAIN_16);
						g2D.setColor(Color.RED);
						g2D.drawString("ERROR #" + iRow + " [" + tabDatas.getValueAt(iRow, m_iColumnX2) + "]", 50, 50+errorLine*30);
						errorLine++;
					}
			}
			// Same two passes for the third X column; after this, all twelve extremes are known
			// before any point is drawn.
			float iMaxX3 = 0, iMinX3 = 0;
			if (m_iColumnX3>0) {
				iMaxX3 = -Float.MAX_VALUE; // the values set the maximum, negative ones too
				for(int iRow = 1; iRow < tabDatas.getRowCount(); iRow++)
					try { float X3 = Float.parseFloat(tabDatas.getValueAt(iRow, m_iColumnX3).toString());
					if (iMaxX3<X3) iMaxX3 = X3; } catch (Exception e) {
						g2D.setFont(FONT_ARIAL_PLAIN_16);
						g2D.setColor(Color.RED);
						g2D.drawString("ERROR #" + iRow + " [" + tabDatas.getValueAt(iRow, m_iColumnX3) + "]", 50, 50+errorLine*30);
						errorLine++;
					}
				iMinX3 = iMaxX3;
				for(int iRow = 1; iRow < tabDatas.getRowCount(); iRow++)
					try { float X3 = Float.parseFloat(tabDatas.getValueAt(iRow, m_iColumnX3).toString());
					if (iMinX3>X3) iMinX3 = X3; } catch (Exception e) {
						g2D.setFont(FONT_ARIAL_PLAIN_16);
						g2D.setColor(Color.RED);
						g2D.drawString("ERROR #" + iRow + " [" + tabDatas.getValueAt(iRow, m_iColumnX3) + "]", 50, 50+errorLine*30);
						errorLine++;
					}
			}

			// Screen coordinates of the previous row for each series, used as the start of the
			// segment to the current point. They are read only from row 2 on, so the initial zeros
			// are never joined to.
			float X1mem = 0, X2mem = 0, X3mem = 0, Y1mem = 0, Y2mem = 0, Y3mem = 0;

			// display curves
			try {
				// Each row parses all chosen columns before drawing, even a column whose partner
				// is not chosen. A value that fails to parse therefore ends the loop through the
				// catch below, and no later row is drawn for any series.
				for(int iRow = 1; iRow < tabDatas.getRowCount(); iRow++) {

					float X1 = 0;
					if (m_iColumnX1>0) X1 = Float.parseFloat(tabDatas.getValueAt(iRow, m_iColumnX1).toString());

					float X2 = 0;
					if (m_iColumnX2>0) X2 = Float.parseFloat(tabDatas.getValueAt(iRow, m_iColumnX2).toString());

					float X3 = 0;
					if (m_iColumnX3>0) X3 = Float.parseFloat(tabDatas.getValueAt(iRow, m_iColumnX3).toString());

					float Y1 = 0;
					if (m_iColumnY1>0) Y1 = Float.parseFloat(tabDatas.getValueAt(iRow, m_iColumnY1).toString());

					float Y2 = 0;
					if (m_iColumnY2>0) Y2 = Float.parseFloat(tabDatas.getValueAt(iRow, m_iColumnY2).toString());

					float Y3 = 0;
					if (m_iColumnY3>0) Y3 = Float.parseFloat(tabDatas.getValueAt(iRow, m_iColumnY3).toString());

					// Raw values are kept for the labels, because X1 to Y3 are overwritten with
					// pixel positions below.
					float fX1 = X1, fX2 = X2, fX3 = X3, fY1 = Y1, fY2 = Y2, fY3 = Y3;

					// X axes between 0 and max ?
					if (m_chkX1_0.isSelected())
						iMinX1 = 0;
					// Checking inside the row loop gives the same result on every row. These
					// assignments change only the scaling, never the printed labels.
					if (m_chkX2_0.isSelected())
						iMinX2 = 0;
					if (m_chkX3_0.isSelected())
						iMinX3 = 0;
					// Y axes between 0 and max ?
					if (m_chkY1_0.isSelected())
						iMinY1 = 0;
					if (m_chkY2_0.isSelected())
						iMinY2 = 0;
					if (m_chkY3_0.isSelected())
						iMinY3 = 0;

					// Unused series keep a minimum and maximum of 0, so they take part in the
					// shared scale. With only series 1 chosen and X1 values 5 to 9, the shared X
					// minimum becomes min(5, 0, 0) = 0 and the maximum stays 9.
					if (m_chk123.isSelected())
					{
						// the same min and max for all values
						float min = 0;

						// Zero-origin choices are applied first, so a 0 forced on any one axis
						// becomes the shared minimum of all three axes of that direction.
						min = min(iMinX1, min(iMinX2, iMinX3));
						iMinX1 = iMinX2 = iMinX3 = min;

						min = min(iMinY1, min(iMinY2, iMinY3));
						iMinY1 = iMinY2 = iMinY3 = min;
						
						float max = 0;

						max = max(iMaxX1, max(iMaxX2, iMaxX3));
						iMaxX1 = iMaxX2 = iMaxX3 = max;

						max = max(iMaxY1, max(iMaxY2, iMaxY3));
						iMaxY1 = iMaxY2 = iMaxY3 = max;
					}

					// Screen y grows downward, so the value is flipped. With a panel 460 high the
					// band is 400; for min 0 and max 10, a value of 5 gives 30 + 400 - 400*0.5 =
					// 230, the maximum gives 30, and the minimum gives 430, the line of the X
					// axis.
					Y1 = 30+(m_this.getHeight()-60) - (m_this.getHeight()-60)*( (Y1-iMinY1)/range(iMinY1, iMaxY1) );
					Y2 = 30+(m_this.getHeight()-60) - (m_this.getHeight()-60)*( (Y2-iMinY2)/range(iMinY2, iMaxY2) );
					Y3 = 30+(m_this.getHeight()-60) - (m_this.getHeight()-60)*( (Y3-iMinY3)/range(iMinY3, iMaxY3) );
					// With a panel 660 wide the band is 600; for min 2 and max 8, X = 5 gives 30 +
					// 600*0.5 = 330. When min equals max, range returns 1, so every point of a
					// constant column sits on the left axis.
					X1 = 30 + (m_this.getWidth()-60)*( (X1-iMinX1)/range(iMinX1, iMaxX1) );
					X2 = 30 + (m_this.getWidth()-60)*( (X2-iMinX2)/range(iMinX2, iMaxX2) );
					X3 = 30 + (m_this.getWidth()-60)*( (X3-iMinX3)/range(iMinX3, iMaxX3) );

					// A series is drawn only when both its columns are chosen. The point is a red
					// dot 10 pixels wide centred on it, with its raw coordinates written above and
					// to the left through cut. From the second row on, a line joins it to the
					// previous row's point, so points are joined in row order even when X goes
					// back and forth.
					if (m_iColumnX1>0 && m_iColumnY1>0) {
						g2D.setPaint(new Color(255, 102, 102));
						g2D.fillOval((int)X1-5, (int)Y1-5, 10, 10);
						g2D.drawString("("+cut(fX1)+" , "+cut(fY1)+")", (int)X1-10, (int)Y1-10);
						if (iRow>1) g2D.drawLine((int)X1, (int)Y1, (int)X1mem, (int)Y1mem);
					}

					// Second series in blue, drawn the same way after the first, so it covers red
					// where they overlap.
					if (m_iColumnX2>0 && m_iColumnY2>0) {
						g2D.setPaint(new Color(102, 102, 255));
						g2D.fillOval((int)X2-5, (int)Y2-5, 10, 10);
						g2D.drawString("("+cut(fX2)+" , "+cut(fY2)+")", (int)X2-10, (int)Y2-10);
						if (iRow>1) g2D.drawLine((int)X2, (int)Y2, (int)X2mem, (int)Y2mem);
					}

					// Third series in green, drawn last of the three and so on top of the others.
					if (m_iColumnX3>0 && m_iColumnY3>0) {
						g2D.setPaint(new Color(102, 255, 102));
						g2D.fillOval((int)X3-5, (int)Y3-5, 10, 10);
						g2D.drawString("("+cut(fX3)+" , "+cut(fY3)+")", (int)X3-10, (int)Y3-10);
						if (iRow>1) g2D.drawLine((int)X3, (int)Y3, (int)X3mem, (int)Y3mem);
					}

					// Stored after drawing, so the next row's segment starts at this row's point.
					X1mem = X1;
					X2mem = X2;
					X3mem = X3;
					Y1mem = Y1;
					Y2mem = Y2;
					Y3mem = Y3;
				}
			} catch (Exception e) {
			}

		} else {
			// Empty state: the letters Y and X are placed near the tips of the vertical and
			// horizontal axes drawn below.
			g2D.setPaint(Color.black);
			g2D.setFont(FONT_ARIAL_BOLD_16);
			g2D.drawString("Y", 10, 20);
			g2D.drawString("X", m_this.getWidth()-20, m_this.getHeight()-10);
		}

		// Axes are drawn last, with stroke 3, so they stay on top of the curves. The vertical axis
		// runs from (30, 30) down to the bottom margin with its arrow tip at the top. The
		// horizontal axis runs along y = height - 30 to width - 30 with its tip at the right.
		// These lines match the 30 pixel margin of the scaling, so minimum values sit on the axes.
		g2D.setPaint(Color.black);
		g2D.setStroke(new BasicStroke(3));
		g2D.drawLine(30, 30, 30, m_this.getHeight()-30);
		g2D.drawLine(30, 30, 35 , 35);
		g2D.drawLine(30, 30, 25, 35);

		g2D.drawLine(30, m_this.getHeight()-30, m_this.getWidth()-30, m_this.getHeight()-30);
		g2D.drawLine(m_this.getWidth()-30, m_this.getHeight()-30, m_this.getWidth()-35, m_this.getHeight()-35);
		g2D.drawLine(m_this.getWidth()-30, m_this.getHeight()-30, m_this.getWidth()-35, m_this.getHeight()-25);
	}


	////////////////////////////////////////////////////////////////////////////
	//  MOUSE HANDLER
	////////////////////////////////////////////////////////////////////////////


	class MouseHandler extends MouseInputAdapter
	{
		/**
		 * Handler used only to open the popup menu; clicks and moves are ignored.
		 */
		public MouseHandler() { }
		/**
		 * A press is forwarded to the release handler because isPopupTrigger is true on press on
		 * some platforms and on release on others; checking both lets the menu open on each.
		 */
		@Override
		public void mousePressed(MouseEvent e) { mouseReleased(e); }
		@Override
		public void mouseReleased(MouseEvent e) {
			// Shows the popup at the cursor, in the component that received the event. The repaint
			// that follows reuses the stored table unless a refresh is still pending.
			if ( e.isPopupTrigger()) {
				m_GraphicMenu.show((Component) e.getSource(), e.getX(), e.getY());
				repaint();
			}
		}
		@Override
		public void mouseMoved(MouseEvent e) { }
		@Override
		public void mouseClicked(MouseEvent e) { }
	}


	/**
	 * Dispatches menu commands by comparing the event source with the stored items; any other
	 * source falls through and does nothing.
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Rereads every chooser and redraws from a freshly fetched table.
		if (e.getSource()==m_mnuRefresh) {
			refresh();
		}
		else if (e.getSource()==m_mnuExport) {
			// Only one filter is offered, so the save dialog lists GIF files.
			ArrayList<CL_Filter> alFilters = new ArrayList<CL_Filter>();
			alFilters.add( new CL_Filter("gif","GIF - Image") );

			// The save dialog starts at the path stored under the EXPORT_IMAGE parameter; a null
			// result leaves everything unchanged.
			File file = CL_OptionSavePane.showSaveDialogFileWithFilters(
					null,
					new JFileChooser(),
					alFilters,
					CL_Translations.translateByID(87, CL_Application.m_sLang),
					CL_Translations.translateByID(93, CL_Application.m_sLang),
					new File(CL_Parameters.get("EXPORT_IMAGE"))
			);
			if (file!=null)
			{
				// When the file already exists, any answer other than YES returns before anything
				// is written.
				if (file.exists())
				{
					if ( JOptionPane.YES_OPTION != CL_OptionPane.showConfirmDialog(
							CL_Application.m_controller,
							CL_AWT.createLabel( file.getName()+" "+CL_Translations.translateByID(94, CL_Application.m_sLang) ),
							CL_Translations.translateByID(37, CL_Application.m_sLang),
							JOptionPane.YES_NO_OPTION
					) ) return;
				}

				// Paints the panel into an image and writes it. The path is stored afterwards even
				// when the write failed, because saveComponentAsGIF reports its own error and
				// returns normally.
				saveComponentAsGIF(m_this, file.getPath());

				CL_Parameters.set("EXPORT_IMAGE", file.getPath());
			}
		}
		else if (e.getSource()==m_mnuPrint) {
			// call printing system
			PrinterJob m_btnPrintJob = PrinterJob.getPrinterJob();
			// The job asks this panel, as Pageable, for the page count, format and Printable.
			// printDialog returns false when the user cancels the dialog, and then nothing is
			// printed.
			m_btnPrintJob.setPageable(m_this);
			if ( m_btnPrintJob.printDialog() ) {
				try {
					m_btnPrintJob.print();
				} catch (PrinterException pe) {
					// A failed print writes the stack trace and shows translation ID 95 in an
					// error dialog; the panel state is not changed.
					pe.printStackTrace();

					CL_OptionPane.showMessageDialog(CL_Application.m_controller,
							CL_AWT.createLabel(
									CL_Translations.translateByID(95, CL_Application.m_sLang)
							),
							"DataBook",
							JOptionPane.ERROR_MESSAGE);
				}
			}
		}
		else if (e.getSource()==m_mnuClose) {
			// Hides the frame; the panel and its selections stay as they were.
			m_graphDlg.setVisible(false);
		}
	}

	/* printing part */

	// return the number of pages in the document
	public int getNumberOfPages() {
		// Always one page, which matches print refusing any index above 0.
		return 1;
	}

	// return a PageFormat used to print the specified page
	public PageFormat getPageFormat(int pageIndex) throws IndexOutOfBoundsException
	{
		// Starts from the default page and turns it to landscape when the panel is wider than
		// tall. For example, a 660 by 460 panel prints landscape. pageIndex is ignored.
		PageFormat pageFormat = PrinterJob.getPrinterJob().defaultPage();
		Rectangle rect = getBounds();
		if (rect.width > rect.height) {
			pageFormat.setOrientation(PageFormat.LANDSCAPE);
		} else {
			pageFormat.setOrientation(PageFormat.PORTRAIT);
		}
		return pageFormat;
	}

	// return the Printable instance which renders the specified page
	public Printable getPrintable(int pageNumber) throws IndexOutOfBoundsException
	{
		// The same Printable is returned for any page number; print itself decides that only page
		// 0 exists.
		return m_this;
	}

	// print the page specified by pageIndex (0-based) into
	// the context specified by the Graphics g.
	public int print(Graphics g, PageFormat pageFormat, int pageID) throws PrinterException
	{
		// only one page for this document
		if (pageID > 0) return Printable.NO_SUCH_PAGE;

		// Panel bounds give the size to be fitted; the position part of these bounds is used by
		// the later translate.
		Graphics2D g2D = (Graphics2D)g;
		Rectangle rect = getBounds();

		// position document to print in the printable area
		g2D.translate((int)pageFormat.getImageableX(), (int)pageFormat.getImageableY());

		// scale document to the imageable area
		double scaleX = pageFormat.getImageableWidth() / (double)rect.width;
		double scaleY = pageFormat.getImageableHeight() / (double)rect.height;
		// A uniform scale keeps the aspect ratio. With an imageable area of 468 by 648 and a panel
		// of 660 by 460, scaleX is about 0.709 and scaleY about 1.409, so 0.709 is used and the
		// chart fills the page width.
		double scaleXY = Math.min(scaleX, scaleY);

		// paint draws with the panel's own width and height, not the page's, so this scale is what
		// fits the chart onto the paper.
		g2D.scale(scaleXY, scaleXY);

		// shift by the component's own position so that it starts at the
		// origin of the printable area
		g2D.translate(-rect.x, -rect.y);

		// send information to the printer
		paint(g);

		// Page 0 always reports PAGE_EXISTS once paint has run.
		return Printable.PAGE_EXISTS;
	}


	// save the component as picture (gif format)
	private void saveComponentAsGIF(Component myComponent, String filename)
	{
		// Image size comes from this panel's bounds, not from myComponent, so the image matches
		// the panel whatever component is painted into it.
		Rectangle dim = m_this.getBounds();
		int width  = (int)dim.getWidth();
		int height = (int)dim.getHeight();

		// An RGB image without alpha; the white fill gives a plain background before paint draws
		// its own white fill as well.
		BufferedImage myImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);

		Graphics2D g2D = myImage.createGraphics();
		g2D.setColor(Color.WHITE);
		g2D.fillRect(0, 0, myImage.getWidth(), myImage.getHeight());
		// paint draws into the image graphics exactly as on screen, using the current snapshot
		// table.
		myComponent.paint(g2D);
		// Releases the image graphics before the image is encoded.
		g2D.dispose();

		try
		{
			// ImageIO picks the writer registered for the gif format name and creates or
			// overwrites the file at the given path.
			ImageIO.write(myImage, "gif" , new File(filename));
		}
		catch (Exception e)
		{
			// Any failure while writing shows translation ID 35 in an error dialog, and the method
			// then returns normally to its caller.
			JOptionPane.showMessageDialog(m_this,
					CL_AWT.createLabel(CL_Translations.translateByID(35, CL_Application.m_sLang)),
					"DataBook",
					JOptionPane.ERROR_MESSAGE);
		}
	}


	/**
	 * Table kept from the last paint that ran with the flag set; every paint draws from it until
	 * refresh raises the flag again.
	 */
	private JTable m_tabTemp = null;
	/**
	 * Set by the constructor and by refresh, and cleared by the next paint as soon as it has taken
	 * the new table.
	 */
	private boolean m_isRefreshing = false;


	/**
	 * Reads all six choosers at once, so one call also applies choices made in any other chooser
	 * since the last refresh.
	 */
	private void refresh()
	{
		// "--" gives 0, meaning no column. A letter item gives the view position of model column 1
		// to 26 in the live table, so reordered columns still find their data, and a hidden column
		// gives -1, which paint also ignores. If no item of a group is selected, the field keeps
		// its old value.
		if (m_chk1X.isSelected()) m_iColumnX1 = 0;
		if (m_chk1XA.isSelected()) m_iColumnX1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(1);
		if (m_chk1XB.isSelected()) m_iColumnX1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(2);
		if (m_chk1XC.isSelected()) m_iColumnX1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(3);
		if (m_chk1XD.isSelected()) m_iColumnX1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(4);
		if (m_chk1XE.isSelected()) m_iColumnX1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(5);
		if (m_chk1XF.isSelected()) m_iColumnX1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(6);
		if (m_chk1XG.isSelected()) m_iColumnX1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(7);
		if (m_chk1XH.isSelected()) m_iColumnX1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(8);
		if (m_chk1XI.isSelected()) m_iColumnX1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(9);
		if (m_chk1XJ.isSelected()) m_iColumnX1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(10);
		if (m_chk1XK.isSelected()) m_iColumnX1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(11);
		if (m_chk1XL.isSelected()) m_iColumnX1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(12);
		if (m_chk1XM.isSelected()) m_iColumnX1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(13);
		if (m_chk1XN.isSelected()) m_iColumnX1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(14);
		if (m_chk1XO.isSelected()) m_iColumnX1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(15);
		if (m_chk1XP.isSelected()) m_iColumnX1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(16);
		if (m_chk1XQ.isSelected()) m_iColumnX1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(17);
		if (m_chk1XR.isSelected()) m_iColumnX1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(18);
		if (m_chk1XS.isSelected()) m_iColumnX1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(19);
		if (m_chk1XT.isSelected()) m_iColumnX1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(20);
		if (m_chk1XU.isSelected()) m_iColumnX1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(21);
		if (m_chk1XV.isSelected()) m_iColumnX1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(22);
		if (m_chk1XW.isSelected()) m_iColumnX1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(23);
		if (m_chk1XX.isSelected()) m_iColumnX1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(24);
		if (m_chk1XY.isSelected()) m_iColumnX1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(25);
		if (m_chk1XZ.isSelected()) m_iColumnX1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(26);

		// Same mapping for the second X chooser into m_iColumnX2.
		if (m_chk2X.isSelected()) m_iColumnX2 = 0;
		if (m_chk2XA.isSelected()) m_iColumnX2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(1);
		if (m_chk2XB.isSelected()) m_iColumnX2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(2);
		if (m_chk2XC.isSelected()) m_iColumnX2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(3);
		if (m_chk2XD.isSelected()) m_iColumnX2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(4);
		if (m_chk2XE.isSelected()) m_iColumnX2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(5);
		if (m_chk2XF.isSelected()) m_iColumnX2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(6);
		if (m_chk2XG.isSelected()) m_iColumnX2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(7);
		if (m_chk2XH.isSelected()) m_iColumnX2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(8);
		if (m_chk2XI.isSelected()) m_iColumnX2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(9);
		if (m_chk2XJ.isSelected()) m_iColumnX2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(10);
		if (m_chk2XK.isSelected()) m_iColumnX2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(11);
		if (m_chk2XL.isSelected()) m_iColumnX2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(12);
		if (m_chk2XM.isSelected()) m_iColumnX2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(13);
		if (m_chk2XN.isSelected()) m_iColumnX2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(14);
		if (m_chk2XO.isSelected()) m_iColumnX2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(15);
		if (m_chk2XP.isSelected()) m_iColumnX2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(16);
		if (m_chk2XQ.isSelected()) m_iColumnX2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(17);
		if (m_chk2XR.isSelected()) m_iColumnX2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(18);
		if (m_chk2XS.isSelected()) m_iColumnX2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(19);
		if (m_chk2XT.isSelected()) m_iColumnX2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(20);
		if (m_chk2XU.isSelected()) m_iColumnX2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(21);
		if (m_chk2XV.isSelected()) m_iColumnX2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(22);
		if (m_chk2XW.isSelected()) m_iColumnX2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(23);
		if (m_chk2XX.isSelected()) m_iColumnX2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(24);
		if (m_chk2XY.isSelected()) m_iColumnX2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(25);
		if (m_chk2XZ.isSelected()) m_iColumnX2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(26);

		// Same mapping for the third X chooser into m_iColumnX3.
		if (m_chk3X.isSelected()) m_iColumnX3 = 0;
		if (m_chk3XA.isSelected()) m_iColumnX3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(1);
		if (m_chk3XB.isSelected()) m_iColumnX3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(2);
		if (m_chk3XC.isSelected()) m_iColumnX3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(3);
		if (m_chk3XD.isSelected()) m_iColumnX3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(4);
		if (m_chk3XE.isSelected()) m_iColumnX3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(5);
		if (m_chk3XF.isSelected()) m_iColumnX3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(6);
		if (m_chk3XG.isSelected()) m_iColumnX3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(7);
		if (m_chk3XH.isSelected()) m_iColumnX3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(8);
		if (m_chk3XI.isSelected()) m_iColumnX3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(9);
		if (m_chk3XJ.isSelected()) m_iColumnX3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(10);
		if (m_chk3XK.isSelected()) m_iColumnX3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(11);
		if (m_chk3XL.isSelected()) m_iColumnX3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(12);
		if (m_chk3XM.isSelected()) m_iColumnX3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(13);
		if (m_chk3XN.isSelected()) m_iColumnX3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(14);
		if (m_chk3XO.isSelected()) m_iColumnX3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(15);
		if (m_chk3XP.isSelected()) m_iColumnX3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(16);
		if (m_chk3XQ.isSelected()) m_iColumnX3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(17);
		if (m_chk3XR.isSelected()) m_iColumnX3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(18);
		if (m_chk3XS.isSelected()) m_iColumnX3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(19);
		if (m_chk3XT.isSelected()) m_iColumnX3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(20);
		if (m_chk3XU.isSelected()) m_iColumnX3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(21);
		if (m_chk3XV.isSelected()) m_iColumnX3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(22);
		if (m_chk3XW.isSelected()) m_iColumnX3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(23);
		if (m_chk3XX.isSelected()) m_iColumnX3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(24);
		if (m_chk3XY.isSelected()) m_iColumnX3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(25);
		if (m_chk3XZ.isSelected()) m_iColumnX3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(26);

		// Y choosers map letters to model columns exactly as the X ones do.
		if (m_chkY1.isSelected()) m_iColumnY1 = 0;
		if (m_chkY1A.isSelected()) m_iColumnY1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(1);
		if (m_chkY1B.isSelected()) m_iColumnY1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(2);
		if (m_chkY1C.isSelected()) m_iColumnY1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(3);
		if (m_chkY1D.isSelected()) m_iColumnY1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(4);
		if (m_chkY1E.isSelected()) m_iColumnY1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(5);
		if (m_chkY1F.isSelected()) m_iColumnY1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(6);
		if (m_chkY1G.isSelected()) m_iColumnY1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(7);
		if (m_chkY1H.isSelected()) m_iColumnY1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(8);
		if (m_chkY1I.isSelected()) m_iColumnY1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(9);
		if (m_chkY1J.isSelected()) m_iColumnY1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(10);
		if (m_chkY1K.isSelected()) m_iColumnY1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(11);
		if (m_chkY1L.isSelected()) m_iColumnY1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(12);
		if (m_chkY1M.isSelected()) m_iColumnY1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(13);
		if (m_chkY1N.isSelected()) m_iColumnY1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(14);
		if (m_chkY1O.isSelected()) m_iColumnY1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(15);
		if (m_chkY1P.isSelected()) m_iColumnY1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(16);
		if (m_chkY1Q.isSelected()) m_iColumnY1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(17);
		if (m_chkY1R.isSelected()) m_iColumnY1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(18);
		if (m_chkY1S.isSelected()) m_iColumnY1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(19);
		if (m_chkY1T.isSelected()) m_iColumnY1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(20);
		if (m_chkY1U.isSelected()) m_iColumnY1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(21);
		if (m_chkY1V.isSelected()) m_iColumnY1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(22);
		if (m_chkY1W.isSelected()) m_iColumnY1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(23);
		if (m_chkY1X.isSelected()) m_iColumnY1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(24);
		if (m_chkY1Y.isSelected()) m_iColumnY1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(25);
		if (m_chkY1Z.isSelected()) m_iColumnY1 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(26);

		// Same mapping for the second Y chooser into m_iColumnY2.
		if (m_chkY2.isSelected()) m_iColumnY2 = 0;
		if (m_chkY2A.isSelected()) m_iColumnY2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(1);
		if (m_chkY2B.isSelected()) m_iColumnY2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(2);
		if (m_chkY2C.isSelected()) m_iColumnY2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(3);
		if (m_chkY2D.isSelected()) m_iColumnY2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(4);
		if (m_chkY2E.isSelected()) m_iColumnY2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(5);
		if (m_chkY2F.isSelected()) m_iColumnY2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(6);
		if (m_chkY2G.isSelected()) m_iColumnY2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(7);
		if (m_chkY2H.isSelected()) m_iColumnY2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(8);
		if (m_chkY2I.isSelected()) m_iColumnY2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(9);
		if (m_chkY2J.isSelected()) m_iColumnY2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(10);
		if (m_chkY2K.isSelected()) m_iColumnY2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(11);
		if (m_chkY2L.isSelected()) m_iColumnY2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(12);
		if (m_chkY2M.isSelected()) m_iColumnY2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(13);
		if (m_chkY2N.isSelected()) m_iColumnY2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(14);
		if (m_chkY2O.isSelected()) m_iColumnY2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(15);
		if (m_chkY2P.isSelected()) m_iColumnY2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(16);
		if (m_chkY2Q.isSelected()) m_iColumnY2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(17);
		if (m_chkY2R.isSelected()) m_iColumnY2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(18);
		if (m_chkY2S.isSelected()) m_iColumnY2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(19);
		if (m_chkY2T.isSelected()) m_iColumnY2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(20);
		if (m_chkY2U.isSelected()) m_iColumnY2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(21);
		if (m_chkY2V.isSelected()) m_iColumnY2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(22);
		if (m_chkY2W.isSelected()) m_iColumnY2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(23);
		if (m_chkY2X.isSelected()) m_iColumnY2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(24);
		if (m_chkY2Y.isSelected()) m_iColumnY2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(25);
		if (m_chkY2Z.isSelected()) m_iColumnY2 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(26);

		// Same mapping for the third Y chooser into m_iColumnY3.
		if (m_chkY3.isSelected()) m_iColumnY3 = 0;
		if (m_chkY3A.isSelected()) m_iColumnY3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(1);
		if (m_chkY3B.isSelected()) m_iColumnY3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(2);
		if (m_chkY3C.isSelected()) m_iColumnY3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(3);
		if (m_chkY3D.isSelected()) m_iColumnY3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(4);
		if (m_chkY3E.isSelected()) m_iColumnY3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(5);
		if (m_chkY3F.isSelected()) m_iColumnY3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(6);
		if (m_chkY3G.isSelected()) m_iColumnY3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(7);
		if (m_chkY3H.isSelected()) m_iColumnY3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(8);
		if (m_chkY3I.isSelected()) m_iColumnY3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(9);
		if (m_chkY3J.isSelected()) m_iColumnY3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(10);
		if (m_chkY3K.isSelected()) m_iColumnY3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(11);
		if (m_chkY3L.isSelected()) m_iColumnY3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(12);
		if (m_chkY3M.isSelected()) m_iColumnY3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(13);
		if (m_chkY3N.isSelected()) m_iColumnY3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(14);
		if (m_chkY3O.isSelected()) m_iColumnY3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(15);
		if (m_chkY3P.isSelected()) m_iColumnY3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(16);
		if (m_chkY3Q.isSelected()) m_iColumnY3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(17);
		if (m_chkY3R.isSelected()) m_iColumnY3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(18);
		if (m_chkY3S.isSelected()) m_iColumnY3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(19);
		if (m_chkY3T.isSelected()) m_iColumnY3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(20);
		if (m_chkY3U.isSelected()) m_iColumnY3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(21);
		if (m_chkY3V.isSelected()) m_iColumnY3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(22);
		if (m_chkY3W.isSelected()) m_iColumnY3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(23);
		if (m_chkY3X.isSelected()) m_iColumnY3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(24);
		if (m_chkY3Y.isSelected()) m_iColumnY3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(25);
		if (m_chkY3Z.isSelected()) m_iColumnY3 = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(26);

		// The flag must be set before repaint, so the paint that follows fetches the table again;
		// repaint only schedules that paint.
		m_isRefreshing = true;

		repaint();
	}

	/**
	 * Selects the item whose letter matches: "" picks "--", "A" to "Z" pick the letter items, and
	 * any other string leaves the selection as it was. A null argument throws NullPointerException
	 * at the first equals. The method always ends with refresh, which rereads every chooser.
	 */
	public void setSelectionX1(String _x)
	{
		if (_x.equals("")) m_chk1X.setSelected(true);
		if (_x.equals("A")) m_chk1XA.setSelected(true);
		if (_x.equals("B")) m_chk1XB.setSelected(true);
		if (_x.equals("C")) m_chk1XC.setSelected(true);
		if (_x.equals("D")) m_chk1XD.setSelected(true);
		if (_x.equals("E")) m_chk1XE.setSelected(true);
		if (_x.equals("F")) m_chk1XF.setSelected(true);
		if (_x.equals("G")) m_chk1XG.setSelected(true);
		if (_x.equals("H")) m_chk1XH.setSelected(true);
		if (_x.equals("I")) m_chk1XI.setSelected(true);
		if (_x.equals("J")) m_chk1XJ.setSelected(true);
		if (_x.equals("K")) m_chk1XK.setSelected(true);
		if (_x.equals("L")) m_chk1XL.setSelected(true);
		if (_x.equals("M")) m_chk1XM.setSelected(true);
		if (_x.equals("N")) m_chk1XN.setSelected(true);
		if (_x.equals("O")) m_chk1XO.setSelected(true);
		if (_x.equals("P")) m_chk1XP.setSelected(true);
		if (_x.equals("Q")) m_chk1XQ.setSelected(true);
		if (_x.equals("R")) m_chk1XR.setSelected(true);
		if (_x.equals("S")) m_chk1XS.setSelected(true);
		if (_x.equals("T")) m_chk1XT.setSelected(true);
		if (_x.equals("U")) m_chk1XU.setSelected(true);
		if (_x.equals("V")) m_chk1XV.setSelected(true);
		if (_x.equals("W")) m_chk1XW.setSelected(true);
		if (_x.equals("X")) m_chk1XX.setSelected(true);
		if (_x.equals("Y")) m_chk1XY.setSelected(true);
		if (_x.equals("Z")) m_chk1XZ.setSelected(true);

		refresh();
	}

	/**
	 * Same letter-to-item rules for the second X chooser, followed by a full refresh.
	 */
	public void setSelectionX2(String _x)
	{
		if (_x.equals("")) m_chk2X.setSelected(true);
		if (_x.equals("A")) m_chk2XA.setSelected(true);
		if (_x.equals("B")) m_chk2XB.setSelected(true);
		if (_x.equals("C")) m_chk2XC.setSelected(true);
		if (_x.equals("D")) m_chk2XD.setSelected(true);
		if (_x.equals("E")) m_chk2XE.setSelected(true);
		if (_x.equals("F")) m_chk2XF.setSelected(true);
		if (_x.equals("G")) m_chk2XG.setSelected(true);
		if (_x.equals("H")) m_chk2XH.setSelected(true);
		if (_x.equals("I")) m_chk2XI.setSelected(true);
		if (_x.equals("J")) m_chk2XJ.setSelected(true);
		if (_x.equals("K")) m_chk2XK.setSelected(true);
		if (_x.equals("L")) m_chk2XL.setSelected(true);
		if (_x.equals("M")) m_chk2XM.setSelected(true);
		if (_x.equals("N")) m_chk2XN.setSelected(true);
		if (_x.equals("O")) m_chk2XO.setSelected(true);
		if (_x.equals("P")) m_chk2XP.setSelected(true);
		if (_x.equals("Q")) m_chk2XQ.setSelected(true);
		if (_x.equals("R")) m_chk2XR.setSelected(true);
		if (_x.equals("S")) m_chk2XS.setSelected(true);
		if (_x.equals("T")) m_chk2XT.setSelected(true);
		if (_x.equals("U")) m_chk2XU.setSelected(true);
		if (_x.equals("V")) m_chk2XV.setSelected(true);
		if (_x.equals("W")) m_chk2XW.setSelected(true);
		if (_x.equals("X")) m_chk2XX.setSelected(true);
		if (_x.equals("Y")) m_chk2XY.setSelected(true);
		if (_x.equals("Z")) m_chk2XZ.setSelected(true);

		refresh();
	}

	/**
	 * Same letter-to-item rules for the third X chooser, followed by a full refresh.
	 */
	public void setSelectionX3(String _x)
	{
		if (_x.equals("")) m_chk3X.setSelected(true);
		if (_x.equals("A")) m_chk3XA.setSelected(true);
		if (_x.equals("B")) m_chk3XB.setSelected(true);
		if (_x.equals("C")) m_chk3XC.setSelected(true);
		if (_x.equals("D")) m_chk3XD.setSelected(true);
		if (_x.equals("E")) m_chk3XE.setSelected(true);
		if (_x.equals("F")) m_chk3XF.setSelected(true);
		if (_x.equals("G")) m_chk3XG.setSelected(true);
		if (_x.equals("H")) m_chk3XH.setSelected(true);
		if (_x.equals("I")) m_chk3XI.setSelected(true);
		if (_x.equals("J")) m_chk3XJ.setSelected(true);
		if (_x.equals("K")) m_chk3XK.setSelected(true);
		if (_x.equals("L")) m_chk3XL.setSelected(true);
		if (_x.equals("M")) m_chk3XM.setSelected(true);
		if (_x.equals("N")) m_chk3XN.setSelected(true);
		if (_x.equals("O")) m_chk3XO.setSelected(true);
		if (_x.equals("P")) m_chk3XP.setSelected(true);
		if (_x.equals("Q")) m_chk3XQ.setSelected(true);
		if (_x.equals("R")) m_chk3XR.setSelected(true);
		if (_x.equals("S")) m_chk3XS.setSelected(true);
		if (_x.equals("T")) m_chk3XT.setSelected(true);
		if (_x.equals("U")) m_chk3XU.setSelected(true);
		if (_x.equals("V")) m_chk3XV.setSelected(true);
		if (_x.equals("W")) m_chk3XW.setSelected(true);
		if (_x.equals("X")) m_chk3XX.setSelected(true);
		if (_x.equals("Y")) m_chk3XY.setSelected(true);
		if (_x.equals("Z")) m_chk3XZ.setSelected(true);

		refresh();
	}

	/**
	 * Same letter-to-item rules for the first Y chooser, followed by a full refresh.
	 */
	public void setSelectionY1(String _y)
	{
		if (_y.equals("")) m_chkY1.setSelected(true);
		if (_y.equals("A")) m_chkY1A.setSelected(true);
		if (_y.equals("B")) m_chkY1B.setSelected(true);
		if (_y.equals("C")) m_chkY1C.setSelected(true);
		if (_y.equals("D")) m_chkY1D.setSelected(true);
		if (_y.equals("E")) m_chkY1E.setSelected(true);
		if (_y.equals("F")) m_chkY1F.setSelected(true);
		if (_y.equals("G")) m_chkY1G.setSelected(true);
		if (_y.equals("H")) m_chkY1H.setSelected(true);
		if (_y.equals("I")) m_chkY1I.setSelected(true);
		if (_y.equals("J")) m_chkY1J.setSelected(true);
		if (_y.equals("K")) m_chkY1K.setSelected(true);
		if (_y.equals("L")) m_chkY1L.setSelected(true);
		if (_y.equals("M")) m_chkY1M.setSelected(true);
		if (_y.equals("N")) m_chkY1N.setSelected(true);
		if (_y.equals("O")) m_chkY1O.setSelected(true);
		if (_y.equals("P")) m_chkY1P.setSelected(true);
		if (_y.equals("Q")) m_chkY1Q.setSelected(true);
		if (_y.equals("R")) m_chkY1R.setSelected(true);
		if (_y.equals("S")) m_chkY1S.setSelected(true);
		if (_y.equals("T")) m_chkY1T.setSelected(true);
		if (_y.equals("U")) m_chkY1U.setSelected(true);
		if (_y.equals("V")) m_chkY1V.setSelected(true);
		if (_y.equals("W")) m_chkY1W.setSelected(true);
		if (_y.equals("X")) m_chkY1X.setSelected(true);
		if (_y.equals("Y")) m_chkY1Y.setSelected(true);
		if (_y.equals("Z")) m_chkY1Z.setSelected(true);

		refresh();
	}

	/**
	 * Same letter-to-item rules for the second Y chooser, followed by a full refresh.
	 */
	public void setSelectionY2(String _y)
	{
		if (_y.equals("")) m_chkY2.setSelected(true);
		if (_y.equals("A")) m_chkY2A.setSelected(true);
		if (_y.equals("B")) m_chkY2B.setSelected(true);
		if (_y.equals("C")) m_chkY2C.setSelected(true);
		if (_y.equals("D")) m_chkY2D.setSelected(true);
		if (_y.equals("E")) m_chkY2E.setSelected(true);
		if (_y.equals("F")) m_chkY2F.setSelected(true);
		if (_y.equals("G")) m_chkY2G.setSelected(true);
		if (_y.equals("H")) m_chkY2H.setSelected(true);
		if (_y.equals("I")) m_chkY2I.setSelected(true);
		if (_y.equals("J")) m_chkY2J.setSelected(true);
		if (_y.equals("K")) m_chkY2K.setSelected(true);
		if (_y.equals("L")) m_chkY2L.setSelected(true);
		if (_y.equals("M")) m_chkY2M.setSelected(true);
		if (_y.equals("N")) m_chkY2N.setSelected(true);
		if (_y.equals("O")) m_chkY2O.setSelected(true);
		if (_y.equals("P")) m_chkY2P.setSelected(true);
		if (_y.equals("Q")) m_chkY2Q.setSelected(true);
		if (_y.equals("R")) m_chkY2R.setSelected(true);
		if (_y.equals("S")) m_chkY2S.setSelected(true);
		if (_y.equals("T")) m_chkY2T.setSelected(true);
		if (_y.equals("U")) m_chkY2U.setSelected(true);
		if (_y.equals("V")) m_chkY2V.setSelected(true);
		if (_y.equals("W")) m_chkY2W.setSelected(true);
		if (_y.equals("X")) m_chkY2X.setSelected(true);
		if (_y.equals("Y")) m_chkY2Y.setSelected(true);
		if (_y.equals("Z")) m_chkY2Z.setSelected(true);

		refresh();
	}

	/**
	 * Same letter-to-item rules for the third Y chooser, followed by a full refresh.
	 */
	public void setSelectionY3(String _y)
	{
		if (_y.equals("")) m_chkY3.setSelected(true);
		if (_y.equals("A")) m_chkY3A.setSelected(true);
		if (_y.equals("B")) m_chkY3B.setSelected(true);
		if (_y.equals("C")) m_chkY3C.setSelected(true);
		if (_y.equals("D")) m_chkY3D.setSelected(true);
		if (_y.equals("E")) m_chkY3E.setSelected(true);
		if (_y.equals("F")) m_chkY3F.setSelected(true);
		if (_y.equals("G")) m_chkY3G.setSelected(true);
		if (_y.equals("H")) m_chkY3H.setSelected(true);
		if (_y.equals("I")) m_chkY3I.setSelected(true);
		if (_y.equals("J")) m_chkY3J.setSelected(true);
		if (_y.equals("K")) m_chkY3K.setSelected(true);
		if (_y.equals("L")) m_chkY3L.setSelected(true);
		if (_y.equals("M")) m_chkY3M.setSelected(true);
		if (_y.equals("N")) m_chkY3N.setSelected(true);
		if (_y.equals("O")) m_chkY3O.setSelected(true);
		if (_y.equals("P")) m_chkY3P.setSelected(true);
		if (_y.equals("Q")) m_chkY3Q.setSelected(true);
		if (_y.equals("R")) m_chkY3R.setSelected(true);
		if (_y.equals("S")) m_chkY3S.setSelected(true);
		if (_y.equals("T")) m_chkY3T.setSelected(true);
		if (_y.equals("U")) m_chkY3U.setSelected(true);
		if (_y.equals("V")) m_chkY3V.setSelected(true);
		if (_y.equals("W")) m_chkY3W.setSelected(true);
		if (_y.equals("X")) m_chkY3X.setSelected(true);
		if (_y.equals("Y")) m_chkY3Y.setSelected(true);
		if (_y.equals("Z")) m_chkY3Z.setSelected(true);

		refresh();
	}


	/**
	 * Inverse of setSelectionX1. It returns the letter of the selected item, or an empty string
	 * when "--" or nothing is selected, so passing the result back to setSelectionX1 gives an
	 * equivalent choice.
	 */
	public String getSelectionX1()
	{
		if (m_chk1XA.isSelected()) return "A";
		if (m_chk1XB.isSelected()) return "B";
		if (m_chk1XC.isSelected()) return "C";
		if (m_chk1XD.isSelected()) return "D";
		if (m_chk1XE.isSelected()) return "E";
		if (m_chk1XF.isSelected()) return "F";
		if (m_chk1XG.isSelected()) return "G";
		if (m_chk1XH.isSelected()) return "H";
		if (m_chk1XI.isSelected()) return "I";
		if (m_chk1XJ.isSelected()) return "J";
		if (m_chk1XK.isSelected()) return "K";
		if (m_chk1XL.isSelected()) return "L";
		if (m_chk1XM.isSelected()) return "M";
		if (m_chk1XN.isSelected()) return "N";
		if (m_chk1XO.isSelected()) return "O";
		if (m_chk1XP.isSelected()) return "P";
		if (m_chk1XQ.isSelected()) return "Q";
		if (m_chk1XR.isSelected()) return "R";
		if (m_chk1XS.isSelected()) return "S";
		if (m_chk1XT.isSelected()) return "T";
		if (m_chk1XU.isSelected()) return "U";
		if (m_chk1XV.isSelected()) return "V";
		if (m_chk1XW.isSelected()) return "W";
		if (m_chk1XX.isSelected()) return "X";
		if (m_chk1XY.isSelected()) return "Y";
		if (m_chk1XZ.isSelected()) return "Z";

		return "";
	}

	/**
	 * Letter of the second X chooser, or an empty string for "--" or no selection.
	 */
	public String getSelectionX2()
	{
		if (m_chk2XA.isSelected()) return "A";
		if (m_chk2XB.isSelected()) return "B";
		if (m_chk2XC.isSelected()) return "C";
		if (m_chk2XD.isSelected()) return "D";
		if (m_chk2XE.isSelected()) return "E";
		if (m_chk2XF.isSelected()) return "F";
		if (m_chk2XG.isSelected()) return "G";
		if (m_chk2XH.isSelected()) return "H";
		if (m_chk2XI.isSelected()) return "I";
		if (m_chk2XJ.isSelected()) return "J";
		if (m_chk2XK.isSelected()) return "K";
		if (m_chk2XL.isSelected()) return "L";
		if (m_chk2XM.isSelected()) return "M";
		if (m_chk2XN.isSelected()) return "N";
		if (m_chk2XO.isSelected()) return "O";
		if (m_chk2XP.isSelected()) return "P";
		if (m_chk2XQ.isSelected()) return "Q";
		if (m_chk2XR.isSelected()) return "R";
		if (m_chk2XS.isSelected()) return "S";
		if (m_chk2XT.isSelected()) return "T";
		if (m_chk2XU.isSelected()) return "U";
		if (m_chk2XV.isSelected()) return "V";
		if (m_chk2XW.isSelected()) return "W";
		if (m_chk2XX.isSelected()) return "X";
		if (m_chk2XY.isSelected()) return "Y";
		if (m_chk2XZ.isSelected()) return "Z";

		return "";
	}

	/**
	 * Letter of the third X chooser, or an empty string for "--" or no selection.
	 */
	public String getSelectionX3()
	{
		if (m_chk3XA.isSelected()) return "A";
		if (m_chk3XB.isSelected()) return "B";
		if (m_chk3XC.isSelected()) return "C";
		if (m_chk3XD.isSelected()) return "D";
		if (m_chk3XE.isSelected()) return "E";
		if (m_chk3XF.isSelected()) return "F";
		if (m_chk3XG.isSelected()) return "G";
		if (m_chk3XH.isSelected()) return "H";
		if (m_chk3XI.isSelected()) return "I";
		if (m_chk3XJ.isSelected()) return "J";
		if (m_chk3XK.isSelected()) return "K";
		if (m_chk3XL.isSelected()) return "L";
		if (m_chk3XM.isSelected()) return "M";
		if (m_chk3XN.isSelected()) return "N";
		if (m_chk3XO.isSelected()) return "O";
		if (m_chk3XP.isSelected()) return "P";
		if (m_chk3XQ.isSelected()) return "Q";
		if (m_chk3XR.isSelected()) return "R";
		if (m_chk3XS.isSelected()) return "S";
		if (m_chk3XT.isSelected()) return "T";
		if (m_chk3XU.isSelected()) return "U";
		if (m_chk3XV.isSelected()) return "V";
		if (m_chk3XW.isSelected()) return "W";
		if (m_chk3XX.isSelected()) return "X";
		if (m_chk3XY.isSelected()) return "Y";
		if (m_chk3XZ.isSelected()) return "Z";

		return "";
	}

	/**
	 * Letter of the first Y chooser; the checks run A to Z, and the ButtonGroup allows only one
	 * hit.
	 */
	public String getSelectionY1()
	{
		if (m_chkY1A.isSelected()) return "A";
		if (m_chkY1B.isSelected()) return "B";
		if (m_chkY1C.isSelected()) return "C";
		if (m_chkY1D.isSelected()) return "D";
		if (m_chkY1E.isSelected()) return "E";
		if (m_chkY1F.isSelected()) return "F";
		if (m_chkY1G.isSelected()) return "G";
		if (m_chkY1H.isSelected()) return "H";
		if (m_chkY1I.isSelected()) return "I";
		if (m_chkY1J.isSelected()) return "J";
		if (m_chkY1K.isSelected()) return "K";
		if (m_chkY1L.isSelected()) return "L";
		if (m_chkY1M.isSelected()) return "M";
		if (m_chkY1N.isSelected()) return "N";
		if (m_chkY1O.isSelected()) return "O";
		if (m_chkY1P.isSelected()) return "P";
		if (m_chkY1Q.isSelected()) return "Q";
		if (m_chkY1R.isSelected()) return "R";
		if (m_chkY1S.isSelected()) return "S";
		if (m_chkY1T.isSelected()) return "T";
		if (m_chkY1U.isSelected()) return "U";
		if (m_chkY1V.isSelected()) return "V";
		if (m_chkY1W.isSelected()) return "W";
		if (m_chkY1X.isSelected()) return "X";
		if (m_chkY1Y.isSelected()) return "Y";
		if (m_chkY1Z.isSelected()) return "Z";

		return "";
	}

	/**
	 * Letter of the second Y chooser, or an empty string for "--" or no selection.
	 */
	public String getSelectionY2()
	{
		if (m_chkY2A.isSelected()) return "A";
		if (m_chkY2B.isSelected()) return "B";
		if (m_chkY2C.isSelected()) return "C";
		if (m_chkY2D.isSelected()) return "D";
		if (m_chkY2E.isSelected()) return "E";
		if (m_chkY2F.isSelected()) return "F";
		if (m_chkY2G.isSelected()) return "G";
		if (m_chkY2H.isSelected()) return "H";
		if (m_chkY2I.isSelected()) return "I";
		if (m_chkY2J.isSelected()) return "J";
		if (m_chkY2K.isSelected()) return "K";
		if (m_chkY2L.isSelected()) return "L";
		if (m_chkY2M.isSelected()) return "M";
		if (m_chkY2N.isSelected()) return "N";
		if (m_chkY2O.isSelected()) return "O";
		if (m_chkY2P.isSelected()) return "P";
		if (m_chkY2Q.isSelected()) return "Q";
		if (m_chkY2R.isSelected()) return "R";
		if (m_chkY2S.isSelected()) return "S";
		if (m_chkY2T.isSelected()) return "T";
		if (m_chkY2U.isSelected()) return "U";
		if (m_chkY2V.isSelected()) return "V";
		if (m_chkY2W.isSelected()) return "W";
		if (m_chkY2X.isSelected()) return "X";
		if (m_chkY2Y.isSelected()) return "Y";
		if (m_chkY2Z.isSelected()) return "Z";

		return "";
	}

	/**
	 * Letter of the third Y chooser, or an empty string for "--" or no selection.
	 */
	public String getSelectionY3()
	{
		if (m_chkY3A.isSelected()) return "A";
		if (m_chkY3B.isSelected()) return "B";
		if (m_chkY3C.isSelected()) return "C";
		if (m_chkY3D.isSelected()) return "D";
		if (m_chkY3E.isSelected()) return "E";
		if (m_chkY3F.isSelected()) return "F";
		if (m_chkY3G.isSelected()) return "G";
		if (m_chkY3H.isSelected()) return "H";
		if (m_chkY3I.isSelected()) return "I";
		if (m_chkY3J.isSelected()) return "J";
		if (m_chkY3K.isSelected()) return "K";
		if (m_chkY3L.isSelected()) return "L";
		if (m_chkY3M.isSelected()) return "M";
		if (m_chkY3N.isSelected()) return "N";
		if (m_chkY3O.isSelected()) return "O";
		if (m_chkY3P.isSelected()) return "P";
		if (m_chkY3Q.isSelected()) return "Q";
		if (m_chkY3R.isSelected()) return "R";
		if (m_chkY3S.isSelected()) return "S";
		if (m_chkY3T.isSelected()) return "T";
		if (m_chkY3U.isSelected()) return "U";
		if (m_chkY3V.isSelected()) return "V";
		if (m_chkY3W.isSelected()) return "W";
		if (m_chkY3X.isSelected()) return "X";
		if (m_chkY3Y.isSelected()) return "Y";
		if (m_chkY3Z.isSelected()) return "Z";

		return "";
	}

	/**
	 * Drops a trailing ".0" from the float's string form, so 3.0f prints as "3" while 2.5f stays
	 * "2.5". A value written in exponent form, such as "1.0E10", does not end in ".0" and is
	 * returned unchanged.
	 */
	private String cut(float _s)
	{
		if ((_s+"").endsWith(".0"))
			return (_s+"").substring(0, (_s+"").lastIndexOf("."));
		return _s+"";
	}

	// get maximum of two float
	private float max(float _f1, float _f2)
	{
		// Returns _f2 when the two are equal, and also when either is NaN, because the comparison
		// is then false.
		if (_f1>_f2) return _f1; else return _f2;
	}

	// get minimum of two float
	private float min(float _f1, float _f2)
	{
		// Returns _f2 when the two are equal or when either is NaN, mirroring max.
		if (_f1<_f2) return _f1; else return _f2;
	}

	// the span from the minimum to the maximum that the values are scaled to: 1 when they are all the same
	private float range(float _fMin, float _fMax)
	{
		// Min 2 and max 8 give 6. Min 5 and max 5 give 1, so the division in paint stays finite
		// and each value of that column maps to the low edge of its axis.
		if (_fMax>_fMin) return _fMax-_fMin; else return 1;
	}

	/**
	 * Any item event leads to a refresh only while auto update is checked.
	 */
	@Override
	public void itemStateChanged(ItemEvent e)
	{
		if (m_chkAutoUpdate.isSelected()) refresh();
	}


	/**
	 * Public entry for code outside the panel, with the same condition as itemStateChanged.
	 */
	public void autoUpdate()
	{
		if (m_chkAutoUpdate.isSelected()) refresh();
	}

	/**
	 * Sets the check that itemStateChanged and autoUpdate test before refreshing.
	 */
	public void setAutoUpdate(boolean _b)
	{
		m_chkAutoUpdate.setSelected(_b);
	}

	/**
	 * Reports the same check that autoUpdate tests.
	 */
	public boolean getAutoUpdate()
	{
		return m_chkAutoUpdate.isSelected();
	}


	/**
	 * Sets the check only. paint reads it on its next run, and nothing here requests a repaint.
	 */
	public void setX1_0(boolean _b) {
		m_chkX1_0.setSelected(_b);
	}

	public void setX2_0(boolean _b) {
		m_chkX2_0.setSelected(_b);
	}

	public void setX3_0(boolean _b) {
		m_chkX3_0.setSelected(_b);
	}

	public void setY1_0(boolean _b) {
		m_chkY1_0.setSelected(_b);
	}

	public void setY2_0(boolean _b) {
		m_chkY2_0.setSelected(_b);
	}

	public void setY3_0(boolean _b) {
		m_chkY3_0.setSelected(_b);
	}


	/**
	 * Reports whether the first X axis is forced to start at 0.
	 */
	public boolean getX1_0() {
		return m_chkX1_0.isSelected();
	}

	public boolean getX2_0() {
		return m_chkX2_0.isSelected();
	}

	public boolean getX3_0() {
		return m_chkX3_0.isSelected();
	}

	public boolean getY1_0() {
		return m_chkY1_0.isSelected();
	}

	public boolean getY2_0() {
		return m_chkY2_0.isSelected();
	}

	public boolean getY3_0() {
		return m_chkY3_0.isSelected();
	}


	/**
	 * Sets the common scale check only; it takes effect at the next paint.
	 */
	public void set123(boolean _b) {
		m_chk123.setSelected(_b);
	}

	/**
	 * Reports whether the three series currently share one scale.
	 */
	public boolean get123() {
		return m_chk123.isSelected();
	}

}
