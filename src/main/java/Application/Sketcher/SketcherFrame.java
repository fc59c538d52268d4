/*
 * Builds the sketch editing dialog: three toolbars, a status bar and a right-click popup, with
 * every control wired to the view and model it reaches through theApp. The dialog holds the
 * current drawing state that other code reads through getters: element colour and type, trait size
 * and style, zoom, and the letter font. A sketch is saved and opened by Java serialization of the
 * whole model to a .mim file. An unsaved-changes flag drives the Save items and the prompts shown
 * before New, Open and exit. Custom colours, trait size, alpha, letter font and window bounds are
 * read from and written to CL_Parameters, and a window listener ties the palette dialog's
 * visibility to this window.
 */
package Application.Sketcher;

import Application.CL_Application;
import Application.Model.CL_Headers;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_CustomComboBox;
import Util.CL_File;
import Util.CL_Filter;
import Util.CL_OptionOpenPane;
import Util.CL_OptionPane;
import Util.CL_OptionSavePane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SpinnerNumberModel;

/**
 * Sketcher editing window
 */
public class SketcherFrame extends JDialog implements ActionListener, CL_Constants {
	private static final long serialVersionUID = -3894376661213422555L;

	/**
	 * Holds ten entries where index i means i+1 points; getTraitSize converts it, and the selected
	 * index itself is persisted under TRAITSIZE.
	 */
	private JComboBox m_cboTraitSize = null;
	/**
	 * Line-style selector; getTraitType passes its value through unchanged.
	 */
	private CL_CustomComboBox m_cboTraitType = null;
	/**
	 * Holds four zoom steps where index 0..3 stands for 100%..400%; getZoom turns the index into
	 * the multiplier 1..4.
	 */
	private JComboBox m_cboZoom = null;
	
	/**
	 * File items shown on the left toolbar; actionPerformed tells them apart by object identity,
	 * so each must be a distinct instance.
	 */
	private JMenuItem newItem = null;
	private JMenuItem openMIMItem = null;
	private JMenuItem saveMIMItem = null;
	private JMenuItem saveAsMIMItem = null;
	
	/**
	 * Items that reapply a stored custom colour without opening a chooser; their clicks go through
	 * actionPerformed, which also repaints the matching shared icon.
	 */
	private JMenuItem customItem1 = null;
	private JMenuItem customItem2 = null;
	private JMenuItem customItem3 = null;
	private JMenuItem customItem4 = null;
	private JMenuItem customItem5 = null;

	/**
	 * Opacity in percent, from 1 to 100; it is converted to a 0..255 alpha only when a custom
	 * colour is picked, so changing it alone does not alter any colour already stored.
	 */
	private JSpinner m_spinAlpha = null;
	
	private JMenuItem paletteItem = null;

	/**
	 * Each instance carries the element type it sets; clicking one replaces elementType and
	 * updates the status bar.
	 */
	private TypeAction lineAction, rectangleAction, roundRectangleAction, textAction, imageAction;
	/**
	 * The array order is the button order in the right-hand toolbar.
	 */
	private TypeAction[] typeActions;
	/**
	 * These instances are told apart by identity inside GroupAction.actionPerformed.
	 */
	private GroupAction selectionAction, selectionAllAction, unselectionAllAction;
	/**
	 * Fixed-colour actions: each one applies the colour it was built with.
	 */
	private ColorAction whiteAction, redAction, yellowAction, greenAction, blueAction, blackAction;
	/**
	 * Built with white, but their click branches open a chooser on customColorN instead of
	 * applying that colour.
	 */
	private ColorAction customAction1, customAction2, customAction3, customAction4, customAction5;
	/**
	 * Also a ColorAction, but its branch toggles the palette dialog instead of applying a colour.
	 */
	private ColorAction paletteAction;

	private SketcherStatusBar statusBar = null;

	/**
	 * These items are registered with this frame as listener, so their behaviour lives in
	 * actionPerformed.
	 */
	private JMenuItem switchItem;
	private JMenuItem rotateItem, redimItem, selectAllItem, unselectAllItem;
	private JMenuItem undoItem, redoItem;
	/**
	 * Right-click menu, filled in the constructor and handed out by getPopup.
	 */
	private JPopupMenu popup = new JPopupMenu("General");
	
	/**
	 * Colour used for new elements; ColorAction, the custom items and setColor all replace it.
	 */
	private Color elementColor = DEFAULT_ELEMENT_COLOR;

	/**
	 * Every custom colour is overwritten in the constructor from its stored R, G, B and A
	 * parameters, so this default only lasts until then.
	 */
	private Color customColor1 = DEFAULT_ELEMENT_COLOR;

	private Color customColor2 = DEFAULT_ELEMENT_COLOR;

	private Color customColor3 = DEFAULT_ELEMENT_COLOR;

	private Color customColor4 = DEFAULT_ELEMENT_COLOR;

	private Color customColor5 = DEFAULT_ELEMENT_COLOR;

	/**
	 * Stays LINE until a TypeAction fires.
	 */
	private int elementType = Element.LINE;

	private JToolBar toolBar = null;
	private JToolBar toolBar2 = null;
	private JToolBar toolBar3 = null;

	/**
	 * Target of Save: when it is null, Save asks for a file. Save As and Open replace it, and a
	 * failed open sets it back to null.
	 */
	private File currentSketchMIMFile = null;
	private File m_fCurrentDirectory = null;
	
	private CL_Palette m_dlgPalette = null;
	/**
	 * Remembers whether the palette was showing when this window was iconified, so deiconifying
	 * restores that state instead of always showing it.
	 */
	private boolean m_isPalettePreviousVisible = false;
	
	/**
	 * Unsaved-changes flag; set it through setSketchChangedMIM so the Save items follow it.
	 * checkForSaveMIM reads it after a save to learn whether the save succeeded.
	 */
	private boolean sketchChangedMIM = false;
	
	private Sketcher theApp = null;
	
	/**
	 * Twenty-six items, titled from header records 1 to 26, that insert the letters A to Z as text
	 * elements.
	 */
	private JMenuItem m_elementA = null;
	private JMenuItem m_elementB = null;
	private JMenuItem m_elementC = null;
	private JMenuItem m_elementD = null;
	private JMenuItem m_elementE = null;
	private JMenuItem m_elementF = null;
	private JMenuItem m_elementG = null;
	private JMenuItem m_elementH = null;
	private JMenuItem m_elementI = null;
	private JMenuItem m_elementJ = null;
	private JMenuItem m_elementK = null;
	private JMenuItem m_elementL = null;
	private JMenuItem m_elementM = null;
	private JMenuItem m_elementN = null;
	private JMenuItem m_elementO = null;
	private JMenuItem m_elementP = null;
	private JMenuItem m_elementQ = null;
	private JMenuItem m_elementR = null;
	private JMenuItem m_elementS = null;
	private JMenuItem m_elementT = null;
	private JMenuItem m_elementU = null;
	private JMenuItem m_elementV = null;
	private JMenuItem m_elementW = null;
	private JMenuItem m_elementX = null;
	private JMenuItem m_elementY = null;
	private JMenuItem m_elementZ = null;
	
	/**
	 * Placeholder items, each inserted through its own view method rather than through
	 * createElementText.
	 */
	private JMenuItem m_elementPAGE = null;
	private JMenuItem m_elementDATE = null;
	private JMenuItem m_elementLINE = null;
	
	/**
	 * Replaced at the end of the constructor by the font stored in the LETTER_FONT_* parameters.
	 */
	private Font m_fontForLetter = DEFAULT_FONT;

	/**
	 * Builds the whole UI in one pass. Every parameter read here (R1..A5, TRAITSIZE, ALPHA,
	 * LETTER_FONT_SIZE) must hold a number, or parseInt throws and the dialog is never built. The
	 * custom colours are read before their icons are painted, and theApp is assigned before any
	 * action is created, because the actions' setFont calls reach the view through it.
	 */
	public SketcherFrame(String title, Sketcher theApp) {
		super();
		setTitle(title);
		// Window icon, loaded from the default path that CL_Path supplies.
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/databook.gif"));
		
		this.theApp = theApp;
		
		// Created here, before the listener, so its callbacks find a palette; they still check for
		// null.
		m_dlgPalette = new CL_Palette(theApp);

		this.addWindowListener(new WindowListener() {
			@Override
			public void windowActivated(WindowEvent arg0) {
				// Keeps the palette above other windows only while this window is active;
				// windowDeactivated clears that again.
				if(m_dlgPalette != null)
					m_dlgPalette.setAlwaysOnTop(true);
			}

			@Override
			public void windowClosed(WindowEvent e) {
				if(m_dlgPalette != null)
					m_dlgPalette.setPaletteVisible(false);
			}

			@Override
			public void windowClosing(WindowEvent e) {
				// Hides the palette and stores the position and size of theApp.getWindow() under
				// MIMX, MIMY, MIMWIDTH and MIMHEIGHT.
				if(m_dlgPalette != null)
					m_dlgPalette.setPaletteVisible(false);	
				
				CL_Parameters.set("MIMX", theApp.getWindow().getX() + "");
				CL_Parameters.set("MIMY", theApp.getWindow().getY() + "");
				CL_Parameters.set("MIMWIDTH", (int)theApp.getWindow().getBounds().getWidth() + "");
				CL_Parameters.set("MIMHEIGHT", (int)theApp.getWindow().getBounds().getHeight() + "");
			}

			@Override
			public void windowDeactivated(WindowEvent e) {
				if(m_dlgPalette != null)
					m_dlgPalette.setAlwaysOnTop(false);
			}

			@Override
			public void windowDeiconified(WindowEvent e) {
				// Restores the visibility that windowIconified recorded.
				if(m_dlgPalette != null)
					m_dlgPalette.setPaletteVisible(m_isPalettePreviousVisible);
			}

			@Override
			public void windowIconified(WindowEvent e) {
				if(m_dlgPalette != null){
					// Records the visibility before hiding, otherwise deiconifying could not tell
					// whether to show the palette again.
					m_isPalettePreviousVisible = m_dlgPalette.isVisible();
					m_dlgPalette.setPaletteVisible(false);
				}
			}

			@Override
			public void windowOpened(WindowEvent e) {
			}});		
		
		// Each custom colour is assembled from four stored integers; Color rejects any component
		// outside 0..255 with an IllegalArgumentException.
		customColor1 = new Color(Integer.parseInt(CL_Parameters.get("R1")), Integer.parseInt(CL_Parameters.get("G1")), Integer.parseInt(CL_Parameters.get("B1")), 
								 Integer.parseInt(CL_Parameters.get("A1")));
		customColor2 = new Color(Integer.parseInt(CL_Parameters.get("R2")), Integer.parseInt(CL_Parameters.get("G2")), Integer.parseInt(CL_Parameters.get("B2")), 
				 				 Integer.parseInt(CL_Parameters.get("A2")));
		customColor3 = new Color(Integer.parseInt(CL_Parameters.get("R3")), Integer.parseInt(CL_Parameters.get("G3")), Integer.parseInt(CL_Parameters.get("B3")), 
				 				 Integer.parseInt(CL_Parameters.get("A3")));
		customColor4 = new Color(Integer.parseInt(CL_Parameters.get("R4")), Integer.parseInt(CL_Parameters.get("G4")), Integer.parseInt(CL_Parameters.get("B4")), 
				 				 Integer.parseInt(CL_Parameters.get("A4")));
		customColor5 = new Color(Integer.parseInt(CL_Parameters.get("R5")), Integer.parseInt(CL_Parameters.get("G5")), Integer.parseInt(CL_Parameters.get("B5")), 
								 Integer.parseInt(CL_Parameters.get("A5")));

		// Paints each colour into its shared icon image in place, so every button and item that
		// uses CUSTOM25_n shows the stored colour.
		setCustomIconColor(CUSTOM25_1, customColor1);
		setCustomIconColor(CUSTOM25_2, customColor2);
		setCustomIconColor(CUSTOM25_3, customColor3);
		setCustomIconColor(CUSTOM25_4, customColor4);
		setCustomIconColor(CUSTOM25_5, customColor5);
		
		// Label and tooltip use translation 20; the white colour is never applied, because this
		// action's branch only toggles the palette.
		paletteAction = new ColorAction(CL_Translations.translateByID(20, CL_Application.m_sLang), Color.white);
		paletteAction.putValue(AbstractAction.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "images/palette.png"));

		paletteItem = new JMenuItem(CL_Translations.translateByID(20, CL_Application.m_sLang));
		paletteItem.setFont(FONT_ARIAL_PLAIN_13);
				
		newItem = new JMenuItem();
		openMIMItem = new JMenuItem();
		saveMIMItem = new JMenuItem();
		saveAsMIMItem = new JMenuItem();
		undoItem = new JMenuItem();
		redoItem = new JMenuItem();
		switchItem = new JMenuItem();
		
		// These file items carry only an icon and a tooltip, with no text.
		newItem.setToolTipText(CL_Translations.translateByID(119, CL_Application.m_sLang));
		openMIMItem.setToolTipText(CL_Translations.translateByID(120, CL_Application.m_sLang) + " (*.MIM)");
		saveMIMItem.setToolTipText(CL_Translations.translateByID(121, CL_Application.m_sLang) + " (*.MIM)");
		saveAsMIMItem.setToolTipText(CL_Translations.translateByID(122, CL_Application.m_sLang) + " (*.MIM)");
		
		selectAllItem = new JMenuItem(CL_Translations.translateByID(25, CL_Application.m_sLang));
		unselectAllItem = new JMenuItem(CL_Translations.translateByID(116, CL_Application.m_sLang));
		redimItem = new JMenuItem(CL_Translations.translateByID(106, CL_Application.m_sLang));
		rotateItem = new JMenuItem(CL_Translations.translateByID(109, CL_Application.m_sLang));
		
		newItem.setIcon(NEW25);
		openMIMItem.setIcon(OPEN25);
		saveMIMItem.setIcon(SAVE25);
		saveAsMIMItem.setIcon(SAVEAS25);
		undoItem.setIcon(new ImageIcon(CL_Path.getDefault() + "images/undo.png"));
		redoItem.setIcon(new ImageIcon(CL_Path.getDefault() + "images/redo.png"));
		selectAllItem.setIcon(new ImageIcon(CL_Path.getDefault() + "images/selectall.png"));
		unselectAllItem.setIcon(new ImageIcon(CL_Path.getDefault() + "images/unselectall.png"));
		redimItem.setIcon(new ImageIcon(CL_Path.getDefault() + "images/size.png"));
		rotateItem.setIcon(new ImageIcon(CL_Path.getDefault() + "images/rotate.png"));
		switchItem.setIcon(new ImageIcon(CL_Path.getDefault() + "images/switch.png"));
		
		// Ctrl+N, O, S, Z and Y, plus Ctrl+W for switch below; Save As has no accelerator.
		newItem.setAccelerator(KeyStroke.getKeyStroke("control N"));
		openMIMItem.setAccelerator(KeyStroke.getKeyStroke("control O"));
		saveMIMItem.setAccelerator(KeyStroke.getKeyStroke("control S"));
		undoItem.setAccelerator(KeyStroke.getKeyStroke("control Z"));
		redoItem.setAccelerator(KeyStroke.getKeyStroke("control Y"));
		
		switchItem.setAccelerator(KeyStroke.getKeyStroke("control W"));
		
		newItem.setFont(FONT_ARIAL_PLAIN_13);
		openMIMItem.setFont(FONT_ARIAL_PLAIN_13);
		saveMIMItem.setFont(FONT_ARIAL_PLAIN_13);
		saveAsMIMItem.setFont(FONT_ARIAL_PLAIN_13);
		undoItem.setFont(FONT_ARIAL_PLAIN_13);
		redoItem.setFont(FONT_ARIAL_PLAIN_13);
		selectAllItem.setFont(FONT_ARIAL_PLAIN_13);
		unselectAllItem.setFont(FONT_ARIAL_PLAIN_13);
		redimItem.setFont(FONT_ARIAL_PLAIN_13);
		rotateItem.setFont(FONT_ARIAL_PLAIN_13);
		
		switchItem.setFont(FONT_ARIAL_PLAIN_13);
		
		// All of these are routed to this frame's actionPerformed.
		newItem.addActionListener(this);
		openMIMItem.addActionListener(this);
		saveMIMItem.addActionListener(this);
		saveAsMIMItem.addActionListener(this);
		undoItem.addActionListener(this);
		redoItem.addActionListener(this);
		selectAllItem.addActionListener(this);
		unselectAllItem.addActionListener(this);
		redimItem.addActionListener(this);
		rotateItem.addActionListener(this);
		
		switchItem.addActionListener(this);
		paletteItem.addActionListener(this);
		
		lineAction = new TypeAction(CL_Translations.translateByID(104, CL_Application.m_sLang), Element.LINE);
		rectangleAction = new TypeAction(CL_Translations.translateByID(105, CL_Application.m_sLang), Element.RECTANGLE);
		roundRectangleAction = new TypeAction(CL_Translations.translateByID(106, CL_Application.m_sLang), Element.ROUNDRECTANGLE);
		
		// The type IDs 115 and 117 go unchanged into elementType and the status bar, exactly like
		// the Element constants above.
		textAction = new TypeAction(CL_Translations.translateByID(107, CL_Application.m_sLang), 115);
		imageAction = new TypeAction(CL_Translations.translateByID(108, CL_Application.m_sLang), 117);
		// Only these five actions become buttons on the type toolbar; the loop further down walks
		// this array.
		TypeAction[] actionsTypes = { this.lineAction, this.rectangleAction, this.roundRectangleAction, textAction, imageAction };
		this.typeActions = actionsTypes;
		
		lineAction.putValue(AbstractAction.SMALL_ICON, LINE25);		
		rectangleAction.putValue(AbstractAction.SMALL_ICON, RECTANGLE25);		
		roundRectangleAction.putValue(AbstractAction.SMALL_ICON, ROUNDRECTANGLE25);		
		textAction.putValue(AbstractAction.SMALL_ICON, TEXT25);		
		imageAction.putValue(AbstractAction.SMALL_ICON, IMAGE25);		

		lineAction.putValue(Action.SHORT_DESCRIPTION, CL_Translations.translateByID(104, CL_Application.m_sLang));		
		rectangleAction.putValue(Action.SHORT_DESCRIPTION, CL_Translations.translateByID(105, CL_Application.m_sLang));
		roundRectangleAction.putValue(Action.SHORT_DESCRIPTION, CL_Translations.translateByID(106, CL_Application.m_sLang));
		textAction.putValue(Action.SHORT_DESCRIPTION, CL_Translations.translateByID(107, CL_Application.m_sLang));
		imageAction.putValue(Action.SHORT_DESCRIPTION, CL_Translations.translateByID(108, CL_Application.m_sLang));

		selectionAction = new GroupAction(CL_Translations.translateByID(49, CL_Application.m_sLang));
		selectionAllAction = new GroupAction(CL_Translations.translateByID(25, CL_Application.m_sLang));
		unselectionAllAction = new GroupAction(CL_Translations.translateByID(116, CL_Application.m_sLang));
		
		whiteAction = new ColorAction(CL_Translations.translateByID(109, CL_Application.m_sLang), Color.white);
		redAction = new ColorAction(CL_Translations.translateByID(110, CL_Application.m_sLang), Color.red);
		yellowAction = new ColorAction(CL_Translations.translateByID(111, CL_Application.m_sLang), Color.yellow);
		greenAction = new ColorAction(CL_Translations.translateByID(112, CL_Application.m_sLang), Color.green);
		blueAction = new ColorAction(CL_Translations.translateByID(113, CL_Application.m_sLang), Color.blue);
		blackAction = new ColorAction(CL_Translations.translateByID(114, CL_Application.m_sLang), Color.black);

		// All five custom actions share translation 115 for their label and tooltip; they are told
		// apart only by identity.
		customAction1 = new ColorAction(CL_Translations.translateByID(115, CL_Application.m_sLang), Color.white);
		customAction2 = new ColorAction(CL_Translations.translateByID(115, CL_Application.m_sLang), Color.white);
		customAction3 = new ColorAction(CL_Translations.translateByID(115, CL_Application.m_sLang), Color.white);
		customAction4 = new ColorAction(CL_Translations.translateByID(115, CL_Application.m_sLang), Color.white);
		customAction5 = new ColorAction(CL_Translations.translateByID(115, CL_Application.m_sLang), Color.white);

		// Sets the order of the colour buttons on the top toolbar: white, red, green, blue,
		// yellow, black.
		ColorAction[] actionsColors = { whiteAction, redAction, greenAction, blueAction, yellowAction, blackAction };
		
		selectionAction.putValue(AbstractAction.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "images/cursorblack.png"));
		whiteAction.putValue(AbstractAction.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "images/white.png"));
		redAction.putValue(AbstractAction.SMALL_ICON, RED25);
		greenAction.putValue(AbstractAction.SMALL_ICON, GREEN25);
		blueAction.putValue(AbstractAction.SMALL_ICON, BLUE25);
		yellowAction.putValue(AbstractAction.SMALL_ICON, YELLOW25);
		blackAction.putValue(AbstractAction.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "images/black.png"));

		// Shared icon objects: repainting CUSTOM25_n later changes every place that shows them.
		customAction1.putValue(AbstractAction.SMALL_ICON, CUSTOM25_1);	
		customAction2.putValue(AbstractAction.SMALL_ICON, CUSTOM25_2);	
		customAction3.putValue(AbstractAction.SMALL_ICON, CUSTOM25_3);	
		customAction4.putValue(AbstractAction.SMALL_ICON, CUSTOM25_4);	
		customAction5.putValue(AbstractAction.SMALL_ICON, CUSTOM25_5);	
		
		selectionAction.putValue(Action.SHORT_DESCRIPTION, CL_Translations.translateByID(49, CL_Application.m_sLang));
		selectionAllAction.putValue(Action.SHORT_DESCRIPTION, CL_Translations.translateByID(25, CL_Application.m_sLang));
		unselectionAllAction.putValue(Action.SHORT_DESCRIPTION, CL_Translations.translateByID(116, CL_Application.m_sLang));
		
		whiteAction.putValue(Action.SHORT_DESCRIPTION, CL_Translations.translateByID(109, CL_Application.m_sLang));
		redAction.putValue(Action.SHORT_DESCRIPTION, CL_Translations.translateByID(110, CL_Application.m_sLang));
		yellowAction.putValue(Action.SHORT_DESCRIPTION, CL_Translations.translateByID(111, CL_Application.m_sLang));
		greenAction.putValue(Action.SHORT_DESCRIPTION, CL_Translations.translateByID(112, CL_Application.m_sLang));
		blueAction.putValue(Action.SHORT_DESCRIPTION, CL_Translations.translateByID(113, CL_Application.m_sLang));
		blackAction.putValue(Action.SHORT_DESCRIPTION, CL_Translations.translateByID(114, CL_Application.m_sLang));

		customAction1.putValue(Action.SHORT_DESCRIPTION, CL_Translations.translateByID(115, CL_Application.m_sLang));
		customAction2.putValue(Action.SHORT_DESCRIPTION, CL_Translations.translateByID(115, CL_Application.m_sLang));
		customAction3.putValue(Action.SHORT_DESCRIPTION, CL_Translations.translateByID(115, CL_Application.m_sLang));
		customAction4.putValue(Action.SHORT_DESCRIPTION, CL_Translations.translateByID(115, CL_Application.m_sLang));
		customAction5.putValue(Action.SHORT_DESCRIPTION, CL_Translations.translateByID(115, CL_Application.m_sLang));
		
		// Items built from actions share the action's enabled state and run the action's
		// actionPerformed, not this frame's.
		JMenuItem lineItem = new JMenuItem(lineAction);
		JMenuItem rectangleItem = new JMenuItem(rectangleAction);
		JMenuItem textItem = new JMenuItem(textAction);
		JMenuItem imageItem = new JMenuItem(imageAction);
		JMenuItem selectionItem = new JMenuItem(selectionAction);
		JMenuItem selectionAllItem = new JMenuItem(selectionAllAction);
		JMenuItem unselectionAllItem = new JMenuItem(unselectionAllAction);
		JMenuItem whiteItem = new JMenuItem(whiteAction);
		JMenuItem redItem = new JMenuItem(redAction);
		JMenuItem yellowItem = new JMenuItem(yellowAction);
		JMenuItem greenItem = new JMenuItem(greenAction);
		JMenuItem blueItem = new JMenuItem(blueAction);
		JMenuItem blackItem = new JMenuItem(blackAction);
		
		// Built from text rather than actions, so their clicks reach this frame's actionPerformed
		// through the listeners added below.
		customItem1 = new JMenuItem(CL_Translations.translateByID(115, CL_Application.m_sLang));
		customItem2 = new JMenuItem(CL_Translations.translateByID(115, CL_Application.m_sLang));
		customItem3 = new JMenuItem(CL_Translations.translateByID(115, CL_Application.m_sLang));
		customItem4 = new JMenuItem(CL_Translations.translateByID(115, CL_Application.m_sLang));
		customItem5 = new JMenuItem(CL_Translations.translateByID(115, CL_Application.m_sLang));
		
		// Ctrl+A selects all; Alt+A clears the selection.
		selectionAllItem.setAccelerator(KeyStroke.getKeyStroke("control A"));
		unselectionAllItem.setAccelerator(KeyStroke.getKeyStroke("alt A"));
		
		lineItem.setFont(FONT_ARIAL_PLAIN_10);
		rectangleItem.setFont(FONT_ARIAL_PLAIN_10);
		textItem.setFont(FONT_ARIAL_PLAIN_10);
		imageItem.setFont(FONT_ARIAL_PLAIN_10);
		selectionItem.setFont(FONT_ARIAL_PLAIN_10);
		selectionAllItem.setFont(FONT_ARIAL_PLAIN_10);
		unselectionAllItem.setFont(FONT_ARIAL_PLAIN_10);
		whiteItem.setFont(FONT_ARIAL_PLAIN_10);
		redItem.setFont(FONT_ARIAL_PLAIN_10);
		yellowItem.setFont(FONT_ARIAL_PLAIN_10);
		greenItem.setFont(FONT_ARIAL_PLAIN_10);
		blueItem.setFont(FONT_ARIAL_PLAIN_10);
		blackItem.setFont(FONT_ARIAL_PLAIN_10);
		
		customItem1.setFont(FONT_ARIAL_PLAIN_10);
		customItem2.setFont(FONT_ARIAL_PLAIN_10);
		customItem3.setFont(FONT_ARIAL_PLAIN_10);
		customItem4.setFont(FONT_ARIAL_PLAIN_10);
		customItem5.setFont(FONT_ARIAL_PLAIN_10);
		
		customItem1.setIcon(CUSTOM25_1);
		customItem2.setIcon(CUSTOM25_2);
		customItem3.setIcon(CUSTOM25_3);
		customItem4.setIcon(CUSTOM25_4);
		customItem5.setIcon(CUSTOM25_5);
		
		customItem1.addActionListener(this);
		customItem2.addActionListener(this);
		customItem3.addActionListener(this);
		customItem4.addActionListener(this);
		customItem5.addActionListener(this);

		// Submenu of insertable text elements, placed inside the popup.
		JMenu m_mnuElements = CL_AWT.createMenu(CL_Translations.translateByID(142, CL_Application.m_sLang));

			// Item titles come from header records 1 to 26, while the text inserted on click is
			// always the letter itself, whatever the record's title.
			m_elementA = new JMenuItem(CL_Headers.selectRecordByID(1).getTitle());
			m_elementB = new JMenuItem(CL_Headers.selectRecordByID(2).getTitle());
			m_elementC = new JMenuItem(CL_Headers.selectRecordByID(3).getTitle());
			m_elementD = new JMenuItem(CL_Headers.selectRecordByID(4).getTitle());
			m_elementE = new JMenuItem(CL_Headers.selectRecordByID(5).getTitle());
			m_elementF = new JMenuItem(CL_Headers.selectRecordByID(6).getTitle());
			m_elementG = new JMenuItem(CL_Headers.selectRecordByID(7).getTitle());
			m_elementH = new JMenuItem(CL_Headers.selectRecordByID(8).getTitle());
			m_elementI = new JMenuItem(CL_Headers.selectRecordByID(9).getTitle());
			m_elementJ = new JMenuItem(CL_Headers.selectRecordByID(10).getTitle());
			m_elementK = new JMenuItem(CL_Headers.selectRecordByID(11).getTitle());
			m_elementL = new JMenuItem(CL_Headers.selectRecordByID(12).getTitle());
			m_elementM = new JMenuItem(CL_Headers.selectRecordByID(13).getTitle());
			m_elementN = new JMenuItem(CL_Headers.selectRecordByID(14).getTitle());
			m_elementO = new JMenuItem(CL_Headers.selectRecordByID(15).getTitle());
			m_elementP = new JMenuItem(CL_Headers.selectRecordByID(16).getTitle());
			m_elementQ = new JMenuItem(CL_Headers.selectRecordByID(17).getTitle());
			m_elementR = new JMenuItem(CL_Headers.selectRecordByID(18).getTitle());
			m_elementS = new JMenuItem(CL_Headers.selectRecordByID(19).getTitle());
			m_elementT = new JMenuItem(CL_Headers.selectRecordByID(20).getTitle());
			m_elementU = new JMenuItem(CL_Headers.selectRecordByID(21).getTitle());
			m_elementV = new JMenuItem(CL_Headers.selectRecordByID(22).getTitle());
			m_elementW = new JMenuItem(CL_Headers.selectRecordByID(23).getTitle());
			m_elementX = new JMenuItem(CL_Headers.selectRecordByID(24).getTitle());
			m_elementY = new JMenuItem(CL_Headers.selectRecordByID(25).getTitle());
			m_elementZ = new JMenuItem(CL_Headers.selectRecordByID(26).getTitle());

			// Literal labels, not translated, for the three field placeholders.
			m_elementPAGE = new JMenuItem("[PAGE]");
			m_elementDATE = new JMenuItem("[DATE]");
			m_elementLINE = new JMenuItem("[LINE]");

			m_mnuElements.add(m_elementA);
			m_mnuElements.add(m_elementB);
			m_mnuElements.add(m_elementC);
			m_mnuElements.add(m_elementD);
			m_mnuElements.add(m_elementE);
			m_mnuElements.add(m_elementF);
			m_mnuElements.add(m_elementG);
			m_mnuElements.add(m_elementH);
			m_mnuElements.add(m_elementI);
			m_mnuElements.add(m_elementJ);
			m_mnuElements.add(m_elementK);
			m_mnuElements.add(m_elementL);
			m_mnuElements.add(m_elementM);
			m_mnuElements.add(m_elementN);
			m_mnuElements.add(m_elementO);
			m_mnuElements.add(m_elementP);
			m_mnuElements.add(m_elementQ);
			m_mnuElements.add(m_elementR);
			m_mnuElements.add(m_elementS);
			m_mnuElements.add(m_elementT);
			m_mnuElements.add(m_elementU);
			m_mnuElements.add(m_elementV);
			m_mnuElements.add(m_elementW);
			m_mnuElements.add(m_elementX);
			m_mnuElements.add(m_elementY);
			m_mnuElements.add(m_elementZ);

			m_mnuElements.add(m_elementPAGE);
			m_mnuElements.add(m_elementDATE);
			m_mnuElements.add(m_elementLINE);

			m_elementA.addActionListener(this);
			m_elementB.addActionListener(this);
			m_elementC.addActionListener(this);
			m_elementD.addActionListener(this);
			m_elementE.addActionListener(this);
			m_elementF.addActionListener(this);
			m_elementG.addActionListener(this);
			m_elementH.addActionListener(this);
			m_elementI.addActionListener(this);
			m_elementJ.addActionListener(this);
			m_elementK.addActionListener(this);
			m_elementL.addActionListener(this);
			m_elementM.addActionListener(this);
			m_elementN.addActionListener(this);
			m_elementO.addActionListener(this);
			m_elementP.addActionListener(this);
			m_elementQ.addActionListener(this);
			m_elementR.addActionListener(this);
			m_elementS.addActionListener(this);
			m_elementT.addActionListener(this);
			m_elementU.addActionListener(this);
			m_elementV.addActionListener(this);
			m_elementW.addActionListener(this);
			m_elementX.addActionListener(this);
			m_elementY.addActionListener(this);
			m_elementZ.addActionListener(this);
			
			m_elementPAGE.addActionListener(this);
			m_elementDATE.addActionListener(this);
			m_elementLINE.addActionListener(this);
			
		// Popup order: selection commands, the elements submenu, then the six fixed colours.
		popup.add(selectionItem);
		popup.add(selectionAllItem);
		popup.add(unselectionAllItem);
		popup.addSeparator();
		popup.add(m_mnuElements);
		popup.addSeparator();
		
		popup.add(whiteItem);
		popup.add(redItem);
		popup.add(yellowItem);
		popup.add(greenItem);
		popup.add(blueItem);
		popup.add(blackItem);

		// TOOLBAR 3
		toolBar3 = new JToolBar();
		// Left column: a 14-row grid holds the file, undo/redo and switch items with separators
		// between groups.
		toolBar3.setFloatable(false);
		toolBar3.setLayout(new GridLayout(14, 1, 3, 3));
		toolBar3.add(newItem);
		
		toolBar3.addSeparator();
		toolBar3.add(openMIMItem);
		toolBar3.add(saveMIMItem);
		toolBar3.add(saveAsMIMItem);
		
		toolBar3.addSeparator();
		toolBar3.add(undoItem);
		toolBar3.add(redoItem);
		
		toolBar3.addSeparator();
		toolBar3.add(switchItem);
		getContentPane().add(toolBar3, BorderLayout.WEST);

		// TOOLBAR 1
		toolBar = new JToolBar();
		// Top toolbar: trait controls, colour buttons, palette button, zoom and alpha, laid out
		// left to right with no gaps.
		toolBar.setFloatable(false);
		toolBar.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

		JPanel pnlTraits = new JPanel();
		pnlTraits.setLayout(new FlowLayout(FlowLayout.LEFT));
		
		m_cboTraitType = new CL_CustomComboBox();
		m_cboTraitType.setPreferredSize(new Dimension(100, 23));
		m_cboTraitType.setOpaque(true);
		pnlTraits.add(m_cboTraitType);
		toolBar.add(pnlTraits);
		
		toolBar.addSeparator();
		
		// Index i stands for i+1 points, so the labels must stay in this order for getTraitSize to
		// hold.
		String[] traitList = { "1 pt", "2 pt", "3 pt", "4 pt", "5 pt", "6 pt", "7 pt", "8 pt", "9 pt", "10 pt" };
		m_cboTraitSize = new JComboBox(traitList);
		m_cboTraitSize.setFont(FONT_ARIAL_BOLD_13);
		m_cboTraitSize.setPreferredSize(new Dimension(60, 23));
		// Persists the index, not the point size, on every change.
		m_cboTraitSize.addActionListener(new ActionListener() { 
			@Override
			public void actionPerformed(ActionEvent e) {
				CL_Parameters.set("TRAITSIZE", m_cboTraitSize.getSelectedIndex() + "");
			}
		});
		pnlTraits.add(m_cboTraitSize);
		toolBar.addSeparator();
		
		// Runs after the listener is added, so restoring the index also writes it back once; a
		// stored value outside 0..9 makes setSelectedIndex throw.
		m_cboTraitSize.setSelectedIndex(Integer.parseInt(CL_Parameters.get("TRAITSIZE")));
		
		toolBar.addSeparator();
		
		for (ColorAction action : actionsColors) {
			addToolbarButton(action);
		}
		
		toolBar.addSeparator();
		addToolbarPalette(paletteAction);
		toolBar.addSeparator();
		
		String[] zooms = { "100%", "200%", "300%", "400%"};
		toolBar.add(CL_AWT.createLabel("Zoom"));
		toolBar.add(m_cboZoom = new JComboBox(zooms));
		
		// A zoom change repaints the view and lets it resize its panel to the new scale.
		m_cboZoom.addActionListener(new ActionListener() { 
			@Override
			public void actionPerformed(ActionEvent e) {
				theApp.getView().repaint();
				theApp.getView().resizePanel();
			}
		});
		
		JPanel pnlAlpha = new JPanel();
		// Starts at 100 and allows 1 to 100 in steps of 1; the text field is made read-only below,
		// so only the arrows change it.
		m_spinAlpha = new JSpinner(new SpinnerNumberModel(100, 1, 100, 1));
		m_spinAlpha.setFont(FONT_ARIAL_BOLD_13);
		m_spinAlpha.setPreferredSize(new Dimension(50, 23));
		((JSpinner.NumberEditor)m_spinAlpha.getEditor()).getTextField().setEditable(false);
		((JSpinner.NumberEditor)m_spinAlpha.getEditor()).getTextField().setHorizontalAlignment(JTextField.RIGHT);
		// Label shown next to the alpha spinner.
		pnlAlpha.add(CL_AWT.createLabelB("a(C)"));
		pnlAlpha.add(m_spinAlpha);
		toolBar.add(pnlAlpha);
		
		toolBar.addSeparator();
		getContentPane().add(toolBar, BorderLayout.NORTH);

		// Restores the last opacity percentage saved by a custom-colour pick.
		m_spinAlpha.setValue(Integer.parseInt(CL_Parameters.get("ALPHA")));
		
		// TOOLBAR 2
		toolBar2 = new JToolBar(JToolBar.VERTICAL);
		// Right toolbar: a 10 by 2 grid holding the five type buttons.
		toolBar2.setLayout(new GridLayout(10, 2, 3, 3));
		toolBar2.setFloatable(false);
		for (TypeAction action : typeActions) {
			addToolbarButton2(action);
		}
		
		getContentPane().add(toolBar2, BorderLayout.EAST);

		statusBar = new SketcherStatusBar(theApp);
		getContentPane().add(statusBar, BorderLayout.SOUTH);

		// Undo, redo and both Save items start disabled; undoRedoMenuEnabled and
		// setSketchChangedMIM turn them on later.
		undoItem.setEnabled(false);		
		redoItem.setEnabled(false);		
		
		saveMIMItem.setEnabled(false);		
		saveAsMIMItem.setEnabled(false);		
		
		// Runs last, so that m_fontForLetter reflects the stored letter font once construction
		// ends.
		restoreFontForLetters();
		
	}
	
	/**
	 * Palette button on the top toolbar, labelled "P", whose click runs paletteAction.
	 */
	private void addToolbarPalette(Action action) {
		JButton button = new JButton(action);
		button.setText("P");
		button.setHideActionText(true);
		button.setFont(FONT_ARIAL_PLAIN_13);
		toolBar.add(button);
	}
	
	/**
	 * Rebuilds the letter font from four parameters. The size must parse as an int, while
	 * Boolean.parseBoolean yields false for anything but "true" in any case. Starting from PLAIN
	 * (0), italic ORs in 2 and bold ORs in 1, so both flags true give style 3.
	 */
	private void restoreFontForLetters(){
		String sFamily = CL_Parameters.get("LETTER_FONT_FAMILY");
		int iSize = Integer.parseInt(CL_Parameters.get("LETTER_FONT_SIZE"));
		boolean isItalic = Boolean.parseBoolean(CL_Parameters.get("LETTER_FONT_ITALIC"));
		boolean isBold = Boolean.parseBoolean(CL_Parameters.get("LETTER_FONT_BOLD"));

		m_fontForLetter = new Font(sFamily, Font.PLAIN, iSize);
		
		int fontStyle = m_fontForLetter.getStyle();
		
		if(isItalic){
			fontStyle |= Font.ITALIC;
		}
		
		if(isBold){
			fontStyle |= Font.BOLD;
		}		

		m_fontForLetter = m_fontForLetter.deriveFont(fontStyle);
	}
	
	/**
	 * Writes the same four keys that restoreFontForLetters reads, so a round trip keeps the
	 * family, size, italic and bold.
	 */
	private void saveFontForLetters() {
		CL_Parameters.set("LETTER_FONT_FAMILY", m_fontForLetter.getFamily());
		CL_Parameters.set("LETTER_FONT_SIZE", m_fontForLetter.getSize() + "");
		CL_Parameters.set("LETTER_FONT_ITALIC", m_fontForLetter.isItalic() + "");
		CL_Parameters.set("LETTER_FONT_BOLD", m_fontForLetter.isBold() + "");
	}
	
	public Font getFontForLetters(){
		return m_fontForLetter;
	}
	
	/**
	 * Persists immediately, so the new font survives a restart without any further save.
	 */
	public void setFontForLetters(Font _f){
		m_fontForLetter = _f;
		
		saveFontForLetters();
	}
	
	/**
	 * Adds the line, page and date text elements, the same trio that New creates.
	 */
	public void prepareNewPage() {		
		theApp.getView().createElementTextLine();
		theApp.getView().createElementTextPage();
		theApp.getView().createElementTextDate();
	}
	
	/**
	 * Clears the changed flag, resets the model and refreshes undo/redo enabling through the
	 * application window.
	 */
	public void initialize() {
		setSketchChangedMIM(false);
		theApp.getModel().initialize();
		theApp.getWindow().undoRedoMenuEnabled();
	}
	
	/**
	 * Save follows the flag both ways, but Save As is only ever turned on here; it is turned off
	 * again only by New.
	 */
	public void setSketchChangedMIM(boolean _b){
		this.sketchChangedMIM = _b;	
		this.saveMIMItem.setEnabled(_b);
		if(this.sketchChangedMIM)
			this.saveAsMIMItem.setEnabled(true);
	}
	
	/**
	 * Paints directly into the icon's own image, so the icon must wrap a BufferedImage or the cast
	 * fails. A 16-pixel icon gets a 3-pixel margin and a 10x10 square; a 25-pixel one gets a
	 * 2-pixel margin and a 21x21 square. The letter C is then drawn near the centre in the
	 * inverted RGB, opaque: red (255,0,0) gives cyan (0,255,255).
	 */
	private void setCustomIconColor(ImageIcon icon, Color color) {

		BufferedImage img = (BufferedImage) icon.getImage();
		int w = img.getWidth();

		int indent = w == 16 ? 3 : 2;
		int s = w - (2 * indent);

		Graphics2D g2D = img.createGraphics();
		g2D.setPaint(color);
		g2D.fillRect(indent, indent, s, s);

		TextLayout layout = new TextLayout("C", g2D.getFont(), g2D.getFontRenderContext());
		Rectangle2D.Float rect = (Rectangle2D.Float) layout.getBounds();

	    g2D.setColor(Color.BLACK);
		g2D.setPaint(new Color(255 - color.getRed(), 255	- color.getGreen(), 255 - color.getBlue()));
	    // The x offset centres the glyph's bounds horizontally; (w + height) / 2 places the
	    // baseline so that the glyph's height sits around the middle.
	    g2D.drawString("C", (w - rect.width) / 2, (w + rect.height)	/ 2);

		g2D.dispose();
	}

	public int getTraitSize(){
		// Index 0 gives 1 and index 9 gives 10, matching the "n pt" labels.
		return this.m_cboTraitSize.getSelectedIndex() + 1;
	}
	
	public int getTraitType(){
		return this.m_cboTraitType.getTraitType();
	}
	
	/**
	 * Colour buttons show only the icon; the tooltip comes from SHORT_DESCRIPTION.
	 */
	private void addToolbarButton(Action action) {
		JButton button = new JButton(action);
		button.setHideActionText(true);
		button.setFont(FONT_ARIAL_PLAIN_13);
		toolBar.add(button);
	}

	/**
	 * Same as addToolbarButton, but adds to the type toolbar.
	 */
	private void addToolbarButton2(Action action) {
		JButton button = new JButton(action);
		button.setHideActionText(true);
		button.setFont(FONT_ARIAL_PLAIN_13);
		toolBar2.add(button);
	}

	public Color getElementColor() {
		return elementColor;
	}

	public int getElementType() {
		return elementType;
	}
		
	// Redefinition
	public Font getFont(){
		// Always DEFAULT_FONT, whatever was passed to setFont.
		return DEFAULT_FONT;
	}
	
	// Redefinition
	public void setFont(Font font){
		// Ignores the argument and only asks the view to refresh its font family control. The view
		// may not exist yet, for example while the constructor's actions call setFont.
		if(theApp.getView() != null)
			theApp.getView().setFamilyItem();
	}
	
	public JPopupMenu getPopup() {
		return popup;
	}

	/**
	 * Derives enabling from the model's current position and its maximum. The later checks decide
	 * the final state: current 0 and max 3 leave undo off and redo on, while current 2 and max 2
	 * leave undo on and redo off.
	 */
	public void undoRedoMenuEnabled()
	{
		if(theApp.getModel().getCurrent() == 0){
			undoItem.setEnabled(false);
			redoItem.setEnabled(false);
		}	
		
		if(theApp.getModel().getCurrent() > 0){
			undoItem.setEnabled(true);
		}
		else
			undoItem.setEnabled(false);
			
		if(theApp.getModel().getCurrent() < theApp.getModel().getMax())
			redoItem.setEnabled(true);
		else
			redoItem.setEnabled(false);
	}

	/**
	 * Dispatches on the identity of the event source; exactly one branch runs for each event, and
	 * sources with no branch do nothing.
	 */
	public void actionPerformed(ActionEvent e) {
		
		if (e.getSource() == selectAllItem) {	
			this.theApp.getView().setSelectionAll();
		} 

		else if (e.getSource() == unselectAllItem) {	
			this.theApp.getView().setUnselectionAll();
		} 

		else if (e.getSource() == m_elementA) {	
			// Each letter item inserts its own letter as a text element in the view.
			this.theApp.getView().createElementText("A");
		} 

		else if (e.getSource() == m_elementB) {	
			this.theApp.getView().createElementText("B");
		} 

		else if (e.getSource() == m_elementC) {	
			this.theApp.getView().createElementText("C");
		} 

		else if (e.getSource() == m_elementD) {	
			this.theApp.getView().createElementText("D");
		} 

		else if (e.getSource() == m_elementE) {	
			this.theApp.getView().createElementText("E");
		} 

		else if (e.getSource() == m_elementF) {	
			this.theApp.getView().createElementText("F");
		} 

		else if (e.getSource() == m_elementG) {	
			this.theApp.getView().createElementText("G");
		} 

		else if (e.getSource() == m_elementH) {	
			this.theApp.getView().createElementText("H");
		} 

		else if (e.getSource() == m_elementI) {	
			this.theApp.getView().createElementText("I");
		} 

		else if (e.getSource() == m_elementJ) {	
			this.theApp.getView().createElementText("J");
		} 

		else if (e.getSource() == m_elementK) {	
			this.theApp.getView().createElementText("K");
		} 

		else if (e.getSource() == m_elementL) {	
			this.theApp.getView().createElementText("L");
		} 

		else if (e.getSource() == m_elementM) {	
			this.theApp.getView().createElementText("M");
		} 

		else if (e.getSource() == m_elementN) {	
			this.theApp.getView().createElementText("N");
		} 

		else if (e.getSource() == m_elementO) {	
			this.theApp.getView().createElementText("O");
		} 

		else if (e.getSource() == m_elementP) {	
			this.theApp.getView().createElementText("P");
		} 

		else if (e.getSource() == m_elementQ) {	
			this.theApp.getView().createElementText("Q");
		} 

		else if (e.getSource() == m_elementR) {	
			this.theApp.getView().createElementText("R");
		} 

		else if (e.getSource() == m_elementS) {	
			this.theApp.getView().createElementText("S");
		} 

		else if (e.getSource() == m_elementT) {	
			this.theApp.getView().createElementText("T");
		} 

		else if (e.getSource() == m_elementU) {	
			this.theApp.getView().createElementText("U");
		} 

		else if (e.getSource() == m_elementV) {	
			this.theApp.getView().createElementText("V");
		} 

		else if (e.getSource() == m_elementW) {	
			this.theApp.getView().createElementText("W");
		} 

		else if (e.getSource() == m_elementX) {	
			this.theApp.getView().createElementText("X");
		} 

		else if (e.getSource() == m_elementY) {	
			this.theApp.getView().createElementText("Y");
		} 

		else if (e.getSource() == m_elementZ) {	
			this.theApp.getView().createElementText("Z");
		} 

		else if (e.getSource() == m_elementPAGE) {	
			this.theApp.getView().createElementTextPage();
		} 

		else if (e.getSource() == m_elementDATE) {	
			this.theApp.getView().createElementTextDate();
		} 

		else if (e.getSource() == m_elementLINE) {	
			this.theApp.getView().createElementTextLine();
		} 

		else if (e.getSource() == undoItem) {	
			// Steps the model back, repaints, then re-derives undo/redo enabling from the new
			// position.
			theApp.getModel().decUndo();
			theApp.getView().repaint();
			undoRedoMenuEnabled();
		} 
		
		else if (e.getSource() == customItem1) {	
			// Makes the stored custom colour current, refreshes its shared icon and tells the
			// status bar which slot (1 to 5) is in use.
			elementColor = customColor1;
			setCustomIconColor(CUSTOM25_1, customColor1);
			toolBar.repaint();
			statusBar.setColorPane(elementColor, 1);
		} 
		
		else if (e.getSource() == customItem2) {	
			elementColor = customColor2;
			setCustomIconColor(CUSTOM25_2, customColor2);
			toolBar.repaint();
			statusBar.setColorPane(elementColor, 2);
		} 
		
		else if (e.getSource() == customItem3) {	
			elementColor = customColor3;
			setCustomIconColor(CUSTOM25_3, customColor3);
			toolBar.repaint();
			statusBar.setColorPane(elementColor, 3);
		} 
		
		else if (e.getSource() == customItem4) {	
			elementColor = customColor4;
			setCustomIconColor(CUSTOM25_4, customColor4);
			toolBar.repaint();
			statusBar.setColorPane(elementColor, 4);
		} 
		
		else if (e.getSource() == customItem5) {	
			elementColor = customColor5;
			setCustomIconColor(CUSTOM25_5, customColor5);
			toolBar.repaint();
			statusBar.setColorPane(elementColor, 5);
		} 
		
		else if (e.getSource() == redoItem) {
			// Steps forward, refreshes the enabling, then repaints.
			theApp.getModel().incRedo();
			
			undoRedoMenuEnabled();

			theApp.getView().repaint();
		} 
		
		else if (e.getSource() == switchItem) {
			theApp.getView().switchDatas();
		} 
		
		else if (e.getSource() == saveMIMItem){
			// An empty model is refused with message 64 and nothing is written.
			if(this.theApp.getModel().getSize()==0){
				CL_OptionPane.showMessageDialog(this.theApp.getWindow(), 
												CL_AWT.createLabel(CL_Translations.translateByID(64, CL_Application.m_sLang)), 
											   "DataBook", 
											   JOptionPane.ERROR_MESSAGE);
			}			
			else {			
				try{
					// May open a file dialog when no file is set yet; an IOException is already
					// handled inside saveSketchMIM, so this catch only sees other failures.
					saveOperationMIM();
				} catch (Exception e1) {
					e1.printStackTrace();
					CL_OptionPane.showMessageDialog(this.theApp.getWindow(), 
							 					    CL_AWT.createLabel(CL_Translations.translateByID(53, CL_Application.m_sLang)), 
												    "DataBook", 
												    JOptionPane.ERROR_MESSAGE);
				}				
			}			
		}
			
		else if (e.getSource() == saveAsMIMItem){
			if(this.theApp.getModel().getSize()==0) {	
				CL_OptionPane.showMessageDialog(this.theApp.getWindow(), 
											    CL_AWT.createLabel(CL_Translations.translateByID(64, CL_Application.m_sLang)), 
											    "DataBook", 
											    JOptionPane.ERROR_MESSAGE);
				return;
			}
			else {
				// The dialog is seeded with the current file, if there is one.
				File file = CL_OptionSavePane.showSaveDialogFileWithFilter(this.theApp.getWindow(), 
											   			 	  	  		   	   new JFileChooser(), 
											   			 	  		   	   new CL_Filter("mim", "MIM - " + CL_Translations.translateByID(103, CL_Application.m_sLang)), 
											   			 	  		   	   CL_Translations.translateByID(34, CL_Application.m_sLang), 
											   			 	  		   	   CL_Translations.translateByID(29, CL_Application.m_sLang), 
											   			 	  		   	   this.currentSketchMIMFile);
			 			
				if(file == null)
					return;				
	 			
				// Kept so the current file can be rolled back if the user declines to overwrite.
				File previous = this.currentSketchMIMFile;
				this.currentSketchMIMFile = file;
				
				// Adds .mim only when there is no extension: "plan" becomes "plan.mim", while
				// "plan.txt" is kept and then refused by saveSketchMIM with message 143.
				if(CL_File.getExtension(this.currentSketchMIMFile)==null) {
					this.currentSketchMIMFile = new File(this.currentSketchMIMFile.getPath() + ".mim");
				}
						
				// Overwriting an existing file needs a Yes; any other answer restores the previous
				// file and stops.
				if (this.currentSketchMIMFile.exists()){
					int iRet = CL_OptionPane.showConfirmDialog(this.theApp.getWindow(), 
															 CL_AWT.createLabel(this.currentSketchMIMFile.getName() + " " + CL_Translations.translateByID(94, CL_Application.m_sLang)),
														     "DataBook", 
														     JOptionPane.YES_NO_OPTION);
					if(iRet != JOptionPane.YES_OPTION){
						this.currentSketchMIMFile = previous;
						return;
					}
				}						
	 									
				try{
					saveSketchMIM();
				}
				catch(Exception ex){
					CL_OptionPane.showMessageDialog(this.theApp.getWindow(), 
					 								CL_AWT.createLabel(CL_Translations.translateByID(53, CL_Application.m_sLang)),
													"DataBook", 
													JOptionPane.ERROR_MESSAGE);
				}
			}			
		}
		
	else if (e.getSource() == openMIMItem) {	
		// True means the user cancelled or the save did not succeed, so the sketch on screen
		// stays.
		if(checkForSaveMIM())
			return;
		
		// Seeds the dialog with the last file opened; an empty parameter means there is none.
		if(!CL_Parameters.get("CURRENT_MIM_FILE").equals(""))
			currentSketchMIMFile = new File(CL_Parameters.get("CURRENT_MIM_FILE"));
		
		File file = CL_OptionOpenPane.showOpenDialogFileWithFilter(this.theApp.getWindow(), 
																   new JFileChooser(), 
																   new CL_Filter("mim", "MIM - " + CL_Translations.translateByID(103, CL_Application.m_sLang)), 
					   												   CL_Translations.translateByID(120, CL_Application.m_sLang) + " (*.MIM)", 
					   												   CL_Translations.translateByID(117, CL_Application.m_sLang), 
					   												   currentSketchMIMFile);
		
		// Only an existing regular file goes on to the read.
		if (file == null || !file.isFile() || !file.exists())
			return;
		
		try{
			// The path is set and persisted before reading, so the title and the parameter already
			// name the new file while openSketchMIM runs.
			currentSketchMIMFile = file;
			
			CL_Parameters.set("CURRENT_MIM_FILE", currentSketchMIMFile.getPath());
			
			displayTitle();
			
			openSketchMIM();
			
			theApp.getModel().initialize();
			
			theApp.getWindow().undoRedoMenuEnabled();
			
			setSketchChangedMIM(false);
			
			// Save As is enabled here after the open attempt.
			this.saveAsMIMItem.setEnabled(true);
		}
		catch (Exception e1) {
			CL_OptionPane.showMessageDialog(this.theApp.getWindow(), 
											CL_AWT.createLabel(CL_Translations.translateByID(56, CL_Application.m_sLang)), 
											"DataBook", 
											JOptionPane.ERROR_MESSAGE);
		}			
	}		
		
	else if (e.getSource() == newItem) {
			
		// Same abort rule as Open: if the prompt was cancelled or the save failed, the sketch
		// stays.
		if(checkForSave())
			return;
		
		// Both Save items start disabled for the empty sketch.
		setSketchChangedMIM(false);
		saveMIMItem.setEnabled(false);	
		saveAsMIMItem.setEnabled(false);
		
		// A fresh model is inserted, reset, then given the line, page and date elements.
		theApp.insertModel(new SketcherModel());
		
		theApp.getModel().initialize();
		
		theApp.getWindow().undoRedoMenuEnabled();
		
		theApp.getView().createElementTextLine();
		theApp.getView().createElementTextPage();
		theApp.getView().createElementTextDate();
	}
}
		
	/**
	 * Stretches the whole source to exactly the given size with nearest-neighbour sampling, so
	 * aspect ratio is not preserved: 10x10 to 20x40 repeats each pixel 2 across and 4 down. The
	 * target is compatible with the default screen, so this needs a display.
	 */
	public static BufferedImage scale(BufferedImage bImage, int _iWidth, int _iHeight) {
	        GraphicsConfiguration bufferedImageConfig = GraphicsEnvironment
	                .getLocalGraphicsEnvironment().getDefaultScreenDevice()
	                .getDefaultConfiguration();
	        BufferedImage bImageNew = bufferedImageConfig.createCompatibleImage(
	                _iWidth, _iHeight);
	        Graphics2D graphics2D = bImageNew.createGraphics();
	
	        graphics2D.setRenderingHint(RenderingHints.KEY_RENDERING,
	                RenderingHints.VALUE_RENDER_QUALITY);
	        graphics2D.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
	                RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
	        graphics2D.drawImage(bImage, 0, 0, _iWidth, _iHeight, 0, 0, bImage
	                .getWidth(), bImage.getHeight(), null);
	        graphics2D.dispose();
	
	        return bImageNew;
	 }
	 
	/**
	 * Handles only 90, 180 and 270 degrees; any other angle leaves w and h at 0. The translation
	 * moves the rotated image back into the positive quadrant: a 100x50 image turned by 90 becomes
	 * 50x100 and is shifted right by 50, while at 270 it is shifted down by 100.
	 */
	public static BufferedImage rotate(BufferedImage _image, final int _angle){
        int w = 0;
        int h = 0;
        int tx = 0;
        int ty = 0;
        
        if (_angle==90) {
        	w = _image.getHeight();
        	h = _image.getWidth();
        	tx = w;
        	ty = 0;
        }
        
        if (_angle==180) {
        	w = _image.getWidth();
        	h = _image.getHeight();
        	tx = w;
        	ty = h;
        }
        
        if (_angle==270) {
        	w = _image.getHeight();
        	h = _image.getWidth();
        	tx = 0;
        	ty = h;
        }
        
        
        GraphicsConfiguration config =
            GraphicsEnvironment.getLocalGraphicsEnvironment().
            getDefaultScreenDevice().getDefaultConfiguration();
        BufferedImage result = 
            config.createCompatibleImage(w, h);
        
        Graphics2D g = result.createGraphics();
        g.translate(tx,ty);
        g.rotate(Math.toRadians(_angle));
        g.drawRenderedImage(_image,null);
        g.dispose();
        return result;
    }
	
	/**
	 * A BufferedImage reports its colour model directly. Any other image is probed by grabbing its
	 * top-left pixel without forcing RGB, so the grabber keeps the image's own colour model; an
	 * interrupt during the grab is ignored.
	 */
	public boolean hasAlpha(Image image) {
        // If buffered image, the color model is readily available
        if (image instanceof BufferedImage) {
            BufferedImage bimage = (BufferedImage)image;
            return bimage.getColorModel().hasAlpha();
        }

        // Use a pixel grabber to retrieve the image's color model;
        // grabbing a single pixel is usually sufficient
         PixelGrabber pg = new PixelGrabber(image, 0, 0, 1, 1, false);
        try {
            pg.grabPixels();
        } catch (InterruptedException e) {
        }

        // Get the image's color model
        ColorModel cm = pg.getColorModel();
        return cm.hasAlpha();
    } 
	
	/**
	 * With a current file, saves there, adding .mim when it has no extension. Otherwise it asks
	 * for a file just like Save As, including the overwrite confirmation and rollback. Nothing is
	 * returned: callers learn the outcome from sketchChangedMIM, which only a completed write
	 * clears.
	 */
	private void saveOperationMIM(){
		
		if(this.currentSketchMIMFile != null){
			
			if(CL_File.getExtension(this.currentSketchMIMFile)==null){				
				this.currentSketchMIMFile = new File(this.currentSketchMIMFile.getPath() + ".mim");
			}			
			
			saveSketchMIM();			
		}
		
		else {
			
			File file = CL_OptionSavePane.showSaveDialogFileWithFilter(this.theApp.getWindow(), 
																	   new JFileChooser(), 
																	   new CL_Filter("mim", "MIM - " + CL_Translations.translateByID(103, CL_Application.m_sLang)), 
					   												   CL_Translations.translateByID(34, CL_Application.m_sLang), 
					   												   CL_Translations.translateByID(29, CL_Application.m_sLang), 
					   												   this.currentSketchMIMFile);
			
			if(file==null)
				return;			
				
			File previous = this.currentSketchMIMFile;
			this.currentSketchMIMFile = file;
							
			if(CL_File.getExtension(this.currentSketchMIMFile)==null) {				
				this.currentSketchMIMFile = new File(this.currentSketchMIMFile.getPath() + ".mim");
			}
					
			if (this.currentSketchMIMFile.exists()){
				int iRet = CL_OptionPane.showConfirmDialog(this.theApp.getWindow(), 
														 CL_AWT.createLabel(this.currentSketchMIMFile.getName() + " " + CL_Translations.translateByID(94, CL_Application.m_sLang)),
													     "DataBook", 
													     JOptionPane.YES_NO_OPTION);
				if(iRet != JOptionPane.YES_OPTION){
					this.currentSketchMIMFile = previous;
					return;
				}
			}						
				
			saveSketchMIM();			
		}
	}

	/**
	 * Exit path: delegates to the .mim check.
	 */
	public void checkForSaveExit(){
		checkForSaveMIMExit();
	}
	
	/**
	 * Asks only when the model has content and unsaved changes. There is no Cancel here: Yes
	 * saves, and any other answer leaves the changes unsaved.
	 */
	public void checkForSaveMIMExit(){
		if(this.theApp.getModel().getSize() > 0 && this.sketchChangedMIM == true) {
			int iReponse = CL_OptionPane.showConfirmDialog(this.theApp.getWindow(), 
														    CL_AWT.createLabel(CL_Translations.translateByID(54, CL_Application.m_sLang) + " (*.MIM)"), 
														    "DataBook", 
														    JOptionPane.YES_NO_OPTION);
			if(iReponse == JOptionPane.YES_OPTION){	
				saveOperationMIM();				
			}						
		}
	}
	
	/**
	 * Returns exactly what checkForSaveMIM returns; true tells the caller to abort.
	 */
	public boolean checkForSave(){
		
		if(checkForSaveMIM())
			return true;
		else
			return false;
	}
	
	/**
	 * No content or no changes gives false. Cancel gives true, No gives false without saving, and
	 * Yes saves. After Yes, a flag still set means the save failed or the dialog was dismissed, so
	 * the result is true; otherwise the model is replaced by an empty one and the result is false.
	 * Closing the confirm dialog returns CLOSED_OPTION, which also ends in false.
	 */
	public boolean checkForSaveMIM(){
	
		if(this.theApp.getModel().getSize() > 0 && this.sketchChangedMIM) {
			int iReponse = CL_OptionPane.showConfirmDialog(this.theApp.getWindow(), 
														   CL_AWT.createLabel(CL_Translations.translateByID(54, CL_Application.m_sLang) + " (*.MIM)"), 
					                                      "DataBook", 
					                                      JOptionPane.YES_NO_CANCEL_OPTION);
			
			if (iReponse == JOptionPane.CANCEL_OPTION){						
				return true;				
			}
			else if (iReponse == JOptionPane.YES_OPTION) {
				saveOperationMIM();
				if (this.sketchChangedMIM) return true; // not saved: the sketch stays
				
				// After a successful save the model is replaced and reset, so the caller continues
				// from an empty sketch.
				this.theApp.insertModel(new SketcherModel());
				this.theApp.getModel().initialize();
			}
		}	
		
		return false;
	}

	/**
	 * An action with a label, mnemonic or accelerator and an empty actionPerformed. AbstractAction
	 * has no setFont, so setFont here resolves to the enclosing frame's override, which ignores
	 * the font.
	 */
	class FileAction extends AbstractAction {		
	private static final long serialVersionUID = 3857421914427238352L;

	FileAction(String name, int _iMnemonic) {
			super(name);
			setFont(FONT_ARIAL_PLAIN_13);
			// A mnemonic of 0 means none is set.
			if (_iMnemonic != 0){
				putValue(MNEMONIC_KEY, _iMnemonic);
			}
		}

		FileAction(String name, char ch, int modifiers) {
			super(name);
			putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(ch, modifiers));
			setFont(FONT_ARIAL_PLAIN_13);
			// The upper-cased name is searched for ch as given: "Open" with 'O' underlines index
			// 0, while a lower-case 'o' finds nothing and sets no index.
			int index = name.toUpperCase().indexOf(ch);
			if (index != -1) {
				putValue(DISPLAYED_MNEMONIC_INDEX_KEY, index);
			}
		}
		public void actionPerformed(ActionEvent e) {}
	}
			
	/**
	 * Leaves silently when no file is set or the file has no extension, and shows message 143 for
	 * any extension other than mim, ignoring case. It reads one serialized SketcherModel, installs
	 * it, copies its page layout into the status bar and clears the changed flag. Any failure
	 * inside the try shows the exception's message and clears the current file.
	 */
	public void openSketchMIM() throws Exception {
		if(this.currentSketchMIMFile == null)
			return;
		
			if(CL_File.getExtension(this.currentSketchMIMFile)==null)
					return;
			
			if ( !CL_File.getExtension(this.currentSketchMIMFile).toLowerCase().equals("mim")) {
				CL_OptionPane.showMessageDialog(this.theApp.getWindow(), 
											    CL_AWT.createLabel(CL_Translations.translateByID(143, CL_Application.m_sLang)),
											    "DataBook", 
											    JOptionPane.ERROR_MESSAGE);
				return;
			}
		   			
			InputStream fin = null;
			ObjectInputStream in = null;
					
			try	{		
				fin = new FileInputStream(this.currentSketchMIMFile);
			
				in = new ObjectInputStream(fin);
				// The filter supplied by SketcherModel is installed before readObject, so it
				// applies to the classes met during this read.
				in.setObjectInputFilter(SketcherModel.FILTER);
					
				// A stream holding any other type fails the cast and lands in the catch below.
				theApp.insertModel((SketcherModel) in.readObject());
					
				// Orientation and header, body and footer sizes go from the loaded model into the
				// status bar, mirroring what saveSketchMIM copies the other way.
				this.theApp.getWindow().getStatusBar().setIsPortrait(this.theApp.getModel().getIsPortrait());
				this.theApp.getWindow().getStatusBar().setHeaderSize(this.theApp.getModel().getHeaderSize());
				this.theApp.getWindow().getStatusBar().setBodySize(this.theApp.getModel().getBodySize());
				this.theApp.getWindow().getStatusBar().setFooterSize(this.theApp.getModel().getFooterSize());
				
				// The streams are closed here and set to null, so the finally block skips them on
				// success and closes them only after a failure.
				if(in!=null) {
					try {
						in.close();
					} 
					catch(Exception eClose) {}
						in=null;
				}
					
				if(fin!=null) {
					try {
						fin.close();
					} catch(Exception eClose) {}
					fin = null;
				}
											
				// Updates the title with the loaded file's path.
				displayTitle();
				
				setSketchChangedMIM(false);
			}		
			catch (Exception e) {
				CL_OptionPane.showMessageDialog(this, e.getMessage(), "DataBook", JOptionPane.ERROR_MESSAGE);
				this.currentSketchMIMFile = null; // not opened: the sketch shown is not that file's, a save asks for its file
				// Refreshes the title so it shows an empty path once the file has been cleared.
				displayTitle();
			}						
			finally
			{
				if(in!=null) {
					try {
						in.close();
					} 
					catch(Exception eClose) {}
						in=null;
				}
					
				if(fin!=null) {
					try {
						fin.close();
					} catch(Exception eClose) {}
					fin = null;
				}
			}
	} 
	
	 /**
	  * Writes the model to the current file, first checking that the file has a mim extension. The
	  * grid is switched off for the duration and restored on every path out, including the
	  * IOException path. Before writing, the page layout is copied from the status bar into the
	  * model. A successful write resets the model's undo state and clears the changed flag.
	  */
	 public void saveSketchMIM() {	
		 boolean isGridActivated = false;
		
		 if(this.currentSketchMIMFile == null)
			 return;
		
		 isGridActivated = this.theApp.getView().getActivateGrid();
		 this.theApp.getView().setActivateGrid(false);

		 displayTitle();
		
		 // A missing or wrong extension shows message 143 and writes nothing, so the changed flag
		 // stays set and checkForSaveMIM treats the sketch as unsaved.
		 if(CL_File.getExtension(this.currentSketchMIMFile)==null) {
			 CL_OptionPane.showMessageDialog(this, 
					 						 CL_AWT.createLabel(CL_Translations.translateByID(143, CL_Application.m_sLang)),
					 						 "DataBook", 
					 						 JOptionPane.ERROR_MESSAGE);
			 this.theApp.getView().setActivateGrid(isGridActivated);
			 return;
		 }
		
		 if ( !CL_File.getExtension(this.currentSketchMIMFile).toLowerCase().equals("mim")) {
			 CL_OptionPane.showMessageDialog(this, 
					 						 CL_AWT.createLabel(CL_Translations.translateByID(143, CL_Application.m_sLang)),
					 						 "DataBook", 
					 						 JOptionPane.ERROR_MESSAGE);
			 this.theApp.getView().setActivateGrid(isGridActivated);
			 return;
		 }
		
		 OutputStream fos = null;
		 ObjectOutputStream out = null;
			
		 try	{				
			 // Highlighting is suppressed while writing and restored both on success and on an
			 // IOException.
			 this.theApp.getView().setNoHighLight(true);
			
			 // The model is only brought in line with the status bar's layout at save time.
			 theApp.getModel().setHeaderSize(this.theApp.getWindow().getStatusBar().getHeaderSize());
			 theApp.getModel().setBodySize(this.theApp.getWindow().getStatusBar().getBodySize());
			 theApp.getModel().setFooterSize(this.theApp.getWindow().getStatusBar().getFooterSize());
				
			 theApp.getModel().setIsPortrait(this.theApp.getWindow().getStatusBar().getIsPortrait());
				
			 // FileOutputStream truncates an existing file, so a write that fails partway leaves
			 // it incomplete.
			 fos = new FileOutputStream(this.currentSketchMIMFile);
					
			 out = new ObjectOutputStream(fos);
			 out.writeObject(theApp.getModel());
				
			 if(out!=null) {
					try {
						out.close();
					} catch(Exception eClose) {}
					out=null;
			 }
			
			 if(fos!=null) {
				try {
					fos.close();
				} catch(Exception eClose) {}
				fos = null;
			 }
					
			 this.theApp.getView().setNoHighLight(false);
			
			 // After a successful write the model is reset and undo/redo enabling is recomputed.
			 theApp.getModel().initialize();
				
			 theApp.getWindow().undoRedoMenuEnabled();
				
			 // setSketchChangedMIM(false) right after turns Save off again, so the final state
			 // after a save is disabled.
			 this.saveMIMItem.setEnabled(true);	
			 setSketchChangedMIM(false);
			}
		
			catch (IOException e)
			{
				this.theApp.getView().setNoHighLight(false);
				CL_OptionPane.showMessageDialog(this, e.getMessage(), "DataBook", JOptionPane.ERROR_MESSAGE);
			} 
			
			finally
			{
				if(out!=null) {
					try {
						out.close();
					} catch(Exception eClose) {}
						out=null;
				}
									
				if(fos!=null) {
					try {
						fos.close();
					} catch(Exception eClose) {}
						fos = null;
				}
			}
		  
		  // Runs after the finally block, so the grid returns to its earlier state whether the
		  // write succeeded or threw an IOException.
		  this.theApp.getView().setActivateGrid(isGridActivated);
	  }

	 public SketcherStatusBar getStatusBar() {
		 return statusBar;
	 }

	 /**
	  * Each action sets the drawing type it carries and shows it in the status bar. Its setFont
	  * call reaches the enclosing frame, not the action.
	  */
	 class TypeAction extends AbstractAction {		
		 private static final long serialVersionUID = 2721059785607893361L;
		 private int typeID;
			
		 TypeAction(String name, int typeID) {
			super(name);
			this.typeID = typeID;
			setFont(FONT_ARIAL_PLAIN_13);
		 }
		 public void actionPerformed(ActionEvent e) {
			 elementType = typeID;
			 statusBar.setTypePane(typeID);
		 }
	 }

	/**
	 * Dispatches by identity to the three view commands; any other GroupAction instance does
	 * nothing.
	 */
	class GroupAction extends AbstractAction {		
		private static final long serialVersionUID = -1509531737869482060L;

		public GroupAction(String name) {
			super(name);
		}

		public void actionPerformed(ActionEvent e) {		
			if (this == selectionAction)
				theApp.getView().setModeSelection();
			else if (this == selectionAllAction)
				theApp.getView().setSelectionAll();
			else if (this == unselectionAllAction)
				theApp.getView().setUnselectionAll();
		}
	}

	/**
	 * The custom and palette actions are matched by identity first; every other instance falls
	 * through and applies its own colour.
	 */
	class ColorAction extends AbstractAction {		
		private static final long serialVersionUID = -1509531737869482060L;
		private Color color;

		public ColorAction(String name, Color color) {
			super(name);
			this.color = color;
			setFont(FONT_ARIAL_PLAIN_13);
		}
		
		/**
		 * Adds an accelerator and the same mnemonic-index search as FileAction, where the
		 * upper-cased name is matched against ch as given.
		 */
		public ColorAction(String name, Color color, char ch, int modifiers) {
			this(name, color);
			putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(ch, modifiers));
			setFont(FONT_ARIAL_PLAIN_13);
			int index = name.toUpperCase().indexOf(ch);
			if (index != -1) {
				putValue(DISPLAYED_MNEMONIC_INDEX_KEY, index);
			}
		}

		public void actionPerformed(ActionEvent e) {

			if (this == customAction1){

				// The chooser starts from the slot's current colour; Cancel returns null, and then
				// nothing changes.
				Color newColor = JColorChooser.showDialog(SketcherFrame.this, CL_Translations.translateByID(61, CL_Application.m_sLang), customColor1);				
				
				if (newColor != null) {
					// Keeps the chosen RGB and replaces its alpha with the spinner percentage
					// times 2.55, truncated: 100 gives 255, 50 gives 127 and 1 gives 2.
					newColor = new Color(newColor.getRed(), 
										 newColor.getGreen(), 
										 newColor.getBlue(), 
										((int)(2.55F * Integer.parseInt(m_spinAlpha.getValue().toString()))));
					
					// The new colour becomes both the slot's colour and the current colour, its
					// shared icon is repainted, and the RGBA values plus the spinner percentage
					// are persisted for the next start.
					SketcherFrame.this.customColor1 = newColor;
					SketcherFrame.this.elementColor = SketcherFrame.this.customColor1;
					
					setCustomIconColor(CUSTOM25_1, SketcherFrame.this.customColor1);
					toolBar.repaint();
					statusBar.setColorPane(elementColor, 1);
					CL_Parameters.set("R1", SketcherFrame.this.customColor1.getRed() + "");
					CL_Parameters.set("G1", SketcherFrame.this.customColor1.getGreen() + "");
					CL_Parameters.set("B1", SketcherFrame.this.customColor1.getBlue() + "");
					CL_Parameters.set("A1", SketcherFrame.this.customColor1.getAlpha() + "");
					CL_Parameters.set("ALPHA", m_spinAlpha.getValue().toString() + "");
				}
			}
			else if (this == customAction2){
				Color newColor = JColorChooser.showDialog(SketcherFrame.this, CL_Translations.translateByID(61, CL_Application.m_sLang), customColor2);				
				
				if (newColor != null) {
					newColor = new Color(newColor.getRed(), 
										 newColor.getGreen(), 
										 newColor.getBlue(), 
										((int)(2.55F * Integer.parseInt(m_spinAlpha.getValue().toString()))));
					
					SketcherFrame.this.customColor2 = newColor;
					SketcherFrame.this.elementColor = SketcherFrame.this.customColor2;
					
					setCustomIconColor(CUSTOM25_2, SketcherFrame.this.customColor2);
					toolBar.repaint();
					statusBar.setColorPane(elementColor, 2);
					CL_Parameters.set("R2", SketcherFrame.this.customColor2.getRed() + "");
					CL_Parameters.set("G2", SketcherFrame.this.customColor2.getGreen() + "");
					CL_Parameters.set("B2", SketcherFrame.this.customColor2.getBlue() + "");
					CL_Parameters.set("A2", SketcherFrame.this.customColor2.getAlpha() + "");
					CL_Parameters.set("ALPHA", m_spinAlpha.getValue().toString() + "");
				}
			} 
			else if (this == customAction3){
				Color newColor = JColorChooser.showDialog(SketcherFrame.this, CL_Translations.translateByID(61, CL_Application.m_sLang), customColor3);				
				
				if (newColor != null) {
					newColor = new Color(newColor.getRed(), 
										 newColor.getGreen(), 
										 newColor.getBlue(), 
										((int)(2.55F * Integer.parseInt(m_spinAlpha.getValue().toString()))));
					
					SketcherFrame.this.customColor3 = newColor;
					SketcherFrame.this.elementColor = SketcherFrame.this.customColor3;
					
					setCustomIconColor(CUSTOM25_3, SketcherFrame.this.customColor3);
					toolBar.repaint();
					statusBar.setColorPane(elementColor, 3);
					CL_Parameters.set("R3", SketcherFrame.this.customColor3.getRed() + "");
					CL_Parameters.set("G3", SketcherFrame.this.customColor3.getGreen() + "");
					CL_Parameters.set("B3", SketcherFrame.this.customColor3.getBlue() + "");
					CL_Parameters.set("A3", SketcherFrame.this.customColor3.getAlpha() + "");
					CL_Parameters.set("ALPHA", m_spinAlpha.getValue().toString() + "");
				}
			} 
			else if (this == customAction4){
				Color newColor = JColorChooser.showDialog(SketcherFrame.this, CL_Translations.translateByID(61, CL_Application.m_sLang), customColor4);				
				
				if (newColor != null) {
					newColor = new Color(newColor.getRed(), 
										 newColor.getGreen(), 
										 newColor.getBlue(), 
										((int)(2.55F * Integer.parseInt(m_spinAlpha.getValue().toString()))));
					
					SketcherFrame.this.customColor4 = newColor;
					SketcherFrame.this.elementColor = SketcherFrame.this.customColor4;
					
					setCustomIconColor(CUSTOM25_4, SketcherFrame.this.customColor4);
					toolBar.repaint();
					statusBar.setColorPane(elementColor, 4);
					CL_Parameters.set("R4", SketcherFrame.this.customColor4.getRed() + "");
					CL_Parameters.set("G4", SketcherFrame.this.customColor4.getGreen() + "");
					CL_Parameters.set("B4", SketcherFrame.this.customColor4.getBlue() + "");
					CL_Parameters.set("A4", SketcherFrame.this.customColor4.getAlpha() + "");
					CL_Parameters.set("ALPHA", m_spinAlpha.getValue().toString() + "");
				}
			}
			else if (this == customAction5){
				Color newColor = JColorChooser.showDialog(SketcherFrame.this, CL_Translations.translateByID(61, CL_Application.m_sLang), customColor5);				
				
				if (newColor != null) {
					newColor = new Color(newColor.getRed(), 
										 newColor.getGreen(), 
										 newColor.getBlue(), 
										((int)(2.55F * Integer.parseInt(m_spinAlpha.getValue().toString()))));
					
					SketcherFrame.this.customColor5 = newColor;
					SketcherFrame.this.elementColor = SketcherFrame.this.customColor5;
					
					setCustomIconColor(CUSTOM25_5, SketcherFrame.this.customColor5);
					toolBar.repaint();
					statusBar.setColorPane(elementColor, 5);
					CL_Parameters.set("R5", SketcherFrame.this.customColor5.getRed() + "");
					CL_Parameters.set("G5", SketcherFrame.this.customColor5.getGreen() + "");
					CL_Parameters.set("B5", SketcherFrame.this.customColor5.getBlue() + "");
					CL_Parameters.set("A5", SketcherFrame.this.customColor5.getAlpha() + "");
					CL_Parameters.set("ALPHA", m_spinAlpha.getValue().toString() + "");
				}						
			}
			
			else if (this == paletteAction){	
				
				// Toggles the palette using its current visibility.
				if(m_dlgPalette.isVisible())
					m_dlgPalette.setPaletteVisible(false);
				else
					m_dlgPalette.setPaletteVisible(true);					
			}
			
			else {
				// Fixed colours apply their own colour; the status bar gets slot 0 to show that no
				// custom slot is in use.
				elementColor = color;
				statusBar.setColorPane(elementColor, 0);
			}			
		}
	}
	
	/**
	 * The title is the translated label, two spaced colons and the file path, which is empty when
	 * no file is set.
	 */
	private void displayTitle() {
		setTitle(CL_Translations.translateByID(103, CL_Application.m_sLang) + "  :  " + getPath(this.currentSketchMIMFile));
	}

	private String getPath(File _f){
		if(_f==null)
			return "";
		else
			return _f.getPath();
	}
	
	/**
	 * Fixed at 5, whatever the zoom.
	 */
	public int getGridSize() {
		return 5;
	}
	
	public File getCurrentDirectory(){
		return m_fCurrentDirectory;
	}
	
	/**
	 * Index 0..3 gives the multiplier 1..4.
	 */
	public int getZoom(){
		return m_cboZoom.getSelectedIndex() + 1;
	}
	
	/**
	 * Takes an index, not a multiplier: setZoom(1) selects 200%, which getZoom then reports as 2.
	 */
	public void setZoom(int _i) {
		m_cboZoom.setSelectedIndex(_i);
	}
	
	/**
	 * Sets the current colour from outside the toolbars; the status bar receives 999 as the slot
	 * number instead of 0..5.
	 */
	public void setColor(Color _newColor) {
		elementColor = _newColor;
		toolBar.repaint();
		statusBar.setColorPane(_newColor, 999);
	}	
}
