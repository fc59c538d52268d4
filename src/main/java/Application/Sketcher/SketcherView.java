/*
 * Draws a page layout of graphical elements held in the application's model, and lets the user
 * create and edit them with the mouse and a right-click element popup. The inner MouseHandler
 * turns press, drag, release and click into previews and model changes. Its behaviour is steered
 * by the string field mode (Normal, Selection, Move, Rotate, Redim or a pick-color mode), which
 * popup actions and setMode/setModeSelection switch. mouseMoved keeps highlightElement on the
 * element under the cursor; each popup action copies it into selectedElement and works on that.
 * paint shows either the editing view with its header, body and footer bands or, after
 * switchDatas, a print preview that repeats the body band once per data-table row and fills
 * bracketed placeholder texts with column values, row, page number or date. Most edits then call
 * the model's inc and the window's undoRedoMenuEnabled and setSketchChangedMIM.
 */
package Application.Sketcher;

import Application.CL_Application;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;
import Application.Sketcher.Element.GroupElements;
import Application.Sketcher.Element.ImageElement;
import Application.Sketcher.Element.Line;
import Application.Sketcher.Element.Text;

import Constants.CL_Constants;

import Fonts.CL_FontElementTextDialog;

import Options.CL_TextDialog;

import Util.CL_AWT;
import Util.CL_Filter;
import Util.CL_OptionOpenPane;
import Util.CL_Path;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Transparency;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.event.MouseInputAdapter;

/**
 * Implementing CL_Constants brings in the FONT_ARIAL_* fonts used unqualified for the popup items.
 */
public class SketcherView extends JPanel implements CL_Constants {

	private static final long serialVersionUID = 5298085801526503694L;

	/**
	 * Filled by generateImageRGB and generateImageARGB from the model extent just before an image
	 * of that size is created; with m_iHeight it holds the extent read at the last image request.
	 */
	private int m_iWidth = 0;
	private int m_iHeight = 0;
	/**
	 * The image file last chosen through a click with the image element type; it is handed back to
	 * the open dialog as its starting point, and its path is stored as the CURRENT_IMAGE
	 * parameter.
	 */
	private File m_fCurrentFile = null;
	/**
	 * Popup items whose availability depends on the highlighted element are kept as fields so
	 * setMenuPopupEnabled can switch them before each showing; duplicateItem and the local move,
	 * rotate, delete and send-to-back items are never disabled here.
	 */
	private JMenuItem redimItem = null;
	private JMenuItem modifyTextItem = null;
	private JMenuItem modifyColorItem = null;
	private JMenuItem modifyTraitSizeItem = null;
	private JMenuItem modifyTraitTypeItem = null;
	/**
	 * fontFamily and familyItem end up as the same menu item, both assigned in the constructor;
	 * the listener hangs on fontFamily while setMenuPopupEnabled and setFamilyItem use familyItem.
	 */
	private JMenuItem fontFamily = null;
	private JMenuItem fontPlusItem = null;
	private JMenuItem fontMinusItem = null;
	private JMenuItem fontPlusPlusItem = null;
	private JMenuItem fontMinusMinusItem = null;
	private JMenuItem italicItem = null;
	private JMenuItem boldItem = null;
	private JMenuItem duplicateItem = null;
	private JMenuItem fullEmptyItem = null;
	private JMenuItem groupItem = null;
	private JMenuItem degroupItem = null;
	private JMenuItem familyItem = null;
	private JMenuItem degroupAllItem = null;
	/**
	 * The text and font last passed to setPopupText; the modify-text action and the text click
	 * read them right after the text dialog's setVisible(true) returns, and apply a change only
	 * when the text is non-null.
	 */
	private String m_sNewText = null;
	private Font m_fNewFont = null;
	/**
	 * While true, mouseMoved clears every highlight instead of picking one; the image generators
	 * set it around their paint so highlights stay out of the image.
	 */
	private boolean m_isNoHighlight = false;
	/**
	 * Chooses what paint draws: true gives the editing view of paintElements, false the print
	 * preview of paintPage; switchDatas toggles it.
	 */
	private boolean m_isSwitch = true;
	/**
	 * Page of the print preview, counted from 1; decPage stops at 1 and incPage at
	 * m_iNumberOfPages.
	 */
	private int m_iPage = 1;
	/**
	 * Recomputed by every paintPage from the data-table row count, so incPage clamps against the
	 * count of the last preview painted.
	 */
	private int m_iNumberOfPages = 1;

	/**
	 * Last mouse position in page units (zoom divided out), set by mouseMoved; the degroup action
	 * takes out the group members whose bounds contain it.
	 */
	private Point cursor = null;
	/**
	 * Passed to element creation and to Line modify/redim while dragging; set through setGuided.
	 */
	private boolean m_isGuided = false;
	/**
	 * Turns grid snapping of press and drag points on or off in activGrid, activGridX and
	 * activGridY.
	 */
	private boolean m_isGridActivated = true;
	private boolean m_isDisplayingElements = true;
	/**
	 * Passed to ImageElement.redim during a resize drag; set through setProportionalImage.
	 */
	private boolean m_isProportionalImage = true;
	private  Sketcher theApp;
	/**
	 * Element currently under the mouse as tracked by mouseMoved, or null; popup actions, group,
	 * degroupAll, sendToBack and deleteElement act on it.
	 */
	private  Element highlightElement;
	/**
	 * Element an operation works on: each popup action copies highlightElement here, and the mouse
	 * handler uses it for Move, Rotate and Redim until the release commits the change and clears
	 * it.
	 */
	private  Element selectedElement;
	
	/**
	 * Sizes the panel, wires one mouse handler, builds the element popup with its listeners and
	 * finally initializes the model. The preferred size is a square whose side is the longer page
	 * side; for a 600 by 800 page it is 800 by 800, so the whole page fits at zoom 1.
	 */
	public SketcherView(final  Sketcher theApp){
		this.theApp = theApp;
		if (Sketcher.WIDTH_of_PAGE > Sketcher.HEIGHT_of_PAGE) {
			setPreferredSize(new Dimension(Sketcher.WIDTH_of_PAGE, Sketcher.WIDTH_of_PAGE));
		}
		else {
			setPreferredSize(new Dimension(Sketcher.HEIGHT_of_PAGE, Sketcher.HEIGHT_of_PAGE));
		}
		
		// One handler object serves both listener kinds because press, drag and release share its
		// start, last, tempElement, buttonState and g2D fields.
		MouseHandler handler = new MouseHandler();
		addMouseListener(handler);
		addMouseMotionListener(handler);
		
		// elementPopup is created by its field initializer, which runs before this constructor
		// body, so items can be added here; labels come from translation ids in the current
		// language, and the add order is the popup's top-to-bottom order.
		groupItem  = elementPopup.add(new JMenuItem(CL_Translations.translateByID(135, CL_Application.m_sLang)));
		degroupItem  = elementPopup.add(new JMenuItem(CL_Translations.translateByID(136, CL_Application.m_sLang)));
		degroupAllItem  = elementPopup.add(new JMenuItem(CL_Translations.translateByID(138, CL_Application.m_sLang)));
		elementPopup.addSeparator();
		JMenuItem moveItem  = elementPopup.add(new JMenuItem(CL_Translations.translateByID(125, CL_Application.m_sLang)));
		elementPopup.addSeparator();
		redimItem  = elementPopup.add(new JMenuItem(CL_Translations.translateByID(127, CL_Application.m_sLang)));
		elementPopup.addSeparator();
		JMenuItem rotateItem  = elementPopup.add(new JMenuItem(CL_Translations.translateByID(126, CL_Application.m_sLang)));
		// The plus and minus 90 items reuse the rotate label with a suffix appended.
		JMenuItem rotateItemP90 = elementPopup.add(new JMenuItem(CL_Translations.translateByID(126, CL_Application.m_sLang) +" +90\ufffd"));
		JMenuItem rotateItemM90 = elementPopup.add(new JMenuItem(CL_Translations.translateByID(126, CL_Application.m_sLang) +" -90\ufffd"));
		elementPopup.addSeparator();
		modifyTextItem  = elementPopup.add(new JMenuItem(CL_Translations.translateByID(128, CL_Application.m_sLang)));
		modifyColorItem  = elementPopup.add(new JMenuItem(CL_Translations.translateByID(129, CL_Application.m_sLang)));
		modifyTraitSizeItem  = elementPopup.add(new JMenuItem(CL_Translations.translateByID(130, CL_Application.m_sLang)));
		modifyTraitTypeItem  = elementPopup.add(new JMenuItem(CL_Translations.translateByID(131, CL_Application.m_sLang)));

		elementPopup.addSeparator();
		// The italic and bold items show fixed sample text; the fonts set below make each item
		// display its own effect, as the size items do with their distinct fonts.
		italicItem  = elementPopup.add(new JMenuItem("x X y Y z Z"));
		boldItem  = elementPopup.add(new JMenuItem("x X y Y z Z"));
		fontMinusMinusItem  = elementPopup.add(new JMenuItem("A--"));
		fontMinusItem  = elementPopup.add(new JMenuItem("A-"));
		// The family item is labelled with the window font's family and drawn in that family and
		// style at size 12; setFamilyItem refreshes both when the window font changes.
		fontFamily = elementPopup.add(familyItem = new JMenuItem(theApp.getWindow().getFont().getFamily()));
		Font f = new Font(theApp.getWindow().getFont().getFamily(), theApp.getWindow().getFont().getStyle(), 12);
		familyItem.setFont(f);
		fontPlusItem  = elementPopup.add(new JMenuItem("A+"));
		fontPlusPlusItem  = elementPopup.add(new JMenuItem("A++"));
		elementPopup.addSeparator();
		fullEmptyItem  = elementPopup.add(new JMenuItem(CL_Translations.translateByID(132, CL_Application.m_sLang)));
		elementPopup.addSeparator();
		duplicateItem  = elementPopup.add(new JMenuItem(CL_Translations.translateByID(133, CL_Application.m_sLang)));
		// Icons are read from the images folder under CL_Path.getDefault().
		duplicateItem.setIcon(new ImageIcon(CL_Path.getDefault() + "images/duplicate.png"));
		JMenuItem deleteItem  = elementPopup.add(new JMenuItem(CL_Translations.translateByID(52, CL_Application.m_sLang)));
		deleteItem.setIcon(new ImageIcon(CL_Path.getDefault() + "images/delete.png"));
		elementPopup.addSeparator();
		JMenuItem sendToBackItem  = elementPopup.add(new JMenuItem(CL_Translations.translateByID(134, CL_Application.m_sLang)));
		
		duplicateItem.setFont(FONT_ARIAL_PLAIN_13);
		moveItem.setFont(FONT_ARIAL_PLAIN_13);
		redimItem.setFont(FONT_ARIAL_PLAIN_13);
		fullEmptyItem.setFont(FONT_ARIAL_PLAIN_13);
		rotateItem.setFont(FONT_ARIAL_PLAIN_13);
		rotateItemP90.setFont(FONT_ARIAL_PLAIN_13);
		rotateItemM90.setFont(FONT_ARIAL_PLAIN_13);
		modifyTextItem.setFont(FONT_ARIAL_PLAIN_13);
		modifyColorItem.setFont(FONT_ARIAL_PLAIN_13);
		modifyTraitSizeItem.setFont(FONT_ARIAL_PLAIN_13);
		modifyTraitTypeItem.setFont(FONT_ARIAL_PLAIN_13);
		fontMinusMinusItem.setFont(FONT_ARIAL_PLAIN_8);
		fontMinusItem.setFont(FONT_ARIAL_PLAIN_10);
		fontPlusItem.setFont(FONT_ARIAL_PLAIN_13);
		fontPlusPlusItem.setFont(FONT_ARIAL_PLAIN_16);
		italicItem.setFont(FONT_ARIAL_ITALIC_11);
		boldItem.setFont(FONT_ARIAL_BOLD_13);
		deleteItem.setFont(FONT_ARIAL_PLAIN_13);
		sendToBackItem.setFont(FONT_ARIAL_PLAIN_13);
		groupItem.setFont(FONT_ARIAL_PLAIN_13);
		degroupItem.setFont(FONT_ARIAL_PLAIN_13);
		degroupAllItem.setFont(FONT_ARIAL_PLAIN_13);
		
		groupItem.addActionListener(new ActionListener() {
			/** {@inheritDoc} */
			public void actionPerformed(ActionEvent e) {
				group();
			}
		});
		
		degroupItem.addActionListener(new ActionListener() {
			/** {@inheritDoc} */
			public void actionPerformed(ActionEvent e) {
				// Moves each member of the highlighted group whose bounds contain the cursor
				// position out into the model as a top-level element. The cast assumes a group;
				// setMenuPopupEnabled enables this item only when the highlighted element is a
				// GroupElements.
				selectedElement = highlightElement;
				if (selectedElement != null) {
					for (int i = 0; i < ((GroupElements) selectedElement).getElements().size(); ++i) {
						Element element = ((GroupElements) selectedElement).getElements().get(i);
						if (element.getBounds().contains(cursor)) {
							theApp.getModel().add(element);
							((GroupElements) selectedElement).remove(element);
							--i; // the next element has taken its index
						}
					}
					theApp.getWindow().undoRedoMenuEnabled();
					theApp.getWindow().setSketchChangedMIM(true);
					mode = "Normal";
				}
			};
		});
		
		
		degroupAllItem.addActionListener(new ActionListener() {
			/** {@inheritDoc} */
			public void actionPerformed(ActionEvent e) {
				degroupAll();
			}
		});
		
		
		duplicateItem.addActionListener(new ActionListener() {
			/** {@inheritDoc} */
			public void actionPerformed(ActionEvent e) {
				// The copy is offset by 20 page units in both directions so it does not sit
				// exactly over the original.
				selectedElement = highlightElement;
				if (selectedElement != null) {
					Element newElement = selectedElement.clone();
					newElement.move(20, 20);
					theApp.getModel().add(newElement);
					theApp.getModel().inc();
					theApp.getWindow().undoRedoMenuEnabled();
					theApp.getWindow().setSketchChangedMIM(true);
					repaint();
				}
			};
		});
		
		moveItem.addActionListener(new ActionListener() {
			/** {@inheritDoc} */
			public void actionPerformed(ActionEvent e) {
				// Only switches the mode; the moving happens in mouseDragged with button 1 held
				// and is committed in mouseReleased. Rotate and resize below work the same way.
				selectedElement = highlightElement;
				if (selectedElement != null) {
					mode = "Move";
				}
			};
		});
		
		rotateItem.addActionListener(new ActionListener() {
			/** {@inheritDoc} */
			public void actionPerformed(ActionEvent e) {
				selectedElement = highlightElement;
				if (selectedElement != null) {
					mode = "Rotate";
				}
			};
		});
		
		redimItem.addActionListener(new ActionListener() {
			/** {@inheritDoc} */
			public void actionPerformed(ActionEvent e) {
				selectedElement = highlightElement;
				if (selectedElement != null) {
					// The element decides whether it can be resized; when initializeForRedim
					// returns false the mode stays as it was and dragging does nothing to it.
					if (selectedElement.initializeForRedim()) {
						mode = "Redim";
					}
				}
			};
		});

		fullEmptyItem.addActionListener(new ActionListener() {
			/** {@inheritDoc} */
			public void actionPerformed(ActionEvent e) {
				selectedElement = highlightElement;
				if (selectedElement != null) {
					// Only fillable elements toggle between filled and outlined; for others the
					// action leaves the model and the undo state untouched.
					if (selectedElement.isFillable()) {
						selectedElement.inverseFilled();
						theApp.getModel().inc();
						theApp.getWindow().undoRedoMenuEnabled();
						theApp.getWindow().setSketchChangedMIM(true);
						repaint();
					}
				}
			};
		});

		deleteItem.addActionListener(new ActionListener() {
			/** {@inheritDoc} */
			public void actionPerformed(ActionEvent e) {
				deleteElement();
			};
		});
		
		modifyColorItem.addActionListener(new ActionListener() {
			/** {@inheritDoc} */
			public void actionPerformed(ActionEvent e) {
				selectedElement = highlightElement;
				if (selectedElement != null) {
					// The new color is the window's current element color, not a choice made here.
					selectedElement.setColor(theApp.getWindow().getElementColor());
					theApp.getModel().inc();
					theApp.getWindow().undoRedoMenuEnabled();
					theApp.getWindow().setSketchChangedMIM(true);
					repaint();
				}
			};
		});
		
		modifyTextItem.addActionListener(new ActionListener() {
			/** {@inheritDoc} */
			public void actionPerformed(ActionEvent e) {
				selectedElement = highlightElement;
				if (selectedElement != null) {
					// The cast relies on setMenuPopupEnabled enabling this item only for Text
					// elements whose letter isLetterAll does not recognize; dynamic texts are
					// skipped here as well, since the preview fills their text.
					if (!((Text) selectedElement).m_isDynamic) {
						CL_TextDialog popDlg = new CL_TextDialog(theApp, (Text) selectedElement);
						popDlg.setLocationRelativeTo(theApp.getWindow());
						popDlg.setVisible(true);
						// Reads what setPopupText last stored; a null text leaves the element
						// unchanged.
						if (m_sNewText != null) {
							((Text) selectedElement).text = m_sNewText;
							((Text) selectedElement).m_font = m_fNewFont;
							theApp.getModel().inc();
							theApp.getWindow().undoRedoMenuEnabled();
							theApp.getWindow().setSketchChangedMIM(true);
							repaint();
						}
					}
				}
			};
		});
		
		// Plain texts and groups get a font dialog, whose third argument is true only for a text
		// whose letter isLetterAll recognizes. For other element kinds nothing changes, but the
		// panel still repaints.
		fontFamily.addActionListener(new ActionListener() {
			/** {@inheritDoc} */
			public void actionPerformed(ActionEvent e) {
				selectedElement = highlightElement;
				if (selectedElement != null) {
					if (selectedElement instanceof Text) {
						if (isLetterAll((Text) selectedElement)) {
							CL_FontElementTextDialog fontDlg = new CL_FontElementTextDialog(theApp.getWindow(), false, true);
							fontDlg.setFont(((Text) selectedElement).getFont());
							fontDlg.setVisible(true);
							selectedElement.setFont(fontDlg.getFont());
							theApp.getModel().inc();
							theApp.getWindow().undoRedoMenuEnabled();
							theApp.getWindow().setSketchChangedMIM(true);
							
						}
						else {
							CL_FontElementTextDialog fontDlg = new CL_FontElementTextDialog(theApp.getWindow(), false, false);
							fontDlg.setFont(((Text) selectedElement).getFont());
							fontDlg.setVisible(true);
							selectedElement.setFont(fontDlg.getFont());
							theApp.getModel().inc();
							theApp.getWindow().undoRedoMenuEnabled();
							theApp.getWindow().setSketchChangedMIM(true);
						}
					}
					else if (selectedElement instanceof GroupElements) {
						CL_FontElementTextDialog fontDlg = new CL_FontElementTextDialog(theApp.getWindow(), false, false);
						boolean isFound = false;
						// The loop does not stop at the first text, so the dialog starts with the
						// font of the last Text member; isFound records whether any exists.
						for (int i = 0; i < ((GroupElements) selectedElement).getElements().size(); ++i) {
							if (((GroupElements) selectedElement).getElements().get(i) instanceof Text) {
								fontDlg.setFont(((Text) ((GroupElements) selectedElement).getElements().get(i)).getFont());
								isFound = true;
							}
						}
						// A group without texts shows no dialog; otherwise each Text member gets
						// the chosen font, and inc runs once per Text member rather than once per
						// action.
						if (isFound) {
							fontDlg.setVisible(true);
							for (int i = 0; i < ((GroupElements) selectedElement).getElements().size(); ++i) {
								if (((GroupElements) selectedElement).getElements().get(i) instanceof Text) {
									((GroupElements) selectedElement).getElements().get(i).setFont(fontDlg.getFont());
									theApp.getModel().inc();
									theApp.getWindow().undoRedoMenuEnabled();
									theApp.getWindow().setSketchChangedMIM(true);
								}
							}
						}
					}
					repaint();
				}
			};
		});
		
		fontPlusItem.addActionListener(new ActionListener() {
			/** {@inheritDoc} */
			public void actionPerformed(ActionEvent e) {
				selectedElement = highlightElement;
				if (selectedElement != null) {
					// initializeForFont lets the element refuse the change; then no inc or changed
					// flag follows, though the panel repaints. The size and style items below
					// follow this pattern.
					if (selectedElement.initializeForFont()) {
						selectedElement.setPlusFont();
						theApp.getModel().inc();
						theApp.getWindow().undoRedoMenuEnabled();
						theApp.getWindow().setSketchChangedMIM(true);
					}
					repaint();
				}
			};
		});
			
		fontPlusPlusItem.addActionListener(new ActionListener() {
			/** {@inheritDoc} */
			public void actionPerformed(ActionEvent e) {
				selectedElement = highlightElement;
				if (selectedElement != null) {
					if (selectedElement.initializeForFont()) {
						selectedElement.setPlusPlusFont();
						theApp.getModel().inc();
						theApp.getWindow().undoRedoMenuEnabled();
						theApp.getWindow().setSketchChangedMIM(true);
					}
					repaint();
				}
			};
		});
		
		fontMinusItem.addActionListener(new ActionListener() {
			/** {@inheritDoc} */
			public void actionPerformed(ActionEvent e) { 
				selectedElement = highlightElement;
				if (selectedElement != null) {
					if (selectedElement.initializeForFont()) {
						selectedElement.setMinusFont();
						theApp.getModel().inc();
						theApp.getWindow().undoRedoMenuEnabled();
						theApp.getWindow().setSketchChangedMIM(true);
					}
					repaint();
				}
			};
		});
			
		fontMinusMinusItem.addActionListener(new ActionListener() {
			/** {@inheritDoc} */
			public void actionPerformed(ActionEvent e) {
				selectedElement = highlightElement;
				if (selectedElement != null) {
					if (selectedElement.initializeForFont()) {
						selectedElement.setMinusMinusFont();
						theApp.getModel().inc();
						theApp.getWindow().undoRedoMenuEnabled();
						theApp.getWindow().setSketchChangedMIM(true);
					}
					repaint();
				}
			};
		});
			
		italicItem.addActionListener(new ActionListener() {
			/** {@inheritDoc} */
			public void actionPerformed(ActionEvent e) {
				selectedElement = highlightElement;
				if (selectedElement != null) {
					if (selectedElement.initializeForFont()) {
						selectedElement.setItalic();
						theApp.getModel().inc();
						theApp.getWindow().undoRedoMenuEnabled();
						theApp.getWindow().setSketchChangedMIM(true);
					}
					repaint();
				}
			};
		});
			
		boldItem.addActionListener(new ActionListener() {
			/** {@inheritDoc} */
			public void actionPerformed(ActionEvent e) {
				selectedElement = highlightElement;
				if (selectedElement != null) {
					if (selectedElement.initializeForFont()) {
						selectedElement.setBold();
						theApp.getModel().inc();
						theApp.getWindow().undoRedoMenuEnabled();
						theApp.getWindow().setSketchChangedMIM(true);
					}
					repaint();
				}
			};
		});
			
		modifyTraitSizeItem.addActionListener(new ActionListener() {
			/** {@inheritDoc} */
			public void actionPerformed(ActionEvent e) {
				selectedElement = highlightElement;
				if (selectedElement != null) {
					// Trait size and style go through initializeForTrait in the same way; the size
					// is the window's current trait size.
					if (selectedElement.initializeForTrait()) {
						selectedElement.setTraitSize(theApp.getWindow().getTraitSize());
						theApp.getModel().inc();
						theApp.getWindow().undoRedoMenuEnabled();
						theApp.getWindow().setSketchChangedMIM(true);
					}
					repaint();
				}
			};
		});
			
		modifyTraitTypeItem.addActionListener(new ActionListener() {
			/** {@inheritDoc} */
			public void actionPerformed(ActionEvent e) {
				selectedElement = highlightElement;
				if (selectedElement != null) {
					if (selectedElement.initializeForTrait()) {
						// highlightElement and selectedElement are the same object here, assigned
						// just above.
						highlightElement.setTraitStyle(theApp.getWindow().getTraitType());
						theApp.getModel().inc();
						theApp.getWindow().undoRedoMenuEnabled();
						theApp.getWindow().setSketchChangedMIM(true);
					}
					repaint();
				}
			};
		});
			
		rotateItemP90.addActionListener(new ActionListener() {
			/** {@inheritDoc} */
			public void actionPerformed(ActionEvent e) {
				selectedElement = highlightElement;
				if (selectedElement != null) {
					// Fixed quarter-turn rotations, applied at once without a drag.
					selectedElement.setRotationP90();
					theApp.getModel().inc();
					theApp.getWindow().undoRedoMenuEnabled();
					theApp.getWindow().setSketchChangedMIM(true);
					repaint();
				}
			};
		});
			
		rotateItemM90.addActionListener(new ActionListener() {
			/** {@inheritDoc} */
			public void actionPerformed(ActionEvent e) {
				selectedElement = highlightElement;
				if (selectedElement != null) {
					selectedElement.setRotationM90();
					theApp.getModel().inc();
					theApp.getWindow().undoRedoMenuEnabled();
					theApp.getWindow().setSketchChangedMIM(true);
					repaint();
				}
			};
		});
			
		sendToBackItem.addActionListener(new ActionListener() {
			/** {@inheritDoc} */
			public void actionPerformed(ActionEvent e) {
				sendToBack();	
			};
		});
		
		
		// Model Initialization
		theApp.getModel().initialize();
	}

	/**
	 * hide/display the lines of the grid 
	 * @param _b booleen
	 */
	public void setActivateGrid(boolean _b) {
		// Repaints so the change shows at once; snapping follows the flag from the next press or
		// drag.
		m_isGridActivated = _b;
		repaint();
	}
	
	/**
	 * 
	 * @return the grid status
	 */
	public boolean getActivateGrid() {
		return m_isGridActivated;
	}
	
	/**
	 * toggles the grid
	 *
	 */
	public void activateGrid() {
		m_isGridActivated = !m_isGridActivated;
		repaint();
	}

	/**
	 * display/hide elements
	 *
	 */
	public void displayElements() {
		m_isDisplayingElements = !m_isDisplayingElements;
		repaint();
	}
	
	/**
	 * 
	 * @return if elements are displayed or not
	 */
	public boolean getDisplayElements() {
		return m_isDisplayingElements;
	}
	
	/**
	 * display/hide elements
	 * @param _b boolean
	 */
	public void setDisplayElements(boolean _b) {
		m_isDisplayingElements = _b;
		repaint();
	}
	
	public void setFamilyItem() {
		// Refreshes the popup's font-family item from the window font, with size 12 as in the
		// constructor.
		familyItem.setText(theApp.getWindow().getFont().getFamily());
		Font f = new Font(theApp.getWindow().getFont().getFamily(), theApp.getWindow().getFont().getStyle(), 12);
		familyItem.setFont(f);
	}

	/**
	 * This method creates a GroupElements element  which is a composition of graphical elements
	 */
	public void group() {
		// Collects clones of every highlighted model element into a new group at (0, 0), then
		// removes those originals and adds the group. Members of a highlighted group are cloned
		// one by one into the new group, so groups are flattened, not nested. Nothing happens
		// unless highlightElement is set, even though every highlighted element is taken. Example:
		// model [a highlighted, G{b, c} highlighted, d] leaves d and a new group holding copies of
		// a, b and c.
		selectedElement = highlightElement;
		if (selectedElement != null) {
			Element groupElements = new GroupElements(new Point(0, 0));
			for (int i = 0; i <  theApp.getModel().elements.size(); i++) {
				Element element = theApp.getModel().elements.get(i);
				if (element.highlighted) {
					if (element instanceof GroupElements) {
						for (int k = 0; k < ((GroupElements) element).getElements().size(); k++) {
							((GroupElements) groupElements).add(((GroupElements) element).getElements().get(k).clone());
						}
					}
					else {
						((GroupElements) groupElements).add(element.clone());
					}
				}
			}
			// Walking backwards keeps each removal from shifting the indexes still to be visited.
			for (int j = theApp.getModel().elements.size() - 1; j >= 0; j--) {
				Element element = theApp.getModel().elements.get(j);
				if (element.highlighted) {
					if (element.highlighted) {
						theApp.getModel().remove(element);
					}
				}
			}
			// selectedElement was one of the removed originals; its highlight flag is cleared.
			selectedElement.setHighlighted(false);
			theApp.getModel().add(groupElements);
			highlightElement = groupElements; // under the cursor now: the group, in place of the element it holds
			theApp.getWindow().undoRedoMenuEnabled();
			theApp.getWindow().setSketchChangedMIM(true);
			mode = "Normal";
			repaint();
		}
	}
	
	/**
	 * degroup all elements
	 */
	public void degroupAll() {
		// instanceof also rejects null, so nothing happens unless a group is under the cursor. The
		// members themselves, not copies, go into the model, and then the group is removed.
		selectedElement = highlightElement;
		if (selectedElement instanceof GroupElements) {
			for (int i = 0; i < ((GroupElements) selectedElement).getElements().size(); ++i) {
				Element element = ((GroupElements) selectedElement).getElements().get(i);
				theApp.getModel().add(element);
			}
			selectedElement.setHighlighted(false);
			theApp.getModel().remove(selectedElement);
			theApp.getWindow().undoRedoMenuEnabled();
			theApp.getWindow().setSketchChangedMIM(true);
			mode = "Normal";
			repaint();
		}
	}
	/**
	 * set the new text and font chosen in the dialog box
	 * @param _sText text
	 * @param _font font
	 */
	public void setPopupText(String _sText, Font _font) {
		// Stores the values that the modify-text action and the text click read once the text
		// dialog's setVisible(true) returns.
		m_sNewText = _sText;
		m_fNewFont = _font;
	}
	
	/**
	 * Send to back the highlighted element
	 */
	private void sendToBack() {
		// The element is re-inserted through the model's addHighlighted instead of add, and only
		// if removal succeeded. highlightElement is cleared in both cases, so the next popup needs
		// a fresh hover.
		if (highlightElement != null) {
			if (theApp.getModel().remove(highlightElement)) {
				theApp.getModel().addHighlighted(highlightElement);
				highlightElement.setHighlighted(false);
				theApp.getModel().inc();
				theApp.getWindow().undoRedoMenuEnabled();
				theApp.getWindow().setSketchChangedMIM(true);
				repaint();
			}
			highlightElement = null;
		}
	}
	
	/**
	 * Delete the highlighted element
	 */
	private void deleteElement() {
		// Removal goes through the model; undo state and repaint follow only when it reports
		// success. highlightElement is cleared in any case.
		if (highlightElement != null) {
			if (theApp.getModel().remove(highlightElement)) {
				theApp.getModel().inc();
				theApp.getWindow().undoRedoMenuEnabled();
				theApp.getWindow().setSketchChangedMIM(true);
				repaint();
			}
			highlightElement = null;
		}
	}
	
	/**
	 * Enabled contextual menu
	 */
	private void setMenuPopupEnabled() {
		// Sets which popup items apply to the highlighted element's kind; the branches are tested
		// in this order and the first match wins. Grouping stays enabled for every kind and
		// degrouping only for groups. showContextMenu calls this only when highlightElement is
		// non-null.
		if (highlightElement instanceof Text) {
			fullEmptyItem.setSelected(false);
			redimItem.setEnabled(false);
			// Placeholder texts cannot be edited as text, since the preview fills them in.
			if (isLetterAll((Text) highlightElement)) {
				modifyTextItem.setEnabled(false);
			}
			else {
				modifyTextItem.setEnabled(true);
			}
			modifyColorItem.setEnabled(true);
			modifyTraitSizeItem.setEnabled(false);
			modifyTraitTypeItem.setEnabled(false);
			fontPlusItem.setEnabled(true);
			fontMinusItem.setEnabled(true);
			familyItem.setEnabled(true);
			fontPlusPlusItem.setEnabled(true);
			fontMinusMinusItem.setEnabled(true);
			italicItem.setEnabled(true);
			boldItem.setEnabled(true);
			fullEmptyItem.setEnabled(false);
			groupItem.setEnabled(true);
			degroupItem.setEnabled(false);
			degroupAllItem.setEnabled(false);
		}
		else if (highlightElement instanceof Line) {
			// Lines can be resized and take trait size and style, but have no font or fill.
			redimItem.setEnabled(true);
			modifyTextItem.setEnabled(false);
			modifyColorItem.setEnabled(true);
			modifyTraitSizeItem.setEnabled(true);
			modifyTraitTypeItem.setEnabled(true);
			fontPlusItem.setEnabled(false);
			fontMinusItem.setEnabled(false);
			familyItem.setEnabled(false);
			fontPlusPlusItem.setEnabled(false);
			fontMinusMinusItem.setEnabled(false);
			italicItem.setEnabled(false);
			boldItem.setEnabled(false);
			fullEmptyItem.setEnabled(false);
			fullEmptyItem.setSelected(false);
			groupItem.setEnabled(true);
			degroupItem.setEnabled(false);
			degroupAllItem.setEnabled(false);
		}
		else if (highlightElement instanceof ImageElement) {
			// Images allow resizing and grouping, besides the items that are never disabled.
			fullEmptyItem.setSelected(false);
			redimItem.setEnabled(true);
			modifyTextItem.setEnabled(false);
			modifyColorItem.setEnabled(false);
			modifyTraitSizeItem.setEnabled(false);
			modifyTraitTypeItem.setEnabled(false);
			fontPlusItem.setEnabled(false);
			fontMinusItem.setEnabled(false);
			familyItem.setEnabled(false);
			fontPlusPlusItem.setEnabled(false);
			fontMinusMinusItem.setEnabled(false);
			italicItem.setEnabled(false);
			boldItem.setEnabled(false);
			fullEmptyItem.setEnabled(false);
			groupItem.setEnabled(true);
			degroupItem.setEnabled(false);
			degroupAllItem.setEnabled(false);
		}
		else if (highlightElement instanceof GroupElements) {
			// Groups accept color, trait, font, fill and both degroup actions; resizing and direct
			// text editing are off.
			fullEmptyItem.setSelected(false);
			redimItem.setEnabled(false);
			modifyTextItem.setEnabled(false);
			modifyColorItem.setEnabled(true);
			modifyTraitSizeItem.setEnabled(true);
			modifyTraitTypeItem.setEnabled(true);
			fontPlusItem.setEnabled(true);
			fontMinusItem.setEnabled(true);
			familyItem.setEnabled(true);
			fontPlusPlusItem.setEnabled(true);
			fontMinusMinusItem.setEnabled(true);
			italicItem.setEnabled(true);
			boldItem.setEnabled(true);
			fullEmptyItem.setEnabled(true);
			groupItem.setEnabled(true);
			degroupItem.setEnabled(true);
			degroupAllItem.setEnabled(true);
		}
		else {
			// Any other shape allows resizing, trait, color and fill, and the fill item's selected
			// state mirrors the element's m_isFilled.
			redimItem.setEnabled(true);
			modifyTextItem.setEnabled(false);
			modifyTraitSizeItem.setEnabled(true);
			modifyTraitTypeItem.setEnabled(true);
			modifyColorItem.setEnabled(true);
			fontPlusItem.setEnabled(false);
			fontMinusItem.setEnabled(false);
			familyItem.setEnabled(false);
			fontPlusPlusItem.setEnabled(false);
			fontMinusMinusItem.setEnabled(false);
			italicItem.setEnabled(false);
			boldItem.setEnabled(false);
			fullEmptyItem.setEnabled(true);
			fullEmptyItem.setSelected(highlightElement.m_isFilled);
			groupItem.setEnabled(true);
			degroupItem.setEnabled(false);
			degroupAllItem.setEnabled(false);
		}
	}

	/**
	 *     if the current value of the dynamic text element is a letter from A to Z, or Line
	 * @return true if the current value of the element is a letter from A to Z
	 */
	private boolean isLetter(Text element) {
		// True only for a dynamic text whose letter is one of [A] through [Z] or [LINE];
		// non-dynamic texts always give false. mouseDragged uses it to keep these placeholders
		// inside the body band. Every comparison runs; later matches only set the same flag again.
		boolean isOK = false;
		if (element.m_isDynamic) {
			if (element.letter.equals("[A]")) {
				isOK = true;
			}
			if (element.letter.equals("[B]")) {
				isOK = true;
			}
			if (element.letter.equals("[C]")) {
				isOK = true;
			}
			if (element.letter.equals("[D]")) {
				isOK = true;
			}
			if (element.letter.equals("[E]")) {
				isOK = true;
			}
			if (element.letter.equals("[F]")) {
				isOK = true;
			}
			if (element.letter.equals("[G]")) {
				isOK = true;
			}
			if (element.letter.equals("[H]")) {
				isOK = true;
			}
			if (element.letter.equals("[I]")) {
				isOK = true;
			}
			if (element.letter.equals("[J]")) {
				isOK = true;
			}
			if (element.letter.equals("[K]")) {
				isOK = true;
			}
			if (element.letter.equals("[L]")) {
				isOK = true;
			}
			if (element.letter.equals("[M]")) {
				isOK = true;
			}
			if (element.letter.equals("[N]")) {
				isOK = true;
			}
			if (element.letter.equals("[O]")) {
				isOK = true;
			}
			if (element.letter.equals("[P]")) {
				isOK = true;
			}
			if (element.letter.equals("[Q]")) {
				isOK = true;
			}
			if (element.letter.equals("[R]")) {
				isOK = true;
			}
			if (element.letter.equals("[S]")) {
				isOK = true;
			}
			if (element.letter.equals("[T]")) {
				isOK = true;
			}
			if (element.letter.equals("[U]")) {
				isOK = true;
			}
			if (element.letter.equals("[V]")) {
				isOK = true;
			}
			if (element.letter.equals("[W]")) {
				isOK = true;
			}
			if (element.letter.equals("[X]")) {
				isOK = true;
			}
			if (element.letter.equals("[Y]")) {
				isOK = true;
			}
			if (element.letter.equals("[Z]")) {
				isOK = true;
			}
			if (element.letter.equals("[LINE]")) {
				isOK = true;
			}
		}
		return isOK;
	}

	/**
	 * if the current value of the dynamic text element is a letter from A to Z, or Line, or Page, or a date
	 * @return true if the current value of the element is a letter from A to Z magic
	 */
	private boolean isLetterAll(Text element) {
		// Same as isLetter, plus [PAGE] and the two date placeholders; it decides whether a text
		// may be edited as text and which font dialog variant opens.
		boolean isOK = false;
		if (element.m_isDynamic) {
			if (element.letter.equals("[A]")) {
				isOK = true;
			}
			if (element.letter.equals("[B]")) {
				isOK = true;
			}
			if (element.letter.equals("[C]")) {
				isOK = true;
			}
			if (element.letter.equals("[D]")) {
				isOK = true;
			}
			if (element.letter.equals("[E]")) {
				isOK = true;
			}
			if (element.letter.equals("[F]")) {
				isOK = true;
			}
			if (element.letter.equals("[G]")) {
				isOK = true;
			}
			if (element.letter.equals("[H]")) {
				isOK = true;
			}
			if (element.letter.equals("[I]")) {
				isOK = true;
			}
			if (element.letter.equals("[J]")) {
				isOK = true;
			}
			if (element.letter.equals("[K]")) {
				isOK = true;
			}
			if (element.letter.equals("[L]")) {
				isOK = true;
			}
			if (element.letter.equals("[M]")) {
				isOK = true;
			}
			if (element.letter.equals("[N]")) {
				isOK = true;
			}
			if (element.letter.equals("[O]")) {
				isOK = true;
			}
			if (element.letter.equals("[P]")) {
				isOK = true;
			}
			if (element.letter.equals("[Q]")) {
				isOK = true;
			}
			if (element.letter.equals("[R]")) {
				isOK = true;
			}
			if (element.letter.equals("[S]")) {
				isOK = true;
			}
			if (element.letter.equals("[T]")) {
				isOK = true;
			}
			if (element.letter.equals("[U]")) {
				isOK = true;
			}
			if (element.letter.equals("[V]")) {
				isOK = true;
			}
			if (element.letter.equals("[W]")) {
				isOK = true;
			}
			if (element.letter.equals("[X]")) {
				isOK = true;
			}
			if (element.letter.equals("[Y]")) {
				isOK = true;
			}
			if (element.letter.equals("[Z]")) {
				isOK = true;
			}
			if (element.letter.equals("[LINE]")) {
				isOK = true;
			}
			if (element.letter.equals("[PAGE]")) {
				isOK = true;
			}
			if (element.letter.equals("[dd/MM/YYYY]")) {
				isOK = true;
			}
			if (element.letter.equals("[MM/dd/YYYY]")) {
				isOK = true;
			}
		}
		return isOK;
	}
		
	/** 
	 * Takes into account the value of the zoom
	 * 
	 * @param _p	ordinates in pixel 
	 * @return ordinates taking into account the zoom
	 */
	private Point zoomPoint(Point _p){
		// Converts a panel point to page units by dividing by the zoom and truncating; with zoom
		// 2, (301, 151) becomes (150, 75). The zoom is integral, since resizePanel hands its
		// products straight to Dimension, so the float cast keeps the quotient fractional until
		// truncation.
		return new Point((int)((float)_p.x / theApp.getWindow().getZoom()),(int)((float)_p.y / theApp.getWindow().getZoom()));
	}
	
	/**
	 * paint
	 */
	public void paint(Graphics g) {
		// The image generators also call this with a Graphics of their own image, so the choice
		// between editing view and preview applies to exported images too.
		super.paint(g);
		if (m_isSwitch) {
			paintElements(g);
		}
		else  {
			paintPage(g);
		}
		
		g.dispose();
	}

	/**
	 * Paints graphical elements
	 * 
	 * @param g the Graphics context in which to paint
	 */
	public void paintElements(Graphics g) {
		Graphics2D g2D = (Graphics2D) g;
		// Scaling first lets everything below be drawn in page units.
		g2D.scale(theApp.getWindow().getZoom(), theApp.getWindow().getZoom());
		
		// the white back page rectangle
		g2D.setColor(Color.WHITE);
		g2D.fillRect(0, 0, Sketcher.WIDTH_of_PAGE, Sketcher.HEIGHT_of_PAGE);

		// Header size of page: gray painted and header text
		g2D.setColor(new Color(220, 220, 220));
		// The header band runs from the top for getHeaderSize page units; its label is drawn only
		// when the band is taller than 20, with its baseline 20 units below the band's top.
		g2D.fillRect(0, 0, Sketcher.WIDTH_of_PAGE, theApp.getWindow().getStatusBar().getHeaderSize());
		g2D.setColor(Color.WHITE);
		if (theApp.getWindow().getStatusBar().getHeaderSize() > 20) {
			g2D.drawString("#1 " + CL_Translations.translateByID(139, CL_Application.m_sLang), 10, 20);
		}
		g2D.setColor(Color.BLACK);
		// Footer size of page: gray painted and footer text
		g2D.setColor(new Color(220, 220, 220));
		// The footer band covers the last getFooterSize units of the page height, labelled the
		// same way.
		g2D.fillRect(0, Sketcher.HEIGHT_of_PAGE - theApp.getWindow().getStatusBar().getFooterSize(), Sketcher.WIDTH_of_PAGE, theApp.getWindow().getStatusBar().getFooterSize());
		g2D.setColor(Color.WHITE);
		if (theApp.getWindow().getStatusBar().getFooterSize() > 20) {
			g2D.drawString("#3 " + CL_Translations.translateByID(141, CL_Application.m_sLang), 10, Sketcher.HEIGHT_of_PAGE - theApp.getWindow().getStatusBar().getFooterSize() + 20);
		}
		
		// Body size of page: gray painted and body text
		g2D.setColor(new Color(210, 210, 210));
		// The body band starts at the header's bottom and is getBodySize tall; in the preview it
		// is the template repeated for each data row.
		g2D.fillRect(0, theApp.getWindow().getStatusBar().getHeaderSize(), Sketcher.WIDTH_of_PAGE, theApp.getWindow().getStatusBar().getBodySize());
		g2D.setColor(Color.WHITE);
		if (theApp.getWindow().getStatusBar().getBodySize() > 20) {
			g2D.drawString("#2 " + CL_Translations.translateByID(140, CL_Application.m_sLang), 10, theApp.getWindow().getStatusBar().getHeaderSize() + 20);
		}
		g2D.setStroke(new BasicStroke(1));
		g2D.setColor(Color.BLACK);
	
		// the page
		g2D.setColor(Color.BLACK);
		g2D.setStroke(new BasicStroke(3));
		g2D.drawRect(0, 0, Sketcher.WIDTH_of_PAGE, Sketcher.HEIGHT_of_PAGE);
		g2D.setStroke(new BasicStroke(1));

		// Body size of page: 2 lines
		g2D.drawLine(0, theApp.getWindow().getStatusBar().getHeaderSize() + theApp.getWindow().getStatusBar().getBodySize(), Sketcher.WIDTH_of_PAGE, Sketcher.HEIGHT_of_PAGE - theApp.getWindow().getStatusBar().getFooterSize());
		g2D.drawLine(Sketcher.WIDTH_of_PAGE, theApp.getWindow().getStatusBar().getHeaderSize() + theApp.getWindow().getStatusBar().getBodySize(), 0, Sketcher.HEIGHT_of_PAGE - theApp.getWindow().getStatusBar().getFooterSize());
		
		// painting of graphical elements  
		for (Element element : theApp.getModel()) {
			if (element instanceof GroupElements) {
				for (int i = 0; i < ((GroupElements) element).getElements().size(); ++i) {
					if (((GroupElements) element).getElements().get(i) instanceof Text) {
						if (((Text) ((GroupElements) element).getElements().get(i)).m_isDynamic) {
							((Text) ((GroupElements) element).getElements().get(i)).drawLetter(g2D);
						}
						else {
							((Text) ((GroupElements) element).getElements().get(i)).draw(g2D);
						}
					}
					else {
						((GroupElements) element).getElements().get(i).draw(g2D);
					}
				}
			}
			else if (element instanceof Text) {
				if (((Text) element).m_isDynamic) {
					((Text) element).drawLetter(g2D);
				}
				else {
					((Text) element).draw(g2D);
				}
			}
			else {
				element.draw(g2D);
			}
		}
	}	

	/**
	 * Paints graphical elements and titles if necessary
	 * 
	 * @param g the Graphics context in which to paint
	 */
	public void paintPage(Graphics g) {
		// Print preview of page m_iPage, drawn without the zoom scale. Header elements, footer
		// elements and elements between body and footer are drawn once each, then the body band
		// once per data row, then leftover placeholders. Placeholder values are written into the
		// model elements' own text before a clone is drawn, so those texts keep the last
		// substituted value.
		Graphics2D g2D = (Graphics2D) g;
		
		// the white back page rectangle
		g2D.setColor(Color.WHITE);
		g2D.fillRect(0, 0, Sketcher.WIDTH_of_PAGE, Sketcher.HEIGHT_of_PAGE);

		// the page
		g2D.setColor(Color.BLACK);
		g2D.setStroke(new BasicStroke(3));
		g2D.drawRect(0, 0, Sketcher.WIDTH_of_PAGE, Sketcher.HEIGHT_of_PAGE);
		g2D.setStroke(new BasicStroke(1));
		
		// all titles of Header
		int POSITION_ENTETE = theApp.getWindow().getStatusBar().getHeaderSize();
		for (Element element : theApp.getModel()) {
			// Header elements are those above getHeaderSize; [PAGE] and the date placeholders here
			// are filled whether or not the text is marked dynamic.
			if (element.getPosition().getY() < POSITION_ENTETE) {
				if (element instanceof Text) {
					if (((Text) element).letter.equals("[PAGE]")) {
						((Text) element).text = "" + m_iPage;
					}
					if (((Text) element).letter.equals("[dd/MM/YYYY]")) {
						((Text) element).text = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
					}
					if (((Text) element).letter.equals("[MM/dd/YYYY]")) {
						((Text) element).text = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
					}
				}
				Element clone = element.clone();
				clone.draw(g2D);
			}
		}				

		// all titles of Footer
		int POSITION_PIEDPAGE = Sketcher.HEIGHT_of_PAGE - theApp.getWindow().getStatusBar().getFooterSize();
		// Footer elements start at the footer's top, inclusive, where createElementTextPage places
		// its page number; only dynamic footer texts get values filled in.
		for (Element element : theApp.getModel()) {
			if (element.getPosition().getY() >= POSITION_PIEDPAGE) {
				if (element instanceof Text){
					if (((Text) element).m_isDynamic) {
						if (((Text) element).letter.equals("[PAGE]")) {
							((Text) element).text = "" + m_iPage;
						}
						if (((Text) element).letter.equals("[dd/MM/YYYY]")) {
							((Text) element).text = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
						}
						if (((Text) element).letter.equals("[MM/dd/YYYY]")) {
							((Text) element).text = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
						}
						Element clone = element.clone();
						// The y expression adds and subtracts the footer top, so the clone lands
						// at the element's own position.
						clone.setPosition(new Point((int) element.getPosition().getX(), POSITION_PIEDPAGE +  (int) element.getPosition().getY() - POSITION_PIEDPAGE));
						clone.draw(g2D);
					}
					else {
						Element clone = element.clone();
						clone.setPosition(new Point((int) element.getPosition().getX(), POSITION_PIEDPAGE +  (int) element.getPosition().getY() - POSITION_PIEDPAGE));
						clone.draw(g2D);
					}
				}
				else {
					Element clone = element.clone();
					clone.setPosition(new Point((int) element.getPosition().getX(), POSITION_PIEDPAGE +  (int) element.getPosition().getY() - POSITION_PIEDPAGE));
					clone.draw(g2D);
				}
			}
		}				

		// all titles of Body, the line [LINE] 
		int BODY_INTERVAL = theApp.getWindow().getStatusBar().getBodySize();
		for (Element element : theApp.getModel()) {
			// Takes elements strictly below the body band's bottom and above the footer top; with
			// the numbers above, 80 < y < 760. They are drawn once per page, not per row.
			if (element.getPosition().getY()  < POSITION_PIEDPAGE && element.getPosition().getY() > POSITION_ENTETE + BODY_INTERVAL) {
				if (element instanceof Text) {
					if (((Text) element).m_isDynamic) {
						if (((Text) element).letter.equals("[PAGE]")) {
							((Text) element).text = "" + m_iPage;
						}
						if (((Text) element).letter.equals("[dd/MM/YYYY]")) {
							((Text) element).text = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
						}
						if (((Text) element).letter.equals("[MM/dd/YYYY]")) {
							((Text) element).text = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
						}
						Element clone = element.clone();
						clone.setPosition(new Point((int) element.getPosition().getX(), POSITION_PIEDPAGE +  (int) element.getPosition().getY() - POSITION_PIEDPAGE));
						clone.draw(g2D);
					}
					else {
						Element clone = element.clone();
						clone.setPosition(new Point((int) element.getPosition().getX(), POSITION_PIEDPAGE +  (int) element.getPosition().getY() - POSITION_PIEDPAGE));
						clone.draw(g2D);
					}
				}
				else {
					Element clone = element.clone();
					clone.setPosition(new Point((int) element.getPosition().getX(), POSITION_PIEDPAGE +  (int) element.getPosition().getY() - POSITION_PIEDPAGE));
					clone.draw(g2D);
				}
			}
		}				

		// rows of database
		int iY = 0;
		int iIndex = 0;
		// Rows that fit on a page: the height between header bottom and footer top divided by the
		// body band height, truncated; (760 - 50) / 30 = 23.
		int iNumberOfRowsInOnePage = ((POSITION_PIEDPAGE - POSITION_ENTETE) / BODY_INTERVAL); 
		// the records are rows 1 to getRowCount()-1, as they are printed: the pages they fill, one when no row fits
		m_iNumberOfPages = iNumberOfRowsInOnePage == 0 ? 1 : ((theApp.getController().getDataDisplayDlg().getTabDatas().getRowCount() - 2) / iNumberOfRowsInOnePage) + 1;
		// Table rows for page p run from 23*(p-1)+1 inclusive to 23*p+1 exclusive, capped at
		// getRowCount. With 50 table rows, page 1 draws rows 1 to 23 and page 3 rows 47 to 49; row
		// 0 is never drawn.
		int iStartRowInPage = iNumberOfRowsInOnePage * (m_iPage - 1) + 1;
		int iEndRowInPage = iNumberOfRowsInOnePage * m_iPage + 1;
		if (iEndRowInPage > theApp.getController().getDataDisplayDlg().getTabDatas().getRowCount()) {
			iEndRowInPage = theApp.getController().getDataDisplayDlg().getTabDatas().getRowCount();
		}
		// iIndex counts rows already drawn on this page and shifts each copy of the body band down
		// by that many band heights.
		for ( int iRow = iStartRowInPage ; iRow < iEndRowInPage; iRow++ ) {
			for (Element element : theApp.getModel()) {
				if (element instanceof GroupElements) {
					for (int i = 0; i < ((GroupElements) element).getElements().size(); ++i) {
						if (((GroupElements) element).getElements().get(i) instanceof Text) {
							// Only elements inside the body band, from header bottom inclusive to
							// body bottom exclusive, repeat per row; group members are tested one
							// by one.
							if (((Text) ((GroupElements) element).getElements().get(i)).getPosition().getY() < POSITION_ENTETE + BODY_INTERVAL && ((Text) ((GroupElements) element).getElements().get(i)).getPosition().getY() >= POSITION_ENTETE) {
								bodyElementText(g2D, ((Text) ((GroupElements) element).getElements().get(i)), iRow, iY, iIndex, BODY_INTERVAL);
							}
						}
						else {
							if (((GroupElements) element).getElements().get(i).getPosition().getY() < POSITION_ENTETE + BODY_INTERVAL && ((GroupElements) element).getElements().get(i).getPosition().getY() >= POSITION_ENTETE) {
								// A non-text in the band is copied unchanged per row: y 55 with
								// band height 30 lands at 115 on the third row, where iIndex is 2.
								iY = (int) ((GroupElements) element).getElements().get(i).getPosition().getY() + BODY_INTERVAL * iIndex;
								Element clone = ((GroupElements) element).getElements().get(i).clone();
								clone.setPosition(new Point((int) clone.getPosition().getX(), iY));
								clone.draw(g2D);
							}
						}
					}
				}
				else if (element instanceof Text) {
					if (element.getPosition().getY()  < POSITION_ENTETE + BODY_INTERVAL && element.getPosition().getY() >= POSITION_ENTETE) {
						bodyElementText(g2D, element, iRow, iY, iIndex, BODY_INTERVAL);
					}
				}
				else {
					if (element.getPosition().getY()  < POSITION_ENTETE + BODY_INTERVAL && element.getPosition().getY() >= POSITION_ENTETE) {
						iY = (int) element.getPosition().getY() + BODY_INTERVAL * iIndex;
						Element clone = element.clone();
						clone.setPosition(new Point((int) element.getPosition().getX(), iY));
						clone.draw(g2D);
					}
				}
			}
			iIndex++;
		}

		// all magic letters
		for (Element element : theApp.getModel()) {
			if (element instanceof Text) {
				if (((Text) element).m_isDynamic) {
					if ((((Text) element).letter.equals("[A]")) && ((Text) element).text.equals("[A]")) {
						((Text) element).text = "";
						Element clone = element.clone();
						clone.draw(g2D);
					}
					if ((((Text) element).letter.equals("[B]")) && ((Text) element).text.equals("[B]")) {
						((Text) element).text = "";
						Element clone = element.clone();
						clone.draw(g2D);
					}
					if ((((Text) element).letter.equals("[C]")) && ((Text) element).text.equals("[C]")) {
						((Text) element).text = "";
						Element clone = element.clone();
						clone.draw(g2D);
					}
					if ((((Text) element).letter.equals("[D]")) && ((Text) element).text.equals("[D]")) {
						((Text) element).text = "";
						Element clone = element.clone();
						clone.draw(g2D);
					}
					if ((((Text) element).letter.equals("[E]")) && ((Text) element).text.equals("[E]")) {
						((Text) element).text = "";
						Element clone = element.clone();
						clone.draw(g2D);
					}
					if ((((Text) element).letter.equals("[F]")) && ((Text) element).text.equals("[F]")) {
						((Text) element).text = "";
						Element clone = element.clone();
						clone.draw(g2D);
					}
					if ((((Text) element).letter.equals("[G]")) && ((Text) element).text.equals("[G]")) {
						((Text) element).text = "";
						Element clone = element.clone();
						clone.draw(g2D);
					}
					if ((((Text) element).letter.equals("[H]")) && ((Text) element).text.equals("[H]")) {
						((Text) element).text = "";
						Element clone = element.clone();
						clone.draw(g2D);
					}
					if ((((Text) element).letter.equals("[I]")) && ((Text) element).text.equals("[I]")) {
						((Text) element).text = "";
						Element clone = element.clone();
						clone.draw(g2D);
					}
					if ((((Text) element).letter.equals("[J]")) && ((Text) element).text.equals("[J]")) {
						((Text) element).text = "";
						Element clone = element.clone();
						clone.draw(g2D);
					}
					if ((((Text) element).letter.equals("[K]")) && ((Text) element).text.equals("[K]")) {
						((Text) element).text = "";
						Element clone = element.clone();
						clone.draw(g2D);
					}
					if ((((Text) element).letter.equals("[L]")) && ((Text) element).text.equals("[L]")) {
						((Text) element).text = "";
						Element clone = element.clone();
						clone.draw(g2D);
					}
					if ((((Text) element).letter.equals("[M]")) && ((Text) element).text.equals("[M]")) {
						((Text) element).text = "";
						Element clone = element.clone();
						clone.draw(g2D);
					}
					if ((((Text) element).letter.equals("[N]")) && ((Text) element).text.equals("[N]")) {
						((Text) element).text = "";
						Element clone = element.clone();
						clone.draw(g2D);
					}
					if ((((Text) element).letter.equals("[O]")) && ((Text) element).text.equals("[O]")) {
						((Text) element).text = "";
						Element clone = element.clone();
						clone.draw(g2D);
					}
					if ((((Text) element).letter.equals("[P]")) && ((Text) element).text.equals("[P]")) {
						((Text) element).text = "";
						Element clone = element.clone();
						clone.draw(g2D);
					}
					if ((((Text) element).letter.equals("[Q]")) && ((Text) element).text.equals("[Q]")) {
						((Text) element).text = "";
						Element clone = element.clone();
						clone.draw(g2D);
					}
					if ((((Text) element).letter.equals("[R]")) && ((Text) element).text.equals("[R]")) {
						((Text) element).text = "";
						Element clone = element.clone();
						clone.draw(g2D);
					}
					if ((((Text) element).letter.equals("[S]")) && ((Text) element).text.equals("[S]")) {
						((Text) element).text = "";
						Element clone = element.clone();
						clone.draw(g2D);
					}
					if ((((Text) element).letter.equals("[T]")) && ((Text) element).text.equals("[T]")) {
						((Text) element).text = "";
						Element clone = element.clone();
						clone.draw(g2D);
					}
					if ((((Text) element).letter.equals("[U]")) && ((Text) element).text.equals("[U]")) {
						((Text) element).text = "";
						Element clone = element.clone();
						clone.draw(g2D);
					}
					if ((((Text) element).letter.equals("[V]")) && ((Text) element).text.equals("[V]")) {
						((Text) element).text = "";
						Element clone = element.clone();
						clone.draw(g2D);
					}
					if ((((Text) element).letter.equals("[W]")) && ((Text) element).text.equals("[W]")) {
						((Text) element).text = "";
						Element clone = element.clone();
						clone.draw(g2D);
					}
					if ((((Text) element).letter.equals("[X]")) && ((Text) element).text.equals("[X]")) {
						((Text) element).text = "";
						Element clone = element.clone();
						clone.draw(g2D);
					}
					if ((((Text) element).letter.equals("[Y]")) && ((Text) element).text.equals("[Y]")) {
						((Text) element).text = "";
						Element clone = element.clone();
						clone.draw(g2D);
					}
					if ((((Text) element).letter.equals("[Z]")) && ((Text) element).text.equals("[Z]")) {
						((Text) element).text = "";
						Element clone = element.clone();
						clone.draw(g2D);
					}
				}
			}
		}
	}


	/**
	 * 
	 * @param g2D the Graphics context in which to paint
	 * @param element the element to paint
	 * @param iRow the current row in the table
	 * @param iY the position of the element
	 * @param iIndex the index in the current page
	 * @param BODY_INTERVAL the height of one body row
	 */
	private void bodyElementText(Graphics2D g2D, Element element, int iRow, int iY, int iIndex, int BODY_INTERVAL) {
		// first the magic letters
		if (((Text) element).m_isDynamic) {
			//rows
			if (((Text) element).letter.equals("[LINE]")) {
				((Text) element).text = "" + iRow;
			}
			// Fills a body text for one table row, then draws a clone shifted down by iIndex band
			// heights; iY is recomputed here. [LINE], tested just above, gets the row number,
			// [PAGE] the current page and the date placeholders today's date.
			if (((Text) element).letter.equals("[PAGE]")) {
				((Text) element).text = "" + m_iPage;
			}
			if (((Text) element).letter.equals("[dd/MM/YYYY]")) {
				((Text) element).text = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
			}
			if (((Text) element).letter.equals("[MM/dd/YYYY]")) {
				((Text) element).text = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
			}
			//columns
			if ((theApp.getController().getParametersDlg().getColumns() > 1) && (((Text) element).letter.equals("[A]"))) {
				
				((Text) element).text = theApp.getController().getDataDisplayDlg().getTabDatas().getValueAt(iRow, theApp.getController().getDataDisplayDlg().getTabDatas().convertColumnIndexToView(1)).toString();
			}
			// In these column checks, letter k (A = 1 through Z = 26) takes the table value at
			// this row in model column k, converted to its view index, and only when the
			// parameters report more than k columns. Example: [C] with 5 columns reads model
			// column 3. Column 0 is never read by a letter.
			if ((theApp.getController().getParametersDlg().getColumns() > 2) && (((Text) element).letter.equals("[B]"))) {
				((Text) element).text = theApp.getController().getDataDisplayDlg().getTabDatas().getValueAt(iRow, theApp.getController().getDataDisplayDlg().getTabDatas().convertColumnIndexToView(2)).toString();
			}
			if ((theApp.getController().getParametersDlg().getColumns() > 3) && (((Text) element).letter.equals("[C]"))) {
				((Text) element).text = theApp.getController().getDataDisplayDlg().getTabDatas().getValueAt(iRow, theApp.getController().getDataDisplayDlg().getTabDatas().convertColumnIndexToView(3)).toString();
			}
			if ((theApp.getController().getParametersDlg().getColumns() > 4) && (((Text) element).letter.equals("[D]"))) {
				((Text) element).text = theApp.getController().getDataDisplayDlg().getTabDatas().getValueAt(iRow, theApp.getController().getDataDisplayDlg().getTabDatas().convertColumnIndexToView(4)).toString();
			}
			if ((theApp.getController().getParametersDlg().getColumns() > 5) && (((Text) element).letter.equals("[E]"))) {
				((Text) element).text = theApp.getController().getDataDisplayDlg().getTabDatas().getValueAt(iRow, theApp.getController().getDataDisplayDlg().getTabDatas().convertColumnIndexToView(5)).toString();
			}
			if ((theApp.getController().getParametersDlg().getColumns() > 6) && (((Text) element).letter.equals("[F]"))) {
				((Text) element).text = theApp.getController().getDataDisplayDlg().getTabDatas().getValueAt(iRow, theApp.getController().getDataDisplayDlg().getTabDatas().convertColumnIndexToView(6)).toString();
			}
			if ((theApp.getController().getParametersDlg().getColumns() > 7) && (((Text) element).letter.equals("[G]"))) {
				((Text) element).text = theApp.getController().getDataDisplayDlg().getTabDatas().getValueAt(iRow, theApp.getController().getDataDisplayDlg().getTabDatas().convertColumnIndexToView(7)).toString();
			}
			if ((theApp.getController().getParametersDlg().getColumns() > 8) && (((Text) element).letter.equals("[H]"))) {
				((Text) element).text = theApp.getController().getDataDisplayDlg().getTabDatas().getValueAt(iRow, theApp.getController().getDataDisplayDlg().getTabDatas().convertColumnIndexToView(8)).toString();
			}
			if ((theApp.getController().getParametersDlg().getColumns() > 9) && (((Text) element).letter.equals("[I]"))) {
				((Text) element).text = theApp.getController().getDataDisplayDlg().getTabDatas().getValueAt(iRow, theApp.getController().getDataDisplayDlg().getTabDatas().convertColumnIndexToView(9)).toString();
			}
			if ((theApp.getController().getParametersDlg().getColumns() > 10) && (((Text) element).letter.equals("[J]"))) {
				((Text) element).text = theApp.getController().getDataDisplayDlg().getTabDatas().getValueAt(iRow, theApp.getController().getDataDisplayDlg().getTabDatas().convertColumnIndexToView(10)).toString();
			}
			if ((theApp.getController().getParametersDlg().getColumns() > 11) && (((Text) element).letter.equals("[K]"))) {
				((Text) element).text = theApp.getController().getDataDisplayDlg().getTabDatas().getValueAt(iRow, theApp.getController().getDataDisplayDlg().getTabDatas().convertColumnIndexToView(11)).toString();
			}
			if ((theApp.getController().getParametersDlg().getColumns() > 12) && (((Text) element).letter.equals("[L]"))) {
				((Text) element).text = theApp.getController().getDataDisplayDlg().getTabDatas().getValueAt(iRow, theApp.getController().getDataDisplayDlg().getTabDatas().convertColumnIndexToView(12)).toString();
			}
			if ((theApp.getController().getParametersDlg().getColumns() > 13) && (((Text) element).letter.equals("[M]"))) {
				((Text) element).text = theApp.getController().getDataDisplayDlg().getTabDatas().getValueAt(iRow, theApp.getController().getDataDisplayDlg().getTabDatas().convertColumnIndexToView(13)).toString();
			}
			if ((theApp.getController().getParametersDlg().getColumns() > 14) && (((Text) element).letter.equals("[N]"))) {
				((Text) element).text = theApp.getController().getDataDisplayDlg().getTabDatas().getValueAt(iRow, theApp.getController().getDataDisplayDlg().getTabDatas().convertColumnIndexToView(14)).toString();
			}
			if ((theApp.getController().getParametersDlg().getColumns() > 15) && (((Text) element).letter.equals("[O]"))) {
				((Text) element).text = theApp.getController().getDataDisplayDlg().getTabDatas().getValueAt(iRow, theApp.getController().getDataDisplayDlg().getTabDatas().convertColumnIndexToView(15)).toString();
			}
			if ((theApp.getController().getParametersDlg().getColumns() > 16) && (((Text) element).letter.equals("[P]"))) {
				((Text) element).text = theApp.getController().getDataDisplayDlg().getTabDatas().getValueAt(iRow, theApp.getController().getDataDisplayDlg().getTabDatas().convertColumnIndexToView(16)).toString();
			}
			if ((theApp.getController().getParametersDlg().getColumns() > 17) && (((Text) element).letter.equals("[Q]"))) {
				((Text) element).text = theApp.getController().getDataDisplayDlg().getTabDatas().getValueAt(iRow, theApp.getController().getDataDisplayDlg().getTabDatas().convertColumnIndexToView(17)).toString();
			}
			if ((theApp.getController().getParametersDlg().getColumns() > 18) && (((Text) element).letter.equals("[R]"))) {
				((Text) element).text = theApp.getController().getDataDisplayDlg().getTabDatas().getValueAt(iRow, theApp.getController().getDataDisplayDlg().getTabDatas().convertColumnIndexToView(18)).toString();
			}
			if ((theApp.getController().getParametersDlg().getColumns() > 19) && (((Text) element).letter.equals("[S]"))) {
				((Text) element).text = theApp.getController().getDataDisplayDlg().getTabDatas().getValueAt(iRow, theApp.getController().getDataDisplayDlg().getTabDatas().convertColumnIndexToView(19)).toString();
			}
			if ((theApp.getController().getParametersDlg().getColumns() > 20) && (((Text) element).letter.equals("[T]"))) {
				((Text) element).text = theApp.getController().getDataDisplayDlg().getTabDatas().getValueAt(iRow, theApp.getController().getDataDisplayDlg().getTabDatas().convertColumnIndexToView(20)).toString();
			}
			if ((theApp.getController().getParametersDlg().getColumns() > 21) && (((Text) element).letter.equals("[U]"))) {
				((Text) element).text = theApp.getController().getDataDisplayDlg().getTabDatas().getValueAt(iRow, theApp.getController().getDataDisplayDlg().getTabDatas().convertColumnIndexToView(21)).toString();
			}
			if ((theApp.getController().getParametersDlg().getColumns() > 22) && (((Text) element).letter.equals("[V]"))) {
				((Text) element).text = theApp.getController().getDataDisplayDlg().getTabDatas().getValueAt(iRow, theApp.getController().getDataDisplayDlg().getTabDatas().convertColumnIndexToView(22)).toString();
			}
			if ((theApp.getController().getParametersDlg().getColumns() > 23) && (((Text) element).letter.equals("[W]"))) {
				((Text) element).text = theApp.getController().getDataDisplayDlg().getTabDatas().getValueAt(iRow, theApp.getController().getDataDisplayDlg().getTabDatas().convertColumnIndexToView(23)).toString();
			}
			if ((theApp.getController().getParametersDlg().getColumns() > 24) && (((Text) element).letter.equals("[X]"))) {
				((Text) element).text = theApp.getController().getDataDisplayDlg().getTabDatas().getValueAt(iRow, theApp.getController().getDataDisplayDlg().getTabDatas().convertColumnIndexToView(24)).toString();
			}
			if ((theApp.getController().getParametersDlg().getColumns() > 25) && (((Text) element).letter.equals("[Y]"))) {
				((Text) element).text = theApp.getController().getDataDisplayDlg().getTabDatas().getValueAt(iRow, theApp.getController().getDataDisplayDlg().getTabDatas().convertColumnIndexToView(25)).toString();
			}
			if ((theApp.getController().getParametersDlg().getColumns() > 26) && (((Text) element).letter.equals("[Z]"))) {
				((Text) element).text = theApp.getController().getDataDisplayDlg().getTabDatas().getValueAt(iRow, theApp.getController().getDataDisplayDlg().getTabDatas().convertColumnIndexToView(26)).toString();
			}
			// Example: an element at y 55 with band height 30 and iIndex 2 is drawn at y 115; the
			// element itself keeps its position.
			iY = (int) element.getPosition().getY() + BODY_INTERVAL * iIndex;
			Element clone = element.clone();
			clone.setPosition(new Point((int) element.getPosition().getX(), iY));
			clone.draw(g2D);
		}
		else {
			// Non-dynamic texts are copied per row with their text unchanged.
			iY = (int) element.getPosition().getY() + BODY_INTERVAL * iIndex;
			Element clone = element.clone();
			clone.setPosition(new Point((int) element.getPosition().getX(), iY));
			clone.draw(g2D);
		}
	}

	/**
	 * 
	 * @return a RGB generated image
	 */
	public BufferedImage generateImageRGB() {
		// the sketch's extent now: it may have grown since the last image
		m_iWidth = theApp.getModel().getModelExtent().width;
		// An empty model extent in either direction yields null instead of an image.
		m_iHeight = theApp.getModel().getModelExtent().height;
		if ((m_iWidth > 0) && (m_iHeight > 0)) {
			// The image matches the default screen's configuration and is filled white before
			// painting.
			GraphicsConfiguration configuration = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration();
			BufferedImage bi = configuration.createCompatibleImage(m_iWidth, m_iHeight);
			Graphics2D g2D = (Graphics2D)bi.getGraphics();
			g2D.setColor(Color.WHITE);
			g2D.fillRect(0, 0, m_iWidth, m_iHeight);
			// Highlights are cleared so they stay out of the image; paint then draws whichever
			// view m_isSwitch selects and disposes g2D.
			setNoHighLight(true);
			paint((Graphics) g2D);
			setNoHighLight(false);
			return bi;
		}
		else {
			return null;
		}
	}
	
	/**
	 * 
	 * @return a ARGB generated image
	 */
	public BufferedImage generateImageARGB() {
		// the sketch's extent now: it may have grown since the last image
		m_iWidth = theApp.getModel().getModelExtent().width;
		m_iHeight = theApp.getModel().getModelExtent().height;
		if ((m_iWidth > 0) && (m_iHeight > 0)) {
			GraphicsConfiguration configuration = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration();
			// Same as generateImageRGB, but with a translucent image and no white fill before
			// painting.
			BufferedImage bi = configuration.createCompatibleImage(m_iWidth, m_iHeight, Transparency.TRANSLUCENT);
			Graphics2D g2D = (Graphics2D)bi.getGraphics();
			setNoHighLight(true);
			paint((Graphics) g2D);
			setNoHighLight(false);
			return bi;
		}
		else {
			return null;
		}
	}
	
	/**
	 * Sets the mode directly; in the pick-color modes the mouse handler returns early from press,
	 * drag and click.
	 */
	public void setMode(String _sMode) {
		mode = _sMode;
	}
	
	/**
	 * 
	 * The SketcherView uses the MouseHandler to detect mouse events: press, drag, release
	 *
	 */
	class MouseHandler extends MouseInputAdapter {
		/**
		 * Records the press point and button and prepares an XOR drawing context for the drag
		 * previews; a popup trigger ends the press here.
		 */
		public void mousePressed(MouseEvent e) {
			// Outside Selection mode the press point is snapped to the grid; activGrid adjusts the
			// event's Point in place and returns it.
			if (m_isGridActivated && mode != "Selection") {
				start = activGrid(e.getPoint());
			}
			else {
				start = e.getPoint();	
			}
			// The page test uses raw panel coordinates here.
			Rectangle rectPage = new Rectangle(0, 0, Sketcher.WIDTH_of_PAGE, Sketcher.HEIGHT_of_PAGE);
			if (rectPage.contains(start)) {	
				// buttonState is set before any early return below, so mouseClicked still sees the
				// pressed button for the text and image element types.
				buttonState = e.getButton();
				if (showContextMenu(e)) {		// Popup stuff
					start = null;
					buttonState = 0;
					return;  
				}
				g2D = (Graphics2D) getGraphics();
				// In XOR mode, drawing the same shape twice restores the pixels, which lets the
				// drag code erase its previous preview by redrawing it before changing the
				// element.
				g2D.setXORMode(getBackground());	
				if ((mode == "PickColor1") || (mode == "PickColor2") || (mode == "PickColor3")) {
					return;
				}
				// For element types 115 and 117 in Normal mode the press does nothing more;
				// mouseClicked acts for those types instead, with a text dialog and an image file
				// chooser.
				if (((theApp.getWindow().getElementType() == 115) | (theApp.getWindow().getElementType() == 117)) && (mode == "Normal")) {
					return;
				}
				if (mode == "Rotate") {
					if (selectedElement != null) {
						// Remembers the rotation at press time; angle accumulates from 0 during
						// the drag.
						oldAngle = selectedElement.getRotation();
						angle = 0;
					}
				}
				// Scaling the XOR context makes previews drawn in page units match the zoomed
				// painting.
				if (theApp.getWindow().getZoom() != 1) {
					AffineTransform at = new AffineTransform();
					at.scale(theApp.getWindow().getZoom(), theApp.getWindow().getZoom());
					g2D.transform(at);
				}
			}
		}
		
		/*
		 * Shows the contextual menu when the event is a popup trigger
		 */
		private boolean showContextMenu(MouseEvent e) {
			// If a drag point exists, the menu opens there rather than at the press. With nothing
			// highlighted the window's general popup shows; otherwise the element popup shows,
			// after its items are set for that element. Returns true so the caller abandons the
			// gesture.
			if (e.isPopupTrigger()) {
				if(last != null) {
					start = last;
				}
				if (highlightElement == null) {
					theApp.getWindow().getPopup().show(SketcherView.this, start.x, start.y);
				}
				else {
					setMenuPopupEnabled();
					elementPopup.show(SketcherView.this, start.x, start.y);
				}
				return true;
			}
			return false;
		}
		
		/*
		 * (non-Javadoc)
		 * @see java.awt.event.MouseInputListener#mouseDragged(java.awt.event.MouseEvent)
		 */
		public void mouseDragged(MouseEvent e) {
			// Drives the preview for the current mode on each drag event; every branch draws in
			// XOR on the context from mousePressed. startzoom is the press point in page units.
			Point startzoom = zoomPoint(start);
			Point lastzoom = null;
			// active grid 
			Rectangle rectPage = new Rectangle(0, 0, Sketcher.WIDTH_of_PAGE, Sketcher.HEIGHT_of_PAGE);
			// With the grid on, outside Selection and zoomed, last is the snapped raw point and
			// lastzoom stays null; otherwise last is raw and lastzoom its page-unit form, and a
			// drag leaving the page is ignored.
			if (m_isGridActivated && mode != "Selection" && theApp.getWindow().getZoom() != 1) {
					last =  activGrid(e.getPoint());
			}
			else {
				last =  e.getPoint();
				lastzoom = zoomPoint(e.getPoint());	
				if (!rectPage.contains(lastzoom)) {
					return;
				}
			}
			// Start and end must both lie on the page, or the event is ignored.
			if (!rectPage.contains(startzoom)) {
				return;
			}
			if (!rectPage.contains(last)) {
				return;
			}
			if ((mode == "PickColor1") || (mode == "PickColor2") || (mode == "PickColor3")) {
				return;
			}
			if (((theApp.getWindow().getElementType() == 115) | (theApp.getWindow().getElementType() == 117)) && (mode == "Normal")) {
				return;
			}

			// Rubber-band selection: a gray SELECTION element is created on the first event, and
			// on later events it is erased, reshaped and redrawn.
			if (mode == "Selection") {
				if(buttonState == MouseEvent.BUTTON1) {
					if(tempElement == null) {
						tempElement = Element.createElement(Element.SELECTION, Color.GRAY, startzoom, lastzoom, m_isGuided, 1, 1);
					}
					else {
						tempElement.draw(g2D);
						tempElement.modify(startzoom, lastzoom);
					}
					tempElement.draw(g2D);
				}
				Iterator<Element> it = theApp.getModel().iterator();
				while (it.hasNext()) {
					Element element = it.next();
					
					// An element is highlighted when the top-left corner of its bounds lies
					// strictly inside the dragged rectangle; its size is not checked. For a drag
					// from (10, 10) to (200, 150), bounds at (50, 40) sized 500 by 500 qualify,
					// while bounds at (5, 40) do not. Highlights are never removed during the
					// drag.
					if ((Math.min(startzoom.getX(), lastzoom.getX()) < element.getBounds().getX()) &&
							(Math.min(startzoom.getY(), lastzoom.getY()) < element.getBounds().getY()) &&
							(Math.max(startzoom.getX(), lastzoom.getX()) > element.getBounds().getX()) &&
							(Math.max(startzoom.getY(), lastzoom.getY()) > element.getBounds().getY())) {
						element.setHighlighted(true);
					}
				}
			}
			// Creates an element of the window's current type, color and trait on the first event;
			// later events erase it, reshape it from start to the current point and redraw it.
			// Lines also get the guided flag, and mouseReleased adds the element to the model.
			if (mode == "Normal") {
				if (buttonState == MouseEvent.BUTTON1) {
					if (tempElement == null) {
						tempElement = Element.createElement(theApp.getWindow().getElementType(), theApp.getWindow().getElementColor(), zoomPoint(start), zoomPoint(last), m_isGuided, theApp.getWindow().getTraitSize(), theApp.getWindow().getTraitType());
					}
					else {
						tempElement.draw(g2D);
						if (tempElement instanceof Line) {
							((Line) tempElement).modify(zoomPoint(start), zoomPoint(last), m_isGuided);
						}
						else {
							tempElement.modify(zoomPoint(start), zoomPoint(last));
						}
					}
					tempElement.draw(g2D);
				}
			}
			// start is not advanced while resizing, so each event resizes relative to the press
			// point; lines use the guided flag and images the proportional flag.
			if ((mode == "Redim") && (buttonState == MouseEvent.BUTTON1) && selectedElement != null) {
				if (selectedElement != null) {
					selectedElement.draw(g2D);
					if (selectedElement instanceof Line) {
						((Line) selectedElement).redim(zoomPoint(start), zoomPoint(last), m_isGuided);
					}
					else if (selectedElement instanceof ImageElement) {
						((ImageElement) selectedElement).redim(zoomPoint(start), zoomPoint(last), m_isProportionalImage);
					}
					else {
						selectedElement.redim(zoomPoint(start), zoomPoint(last));
					}
				}
				selectedElement.draw(g2D);
			}
			// Moves by the change since the previous event: both points are divided by the zoom
			// before subtracting, and then start becomes last. Example: zoom 1, start (100, 100)
			// and last (105, 98) move the element by (5, -2).
			if ((mode == "Move") && (buttonState == MouseEvent.BUTTON1) && selectedElement != null) {
				if (selectedElement instanceof GroupElements) {
					for (int i = 0; i < ((GroupElements) selectedElement).getElements().size(); ++i) {
						if (((GroupElements) selectedElement).getElements().get(i) instanceof Text) {
							FontMetrics fm = g2D.getFontMetrics(((Text) ((GroupElements) selectedElement).getElements().get(i)).getFont());
							// Placeholder texts may only move to positions inside the body band
							// shortened by the font's max ascent. With header 50, body 30 and
							// ascent 12, the new y must be between 50 and 67.
							Rectangle rectBody = new Rectangle(0, theApp.getWindow().getStatusBar().getHeaderSize(), Sketcher.WIDTH_of_PAGE, theApp.getWindow().getStatusBar().getBodySize() - fm.getMaxAscent());
							if (isLetter(((Text) ((GroupElements) selectedElement).getElements().get(i)))) {
								selectedElement.draw(g2D);
								Point newPosition = new Point((int)  (((Text) ((GroupElements) selectedElement).getElements().get(i)).getPosition().getX() + (last.x / theApp.getWindow().getZoom()) - (start.x / theApp.getWindow().getZoom())), (int)  (((Text) ((GroupElements) selectedElement).getElements().get(i)).getPosition().getY() + (last.y / theApp.getWindow().getZoom()) - (start.y / theApp.getWindow().getZoom())));
								if (rectBody.getBounds().contains(newPosition)) {
									selectedElement.move((last.x / theApp.getWindow().getZoom()) - (start.x / theApp.getWindow().getZoom()), (last.y / theApp.getWindow().getZoom()) - (start.y / theApp.getWindow().getZoom()));
								}
								selectedElement.draw(g2D);
								// In a group, the first member's iteration handles the whole
								// change, moving the group or refusing the move for a placeholder
								// leaving the band, and sets start to last, so later members see a
								// zero change.
								start = last;
							}
							else {
								selectedElement.draw(g2D);
								selectedElement.move((last.x / theApp.getWindow().getZoom()) - (start.x / theApp.getWindow().getZoom()), (last.y / theApp.getWindow().getZoom()) - (start.y / theApp.getWindow().getZoom()));
								selectedElement.draw(g2D);
								start = last;
							}
						}
						else {
							selectedElement.draw(g2D);
							selectedElement.move((last.x / theApp.getWindow().getZoom()) - (start.x / theApp.getWindow().getZoom()), (last.y / theApp.getWindow().getZoom()) - (start.y / theApp.getWindow().getZoom()));
							selectedElement.draw(g2D);
							start = last;
						}
					}
				}
				else if (selectedElement instanceof Text) {
					FontMetrics fm = g2D.getFontMetrics(((Text) selectedElement).getFont());
					Rectangle rectBody = new Rectangle(0, theApp.getWindow().getStatusBar().getHeaderSize(), Sketcher.WIDTH_of_PAGE, theApp.getWindow().getStatusBar().getBodySize() - fm.getMaxAscent());
					if (isLetter(((Text) selectedElement))) {
						selectedElement.draw(g2D);
						Point newPosition = new Point((int)  (selectedElement.getPosition().getX() + (last.x / theApp.getWindow().getZoom()) - (start.x / theApp.getWindow().getZoom())), (int)  (selectedElement.getPosition().getY() + (last.y / theApp.getWindow().getZoom()) - (start.y / theApp.getWindow().getZoom())));
						if (rectBody.getBounds().contains(newPosition)) {
							selectedElement.move((last.x / theApp.getWindow().getZoom()) - (start.x / theApp.getWindow().getZoom()), (last.y / theApp.getWindow().getZoom()) - (start.y / theApp.getWindow().getZoom()));
						}
						selectedElement.draw(g2D);
						start = last;
					}
					else {
						selectedElement.draw(g2D);
						selectedElement.move((last.x / theApp.getWindow().getZoom()) - (start.x / theApp.getWindow().getZoom()), (last.y / theApp.getWindow().getZoom()) - (start.y / theApp.getWindow().getZoom()));
						selectedElement.draw(g2D);
						start = last;
					}
				}
				else {
					selectedElement.draw(g2D);
					selectedElement.move((last.x / theApp.getWindow().getZoom()) - (start.x / theApp.getWindow().getZoom()), (last.y / theApp.getWindow().getZoom()) - (start.y / theApp.getWindow().getZoom()));
					selectedElement.draw(g2D);
					start = last;
				}
			}
			// Each event adds the angle swept around the element's position from start to last;
			// the element gets the press-time rotation plus that total, and start then becomes
			// last.
			if ((mode == "Rotate") && (buttonState == MouseEvent.BUTTON1) && (selectedElement != null)) {
				angle = angle + getAngle(selectedElement.getPosition(), start, last);
				if ((angle != 0) && (selectedElement != null)) {
					selectedElement.draw(g2D);
					selectedElement.setRotation(oldAngle + angle);
					selectedElement.draw(g2D);
					start = last;
				}
			}
		}
		
		/**
		 * Ends the gesture the press began: it leaves selection mode, commits a move, rotate or
		 * resize, handles a popup trigger, or adds the element drawn in Normal mode.
		 */
		public void mouseReleased(MouseEvent e) {
			// the drawing that the press began ends here, whichever way the release goes on
			if(g2D != null) {
				g2D.dispose();
			}
			// Repainting clears the XOR rubber band; highlights set during the drag remain.
			if (mode == "Selection") {
				tempElement = null;
				last = null;
				start = null;
				mode = "Normal";
				SketcherView.this.repaint();
				return;
			}
			// Move, rotate and resize changed the element in place during the drag; here the
			// change is committed and, when an element is set, passed to the model's
			// updateChanged.
			if ((mode == "Move") || (mode == "Rotate") || (mode == "Redim")) {
				theApp.getModel().inc();
				theApp.getWindow().undoRedoMenuEnabled();
				theApp.getWindow().setSketchChangedMIM(true);
				if (selectedElement != null) {
					theApp.getModel().updateChanged(selectedElement);
				}
				selectedElement = null;
				last = null;
				start = null;
				mode = "Normal";
				SketcherView.this.repaint();
				return;
			}
			
			// Covers platforms that raise the popup trigger on release rather than on press.
			if(showContextMenu(e)) {		// Popup stuff
				last = null;
				start = null;
				SketcherView.this.repaint();
				return;
			}
			// buttonState is left set on this path, and the mouseClicked that follows reads it.
			if (((theApp.getWindow().getElementType() == 115) | (theApp.getWindow().getElementType() == 117)) && (mode == "Normal")) {
				last = null;
				start = null;
				SketcherView.this.repaint();
				return;
			}
			// Only a left-button release commits; the drawn element, if any, joins the model, and
			// the mode returns to Normal.
			if(e.getButton() == MouseEvent.BUTTON1) {
				buttonState = 0;
				if(tempElement != null) {
					theApp.getModel().add(tempElement);
					theApp.getModel().inc();
					theApp.getWindow().undoRedoMenuEnabled();
					theApp.getWindow().setSketchChangedMIM(true);
					tempElement = null;
				}
				last = null;
				start = null;
				mode = "Normal";
				SketcherView.this.repaint();
			}
		}
		
		/**
		 * Click-based creation: a left click on the page with the text element type asks for a
		 * text, and with the image element type for an image file; the page test uses page units
		 * here.
		 */
		public void mouseClicked(MouseEvent e) {
			Rectangle rectPage = new Rectangle(0, 0, Sketcher.WIDTH_of_PAGE, Sketcher.HEIGHT_of_PAGE);
			if (rectPage.contains(zoomPoint(e.getPoint()))) {
				if ((mode == "PickColor1") || (mode == "PickColor2") || (mode == "PickColor3")) {
					return;
				}
				if ((theApp.getWindow().getElementType() == 115) && (buttonState == MouseEvent.BUTTON1)) {
					CL_TextDialog popDlg = new CL_TextDialog(theApp, null);
					popDlg.setLocationRelativeTo(theApp.getWindow());
					popDlg.setVisible(true);
					if (m_sNewText != null) {
						g2D = (Graphics2D) getGraphics();
						// A temporary Graphics supplies font metrics for the chosen font and is
						// disposed at once; the text goes at the clicked point in page units, with
						// the window's color.
						tempElement = new Text(m_sNewText, zoomPoint(e.getPoint()), theApp.getWindow().getElementColor(), g2D.getFontMetrics(m_fNewFont), false);
						g2D.dispose();
						if(tempElement != null) {
							theApp.getModel().add(tempElement);
							theApp.getModel().inc();
							theApp.getWindow().undoRedoMenuEnabled();
							theApp.getWindow().setSketchChangedMIM(true);
							SketcherView.this.repaint();				
						}
					}
					tempElement = null;
					start = null;
				}
				else if ((theApp.getWindow().getElementType() == 117) && (buttonState == MouseEvent.BUTTON1)) {
					// The chooser offers BMP, JPG, GIF and PNG filters and starts at the last
					// chosen file.
					ArrayList<CL_Filter> alFilters = new ArrayList<CL_Filter>();
					alFilters.add(new CL_Filter("bmp", "BMP - Image"));
					alFilters.add(new CL_Filter("jpg", "JPG - Image"));
					alFilters.add(new CL_Filter("gif", "GIF - Image"));
					alFilters.add(new CL_Filter("png", "PNG - Image"));
					File file = CL_OptionOpenPane.showOpenDialogFileWithFilters(theApp.getWindow(), new JFileChooser(), alFilters, CL_Translations.translateByID(124, CL_Application.m_sLang), CL_Translations.translateByID(49, CL_Application.m_sLang), m_fCurrentFile);
					if (file != null) {
						m_fCurrentFile =  file;
						try {
							tempElement = new ImageElement( file, zoomPoint(e.getPoint()));
							if (tempElement != null) {
								CL_Parameters.set("CURRENT_IMAGE", m_fCurrentFile.getPath()); 
								theApp.getModel().add(tempElement);
								theApp.getModel().inc();
								theApp.getWindow().undoRedoMenuEnabled();
								theApp.getWindow().setSketchChangedMIM(true);
								SketcherView.this.repaint();				
							}
						}
						catch(Exception e1) {
							// Any exception while loading or adding the image shows one error
							// message; the file is still remembered as the current one.
							JOptionPane.showMessageDialog(theApp.getWindow(), CL_AWT.createLabel(CL_Translations.translateByID(56, CL_Application.m_sLang)), "DataBook", JOptionPane.ERROR_MESSAGE);
						}
					}
					tempElement = null;
					start = null;
				}
			}
		}

		public void mouseMoved(MouseEvent e) {
			cursor = zoomPoint(e.getPoint());
			// The first pass counts elements under the cursor; the second highlights the last of
			// them in model order, which is the one painted on top. Example: with a, b and c, and
			// a and c under the cursor, the count is 2 and c gets highlighted.
			int iCount = 0;
			Iterator<Element> it = theApp.getModel().iterator();
			while (it.hasNext()) {
				Element element = it.next();
				if (element.getBounds().contains(cursor)) {
					iCount++;
				}
			}
			int iContains = 0;
			it = theApp.getModel().iterator();
			while (it.hasNext()) {
				Element element = it.next();
				// While highlights are suppressed, each element is unhighlighted and skipped, so
				// the code after the loop clears highlightElement too.
				if (m_isNoHighlight) {
					element.setHighlighted(false);
					Rectangle rect = element.getBounds();
					rect.setRect(rect.x -= 10, rect.y -= 10, rect.width += 20, rect.height += 20);
					repaint();
					continue;
				}
				if (element.getBounds().contains(cursor)) {
					// only the last element under the cursor gets highlighted
					if (iCount == ++iContains) {
						// Staying on the same element changes nothing and avoids a repaint.
						if(element == highlightElement) {
							return;
						}
						if(highlightElement != null) {
							highlightElement.setHighlighted(false);
							Rectangle rect = highlightElement.getBounds();
							rect.setRect(rect.x -= 10, rect.y -= 10, rect.width += 20, rect.height += 20);
							repaint();
						}
						element.setHighlighted(true);
						highlightElement = element;
						Rectangle rect = highlightElement.getBounds();
						rect.setRect(rect.x -= 10, rect.y -= 10, rect.width += 20, rect.height += 20);
						repaint();
						return;
					}
				}
			}
			// Nothing under the cursor: the previous highlight is cleared.
			if(highlightElement != null) {
				highlightElement.setHighlighted(false);
				Rectangle rect = highlightElement.getBounds();
				rect.setRect(rect.x -= 10, rect.y -= 10, rect.width += 20, rect.height += 20);
				repaint();
				highlightElement = null;
			}
		}

		public void mouseEntered(MouseEvent e) {
			SketcherView.this.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
		}

		public void mouseExited(MouseEvent e) {
			SketcherView.this.setCursor(Cursor.getDefaultCursor());
		}

		/**
		 * @param position center of the rotation
		 * @param start beginning of mouse drag
		 * @param last end of mouse drag
		 * @return then angle of rotation
		 */
		double getAngle(Point position, Point start, Point last) {
			// Returns the signed angle in radians swept around position when the mouse goes from
			// start to last. perp is start's distance from the line through position and last, so
			// perp divided by the distance from position to start is the sine of the angle between
			// the two rays. Example: position (0, 0), start (10, 0) and last (10, 10) give perp
			// 7.07, hypotenuse 10 and asin 0.785; relativeCCW returns -1, so the result is +0.785.
			double perp = Line2D.ptLineDist(position.x, position.y, last.x, last.y, start.x, start.y);
			double hypotenuse = position.distance(start);
			// Below one unit either way the step counts as no rotation, which also keeps the
			// division away from zero.
			if ((perp < 1) || (hypotenuse < 1)) {
				return 0;
			}
			return -Line2D.relativeCCW(position.x, position.y, start.x, start.y, last.x, last.y) * Math.asin(perp / hypotenuse);
		}

		// Members used in paint
		private Point start = null;
		/**
		 * start and last are the raw panel points of the press and of the latest drag event; start
		 * is advanced during move and rotate. tempElement is the element being drawn or the
		 * selection band, and g2D is the XOR context from press to release.
		 */
		private Point last = null;
		private Element tempElement = null;
		private int buttonState = 0;
		private Graphics2D g2D = null;
	}

	/**
	 * Create a dynamic graphical element Text
	 * 
	 * @param _sLetter  A, B, Z,.....
	 */
	public void createElementText(String _sLetter ) {
		Graphics2D g2D = (Graphics2D) getGraphics();
		// Creates the placeholder text "[X]" for the given letter at x 10 on the header's bottom
		// edge, the top of the body band, so the preview fills it per row; "C" gives "[C]", filled
		// from column 3. Font metrics come from a temporary Graphics and the window's letter font.
		Text tempElement = new Text("[" + _sLetter + "]", "[" + _sLetter + "]", new Point(10, theApp.getWindow().getStatusBar().getHeaderSize()), theApp.getWindow().getElementColor(), g2D.getFontMetrics(theApp.getWindow().getFontForLetters()), true);
		g2D.dispose();
		theApp.getModel().add(tempElement);
		theApp.getModel().inc();
		theApp.getWindow().undoRedoMenuEnabled();
		theApp.getWindow().setSketchChangedMIM(true);
		repaint();				
	}

	/**
	 * Create a dynamic graphical element Text
	 * 
	 * the letter Line (row number)
	 */
	public void createElementTextLine() {
		Graphics2D g2D = (Graphics2D) getGraphics();
		// [LINE] is placed the same way, in black, and shows the table row number in the preview.
		Text tempElement = new Text("[LINE]", "[LINE]" , new Point(10, theApp.getWindow().getStatusBar().getHeaderSize()), Color.BLACK, g2D.getFontMetrics(theApp.getWindow().getFontForLetters()), true);
		g2D.dispose();
		theApp.getModel().add(tempElement);
		theApp.getModel().inc();
		theApp.getWindow().undoRedoMenuEnabled();
		theApp.getWindow().setSketchChangedMIM(true);
		repaint();				
	}
	
	/**
	 * Create a dynamic graphical element Text
	 * 
	 * the letter PAGE (page number)
	 */
	public void createElementTextPage() {
		Graphics2D g2D = (Graphics2D) getGraphics();
		// Placed 50 units from the right edge on the footer's top line, so paintPage's footer
		// pass, which takes y at or below the footer top, fills it with the page number.
		Text tempElement = new Text("[PAGE]", "[PAGE]" , new Point(Sketcher.WIDTH_of_PAGE - 50, Sketcher.HEIGHT_of_PAGE - theApp.getWindow().getStatusBar().getFooterSize()), Color.BLACK, g2D.getFontMetrics(theApp.getWindow().getFontForLetters()), true);
		g2D.dispose();
		theApp.getModel().add(tempElement);
		theApp.getModel().inc();
		theApp.getWindow().undoRedoMenuEnabled();
		theApp.getWindow().setSketchChangedMIM(true);
		repaint();				
	}

	
	/**
	 * Create a dynamic graphical element Text
	 * 
	 * the current date, in the configured format
	 */
	public void createElementTextDate() {
		String sFormat = null;
		// Boolean.parseBoolean gives false for null or for anything but "true", ignoring case, so
		// the day-first format needs the parameter set to true.
		if (Boolean.parseBoolean(CL_Parameters.get("DATEFORMAT_IS_FR"))) {
			sFormat = "dd/MM/YYYY";
		}
		else {
			sFormat = "MM/dd/YYYY";
		}
		Graphics2D g2D = (Graphics2D) getGraphics();
		// Placed at y 0, 80 units from the right edge, inside the header band whenever the header
		// has height.
		Text tempElement = new Text("[" + sFormat + "]", "[" + sFormat + "]" , new Point(Sketcher.WIDTH_of_PAGE - 80, 0), Color.BLACK, g2D.getFontMetrics(theApp.getWindow().getFontForLetters()), true);
		g2D.dispose();
		theApp.getModel().add(tempElement);
		theApp.getModel().inc();
		theApp.getWindow().undoRedoMenuEnabled();
		theApp.getWindow().setSketchChangedMIM(true);
		repaint();				
	}

	
	/**
	 * Takes into account the value of the grid in X
	 * 
	 * @param _x			ordinate in pixel 
	 * @return lower, closest or higher grid value  if this value does not correspond to a value of x * grid
	 */
	public int activGridX (int _x) {
		// Snaps an x to the grid: it finds the grid multiple x whose window [x - g/2, x + g/2)
		// holds _x and returns x - g/2. With grid 20 and _x 47, 20 fails and 40 covers 30 to 49,
		// giving 30. Values at or below 0 start at g/2, values near the right edge are pulled to
		// width - g, and the search stops at width - g.
		if (m_isGridActivated) {
			int iGridSize = theApp.getWindow().getGridSize();
			int x;
			
			if(_x <= 0) {
			_x = iGridSize/2;
			}
			if(_x >= getWidth() - iGridSize / 2) {
			_x = getWidth() - iGridSize;
			}
			x = iGridSize;
			while(!(((_x >= x - iGridSize / 2) && (_x < x + iGridSize / 2))|| (x >= getWidth() - iGridSize))) {
			x += iGridSize;
			}
			return x - iGridSize/2;
		}
		return _x;
	}
	
	/**
	 * Takes into account the value of the grid in Y
	 * 
	 * @param _y			ordinate in pixel 
	 * @return lower, closest or higher grid value  if this value does not correspond to a value of y * grid
	 */
	public int activGridY (int _y) {
		// The same search on the panel height; values at or past the height are set to the height,
		// where the loop also stops.
		if (m_isGridActivated) {
			int iGridSize = theApp.getWindow().getGridSize();
			int y;
			
			if(_y <= 0) {
			_y = iGridSize/2;
			}
			if(_y >= getHeight()) {
			_y = getHeight();
			}
			y = iGridSize;
			while(!(((_y >= y  - iGridSize / 2) && (_y < y + iGridSize / 2))|| y >= getHeight())) {
			y += iGridSize;
			}
			return  y - iGridSize/2;
		}
		return _y;
	}
	/**
	 * Takes into account the value of the grid 
	 * 
	 * @param _p			ordinates in pixel 
	 * @return lower, closest or higher grid value  if this value does not correspond to a value of x * grid
	 */
	public Point activGrid(Point _p){
		// Rounds each coordinate to the nearest grid multiple from 0, with halves rounding up: x
		// in [j - g/2, j + g/2) becomes j. With grid 20, (47, 53) becomes (40, 60). The Point
		// passed in is changed and returned; a coordinate with no match below the page size stays
		// as it was.
		if (m_isGridActivated) {
			int i , j;
			boolean isFound = false;
			int iGridSize =  theApp.getWindow().getGridSize();
			Point p = _p;

			for(j = 0 ; j < Sketcher.WIDTH_of_PAGE  && !isFound; j += iGridSize){
				if((_p.x >= j - iGridSize / 2) && (_p.x < j + iGridSize / 2)) {
					p.x = j;
					isFound = true;
				}
			}
			isFound = false;
			for(i = 0 ;  i < Sketcher.HEIGHT_of_PAGE && !isFound; i += iGridSize){
				if((_p.y >= i - iGridSize / 2) && (_p.y < i + iGridSize / 2)) {
					p.y = i;
					isFound = true;
				}
			}
			return p;
		}
		else {
			return _p;
		}
	}
	
	/**
	 * specifies if the elements are guide lines
	 * @param _isGuided boolean
	 */
	public void setGuided(boolean _isGuided) {
		m_isGuided = _isGuided; 
	}
	
	/**
	 * 
	 * @return the generated image
	 */
	public BufferedImage getGeneratedImage() {
		// The first call only tests for a non-empty extent; the image returned comes from the
		// second call.
		if (theApp.getView().generateImageARGB() != null) {
			theApp.getView().setNoHighLight(true);
			BufferedImage img = theApp.getView().generateImageARGB();
			theApp.getView().setNoHighLight(false);
			return img;
		}
		else {
			return null;
		}
	}
	
	/**
	 * hide/display highlights of elements
	 * @param _b boolean
	 */
	public void setNoHighLight(boolean _b) {
		// Every element loses its highlight whatever _b is; _b only tells mouseMoved whether to
		// keep suppressing highlights.
		m_isNoHighlight = _b;
		Iterator<Element> it = theApp.getModel().iterator();
		while (it.hasNext()) {
			Element element = it.next();
			element.setHighlighted(false);
		}
		repaint();
	}
	
	public void setModeSelection() {
		// The next left drag draws a rubber band and highlights the elements it covers;
		// mouseReleased then returns to Normal.
		mode = "Selection";
	}
	
	/** 
	 * selects all elements  
	 */
	public void setSelectionAll() {
		// Highlights everything and then merges all elements into one group through group().
		Iterator<Element> it = theApp.getModel().iterator();
		while (it.hasNext()) {
			Element element = it.next();
			element.setHighlighted(true);
		}
		if (highlightElement == null) highlightElement = theApp.getModel().elements.peekFirst(); // group() starts from the element under the cursor: any one, for all
		group();
		repaint();
	}
	
	/**
	 * unselects all elements 
	 */
	public void setUnselectionAll() {
		// Clears all highlights; degroupAll then splits the element under the cursor if it is a
		// group.
		Iterator<Element> it = theApp.getModel().iterator();
		while (it.hasNext()) {
			Element element = it.next();
			element.setHighlighted(false);
		}
		degroupAll();
		repaint();
	}

	public void setProportionalImage(boolean _b) {
		m_isProportionalImage = _b; 
	}
	
	/**
	 * To switch between the exploded view of the page and the painting of the print page 
	 *
	 */
	public void switchDatas() {
			// paint reads the flag to choose between the editing view and the print preview.
			m_isSwitch = !m_isSwitch;
			repaint();
	}
	
	/**
	 * go to the next page
	 *
	 */
	public void incPage() {
		// Clamps to the page count of the last preview painted; with 3 pages, page 3 stays 3.
		if (m_iPage < m_iNumberOfPages) {
			m_iPage++;
		}
		else {
			m_iPage = m_iNumberOfPages;
		}
		repaint();
	}

	/**
	 * go to the previous page
	 *
	 */
	public void decPage() {
		// Page 1 is the lower limit.
		if (m_iPage > 1) {
			m_iPage--;
		}
		repaint();
	}
		
	/**
	 * Keeps the square preferred size of the constructor, scaled by the zoom; revalidate lets an
	 * enclosing layout pick up the new size. Example: a 600 by 800 page at zoom 2 gives 1600 by
	 * 1600.
	 */
	public void resizePanel() {
		if (Sketcher.WIDTH_of_PAGE * theApp.getWindow().getZoom() > Sketcher.HEIGHT_of_PAGE * theApp.getWindow().getZoom()) {
			setPreferredSize(new Dimension(Sketcher.WIDTH_of_PAGE * theApp.getWindow().getZoom(), Sketcher.WIDTH_of_PAGE * theApp.getWindow().getZoom()));
		}
		else {
			setPreferredSize(new Dimension(Sketcher.HEIGHT_of_PAGE * theApp.getWindow().getZoom(), Sketcher.HEIGHT_of_PAGE * theApp.getWindow().getZoom()));
		}
		revalidate();
	}
	// Members used for rotation
	private double oldAngle = 0.0;
	/**
	 * oldAngle is the rotation at the press and angle the total swept since; both are set in
	 * mousePressed in Rotate mode.
	 */
	private double angle = 0.0;

	// Members used for ContextMenu
	private JPopupMenu elementPopup = new JPopupMenu("Element Operations");

	// Members used for Transformations
	private String mode = "Normal";
}
