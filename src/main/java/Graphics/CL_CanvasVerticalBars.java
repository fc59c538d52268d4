/*
 * Draws a grouped vertical bar chart from the controller's data display table. A right-click popup
 * picks up to three value columns (Y slots) and three label columns (T slots), and offers redraw,
 * GIF export, printing, auto update and hiding the frame. refresh() turns the six radio groups
 * into view column indices and sets m_isRefreshing. The next paint() then copies the table into
 * m_tabTemp and keeps drawing that copy until the next refresh; printing and export run the same
 * paint() on their own Graphics. The setSelection and getSelection methods trade each slot's
 * choice as a letter A to Z or an empty string.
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
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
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
 * The panel is its own listener for popup commands and item events, and its own single-page
 * Pageable and Printable. The FONT_ARIAL constants used unqualified in paint() come in through the
 * CL_Constants interface.
 */
public class CL_CanvasVerticalBars extends JPanel implements ActionListener,
		CL_Constants, Pageable, Printable, ItemListener {

	private static final long serialVersionUID = -1639977847579345368L;

	/**
	 * Source of the live data table, reached through getDataDisplayDlg().getTabDatas(). paint()
	 * copies that table and refresh() maps column choices against it.
	 */
	private CL_Controller m_controller = null;

	/**
	 * Frame that the Close command hides with setVisible(false). The panel, its slot choices and
	 * its table copy stay alive, so showing the frame again shows the same chart.
	 */
	private JInternalFrame m_graphDlg = null;

	/**
	 * Always the same object as this, set first in the constructor. paint(), the export code and
	 * getPrintable() use it for sizes and as the Pageable handed to the print job.
	 */
	private CL_CanvasVerticalBars m_this = null;

	/**
	 * Popup shown by MouseHandler on a platform popup trigger. It holds the six slot submenus in
	 * Y/T pairs, then the shared-scale check and the command items.
	 */
	private JPopupMenu m_GraphicMenu = null;

	/**
	 * Submenu for Y slot 1. Its items m_chk1Y to m_chk1YZ form one radio group: the plain Y item
	 * is the '--' choice with no column, and items A to Z stand for model columns 1 to 26. The
	 * other five slot submenus repeat this layout.
	 */
	private JMenu m_mnuY1;
	private JRadioButtonMenuItem m_chk1Y, m_chk1YA, m_chk1YB, m_chk1YC, m_chk1YD,
			m_chk1YE, m_chk1YF, m_chk1YG, m_chk1YH, m_chk1YI, m_chk1YJ, m_chk1YK,
			m_chk1YL, m_chk1YM, m_chk1YN, m_chk1YO, m_chk1YP, m_chk1YQ, m_chk1YR,
			m_chk1YS, m_chk1YT, m_chk1YU, m_chk1YV, m_chk1YW, m_chk1YX, m_chk1YY,
			m_chk1YZ;

	/**
	 * Y slot 2, drawn as the second bar of each group in light blue when chosen.
	 */
	private JMenu m_mnuY2;
	private JRadioButtonMenuItem m_chk2Y, m_chk2YA, m_chk2YB, m_chk2YC, m_chk2YD,
			m_chk2YE, m_chk2YF, m_chk2YG, m_chk2YH, m_chk2YI, m_chk2YJ, m_chk2YK,
			m_chk2YL, m_chk2YM, m_chk2YN, m_chk2YO, m_chk2YP, m_chk2YQ, m_chk2YR,
			m_chk2YS, m_chk2YT, m_chk2YU, m_chk2YV, m_chk2YW, m_chk2YX, m_chk2YY,
			m_chk2YZ;

	/**
	 * Y slot 3, drawn as the last bar of each group in light green when chosen.
	 */
	private JMenu m_mnuY3;
	private JRadioButtonMenuItem m_chk3Y, m_chk3YA, m_chk3YB, m_chk3YC, m_chk3YD,
			m_chk3YE, m_chk3YF, m_chk3YG, m_chk3YH, m_chk3YI, m_chk3YJ, m_chk3YK,
			m_chk3YL, m_chk3YM, m_chk3YN, m_chk3YO, m_chk3YP, m_chk3YQ, m_chk3YR,
			m_chk3YS, m_chk3YT, m_chk3YU, m_chk3YV, m_chk3YW, m_chk3YX, m_chk3YY,
			m_chk3YZ;

	/**
	 * T slots hold label columns. The chosen column's cell text is written above each bar of the Y
	 * slot with the same number, followed by that bar's value in brackets.
	 */
	private JMenu m_mnuT1;
	private JRadioButtonMenuItem m_chk1T, m_chk1TA, m_chk1TB, m_chk1TC, m_chk1TD,
			m_chk1TE, m_chk1TF, m_chk1TG, m_chk1TH, m_chk1TI, m_chk1TJ, m_chk1TK,
			m_chk1TL, m_chk1TM, m_chk1TN, m_chk1TO, m_chk1TP, m_chk1TQ, m_chk1TR,
			m_chk1TS, m_chk1TT, m_chk1TU, m_chk1TV, m_chk1TW, m_chk1TX, m_chk1TY,
			m_chk1TZ;

	/**
	 * T slot 2 labels the bars of Y slot 2.
	 */
	private JMenu m_mnuT2;
	private JRadioButtonMenuItem m_chk2T, m_chk2TA, m_chk2TB, m_chk2TC, m_chk2TD,
			m_chk2TE, m_chk2TF, m_chk2TG, m_chk2TH, m_chk2TI, m_chk2TJ, m_chk2TK,
			m_chk2TL, m_chk2TM, m_chk2TN, m_chk2TO, m_chk2TP, m_chk2TQ, m_chk2TR,
			m_chk2TS, m_chk2TT, m_chk2TU, m_chk2TV, m_chk2TW, m_chk2TX, m_chk2TY,
			m_chk2TZ;

	/**
	 * T slot 3 labels the bars of Y slot 3.
	 */
	private JMenu m_mnuT3;
	private JRadioButtonMenuItem m_chk3T, m_chk3TA, m_chk3TB, m_chk3TC, m_chk3TD,
			m_chk3TE, m_chk3TF, m_chk3TG, m_chk3TH, m_chk3TI, m_chk3TJ, m_chk3TK,
			m_chk3TL, m_chk3TM, m_chk3TN, m_chk3TO, m_chk3TP, m_chk3TQ, m_chk3TR,
			m_chk3TS, m_chk3TT, m_chk3TU, m_chk3TV, m_chk3TW, m_chk3TX, m_chk3TY,
			m_chk3TZ;

	/**
	 * When checked, paint() gives all three Y slots the largest of their three maxima, so their
	 * bars share one vertical scale. When clear, each slot is scaled to its own maximum, and bars
	 * of different slots cannot be compared by height.
	 */
	private JCheckBoxMenuItem m_chk123;

	/**
	 * Runs refresh() whether or not auto update is checked.
	 */
	private JMenuItem m_mnuRefresh;

	/**
	 * Writes the current chart to a GIF file chosen in a save dialog.
	 */
	private JMenuItem m_mnuExport;

	/**
	 * Prints the chart on one page through this panel's Pageable methods.
	 */
	private JMenuItem m_mnuPrint;

	/**
	 * While checked, itemStateChanged() and autoUpdate() call refresh(). While clear they do
	 * nothing, and the chart waits for the Refresh command.
	 */
	private JCheckBoxMenuItem m_chkAutoUpdate;

	/**
	 * Hides the frame rather than disposing of anything.
	 */
	private JMenuItem m_mnuClose;

	/**
	 * View column index that paint() reads for Y slot 1 values. Only refresh() sets it. Any value
	 * of 0 or less means the slot is off, which is also the start state.
	 */
	private int m_iColumnY1 = 0;

	/**
	 * View column for Y slot 2 values, with the same off rule.
	 */
	private int m_iColumnY2 = 0;

	/**
	 * View column for Y slot 3 values, with the same off rule.
	 */
	private int m_iColumnY3 = 0;

	/**
	 * View column for T slot 1 label text. A value of 0 or less gives an empty label text, leaving
	 * only the bracketed value.
	 */
	private int m_iColumnT1 = 0;

	/**
	 * View column for T slot 2 label text, with the same rule.
	 */
	private int m_iColumnT2 = 0;

	/**
	 * View column for T slot 3 label text, with the same rule.
	 */
	private int m_iColumnT3 = 0;

	/**
	 * Copy of the data table taken by paint() on the first paint after a refresh. Later paints,
	 * printing and export all draw this copy, so edits to the live table appear only after the
	 * next refresh.
	 */
	private JTable m_tabTemp = null;

	/**
	 * Set by the constructor and by refresh(), and cleared by paint() once it has copied the
	 * table. It starts true so that the very first paint makes a copy; otherwise paint() would
	 * read an unset m_tabTemp.
	 */
	private boolean m_isRefreshing = false;

	/**
	 * Builds the popup and registers one MouseHandler for both button and motion events. The only
	 * other state set is m_isRefreshing, at the end. No radio item is selected after construction,
	 * so every slot stays off until a setSelection call, or a user choice followed by refresh().
	 */
	public CL_CanvasVerticalBars(CL_Controller _controller,
			JInternalFrame _graphDlg) {
		m_controller = _controller;
		m_this = this;
		m_graphDlg = _graphDlg;
		// A single handler object serves both listener lists; only its press and release methods
		// act.
		MouseHandler handler = new MouseHandler();
		addMouseListener(handler);
		addMouseMotionListener(handler);

		m_GraphicMenu = new JPopupMenu();

		// --- Y ---
		m_mnuY1 = CL_AWT.createMenu(CL_Translations.translateByID(90, CL_Application.m_sLang)
				+ " (1)");

		// The '--' item means no column. Selecting it makes refresh() store 0 for this slot, which
		// paint() treats as off.
		m_chk1Y = new JRadioButtonMenuItem("--");
		// Item k of a slot is titled with header record k and maps to model column k in refresh(),
		// so A is column 1 and Z is column 26. Model column 0 has no item and cannot be charted.
		m_chk1YA = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(1)
				.getTitle());
		m_chk1YB = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(2)
				.getTitle());
		m_chk1YC = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(3)
				.getTitle());
		m_chk1YD = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(4)
				.getTitle());
		m_chk1YE = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(5)
				.getTitle());
		m_chk1YF = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(6)
				.getTitle());
		m_chk1YG = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(7)
				.getTitle());
		m_chk1YH = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(8)
				.getTitle());
		m_chk1YI = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(9)
				.getTitle());
		m_chk1YJ = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(10)
				.getTitle());
		m_chk1YK = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(11)
				.getTitle());
		m_chk1YL = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(12)
				.getTitle());
		m_chk1YM = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(13)
				.getTitle());
		m_chk1YN = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(14)
				.getTitle());
		m_chk1YO = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(15)
				.getTitle());
		m_chk1YP = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(16)
				.getTitle());
		m_chk1YQ = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(17)
				.getTitle());
		m_chk1YR = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(18)
				.getTitle());
		m_chk1YS = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(19)
				.getTitle());
		m_chk1YT = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(20)
				.getTitle());
		m_chk1YU = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(21)
				.getTitle());
		m_chk1YV = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(22)
				.getTitle());
		m_chk1YW = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(23)
				.getTitle());
		m_chk1YX = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(24)
				.getTitle());
		m_chk1YY = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(25)
				.getTitle());
		m_chk1YZ = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(26)
				.getTitle());

		// Items enter the submenu in the same A to Z order that setSelectionY1 and getSelectionY1
		// use for their letters.
		m_mnuY1.add(m_chk1Y);
		m_mnuY1.add(m_chk1YA);
		m_mnuY1.add(m_chk1YB);
		m_mnuY1.add(m_chk1YC);
		m_mnuY1.add(m_chk1YD);
		m_mnuY1.add(m_chk1YE);
		m_mnuY1.add(m_chk1YF);
		m_mnuY1.add(m_chk1YG);
		m_mnuY1.add(m_chk1YH);
		m_mnuY1.add(m_chk1YI);
		m_mnuY1.add(m_chk1YJ);
		m_mnuY1.add(m_chk1YK);
		m_mnuY1.add(m_chk1YL);
		m_mnuY1.add(m_chk1YM);
		m_mnuY1.add(m_chk1YN);
		m_mnuY1.add(m_chk1YO);
		m_mnuY1.add(m_chk1YP);
		m_mnuY1.add(m_chk1YQ);
		m_mnuY1.add(m_chk1YR);
		m_mnuY1.add(m_chk1YS);
		m_mnuY1.add(m_chk1YT);
		m_mnuY1.add(m_chk1YU);
		m_mnuY1.add(m_chk1YV);
		m_mnuY1.add(m_chk1YW);
		m_mnuY1.add(m_chk1YX);
		m_mnuY1.add(m_chk1YY);
		m_mnuY1.add(m_chk1YZ);

		// The group keeps at most one item of this slot selected, so setSelected(true) on one item
		// clears the one chosen before. Only the buttons keep a reference to the group, which is
		// enough to keep it working.
		ButtonGroup bgX1 = new ButtonGroup();
		bgX1.add(m_chk1Y);
		bgX1.add(m_chk1YA);
		bgX1.add(m_chk1YB);
		bgX1.add(m_chk1YC);
		bgX1.add(m_chk1YD);
		bgX1.add(m_chk1YE);
		bgX1.add(m_chk1YF);
		bgX1.add(m_chk1YG);
		bgX1.add(m_chk1YH);
		bgX1.add(m_chk1YI);
		bgX1.add(m_chk1YJ);
		bgX1.add(m_chk1YK);
		bgX1.add(m_chk1YL);
		bgX1.add(m_chk1YM);
		bgX1.add(m_chk1YN);
		bgX1.add(m_chk1YO);
		bgX1.add(m_chk1YP);
		bgX1.add(m_chk1YQ);
		bgX1.add(m_chk1YR);
		bgX1.add(m_chk1YS);
		bgX1.add(m_chk1YT);
		bgX1.add(m_chk1YU);
		bgX1.add(m_chk1YV);
		bgX1.add(m_chk1YW);
		bgX1.add(m_chk1YX);
		bgX1.add(m_chk1YY);
		bgX1.add(m_chk1YZ);

		// Y slot 2 is built exactly like slot 1 but with its own group, so its choice is
		// independent of slot 1.
		m_mnuY2 = CL_AWT.createMenu(CL_Translations.translateByID(90, CL_Application.m_sLang)
				+ " (2)");

		// Same '--' item and header titles 1 to 26 as slot 1.
		m_chk2Y = new JRadioButtonMenuItem("--");
		m_chk2YA = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(1)
				.getTitle());
		m_chk2YB = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(2)
				.getTitle());
		m_chk2YC = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(3)
				.getTitle());
		m_chk2YD = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(4)
				.getTitle());
		m_chk2YE = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(5)
				.getTitle());
		m_chk2YF = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(6)
				.getTitle());
		m_chk2YG = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(7)
				.getTitle());
		m_chk2YH = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(8)
				.getTitle());
		m_chk2YI = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(9)
				.getTitle());
		m_chk2YJ = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(10)
				.getTitle());
		m_chk2YK = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(11)
				.getTitle());
		m_chk2YL = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(12)
				.getTitle());
		m_chk2YM = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(13)
				.getTitle());
		m_chk2YN = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(14)
				.getTitle());
		m_chk2YO = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(15)
				.getTitle());
		m_chk2YP = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(16)
				.getTitle());
		m_chk2YQ = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(17)
				.getTitle());
		m_chk2YR = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(18)
				.getTitle());
		m_chk2YS = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(19)
				.getTitle());
		m_chk2YT = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(20)
				.getTitle());
		m_chk2YU = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(21)
				.getTitle());
		m_chk2YV = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(22)
				.getTitle());
		m_chk2YW = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(23)
				.getTitle());
		m_chk2YX = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(24)
				.getTitle());
		m_chk2YY = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(25)
				.getTitle());
		m_chk2YZ = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(26)
				.getTitle());

		m_mnuY2.add(m_chk2Y);
		m_mnuY2.add(m_chk2YA);
		m_mnuY2.add(m_chk2YB);
		m_mnuY2.add(m_chk2YC);
		m_mnuY2.add(m_chk2YD);
		m_mnuY2.add(m_chk2YE);
		m_mnuY2.add(m_chk2YF);
		m_mnuY2.add(m_chk2YG);
		m_mnuY2.add(m_chk2YH);
		m_mnuY2.add(m_chk2YI);
		m_mnuY2.add(m_chk2YJ);
		m_mnuY2.add(m_chk2YK);
		m_mnuY2.add(m_chk2YL);
		m_mnuY2.add(m_chk2YM);
		m_mnuY2.add(m_chk2YN);
		m_mnuY2.add(m_chk2YO);
		m_mnuY2.add(m_chk2YP);
		m_mnuY2.add(m_chk2YQ);
		m_mnuY2.add(m_chk2YR);
		m_mnuY2.add(m_chk2YS);
		m_mnuY2.add(m_chk2YT);
		m_mnuY2.add(m_chk2YU);
		m_mnuY2.add(m_chk2YV);
		m_mnuY2.add(m_chk2YW);
		m_mnuY2.add(m_chk2YX);
		m_mnuY2.add(m_chk2YY);
		m_mnuY2.add(m_chk2YZ);

		// A separate group per slot lets the same column be chosen in several slots at once.
		ButtonGroup bgX2 = new ButtonGroup();
		bgX2.add(m_chk2Y);
		bgX2.add(m_chk2YA);
		bgX2.add(m_chk2YB);
		bgX2.add(m_chk2YC);
		bgX2.add(m_chk2YD);
		bgX2.add(m_chk2YE);
		bgX2.add(m_chk2YF);
		bgX2.add(m_chk2YG);
		bgX2.add(m_chk2YH);
		bgX2.add(m_chk2YI);
		bgX2.add(m_chk2YJ);
		bgX2.add(m_chk2YK);
		bgX2.add(m_chk2YL);
		bgX2.add(m_chk2YM);
		bgX2.add(m_chk2YN);
		bgX2.add(m_chk2YO);
		bgX2.add(m_chk2YP);
		bgX2.add(m_chk2YQ);
		bgX2.add(m_chk2YR);
		bgX2.add(m_chk2YS);
		bgX2.add(m_chk2YT);
		bgX2.add(m_chk2YU);
		bgX2.add(m_chk2YV);
		bgX2.add(m_chk2YW);
		bgX2.add(m_chk2YX);
		bgX2.add(m_chk2YY);
		bgX2.add(m_chk2YZ);

		// Y slot 3 repeats the slot 1 layout with its own group.
		m_mnuY3 = CL_AWT.createMenu(CL_Translations.translateByID(90, CL_Application.m_sLang)
				+ " (3)");

		m_chk3Y = new JRadioButtonMenuItem("--");
		m_chk3YA = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(1)
				.getTitle());
		m_chk3YB = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(2)
				.getTitle());
		m_chk3YC = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(3)
				.getTitle());
		m_chk3YD = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(4)
				.getTitle());
		m_chk3YE = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(5)
				.getTitle());
		m_chk3YF = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(6)
				.getTitle());
		m_chk3YG = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(7)
				.getTitle());
		m_chk3YH = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(8)
				.getTitle());
		m_chk3YI = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(9)
				.getTitle());
		m_chk3YJ = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(10)
				.getTitle());
		m_chk3YK = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(11)
				.getTitle());
		m_chk3YL = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(12)
				.getTitle());
		m_chk3YM = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(13)
				.getTitle());
		m_chk3YN = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(14)
				.getTitle());
		m_chk3YO = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(15)
				.getTitle());
		m_chk3YP = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(16)
				.getTitle());
		m_chk3YQ = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(17)
				.getTitle());
		m_chk3YR = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(18)
				.getTitle());
		m_chk3YS = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(19)
				.getTitle());
		m_chk3YT = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(20)
				.getTitle());
		m_chk3YU = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(21)
				.getTitle());
		m_chk3YV = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(22)
				.getTitle());
		m_chk3YW = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(23)
				.getTitle());
		m_chk3YX = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(24)
				.getTitle());
		m_chk3YY = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(25)
				.getTitle());
		m_chk3YZ = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(26)
				.getTitle());

		m_mnuY3.add(m_chk3Y);
		m_mnuY3.add(m_chk3YA);
		m_mnuY3.add(m_chk3YB);
		m_mnuY3.add(m_chk3YC);
		m_mnuY3.add(m_chk3YD);
		m_mnuY3.add(m_chk3YE);
		m_mnuY3.add(m_chk3YF);
		m_mnuY3.add(m_chk3YG);
		m_mnuY3.add(m_chk3YH);
		m_mnuY3.add(m_chk3YI);
		m_mnuY3.add(m_chk3YJ);
		m_mnuY3.add(m_chk3YK);
		m_mnuY3.add(m_chk3YL);
		m_mnuY3.add(m_chk3YM);
		m_mnuY3.add(m_chk3YN);
		m_mnuY3.add(m_chk3YO);
		m_mnuY3.add(m_chk3YP);
		m_mnuY3.add(m_chk3YQ);
		m_mnuY3.add(m_chk3YR);
		m_mnuY3.add(m_chk3YS);
		m_mnuY3.add(m_chk3YT);
		m_mnuY3.add(m_chk3YU);
		m_mnuY3.add(m_chk3YV);
		m_mnuY3.add(m_chk3YW);
		m_mnuY3.add(m_chk3YX);
		m_mnuY3.add(m_chk3YY);
		m_mnuY3.add(m_chk3YZ);

		// The third Y group completes the three value slots that paint() lays out side by side.
		ButtonGroup bgX3 = new ButtonGroup();
		bgX3.add(m_chk3Y);
		bgX3.add(m_chk3YA);
		bgX3.add(m_chk3YB);
		bgX3.add(m_chk3YC);
		bgX3.add(m_chk3YD);
		bgX3.add(m_chk3YE);
		bgX3.add(m_chk3YF);
		bgX3.add(m_chk3YG);
		bgX3.add(m_chk3YH);
		bgX3.add(m_chk3YI);
		bgX3.add(m_chk3YJ);
		bgX3.add(m_chk3YK);
		bgX3.add(m_chk3YL);
		bgX3.add(m_chk3YM);
		bgX3.add(m_chk3YN);
		bgX3.add(m_chk3YO);
		bgX3.add(m_chk3YP);
		bgX3.add(m_chk3YQ);
		bgX3.add(m_chk3YR);
		bgX3.add(m_chk3YS);
		bgX3.add(m_chk3YT);
		bgX3.add(m_chk3YU);
		bgX3.add(m_chk3YV);
		bgX3.add(m_chk3YW);
		bgX3.add(m_chk3YX);
		bgX3.add(m_chk3YY);
		bgX3.add(m_chk3YZ);

		// --- T ---
		m_mnuT1 = CL_AWT.createMenu(CL_Translations.translateByID(91, CL_Application.m_sLang)
				+ " (1)");

		// T slot 1 mirrors the Y layout: a '--' item plus the same 26 header titles, in its own
		// radio group bgT1.
		m_chk1T = new JRadioButtonMenuItem("--");
		m_chk1TA = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(1)
				.getTitle());
		m_chk1TB = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(2)
				.getTitle());
		m_chk1TC = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(3)
				.getTitle());
		m_chk1TD = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(4)
				.getTitle());
		m_chk1TE = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(5)
				.getTitle());
		m_chk1TF = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(6)
				.getTitle());
		m_chk1TG = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(7)
				.getTitle());
		m_chk1TH = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(8)
				.getTitle());
		m_chk1TI = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(9)
				.getTitle());
		m_chk1TJ = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(10)
				.getTitle());
		m_chk1TK = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(11)
				.getTitle());
		m_chk1TL = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(12)
				.getTitle());
		m_chk1TM = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(13)
				.getTitle());
		m_chk1TN = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(14)
				.getTitle());
		m_chk1TO = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(15)
				.getTitle());
		m_chk1TP = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(16)
				.getTitle());
		m_chk1TQ = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(17)
				.getTitle());
		m_chk1TR = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(18)
				.getTitle());
		m_chk1TS = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(19)
				.getTitle());
		m_chk1TT = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(20)
				.getTitle());
		m_chk1TU = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(21)
				.getTitle());
		m_chk1TV = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(22)
				.getTitle());
		m_chk1TW = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(23)
				.getTitle());
		m_chk1TX = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(24)
				.getTitle());
		m_chk1TY = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(25)
				.getTitle());
		m_chk1TZ = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(26)
				.getTitle());

		// Same A to Z order as the Y submenus, matching setSelectionT1 and getSelectionT1.
		m_mnuT1.add(m_chk1T);
		m_mnuT1.add(m_chk1TA);
		m_mnuT1.add(m_chk1TB);
		m_mnuT1.add(m_chk1TC);
		m_mnuT1.add(m_chk1TD);
		m_mnuT1.add(m_chk1TE);
		m_mnuT1.add(m_chk1TF);
		m_mnuT1.add(m_chk1TG);
		m_mnuT1.add(m_chk1TH);
		m_mnuT1.add(m_chk1TI);
		m_mnuT1.add(m_chk1TJ);
		m_mnuT1.add(m_chk1TK);
		m_mnuT1.add(m_chk1TL);
		m_mnuT1.add(m_chk1TM);
		m_mnuT1.add(m_chk1TN);
		m_mnuT1.add(m_chk1TO);
		m_mnuT1.add(m_chk1TP);
		m_mnuT1.add(m_chk1TQ);
		m_mnuT1.add(m_chk1TR);
		m_mnuT1.add(m_chk1TS);
		m_mnuT1.add(m_chk1TT);
		m_mnuT1.add(m_chk1TU);
		m_mnuT1.add(m_chk1TV);
		m_mnuT1.add(m_chk1TW);
		m_mnuT1.add(m_chk1TX);
		m_mnuT1.add(m_chk1TY);
		m_mnuT1.add(m_chk1TZ);

		// At most one label column per T slot.
		ButtonGroup bgT1 = new ButtonGroup();
		bgT1.add(m_chk1T);
		bgT1.add(m_chk1TA);
		bgT1.add(m_chk1TB);
		bgT1.add(m_chk1TC);
		bgT1.add(m_chk1TD);
		bgT1.add(m_chk1TE);
		bgT1.add(m_chk1TF);
		bgT1.add(m_chk1TG);
		bgT1.add(m_chk1TH);
		bgT1.add(m_chk1TI);
		bgT1.add(m_chk1TJ);
		bgT1.add(m_chk1TK);
		bgT1.add(m_chk1TL);
		bgT1.add(m_chk1TM);
		bgT1.add(m_chk1TN);
		bgT1.add(m_chk1TO);
		bgT1.add(m_chk1TP);
		bgT1.add(m_chk1TQ);
		bgT1.add(m_chk1TR);
		bgT1.add(m_chk1TS);
		bgT1.add(m_chk1TT);
		bgT1.add(m_chk1TU);
		bgT1.add(m_chk1TV);
		bgT1.add(m_chk1TW);
		bgT1.add(m_chk1TX);
		bgT1.add(m_chk1TY);
		bgT1.add(m_chk1TZ);

		m_mnuT2 = CL_AWT.createMenu(CL_Translations.translateByID(91, CL_Application.m_sLang)
				+ " (2)");

		// T slot 2 repeats the T slot 1 layout.
		m_chk2T = new JRadioButtonMenuItem("--");
		m_chk2TA = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(1)
				.getTitle());
		m_chk2TB = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(2)
				.getTitle());
		m_chk2TC = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(3)
				.getTitle());
		m_chk2TD = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(4)
				.getTitle());
		m_chk2TE = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(5)
				.getTitle());
		m_chk2TF = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(6)
				.getTitle());
		m_chk2TG = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(7)
				.getTitle());
		m_chk2TH = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(8)
				.getTitle());
		m_chk2TI = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(9)
				.getTitle());
		m_chk2TJ = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(10)
				.getTitle());
		m_chk2TK = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(11)
				.getTitle());
		m_chk2TL = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(12)
				.getTitle());
		m_chk2TM = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(13)
				.getTitle());
		m_chk2TN = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(14)
				.getTitle());
		m_chk2TO = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(15)
				.getTitle());
		m_chk2TP = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(16)
				.getTitle());
		m_chk2TQ = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(17)
				.getTitle());
		m_chk2TR = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(18)
				.getTitle());
		m_chk2TS = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(19)
				.getTitle());
		m_chk2TT = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(20)
				.getTitle());
		m_chk2TU = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(21)
				.getTitle());
		m_chk2TV = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(22)
				.getTitle());
		m_chk2TW = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(23)
				.getTitle());
		m_chk2TX = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(24)
				.getTitle());
		m_chk2TY = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(25)
				.getTitle());
		m_chk2TZ = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(26)
				.getTitle());

		m_mnuT2.add(m_chk2T);
		m_mnuT2.add(m_chk2TA);
		m_mnuT2.add(m_chk2TB);
		m_mnuT2.add(m_chk2TC);
		m_mnuT2.add(m_chk2TD);
		m_mnuT2.add(m_chk2TE);
		m_mnuT2.add(m_chk2TF);
		m_mnuT2.add(m_chk2TG);
		m_mnuT2.add(m_chk2TH);
		m_mnuT2.add(m_chk2TI);
		m_mnuT2.add(m_chk2TJ);
		m_mnuT2.add(m_chk2TK);
		m_mnuT2.add(m_chk2TL);
		m_mnuT2.add(m_chk2TM);
		m_mnuT2.add(m_chk2TN);
		m_mnuT2.add(m_chk2TO);
		m_mnuT2.add(m_chk2TP);
		m_mnuT2.add(m_chk2TQ);
		m_mnuT2.add(m_chk2TR);
		m_mnuT2.add(m_chk2TS);
		m_mnuT2.add(m_chk2TT);
		m_mnuT2.add(m_chk2TU);
		m_mnuT2.add(m_chk2TV);
		m_mnuT2.add(m_chk2TW);
		m_mnuT2.add(m_chk2TX);
		m_mnuT2.add(m_chk2TY);
		m_mnuT2.add(m_chk2TZ);

		ButtonGroup bgT2 = new ButtonGroup();
		bgT2.add(m_chk2T);
		bgT2.add(m_chk2TA);
		bgT2.add(m_chk2TB);
		bgT2.add(m_chk2TC);
		bgT2.add(m_chk2TD);
		bgT2.add(m_chk2TE);
		bgT2.add(m_chk2TF);
		bgT2.add(m_chk2TG);
		bgT2.add(m_chk2TH);
		bgT2.add(m_chk2TI);
		bgT2.add(m_chk2TJ);
		bgT2.add(m_chk2TK);
		bgT2.add(m_chk2TL);
		bgT2.add(m_chk2TM);
		bgT2.add(m_chk2TN);
		bgT2.add(m_chk2TO);
		bgT2.add(m_chk2TP);
		bgT2.add(m_chk2TQ);
		bgT2.add(m_chk2TR);
		bgT2.add(m_chk2TS);
		bgT2.add(m_chk2TT);
		bgT2.add(m_chk2TU);
		bgT2.add(m_chk2TV);
		bgT2.add(m_chk2TW);
		bgT2.add(m_chk2TX);
		bgT2.add(m_chk2TY);
		bgT2.add(m_chk2TZ);

		m_mnuT3 = CL_AWT.createMenu(CL_Translations.translateByID(91, CL_Application.m_sLang)
				+ " (3)");

		// T slot 3 repeats the T slot 1 layout.
		m_chk3T = new JRadioButtonMenuItem("--");
		m_chk3TA = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(1)
				.getTitle());
		m_chk3TB = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(2)
				.getTitle());
		m_chk3TC = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(3)
				.getTitle());
		m_chk3TD = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(4)
				.getTitle());
		m_chk3TE = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(5)
				.getTitle());
		m_chk3TF = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(6)
				.getTitle());
		m_chk3TG = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(7)
				.getTitle());
		m_chk3TH = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(8)
				.getTitle());
		m_chk3TI = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(9)
				.getTitle());
		m_chk3TJ = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(10)
				.getTitle());
		m_chk3TK = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(11)
				.getTitle());
		m_chk3TL = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(12)
				.getTitle());
		m_chk3TM = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(13)
				.getTitle());
		m_chk3TN = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(14)
				.getTitle());
		m_chk3TO = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(15)
				.getTitle());
		m_chk3TP = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(16)
				.getTitle());
		m_chk3TQ = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(17)
				.getTitle());
		m_chk3TR = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(18)
				.getTitle());
		m_chk3TS = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(19)
				.getTitle());
		m_chk3TT = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(20)
				.getTitle());
		m_chk3TU = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(21)
				.getTitle());
		m_chk3TV = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(22)
				.getTitle());
		m_chk3TW = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(23)
				.getTitle());
		m_chk3TX = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(24)
				.getTitle());
		m_chk3TY = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(25)
				.getTitle());
		m_chk3TZ = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(26)
				.getTitle());

		m_mnuT3.add(m_chk3T);
		m_mnuT3.add(m_chk3TA);
		m_mnuT3.add(m_chk3TB);
		m_mnuT3.add(m_chk3TC);
		m_mnuT3.add(m_chk3TD);
		m_mnuT3.add(m_chk3TE);
		m_mnuT3.add(m_chk3TF);
		m_mnuT3.add(m_chk3TG);
		m_mnuT3.add(m_chk3TH);
		m_mnuT3.add(m_chk3TI);
		m_mnuT3.add(m_chk3TJ);
		m_mnuT3.add(m_chk3TK);
		m_mnuT3.add(m_chk3TL);
		m_mnuT3.add(m_chk3TM);
		m_mnuT3.add(m_chk3TN);
		m_mnuT3.add(m_chk3TO);
		m_mnuT3.add(m_chk3TP);
		m_mnuT3.add(m_chk3TQ);
		m_mnuT3.add(m_chk3TR);
		m_mnuT3.add(m_chk3TS);
		m_mnuT3.add(m_chk3TT);
		m_mnuT3.add(m_chk3TU);
		m_mnuT3.add(m_chk3TV);
		m_mnuT3.add(m_chk3TW);
		m_mnuT3.add(m_chk3TX);
		m_mnuT3.add(m_chk3TY);
		m_mnuT3.add(m_chk3TZ);

		ButtonGroup bgT3 = new ButtonGroup();
		bgT3.add(m_chk3T);
		bgT3.add(m_chk3TA);
		bgT3.add(m_chk3TB);
		bgT3.add(m_chk3TC);
		bgT3.add(m_chk3TD);
		bgT3.add(m_chk3TE);
		bgT3.add(m_chk3TF);
		bgT3.add(m_chk3TG);
		bgT3.add(m_chk3TH);
		bgT3.add(m_chk3TI);
		bgT3.add(m_chk3TJ);
		bgT3.add(m_chk3TK);
		bgT3.add(m_chk3TL);
		bgT3.add(m_chk3TM);
		bgT3.add(m_chk3TN);
		bgT3.add(m_chk3TO);
		bgT3.add(m_chk3TP);
		bgT3.add(m_chk3TQ);
		bgT3.add(m_chk3TR);
		bgT3.add(m_chk3TS);
		bgT3.add(m_chk3TT);
		bgT3.add(m_chk3TU);
		bgT3.add(m_chk3TV);
		bgT3.add(m_chk3TW);
		bgT3.add(m_chk3TX);
		bgT3.add(m_chk3TY);
		bgT3.add(m_chk3TZ);

		// Each Y submenu is followed by its T partner, and separators split the popup into the
		// pairs for slots 1, 2 and 3.
		m_GraphicMenu.add(m_mnuY1);
		m_GraphicMenu.add(m_mnuT1);
		m_GraphicMenu.addSeparator();

		m_GraphicMenu.add(m_mnuY2);
		m_GraphicMenu.add(m_mnuT2);
		m_GraphicMenu.addSeparator();

		m_GraphicMenu.add(m_mnuY3);
		m_GraphicMenu.add(m_mnuT3);
		m_GraphicMenu.addSeparator();

		// Created through CL_AWT with this panel passed in. paint() reads its state directly on
		// every run rather than through refresh().
		m_chk123 = CL_AWT.createCheckBoxMenuItem(this, "(1)=(2)=(3)");
		m_GraphicMenu.add(m_chk123);
		m_GraphicMenu.addSeparator();

		// JPopupMenu.add returns the item it adds, so the field holds the exact object that
		// actionPerformed compares with the event source.
		m_mnuRefresh = m_GraphicMenu.add(CL_AWT
				.createMenuItem(this, CL_Translations.translateByID(118, CL_Application.m_sLang)));
		m_GraphicMenu.addSeparator();

		// Export item, also kept as returned by add so actionPerformed can recognise it.
		m_mnuExport = m_GraphicMenu.add(CL_AWT.createMenuItem(this, CL_Translations.translateByID(93, CL_Application.m_sLang)));
		m_GraphicMenu.addSeparator();
		// Print item, kept the same way for the source comparison.
		m_mnuPrint = m_GraphicMenu.add(CL_AWT.createMenuItem(this, CL_Translations.translateByID(92, CL_Application.m_sLang)));
		m_GraphicMenu.addSeparator();
		// Auto update check box, created through CL_AWT with this panel passed in.
		m_chkAutoUpdate = CL_AWT.createCheckBoxMenuItem(this, CL_Translations.translateByID(96, CL_Application.m_sLang));
		m_GraphicMenu.add(m_chkAutoUpdate);
		m_GraphicMenu.addSeparator();
		// Close item, the last entry in the popup.
		m_mnuClose = m_GraphicMenu.add(CL_AWT.createMenuItem(this, CL_Translations.translateByID(63, CL_Application.m_sLang)));

		// Icons load from image files under CL_Path.getDefault(). The three Y submenus share one
		// icon file and the three T submenus another.
		m_mnuY1.setIcon(new ImageIcon(CL_Path.getDefault() + "images/graph_y.png"));
		m_mnuY2.setIcon(new ImageIcon(CL_Path.getDefault() + "images/graph_y.png"));
		m_mnuY3.setIcon(new ImageIcon(CL_Path.getDefault() + "images/graph_y.png"));
		m_mnuT1.setIcon(new ImageIcon(CL_Path.getDefault() + "images/graph_t.png"));
		m_mnuT2.setIcon(new ImageIcon(CL_Path.getDefault() + "images/graph_t.png"));
		m_mnuT3.setIcon(new ImageIcon(CL_Path.getDefault() + "images/graph_t.png"));
		m_mnuRefresh.setIcon(new ImageIcon(CL_Path.getDefault()
				+ "images/graph_refresh.png"));
		m_mnuExport.setIcon(new ImageIcon(CL_Path.getDefault()
				+ "images/graph_export.png"));
		m_mnuPrint.setIcon(new ImageIcon(CL_Path.getDefault() + "images/graph_print.png"));
		m_mnuClose.setIcon(new ImageIcon(CL_Path.getDefault() + "images/graph_close.png"));

		// Adds the popup as a child of the panel. It is still opened only through show() in
		// MouseHandler.
		add(m_GraphicMenu);

		// Requests a table copy on the first paint, so m_tabTemp is set before any paint reads it.
		m_isRefreshing = true;
	}

	/**
	 * Draws in a fixed order: white background, then bars with labels or a 'Y, T' hint, then the
	 * axes on top. Layout uses fixed pixel margins: the axes sit 30 px inside the panel edges and
	 * bars stand on the x axis at height - 30. Every loop starts at row 1, so row 0 of the table
	 * never becomes a bar. At least two rows are needed to draw anything.
	 */
	public void paint(Graphics g) {

		// The cast gives access to setStroke, setPaint and transformed fonts.
		Graphics2D g2D = (Graphics2D) g;
		g2D.setColor(Color.WHITE);
		// The background covers the panel's own width and height; when printing, this area is
		// scaled with everything else.
		g2D.fillRect(0, 0, m_this.getWidth(), m_this.getHeight());
		g2D.setStroke(new BasicStroke(2));
		g2D.setFont(FONT_ARIAL_PLAIN_13);

		JTable tabDatas = null;

		// The first paint after a refresh copies the live table and clears the flag. Every other
		// paint, print or export reuses that copy, which keeps the drawing steady while the live
		// table changes.
		if (m_isRefreshing) {
			tabDatas = m_controller.getDataDisplayDlg().getTabDatas();

			m_tabTemp = CL_Table.clone(tabDatas);

			m_isRefreshing = false;
		} else {
			tabDatas = m_tabTemp;
		}

		// Bars need at least one Y slot above 0 and more than one row, since row 0 is never drawn.
		// Otherwise the hint branch runs.
		if (tabDatas.getRowCount() > 1
				&& (m_iColumnY1 > 0 || m_iColumnY2 > 0 || m_iColumnY3 > 0)) {

			// Counts error lines drawn so far. It is shared by all three scans, so their messages
			// stack 30 px apart from y = 50 without overlapping.
			int iErrorLine = 0;

			// Maxima start at 0, so a slot whose values are all 0 or below keeps a maximum of 0.
			float iMaxY1 = 0;

			if (m_iColumnY1 > 0) {
				// Finds the largest Y slot 1 value over rows 1 and up. A cell that does not parse
				// as a float, or is null, is reported in red as ERROR #row [cell] and left out of
				// the maximum.
				for (int iRow = 1; iRow < tabDatas.getRowCount(); iRow++) {
					try {
						float Y1 = Float.parseFloat(tabDatas.getValueAt(iRow,
								m_iColumnY1).toString());
						if (iMaxY1 < Y1) {
							iMaxY1 = Y1;
						}
					} catch (Exception e) {
						// The red colour and larger font set here stay on the Graphics. Later bars
						// reset the colour, but their rotated labels derive from whatever font is
						// current.
						g2D.setFont(FONT_ARIAL_PLAIN_16);
						g2D.setColor(Color.RED);

						g2D.drawString(
								"ERROR #"
										+ iRow
										+ " ["
										+ tabDatas.getValueAt(iRow, m_iColumnY1) + "]", 50,
								50 + iErrorLine * 30);

						iErrorLine++;
					}
				}
			}

			float iMaxY2 = 0;

			// Same scan for Y slot 2, continuing the shared error line count.
			if (m_iColumnY2 > 0) {
				for (int iRow = 1; iRow < tabDatas.getRowCount(); iRow++) {
					try {
						float Y2 = Float.parseFloat(tabDatas.getValueAt(iRow,
								m_iColumnY2).toString());
						if (iMaxY2 < Y2) {
							iMaxY2 = Y2;
						}
					} catch (Exception e) {
						g2D.setFont(FONT_ARIAL_PLAIN_16);
						g2D.setColor(Color.RED);

						g2D.drawString(
								"ERROR #"
										+ iRow
										+ " ["
										+ tabDatas.getValueAt(iRow, m_iColumnY2) + "]", 50,
								50 + iErrorLine * 30);

						iErrorLine++;
					}
				}
			}

			float iMaxY3 = 0;

			// Same scan for Y slot 3, continuing the shared error line count.
			if (m_iColumnY3 > 0) {
				for (int iRow = 1; iRow < tabDatas.getRowCount(); iRow++) {
					try {
						float Y3 = Float.parseFloat(tabDatas.getValueAt(iRow,
								m_iColumnY3).toString());
						if (iMaxY3 < Y3) {
							iMaxY3 = Y3;
						}
					} catch (Exception e) {
						g2D.setFont(FONT_ARIAL_PLAIN_16);
						g2D.setColor(Color.RED);

						g2D.drawString(
								"ERROR #"
										+ iRow
										+ " ["
										+ tabDatas.getValueAt(iRow, m_iColumnY3) + "]", 50,
								50 + iErrorLine * 30);

						iErrorLine++;
					}
				}
			}

			// One try covers the whole drawing loop. The first cell that fails to parse, or any
			// other exception, stops drawing at that row. Rows drawn earlier stay, and the scans
			// above have already listed the bad cell.
			try {
				for (int iRow = 1; iRow < tabDatas.getRowCount(); iRow++) {

					// An unused Y slot keeps 0 here and is never drawn.
					float Y1 = 0;
					if (m_iColumnY1 > 0) {
						Y1 = Float.parseFloat(tabDatas.getValueAt(iRow,
								m_iColumnY1).toString());
					}

					float Y2 = 0;
					if (m_iColumnY2 > 0) {
						Y2 = Float.parseFloat(tabDatas.getValueAt(iRow,
								m_iColumnY2).toString());
					}

					float Y3 = 0;
					if (m_iColumnY3 > 0) {
						Y3 = Float.parseFloat(tabDatas.getValueAt(iRow,
								m_iColumnY3).toString());
					}

					// A T slot that is off gives empty text, so its label is only the bracketed
					// value.
					String T1 = "";
					if (m_iColumnT1 > 0) {
						T1 = tabDatas.getValueAt(iRow, m_iColumnT1).toString();
					}

					String T2 = "";
					if (m_iColumnT2 > 0) {
						T2 = tabDatas.getValueAt(iRow, m_iColumnT2).toString();
					}

					String T3 = "";
					if (m_iColumnT3 > 0) {
						T3 = tabDatas.getValueAt(iRow, m_iColumnT3).toString();
					}

					// Every label ends with its bar's value passed through cut(). For example, a T
					// cell 'North' with Y value 12.0 gives 'North (12)'.
					T1 += " (" + cut(Y1) + ")";
					T2 += " (" + cut(Y2) + ")";
					T3 += " (" + cut(Y3) + ")";

					// With the shared scale checked, all three maxima become the largest of them.
					// Repeating this on every row gives the same result, because after the first
					// row all three are already equal.
					if (m_chk123.isSelected()) {
						float max = max(iMaxY1, max(iMaxY2, iMaxY3));
						iMaxY1 = max;
						iMaxY2 = max;
						iMaxY3 = max;
					}

					// Maps a value to a bar height in pixels: 30 plus the value's share of its
					// slot maximum, times (height - 210). With height 460, value 50 and maximum
					// 200, this gives 30 + 250 * 0.25 = 92.5. A value equal to the maximum gives
					// height - 180, which puts the tallest bar's top at y = 120 for any panel
					// height and leaves room above it for the label.
					Y1 = 30 + (m_this.getHeight() - 60 - 150)
							* (Y1 / iMaxY1);
					Y2 = 30 + (m_this.getHeight() - 60 - 150)
							* (Y2 / iMaxY2);
					Y3 = 30 + (m_this.getHeight() - 60 - 150)
							* (Y3 / iMaxY3);

					// Counts the Y slots in use. Each table row then gets a group of iDecal bars
					// spaced 30 px apart, so each group is 30 * iDecal px wide.
					int iDecal = 0;
					if (m_iColumnY1 > 0) {
						iDecal++;
					}
					if (m_iColumnY2 > 0) {
						iDecal++;
					}
					if (m_iColumnY3 > 0) {
						iDecal++;
					}

					AffineTransform affineTransform = null;
					Font rotatedFont = null;

					// Position of the next bar inside the current group, counting from 1. Only
					// drawn slots advance it, so a slot that is off leaves no gap.
					int iCount = 1;

					if (m_iColumnY1 > 0) {
						// Y slot 1 bars are light red.
						g2D.setPaint(new Color(255, 102, 102));
						// Bar x is 30 * iCount + (iRow - 1) * 30 * iDecal and the width is 20,
						// leaving 10 px between bars. With two slots, row 3's first bar starts at
						// 30 + 120 = 150 and its second at 180. The top is height - 60 - Y and the
						// height is 30 + Y, so the bottom always lands on the x axis at height -
						// 30. For height 460 and Y = 92.5, the bar runs from y = 308 to 430.
						g2D.fillRect(30 * iCount + (iRow - 1) * 30
								* iDecal, m_this.getHeight() - 60
								- (int) Y1, 20, 30 + (int) Y1);

						// Rotating the font by -90 degrees makes the label read upward, so long
						// labels fit the bar's narrow column instead of spilling across
						// neighbouring groups.
						affineTransform = new AffineTransform();
						affineTransform.rotate(Math.toRadians(-90), 0, 0);
						rotatedFont = g2D.getFont().deriveFont(
								affineTransform);
						g2D.setFont(rotatedFont);
						// The label's baseline sits at bar x + 15 and starts 15 px above the bar
						// top, running upward from there.
						g2D.drawString(T1, 30
								* iCount
								+ 15
								+ (iRow - 1)
								* 30
								* iDecal, m_this.getHeight()
								- 60 - 15 - (int) Y1);

						// Advancing here means slot 2 becomes the first bar of the group when slot
						// 1 is off.
						iCount++;
					}

					if (m_iColumnY2 > 0) {
						// Y slot 2 bars are light blue and use the same geometry at the next
						// position in the group.
						g2D.setPaint(new Color(102, 102, 255));
						g2D.fillRect(30 * iCount + (iRow - 1) * 30
								* iDecal, m_this.getHeight() - 60
								- (int) Y2, 20, 30 + (int) Y2);

						affineTransform = new AffineTransform();
						affineTransform.rotate(Math.toRadians(-90), 0, 0);
						rotatedFont = g2D.getFont().deriveFont(
								affineTransform);
						g2D.setFont(rotatedFont);
						g2D.drawString(T2, 30
								* iCount
								+ 15
								+ (iRow - 1)
								* 30
								* iDecal, m_this.getHeight()
								- 60 - 15 - (int) Y2);
						iCount++;
					}

					if (m_iColumnY3 > 0) {
						// Y slot 3 bars are light green and take the last position in the group.
						// No count advance follows, because no further slot comes after it.
						g2D.setPaint(new Color(102, 255, 102));
						g2D.fillRect(30 * iCount + (iRow - 1) * 30
								* iDecal, m_this.getHeight() - 60
								- (int) Y3, 20, 30 + (int) Y3);

						affineTransform = new AffineTransform();
						affineTransform.rotate(Math.toRadians(-90), 0, 0);
						rotatedFont = g2D.getFont().deriveFont(
								affineTransform);
						g2D.setFont(rotatedFont);
						g2D.drawString(T3, 30
								* iCount
								+ 15
								+ (iRow - 1)
								* 30
								* iDecal, m_this.getHeight()
								- 60 - 15 - (int) Y3);
					}

				}
			} catch (Exception e) {
			}

		} else {
			// With no Y slot chosen, or fewer than two rows, only the hint text 'Y, T' is drawn at
			// the top left.
			g2D.setPaint(Color.black);
			g2D.setFont(FONT_ARIAL_BOLD_16);
			g2D.drawString("Y, T", 15, 20);
		}

		// Axes are drawn last with a 3 px stroke so they lie over the bars. The y axis runs at x =
		// 30 from y = 30 to height - 30 with an arrow head at its top. The x axis runs at y =
		// height - 30 from x = 30 to width - 30 with an arrow head at its right end.
		g2D.setPaint(Color.black);
		g2D.setStroke(new BasicStroke(3));
		g2D.drawLine(30, 30, 30, m_this.getHeight() - 30);
		g2D.drawLine(30, 30, 35, 35);
		g2D.drawLine(30, 30, 25, 35);

		g2D.drawLine(30, m_this.getHeight() - 30, m_this.getWidth() - 30,
				m_this.getHeight() - 30);
		g2D.drawLine(m_this.getWidth() - 30, m_this.getHeight() - 30,
				m_this.getWidth() - 35, m_this.getHeight() - 35);
		g2D.drawLine(m_this.getWidth() - 30, m_this.getHeight() - 30,
				m_this.getWidth() - 35, m_this.getHeight() - 25);
	}

	/**
	 * Opens the popup on whichever mouse event the platform marks as the popup trigger.
	 */
	class MouseHandler extends MouseInputAdapter {
		/**
		 * Press is forwarded to release because platforms differ on which of the two reports
		 * isPopupTrigger(). Checking both opens the menu on either platform.
		 */
		public void mousePressed(MouseEvent e) {
			mouseReleased(e);
		}

		public void mouseReleased(MouseEvent e) {
			if (e.isPopupTrigger()) {
				// The menu opens at the click point on the component that received the event.
				m_GraphicMenu.show((Component) e.getSource(), e.getX(), e
						.getY());

				// This repaint normally finds m_isRefreshing false, so it redraws the existing
				// copy rather than reading new data.
				repaint();
			}
		}

		/**
		 * Motion and click events do nothing.
		 */
		public void mouseMoved(MouseEvent e) {
		}

		public void mouseClicked(MouseEvent e) {
		}
	}

	/**
	 * Dispatches popup commands by comparing the event source with the stored menu items. A source
	 * that matches none of the four is ignored.
	 */
	public void actionPerformed(ActionEvent e) {

		if (e.getSource() == m_mnuRefresh) {

			// Re-reads all slot choices and renews the table copy, whether or not auto update is
			// on.
			refresh();

		} else if (e.getSource() == m_mnuExport) {
			// Only a GIF filter is offered, matching the format that saveComponentAsGIF writes.
			ArrayList<CL_Filter> alFilters = new ArrayList<CL_Filter>();
			alFilters.add(new CL_Filter("gif", "GIF - Image"));

			// The dialog starts at the last exported path, kept in the EXPORT_IMAGE parameter. A
			// null result skips the export entirely.
			File file = CL_OptionSavePane.showSaveDialogFileWithFilters(
					null, new JFileChooser(), alFilters,
					CL_Translations.translateByID(87, CL_Application.m_sLang),
					CL_Translations.translateByID(93, CL_Application.m_sLang), new File(
							CL_Parameters.get("EXPORT_IMAGE")));

			if (file != null) {
				// An existing file is overwritten only after a yes answer. Any other answer
				// returns without writing or storing the path.
				if (file.exists()) {
					if (JOptionPane.YES_OPTION != CL_OptionPane.showConfirmDialog(
									CL_Application.m_controller,
									CL_AWT
											.createLabel(file.getName()
													+ " "
													+ CL_Translations
															.translateByID(94, CL_Application.m_sLang)),
									CL_Translations.translateByID(37, CL_Application.m_sLang),
									JOptionPane.YES_NO_OPTION)) {
						return;
					}
				}

				// saveComponentAsGIF reports write errors in its own dialog and returns normally,
				// so the path is stored afterwards in either case and the next export dialog
				// starts there.
				saveComponentAsGIF(m_this, file.getPath());
				CL_Parameters.set("EXPORT_IMAGE", file.getPath());
			}

		} else if (e.getSource() == m_mnuPrint) {
			// The job asks this panel for pages through the Pageable methods below. Printing
			// starts only if the user confirms the print dialog.
			PrinterJob m_btnPrintJob = PrinterJob.getPrinterJob();
			m_btnPrintJob.setPageable(m_this);

			boolean ok = m_btnPrintJob.printDialog();

			if (ok) {
				try {
					m_btnPrintJob.print();
				} catch (PrinterException pe) {
					// A failed print is logged and reported in an error dialog; the chart itself
					// is unchanged.
					pe.printStackTrace();
					CL_OptionPane.showMessageDialog(
							CL_Application.m_controller, CL_AWT
									.createLabel(CL_Translations.translateByID(95, CL_Application.m_sLang)),
							"DataBook", JOptionPane.ERROR_MESSAGE);
				}
			}
		} else if (e.getSource() == m_mnuClose) {
			// Only hides the frame. The chart, its selections and its copy remain for when the
			// frame is shown again.
			m_graphDlg.setVisible(false);
		}
	}

	/**
	 * Always one page, holding the whole chart scaled to fit.
	 */
	public int getNumberOfPages() {
		return 1;
	}

	/**
	 * Uses the printer's default page in landscape when the panel is wider than tall, and in
	 * portrait otherwise, including a square panel. The same format is returned for every index.
	 */
	public PageFormat getPageFormat(int pageIndex)
			throws IndexOutOfBoundsException {
		PageFormat pageFormat = PrinterJob.getPrinterJob().defaultPage();

		Rectangle rect = this.getBounds();

		if (rect.width > rect.height) {
			pageFormat.setOrientation(PageFormat.LANDSCAPE);
		} else {
			pageFormat.setOrientation(PageFormat.PORTRAIT);
		}

		return pageFormat;
	}

	/**
	 * Every page number returns this panel; print() itself answers NO_SUCH_PAGE above index 0.
	 */
	public Printable getPrintable(int pageNumber)
			throws IndexOutOfBoundsException {
		return m_this;
	}

	/**
	 * Draws the panel onto the page. It moves the origin to the imageable area, scales by the
	 * smaller of the width and height ratios so the chart keeps its shape and fits, then calls
	 * paint(). For example, an imageable area of 648 x 468 and a panel of 800 x 400 give ratios
	 * 0.81 and 1.17, so the scale is 0.81. Index 0 is the only page; higher indices return
	 * NO_SUCH_PAGE.
	 */
	public int print(Graphics g, PageFormat pageFormat, int pageID)
			throws PrinterException {
		if (pageID > 0) {
			return (Printable.NO_SUCH_PAGE);
		}

		Graphics2D g2D = (Graphics2D) g;

		Rectangle rect = this.getBounds();

		g2D
				.translate((int) pageFormat.getImageableX(),
						(int) pageFormat.getImageableY());

		double scaleX = pageFormat.getImageableWidth() / rect.width;
		double scaleY = pageFormat.getImageableHeight() / rect.height;
		double scaleXY = Math.min(scaleX, scaleY);
		g2D.scale(scaleXY, scaleXY);
		g2D.translate(-rect.x, -rect.y);
		// paint() draws the same m_tabTemp copy as the screen unless a refresh is pending, and it
		// takes its sizes from the panel, not from the page.
		paint(g);
		return (Printable.PAGE_EXISTS);
	}

	/**
	 * Renders the component into an RGB image of this panel's size over a white background, then
	 * writes that image as a GIF to filename. The size comes from m_this, and the only caller
	 * passes m_this as the component too. Write failures show an error dialog and return normally.
	 */
	private void saveComponentAsGIF(Component myComponent, String filename) {
		Rectangle dim = m_this.getBounds();
		int width = (int) dim.getWidth();
		int height = (int) dim.getHeight();
		// The panel must have a positive width and height, since BufferedImage rejects zero or
		// negative sizes.
		BufferedImage myImage = new BufferedImage(width, height,
				BufferedImage.TYPE_INT_RGB);
		Graphics2D g2D = myImage.createGraphics();

		g2D.setColor(Color.WHITE);
		g2D.fillRect(0, 0, myImage.getWidth(), myImage.getHeight());

		myComponent.paint(g2D);
		// The Graphics is released before writing, because the image already holds the pixels.
		g2D.dispose();
		try {
			// Any exception from writing, such as an unwritable path, shows an error dialog
			// instead of propagating to the menu handler.
			ImageIO.write(myImage, "gif", new File(filename));
		} catch (Exception e) {
			JOptionPane.showMessageDialog(m_this, CL_AWT
					.createLabel(CL_Translations.translateByID(35, CL_Application.m_sLang)),
					"DataBook", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Reads all six radio groups into the column fields, then requests a new table copy and a
	 * repaint. In each group, '--' stores 0 and item k stores convertColumnIndexToView(k) of the
	 * live table, turning model column k into its current on-screen position; that view index is
	 * what getValueAt in paint() takes. A group with nothing selected leaves its field unchanged.
	 * Since paint() treats only values above 0 as chosen, a result of -1 (column not shown) or 0
	 * (first position) leaves the slot off.
	 */
	private void refresh() {
		// Each group has at most one selected item, so at most one of the 27 tests per slot
		// matches and their order does not matter.
		if (m_chk1Y.isSelected()) {
			m_iColumnY1 = 0;
		}
		// For example, with A selected and model column 1 shown at view position 3, the slot gets
		// 3.
		if (m_chk1YA.isSelected()) {
			m_iColumnY1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(1);
		}
		if (m_chk1YB.isSelected()) {
			m_iColumnY1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(2);
		}
		if (m_chk1YC.isSelected()) {
			m_iColumnY1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(3);
		}
		if (m_chk1YD.isSelected()) {
			m_iColumnY1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(4);
		}
		if (m_chk1YE.isSelected()) {
			m_iColumnY1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(5);
		}
		if (m_chk1YF.isSelected()) {
			m_iColumnY1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(6);
		}
		if (m_chk1YG.isSelected()) {
			m_iColumnY1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(7);
		}
		if (m_chk1YH.isSelected()) {
			m_iColumnY1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(8);
		}
		if (m_chk1YI.isSelected()) {
			m_iColumnY1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(9);
		}
		if (m_chk1YJ.isSelected()) {
			m_iColumnY1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(10);
		}
		if (m_chk1YK.isSelected()) {
			m_iColumnY1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(11);
		}
		if (m_chk1YL.isSelected()) {
			m_iColumnY1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(12);
		}
		if (m_chk1YM.isSelected()) {
			m_iColumnY1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(13);
		}
		if (m_chk1YN.isSelected()) {
			m_iColumnY1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(14);
		}
		if (m_chk1YO.isSelected()) {
			m_iColumnY1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(15);
		}
		if (m_chk1YP.isSelected()) {
			m_iColumnY1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(16);
		}
		if (m_chk1YQ.isSelected()) {
			m_iColumnY1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(17);
		}
		if (m_chk1YR.isSelected()) {
			m_iColumnY1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(18);
		}
		if (m_chk1YS.isSelected()) {
			m_iColumnY1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(19);
		}
		if (m_chk1YT.isSelected()) {
			m_iColumnY1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(20);
		}
		if (m_chk1YU.isSelected()) {
			m_iColumnY1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(21);
		}
		if (m_chk1YV.isSelected()) {
			m_iColumnY1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(22);
		}
		if (m_chk1YW.isSelected()) {
			m_iColumnY1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(23);
		}
		if (m_chk1YX.isSelected()) {
			m_iColumnY1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(24);
		}
		if (m_chk1YY.isSelected()) {
			m_iColumnY1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(25);
		}
		if (m_chk1YZ.isSelected()) {
			m_iColumnY1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(26);
		}

		// Y slot 2 uses the same mapping from its own group.
		if (m_chk2Y.isSelected()) {
			m_iColumnY2 = 0;
		}
		if (m_chk2YA.isSelected()) {
			m_iColumnY2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(1);
		}
		if (m_chk2YB.isSelected()) {
			m_iColumnY2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(2);
		}
		if (m_chk2YC.isSelected()) {
			m_iColumnY2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(3);
		}
		if (m_chk2YD.isSelected()) {
			m_iColumnY2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(4);
		}
		if (m_chk2YE.isSelected()) {
			m_iColumnY2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(5);
		}
		if (m_chk2YF.isSelected()) {
			m_iColumnY2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(6);
		}
		if (m_chk2YG.isSelected()) {
			m_iColumnY2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(7);
		}
		if (m_chk2YH.isSelected()) {
			m_iColumnY2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(8);
		}
		if (m_chk2YI.isSelected()) {
			m_iColumnY2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(9);
		}
		if (m_chk2YJ.isSelected()) {
			m_iColumnY2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(10);
		}
		if (m_chk2YK.isSelected()) {
			m_iColumnY2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(11);
		}
		if (m_chk2YL.isSelected()) {
			m_iColumnY2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(12);
		}
		if (m_chk2YM.isSelected()) {
			m_iColumnY2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(13);
		}
		if (m_chk2YN.isSelected()) {
			m_iColumnY2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(14);
		}
		if (m_chk2YO.isSelected()) {
			m_iColumnY2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(15);
		}
		if (m_chk2YP.isSelected()) {
			m_iColumnY2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(16);
		}
		if (m_chk2YQ.isSelected()) {
			m_iColumnY2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(17);
		}
		if (m_chk2YR.isSelected()) {
			m_iColumnY2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(18);
		}
		if (m_chk2YS.isSelected()) {
			m_iColumnY2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(19);
		}
		if (m_chk2YT.isSelected()) {
			m_iColumnY2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(20);
		}
		if (m_chk2YU.isSelected()) {
			m_iColumnY2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(21);
		}
		if (m_chk2YV.isSelected()) {
			m_iColumnY2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(22);
		}
		if (m_chk2YW.isSelected()) {
			m_iColumnY2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(23);
		}
		if (m_chk2YX.isSelected()) {
			m_iColumnY2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(24);
		}
		if (m_chk2YY.isSelected()) {
			m_iColumnY2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(25);
		}
		if (m_chk2YZ.isSelected()) {
			m_iColumnY2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(26);
		}

		// Y slot 3 uses the same mapping from its own group.
		if (m_chk3Y.isSelected()) {
			m_iColumnY3 = 0;
		}
		if (m_chk3YA.isSelected()) {
			m_iColumnY3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(1);
		}
		if (m_chk3YB.isSelected()) {
			m_iColumnY3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(2);
		}
		if (m_chk3YC.isSelected()) {
			m_iColumnY3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(3);
		}
		if (m_chk3YD.isSelected()) {
			m_iColumnY3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(4);
		}
		if (m_chk3YE.isSelected()) {
			m_iColumnY3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(5);
		}
		if (m_chk3YF.isSelected()) {
			m_iColumnY3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(6);
		}
		if (m_chk3YG.isSelected()) {
			m_iColumnY3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(7);
		}
		if (m_chk3YH.isSelected()) {
			m_iColumnY3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(8);
		}
		if (m_chk3YI.isSelected()) {
			m_iColumnY3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(9);
		}
		if (m_chk3YJ.isSelected()) {
			m_iColumnY3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(10);
		}
		if (m_chk3YK.isSelected()) {
			m_iColumnY3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(11);
		}
		if (m_chk3YL.isSelected()) {
			m_iColumnY3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(12);
		}
		if (m_chk3YM.isSelected()) {
			m_iColumnY3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(13);
		}
		if (m_chk3YN.isSelected()) {
			m_iColumnY3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(14);
		}
		if (m_chk3YO.isSelected()) {
			m_iColumnY3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(15);
		}
		if (m_chk3YP.isSelected()) {
			m_iColumnY3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(16);
		}
		if (m_chk3YQ.isSelected()) {
			m_iColumnY3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(17);
		}
		if (m_chk3YR.isSelected()) {
			m_iColumnY3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(18);
		}
		if (m_chk3YS.isSelected()) {
			m_iColumnY3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(19);
		}
		if (m_chk3YT.isSelected()) {
			m_iColumnY3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(20);
		}
		if (m_chk3YU.isSelected()) {
			m_iColumnY3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(21);
		}
		if (m_chk3YV.isSelected()) {
			m_iColumnY3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(22);
		}
		if (m_chk3YW.isSelected()) {
			m_iColumnY3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(23);
		}
		if (m_chk3YX.isSelected()) {
			m_iColumnY3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(24);
		}
		if (m_chk3YY.isSelected()) {
			m_iColumnY3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(25);
		}
		if (m_chk3YZ.isSelected()) {
			m_iColumnY3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(26);
		}

		// Label columns use the same mapping, so label text is also read at the column's current
		// view position.
		if (m_chk1T.isSelected()) {
			m_iColumnT1 = 0;
		}
		if (m_chk1TA.isSelected()) {
			m_iColumnT1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(1);
		}
		if (m_chk1TB.isSelected()) {
			m_iColumnT1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(2);
		}
		if (m_chk1TC.isSelected()) {
			m_iColumnT1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(3);
		}
		if (m_chk1TD.isSelected()) {
			m_iColumnT1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(4);
		}
		if (m_chk1TE.isSelected()) {
			m_iColumnT1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(5);
		}
		if (m_chk1TF.isSelected()) {
			m_iColumnT1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(6);
		}
		if (m_chk1TG.isSelected()) {
			m_iColumnT1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(7);
		}
		if (m_chk1TH.isSelected()) {
			m_iColumnT1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(8);
		}
		if (m_chk1TI.isSelected()) {
			m_iColumnT1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(9);
		}
		if (m_chk1TJ.isSelected()) {
			m_iColumnT1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(10);
		}
		if (m_chk1TK.isSelected()) {
			m_iColumnT1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(11);
		}
		if (m_chk1TL.isSelected()) {
			m_iColumnT1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(12);
		}
		if (m_chk1TM.isSelected()) {
			m_iColumnT1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(13);
		}
		if (m_chk1TN.isSelected()) {
			m_iColumnT1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(14);
		}
		if (m_chk1TO.isSelected()) {
			m_iColumnT1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(15);
		}
		if (m_chk1TP.isSelected()) {
			m_iColumnT1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(16);
		}
		if (m_chk1TQ.isSelected()) {
			m_iColumnT1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(17);
		}
		if (m_chk1TR.isSelected()) {
			m_iColumnT1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(18);
		}
		if (m_chk1TS.isSelected()) {
			m_iColumnT1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(19);
		}
		if (m_chk1TT.isSelected()) {
			m_iColumnT1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(20);
		}
		if (m_chk1TU.isSelected()) {
			m_iColumnT1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(21);
		}
		if (m_chk1TV.isSelected()) {
			m_iColumnT1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(22);
		}
		if (m_chk1TW.isSelected()) {
			m_iColumnT1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(23);
		}
		if (m_chk1TX.isSelected()) {
			m_iColumnT1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(24);
		}
		if (m_chk1TY.isSelected()) {
			m_iColumnT1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(25);
		}
		if (m_chk1TZ.isSelected()) {
			m_iColumnT1 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(26);
		}

		// T slot 2 uses the same mapping from its own group.
		if (m_chk2T.isSelected()) {
			m_iColumnT2 = 0;
		}
		if (m_chk2TA.isSelected()) {
			m_iColumnT2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(1);
		}
		if (m_chk2TB.isSelected()) {
			m_iColumnT2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(2);
		}
		if (m_chk2TC.isSelected()) {
			m_iColumnT2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(3);
		}
		if (m_chk2TD.isSelected()) {
			m_iColumnT2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(4);
		}
		if (m_chk2TE.isSelected()) {
			m_iColumnT2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(5);
		}
		if (m_chk2TF.isSelected()) {
			m_iColumnT2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(6);
		}
		if (m_chk2TG.isSelected()) {
			m_iColumnT2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(7);
		}
		if (m_chk2TH.isSelected()) {
			m_iColumnT2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(8);
		}
		if (m_chk2TI.isSelected()) {
			m_iColumnT2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(9);
		}
		if (m_chk2TJ.isSelected()) {
			m_iColumnT2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(10);
		}
		if (m_chk2TK.isSelected()) {
			m_iColumnT2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(11);
		}
		if (m_chk2TL.isSelected()) {
			m_iColumnT2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(12);
		}
		if (m_chk2TM.isSelected()) {
			m_iColumnT2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(13);
		}
		if (m_chk2TN.isSelected()) {
			m_iColumnT2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(14);
		}
		if (m_chk2TO.isSelected()) {
			m_iColumnT2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(15);
		}
		if (m_chk2TP.isSelected()) {
			m_iColumnT2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(16);
		}
		if (m_chk2TQ.isSelected()) {
			m_iColumnT2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(17);
		}
		if (m_chk2TR.isSelected()) {
			m_iColumnT2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(18);
		}
		if (m_chk2TS.isSelected()) {
			m_iColumnT2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(19);
		}
		if (m_chk2TT.isSelected()) {
			m_iColumnT2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(20);
		}
		if (m_chk2TU.isSelected()) {
			m_iColumnT2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(21);
		}
		if (m_chk2TV.isSelected()) {
			m_iColumnT2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(22);
		}
		if (m_chk2TW.isSelected()) {
			m_iColumnT2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(23);
		}
		if (m_chk2TX.isSelected()) {
			m_iColumnT2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(24);
		}
		if (m_chk2TY.isSelected()) {
			m_iColumnT2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(25);
		}
		if (m_chk2TZ.isSelected()) {
			m_iColumnT2 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(26);
		}

		// T slot 3 uses the same mapping from its own group.
		if (m_chk3T.isSelected()) {
			m_iColumnT3 = 0;
		}
		if (m_chk3TA.isSelected()) {
			m_iColumnT3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(1);
		}
		if (m_chk3TB.isSelected()) {
			m_iColumnT3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(2);
		}
		if (m_chk3TC.isSelected()) {
			m_iColumnT3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(3);
		}
		if (m_chk3TD.isSelected()) {
			m_iColumnT3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(4);
		}
		if (m_chk3TE.isSelected()) {
			m_iColumnT3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(5);
		}
		if (m_chk3TF.isSelected()) {
			m_iColumnT3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(6);
		}
		if (m_chk3TG.isSelected()) {
			m_iColumnT3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(7);
		}
		if (m_chk3TH.isSelected()) {
			m_iColumnT3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(8);
		}
		if (m_chk3TI.isSelected()) {
			m_iColumnT3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(9);
		}
		if (m_chk3TJ.isSelected()) {
			m_iColumnT3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(10);
		}
		if (m_chk3TK.isSelected()) {
			m_iColumnT3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(11);
		}
		if (m_chk3TL.isSelected()) {
			m_iColumnT3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(12);
		}
		if (m_chk3TM.isSelected()) {
			m_iColumnT3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(13);
		}
		if (m_chk3TN.isSelected()) {
			m_iColumnT3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(14);
		}
		if (m_chk3TO.isSelected()) {
			m_iColumnT3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(15);
		}
		if (m_chk3TP.isSelected()) {
			m_iColumnT3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(16);
		}
		if (m_chk3TQ.isSelected()) {
			m_iColumnT3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(17);
		}
		if (m_chk3TR.isSelected()) {
			m_iColumnT3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(18);
		}
		if (m_chk3TS.isSelected()) {
			m_iColumnT3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(19);
		}
		if (m_chk3TT.isSelected()) {
			m_iColumnT3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(20);
		}
		if (m_chk3TU.isSelected()) {
			m_iColumnT3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(21);
		}
		if (m_chk3TV.isSelected()) {
			m_iColumnT3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(22);
		}
		if (m_chk3TW.isSelected()) {
			m_iColumnT3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(23);
		}
		if (m_chk3TX.isSelected()) {
			m_iColumnT3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(24);
		}
		if (m_chk3TY.isSelected()) {
			m_iColumnT3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(25);
		}
		if (m_chk3TZ.isSelected()) {
			m_iColumnT3 = m_controller.getDataDisplayDlg()
					.getTabDatas().convertColumnIndexToView(26);
		}

		// Set only after all six fields are updated, so the next paint copies the table and draws
		// with all the new columns together.
		m_isRefreshing = true;

		// repaint() only schedules a paint; the copy is taken when paint() actually runs.
		repaint();
	}

	/**
	 * Selects Y slot 1's item from a letter and applies it through refresh(). '' picks '--', and
	 * 'A' to 'Z' pick model columns 1 to 26. Any other string, including lower case, selects
	 * nothing new and keeps the previous choice. Passing null throws NullPointerException from
	 * equals. For example, 'C' selects the item for column 3, and refresh() stores that column's
	 * view index.
	 */
	public void setSelectionY1(String _y) {
		if (_y.equals("")) {
			m_chk1Y.setSelected(true);
		}
		if (_y.equals("A")) {
			m_chk1YA.setSelected(true);
		}
		if (_y.equals("B")) {
			m_chk1YB.setSelected(true);
		}
		if (_y.equals("C")) {
			m_chk1YC.setSelected(true);
		}
		if (_y.equals("D")) {
			m_chk1YD.setSelected(true);
		}
		if (_y.equals("E")) {
			m_chk1YE.setSelected(true);
		}
		if (_y.equals("F")) {
			m_chk1YF.setSelected(true);
		}
		if (_y.equals("G")) {
			m_chk1YG.setSelected(true);
		}
		if (_y.equals("H")) {
			m_chk1YH.setSelected(true);
		}
		if (_y.equals("I")) {
			m_chk1YI.setSelected(true);
		}
		if (_y.equals("J")) {
			m_chk1YJ.setSelected(true);
		}
		if (_y.equals("K")) {
			m_chk1YK.setSelected(true);
		}
		if (_y.equals("L")) {
			m_chk1YL.setSelected(true);
		}
		if (_y.equals("M")) {
			m_chk1YM.setSelected(true);
		}
		if (_y.equals("N")) {
			m_chk1YN.setSelected(true);
		}
		if (_y.equals("O")) {
			m_chk1YO.setSelected(true);
		}
		if (_y.equals("P")) {
			m_chk1YP.setSelected(true);
		}
		if (_y.equals("Q")) {
			m_chk1YQ.setSelected(true);
		}
		if (_y.equals("R")) {
			m_chk1YR.setSelected(true);
		}
		if (_y.equals("S")) {
			m_chk1YS.setSelected(true);
		}
		if (_y.equals("T")) {
			m_chk1YT.setSelected(true);
		}
		if (_y.equals("U")) {
			m_chk1YU.setSelected(true);
		}
		if (_y.equals("V")) {
			m_chk1YV.setSelected(true);
		}
		if (_y.equals("W")) {
			m_chk1YW.setSelected(true);
		}
		if (_y.equals("X")) {
			m_chk1YX.setSelected(true);
		}
		if (_y.equals("Y")) {
			m_chk1YY.setSelected(true);
		}
		if (_y.equals("Z")) {
			m_chk1YZ.setSelected(true);
		}

		// Refreshes even when the letter matched no item, so the current choices are re-read and
		// the table copy renewed.
		refresh();
	}

	/**
	 * Same letter rules as setSelectionY1, applied to Y slot 2's group.
	 */
	public void setSelectionY2(String _y) {
		if (_y.equals("")) {
			m_chk2Y.setSelected(true);
		}
		if (_y.equals("A")) {
			m_chk2YA.setSelected(true);
		}
		if (_y.equals("B")) {
			m_chk2YB.setSelected(true);
		}
		if (_y.equals("C")) {
			m_chk2YC.setSelected(true);
		}
		if (_y.equals("D")) {
			m_chk2YD.setSelected(true);
		}
		if (_y.equals("E")) {
			m_chk2YE.setSelected(true);
		}
		if (_y.equals("F")) {
			m_chk2YF.setSelected(true);
		}
		if (_y.equals("G")) {
			m_chk2YG.setSelected(true);
		}
		if (_y.equals("H")) {
			m_chk2YH.setSelected(true);
		}
		if (_y.equals("I")) {
			m_chk2YI.setSelected(true);
		}
		if (_y.equals("J")) {
			m_chk2YJ.setSelected(true);
		}
		if (_y.equals("K")) {
			m_chk2YK.setSelected(true);
		}
		if (_y.equals("L")) {
			m_chk2YL.setSelected(true);
		}
		if (_y.equals("M")) {
			m_chk2YM.setSelected(true);
		}
		if (_y.equals("N")) {
			m_chk2YN.setSelected(true);
		}
		if (_y.equals("O")) {
			m_chk2YO.setSelected(true);
		}
		if (_y.equals("P")) {
			m_chk2YP.setSelected(true);
		}
		if (_y.equals("Q")) {
			m_chk2YQ.setSelected(true);
		}
		if (_y.equals("R")) {
			m_chk2YR.setSelected(true);
		}
		if (_y.equals("S")) {
			m_chk2YS.setSelected(true);
		}
		if (_y.equals("T")) {
			m_chk2YT.setSelected(true);
		}
		if (_y.equals("U")) {
			m_chk2YU.setSelected(true);
		}
		if (_y.equals("V")) {
			m_chk2YV.setSelected(true);
		}
		if (_y.equals("W")) {
			m_chk2YW.setSelected(true);
		}
		if (_y.equals("X")) {
			m_chk2YX.setSelected(true);
		}
		if (_y.equals("Y")) {
			m_chk2YY.setSelected(true);
		}
		if (_y.equals("Z")) {
			m_chk2YZ.setSelected(true);
		}

		// The refresh re-reads all six slots, not just this one.
		refresh();
	}

	/**
	 * Same letter rules as setSelectionY1, applied to Y slot 3's group.
	 */
	public void setSelectionY3(String _y) {
		if (_y.equals("")) {
			m_chk3Y.setSelected(true);
		}
		if (_y.equals("A")) {
			m_chk3YA.setSelected(true);
		}
		if (_y.equals("B")) {
			m_chk3YB.setSelected(true);
		}
		if (_y.equals("C")) {
			m_chk3YC.setSelected(true);
		}
		if (_y.equals("D")) {
			m_chk3YD.setSelected(true);
		}
		if (_y.equals("E")) {
			m_chk3YE.setSelected(true);
		}
		if (_y.equals("F")) {
			m_chk3YF.setSelected(true);
		}
		if (_y.equals("G")) {
			m_chk3YG.setSelected(true);
		}
		if (_y.equals("H")) {
			m_chk3YH.setSelected(true);
		}
		if (_y.equals("I")) {
			m_chk3YI.setSelected(true);
		}
		if (_y.equals("J")) {
			m_chk3YJ.setSelected(true);
		}
		if (_y.equals("K")) {
			m_chk3YK.setSelected(true);
		}
		if (_y.equals("L")) {
			m_chk3YL.setSelected(true);
		}
		if (_y.equals("M")) {
			m_chk3YM.setSelected(true);
		}
		if (_y.equals("N")) {
			m_chk3YN.setSelected(true);
		}
		if (_y.equals("O")) {
			m_chk3YO.setSelected(true);
		}
		if (_y.equals("P")) {
			m_chk3YP.setSelected(true);
		}
		if (_y.equals("Q")) {
			m_chk3YQ.setSelected(true);
		}
		if (_y.equals("R")) {
			m_chk3YR.setSelected(true);
		}
		if (_y.equals("S")) {
			m_chk3YS.setSelected(true);
		}
		if (_y.equals("T")) {
			m_chk3YT.setSelected(true);
		}
		if (_y.equals("U")) {
			m_chk3YU.setSelected(true);
		}
		if (_y.equals("V")) {
			m_chk3YV.setSelected(true);
		}
		if (_y.equals("W")) {
			m_chk3YW.setSelected(true);
		}
		if (_y.equals("X")) {
			m_chk3YX.setSelected(true);
		}
		if (_y.equals("Y")) {
			m_chk3YY.setSelected(true);
		}
		if (_y.equals("Z")) {
			m_chk3YZ.setSelected(true);
		}

		refresh();
	}

	/**
	 * Same letter rules as setSelectionY1, applied to T slot 1's label group.
	 */
	public void setSelectionT1(String _t) {
		if (_t.equals("")) {
			m_chk1T.setSelected(true);
		}
		if (_t.equals("A")) {
			m_chk1TA.setSelected(true);
		}
		if (_t.equals("B")) {
			m_chk1TB.setSelected(true);
		}
		if (_t.equals("C")) {
			m_chk1TC.setSelected(true);
		}
		if (_t.equals("D")) {
			m_chk1TD.setSelected(true);
		}
		if (_t.equals("E")) {
			m_chk1TE.setSelected(true);
		}
		if (_t.equals("F")) {
			m_chk1TF.setSelected(true);
		}
		if (_t.equals("G")) {
			m_chk1TG.setSelected(true);
		}
		if (_t.equals("H")) {
			m_chk1TH.setSelected(true);
		}
		if (_t.equals("I")) {
			m_chk1TI.setSelected(true);
		}
		if (_t.equals("J")) {
			m_chk1TJ.setSelected(true);
		}
		if (_t.equals("K")) {
			m_chk1TK.setSelected(true);
		}
		if (_t.equals("L")) {
			m_chk1TL.setSelected(true);
		}
		if (_t.equals("M")) {
			m_chk1TM.setSelected(true);
		}
		if (_t.equals("N")) {
			m_chk1TN.setSelected(true);
		}
		if (_t.equals("O")) {
			m_chk1TO.setSelected(true);
		}
		if (_t.equals("P")) {
			m_chk1TP.setSelected(true);
		}
		if (_t.equals("Q")) {
			m_chk1TQ.setSelected(true);
		}
		if (_t.equals("R")) {
			m_chk1TR.setSelected(true);
		}
		if (_t.equals("S")) {
			m_chk1TS.setSelected(true);
		}
		if (_t.equals("T")) {
			m_chk1TT.setSelected(true);
		}
		if (_t.equals("U")) {
			m_chk1TU.setSelected(true);
		}
		if (_t.equals("V")) {
			m_chk1TV.setSelected(true);
		}
		if (_t.equals("W")) {
			m_chk1TW.setSelected(true);
		}
		if (_t.equals("X")) {
			m_chk1TX.setSelected(true);
		}
		if (_t.equals("Y")) {
			m_chk1TY.setSelected(true);
		}
		if (_t.equals("Z")) {
			m_chk1TZ.setSelected(true);
		}

		// Label changes also need this refresh, since paint() reads the T columns only from the
		// fields that refresh() sets.
		refresh();
	}

	/**
	 * Same letter rules as setSelectionY1, applied to T slot 2's label group.
	 */
	public void setSelectionT2(String _t) {
		if (_t.equals("")) {
			m_chk2T.setSelected(true);
		}
		if (_t.equals("A")) {
			m_chk2TA.setSelected(true);
		}
		if (_t.equals("B")) {
			m_chk2TB.setSelected(true);
		}
		if (_t.equals("C")) {
			m_chk2TC.setSelected(true);
		}
		if (_t.equals("D")) {
			m_chk2TD.setSelected(true);
		}
		if (_t.equals("E")) {
			m_chk2TE.setSelected(true);
		}
		if (_t.equals("F")) {
			m_chk2TF.setSelected(true);
		}
		if (_t.equals("G")) {
			m_chk2TG.setSelected(true);
		}
		if (_t.equals("H")) {
			m_chk2TH.setSelected(true);
		}
		if (_t.equals("I")) {
			m_chk2TI.setSelected(true);
		}
		if (_t.equals("J")) {
			m_chk2TJ.setSelected(true);
		}
		if (_t.equals("K")) {
			m_chk2TK.setSelected(true);
		}
		if (_t.equals("L")) {
			m_chk2TL.setSelected(true);
		}
		if (_t.equals("M")) {
			m_chk2TM.setSelected(true);
		}
		if (_t.equals("N")) {
			m_chk2TN.setSelected(true);
		}
		if (_t.equals("O")) {
			m_chk2TO.setSelected(true);
		}
		if (_t.equals("P")) {
			m_chk2TP.setSelected(true);
		}
		if (_t.equals("Q")) {
			m_chk2TQ.setSelected(true);
		}
		if (_t.equals("R")) {
			m_chk2TR.setSelected(true);
		}
		if (_t.equals("S")) {
			m_chk2TS.setSelected(true);
		}
		if (_t.equals("T")) {
			m_chk2TT.setSelected(true);
		}
		if (_t.equals("U")) {
			m_chk2TU.setSelected(true);
		}
		if (_t.equals("V")) {
			m_chk2TV.setSelected(true);
		}
		if (_t.equals("W")) {
			m_chk2TW.setSelected(true);
		}
		if (_t.equals("X")) {
			m_chk2TX.setSelected(true);
		}
		if (_t.equals("Y")) {
			m_chk2TY.setSelected(true);
		}
		if (_t.equals("Z")) {
			m_chk2TZ.setSelected(true);
		}

		refresh();
	}

	/**
	 * Same letter rules as setSelectionY1, applied to T slot 3's label group.
	 */
	public void setSelectionT3(String _t) {
		if (_t.equals("")) {
			m_chk3T.setSelected(true);
		}
		if (_t.equals("A")) {
			m_chk3TA.setSelected(true);
		}
		if (_t.equals("B")) {
			m_chk3TB.setSelected(true);
		}
		if (_t.equals("C")) {
			m_chk3TC.setSelected(true);
		}
		if (_t.equals("D")) {
			m_chk3TD.setSelected(true);
		}
		if (_t.equals("E")) {
			m_chk3TE.setSelected(true);
		}
		if (_t.equals("F")) {
			m_chk3TF.setSelected(true);
		}
		if (_t.equals("G")) {
			m_chk3TG.setSelected(true);
		}
		if (_t.equals("H")) {
			m_chk3TH.setSelected(true);
		}
		if (_t.equals("I")) {
			m_chk3TI.setSelected(true);
		}
		if (_t.equals("J")) {
			m_chk3TJ.setSelected(true);
		}
		if (_t.equals("K")) {
			m_chk3TK.setSelected(true);
		}
		if (_t.equals("L")) {
			m_chk3TL.setSelected(true);
		}
		if (_t.equals("M")) {
			m_chk3TM.setSelected(true);
		}
		if (_t.equals("N")) {
			m_chk3TN.setSelected(true);
		}
		if (_t.equals("O")) {
			m_chk3TO.setSelected(true);
		}
		if (_t.equals("P")) {
			m_chk3TP.setSelected(true);
		}
		if (_t.equals("Q")) {
			m_chk3TQ.setSelected(true);
		}
		if (_t.equals("R")) {
			m_chk3TR.setSelected(true);
		}
		if (_t.equals("S")) {
			m_chk3TS.setSelected(true);
		}
		if (_t.equals("T")) {
			m_chk3TT.setSelected(true);
		}
		if (_t.equals("U")) {
			m_chk3TU.setSelected(true);
		}
		if (_t.equals("V")) {
			m_chk3TV.setSelected(true);
		}
		if (_t.equals("W")) {
			m_chk3TW.setSelected(true);
		}
		if (_t.equals("X")) {
			m_chk3TX.setSelected(true);
		}
		if (_t.equals("Y")) {
			m_chk3TY.setSelected(true);
		}
		if (_t.equals("Z")) {
			m_chk3TZ.setSelected(true);
		}

		refresh();
	}

	/**
	 * Returns the letter of Y slot 1's selected item, so passing the result back to setSelectionY1
	 * restores the choice. It returns '' both for '--' and for the start state with nothing
	 * selected; in both cases the slot's column is 0.
	 */
	public String getSelectionY1() {
		if (m_chk1YA.isSelected()) {
			return "A";
		}
		if (m_chk1YB.isSelected()) {
			return "B";
		}
		if (m_chk1YC.isSelected()) {
			return "C";
		}
		if (m_chk1YD.isSelected()) {
			return "D";
		}
		if (m_chk1YE.isSelected()) {
			return "E";
		}
		if (m_chk1YF.isSelected()) {
			return "F";
		}
		if (m_chk1YG.isSelected()) {
			return "G";
		}
		if (m_chk1YH.isSelected()) {
			return "H";
		}
		if (m_chk1YI.isSelected()) {
			return "I";
		}
		if (m_chk1YJ.isSelected()) {
			return "J";
		}
		if (m_chk1YK.isSelected()) {
			return "K";
		}
		if (m_chk1YL.isSelected()) {
			return "L";
		}
		if (m_chk1YM.isSelected()) {
			return "M";
		}
		if (m_chk1YN.isSelected()) {
			return "N";
		}
		if (m_chk1YO.isSelected()) {
			return "O";
		}
		if (m_chk1YP.isSelected()) {
			return "P";
		}
		if (m_chk1YQ.isSelected()) {
			return "Q";
		}
		if (m_chk1YR.isSelected()) {
			return "R";
		}
		if (m_chk1YS.isSelected()) {
			return "S";
		}
		if (m_chk1YT.isSelected()) {
			return "T";
		}
		if (m_chk1YU.isSelected()) {
			return "U";
		}
		if (m_chk1YV.isSelected()) {
			return "V";
		}
		if (m_chk1YW.isSelected()) {
			return "W";
		}
		if (m_chk1YX.isSelected()) {
			return "X";
		}
		if (m_chk1YY.isSelected()) {
			return "Y";
		}
		if (m_chk1YZ.isSelected()) {
			return "Z";
		}

		// Reached for '--' or when no item in the group is selected.
		return "";
	}

	/**
	 * Letter of Y slot 2's choice, with the same '' rule as getSelectionY1.
	 */
	public String getSelectionY2() {
		if (m_chk2YA.isSelected()) {
			return "A";
		}
		if (m_chk2YB.isSelected()) {
			return "B";
		}
		if (m_chk2YC.isSelected()) {
			return "C";
		}
		if (m_chk2YD.isSelected()) {
			return "D";
		}
		if (m_chk2YE.isSelected()) {
			return "E";
		}
		if (m_chk2YF.isSelected()) {
			return "F";
		}
		if (m_chk2YG.isSelected()) {
			return "G";
		}
		if (m_chk2YH.isSelected()) {
			return "H";
		}
		if (m_chk2YI.isSelected()) {
			return "I";
		}
		if (m_chk2YJ.isSelected()) {
			return "J";
		}
		if (m_chk2YK.isSelected()) {
			return "K";
		}
		if (m_chk2YL.isSelected()) {
			return "L";
		}
		if (m_chk2YM.isSelected()) {
			return "M";
		}
		if (m_chk2YN.isSelected()) {
			return "N";
		}
		if (m_chk2YO.isSelected()) {
			return "O";
		}
		if (m_chk2YP.isSelected()) {
			return "P";
		}
		if (m_chk2YQ.isSelected()) {
			return "Q";
		}
		if (m_chk2YR.isSelected()) {
			return "R";
		}
		if (m_chk2YS.isSelected()) {
			return "S";
		}
		if (m_chk2YT.isSelected()) {
			return "T";
		}
		if (m_chk2YU.isSelected()) {
			return "U";
		}
		if (m_chk2YV.isSelected()) {
			return "V";
		}
		if (m_chk2YW.isSelected()) {
			return "W";
		}
		if (m_chk2YX.isSelected()) {
			return "X";
		}
		if (m_chk2YY.isSelected()) {
			return "Y";
		}
		if (m_chk2YZ.isSelected()) {
			return "Z";
		}

		return "";
	}

	/**
	 * Letter of Y slot 3's choice, with the same '' rule as getSelectionY1.
	 */
	public String getSelectionY3() {
		if (m_chk3YA.isSelected()) {
			return "A";
		}
		if (m_chk3YB.isSelected()) {
			return "B";
		}
		if (m_chk3YC.isSelected()) {
			return "C";
		}
		if (m_chk3YD.isSelected()) {
			return "D";
		}
		if (m_chk3YE.isSelected()) {
			return "E";
		}
		if (m_chk3YF.isSelected()) {
			return "F";
		}
		if (m_chk3YG.isSelected()) {
			return "G";
		}
		if (m_chk3YH.isSelected()) {
			return "H";
		}
		if (m_chk3YI.isSelected()) {
			return "I";
		}
		if (m_chk3YJ.isSelected()) {
			return "J";
		}
		if (m_chk3YK.isSelected()) {
			return "K";
		}
		if (m_chk3YL.isSelected()) {
			return "L";
		}
		if (m_chk3YM.isSelected()) {
			return "M";
		}
		if (m_chk3YN.isSelected()) {
			return "N";
		}
		if (m_chk3YO.isSelected()) {
			return "O";
		}
		if (m_chk3YP.isSelected()) {
			return "P";
		}
		if (m_chk3YQ.isSelected()) {
			return "Q";
		}
		if (m_chk3YR.isSelected()) {
			return "R";
		}
		if (m_chk3YS.isSelected()) {
			return "S";
		}
		if (m_chk3YT.isSelected()) {
			return "T";
		}
		if (m_chk3YU.isSelected()) {
			return "U";
		}
		if (m_chk3YV.isSelected()) {
			return "V";
		}
		if (m_chk3YW.isSelected()) {
			return "W";
		}
		if (m_chk3YX.isSelected()) {
			return "X";
		}
		if (m_chk3YY.isSelected()) {
			return "Y";
		}
		if (m_chk3YZ.isSelected()) {
			return "Z";
		}

		return "";
	}

	/**
	 * Letter of T slot 1's choice, with the same '' rule as getSelectionY1.
	 */
	public String getSelectionT1() {
		if (m_chk1TA.isSelected()) {
			return "A";
		}
		if (m_chk1TB.isSelected()) {
			return "B";
		}
		if (m_chk1TC.isSelected()) {
			return "C";
		}
		if (m_chk1TD.isSelected()) {
			return "D";
		}
		if (m_chk1TE.isSelected()) {
			return "E";
		}
		if (m_chk1TF.isSelected()) {
			return "F";
		}
		if (m_chk1TG.isSelected()) {
			return "G";
		}
		if (m_chk1TH.isSelected()) {
			return "H";
		}
		if (m_chk1TI.isSelected()) {
			return "I";
		}
		if (m_chk1TJ.isSelected()) {
			return "J";
		}
		if (m_chk1TK.isSelected()) {
			return "K";
		}
		if (m_chk1TL.isSelected()) {
			return "L";
		}
		if (m_chk1TM.isSelected()) {
			return "M";
		}
		if (m_chk1TN.isSelected()) {
			return "N";
		}
		if (m_chk1TO.isSelected()) {
			return "O";
		}
		if (m_chk1TP.isSelected()) {
			return "P";
		}
		if (m_chk1TQ.isSelected()) {
			return "Q";
		}
		if (m_chk1TR.isSelected()) {
			return "R";
		}
		if (m_chk1TS.isSelected()) {
			return "S";
		}
		if (m_chk1TT.isSelected()) {
			return "T";
		}
		if (m_chk1TU.isSelected()) {
			return "U";
		}
		if (m_chk1TV.isSelected()) {
			return "V";
		}
		if (m_chk1TW.isSelected()) {
			return "W";
		}
		if (m_chk1TX.isSelected()) {
			return "X";
		}
		if (m_chk1TY.isSelected()) {
			return "Y";
		}
		if (m_chk1TZ.isSelected()) {
			return "Z";
		}

		return "";
	}

	/**
	 * Letter of T slot 2's choice, with the same '' rule as getSelectionY1.
	 */
	public String getSelectionT2() {
		if (m_chk2TA.isSelected()) {
			return "A";
		}
		if (m_chk2TB.isSelected()) {
			return "B";
		}
		if (m_chk2TC.isSelected()) {
			return "C";
		}
		if (m_chk2TD.isSelected()) {
			return "D";
		}
		if (m_chk2TE.isSelected()) {
			return "E";
		}
		if (m_chk2TF.isSelected()) {
			return "F";
		}
		if (m_chk2TG.isSelected()) {
			return "G";
		}
		if (m_chk2TH.isSelected()) {
			return "H";
		}
		if (m_chk2TI.isSelected()) {
			return "I";
		}
		if (m_chk2TJ.isSelected()) {
			return "J";
		}
		if (m_chk2TK.isSelected()) {
			return "K";
		}
		if (m_chk2TL.isSelected()) {
			return "L";
		}
		if (m_chk2TM.isSelected()) {
			return "M";
		}
		if (m_chk2TN.isSelected()) {
			return "N";
		}
		if (m_chk2TO.isSelected()) {
			return "O";
		}
		if (m_chk2TP.isSelected()) {
			return "P";
		}
		if (m_chk2TQ.isSelected()) {
			return "Q";
		}
		if (m_chk2TR.isSelected()) {
			return "R";
		}
		if (m_chk2TS.isSelected()) {
			return "S";
		}
		if (m_chk2TT.isSelected()) {
			return "T";
		}
		if (m_chk2TU.isSelected()) {
			return "U";
		}
		if (m_chk2TV.isSelected()) {
			return "V";
		}
		if (m_chk2TW.isSelected()) {
			return "W";
		}
		if (m_chk2TX.isSelected()) {
			return "X";
		}
		if (m_chk2TY.isSelected()) {
			return "Y";
		}
		if (m_chk2TZ.isSelected()) {
			return "Z";
		}

		return "";
	}

	/**
	 * Letter of T slot 3's choice, with the same '' rule as getSelectionY1.
	 */
	public String getSelectionT3() {
		if (m_chk3TA.isSelected()) {
			return "A";
		}
		if (m_chk3TB.isSelected()) {
			return "B";
		}
		if (m_chk3TC.isSelected()) {
			return "C";
		}
		if (m_chk3TD.isSelected()) {
			return "D";
		}
		if (m_chk3TE.isSelected()) {
			return "E";
		}
		if (m_chk3TF.isSelected()) {
			return "F";
		}
		if (m_chk3TG.isSelected()) {
			return "G";
		}
		if (m_chk3TH.isSelected()) {
			return "H";
		}
		if (m_chk3TI.isSelected()) {
			return "I";
		}
		if (m_chk3TJ.isSelected()) {
			return "J";
		}
		if (m_chk3TK.isSelected()) {
			return "K";
		}
		if (m_chk3TL.isSelected()) {
			return "L";
		}
		if (m_chk3TM.isSelected()) {
			return "M";
		}
		if (m_chk3TN.isSelected()) {
			return "N";
		}
		if (m_chk3TO.isSelected()) {
			return "O";
		}
		if (m_chk3TP.isSelected()) {
			return "P";
		}
		if (m_chk3TQ.isSelected()) {
			return "Q";
		}
		if (m_chk3TR.isSelected()) {
			return "R";
		}
		if (m_chk3TS.isSelected()) {
			return "S";
		}
		if (m_chk3TT.isSelected()) {
			return "T";
		}
		if (m_chk3TU.isSelected()) {
			return "U";
		}
		if (m_chk3TV.isSelected()) {
			return "V";
		}
		if (m_chk3TW.isSelected()) {
			return "W";
		}
		if (m_chk3TX.isSelected()) {
			return "X";
		}
		if (m_chk3TY.isSelected()) {
			return "Y";
		}
		if (m_chk3TZ.isSelected()) {
			return "Z";
		}

		return "";
	}

	/**
	 * Formats a value for a label by dropping a trailing '.0': 12.0f prints as '12.0' and returns
	 * '12', while 2.5f stays '2.5'. Only the exact text ending is tested, so 1.0E10 keeps its form
	 * and NaN stays 'NaN'.
	 */
	private String cut(float _s) {
		if ((_s + "").endsWith(".0")) {
			return (_s + "").substring(0, (_s + "").lastIndexOf("."));
		}

		return _s + "";
	}

	/**
	 * Returns the larger float. On a tie, or when either argument is NaN, the second argument
	 * comes back, because every comparison with NaN is false.
	 */
	private float max(float _f1, float _f2) {
		if (_f1 > _f2) {
			return _f1;
		} else {
			return _f2;
		}
	}

	/**
	 * Runs refresh() for any item event this listener receives while auto update is checked;
	 * events while it is clear are dropped. If the auto update item's own events come here,
	 * checking it triggers a refresh and unchecking it does not.
	 */
	public void itemStateChanged(ItemEvent e) {
		if (m_chkAutoUpdate.isSelected()) {

			refresh();
		}
	}

	/**
	 * Lets callers outside this class ask for a refresh that happens only while auto update is
	 * checked. Otherwise the chart keeps its old copy until the Refresh command.
	 */
	public void autoUpdate() {
		if (m_chkAutoUpdate.isSelected()) {

			refresh();
		}
	}

	/**
	 * Sets the auto update check; this method itself calls no refresh.
	 */
	public void setAutoUpdate(boolean _b) {
		m_chkAutoUpdate.setSelected(_b);
	}

	/**
	 * Reports the auto update check, the same state that autoUpdate() and itemStateChanged() test.
	 */
	public boolean getAutoUpdate() {
		return m_chkAutoUpdate.isSelected();
	}

	/**
	 * Sets the shared-scale check. paint() reads it on its next run, and this method itself
	 * requests no repaint.
	 */
	public void set123(boolean _b) {
		m_chk123.setSelected(_b);
	}

	/**
	 * Reports the shared-scale check that paint() reads.
	 */
	public boolean get123() {
		return m_chk123.isSelected();
	}
}
