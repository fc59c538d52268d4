/*
 * Draws a horizontal bar chart of one numeric column of the controller's data table in a Swing
 * panel, with an optional second column whose text labels each bar. A right-click popup menu lets
 * the user choose the X and T columns, the bar colour and auto update, and refresh, export as GIF,
 * print or close the chart. Menu choices become column indices only in refresh, which also sets a
 * flag so the next paint clones the live table; later paints reuse that copy. Printing and export
 * both reuse paint, scaled onto a page or drawn into an image, and public setters and getters
 * expose the columns, colour and auto update as letters, digits and booleans.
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
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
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
 * The panel is its own action and item listener for the popup items and its own Pageable and
 * Printable, so a print job asks it for the page count, page format and painter, and ends up
 * calling paint on it.
 */
public class CL_CanvasHorizontalBars extends JPanel implements ActionListener, CL_Constants, Pageable, Printable, ItemListener {

	private static final long				serialVersionUID	= 3307290273117723833L;

	/**
	 * Source of the live data table; paint, when a refresh is pending, and refresh both reach the
	 * table through getDataDisplayDlg().getTabDatas().
	 */
	private CL_Controller					m_controller		= null;
	/**
	 * The frame hosting the chart; the close item only hides it.
	 */
	private JInternalFrame					m_graphDlg			= null;
	/**
	 * Set to this in the constructor; paint, export and print use it for the panel's size and as
	 * the Pageable.
	 */
	private CL_CanvasHorizontalBars			m_this				= null;
	/**
	 * Popup shown by MouseHandler; holds the X and T column submenus and the refresh, export,
	 * print, colour, auto update and close items.
	 */
	private JPopupMenu						m_GraphicMenu		= null;

	/**
	 * Submenu of 27 radio items in one group: "--" for no column, then one item per header record
	 * 1 to 26, which setSelectionX and getSelectionX address by the letters A to Z.
	 */
	private JMenu							m_mnuX				= null;
	private JRadioButtonMenuItem			m_chkX				= null;
	private JRadioButtonMenuItem			m_chkXA				= null;
	private JRadioButtonMenuItem			m_chkXB				= null;
	private JRadioButtonMenuItem			m_chkXC				= null;
	private JRadioButtonMenuItem			m_chkXD				= null;
	private JRadioButtonMenuItem			m_chkXE				= null;
	private JRadioButtonMenuItem			m_chkXF				= null;
	private JRadioButtonMenuItem			m_chkXG				= null;
	private JRadioButtonMenuItem			m_chkXH				= null;
	private JRadioButtonMenuItem			m_chkXI				= null;
	private JRadioButtonMenuItem			m_chkXJ				= null;
	private JRadioButtonMenuItem			m_chkXK				= null;
	private JRadioButtonMenuItem			m_chkXL				= null;
	private JRadioButtonMenuItem			m_chkXM				= null;
	private JRadioButtonMenuItem			m_chkXN				= null;
	private JRadioButtonMenuItem			m_chkXO				= null;
	private JRadioButtonMenuItem			m_chkXP				= null;
	private JRadioButtonMenuItem			m_chkXQ				= null;
	private JRadioButtonMenuItem			m_chkXR				= null;
	private JRadioButtonMenuItem			m_chkXS				= null;
	private JRadioButtonMenuItem			m_chkXT				= null;
	private JRadioButtonMenuItem			m_chkXU				= null;
	private JRadioButtonMenuItem			m_chkXV				= null;
	private JRadioButtonMenuItem			m_chkXW				= null;
	private JRadioButtonMenuItem			m_chkXX				= null;
	private JRadioButtonMenuItem			m_chkXY				= null;
	private JRadioButtonMenuItem			m_chkXZ				= null;

	/**
	 * Same layout as m_mnuX but for the label column T, used by setSelectionY, getSelectionY and
	 * the T half of refresh.
	 */
	private JMenu							m_mnuY				= null;
	private JRadioButtonMenuItem			m_chkT				= null;
	private JRadioButtonMenuItem			m_chkTA				= null;
	private JRadioButtonMenuItem			m_chkTB				= null;
	private JRadioButtonMenuItem			m_chkTC				= null;
	private JRadioButtonMenuItem			m_chkTD				= null;
	private JRadioButtonMenuItem			m_chkTE				= null;
	private JRadioButtonMenuItem			m_chkTF				= null;
	private JRadioButtonMenuItem			m_chkTG				= null;
	private JRadioButtonMenuItem			m_chkTH				= null;
	private JRadioButtonMenuItem			m_chkTI				= null;
	private JRadioButtonMenuItem			m_chkTJ				= null;
	private JRadioButtonMenuItem			m_chkTK				= null;
	private JRadioButtonMenuItem			m_chkTL				= null;
	private JRadioButtonMenuItem			m_chkTM				= null;
	private JRadioButtonMenuItem			m_chkTN				= null;
	private JRadioButtonMenuItem			m_chkTO				= null;
	private JRadioButtonMenuItem			m_chkTP				= null;
	private JRadioButtonMenuItem			m_chkTQ				= null;
	private JRadioButtonMenuItem			m_chkTR				= null;
	private JRadioButtonMenuItem			m_chkTS				= null;
	private JRadioButtonMenuItem			m_chkTT				= null;
	private JRadioButtonMenuItem			m_chkTU				= null;
	private JRadioButtonMenuItem			m_chkTV				= null;
	private JRadioButtonMenuItem			m_chkTW				= null;
	private JRadioButtonMenuItem			m_chkTX				= null;
	private JRadioButtonMenuItem			m_chkTY				= null;
	private JRadioButtonMenuItem			m_chkTZ				= null;

	/**
	 * Six radio items in one group whose icons show color1 to color6; paint takes the fill colour
	 * from whichever is selected, and setColor and getColor map them to the strings "1" to "6".
	 */
	private JMenu							m_mnuColors			= null;
	private JRadioButtonMenuItem			m_mnuColor1			= null;
	private JRadioButtonMenuItem			m_mnuColor2			= null;
	private JRadioButtonMenuItem			m_mnuColor3			= null;
	private JRadioButtonMenuItem			m_mnuColor4			= null;
	private JRadioButtonMenuItem			m_mnuColor5			= null;
	private JRadioButtonMenuItem			m_mnuColor6			= null;

	private JMenuItem						m_mnuRefresh		= null;
	private JMenuItem						m_mnuExport			= null;
	private JMenuItem						m_mnuPrint			= null;
	/**
	 * When checked, itemStateChanged and autoUpdate run refresh; when unchecked the chart keeps
	 * its last copy of the data until refresh is chosen from the menu.
	 */
	private JCheckBoxMenuItem				m_chkAutoUpdate		= null;
	private JMenuItem						m_mnuClose			= null;

	/**
	 * View column index of the plotted values, set only by refresh; 0 or a negative value makes
	 * paint skip the bars and draw the "X, T" hint instead.
	 */
	private int								m_iColumnX			= 0;
	/**
	 * View column index of the label text; only values above 0 add cell text to a bar's label,
	 * otherwise the label shows just the number.
	 */
	private int								m_iColumnT			= 0;

	/**
	 * Static, so the six 20x20 images are shared by every instance and are filled again each time
	 * a chart is constructed.
	 */
	public static final ImageIcon			COLOR20_1			= new ImageIcon(new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB));
	public static final ImageIcon			COLOR20_2			= new ImageIcon(new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB));
	public static final ImageIcon			COLOR20_3			= new ImageIcon(new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB));
	public static final ImageIcon			COLOR20_4			= new ImageIcon(new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB));
	public static final ImageIcon			COLOR20_5			= new ImageIcon(new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB));
	public static final ImageIcon			COLOR20_6			= new ImageIcon(new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB));

	/**
	 * Fill colours matched one to one with COLOR20_1 to COLOR20_6 and the colour menu items.
	 */
	private Color							color1				= new Color(102, 255, 255);
	private Color							color2				= new Color(255, 102, 102);
	private Color							color3				= new Color(102, 102, 255);
	private Color							color4				= new Color(102, 255, 102);
	private Color							color5				= new Color(255, 204, 51);
	private Color							color6				= new Color(255, 153, 255);

	/**
	 * Copy of the live table taken while a refresh is pending; later paints, including those made
	 * by print and export, draw from this copy and so show the data as of the last refresh.
	 */
	private JTable							m_tabTemp			= null;
	/**
	 * Set by the constructor and by refresh, cleared by paint once it has cloned the live table.
	 */
	private boolean							m_isRefreshing		= false;

	/**
	 * The X and T groups start with no item selected, so getSelectionX and getSelectionY return ""
	 * until a setter or the user picks one, while colour 1 starts selected.
	 */
	public CL_CanvasHorizontalBars(CL_Controller _controller, JInternalFrame _graphDlg) {
		super();

		this.m_controller = _controller;
		this.m_this = this;
		this.m_graphDlg = _graphDlg;

		// One handler serves both listener roles; only its press and release handlers act.
		MouseHandler handler = new MouseHandler();
		this.addMouseListener(handler);
		this.addMouseMotionListener(handler);

		// Each shared icon must be painted before the colour items below use it.
		CL_CanvasHorizontalBars.this.setCustomIconColor(COLOR20_1, color1);
		CL_CanvasHorizontalBars.this.setCustomIconColor(COLOR20_2, color2);
		CL_CanvasHorizontalBars.this.setCustomIconColor(COLOR20_3, color3);
		CL_CanvasHorizontalBars.this.setCustomIconColor(COLOR20_4, color4);
		CL_CanvasHorizontalBars.this.setCustomIconColor(COLOR20_5, color5);
		CL_CanvasHorizontalBars.this.setCustomIconColor(COLOR20_6, color6);

		m_GraphicMenu = new JPopupMenu();

		// Item k after "--" carries the title of header record k, and refresh later maps item k to
		// model column k of the live table.
		m_mnuX = CL_AWT.createMenu(CL_Translations.translateByID(90, CL_Application.m_sLang));
		m_chkX = new JRadioButtonMenuItem("--");
		m_chkXA = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(1).getTitle());
		m_chkXB = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(2).getTitle());
		m_chkXC = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(3).getTitle());
		m_chkXD = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(4).getTitle());
		m_chkXE = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(5).getTitle());
		m_chkXF = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(6).getTitle());
		m_chkXG = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(7).getTitle());
		m_chkXH = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(8).getTitle());
		m_chkXI = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(9).getTitle());
		m_chkXJ = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(10).getTitle());
		m_chkXK = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(11).getTitle());
		m_chkXL = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(12).getTitle());
		m_chkXM = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(13).getTitle());
		m_chkXN = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(14).getTitle());
		m_chkXO = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(15).getTitle());
		m_chkXP = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(16).getTitle());
		m_chkXQ = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(17).getTitle());
		m_chkXR = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(18).getTitle());
		m_chkXS = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(19).getTitle());
		m_chkXT = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(20).getTitle());
		m_chkXU = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(21).getTitle());
		m_chkXV = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(22).getTitle());
		m_chkXW = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(23).getTitle());
		m_chkXX = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(24).getTitle());
		m_chkXY = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(25).getTitle());
		m_chkXZ = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(26).getTitle());

		m_mnuX.add(m_chkX);
		m_mnuX.add(m_chkXA);
		m_mnuX.add(m_chkXB);
		m_mnuX.add(m_chkXC);
		m_mnuX.add(m_chkXD);
		m_mnuX.add(m_chkXE);
		m_mnuX.add(m_chkXF);
		m_mnuX.add(m_chkXG);
		m_mnuX.add(m_chkXH);
		m_mnuX.add(m_chkXI);
		m_mnuX.add(m_chkXJ);
		m_mnuX.add(m_chkXK);
		m_mnuX.add(m_chkXL);
		m_mnuX.add(m_chkXM);
		m_mnuX.add(m_chkXN);
		m_mnuX.add(m_chkXO);
		m_mnuX.add(m_chkXP);
		m_mnuX.add(m_chkXQ);
		m_mnuX.add(m_chkXR);
		m_mnuX.add(m_chkXS);
		m_mnuX.add(m_chkXT);
		m_mnuX.add(m_chkXU);
		m_mnuX.add(m_chkXV);
		m_mnuX.add(m_chkXW);
		m_mnuX.add(m_chkXX);
		m_mnuX.add(m_chkXY);
		m_mnuX.add(m_chkXZ);

		// The group allows at most one X item to be selected, which refresh and getSelectionX rely
		// on when they test each item in turn.
		ButtonGroup bgX = new ButtonGroup();
		bgX.add(m_chkX);
		bgX.add(m_chkXA);
		bgX.add(m_chkXB);
		bgX.add(m_chkXC);
		bgX.add(m_chkXD);
		bgX.add(m_chkXE);
		bgX.add(m_chkXF);
		bgX.add(m_chkXG);
		bgX.add(m_chkXH);
		bgX.add(m_chkXI);
		bgX.add(m_chkXJ);
		bgX.add(m_chkXK);
		bgX.add(m_chkXL);
		bgX.add(m_chkXM);
		bgX.add(m_chkXN);
		bgX.add(m_chkXO);
		bgX.add(m_chkXP);
		bgX.add(m_chkXQ);
		bgX.add(m_chkXR);
		bgX.add(m_chkXS);
		bgX.add(m_chkXT);
		bgX.add(m_chkXU);
		bgX.add(m_chkXV);
		bgX.add(m_chkXW);
		bgX.add(m_chkXX);
		bgX.add(m_chkXY);
		bgX.add(m_chkXZ);

		m_mnuY = CL_AWT.createMenu(CL_Translations.translateByID(91, CL_Application.m_sLang));
		m_chkT = new JRadioButtonMenuItem("--");
		m_chkTA = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(1).getTitle());
		m_chkTB = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(2).getTitle());
		m_chkTC = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(3).getTitle());
		m_chkTD = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(4).getTitle());
		m_chkTE = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(5).getTitle());
		m_chkTF = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(6).getTitle());
		m_chkTG = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(7).getTitle());
		m_chkTH = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(8).getTitle());
		m_chkTI = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(9).getTitle());
		m_chkTJ = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(10).getTitle());
		m_chkTK = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(11).getTitle());
		m_chkTL = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(12).getTitle());
		m_chkTM = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(13).getTitle());
		m_chkTN = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(14).getTitle());
		m_chkTO = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(15).getTitle());
		m_chkTP = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(16).getTitle());
		m_chkTQ = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(17).getTitle());
		m_chkTR = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(18).getTitle());
		m_chkTS = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(19).getTitle());
		m_chkTT = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(20).getTitle());
		m_chkTU = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(21).getTitle());
		m_chkTV = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(22).getTitle());
		m_chkTW = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(23).getTitle());
		m_chkTX = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(24).getTitle());
		m_chkTY = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(25).getTitle());
		m_chkTZ = new JRadioButtonMenuItem(CL_Headers.selectRecordByID(26).getTitle());

		m_mnuY.add(m_chkT);
		m_mnuY.add(m_chkTA);
		m_mnuY.add(m_chkTB);
		m_mnuY.add(m_chkTC);
		m_mnuY.add(m_chkTD);
		m_mnuY.add(m_chkTE);
		m_mnuY.add(m_chkTF);
		m_mnuY.add(m_chkTG);
		m_mnuY.add(m_chkTH);
		m_mnuY.add(m_chkTI);
		m_mnuY.add(m_chkTJ);
		m_mnuY.add(m_chkTK);
		m_mnuY.add(m_chkTL);
		m_mnuY.add(m_chkTM);
		m_mnuY.add(m_chkTN);
		m_mnuY.add(m_chkTO);
		m_mnuY.add(m_chkTP);
		m_mnuY.add(m_chkTQ);
		m_mnuY.add(m_chkTR);
		m_mnuY.add(m_chkTS);
		m_mnuY.add(m_chkTT);
		m_mnuY.add(m_chkTU);
		m_mnuY.add(m_chkTV);
		m_mnuY.add(m_chkTW);
		m_mnuY.add(m_chkTX);
		m_mnuY.add(m_chkTY);
		m_mnuY.add(m_chkTZ);

		// Same single-choice rule for the T items.
		final ButtonGroup bgY = new ButtonGroup();
		bgY.add(m_chkT);
		bgY.add(m_chkTA);
		bgY.add(m_chkTB);
		bgY.add(m_chkTC);
		bgY.add(m_chkTD);
		bgY.add(m_chkTE);
		bgY.add(m_chkTF);
		bgY.add(m_chkTG);
		bgY.add(m_chkTH);
		bgY.add(m_chkTI);
		bgY.add(m_chkTJ);
		bgY.add(m_chkTK);
		bgY.add(m_chkTL);
		bgY.add(m_chkTM);
		bgY.add(m_chkTN);
		bgY.add(m_chkTO);
		bgY.add(m_chkTP);
		bgY.add(m_chkTQ);
		bgY.add(m_chkTR);
		bgY.add(m_chkTS);
		bgY.add(m_chkTT);
		bgY.add(m_chkTU);
		bgY.add(m_chkTV);
		bgY.add(m_chkTW);
		bgY.add(m_chkTX);
		bgY.add(m_chkTY);
		bgY.add(m_chkTZ);

		m_GraphicMenu.add(m_mnuX);
		m_GraphicMenu.add(m_mnuY);
		m_GraphicMenu.addSeparator();
		// The item is kept in a field so actionPerformed can recognise it by comparing the event
		// source with it.
		m_mnuRefresh = m_GraphicMenu.add((CL_AWT.createMenuItem(this, CL_Translations.translateByID(118, CL_Application.m_sLang))));
		m_GraphicMenu.addSeparator();
		m_mnuExport = m_GraphicMenu.add((CL_AWT.createMenuItem(this, CL_Translations.translateByID(93, CL_Application.m_sLang))));
		m_GraphicMenu.addSeparator();
		m_mnuPrint = m_GraphicMenu.add((CL_AWT.createMenuItem(this, CL_Translations.translateByID(92, CL_Application.m_sLang))));
		m_GraphicMenu.addSeparator();
		m_mnuColors = CL_AWT.createMenu(CL_Translations.translateByID(50, CL_Application.m_sLang));
		// Starting with colour 1 selected gives paint a fill colour from the first draw; the group
		// then keeps one colour selected.
		m_mnuColor1 = new JRadioButtonMenuItem("", true);
		m_mnuColor2 = new JRadioButtonMenuItem();
		m_mnuColor3 = new JRadioButtonMenuItem();
		m_mnuColor4 = new JRadioButtonMenuItem();
		m_mnuColor5 = new JRadioButtonMenuItem();
		m_mnuColor6 = new JRadioButtonMenuItem();
		ButtonGroup bg = new ButtonGroup();
		bg.add(m_mnuColor1);
		bg.add(m_mnuColor2);
		bg.add(m_mnuColor3);
		bg.add(m_mnuColor4);
		bg.add(m_mnuColor5);
		bg.add(m_mnuColor6);
		m_mnuColor1.setIcon(COLOR20_1);
		m_mnuColor2.setIcon(COLOR20_2);
		m_mnuColor3.setIcon(COLOR20_3);
		m_mnuColor4.setIcon(COLOR20_4);
		m_mnuColor5.setIcon(COLOR20_5);
		m_mnuColor6.setIcon(COLOR20_6);
		m_mnuColors.add(m_mnuColor1);
		m_mnuColors.add(m_mnuColor2);
		m_mnuColors.add(m_mnuColor3);
		m_mnuColors.add(m_mnuColor4);
		m_mnuColors.add(m_mnuColor5);
		m_mnuColors.add(m_mnuColor6);
		m_GraphicMenu.add(m_mnuColors);
		m_GraphicMenu.addSeparator();
		// Created with this panel passed in; its checked state decides whether itemStateChanged
		// and autoUpdate refresh.
		m_chkAutoUpdate = CL_AWT.createCheckBoxMenuItem(this, CL_Translations.translateByID(96, CL_Application.m_sLang));
		m_GraphicMenu.add(m_chkAutoUpdate);
		m_GraphicMenu.addSeparator();
		m_mnuClose = m_GraphicMenu.add((CL_AWT.createMenuItem(this, CL_Translations.translateByID(63, CL_Application.m_sLang))));

		// Icon files are resolved against CL_Path.getDefault(); ImageIcon does not throw here when
		// a file is missing.
		m_mnuX.setIcon(new ImageIcon(CL_Path.getDefault() + "images/graph_x.png"));
		m_mnuY.setIcon(new ImageIcon(CL_Path.getDefault() + "images/graph_t.png"));
		m_mnuRefresh.setIcon(new ImageIcon(CL_Path.getDefault() + "images/graph_refresh.png"));
		m_mnuExport.setIcon(new ImageIcon(CL_Path.getDefault() + "images/graph_export.png"));
		m_mnuPrint.setIcon(new ImageIcon(CL_Path.getDefault() + "images/graph_print.png"));
		m_mnuColors.setIcon(new ImageIcon(CL_Path.getDefault() + "images/graph_colors.png"));
		m_mnuClose.setIcon(new ImageIcon(CL_Path.getDefault() + "images/graph_close.png"));

		// Adds the popup as a child of the panel.
		this.add(m_GraphicMenu);

		// Makes the first paint clone the live table into m_tabTemp.
		m_isRefreshing = true;
	}

	/**
	 * Draws in three layers: a white background, the bars from the copied table, then the axes on
	 * top. Row 0 of the table is never plotted; bars start from row 1.
	 */
	public void paint(Graphics g) {

		// Object pour la classe Graphics2D
		Graphics2D g2D = (Graphics2D) g;

		g2D.setColor(Color.WHITE);
		// Clearing the full panel stops bars or error text from an earlier draw showing through
		// when the data or size changes.
		g2D.fillRect(0, 0, m_this.getWidth(), m_this.getHeight()); // reset de previous draw
		// ---------------------------------------
		// default stroke and font
		g2D.setStroke(new BasicStroke(2.0f));
		g2D.setFont(CL_Constants.FONT_ARIAL_PLAIN_13);

		// iMaxX ends up as the largest parsed X over rows 1 onward and stands for full bar length.
		float iMaxX = 0;
		int iRow = 0;
		float X = 0;
		String T = "";

		JTable tabDatas = null;
		// The clone is taken here, at paint time, so it holds whatever the live table contains
		// when the first paint after a refresh runs.
		if (m_isRefreshing == true) {
			tabDatas = this.m_controller.getDataDisplayDlg().getTabDatas();
			m_tabTemp = CL_Table.clone(tabDatas);
			m_isRefreshing = false;
		} else {
			tabDatas = m_tabTemp;
		}

		// ---------------------------------------
		// check if there some results to display
		if (tabDatas.getRowCount() > 1 && m_iColumnX > 0) {
			// ---------------------------------------
			// first, get max X
			int l = 0;
			// Reached only with at least two rows, since row 0 is not plotted, and a positive X
			// column.
			iMaxX = 0;
			for (iRow = 1; iRow < tabDatas.getRowCount(); iRow++) {
				try {
					// A cell that Float.parseFloat rejects, such as an empty string or text, is
					// reported on the chart instead of counting toward the maximum.
					X = Float.parseFloat(tabDatas.getValueAt(iRow, m_iColumnX).toString());
					if (iMaxX < X)
						iMaxX = X;
				} catch (Exception e) {
					g2D.setFont(CL_Constants.FONT_ARIAL_PLAIN_16);
					g2D.setColor(Color.RED);
					// Error lines stack downward 30 pixels apart, the first at y=50 and the second
					// at y=80, with l counting the lines drawn so far.
					g2D.drawString("ERROR #" + iRow + " [" + tabDatas.getValueAt(iRow, m_iColumnX) + "]", 50, 50 + (l * 30));
					l++;
				}
			}
			// ---------------------------------------
			// paint bars
			try {
				// The second pass parses each value again; a row whose value does not parse throws
				// here, and the catch after the loop ends drawing at that row.
				for (iRow = 1; iRow < tabDatas.getRowCount(); iRow++) {
					X = Float.parseFloat(tabDatas.getValueAt(iRow, m_iColumnX).toString());
					T = "";
					if (m_iColumnT > 0) {
						T = tabDatas.getValueAt(iRow, m_iColumnT).toString();
					}
					// The label is the T cell text, if any, followed by the value in brackets with
					// cut dropping a trailing ".0": a T cell "Paris" with X=12.0 gives "Paris
					// (12)".
					T += " (" + cut(X) + ")";
					// Bars scale linearly to the space left after 60 pixels of margin and 150 for
					// the label: in a 710-pixel-wide panel with a maximum of 50, a value of 25
					// gives 500 * 0.5 = 250 pixels.
					X = ((m_this.getWidth() - 60) - 150) * (X / iMaxX);

					// Only one colour item can be selected in its group, so at most one of these
					// tests sets the paint.
					if (m_mnuColor1.isSelected() == true) {
						g2D.setPaint(color1);
					}
					if (m_mnuColor2.isSelected() == true) {
						g2D.setPaint(color2);
					}
					if (m_mnuColor3.isSelected() == true) {
						g2D.setPaint(color3);
					}
					if (m_mnuColor4.isSelected() == true) {
						g2D.setPaint(color4);
					}
					if (m_mnuColor5.isSelected() == true) {
						g2D.setPaint(color5);
					}
					if (m_mnuColor6.isSelected() == true) {
						g2D.setPaint(color6);
					}
					// Bars stack upward from the bottom: in a 400-pixel-high panel row 1 spans y
					// 340 to 360 and row 2 spans 310 to 330, each 20 high with 10 pixels between,
					// all starting at x=30 on the vertical axis.
					g2D.fillRect(30, m_this.getHeight() - (60 + ((iRow - 1) * 30)), (int) X, 20);
					// The label starts 10 pixels past the bar's end and its baseline is 15 pixels
					// below the bar's top, so a 250-pixel bar's label begins at x=290.
					g2D.drawString(T, (int) X + 40, 15 + (m_this.getHeight() - (60 + ((iRow - 1) * 30))));
				}

			} catch (Exception e) {

			}
		} else {
			// ---------------------------------------
			// quick tricks to mention choice X and Y if no record has been loaded
			g2D.setPaint(Color.black);
			// The hint sits in the bottom right corner, by the end of the horizontal axis.
			g2D.setFont(CL_Constants.FONT_ARIAL_BOLD_16);
			g2D.drawString("X, T", m_this.getWidth() - 40, m_this.getHeight() - 10);
		}

		// ---------------------------------------
		// add axes
		g2D.setPaint(Color.black);
		// Axes are drawn last with a thicker stroke so they sit over the bars' left edges at x=30.
		g2D.setStroke(new BasicStroke(3.0f));
		// Vertical axis from y=30 to height-30; the two short strokes after it form its arrowhead
		// at the top.
		g2D.drawLine(30, 30, 30, m_this.getHeight() - 30);
		g2D.drawLine(30, 30, 35, 35);
		g2D.drawLine(30, 30, 25, 35);
		// Horizontal axis along y=height-30 from x=30 to width-30, with its arrowhead at the right
		// end; row 1's bar lies just above it, 10 pixels clear.
		g2D.drawLine(30, m_this.getHeight() - 30, m_this.getWidth() - 30, m_this.getHeight() - 30);
		g2D.drawLine(m_this.getWidth() - 30, m_this.getHeight() - 30, m_this.getWidth() - 35, m_this.getHeight() - 35);
		g2D.drawLine(m_this.getWidth() - 30, m_this.getHeight() - 30, m_this.getWidth() - 35, m_this.getHeight() - 25);
	}

	/**
	 * Shows the popup menu on a popup trigger.
	 */
	class MouseHandler extends
			MouseInputAdapter {
		public MouseHandler() {
			super();
		}

		/**
		 * Press is routed to the release handler because Swing platforms differ on whether the
		 * popup trigger arrives on press or on release.
		 */
		public void mousePressed(MouseEvent e) {
			mouseReleased(e);
		}

		public void mouseReleased(MouseEvent e) {
			if (e.isPopupTrigger()) {
				// Opens the menu at the pointer over the component that received the event, then
				// repaints the chart.
				m_GraphicMenu.show((Component) e.getSource(), e.getX(), e.getY());
				CL_CanvasHorizontalBars.this.repaint();
			}
		}

		/**
		 * Empty overrides, so motion and clicks do nothing.
		 */
		public void mouseMoved(MouseEvent e) {

		}

		public void mouseClicked(MouseEvent e) {

		}
	}

	/**
	 * Picking an X or T item is not handled here; the new column takes effect only when refresh
	 * runs, from the refresh item, auto update or the setters. Colour items need no handler
	 * because paint reads their selection on each draw.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == m_mnuRefresh) {
			refresh();
		} else if (e.getSource() == m_mnuExport) {
			// The save dialog offers only a GIF filter and starts from the last export path stored
			// under EXPORT_IMAGE.
			ArrayList<CL_Filter> alFilters = new ArrayList<CL_Filter>();
			alFilters.add(new CL_Filter("gif", "GIF - Image"));

			JFileChooser jfc = new JFileChooser();
			File file = CL_OptionSavePane.showSaveDialogFileWithFilters(null, jfc, alFilters, CL_Translations.translateByID(87, CL_Application.m_sLang), CL_Translations.translateByID(93, CL_Application.m_sLang), new File(CL_Parameters.get("EXPORT_IMAGE")));

			if (file != null) {
				// An existing file is replaced only after a yes answer; any other answer returns
				// before the image is written or the path is stored.
				if (file.exists() && CL_OptionPane.showConfirmDialog(CL_Application.m_controller, CL_AWT.createLabel(file.getName() + " " + CL_Translations.translateByID(94, CL_Application.m_sLang)), CL_Translations.translateByID(37, CL_Application.m_sLang), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
					return;
				}
				// The path is stored once saveComponentAsGIF returns, whether or not the write
				// succeeded, since that method reports its own errors.
				saveComponentAsGIF(m_this, file.getPath());
				CL_Parameters.set("EXPORT_IMAGE", file.getPath());
			}
		} else if (e.getSource() == m_mnuPrint) {
			// The job reaches this panel through its Pageable methods: one page, oriented to match
			// the panel's shape.
			PrinterJob m_btnPrintJob = PrinterJob.getPrinterJob();

			m_btnPrintJob.setPageable(m_this);

			// set up the print dialog
			if (m_btnPrintJob.printDialog()) {
				// Printing starts only if the user confirms the print dialog; a PrinterException
				// is logged and reported in an error dialog.
				try {
					m_btnPrintJob.print();
				} catch (PrinterException pe) {
					pe.printStackTrace();
					CL_OptionPane.showMessageDialog(CL_Application.m_controller,
							CL_AWT.createLabel(CL_Translations.translateByID(95, CL_Application.m_sLang)), "DataBook",
							JOptionPane.ERROR_MESSAGE);
				}
			}
		} else if (e.getSource() == m_mnuClose) {
			// Hides the host frame without disposing it, so the chart and its settings remain and
			// it can be shown again.
			m_graphDlg.setVisible(false);
		}
	}

	@Override
	public int getNumberOfPages() {
		// A single page; print also answers NO_SUCH_PAGE for any index above 0.
		return 1;
	}

	/**
	 * Starts from a fresh job's default page and sets orientation from the panel's current bounds:
	 * an 800x600 panel prints landscape, a square or taller one portrait.
	 */
	public PageFormat getPageFormat(int pageIndex) throws IndexOutOfBoundsException {
		PageFormat pageFormat = PrinterJob.getPrinterJob().defaultPage();
		Rectangle rect = getBounds();

		if (rect.width > rect.height) {
			pageFormat.setOrientation(PageFormat.LANDSCAPE);
		} else {
			pageFormat.setOrientation(PageFormat.PORTRAIT);
		}

		return pageFormat;
	}

	/**
	 * Every page index gets this panel as its painter; getNumberOfPages and print keep the job to
	 * page 0.
	 */
	public Printable getPrintable(int pageNumber) throws IndexOutOfBoundsException {
		return m_this;
	}

	/**
	 * Maps the panel onto the printable area of the page: shift to that area's origin, scale
	 * uniformly to fit, then offset by the panel's position before painting.
	 */
	public int print(Graphics g, PageFormat pageFormat, int pageID) throws PrinterException {
		if (pageID > 0) {
			return Printable.NO_SUCH_PAGE;
		}
		Graphics2D g2D = (Graphics2D) g;
		Rectangle rect = getBounds();

		// move to the imageable origin of the page
		g2D.translate((int) pageFormat.getImageableX(), (int) pageFormat.getImageableY());

		// scales images to fit on page
		double scaleX = pageFormat.getImageableWidth() / rect.width;
		// Printable width and height are each divided by the panel's own size to get the two
		// candidate scales.
		double scaleY = pageFormat.getImageableHeight() / rect.height;
		// The smaller ratio keeps the aspect ratio: a 540x720 printable area and an 800x600 panel
		// give 0.675 and 1.2, so the chart prints at 0.675, or 540x405.
		double scaleXY = Math.min(scaleX, scaleY);
		g2D.scale(scaleXY, scaleXY);

		// translate to the correct origin instead of (0,0)
		g2D.translate(-rect.x, -rect.y);

		// paint draws at the panel's own width and height inside the scaled space, and takes a new
		// copy of the live table if a refresh is pending.
		paint(g);

		return Printable.PAGE_EXISTS;
	}

	/**
	 * This is a utility method to create a GIF image out of a JComponent
	 * 
	 * @param myComponent
	 * @param filename
	 */
	private void saveComponentAsGIF(Component myComponent, String filename) {
		// Create a buffered image in which to draw
		Rectangle dim = m_this.getBounds();
		// Image size comes from m_this's bounds while the drawing comes from myComponent; the
		// single call in this class passes m_this for both.
		int width = (int) dim.getWidth();
		int height = (int) dim.getHeight();

		BufferedImage myImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g2D = myImage.createGraphics();

		// Important, otherwise you will have a transparent background
		// and when saving it to GIF you will lose your content
		g2D.setColor(Color.WHITE);
		g2D.fillRect(0, 0, myImage.getWidth(), myImage.getHeight());

		// Paint to the image
		myComponent.paint(g2D);
		// The graphics context is released before writing; the image keeps what was drawn.
		g2D.dispose();

		try {
			// Any exception from writing shows the translated error message in a dialog instead of
			// propagating to actionPerformed.
			ImageIO.write(myImage, "gif", new File(filename));
		} catch (Exception e) {
			JOptionPane
					.showMessageDialog(m_this, CL_AWT.createLabel(CL_Translations.translateByID(35, CL_Application.m_sLang)),
							"DataBook", JOptionPane.ERROR_MESSAGE);
		}
	}

	// MANAGING X AND T VALUES FROM THE POPUP MENU

	/**
	 * Reads the X and T column choices from the popup menu and repaints.
	 */
	private void refresh() {
		// -------------------------------------
		// UPDATE X
		// -------------------------------------
		if (m_chkX.isSelected() == true)
			m_iColumnX = 0;
		// Item k maps to model column k of the live table converted to its current view index:
		// with columns in model order item C gives 3, after the user drags that column to view
		// position 1 it gives 1, and if it is not displayed JTable returns -1, so paint draws no
		// bars. With no X item selected m_iColumnX keeps its previous value.
		if (m_chkXA.isSelected() == true)
			m_iColumnX = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(1);
		if (m_chkXB.isSelected() == true)
			m_iColumnX = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(2);
		if (m_chkXC.isSelected() == true)
			m_iColumnX = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(3);
		if (m_chkXD.isSelected() == true)
			m_iColumnX = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(4);
		if (m_chkXE.isSelected() == true)
			m_iColumnX = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(5);
		if (m_chkXF.isSelected() == true)
			m_iColumnX = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(6);
		if (m_chkXG.isSelected() == true)
			m_iColumnX = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(7);
		if (m_chkXH.isSelected() == true)
			m_iColumnX = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(8);
		if (m_chkXI.isSelected() == true)
			m_iColumnX = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(9);
		if (m_chkXJ.isSelected() == true)
			m_iColumnX = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(10);
		if (m_chkXK.isSelected() == true)
			m_iColumnX = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(11);
		if (m_chkXL.isSelected() == true)
			m_iColumnX = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(12);
		if (m_chkXM.isSelected() == true)
			m_iColumnX = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(13);
		if (m_chkXN.isSelected() == true)
			m_iColumnX = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(14);
		if (m_chkXO.isSelected() == true)
			m_iColumnX = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(15);
		if (m_chkXP.isSelected() == true)
			m_iColumnX = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(16);
		if (m_chkXQ.isSelected() == true)
			m_iColumnX = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(17);
		if (m_chkXR.isSelected() == true)
			m_iColumnX = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(18);
		if (m_chkXS.isSelected() == true)
			m_iColumnX = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(19);
		if (m_chkXT.isSelected() == true)
			m_iColumnX = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(20);
		if (m_chkXU.isSelected() == true)
			m_iColumnX = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(21);
		if (m_chkXV.isSelected() == true)
			m_iColumnX = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(22);
		if (m_chkXW.isSelected() == true)
			m_iColumnX = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(23);
		if (m_chkXX.isSelected() == true)
			m_iColumnX = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(24);
		if (m_chkXY.isSelected() == true)
			m_iColumnX = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(25);
		if (m_chkXZ.isSelected() == true)
			m_iColumnX = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(26);

		// -------------------------------------
		// UPDATE T
		// -------------------------------------
		if (m_chkT.isSelected() == true)
			m_iColumnT = 0;
		// Same mapping for the label column; with no T item selected m_iColumnT keeps its previous
		// value, and -1 leaves labels showing numbers only.
		if (m_chkTA.isSelected() == true)
			m_iColumnT = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(1);
		if (m_chkTB.isSelected() == true)
			m_iColumnT = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(2);
		if (m_chkTC.isSelected() == true)
			m_iColumnT = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(3);
		if (m_chkTD.isSelected() == true)
			m_iColumnT = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(4);
		if (m_chkTE.isSelected() == true)
			m_iColumnT = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(5);
		if (m_chkTF.isSelected() == true)
			m_iColumnT = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(6);
		if (m_chkTG.isSelected() == true)
			m_iColumnT = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(7);
		if (m_chkTH.isSelected() == true)
			m_iColumnT = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(8);
		if (m_chkTI.isSelected() == true)
			m_iColumnT = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(9);
		if (m_chkTJ.isSelected() == true)
			m_iColumnT = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(10);
		if (m_chkTK.isSelected() == true)
			m_iColumnT = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(11);
		if (m_chkTL.isSelected() == true)
			m_iColumnT = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(12);
		if (m_chkTM.isSelected() == true)
			m_iColumnT = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(13);
		if (m_chkTN.isSelected() == true)
			m_iColumnT = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(14);
		if (m_chkTO.isSelected() == true)
			m_iColumnT = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(15);
		if (m_chkTP.isSelected() == true)
			m_iColumnT = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(16);
		if (m_chkTQ.isSelected() == true)
			m_iColumnT = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(17);
		if (m_chkTR.isSelected() == true)
			m_iColumnT = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(18);
		if (m_chkTS.isSelected() == true)
			m_iColumnT = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(19);
		if (m_chkTT.isSelected() == true)
			m_iColumnT = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(20);
		if (m_chkTU.isSelected() == true)
			m_iColumnT = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(21);
		if (m_chkTV.isSelected() == true)
			m_iColumnT = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(22);
		if (m_chkTW.isSelected() == true)
			m_iColumnT = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(23);
		if (m_chkTX.isSelected() == true)
			m_iColumnT = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(24);
		if (m_chkTY.isSelected() == true)
			m_iColumnT = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(25);
		if (m_chkTZ.isSelected() == true)
			m_iColumnT = m_controller.getDataDisplayDlg().getTabDatas().convertColumnIndexToView(26);

		// Setting the flag before repaint makes the next paint clone the live table again, so
		// refresh picks up data changes as well as column changes.
		m_isRefreshing = true;
		repaint();
	}

	/**
	 * Maps "" to the "--" item and the single capital letters A to Z to items 1 to 26; "C" selects
	 * the item for header record 3, and refresh then plots model column 3. Any other string
	 * selects nothing and keeps the previous choice, yet refresh still runs and re-reads the data.
	 */
	public void setSelectionX(String _x) {
		if (_x.equals(""))
			m_chkX.setSelected(true);
		if (_x.equals("A"))
			m_chkXA.setSelected(true);
		if (_x.equals("B"))
			m_chkXB.setSelected(true);
		if (_x.equals("C"))
			m_chkXC.setSelected(true);
		if (_x.equals("D"))
			m_chkXD.setSelected(true);
		if (_x.equals("E"))
			m_chkXE.setSelected(true);
		if (_x.equals("F"))
			m_chkXF.setSelected(true);
		if (_x.equals("G"))
			m_chkXG.setSelected(true);
		if (_x.equals("H"))
			m_chkXH.setSelected(true);
		if (_x.equals("I"))
			m_chkXI.setSelected(true);
		if (_x.equals("J"))
			m_chkXJ.setSelected(true);
		if (_x.equals("K"))
			m_chkXK.setSelected(true);
		if (_x.equals("L"))
			m_chkXL.setSelected(true);
		if (_x.equals("M"))
			m_chkXM.setSelected(true);
		if (_x.equals("N"))
			m_chkXN.setSelected(true);
		if (_x.equals("O"))
			m_chkXO.setSelected(true);
		if (_x.equals("P"))
			m_chkXP.setSelected(true);
		if (_x.equals("Q"))
			m_chkXQ.setSelected(true);
		if (_x.equals("R"))
			m_chkXR.setSelected(true);
		if (_x.equals("S"))
			m_chkXS.setSelected(true);
		if (_x.equals("T"))
			m_chkXT.setSelected(true);
		if (_x.equals("U"))
			m_chkXU.setSelected(true);
		if (_x.equals("V"))
			m_chkXV.setSelected(true);
		if (_x.equals("W"))
			m_chkXW.setSelected(true);
		if (_x.equals("X"))
			m_chkXX.setSelected(true);
		if (_x.equals("Y"))
			m_chkXY.setSelected(true);
		if (_x.equals("Z"))
			m_chkXZ.setSelected(true);

		refresh();
	}

	/**
	 * Same letter mapping for the label column, also ending with a refresh whether or not the
	 * string matched.
	 */
	public void setSelectionY(String _y) {
		if (_y.equals(""))
			m_chkT.setSelected(true);
		if (_y.equals("A"))
			m_chkTA.setSelected(true);
		if (_y.equals("B"))
			m_chkTB.setSelected(true);
		if (_y.equals("C"))
			m_chkTC.setSelected(true);
		if (_y.equals("D"))
			m_chkTD.setSelected(true);
		if (_y.equals("E"))
			m_chkTE.setSelected(true);
		if (_y.equals("F"))
			m_chkTF.setSelected(true);
		if (_y.equals("G"))
			m_chkTG.setSelected(true);
		if (_y.equals("H"))
			m_chkTH.setSelected(true);
		if (_y.equals("I"))
			m_chkTI.setSelected(true);
		if (_y.equals("J"))
			m_chkTJ.setSelected(true);
		if (_y.equals("K"))
			m_chkTK.setSelected(true);
		if (_y.equals("L"))
			m_chkTL.setSelected(true);
		if (_y.equals("M"))
			m_chkTM.setSelected(true);
		if (_y.equals("N"))
			m_chkTN.setSelected(true);
		if (_y.equals("O"))
			m_chkTO.setSelected(true);
		if (_y.equals("P"))
			m_chkTP.setSelected(true);
		if (_y.equals("Q"))
			m_chkTQ.setSelected(true);
		if (_y.equals("R"))
			m_chkTR.setSelected(true);
		if (_y.equals("S"))
			m_chkTS.setSelected(true);
		if (_y.equals("T"))
			m_chkTT.setSelected(true);
		if (_y.equals("U"))
			m_chkTU.setSelected(true);
		if (_y.equals("V"))
			m_chkTV.setSelected(true);
		if (_y.equals("W"))
			m_chkTW.setSelected(true);
		if (_y.equals("X"))
			m_chkTX.setSelected(true);
		if (_y.equals("Y"))
			m_chkTY.setSelected(true);
		if (_y.equals("Z"))
			m_chkTZ.setSelected(true);

		refresh();
	}

	/**
	 * The reverse of setSelectionX: returns the selected item's letter, and "" for both the "--"
	 * item and no selection, which setSelectionX maps back to "--".
	 */
	public String getSelectionX() {
		if (m_chkXA.isSelected() == true)
			return "A";
		if (m_chkXB.isSelected() == true)
			return "B";
		if (m_chkXC.isSelected() == true)
			return "C";
		if (m_chkXD.isSelected() == true)
			return "D";
		if (m_chkXE.isSelected() == true)
			return "E";
		if (m_chkXF.isSelected() == true)
			return "F";
		if (m_chkXG.isSelected() == true)
			return "G";
		if (m_chkXH.isSelected() == true)
			return "H";
		if (m_chkXI.isSelected() == true)
			return "I";
		if (m_chkXJ.isSelected() == true)
			return "J";
		if (m_chkXK.isSelected() == true)
			return "K";
		if (m_chkXL.isSelected() == true)
			return "L";
		if (m_chkXM.isSelected() == true)
			return "M";
		if (m_chkXN.isSelected() == true)
			return "N";
		if (m_chkXO.isSelected() == true)
			return "O";
		if (m_chkXP.isSelected() == true)
			return "P";
		if (m_chkXQ.isSelected() == true)
			return "Q";
		if (m_chkXR.isSelected() == true)
			return "R";
		if (m_chkXS.isSelected() == true)
			return "S";
		if (m_chkXT.isSelected() == true)
			return "T";
		if (m_chkXU.isSelected() == true)
			return "U";
		if (m_chkXV.isSelected() == true)
			return "V";
		if (m_chkXW.isSelected() == true)
			return "W";
		if (m_chkXX.isSelected() == true)
			return "X";
		if (m_chkXY.isSelected() == true)
			return "Y";
		if (m_chkXZ.isSelected() == true)
			return "Z";

		return "";
	}

	/**
	 * The reverse of setSelectionY, with the same "" result for "--" or no selection.
	 */
	public String getSelectionY() {
		if (m_chkTA.isSelected() == true)
			return "A";
		if (m_chkTB.isSelected() == true)
			return "B";
		if (m_chkTC.isSelected() == true)
			return "C";
		if (m_chkTD.isSelected() == true)
			return "D";
		if (m_chkTE.isSelected() == true)
			return "E";
		if (m_chkTF.isSelected() == true)
			return "F";
		if (m_chkTG.isSelected() == true)
			return "G";
		if (m_chkTH.isSelected() == true)
			return "H";
		if (m_chkTI.isSelected() == true)
			return "I";
		if (m_chkTJ.isSelected() == true)
			return "J";
		if (m_chkTK.isSelected() == true)
			return "K";
		if (m_chkTL.isSelected() == true)
			return "L";
		if (m_chkTM.isSelected() == true)
			return "M";
		if (m_chkTN.isSelected() == true)
			return "N";
		if (m_chkTO.isSelected() == true)
			return "O";
		if (m_chkTP.isSelected() == true)
			return "P";
		if (m_chkTQ.isSelected() == true)
			return "Q";
		if (m_chkTR.isSelected() == true)
			return "R";
		if (m_chkTS.isSelected() == true)
			return "S";
		if (m_chkTT.isSelected() == true)
			return "T";
		if (m_chkTU.isSelected() == true)
			return "U";
		if (m_chkTV.isSelected() == true)
			return "V";
		if (m_chkTW.isSelected() == true)
			return "W";
		if (m_chkTX.isSelected() == true)
			return "X";
		if (m_chkTY.isSelected() == true)
			return "Y";
		if (m_chkTZ.isSelected() == true)
			return "Z";

		return "";
	}

	/**
	 * Formats a float, dropping a trailing ".0".
	 */
	private String cut(float _s) {
		// Works on Float's string form: 12.0f gives "12.0" and returns "12", 2.5f stays "2.5", and
		// 1.0E10f gives "1.0E10", which does not end with ".0" and is returned unchanged.
		if ((_s + "").endsWith(".0")) {
			return (_s + "").substring(0, (_s + "").lastIndexOf("."));
		} else {
			return _s + "";
		}

	}

	/**
	 * Fills the icon image with the given color.
	 */
	private void setCustomIconColor(ImageIcon icon, Color color) {
		// Draws into the icon's own BufferedImage, so the change shows wherever that icon is used;
		// the cast holds for COLOR20_1 to COLOR20_6 because each wraps a BufferedImage.
		BufferedImage image = null;
		image = (BufferedImage) icon.getImage();
		int width = image.getWidth();

		// A 20-pixel icon gets a 2-pixel margin and a 16-pixel square (20 - 2 * 2); a 16-pixel one
		// would get a 3-pixel margin and a 10-pixel square.
		int indent = 2;
		if (width == 16)
			indent = 3;
		int rectSize = width - 2 * indent;

		Graphics2D g2D = image.createGraphics();

		g2D.setPaint(color);
		g2D.fillRect(indent, indent, rectSize, rectSize);

		TextLayout textLayout = new TextLayout(" ", g2D.getFont(), g2D.getFontRenderContext());
		Rectangle2D.Float rect = (Rectangle2D.Float) textLayout.getBounds();

		g2D.setPaint(new Color(255 - color.getRed(), 255 - color.getGreen(), 255 - color.getBlue()));
		g2D.setColor(Color.BLACK);
		g2D.drawString(" ", (float) ((width - rect.width) / 2), (float) ((width + rect.height) / 2));

		// Releases the graphics context; the colour stays in the shared image.
		g2D.dispose();
	}

	/**
	 * Runs refresh on any item event received while auto update is checked; with the box unchecked
	 * the event is ignored.
	 */
	public void itemStateChanged(ItemEvent e) {
		if (m_chkAutoUpdate.isSelected() == true) {
			refresh();
		}
	}

	/**
	 * Lets other code request an update; it does nothing unless auto update is checked, so callers
	 * need not test the box first.
	 */
	public void autoUpdate() {
		if (m_chkAutoUpdate.isSelected() == true) {
			refresh();
		}
	}

	public void setAutoUpdate(boolean _b) {
		// Sets the check box state without calling refresh directly.
		m_chkAutoUpdate.setSelected(_b);
	}

	public boolean getAutoUpdate() {
		return m_chkAutoUpdate.isSelected();
	}

	/**
	 * Selects colour 1 to 6 from "1" to "6"; any other string keeps the current colour. Nothing is
	 * repainted here, so the colour shows on the next paint.
	 */
	public void setColor(String _s) {
		if (_s.equals("1"))
			m_mnuColor1.setSelected(true);
		if (_s.equals("2"))
			m_mnuColor2.setSelected(true);
		if (_s.equals("3"))
			m_mnuColor3.setSelected(true);
		if (_s.equals("4"))
			m_mnuColor4.setSelected(true);
		if (_s.equals("5"))
			m_mnuColor5.setSelected(true);
		if (_s.equals("6"))
			m_mnuColor6.setSelected(true);
	}

	/**
	 * Returns the selected colour's digit, or "1" if none is selected, matching the colour
	 * selected at construction.
	 */
	public String getColor() {
		if (m_mnuColor1.isSelected() == true)
			return "1";
		if (m_mnuColor2.isSelected() == true)
			return "2";
		if (m_mnuColor3.isSelected() == true)
			return "3";
		if (m_mnuColor4.isSelected() == true)
			return "4";
		if (m_mnuColor5.isSelected() == true)
			return "5";
		if (m_mnuColor6.isSelected() == true)
			return "6";
		return "1";
	}
}
