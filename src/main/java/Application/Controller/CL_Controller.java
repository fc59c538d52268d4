/*
 * Builds the application's main window: a menu bar and an icon-only toolbar whose entries are
 * FileAction instances, a status bar, and a desktop pane that holds internal dialogs for data
 * display, column edits, selection, parameters, style and twelve chart views. Every FileAction
 * sends its click to one actionPerformed, which picks a branch by comparing the action's display
 * name with each action's "Name" value. That branch then opens a dialog, edits data, exports,
 * prints or switches database. A database is a directory holding a DATABOOK_DB.HERE marker file,
 * and isConnected checks for that marker under the CURRENTDATABASE parameter. setMenus enables or
 * disables the data actions to match, and closing the window or choosing Exit stores window bounds
 * and dialog parameters through CL_Parameters before ending the process.
 */
package Application.Controller;

import Application.CL_Application;
import Application.Model.CL_Datas;
import Application.Model.CL_Headers;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;
import Application.Sketcher.Sketcher;
import Application.Sketcher.SketcherModel;
import Application.View.CL_StatusBar;

import Constants.CL_Constants;

import Datas.CL_DataConcatFrom2ColumnsDialog;
import Datas.CL_DataCopyColumnDialog;
import Datas.CL_DataDisplayDialog;
import Datas.CL_DataImportDialog;
import Datas.CL_DataMinusLeftColumnDialog;
import Datas.CL_DataMinusRightColumnDialog;
import Datas.CL_DataModifyOneColumnDialog;
import Datas.CL_DataMultiSelectionDialog;
import Datas.CL_DataSeparateIn2ColumnsDialog;

import Graphics.CL_GraphCircleDialog1;
import Graphics.CL_GraphCircleDialog2;
import Graphics.CL_GraphCircleDialog3;
import Graphics.CL_GraphCurvesDialog1;
import Graphics.CL_GraphCurvesDialog2;
import Graphics.CL_GraphCurvesDialog3;
import Graphics.CL_GraphHorizontalBarsDialog1;
import Graphics.CL_GraphHorizontalBarsDialog2;
import Graphics.CL_GraphHorizontalBarsDialog3;
import Graphics.CL_GraphVerticalBarsDialog1;
import Graphics.CL_GraphVerticalBarsDialog2;
import Graphics.CL_GraphVerticalBarsDialog3;

import Help.CL_AboutDialog;

import Options.CL_ParameterDialog;
import Options.CL_StyleDialog;

import Print.CL_PrintCanvas;

import Upgrade.CL_AutomaticUpgradeThread;

import Util.CL_AWT;
import Util.CL_File;
import Util.CL_Filter;
import Util.CL_OptionOpenPane;
import Util.CL_OptionPane;
import Util.CL_OptionSavePane;
import Util.CL_Path;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGEncodeParam;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * Main form.
 *
 */
public class CL_Controller extends JFrame
						   implements CL_Constants
{
	private static final long serialVersionUID = 5121184787445969818L;
	         
	/**
	 * Application object. Its getController() supplies the parent component for message boxes and
	 * file choosers, and it reaches the getters of this frame from inside the nested classes.
	 */
	private CL_Application					m_theApp        				= null;             

	/**
	 * Database location last used. The constructor points it at the marker file inside
	 * CURRENTDATABASE. The New and Select branches first use it as the chooser's start directory,
	 * then as the directory picked. The Select branch sets it to null when the picked directory
	 * holds no marker.
	 */
	private File							m_filDataBase					= null;
	// MENU
	private JMenu							m_mnufile			    		= null;	
	private JMenu							m_mnuData           			= null;
	private JMenu							m_mnuSelect           			= null;
	private JMenu							m_mnuGraphic		           	= null;
	private JMenu							m_mnuPrint          			= null;
	private JMenu							m_mnuOption			        	= null;
	private JMenu							m_mnuHelp				        = null;
	/**
	 * Opens the MIM model editor. Its branch is the first one tested in actionPerformed.
	 */
	private FileAction						m_actPrintModel		      		= null;
	/**
	 * Plain menu item rather than a FileAction, so it has its own listener in the constructor and
	 * the name dispatch never reaches it. Its text shows the current DEFAULTMIMFILE path in
	 * parentheses.
	 */
	private JMenuItem						m_actPrintModelDefault   		= null;
	/**
	 * Prints the table through a MIM model read from DEFAULTMIMFILE, and asks for a file first
	 * when that setting is empty.
	 */
	private FileAction						m_actPrintListModel		      	= null;
	private FileAction						m_actNewDataBase		      	= null;
	private FileAction						m_actSelectDataBase		      	= null;
	private FileAction						m_actAddOne            			= null;
	private FileAction						m_actDeleteOne         			= null;
	private FileAction						m_actDeleteAll         			= null;
	private FileAction						m_actImport        				= null;
	private FileAction						m_actExport        				= null;
	private FileAction						m_actMinusRightColumn        	= null;
	private FileAction						m_actMinusLeftColumn        	= null;
	private FileAction						m_actCopyColumn        			= null;
	private FileAction						m_actConcatFrom2Columns      	= null;
	private FileAction						m_actSeparateIn2Columns      	= null;
	private FileAction						m_actModifyOneColumn        	= null;
	private FileAction						m_actSelection            		= null;
	private FileAction						m_actExit      					= null;
	private FileAction						m_actParameter  				= null;
	private FileAction						m_actStyle  					= null;
	private FileAction						m_actAbout        				= null;
	private FileAction						m_actHelp        				= null;
	private FileAction						m_actBuy        				= null;
	private FileAction						m_actNewVersion        			= null;
	private FileAction						m_actDisplayAll                 = null;
	private FileAction						m_actDisplaySelection      		= null;
	private FileAction						m_actPrintList            		= null;
	private FileAction						m_actExportImage           		= null;
	private FileAction						m_actExportText           		= null;
	/**
	 * Submenus that group the three numbered variants of each chart kind. They are JMenu objects,
	 * not actions, so setMenus enables and disables them directly.
	 */
	private JMenu	 						m_actGraphCircle                = null;
	private JMenu	 						m_actGraphCurve             	= null;
	private JMenu	 						m_actGraphHorizontalBars   		= null;
	private JMenu	 						m_actGraphVerticalBars      	= null;
	/**
	 * Chart actions numbered 1 to 3 for each kind. Each one opens the chart dialog field with the
	 * same kind and number.
	 */
	private FileAction						m_actGraphCircle1               = null;
	private FileAction						m_actGraphCurve1             	= null;
	private FileAction						m_actGraphHorizontalBars1   		= null;
	private FileAction						m_actGraphVerticalBars1      	= null;
	private FileAction						m_actGraphCircle2               = null;
	private FileAction						m_actGraphCurve2             	= null;
	private FileAction						m_actGraphHorizontalBars2   		= null;
	private FileAction						m_actGraphVerticalBars2      	= null;
	private FileAction						m_actGraphCircle3               = null;
	private FileAction						m_actGraphCurve3             	= null;
	private FileAction						m_actGraphHorizontalBars3   		= null;
	private FileAction						m_actGraphVerticalBars3      	= null;
	/**
	 * Created when the field is initialised, so the constructor can install it with setJMenuBar
	 * before any menu is filled.
	 */
	private JMenuBar 						m_menuBar            			= new JMenuBar();
	private JToolBar		        		m_toolbar		          		= new JToolBar();
	// DIALOGS
	private CL_AboutDialog      			m_dlgAbout    				= null;
	/**
	 * Each dialog from here on is created once in the constructor, added to m_desktopPane, and
	 * after that only shown or hidden, so it keeps its state between openings. The About dialog is
	 * the one not added to the desktop pane.
	 */
	private CL_DataImportDialog				m_dlgImport					= null;
	private CL_ParameterDialog	 			m_dlgParameter				= null;
	private CL_StyleDialog		 			m_dlgStyle					= null;
	private CL_DataDisplayDialog			m_dlgDataDisplay			= null;
	private CL_DataMultiSelectionDialog		m_dlgDataSelection			= null;
	private CL_DataModifyOneColumnDialog	m_dlgModifyOneColumn		= null;
	private CL_DataConcatFrom2ColumnsDialog	m_dlgConcatFrom2Columns		= null;
	private CL_DataSeparateIn2ColumnsDialog	m_dlgSeparateIn2Columns		= null;
	private CL_DataCopyColumnDialog			m_dlgCopyColumn				= null;
	private CL_DataMinusLeftColumnDialog	m_dlgMinusLeftColumn		= null;
	private CL_DataMinusRightColumnDialog	m_dlgMinusRightColumn		= null;
	// GRAPHS
	private CL_GraphCircleDialog1           m_dlgGraphCircle1           = null;
	/**
	 * Twelve chart dialogs, one for each kind and number. Window closing and the Exit branch call
	 * saveParameters on every one, and autoUpdate forwards to every one.
	 */
	private CL_GraphCurvesDialog1           m_dlgGraphCurve1          	= null;
	private CL_GraphHorizontalBarsDialog1   m_dlgGraphHorizontalBars1   = null;
	private CL_GraphVerticalBarsDialog1     m_dlgGraphVerticalBars1     = null;
	private CL_GraphCircleDialog2           m_dlgGraphCircle2           = null;
	private CL_GraphCurvesDialog2           m_dlgGraphCurve2          	= null;
	private CL_GraphHorizontalBarsDialog2   m_dlgGraphHorizontalBars2   = null;
	private CL_GraphVerticalBarsDialog2     m_dlgGraphVerticalBars2     = null;
	private CL_GraphCircleDialog3           m_dlgGraphCircle3           = null;
	private CL_GraphCurvesDialog3           m_dlgGraphCurve3          	= null;
	private CL_GraphHorizontalBarsDialog3   m_dlgGraphHorizontalBars3   = null;
	private CL_GraphVerticalBarsDialog3     m_dlgGraphVerticalBars3     = null;
	
	//STATUS BAR
	private CL_StatusBar					m_statusBar         		= null;
	
	/**
	 * Holds the internal dialogs in the centre of the content pane, between the toolbar and the
	 * status bar.
	 */
	private JDesktopPane                    m_desktopPane        		= null;
	
	/**
	 * Model editor opened by the print-model action. It is created at the end of the constructor
	 * and reused for every opening.
	 */
	private Sketcher                        m_sketcher                  = null;

	/**
	 * Constructor
	 * @param _strTitle String : Title of the form.
	 * @param _theApp CL_Application : Application.
	 */
	public CL_Controller(String _strTitle, CL_Application _theApp)
	{
		super();
		
		setFont(FONT_ARIAL_PLAIN_13);
		
		this.setTitle(_strTitle);
		
		// The frame icon path is given to Toolkit.getImage as a plain file name, so it resolves
		// against the working directory. The action icons below are instead prefixed with
		// CL_Path.getDefault().
		this.setIconImage(Toolkit.getDefaultToolkit().getImage("images/databook.gif"));

		// Closing the frame goes through WindowHandler, which saves settings and ends the process
		// with System.exit.
		addWindowListener(new WindowHandler());
		

		m_theApp = _theApp;

		//////////////////////////// MENU   /////////////////////////////////////
		this.setJMenuBar(m_menuBar);
		// Menu titles come from CL_Translations by numeric ID, in the language held in
		// CL_Application.m_sLang. The help menu alone uses the literal "?".
		m_mnufile			= CL_AWT.createMenu12(CL_Translations.translateByID(1,CL_Application.m_sLang));
		m_mnuData           = CL_AWT.createMenu12(CL_Translations.translateByID(3,CL_Application.m_sLang));
		m_mnuSelect         = CL_AWT.createMenu12(CL_Translations.translateByID(4,CL_Application.m_sLang));
		m_mnuGraphic		= CL_AWT.createMenu12(CL_Translations.translateByID(85,CL_Application.m_sLang));
		m_mnuPrint          = CL_AWT.createMenu12(CL_Translations.translateByID(2,CL_Application.m_sLang));
		m_mnuOption			= CL_AWT.createMenu12(CL_Translations.translateByID(5,CL_Application.m_sLang));
		m_mnuHelp			= CL_AWT.createMenu12("?");
		
		// menu FILE
		m_actNewDataBase     	    			= new FileAction(CL_Translations.translateByID(150,CL_Application.m_sLang), null, CL_Translations.translateByID(150,CL_Application.m_sLang));
		// Each FileAction gets the same translated text as its name and its tooltip, and no
		// keystroke. The name is also the dispatch key in actionPerformed, so two actions whose
		// texts translate to the same string would both run the first matching branch.
		m_actSelectDataBase  	    			= new FileAction(CL_Translations.translateByID(151,CL_Application.m_sLang), null, CL_Translations.translateByID(151,CL_Application.m_sLang));
		m_actParameter           	   		 	= new FileAction(CL_Translations.translateByID(17,CL_Application.m_sLang), null, CL_Translations.translateByID(17,CL_Application.m_sLang));
		m_actExportImage           			= new FileAction(CL_Translations.translateByID(34,CL_Application.m_sLang), null, CL_Translations.translateByID(34,CL_Application.m_sLang));
		m_actExportText           			= new FileAction(CL_Translations.translateByID(37,CL_Application.m_sLang), null, CL_Translations.translateByID(37,CL_Application.m_sLang));
		m_actExit            					= new FileAction(CL_Translations.translateByID(10,CL_Application.m_sLang), null, CL_Translations.translateByID(10,CL_Application.m_sLang));
		
		// Icons load from the images folder under CL_Path.getDefault(). ImageIcon does not throw
		// for a missing file; it produces an icon with no image instead.
		m_actNewDataBase.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"images/newdb.png"));
		m_actSelectDataBase.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"images/selectdb.png"));
		m_actParameter.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"images/parameters.png"));
		m_actExportImage.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"images/image2.png"));
		m_actExportText.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"images/text2.png"));
		m_actExit.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"images/exit.png"));
		
		CL_AWT.createMenuItem12(m_mnufile, m_actNewDataBase);
		CL_AWT.createMenuItem12(m_mnufile, m_actSelectDataBase);
		m_mnufile.addSeparator();
		CL_AWT.createMenuItem12(m_mnufile, m_actParameter);
		m_mnufile.addSeparator();
		CL_AWT.createMenuItem12(m_mnufile, m_actExportText);
		CL_AWT.createMenuItem12(m_mnufile, m_actExportImage);
		m_mnufile.addSeparator();
		CL_AWT.createMenuItem12(m_mnufile, m_actExit);
		
		// menus DATA and SELECT
		m_actAddOne           		= new FileAction(CL_Translations.translateByID(69,CL_Application.m_sLang), null, CL_Translations.translateByID(69,CL_Application.m_sLang));
		m_actDeleteOne        		= new FileAction(CL_Translations.translateByID(70,CL_Application.m_sLang), null, CL_Translations.translateByID(70,CL_Application.m_sLang));
		m_actDeleteAll        		= new FileAction(CL_Translations.translateByID(72,CL_Application.m_sLang), null, CL_Translations.translateByID(72,CL_Application.m_sLang));	
		// Import and export labels append the accepted file kinds to the translated text. That
		// suffix also becomes part of each action's dispatch name.
		m_actImport 		  		= new FileAction(CL_Translations.translateByID(8,CL_Application.m_sLang)+" (*.TAB, *.CSV)", null, CL_Translations.translateByID(8,CL_Application.m_sLang)+" (*.TAB, *.CSV)");
		m_actExport 		  		= new FileAction(CL_Translations.translateByID(32,CL_Application.m_sLang)+" (*.TAB, *.CSV)", null, CL_Translations.translateByID(32,CL_Application.m_sLang)+" (*.TAB, *.CSV)");
		m_actMinusLeftColumn 		= new FileAction(CL_Translations.translateByID(82,CL_Application.m_sLang), null, CL_Translations.translateByID(82,CL_Application.m_sLang));
		m_actMinusRightColumn	    = new FileAction(CL_Translations.translateByID(83,CL_Application.m_sLang), null, CL_Translations.translateByID(83,CL_Application.m_sLang));
		m_actCopyColumn      		= new FileAction(CL_Translations.translateByID(80,CL_Application.m_sLang), null, CL_Translations.translateByID(80,CL_Application.m_sLang));
		m_actModifyOneColumn  	    = new FileAction(CL_Translations.translateByID(13,CL_Application.m_sLang), null, CL_Translations.translateByID(13,CL_Application.m_sLang));
		m_actConcatFrom2Columns  	= new FileAction(CL_Translations.translateByID(76,CL_Application.m_sLang), null, CL_Translations.translateByID(76,CL_Application.m_sLang));
		m_actSeparateIn2Columns  	= new FileAction(CL_Translations.translateByID(77,CL_Application.m_sLang), null, CL_Translations.translateByID(77,CL_Application.m_sLang));
		m_actDisplayAll       		= new FileAction(CL_Translations.translateByID(6,CL_Application.m_sLang), null, CL_Translations.translateByID(6,CL_Application.m_sLang));
		m_actDisplaySelection       = new FileAction(CL_Translations.translateByID(101,CL_Application.m_sLang), null, CL_Translations.translateByID(101,CL_Application.m_sLang));
		m_actSelection        		= new FileAction(CL_Translations.translateByID(74,CL_Application.m_sLang), null, CL_Translations.translateByID(74,CL_Application.m_sLang));
		
		m_actAddOne.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"images/adddata.png"));
		m_actDeleteOne.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"images/deletedata.png"));
		m_actDeleteAll.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"images/deleteall.png"));
		m_actImport.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"images/import.png"));
		m_actExport.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"images/export.png"));
		m_actCopyColumn.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"images/copycolumn.png"));
		m_actMinusLeftColumn.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"images/minusleft.png"));
		m_actMinusRightColumn.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"images/minusright.png"));
		m_actConcatFrom2Columns.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"images/assembly.png"));
		m_actSeparateIn2Columns.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"images/separate.png"));
		m_actSelection.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"images/search.png"));
		m_actDisplayAll.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"images/displayall.png"));
		m_actDisplaySelection.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"images/displayall.png"));
		m_actModifyOneColumn.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"images/modifyonecolumn.png"));
		
		// Graphs
		m_actGraphCurve = new JMenu(CL_Translations.translateByID(86,CL_Application.m_sLang));
		m_actGraphCircle = new JMenu(CL_Translations.translateByID(87,CL_Application.m_sLang));
		m_actGraphHorizontalBars = new JMenu(CL_Translations.translateByID(88,CL_Application.m_sLang));
		m_actGraphVerticalBars = new JMenu(CL_Translations.translateByID(89,CL_Application.m_sLang));
		
		// These submenus are built with new JMenu, so each gets FONT_ARIAL_PLAIN_13 set
		// explicitly, the same font given to the default-model item further down.
		m_actGraphCurve.setFont(FONT_ARIAL_PLAIN_13);
		m_actGraphCircle.setFont(FONT_ARIAL_PLAIN_13);
		m_actGraphHorizontalBars.setFont(FONT_ARIAL_PLAIN_13);
		m_actGraphVerticalBars.setFont(FONT_ARIAL_PLAIN_13);
				
		// Variant names add " (1)", " (2)" or " (3)" to the kind's text. This keeps the twelve
		// chart dispatch names distinct from each other even though each kind shares one
		// translated text.
		m_actGraphCurve1 					= new FileAction(CL_Translations.translateByID(86,CL_Application.m_sLang)+" (1)", null, CL_Translations.translateByID(86,CL_Application.m_sLang)+" (1)");
		m_actGraphCircle1 					= new FileAction(CL_Translations.translateByID(87,CL_Application.m_sLang)+" (1)", null, CL_Translations.translateByID(87,CL_Application.m_sLang)+" (1)");
		m_actGraphHorizontalBars1 			= new FileAction(CL_Translations.translateByID(88,CL_Application.m_sLang)+" (1)", null, CL_Translations.translateByID(88,CL_Application.m_sLang)+" (1)");
		m_actGraphVerticalBars1 			= new FileAction(CL_Translations.translateByID(89,CL_Application.m_sLang)+" (1)", null, CL_Translations.translateByID(89,CL_Application.m_sLang)+" (1)");
		
		m_actGraphCurve2 					= new FileAction(CL_Translations.translateByID(86,CL_Application.m_sLang)+" (2)", null, CL_Translations.translateByID(86,CL_Application.m_sLang)+" (2)");
		m_actGraphCircle2 					= new FileAction(CL_Translations.translateByID(87,CL_Application.m_sLang)+" (2)", null, CL_Translations.translateByID(87,CL_Application.m_sLang)+" (2)");
		m_actGraphHorizontalBars2 			= new FileAction(CL_Translations.translateByID(88,CL_Application.m_sLang)+" (2)", null, CL_Translations.translateByID(88,CL_Application.m_sLang)+" (2)");
		m_actGraphVerticalBars2 			= new FileAction(CL_Translations.translateByID(89,CL_Application.m_sLang)+" (2)", null, CL_Translations.translateByID(89,CL_Application.m_sLang)+" (2)");
		
		m_actGraphCurve3 					= new FileAction(CL_Translations.translateByID(86,CL_Application.m_sLang)+" (3)", null, CL_Translations.translateByID(86,CL_Application.m_sLang)+" (3)");
		m_actGraphCircle3 					= new FileAction(CL_Translations.translateByID(87,CL_Application.m_sLang)+" (3)", null, CL_Translations.translateByID(87,CL_Application.m_sLang)+" (3)");
		m_actGraphHorizontalBars3 			= new FileAction(CL_Translations.translateByID(88,CL_Application.m_sLang)+" (3)", null, CL_Translations.translateByID(88,CL_Application.m_sLang)+" (3)");
		m_actGraphVerticalBars3 			= new FileAction(CL_Translations.translateByID(89,CL_Application.m_sLang)+" (3)", null, CL_Translations.translateByID(89,CL_Application.m_sLang)+" (3)");
		
		// The submenus take their icon through setIcon because they are menus. The numbered
		// actions carry the same image as their SMALL_ICON value.
		m_actGraphCurve.setIcon(new ImageIcon(CL_Path.getDefault()+"images/curves.png"));
		m_actGraphCircle.setIcon(new ImageIcon(CL_Path.getDefault()+"images/circle.png"));
		m_actGraphHorizontalBars.setIcon(new ImageIcon(CL_Path.getDefault()+"images/bh.png"));
		m_actGraphVerticalBars.setIcon(new ImageIcon(CL_Path.getDefault()+"images/bv.png"));
		
		m_actGraphCurve1.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"images/curves.png"));
		m_actGraphCurve2.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"images/curves.png"));
		m_actGraphCurve3.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"images/curves.png"));
		m_actGraphCircle1.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"images/circle.png"));
		m_actGraphCircle2.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"images/circle.png"));
		m_actGraphCircle3.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"images/circle.png"));
		m_actGraphHorizontalBars1.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"images/bh.png"));
		m_actGraphHorizontalBars2.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"images/bh.png"));
		m_actGraphHorizontalBars3.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"images/bh.png"));
		m_actGraphVerticalBars1.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"images/bv.png"));
		m_actGraphVerticalBars2.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"images/bv.png"));
		m_actGraphVerticalBars3.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"images/bv.png"));
		
		// Each kind's submenu lists its three numbered variants in order.
		CL_AWT.createMenuItem12(m_actGraphCurve, m_actGraphCurve1);
		CL_AWT.createMenuItem12(m_actGraphCurve, m_actGraphCurve2);
		CL_AWT.createMenuItem12(m_actGraphCurve, m_actGraphCurve3);
		CL_AWT.createMenuItem12(m_actGraphCircle, m_actGraphCircle1);
		CL_AWT.createMenuItem12(m_actGraphCircle, m_actGraphCircle2);
		CL_AWT.createMenuItem12(m_actGraphCircle, m_actGraphCircle3);
		CL_AWT.createMenuItem12(m_actGraphHorizontalBars, m_actGraphHorizontalBars1);
		CL_AWT.createMenuItem12(m_actGraphHorizontalBars, m_actGraphHorizontalBars2);
		CL_AWT.createMenuItem12(m_actGraphHorizontalBars, m_actGraphHorizontalBars3);
		CL_AWT.createMenuItem12(m_actGraphVerticalBars, m_actGraphVerticalBars1);
		CL_AWT.createMenuItem12(m_actGraphVerticalBars, m_actGraphVerticalBars2);
		CL_AWT.createMenuItem12(m_actGraphVerticalBars, m_actGraphVerticalBars3);
		
		m_mnuGraphic.add(m_actGraphCurve);
		m_mnuGraphic.add(m_actGraphCircle);
		m_mnuGraphic.add(m_actGraphHorizontalBars);
		m_mnuGraphic.add(m_actGraphVerticalBars);
		
		// These are the only accelerators: Ctrl+W shows all records and Ctrl+M runs the selection.
		// Every other action was built with a null keystroke.
		m_actDisplayAll.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke("control W"));
		m_actDisplaySelection.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke("control M"));
		
		// The Select menu holds the two display actions, then a separator, then the selection
		// dialog action.
		CL_AWT.createMenuItem12(m_mnuSelect, m_actDisplayAll);
		CL_AWT.createMenuItem12(m_mnuSelect, m_actDisplaySelection);
		m_mnuSelect.addSeparator();
		CL_AWT.createMenuItem12(m_mnuSelect, m_actSelection);
		
		// menu PRINT
		m_actPrintList		      	= new FileAction(CL_Translations.translateByID(11,CL_Application.m_sLang), null, CL_Translations.translateByID(11,CL_Application.m_sLang));
		m_actPrintListModel		      	= new FileAction(CL_Translations.translateByID(144,CL_Application.m_sLang), null, CL_Translations.translateByID(144,CL_Application.m_sLang));
		// The label embeds the current DEFAULTMIMFILE value in parentheses. When the setting is
		// empty, the label ends with " ()" until a file is chosen.
		m_actPrintModelDefault		    = new JMenuItem(CL_Translations.translateByID(145,CL_Application.m_sLang)+" ("+CL_Parameters.get("DEFAULTMIMFILE")+")");
		m_actPrintModel		 	      	= new FileAction(CL_Translations.translateByID(102,CL_Application.m_sLang), null, CL_Translations.translateByID(102,CL_Application.m_sLang));
		m_actPrintList.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"images/print.png"));
		m_actPrintListModel.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"images/print.png"));
		m_actPrintModelDefault.setIcon(new ImageIcon(CL_Path.getDefault()+"images/print.png"));
		m_actPrintModel.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"images/print.png"));
		m_actPrintModelDefault.setFont(FONT_ARIAL_PLAIN_13);
		// Default model file to be used when printing
		m_actPrintModelDefault.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				// The current default model is preselected in the chooser when the setting is
				// non-empty. Otherwise the chooser opens with a null file.
				File defaultMIMFile = null;
				if (!CL_Parameters.get("DEFAULTMIMFILE").equals(""))
					defaultMIMFile = new File(CL_Parameters.get("DEFAULTMIMFILE"));
				
				// Only files that pass the "mim" filter are offered. A null return means the
				// chooser was cancelled, and then nothing changes.
				File file = CL_OptionOpenPane.showOpenDialogFileWithFilter(m_theApp.getController(),
																		   new JFileChooser(),
																		   new CL_Filter("mim","MIM - "+CL_Translations.translateByID(103,CL_Application.m_sLang)),
																		   CL_Translations.translateByID(146,CL_Application.m_sLang),
																		   CL_Translations.translateByID(49,CL_Application.m_sLang),
																		   defaultMIMFile);
				if (file != null)
				{
					defaultMIMFile = file;
					// When CL_File.getExtension returns null, ".mim" is appended, so "report" is
					// stored as "report.mim". A name with any other extension is kept as typed.
					if (CL_File.getExtension(defaultMIMFile)== null)
						defaultMIMFile = new File(defaultMIMFile.getPath()+".mim");

					// The new path is stored, and the menu label is rebuilt so it shows that path
					// in parentheses.
					CL_Parameters.set("DEFAULTMIMFILE", defaultMIMFile.getPath());
					m_actPrintModelDefault.setText(CL_Translations.translateByID(145,CL_Application.m_sLang)+" ("+CL_Parameters.get("DEFAULTMIMFILE")+")");
				}
			}
		});
		
		// Print menu order: list print, model-based list print, default-model chooser, then the
		// model editor, each group set apart by separators.
		CL_AWT.createMenuItem12(m_mnuPrint, m_actPrintList);
		CL_AWT.createMenuItem12(m_mnuPrint, m_actPrintListModel);
		m_mnuPrint.addSeparator();
		m_mnuPrint.add(m_actPrintModelDefault);
		m_mnuPrint.addSeparator();
		CL_AWT.createMenuItem12(m_mnuPrint, m_actPrintModel);
		
		// menu DATA
		CL_AWT.createMenuItem12(m_mnuData, m_actAddOne);
		CL_AWT.createMenuItem12(m_mnuData, m_actDeleteOne);
		m_mnuData.addSeparator();
		CL_AWT.createMenuItem12(m_mnuData, m_actImport);
		CL_AWT.createMenuItem12(m_mnuData, m_actExport);
		m_mnuData.addSeparator();
		CL_AWT.createMenuItem12(m_mnuData, m_actConcatFrom2Columns);
		CL_AWT.createMenuItem12(m_mnuData, m_actSeparateIn2Columns);
		CL_AWT.createMenuItem12(m_mnuData, m_actMinusLeftColumn);
		CL_AWT.createMenuItem12(m_mnuData, m_actMinusRightColumn);
		CL_AWT.createMenuItem12(m_mnuData, m_actCopyColumn);
		CL_AWT.createMenuItem12(m_mnuData, m_actModifyOneColumn);
		m_mnuData.addSeparator();
		CL_AWT.createMenuItem12(m_mnuData, m_actDeleteAll);
		
		
		// menu OPTION
		m_actStyle = new FileAction(CL_Translations.translateByID(40,CL_Application.m_sLang), null, CL_Translations.translateByID(40,CL_Application.m_sLang));
		m_actStyle.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"images/style.png"));
		CL_AWT.createMenuItem12(m_mnuOption, m_actStyle);
		
		// menu HELP
		m_actHelp            	  	= new FileAction(CL_Translations.translateByID(18,CL_Application.m_sLang), null, CL_Translations.translateByID(18,CL_Application.m_sLang));
		m_actBuy            	  	= new FileAction(CL_Translations.translateByID(159,CL_Application.m_sLang), null, CL_Translations.translateByID(159,CL_Application.m_sLang));
		m_actAbout              	= new FileAction(CL_Translations.translateByID(19,CL_Application.m_sLang), null, CL_Translations.translateByID(19,CL_Application.m_sLang));
		m_actNewVersion              	= new FileAction(CL_Translations.translateByID(21,CL_Application.m_sLang), null, CL_Translations.translateByID(21,CL_Application.m_sLang));
		
		m_actBuy.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"images/buy.png"));
		m_actHelp.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"images/help.png"));
		m_actAbout.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"images/about.png"));
		m_actNewVersion.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"images/download.png"));

		CL_AWT.createMenuItem12(m_mnuHelp, m_actBuy);
		m_mnuHelp.addSeparator();
		CL_AWT.createMenuItem12(m_mnuHelp, m_actNewVersion);
		m_mnuHelp.addSeparator();
		CL_AWT.createMenuItem12(m_mnuHelp, m_actHelp);
		CL_AWT.createMenuItem12(m_mnuHelp, m_actAbout);
		
		//////////////////////////// MENU   /////////////////////////////////////
		
		m_menuBar.add(m_mnufile);
		// Menu bar order: File, Data, Select, Graphic, Print, Option, then the "?" help menu.
		m_menuBar.add(m_mnuData);
		m_menuBar.add(m_mnuSelect);
		m_menuBar.add(m_mnuGraphic);
		m_menuBar.add(m_mnuPrint);
		m_menuBar.add(m_mnuOption);
		m_menuBar.add(m_mnuHelp);
		
		//////////////////////////// TOOLBAR   /////////////////////////////////////
		addToolBarButton(m_actNewDataBase);
		// JToolBar.add(Action) binds each button to its action, so the button follows later
		// setEnabled calls and shares the action's icon and tooltip.
		addToolBarButton(m_actSelectDataBase);
		addToolBarButton(m_actParameter);
		
		m_toolbar.addSeparator();
		
		addToolBarButton(m_actExportText);
		addToolBarButton(m_actExportImage);
		
		m_toolbar.addSeparator();

		addToolBarButton(m_actAddOne);
		addToolBarButton(m_actDeleteOne);
		
		m_toolbar.addSeparator();
		
		addToolBarButton(m_actImport);
		addToolBarButton(m_actExport);
		
		m_toolbar.addSeparator();
		
		addToolBarButton(m_actConcatFrom2Columns);
		addToolBarButton(m_actSeparateIn2Columns);
		addToolBarButton(m_actMinusLeftColumn);
		addToolBarButton(m_actMinusRightColumn);
		addToolBarButton(m_actCopyColumn);
		addToolBarButton(m_actModifyOneColumn);
		
		m_toolbar.addSeparator();
		
		addToolBarButton(m_actDisplayAll);
		addToolBarButton(m_actDisplaySelection);
		addToolBarButton(m_actSelection);		
		
		m_toolbar.addSeparator();
		
		// Every chart variant gets its own button, twelve in all. The print group offers only the
		// plain list print.
		addToolBarButton(m_actGraphCurve1);
		addToolBarButton(m_actGraphCurve2);
		addToolBarButton(m_actGraphCurve3);
		addToolBarButton(m_actGraphCircle1);
		addToolBarButton(m_actGraphCircle2);
		addToolBarButton(m_actGraphCircle3);
		addToolBarButton(m_actGraphHorizontalBars1);
		addToolBarButton(m_actGraphHorizontalBars2);
		addToolBarButton(m_actGraphHorizontalBars3);
		addToolBarButton(m_actGraphVerticalBars1);
		addToolBarButton(m_actGraphVerticalBars2);
		addToolBarButton(m_actGraphVerticalBars3);
		
		m_toolbar.addSeparator();
		
		// Only the plain list print appears on the toolbar. The model-based print and the model
		// editor are reachable from the Print menu alone.
		addToolBarButton(m_actPrintList);
		
		m_toolbar.addSeparator();
		
		addToolBarButton(m_actHelp);

		// A dark grey line border with 2-pixel inner padding (4 at the bottom) surrounds the
		// buttons. setFloatable(false) keeps the toolbar fixed at the top.
		m_toolbar.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createLineBorder( Color.darkGray ),
				BorderFactory.createEmptyBorder(2,2,4,2)));

		m_toolbar.setFloatable(false);

		this.getContentPane().add(m_toolbar, BorderLayout.NORTH);
		//////////////////////////// TOOLBAR   /////////////////////////////////////
		
		// Statusbar
		m_statusBar = new CL_StatusBar(this);
		// The status bar receives this frame and sits in the south region.
		this.getContentPane().add(m_statusBar, BorderLayout.SOUTH);
		
        // Create a layered pane to contain everything
		m_desktopPane = new JDesktopPane();
		m_desktopPane.setBackground(Color.gray);
        // A JFrame's default content pane is a JPanel, which this cast relies on. The desktop pane
        // takes the remaining centre region.
        JPanel contentPane = (JPanel)this.getContentPane();
        contentPane.add(m_desktopPane,BorderLayout.CENTER);
		
		// DIALOGS
		m_dlgAbout              	= new CL_AboutDialog(this);
		// Every dialog receives this frame. All of them must exist before the connection block
		// further down, which calls m_dlgParameter and m_dlgDataDisplay.
		m_dlgImport                	= new CL_DataImportDialog(this);
		m_desktopPane.add(m_dlgImport);
		m_dlgParameter             	= new CL_ParameterDialog(this);
		m_desktopPane.add(m_dlgParameter);
		m_dlgStyle                 	= new CL_StyleDialog(this);
		m_desktopPane.add(m_dlgStyle);
		m_dlgDataDisplay            = new CL_DataDisplayDialog(this);
		m_desktopPane.add(m_dlgDataDisplay);
		m_dlgDataSelection        	= new CL_DataMultiSelectionDialog(this);
		m_desktopPane.add(m_dlgDataSelection);
		m_dlgModifyOneColumn 	  	= new CL_DataModifyOneColumnDialog(this);
		m_desktopPane.add(m_dlgModifyOneColumn);
		m_dlgConcatFrom2Columns	  	= new CL_DataConcatFrom2ColumnsDialog(this);
		m_desktopPane.add(m_dlgConcatFrom2Columns);
		m_dlgSeparateIn2Columns 	= new CL_DataSeparateIn2ColumnsDialog(this);
		m_desktopPane.add(m_dlgSeparateIn2Columns);
		m_dlgMinusLeftColumn 	  	= new CL_DataMinusLeftColumnDialog(this);
		m_desktopPane.add(m_dlgMinusLeftColumn);
		m_dlgMinusRightColumn  	  	= new CL_DataMinusRightColumnDialog(this);
		m_desktopPane.add(m_dlgMinusRightColumn);
		m_dlgCopyColumn  	  		= new CL_DataCopyColumnDialog(this);
		m_desktopPane.add(m_dlgCopyColumn);
		
		//GRAPHS
		m_dlgGraphCircle1      	  	= new CL_GraphCircleDialog1(this);
		// Chart dialogs are created and added to the desktop pane in kind order for each number, 1
		// to 3.
		m_desktopPane.add(m_dlgGraphCircle1);
		m_dlgGraphCurve1      	 	= new CL_GraphCurvesDialog1(this);
		m_desktopPane.add(m_dlgGraphCurve1);
		m_dlgGraphHorizontalBars1  	= new CL_GraphHorizontalBarsDialog1(this);
		m_desktopPane.add(m_dlgGraphHorizontalBars1);
		m_dlgGraphVerticalBars1       = new CL_GraphVerticalBarsDialog1(this);
		m_desktopPane.add(m_dlgGraphVerticalBars1);
		m_dlgGraphCircle2      	  	= new CL_GraphCircleDialog2(this);
		m_desktopPane.add(m_dlgGraphCircle2);
		m_dlgGraphCurve2      	 	= new CL_GraphCurvesDialog2(this);
		m_desktopPane.add(m_dlgGraphCurve2);
		m_dlgGraphHorizontalBars2  	= new CL_GraphHorizontalBarsDialog2(this);
		m_desktopPane.add(m_dlgGraphHorizontalBars2);
		m_dlgGraphVerticalBars2       = new CL_GraphVerticalBarsDialog2(this);
		m_desktopPane.add(m_dlgGraphVerticalBars2);
		m_dlgGraphCircle3      	  	= new CL_GraphCircleDialog3(this);
		m_desktopPane.add(m_dlgGraphCircle3);
		m_dlgGraphCurve3      	 	= new CL_GraphCurvesDialog3(this);
		m_desktopPane.add(m_dlgGraphCurve3);
		m_dlgGraphHorizontalBars3  	= new CL_GraphHorizontalBarsDialog3(this);
		m_desktopPane.add(m_dlgGraphHorizontalBars3);
		m_dlgGraphVerticalBars3     = new CL_GraphVerticalBarsDialog3(this);
		m_desktopPane.add(m_dlgGraphVerticalBars3);
		
		// DataBase connexion
		m_filDataBase = new File(CL_Parameters.get("CURRENTDATABASE")+"/DATABOOK_DB.HERE");
		if (m_filDataBase.exists())
			this.setTitle("DataBook : "+			
						   CL_Parameters.get("CURRENTDATABASE"));
		else
			this.setTitle("DataBook : No DataBase");
		
		// The startup order matters: header and data XML paths are refreshed to the current
		// database, then user parameters are restored, then backups are made, then the table model
		// is initialised and all records displayed. None of this runs when there is no marker
		// file.
		if (isConnected())
		{
			CL_Headers.refreshXMLPath();
			CL_Datas.refreshXMLPath();
			
			// Lecture du parametrage utilisateur
			m_dlgParameter.restoreParameters();
			
			// Backups of work files
			CL_Datas.makeBak();
			CL_Headers.makeBak();
			
			// Initialisation du dataset
			m_dlgDataDisplay.getModel().initialize();
			m_dlgDataDisplay.displayAll(true);
		}
		// Called whether or not a database is open, so without a marker the data, print and chart
		// actions start disabled.
		setMenus();
		
		// Sketcher object for Modele view
		m_sketcher = new Sketcher();
		
		// The data display dialog is shown and relaid out at startup, whether or not a database is
		// open.
		m_dlgDataDisplay.setVisible(true);
		m_dlgDataDisplay.revalidate();
	}
	
	/**
	 * Window listener installed by the constructor. On close it writes APPX, APPY, APPWIDTH and
	 * APPHEIGHT, lets each chart dialog and the data display save their own parameters, saves the
	 * displayed columns only when a database is open, and then ends the JVM. The Exit branch of
	 * FileAction runs the same steps in the same order.
	 */
	class WindowHandler extends WindowAdapter
	{
	  public void windowClosing(WindowEvent e)
	  {
		  // Persist window bounds and dialog parameters
		  CL_Parameters.set("APPX", m_theApp.getController().getX()+"");
		  CL_Parameters.set("APPY", m_theApp.getController().getY()+"");
		  // Width and height are cast from double to int before being concatenated, so a
		  // 1024-pixel width is stored as "1024", not "1024.0".
		  CL_Parameters.set("APPWIDTH", (int)m_theApp.getController().getBounds().getWidth()+"");
		  CL_Parameters.set("APPHEIGHT", (int)m_theApp.getController().getBounds().getHeight()+"");
		  m_dlgGraphCurve1.saveParameters();
		  m_dlgGraphCircle1.saveParameters();
		  m_dlgGraphHorizontalBars1.saveParameters();
		  m_dlgGraphVerticalBars1.saveParameters();
		  m_dlgGraphCurve2.saveParameters();
		  m_dlgGraphCircle2.saveParameters();
		  m_dlgGraphHorizontalBars2.saveParameters();
		  m_dlgGraphVerticalBars2.saveParameters();
		  m_dlgGraphCurve3.saveParameters();
		  m_dlgGraphCircle3.saveParameters();
		  m_dlgGraphHorizontalBars3.saveParameters();
		  m_dlgGraphVerticalBars3.saveParameters();
		  // The data display's parameters are saved last among the dialogs. The column save that
		  // follows runs only while the marker file exists.
		  m_dlgDataDisplay.saveParameters();
		  // Save the displayed columns
		  if (isConnected()) m_dlgDataDisplay.saveColumns();

		  // System.exit ends the process here, so any further saving has to come before this call.
		  System.exit(0);
	  }
	};
	
	/**
	 * Adds a button bound to _action, gives it a raised bevel border, and clears its text so only
	 * the action's icon shows. The tooltip still comes from the action's SHORT_DESCRIPTION.
	 */
	private JButton addToolBarButton( Action _action )
	{
		JButton button = m_toolbar.add(_action);
		button.setBorder(BorderFactory.createRaisedBevelBorder());
		button.setText(null);
		return button;
	}

	// Class handling the actions 
	public class FileAction extends AbstractAction
	{
		private static final long serialVersionUID = -5401948103402060774L;
		
		/**
		 * Display name captured at construction. actionPerformed compares it with each action's
		 * current "Name" value, so renaming an action later through putValue(NAME) would stop its
		 * branch from matching.
		 */
		private String m_sName = null;

		/**
		 * Sets the display name, and sets the tooltip only when one is given.
		 */
		FileAction(String _strName,  String _strTooltip)
		{
			super(_strName);
			m_sName = _strName;
			if (_strTooltip != null) 
			{
				putValue(SHORT_DESCRIPTION, _strTooltip);
			}
		}

		/**
		 * Adds the optional accelerator on top of the two-argument constructor. The tooltip is
		 * stored again here with the same value.
		 */
		FileAction( String _strName, KeyStroke _keyStroke, String _strTooltip)
		{
			this(_strName, _strTooltip);
			if (_keyStroke != null) 
			{
				putValue(ACCELERATOR_KEY, _keyStroke);
			}
			if (_strTooltip != null) 
			{
				putValue(SHORT_DESCRIPTION, _strTooltip);
			}
		}

		/**
		 * One handler serves every FileAction. An else-if chain tests m_sName against each
		 * action's name in a fixed order and runs only the first match. An action whose name
		 * matches no branch does nothing.
		 */
		@Override
		public void actionPerformed(ActionEvent e)
		{
			// Hands the frame to the Sketcher, which builds the model editor window.
			if (m_sName.equals(m_actPrintModel.getValue("Name")))
			{
				//--------------------------------------
				// Opens the MIM model editor
				//--------------------------------------
				m_sketcher.createGUI(m_theApp.getController());
			}
			else
			if (m_sName.equals(m_actPrintListModel.getValue("Name")))
			{
				// The model print needs more than one table row. With a row count of 0 or 1, an
				// error message is shown and nothing prints.
				if (m_dlgDataDisplay.getRowCount() <= 1)
				{
					CL_OptionPane.showMessageDialog(m_theApp.getController(),
							   						CL_AWT.createLabel(CL_Translations.translateByID(147,CL_Application.m_sLang)),
							   						"DataBook",
							   						JOptionPane.ERROR_MESSAGE);
					return;
				}
				
				//--------------------------------------
				// Printing using model file MIM
				//--------------------------------------

				File defaultMIMFile = null;
				
				// Stays null unless a model is read below. Every failure path leaves it null, and
				// the later null check then returns without printing.
				SketcherModel model = null;
				
				// A stored default model is used directly. The file chooser appears only when
				// DEFAULTMIMFILE is empty, and its choice becomes the new default and updates the
				// menu label.
				if (!CL_Parameters.get("DEFAULTMIMFILE").equals(""))
				{
					defaultMIMFile = new File(CL_Parameters.get("DEFAULTMIMFILE"));
				}
				else
				{
					// Dialog to choose a MIM format file
					File file = CL_OptionOpenPane.showOpenDialogFileWithFilter(m_theApp.getController(),
																			   new JFileChooser(),
																			   new CL_Filter("mim","MIM - "+CL_Translations.translateByID(103,CL_Application.m_sLang)),
																			   CL_Translations.translateByID(146,CL_Application.m_sLang),
																			   CL_Translations.translateByID(49,CL_Application.m_sLang),
																			   defaultMIMFile);
					// Cancelling the chooser ends the action before any setting changes.
					if (file == null) return;
	
					defaultMIMFile = file;
					if (CL_File.getExtension(defaultMIMFile)== null)
						defaultMIMFile = new File(defaultMIMFile.getPath()+".mim");
					
					CL_Parameters.set("DEFAULTMIMFILE", defaultMIMFile.getPath());
					m_actPrintModelDefault.setText(CL_Translations.translateByID(145,CL_Application.m_sLang)+" ("+CL_Parameters.get("DEFAULTMIMFILE")+")");
					
				}
				
				// Get File
				if (defaultMIMFile != null)
				{
					// A default file without an extension skips loading entirely, so the model
					// stays null and the action ends with no message.
					if (CL_File.getExtension(defaultMIMFile)!= null)
					{
						// The extension is compared in lower case, so "MODEL.MIM" passes while
						// "model.txt" gets the error.
						if (!CL_File.getExtension(defaultMIMFile).toLowerCase().equals("mim"))
						{
							CL_OptionPane.showMessageDialog(m_theApp.getController(),
														    CL_AWT.createLabel(CL_Translations.translateByID(143,CL_Application.m_sLang)),
														    "DataBook",
														    JOptionPane.ERROR_MESSAGE);
							return;
						}
						
						FileInputStream   fin 		= null;
						ObjectInputStream in  	    = null;
	
						try
						{
							// The stream holds one serialized SketcherModel. The filter set before
							// readObject makes the deserializer check each incoming class against
							// SketcherModel.FILTER; a rejection comes out as an exception and is
							// handled below.
							fin = new FileInputStream(defaultMIMFile);
							in = new ObjectInputStream(fin);
							in.setObjectInputFilter(SketcherModel.FILTER);
							//Get the object
							model = (SketcherModel) in.readObject();
	
							in.close();
							fin.close();
						}
						catch (Exception e1)
						{
							// A read failure shows the exception's message, and the model stays
							// null.
							CL_OptionPane.showMessageDialog(m_theApp.getController(),
															e1.getMessage(),
															"DataBook",
															JOptionPane.ERROR_MESSAGE);
						}
						finally
						{
							// The finally block closes the streams again so they are released even
							// when readObject throws. A second close on an already closed stream
							// has no effect, and any error from it is ignored.
							if (in != null)
							{
							    try {in.close();} catch (Exception e1) {}
							    in = null;
							}
							if (fin != null)
							{
								try {fin.close();} catch (Exception e1) {}
								fin = null;
							}
						}
					}
				}
				
				// No model could be loaded
				if (model == null) return;
				
				// An empty model (getSize() of 0) is refused with an error before any page count
				// is computed.
				if (model.getSize() == 0)
				{
					CL_OptionPane.showMessageDialog(m_theApp.getController(),
												    CL_AWT.createLabel(CL_Translations.translateByID(148,CL_Application.m_sLang)),
												    "DataBook",
												    JOptionPane.ERROR_MESSAGE);
					return;
				}
				
				// Print out
				try
				{
					// All layout values are in the Sketcher's page units. The header size marks
					// where the body starts and the footer size is taken off the printable height.
					int iNumberOfRowsInOnePage = 0;
					int iNumberOfPages = 0;
					int POSITION_ENTETE = 0;
					int POSITION_PIEDPAGE = 0;
					int BODY_INTERVAL = 0;				// line height to print
					int HEIGHT_of_PRINT = 0;
					
					// The body band starts at the header size.
					POSITION_ENTETE 				= model.getHeaderSize();
					
					// getIsPortrait() of 0 takes the larger Sketcher page dimension as the
					// printable height, matching the PORTRAIT orientation set further down. Any
					// other value takes the smaller dimension and LANDSCAPE.
					if (model.getIsPortrait() == 0)
					{
						if (Sketcher.WIDTH_of_PAGE > Sketcher.HEIGHT_of_PAGE) 
							HEIGHT_of_PRINT 				= Sketcher.WIDTH_of_PAGE;
						else
							HEIGHT_of_PRINT 				= Sketcher.HEIGHT_of_PAGE;
					}
					else
					{
						if (Sketcher.WIDTH_of_PAGE > Sketcher.HEIGHT_of_PAGE) 
							HEIGHT_of_PRINT 				= Sketcher.HEIGHT_of_PAGE;
						else
							HEIGHT_of_PRINT 				= Sketcher.WIDTH_of_PAGE;
					}
					// The body band ends where the footer begins: printable height minus footer
					// size.
					POSITION_PIEDPAGE				= HEIGHT_of_PRINT-model.getFooterSize();
					BODY_INTERVAL 				= model.getBodySize();
					// Rows per page is the body band divided by the row height, truncated. For
					// example, header 50, footer 50, height 800 and row height 20 give (750 - 50)
					// / 20 = 35 rows, and 71 table rows then give (71 - 2) / 35 + 1 = 2 pages. A
					// body size of 0 raises ArithmeticException, which the outer catch reports.
					iNumberOfRowsInOnePage 		= (POSITION_PIEDPAGE - POSITION_ENTETE)/ BODY_INTERVAL;
			        iNumberOfPages  = ((m_dlgDataDisplay.getTabDatas().getRowCount() - 2)/ iNumberOfRowsInOnePage) + 1;	// the records are rows 1 to getRowCount()-1: the pages they fill
	
	                // Get a PrinterJob
	                PrinterJob pj = PrinterJob.getPrinterJob();
	                
	                // Orientation is set on a clone of the job's default format, not on that
	                // format itself.
	                PageFormat pf0= pj.defaultPage();
	                PageFormat pf1 = (PageFormat)pf0.clone();
					
	        		if ( model.getIsPortrait() == 0)
	        		{	        			
	        			pf1.setOrientation(PageFormat.PORTRAIT);	        			
	        		}
	        		else
	        		{
	        			pf1.setOrientation(PageFormat.LANDSCAPE);
	        		}

	        		// validatePage returns a copy of pf1 adjusted to what the current printer
	        		// accepts.
	        		PageFormat pf2= pj.validatePage(pf1);
	
					//Set some sheet values
	        		Paper paper = new Paper();					        
			        // A new Paper has the library's default size of 612 by 792 points. A 25-point
			        // margin on each side leaves an imageable area of 562 by 742 starting at (25,
			        // 25). setPaper replaces the paper of the validated format with this one.
			        double margin = 25;
			        paper.setImageableArea(margin,
			        					   margin,
			                               paper.getWidth() - margin * 2,
			                               paper.getHeight() - margin * 2);
			        pf2.setPaper(paper);
	
					//Create a book and add our Pageable implementation
	                // to it.
					Book book = new Book();
					
	                // Create an instance of printable class
					for (int iPage=1; iPage<=iNumberOfPages; iPage++)
	                {
						// One page is appended for each number from 1 to iNumberOfPages, all in
						// format pf2. Each CL_PrintCanvas receives its page number, the model and
						// the data table to draw from.
						book.append(new CL_PrintCanvas(iPage, model, m_dlgDataDisplay.getTabDatas()), pf2);
	                }
					
	                // Send the book to the PrinterJob object
	                pj.setPageable(book);
	                // Put up the dialog box
	                if (pj.printDialog()) {
	                    // Print the job if the user didn't cancel printing
	                    try
	                    {
	                        // If printDialog returns false the dialog was cancelled and nothing is
	                        // sent. Printer errors show their message in a dialog with no parent.
	                        pj.print();
	                    }
	                    catch (PrinterException ex)
	                    {
	                        JOptionPane.showMessageDialog(null, ex.getMessage(), "DataBook", JOptionPane.ERROR_MESSAGE);
	                    }
	                }						
				}
				catch(Exception ex)
				{
	                // Any other failure while computing or printing, including a zero body size,
	                // ends up here as a message dialog.
	                JOptionPane.showMessageDialog(null, ex.getMessage(), "DataBook", JOptionPane.ERROR_MESSAGE);				    
				}
			}
			else
			if (m_sName.equals(m_actExportText.getValue("Name")))
			{				
				// Copying to the clipboard needs at least one selected row. Otherwise the
				// no-selection error is shown.
				if (m_dlgDataDisplay.getSelectedRowCount() > 0)
				{
					// The column count comes from the parameter dialog, not from the table. The
					// text is tab-separated with a header line: columns A and B with selected rows
					// (1, 2) and (3, 4) give "A tab B", "1 tab 2", "3 tab 4", each line ending in
					// a newline.
					int[] iRowsSelected = m_dlgDataDisplay.getTable().getSelectedRows();
					StringBuffer sbf = new StringBuffer();
					for (int j=0; j<m_theApp.getController().getParametersDlg().getColumns(); j++)
					{
						sbf.append(m_dlgDataDisplay.getTable().getModel().getColumnName(j));
						if (j<m_theApp.getController().getParametersDlg().getColumns()-1)
							sbf.append("\t");
					}
					sbf.append("\n");
					// getSelectedRows returns view indices and getValueAt reads in view order, so
					// rows are copied as the table currently shows them.
					for (int i=0; i<m_dlgDataDisplay.getTable().getSelectedRowCount(); i++)
					{
						for (int j=0; j<m_theApp.getController().getParametersDlg().getColumns(); j++)
						{
							sbf.append(m_dlgDataDisplay.getTable().getValueAt(iRowsSelected[i], j));
							if (j<m_theApp.getController().getParametersDlg().getColumns()-1)
								sbf.append("\t");
						}
						sbf.append("\n");						
					}
		
	        		// The text replaces the system clipboard contents with no owner to notify, and
	        		// a confirmation message follows.
	        		Toolkit.getDefaultToolkit().
	        	      getSystemClipboard().setContents(new StringSelection(sbf.toString()), null);
	        		
	        		CL_OptionPane.showMessageDialog(m_theApp.getController(),
			   			   							  CL_AWT.createLabel(CL_Translations.translateByID(38,CL_Application.m_sLang)),
			   			   							  "DataBook",
			   			   							  JOptionPane.INFORMATION_MESSAGE);
				}
				else
				{
					CL_OptionPane.showMessageDialog(m_theApp.getController(),
	   							  					CL_AWT.createLabel(CL_Translations.translateByID(30,CL_Application.m_sLang)),
	   							  					"DataBook",
	   							  					JOptionPane.ERROR_MESSAGE);
				}
			}
			else
			if (m_sName.equals(m_actExportImage.getValue("Name")))
			{
				// Exports the data table as a picture of its header and rows, in JPEG or GIF
				// format.
				File file = null;
				ArrayList<CL_Filter> alFilters = new ArrayList<CL_Filter>();
				alFilters.add(new CL_Filter("jpg","JPG - Image"));
				alFilters.add(new CL_Filter("gif","GIF - Image"));
				
				// The save chooser starts at the last exported path kept in EXPORT_IMAGE and
				// offers JPG and GIF filters.
				file =  CL_OptionSavePane.showSaveDialogFileWithFilters(m_theApp.getController(),
																		new JFileChooser(),
																		alFilters,
																		CL_Translations.translateByID(34,CL_Application.m_sLang),
																		CL_Translations.translateByID(33,CL_Application.m_sLang),
																		new File(CL_Parameters.get("EXPORT_IMAGE")));	
				if (file != null)
				{
					// A name without an extension is saved as JPEG: "table" becomes "table.jpg".
					if (CL_File.getExtension(file)==null)
						file = new File(file.getPath()+".jpg");
					
					// Overwriting an existing file needs a Yes. Any other answer ends the action,
					// and EXPORT_IMAGE keeps its old value.
					if (file.exists())
					{
						int ret = CL_OptionPane.showConfirmDialog(CL_Application.m_controller,
		 	                  									  CL_AWT.createLabel(CL_Translations.translateByID(47,CL_Application.m_sLang)+" ("+file.getName()+")"),
		 	                  									  CL_Translations.translateByID(34,CL_Application.m_sLang),
		 	                  									  JOptionPane.YES_NO_OPTION);
						if (ret != JOptionPane.YES_OPTION) return;

					}
					// The extension, compared in lower case, picks the writer. Any extension other
					// than jpg or gif gets an error message instead of a file. In all three cases
					// the path is then recorded in EXPORT_IMAGE.
					if (CL_File.getExtension(file).toLowerCase().equals("jpg"))
						saveComponentAsJPEG(m_theApp.getController().getDataDisplayDlg().getTable(), file.getPath());
					else
					if (CL_File.getExtension(file).toLowerCase().equals("gif"))
						saveComponentAsGIF(m_theApp.getController().getDataDisplayDlg().getTable(), file.getPath());
					else
						CL_OptionPane.showMessageDialog(m_theApp.getController(),
		 	   					  					    CL_AWT.createLabel(CL_Translations.translateByID(36,CL_Application.m_sLang)+" ("+file.getName()+")"),
		 	   					  					    "DataBook",
		 	   					  					    JOptionPane.ERROR_MESSAGE);	

					// Parameters
					CL_Parameters.set("EXPORT_IMAGE", file.getPath());				
				}				
			}
			else
			if (m_sName.equals(m_actDeleteAll.getValue("Name")))
			{
				// Deleting every record needs a Yes in the confirmation. Any other answer leaves
				// the data as it is.
				int ret = CL_OptionPane.showConfirmDialog(CL_Application.m_controller,
 	                  									  CL_AWT.createLabel(CL_Translations.translateByID(67,CL_Application.m_sLang)),
 	                  									  "DataBook",
 	                  									  JOptionPane.YES_NO_OPTION);
				if (ret == JOptionPane.YES_OPTION)
				{
					// The deletion runs on threadDeleteAll, so the event thread is not held while
					// CL_Datas.deleteAll works. The table refresh and the message come back
					// through invokeLater.
					threadDeleteAll th = new threadDeleteAll();
					th.start();
				}
			}
			else
			if (m_sName.equals(m_actSelection.getValue("Name")))
			{			
				// A visible selection dialog is hidden and then shown again, so this action always
				// ends with the dialog visible instead of toggling it.
				if (m_dlgDataSelection.isVisible())
					m_dlgDataSelection.setVisible(false);
				m_dlgDataSelection.setVisible(true);
			}
			else
			if (m_sName.equals(m_actDeleteOne.getValue("Name")))
			{
				// Deleting one record needs a selection and then a Yes. It uses the same
				// confirmation text ID as the delete-all branch.
				if (m_dlgDataDisplay.getSelectedRowCount() > 0)
				{
					int ret = CL_OptionPane.showConfirmDialog(CL_Application.m_controller,
		 	                  									  CL_AWT.createLabel(CL_Translations.translateByID(67,CL_Application.m_sLang)),
		 	                  									  "DataBook",
		 	                  									  JOptionPane.YES_NO_OPTION);
					if (ret == JOptionPane.YES_OPTION)
						m_dlgDataDisplay.deleteOne();
				}
				else
				{
					CL_OptionPane.showMessageDialog(m_theApp.getController(),
		   							  			    CL_AWT.createLabel(CL_Translations.translateByID(30,CL_Application.m_sLang)),
		   							  			    "DataBook",
		   							  			    JOptionPane.ERROR_MESSAGE);
				}
			}
			else
			if (m_sName.equals(m_actAbout.getValue("Name")))
			{
				// The About dialog is reinitialised on each opening and centred over the main
				// frame.
				m_dlgAbout.initialize();
				m_dlgAbout.setLocationRelativeTo(m_theApp.getController());
				m_dlgAbout.setVisible(true);
			}
			else
			if (m_sName.equals(m_actBuy.getValue("Name")))
			{
				// Open the default explorer
				Desktop desktop = Desktop.getDesktop();
				// On a platform that cannot browse, this branch does nothing. Browse errors are
				// only printed to standard error. The address carries the current language code as
				// a query parameter.
				if(desktop.isSupported(Desktop.Action.BROWSE))
				{
					try {
						desktop.browse(new URI("https://www.software-vendor.example/databook/databook.aspx?LANGUAGE="+CL_Application.m_sLang));
					} catch (IOException e1) {
						e1.printStackTrace();
					} catch (URISyntaxException e1) {
						e1.printStackTrace();
					}
				}
			}
			else
			if (m_sName.equals(m_actHelp.getValue("Name")))
			{
				// Open the default explorer
				Desktop desktop = Desktop.getDesktop();
				// The help page opens the same way, also with the language code appended. It
				// likewise does nothing when browsing is unsupported.
				if(desktop.isSupported(Desktop.Action.BROWSE))
				{
					try {
						desktop.browse(new URI("https://help.software-vendor.example/default.aspx?SOFTWARE=DK&LANGUAGE="+CL_Application.m_sLang));
					} catch (URISyntaxException e1) {
						e1.printStackTrace();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			}
			else
			if (m_sName.equals(m_actExit.getValue("Name")))
			{
				  // Persist window bounds and dialog parameters
				  CL_Parameters.set("APPX", m_theApp.getController().getX()+"");
				  // These are the same steps, in the same order, as WindowHandler.windowClosing:
				  // bounds, chart dialogs, data display, columns if connected, then System.exit.
				  CL_Parameters.set("APPY", m_theApp.getController().getY()+"");
				  CL_Parameters.set("APPWIDTH", (int)m_theApp.getController().getBounds().getWidth()+"");
				  CL_Parameters.set("APPHEIGHT", (int)m_theApp.getController().getBounds().getHeight()+"");
				  m_dlgGraphCurve1.saveParameters();
				  m_dlgGraphCircle1.saveParameters();
				  m_dlgGraphHorizontalBars1.saveParameters();
				  m_dlgGraphVerticalBars1.saveParameters();
				  m_dlgGraphCurve2.saveParameters();
				  m_dlgGraphCircle2.saveParameters();
				  m_dlgGraphHorizontalBars2.saveParameters();
				  m_dlgGraphVerticalBars2.saveParameters();
				  m_dlgGraphCurve3.saveParameters();
				  m_dlgGraphCircle3.saveParameters();
				  m_dlgGraphHorizontalBars3.saveParameters();
				  m_dlgGraphVerticalBars3.saveParameters();
				  m_dlgDataDisplay.saveParameters();
				  // Save the displayed columns
				  if (isConnected()) m_dlgDataDisplay.saveColumns();

				  System.exit(0);
			}
			else
			if (m_sName.equals(m_actDisplayAll.getValue("Name")))
			{
				// Shows every record again. The true argument is the same one the constructor
				// passes at startup.
				m_dlgDataDisplay.displayAll(true);
			}
			else
			if (m_sName.equals(m_actDisplaySelection.getValue("Name")))
			{
				// Delegates to the selection dialog's selection() without changing that dialog's
				// visibility.
				m_dlgDataSelection.selection();

			}
			else
			if (m_sName.equals(m_actImport.getValue("Name")))
			{
				// Toggles the import dialog. initialize is called only on the opening path, right
				// before it is shown.
				if(m_dlgImport.isVisible())
					m_dlgImport.setVisible(false);
				else
				{
					m_dlgImport.initialize();
					m_dlgImport.setVisible(true);
				}
			}
			else
			if (m_sName.equals(m_actMinusLeftColumn.getValue("Name")))
			{
				// The column-edit dialogs here and below need at least one selected row. Each one
				// then toggles like the import dialog, calling initialize only when it opens.
				if (m_dlgDataDisplay.getSelectedRowCount() > 0)
				{
					if(m_dlgMinusLeftColumn.isVisible())
						m_dlgMinusLeftColumn.setVisible(false);
					else
					{
						m_dlgMinusLeftColumn.initialize();
						m_dlgMinusLeftColumn.setVisible(true);
					}
				}
				else
				{
					CL_OptionPane.showMessageDialog(m_theApp.getController(),
	   							  					CL_AWT.createLabel(CL_Translations.translateByID(30,CL_Application.m_sLang)),
	   							  					"DataBook",
	   							  					JOptionPane.ERROR_MESSAGE);
				}
			}
			else
			if (m_sName.equals(m_actMinusRightColumn.getValue("Name")))
			{
				if (m_dlgDataDisplay.getSelectedRowCount() > 0)
				{
					if(m_dlgMinusRightColumn.isVisible())
						m_dlgMinusRightColumn.setVisible(false);
					else
					{
						m_dlgMinusRightColumn.initialize();
						m_dlgMinusRightColumn.setVisible(true);
					}
				}
				else
				{
					CL_OptionPane.showMessageDialog(m_theApp.getController(),
	   							  					CL_AWT.createLabel(CL_Translations.translateByID(30,CL_Application.m_sLang)),
	   							  					"DataBook",
	   							  					JOptionPane.ERROR_MESSAGE);
				}
			}
			else
			if (m_sName.equals(m_actCopyColumn.getValue("Name")))
			{
				if (m_dlgDataDisplay.getSelectedRowCount() > 0)
				{
					if(m_dlgCopyColumn.isVisible())
						m_dlgCopyColumn.setVisible(false);
					else
					{
						m_dlgCopyColumn.initialize();
						m_dlgCopyColumn.setVisible(true);
					}
				}
				else
				{
					CL_OptionPane.showMessageDialog(m_theApp.getController(),
	   							  					CL_AWT.createLabel(CL_Translations.translateByID(30,CL_Application.m_sLang)),
	   							  					"DataBook",
	   							  					JOptionPane.ERROR_MESSAGE);
				}
			}
			else
			if (m_sName.equals(m_actExport.getValue("Name")))
			{
				// Export is handed to the data display dialog and needs at least one selected row.
				if (m_dlgDataDisplay.getSelectedRowCount() > 0)
				{
					m_dlgDataDisplay.export();
				}
				else
				{
					CL_OptionPane.showMessageDialog(m_theApp.getController(),
												    CL_AWT.createLabel(CL_Translations.translateByID(30,CL_Application.m_sLang)),
	   							  					"DataBook",
	   							  					JOptionPane.ERROR_MESSAGE);
				}
			}
			else
			if (m_sName.equals(m_actModifyOneColumn.getValue("Name")))
			{
				if (m_dlgDataDisplay.getSelectedRowCount() > 0)
				{
					if(m_dlgModifyOneColumn.isVisible())
						m_dlgModifyOneColumn.setVisible(false);
					else
					{
						m_dlgModifyOneColumn.initialize();
						m_dlgModifyOneColumn.setVisible(true);
					}
				}
				else
				{
					CL_OptionPane.showMessageDialog(m_theApp.getController(),
	   							  					CL_AWT.createLabel(CL_Translations.translateByID(30,CL_Application.m_sLang)),
	   							  					"DataBook",
	   							  					JOptionPane.ERROR_MESSAGE);
				}
			}
			else
			if (m_sName.equals(m_actConcatFrom2Columns.getValue("Name")))
			{
				if (m_dlgDataDisplay.getSelectedRowCount() > 0)
				{
					if(m_dlgConcatFrom2Columns.isVisible())
						m_dlgConcatFrom2Columns.setVisible(false);
					else
					{
						m_dlgConcatFrom2Columns.initialize();
						m_dlgConcatFrom2Columns.setVisible(true);
					}
				}
				else
				{
					CL_OptionPane.showMessageDialog(m_theApp.getController(),
	   							  					CL_AWT.createLabel(CL_Translations.translateByID(30,CL_Application.m_sLang)),
	   							  					"DataBook",
	   							  					JOptionPane.ERROR_MESSAGE);
				}
			}
			else
			if (m_sName.equals(m_actSeparateIn2Columns.getValue("Name")))
			{
				if (m_dlgDataDisplay.getSelectedRowCount() > 0)
				{
					if(m_dlgSeparateIn2Columns.isVisible())
						m_dlgSeparateIn2Columns.setVisible(false);
					else
					{
						m_dlgSeparateIn2Columns.initialize();
						m_dlgSeparateIn2Columns.setVisible(true);
					}
				}
				else
				{
					CL_OptionPane.showMessageDialog(m_theApp.getController(),
	   							  					CL_AWT.createLabel(CL_Translations.translateByID(30,CL_Application.m_sLang)),
	   							  					"DataBook",
	   							  					JOptionPane.ERROR_MESSAGE);
				}
			}
			else
			if (m_sName.equals(m_actAddOne.getValue("Name")))
			{
				// Appends an empty row through the data display dialog. No selection is required.
				m_dlgDataDisplay.addEmptyRow();
			}
			else
			if (m_sName.equals(m_actParameter.getValue("Name")))
			{
				// The parameter dialog reloads stored values with restoreParameters each time it
				// opens. Hiding it keeps what it holds.
				if(m_dlgParameter.isVisible())
					m_dlgParameter.setVisible(false);
				else
				{
					m_dlgParameter.restoreParameters();
					m_dlgParameter.setVisible(true);
				}
			}
			else
			if (m_sName.equals(m_actStyle.getValue("Name")))
			{
				// The style dialog follows the same toggle, restoring its parameters on each
				// opening.
				if(m_dlgStyle.isVisible())
					m_dlgStyle.setVisible(false);
				else
				{
					m_dlgStyle.restoreParameters();
					m_dlgStyle.setVisible(true);
				}
			}
			else
			if (m_sName.equals(m_actNewDataBase.getValue("Name")))
			{
				// Creates a new database directory from template files and makes it the current
				// database.
				File file = null;
				// Initial directory
				String sDataBase = CL_Parameters.get("CURRENTDATABASE");
				// The chooser starts in the parent of the current database, found by cutting off
				// the last name. For example, "C:/data/db1" minus the 3 characters of "db1" leaves
				// "C:/data/".
				if (!sDataBase.equals(""))
					m_filDataBase = new File(sDataBase.substring(0, sDataBase.length()-new File(sDataBase).getName().length()));
				else
					m_filDataBase = (new JFileChooser()).getCurrentDirectory();
				
				file = CL_OptionOpenPane.showOpenDialogDirectory(m_theApp.getController(),
															     new JFileChooser(),
															     CL_Translations.translateByID(150,CL_Application.m_sLang),
															     CL_Translations.translateByID(150,CL_Application.m_sLang),
															     m_filDataBase);
				if (file != null)
				{
					// The chosen directory is kept even if the check below refuses it. The open
					// database's columns are saved before anything else changes.
					m_filDataBase = file;
					// Saving datas displayed
					if (isConnected()) m_dlgDataDisplay.saveColumns();
					
					
					File xmlTemp = new File(file.getPath()+"/DATABOOK_DB.HERE");
					// A directory that already holds a marker file is refused, so this branch
					// never copies templates over an existing database.
					if (xmlTemp.exists())
					{
						CL_OptionPane.showMessageDialog(m_theApp.getController(),
	   			   							  			CL_AWT.createLabel(CL_Translations.translateByID(152,CL_Application.m_sLang)),
	   			   							  			"DataBook",
	   			   							  			JOptionPane.ERROR_MESSAGE);
						return;
					}
					
					CL_Controller.this.setTitle("DataBook : "+ m_filDataBase.getPath());
					
					// Missing directories along the chosen path are created before the copies.
					if (!file.exists()) file.mkdirs();
					
					// Three templates are copied from the XML folder under CL_Path.getDefault():
					// the marker file, the data file and the header file.
					File xmlSource = new File(CL_Path.getDefault()+"XML/DATABOOK_DB.HERE");
					File xmlDest = new File(m_filDataBase.getPath()+"/DATABOOK_DB.HERE");
					CL_File.copy(xmlSource, xmlDest);
					
					xmlSource = new File(CL_Path.getDefault()+"XML/DATABOOK_DATAS.XML");
					xmlDest = new File(m_filDataBase.getPath()+"/DATABOOK_DATAS.XML");
					CL_File.copy(xmlSource, xmlDest);
					
					xmlSource = new File(CL_Path.getDefault()+"XML/DATABOOK_HEADERS.XML");
					xmlDest = new File(m_filDataBase.getPath()+"/DATABOOK_HEADERS.XML");
					CL_File.copy(xmlSource, xmlDest);
					
					// CURRENTDATABASE changes only after the copies, so the isConnected call
					// inside setMenus already sees the new marker.
					CL_Parameters.set("CURRENTDATABASE", m_filDataBase.getPath());

					// With the marker in place, the data actions are enabled and the XML paths and
					// parameters switch to the new database.
					setMenus();
					if (isConnected()) 
					{
						CL_Headers.refreshXMLPath();
						CL_Datas.refreshXMLPath();
						
						// Lecture du parametrage utilisateur
						m_dlgParameter.restoreParameters();
					}
					
					// Start again the parameter dialog
					m_dlgParameter.setVisible(true);
					// The parameter dialog is opened for the new database before the table is
					// redisplayed with displayAll(false).
					m_dlgDataDisplay.displayAll(false);
				}
			}
			else
			if (m_sName.equals(m_actSelectDataBase.getValue("Name")))
			{
				File file = null;
				// Initial directory
				if (!CL_Parameters.get("CURRENTDATABASE").equals(""))
					m_filDataBase = new File(CL_Parameters.get("CURRENTDATABASE"));
				else
					m_filDataBase = (new JFileChooser()).getCurrentDirectory();
				// The chooser starts at the current database itself, unlike the New branch, which
				// starts at its parent.
				file = CL_OptionOpenPane.showOpenDialogDirectory(m_theApp.getController(),
																 new JFileChooser(),
																 CL_Translations.translateByID(151,CL_Application.m_sLang),
																 CL_Translations.translateByID(151,CL_Application.m_sLang),
																 m_filDataBase);
				if (file != null)
				{
					// Saving datas displayed
					if (isConnected()) m_dlgDataDisplay.saveColumns();					
					
					// Only a directory containing the marker file is accepted as a database.
					File xmlTemp = new File(file.getPath()+"/DATABOOK_DB.HERE");
					if (xmlTemp.exists())
					{
						// On success the order is: field, title and CURRENTDATABASE, then XML
						// paths and parameters, then redisplay, model initialise, undo and redo
						// menu state, and finally setMenus.
						m_filDataBase = file;
						CL_Controller.this.setTitle("DataBook : "+ m_filDataBase.getPath());
						CL_Parameters.set("CURRENTDATABASE", m_filDataBase.getPath());

						if (isConnected()) 
						{
							CL_Headers.refreshXMLPath();
							CL_Datas.refreshXMLPath();
							
							// Lecture du parametrage utilisateur
							m_dlgParameter.restoreParameters();
						}
						m_dlgDataDisplay.displayAll(false);
						m_dlgDataDisplay.getModel().initialize();
						m_dlgDataDisplay.undoRedoMenuEnabled();
						setMenus();
						
					}
					else
					{
						// A directory without a marker disconnects: clearing CURRENTDATABASE makes
						// isConnected false, so setMenus disables the data actions even if a
						// database was open before.
						m_filDataBase = null;
						CL_Controller.this.setTitle("DataBook : No DataBase");
						CL_Parameters.set("CURRENTDATABASE", "");
						setMenus();
						

						CL_OptionPane.showMessageDialog(m_theApp.getController(),
   			   							  			    CL_AWT.createLabel(CL_Translations.translateByID(48,CL_Application.m_sLang)),
   			   							  			    "DataBook",
   			   							  			    JOptionPane.ERROR_MESSAGE);
					}					
				}
			}
			else
			if (m_sName.equals(m_actNewVersion.getValue("Name")))
			{
				// Constructing the upgrade thread with false is all this branch does.
				new CL_AutomaticUpgradeThread(false);
			}
			else
			if (m_sName.equals(m_actPrintList.getValue("Name")))
			{
				// The plain list print needs at least one row, unlike the model print, which needs
				// more than one.
				if (m_dlgDataDisplay.getRowCount() > 0)
				{
					//--------------------------------------
					// Printing using list of data
					//--------------------------------------
					m_dlgDataDisplay.print();				
				}
				else
				{
					CL_OptionPane.showMessageDialog(m_theApp.getController(),
   							  					    CL_AWT.createLabel(CL_Translations.translateByID(31,CL_Application.m_sLang)),
   							  					    "DataBook",
   							  					    JOptionPane.ERROR_MESSAGE);
				}
			}
			else
			if (m_sName.equals(m_actGraphCircle1.getValue("Name")))
			{
				// Each chart branch only shows its dialog, with no toggle and no reinitialisation.
				m_dlgGraphCircle1.setVisible(true);
			}
			else
			if (m_sName.equals(m_actGraphCurve1.getValue("Name")))
			{
				m_dlgGraphCurve1.setVisible(true);
			}
			else
			if (m_sName.equals(m_actGraphHorizontalBars1.getValue("Name")))
			{
				m_dlgGraphHorizontalBars1.setVisible(true);
			}
			else
			if (m_sName.equals(m_actGraphVerticalBars1.getValue("Name")))
			{
				m_dlgGraphVerticalBars1.setVisible(true);
			}
			else
			if (m_sName.equals(m_actGraphCircle2.getValue("Name")))
			{
				m_dlgGraphCircle2.setVisible(true);
			}
			else
			if (m_sName.equals(m_actGraphCurve2.getValue("Name")))
			{
				m_dlgGraphCurve2.setVisible(true);
			}
			else
			if (m_sName.equals(m_actGraphHorizontalBars2.getValue("Name")))
			{
				m_dlgGraphHorizontalBars2.setVisible(true);
			}
			else
			if (m_sName.equals(m_actGraphVerticalBars2.getValue("Name")))
			{
				m_dlgGraphVerticalBars2.setVisible(true);
			}
			else
			if (m_sName.equals(m_actGraphCircle3.getValue("Name")))
			{
				m_dlgGraphCircle3.setVisible(true);
			}
			else
			if (m_sName.equals(m_actGraphCurve3.getValue("Name")))
			{
				m_dlgGraphCurve3.setVisible(true);
			}
			else
			if (m_sName.equals(m_actGraphHorizontalBars3.getValue("Name")))
			{
				m_dlgGraphHorizontalBars3.setVisible(true);
			}
			else
			if (m_sName.equals(m_actGraphVerticalBars3.getValue("Name")))
			{
				m_dlgGraphVerticalBars3.setVisible(true);
			}
		}
	}
	
	/*********************************************************************
	 * Export table in image JPEG format (.jpg) 
	 *********************************************************************/
	private void saveComponentAsJPEG(JTable myTable, String filename) 
	{
		// The image covers the table's current bounds plus the header height. For example, a 400
		// by 300 table under a 20-pixel header gives a 400 by 320 RGB image. A width or height of
		// 0 makes the BufferedImage constructor throw IllegalArgumentException.
		Rectangle dim = myTable.getBounds();
		int width = (int)dim.getWidth();
		int height = (int)dim.getHeight()+myTable.getTableHeader().getHeight();
		BufferedImage myImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g2D = myImage.createGraphics();
		// A white fill first, so any area the header or the table does not paint comes out white.
		g2D.setColor(Color.WHITE);
		g2D.fillRect(0,0,myImage.getWidth(),myImage.getHeight());
		myTable.getTableHeader().paint(g2D);
		// Shifting by the header height puts the table rows directly below the header painted
		// above.
		g2D.translate(0, myTable.getTableHeader().getHeight());
		myTable.paint(g2D);
		OutputStream out = null;
		try 
		{
			out = new FileOutputStream(filename);
			// The com.sun.image.codec.jpeg encoder writes the image with its default parameters
			// for this image. Any failure, including opening the file, shows an error that names
			// the file.
			JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(out);
			JPEGEncodeParam param = encoder.getDefaultJPEGEncodeParam(myImage);
			encoder.setJPEGEncodeParam(param);
			encoder.encode(myImage);
		} 
		catch (Exception e) 
		{
			JOptionPane.showMessageDialog(m_theApp.getController(),
										  CL_AWT.createLabel(CL_Translations.translateByID(35,CL_Application.m_sLang)+" ("+new File(filename).getName()+")"),
										  "DataBook",
										  JOptionPane.ERROR_MESSAGE);
		} 
		finally
		{
			// The stream is closed whether encoding succeeded or not, and an error on close is
			// ignored.
			if(out != null)
			{
			    try {out.close();} catch (Exception e) {}
			}
		}
	}
	
	/*********************************************************************
	 * Export table in image GIF format (.gif)
	 *********************************************************************/
	private void saveComponentAsGIF(JTable myTable, String filename) 
	{
		// Builds the same header-plus-rows image as the JPEG export, with the same size rule.
		Rectangle dim = myTable.getBounds();
		int width = (int)dim.getWidth();
		int height = (int)dim.getHeight()+myTable.getTableHeader().getHeight();
		BufferedImage myImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g2D = myImage.createGraphics();
		g2D.setColor(Color.WHITE);
		g2D.fillRect(0,0,myImage.getWidth(),myImage.getHeight());
		myTable.getTableHeader().paint(g2D);
		
		g2D.translate(0, myTable.getTableHeader().getHeight());
		myTable.paint(g2D);

		try 
		{
	        // ImageIO is asked for a writer for the "gif" format name. Exceptions are reported as
	        // in the JPEG export.
	        ImageIO.write(myImage,"gif",new File(filename));
		} 
		catch (Exception e) 
		{
			JOptionPane.showMessageDialog(m_theApp.getController(),
										  CL_AWT.createLabel(CL_Translations.translateByID(35,CL_Application.m_sLang)+" ("+new File(filename).getName()+")"),
										  "DataBook",
										  JOptionPane.ERROR_MESSAGE);
		} 
	}
	
	/**
	 * Accessors used by the nested classes through m_theApp.getController(), for example
	 * getParametersDlg().getColumns() and getDataDisplayDlg().getTable() in the export branches.
	 */
	public CL_ParameterDialog getParametersDlg() {return m_dlgParameter;}
	public CL_DataImportDialog getImportDlg() {return m_dlgImport;}
	public CL_DataDisplayDialog getDataDisplayDlg() {return m_dlgDataDisplay;}
	public CL_StatusBar getStatusBar() {return m_statusBar;}
	
	/**
	 * Sets the enabled state of the data, print and chart actions to match isConnected, all true
	 * or all false.
	 */
	public void setMenus()
	{
		// The two lists cover the same actions. New and select database, style, model editor,
		// default-model item, help, about, buy, new version and exit are never changed here, so
		// they stay usable without a database.
		if (isConnected())
		{
			m_actAddOne.setEnabled(true);
			m_actDeleteOne.setEnabled(true);
			m_actDeleteAll.setEnabled(true);
			m_actImport.setEnabled(true);
			m_actExport.setEnabled(true);
			m_actSelection.setEnabled(true);
			m_actParameter.setEnabled(true);
			m_actPrintList.setEnabled(true);
			m_actPrintListModel.setEnabled(true);
			m_actDisplayAll.setEnabled(true);
			m_actDisplaySelection.setEnabled(true);
			m_actModifyOneColumn.setEnabled(true);
			m_actExportImage.setEnabled(true);
			m_actExport.setEnabled(true);
			m_actExportText.setEnabled(true);
			m_actMinusRightColumn.setEnabled(true);
			m_actMinusLeftColumn.setEnabled(true);
			m_actCopyColumn.setEnabled(true);
			m_actConcatFrom2Columns.setEnabled(true);
			m_actSeparateIn2Columns.setEnabled(true);
			m_actModifyOneColumn.setEnabled(true);
			m_actGraphCurve.setEnabled(true);
			m_actGraphCircle.setEnabled(true);
			m_actGraphHorizontalBars.setEnabled(true);
			m_actGraphVerticalBars.setEnabled(true);
			m_actGraphCurve1.setEnabled(true);
			m_actGraphCircle1.setEnabled(true);
			m_actGraphHorizontalBars1.setEnabled(true);
			m_actGraphVerticalBars1.setEnabled(true);
			m_actGraphCurve2.setEnabled(true);
			m_actGraphCircle2.setEnabled(true);
			m_actGraphHorizontalBars2.setEnabled(true);
			m_actGraphVerticalBars2.setEnabled(true);
			m_actGraphCurve3.setEnabled(true);
			m_actGraphCircle3.setEnabled(true);
			m_actGraphHorizontalBars3.setEnabled(true);
			m_actGraphVerticalBars3.setEnabled(true);
		}
		else
		{
			// Disable all menu and toolbarbutton
			m_actAddOne.setEnabled(false);
			// Disabling the chart submenus as well as their numbered actions also greys out the
			// entries nested under them.
			m_actDeleteOne.setEnabled(false);
			m_actDeleteAll.setEnabled(false);
			m_actImport.setEnabled(false);
			m_actExport.setEnabled(false);
			m_actSelection.setEnabled(false);
			m_actParameter.setEnabled(false);
			m_actPrintList.setEnabled(false);
			m_actPrintListModel.setEnabled(false);
			m_actDisplayAll.setEnabled(false);
			m_actDisplaySelection.setEnabled(false);
			m_actModifyOneColumn.setEnabled(false);
			m_actExportImage.setEnabled(false);
			m_actExport.setEnabled(false);
			m_actExportText.setEnabled(false);
			m_actMinusRightColumn.setEnabled(false);
			m_actMinusLeftColumn.setEnabled(false);
			m_actCopyColumn.setEnabled(false);
			m_actConcatFrom2Columns.setEnabled(false);
			m_actSeparateIn2Columns.setEnabled(false);
			m_actModifyOneColumn.setEnabled(false);
			m_actGraphCurve.setEnabled(false);
			m_actGraphCircle.setEnabled(false);
			m_actGraphHorizontalBars.setEnabled(false);
			m_actGraphVerticalBars.setEnabled(false);
			m_actGraphCurve1.setEnabled(false);
			m_actGraphCircle1.setEnabled(false);
			m_actGraphHorizontalBars1.setEnabled(false);
			m_actGraphVerticalBars1.setEnabled(false);
			m_actGraphCurve2.setEnabled(false);
			m_actGraphCircle2.setEnabled(false);
			m_actGraphHorizontalBars2.setEnabled(false);
			m_actGraphVerticalBars2.setEnabled(false);
			m_actGraphCurve3.setEnabled(false);
			m_actGraphCircle3.setEnabled(false);
			m_actGraphHorizontalBars3.setEnabled(false);
			m_actGraphVerticalBars3.setEnabled(false);
		}	
	}
	
	/**
	 * Enables or disables the data actions with _b while a database is open, leaving the chart
	 * actions untouched. Without a database it disables those actions plus new and select
	 * database, whatever _b is.
	 */
	public void setMenusAll(boolean _b)
	{
		// In this method only the not-connected branch touches new and select database, and only
		// to disable them.
		if (isConnected())
		{
			m_actAddOne.setEnabled(_b);
			m_actDeleteOne.setEnabled(_b);
			m_actDeleteAll.setEnabled(_b);
			m_actImport.setEnabled(_b);
			m_actExport.setEnabled(_b);
			m_actSelection.setEnabled(_b);
			m_actParameter.setEnabled(_b);
			m_actPrintList.setEnabled(_b);
			m_actPrintListModel.setEnabled(_b);
			m_actDisplayAll.setEnabled(_b);
			m_actDisplaySelection.setEnabled(_b);
			m_actModifyOneColumn.setEnabled(_b);
			m_actExportImage.setEnabled(_b);
			m_actExport.setEnabled(_b);
			m_actExportText.setEnabled(_b);
			m_actMinusRightColumn.setEnabled(_b);
			m_actMinusLeftColumn.setEnabled(_b);
			m_actCopyColumn.setEnabled(_b);
			m_actConcatFrom2Columns.setEnabled(_b);
			m_actSeparateIn2Columns.setEnabled(_b);
			m_actModifyOneColumn.setEnabled(_b);
		}
		else
		{
			// Disable all menu and toolbarbutton
			m_actNewDataBase.setEnabled(false);
			m_actSelectDataBase.setEnabled(false);
			m_actAddOne.setEnabled(false);
			m_actDeleteOne.setEnabled(false);
			m_actDeleteAll.setEnabled(false);
			m_actImport.setEnabled(false);
			m_actExport.setEnabled(false);
			m_actSelection.setEnabled(false);
			m_actParameter.setEnabled(false);
			m_actPrintList.setEnabled(false);
			m_actPrintListModel.setEnabled(false);
			m_actDisplayAll.setEnabled(false);
			m_actDisplaySelection.setEnabled(false);
			m_actModifyOneColumn.setEnabled(false);
			m_actExportImage.setEnabled(false);
			m_actExport.setEnabled(false);
			m_actExportText.setEnabled(false);
			m_actMinusRightColumn.setEnabled(false);
			m_actMinusLeftColumn.setEnabled(false);
			m_actCopyColumn.setEnabled(false);
			m_actConcatFrom2Columns.setEnabled(false);
			m_actSeparateIn2Columns.setEnabled(false);
			m_actModifyOneColumn.setEnabled(false);
		}	
	}
	
	/**
	 * Connected means the marker file exists in the CURRENTDATABASE directory. It is checked on
	 * every call, so deleting the marker outside the program is noticed at the next check.
	 */
	public boolean isConnected()
	{
		// With an empty setting the path becomes "/DATABOOK_DB.HERE", which resolves against the
		// filesystem root.
		File xmlTemp = new File(CL_Parameters.get("CURRENTDATABASE")+"/DATABOOK_DB.HERE");
		if (xmlTemp.exists())
			return true;
		else
			return false;
	}
	
	/**
	 * Background thread for the delete-all action, started once per confirmed request.
	 */
	class threadDeleteAll extends Thread
	{
		public threadDeleteAll()
		{
			
		}
		/**
		 * CL_Datas.deleteAll runs on this worker thread, and Swing work is handed back to the
		 * event thread.
		 */
		public void run()
		{
			CL_Datas.deleteAll();
			// the table and the message on the event thread
			SwingUtilities.invokeLater(new Runnable() { public void run() {
			// Both UI steps run on the event thread after the deletion finishes: all records are
			// redisplayed first, then the completion message appears.
			m_dlgDataDisplay.displayAll(true);
			CL_OptionPane.showMessageDialog(m_theApp.getController(),
											CL_AWT.createLabel(CL_Translations.translateByID(73, CL_Application.m_sLang)),
											"DataBook",
											JOptionPane.INFORMATION_MESSAGE);
			}});
		}
	}
	
	/**
	 * Forwards autoUpdate to each of the twelve chart dialogs in circle, curve, horizontal bars,
	 * vertical bars order for numbers 1 to 3.
	 */
	public void autoUpdate()
	{
		m_dlgGraphCircle1.autoUpdate();
		m_dlgGraphCurve1.autoUpdate();
		m_dlgGraphHorizontalBars1.autoUpdate();
		m_dlgGraphVerticalBars1.autoUpdate();
		m_dlgGraphCircle2.autoUpdate();
		m_dlgGraphCurve2.autoUpdate();
		m_dlgGraphHorizontalBars2.autoUpdate();
		m_dlgGraphVerticalBars2.autoUpdate();
		m_dlgGraphCircle3.autoUpdate();
		m_dlgGraphCurve3.autoUpdate();
		m_dlgGraphHorizontalBars3.autoUpdate();
		m_dlgGraphVerticalBars3.autoUpdate();
	}
}
