/*
 * Lets the user pick a font family, size and bold or italic style in a modal dialog, previewing
 * each change on a sample label. The list, the spinner and the two style buttons each feed a
 * listener that rebuilds the shared working font and repaints the preview, so the latest edit is
 * what the dialog holds. Once shown, the modal dialog blocks its caller until OK or Cancel hides
 * it, and the result is then read with getFont. In restore mode the starting values come from the
 * stored parameters and OK writes them back; in letter mode OK also hands the font to the owning
 * window.
 */
package Fonts;

import Application.CL_Application;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;
import Application.Sketcher.SketcherFrame;

import Constants.CL_Constants;

import Util.CL_AWT;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class CL_FontElementTextDialog extends JDialog implements ActionListener, ListSelectionListener, ChangeListener, CL_Constants
{
	private static final long serialVersionUID = -5621080464570574363L;
	/**
	 * When true, the constructor loads the font from stored parameters and OK saves it back.
	 */
	private boolean m_isRestore = false;
	/**
	 * When true, OK also passes the chosen font to the window through setFontForLetters.
	 */
	private boolean m_isLetter = false;
	private SketcherFrame m_window = null;

		
	
    public CL_FontElementTextDialog(SketcherFrame window, boolean _isRestore, boolean _isLetter) 
    { 
        // Modal dialog owned by the sketch window, titled with translated text ID 123 in the
        // current language.
        super(window, CL_Translations.translateByID(123, CL_Application.m_sLang), true);
        // The working font starts as the window's own font, and the list, spinner and buttons
        // below are initialised from it.
        font = window.getFont();
        m_window = window;
        m_isRestore = _isRestore;
        m_isLetter = _isLetter;

        JPanel dataPane = new JPanel();
        dataPane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.BLACK), BorderFactory.createEmptyBorder(5,5,5,5)));
        
        // Use a GridBagLayout manager for the outer panel    
        GridBagLayout gbLayout = new GridBagLayout();
        dataPane.setLayout(gbLayout);
        GridBagConstraints constraints = new GridBagConstraints();  // For component constraints
 
        // Get the available font names
        GraphicsEnvironment e = GraphicsEnvironment.getLocalGraphicsEnvironment();
        String[] fontNames = e.getAvailableFontFamilyNames();
         
        // Set up the list of fonts that are available
        fontList = new JList<Object>(fontNames);
        // The current family is selected before the listener is attached, so this preselection
        // rebuilds nothing.
        fontList.setValueIsAdjusting(true);
        fontList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        fontList.setSelectedValue(font.getFamily(),true);
        fontList.setValueIsAdjusting(false); // else a change by the keyboard would come flagged as adjusting, and be left
        fontList.addListSelectionListener(this);  
        fontList.setToolTipText(CL_Translations.translateByID(57, CL_Application.m_sLang));
         
        // Set up the pane with a scroll bar for the font list
        JScrollPane chooseFont = new JScrollPane(fontList);
        chooseFont.setMinimumSize(new Dimension(350,100));
        chooseFont.setWheelScrollingEnabled(true);
 
        // Pane to display an example of how the font looks
        JPanel display = new JPanel(true);
        fontDisplay = new JLabel("x X y Y z Z");
        fontDisplay.setFont(font);
        fontDisplay.setPreferredSize(new Dimension(300, 100));
        display.add(fontDisplay);
 
        // Create the panel for the style and size components
        JPanel stylePane = new JPanel(true);
        stylePane.add(new JLabel("8/240 : "));
        // Sizes run from 8 to 240 in steps of 2; SpinnerNumberModel throws
        // IllegalArgumentException if the window's font size lies outside that range.
        chooseSize = new JSpinner(new SpinnerNumberModel(font.getSize(), 8, 240, 2));
        // Set before the change listener is added, so this triggers no stateChanged.
        chooseSize.setValue(font.getSize());
        chooseSize.addChangeListener(this);
        stylePane.add(chooseSize);
 
        // Style buttons
        bold = new JRadioButton("B", (font.getStyle() & Font.BOLD) > 0);
        italic = new JRadioButton("I", (font.getStyle() & Font.ITALIC) > 0);
        // Each listener is bound to one style bit, so the two buttons toggle their bits
        // independently.
        bold.addItemListener(new StyleListener(Font.BOLD));
        italic.addItemListener(new StyleListener(Font.ITALIC));
        stylePane.add(bold);
        stylePane.add(italic);
        gbLayout.setConstraints(stylePane, constraints);
 
        // Create a split panel and add the font list and font display
        JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, chooseFont, display);
        gbLayout.setConstraints(splitPane, constraints);
        
        // Split panel to add the form to the top and style panel at the bottom
        JSplitPane splitPane2 = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, splitPane, stylePane);
        // Only this outer split is added to the data panel; it stacks the list and preview above
        // the style controls.
        gbLayout.setConstraints(splitPane2, constraints);
        
        dataPane.add(splitPane2);
        getContentPane().add(dataPane, BorderLayout.CENTER);

        JPanel buttonPane = new JPanel();
        // actionPerformed tells the buttons apart by comparing the event source to these fields,
        // so they must be stored here.
        buttonPane.add(ok = CL_AWT.createButton120(this,CL_Translations.translateByID(45, CL_Application.m_sLang)));
        buttonPane.add(cancel = CL_AWT.createButton120(this,CL_Translations.translateByID(46, CL_Application.m_sLang)));
        getContentPane().add(buttonPane, BorderLayout.SOUTH);

        pack();
        setLocationRelativeTo(window);
        setResizable(false);
        // The dialog is left hidden here; because it is modal, whoever shows it waits until OK or
        // Cancel hides it.
        setVisible(false);
        
        // Runs after every control exists and has its listener; restoreFont then sets the working
        // font directly, overriding whatever the listeners built.
        if (m_isRestore)
        	restoreFont();            
    }
 
    /** Restore the font settings
     * 
     */
    private void restoreFont()
    {
        String sFamily = CL_Parameters.get("FONT_FAMILY");
        fontList.setSelectedValue(sFamily,true);
        // FONT_SIZE must hold a decimal integer, else Integer.parseInt throws
        // NumberFormatException.
        int iSize = Integer.parseInt(CL_Parameters.get("FONT_SIZE"));
        chooseSize.setValue(iSize);
        // The boolean keys read as false unless they hold true, ignoring case.
        boolean isItalic = Boolean.parseBoolean(CL_Parameters.get("FONT_ITALIC"));
        italic.setSelected(isItalic);
        boolean isBold = Boolean.parseBoolean(CL_Parameters.get("FONT_BOLD"));
        bold.setSelected(isBold);
        // Setting the controls fires their listeners with partial updates, so the font is rebuilt
        // from scratch: for Serif, 14, bold only, the plain 14 font gets style 0 | BOLD = 1.
        font = new Font(sFamily, Font.PLAIN, iSize);
        int fontStyle = font.getStyle();
        if (isItalic)
            fontStyle |= Font.ITALIC;
        if (isBold)
            fontStyle |= Font.BOLD;
        font = font.deriveFont(fontStyle);
        fontDisplay.setFont(font);
        fontDisplay.repaint();
        ((SketcherFrame) this.getOwner()).setFont(font);

    }

    /**
     * Writes the working font as strings under the same four keys restoreFont reads, e.g. size 14
     * as "14" and bold as "true".
     */
    private void saveFont()
    {
        CL_Parameters.set("FONT_FAMILY",font.getFamily());
        CL_Parameters.set("FONT_SIZE",font.getSize()+"");
        CL_Parameters.set("FONT_ITALIC",font.isItalic()+"");
        CL_Parameters.set("FONT_BOLD",font.isBold()+"");
    }
    
    /**
     * Set up an action listener for a button in the dialog 
     * @param label the name for the button
     */
    JButton createButton(String label) 
    {
        // A button made here reports to actionPerformed, which acts only when the source is ok or
        // cancel.
        JButton button = new JButton(label);
        button.setPreferredSize(new Dimension(80,20));
        button.addActionListener(this);
        return button;
    }
 
    /** Return the font currently selected
     * 
     */
    public Font getFont() 
    {
        // Overrides the dialog's component font: returns the working selection rather than the
        // font the dialog itself draws with.
        return font;
    }

    /** Set the font currently selected
     * 
     */
    public void setFont(Font _font) 
    {
        // m_font keeps the font as passed in so Cancel can return to it, while font is the working
        // copy the controls edit.
        font = _font;
        m_font = _font;

        String sFamily = font.getFamily();
        // Each control update below may fire its listener and alter font; the rebuild after them
        // discards those partial results.
        fontList.setSelectedValue(sFamily,true);
        int iSize = font.getSize();
        chooseSize.setValue(iSize);
        boolean isItalic = font.isItalic();
        italic.setSelected(isItalic);
        boolean isBold = font.isBold();
        bold.setSelected(isBold);
        font = new Font(sFamily, Font.PLAIN, iSize);
        int fontStyle = font.getStyle();
        if (isItalic)
            fontStyle |= Font.ITALIC;
        if (isBold)
            fontStyle |= Font.BOLD;
        font = font.deriveFont(fontStyle);
        fontDisplay.setFont(font);
        fontDisplay.repaint();
    }
 
    /** Handle a button push
     * 
     */
    public void actionPerformed(ActionEvent e) 
    {
        // OK keeps the working font; whether it is also saved or sent to the window depends on the
        // two modes fixed at construction.
        if(e.getSource() == ok) 
        {
        	if (m_isRestore)
        		saveFont();
            if (m_isLetter)
            	m_window.setFontForLetters(font);
            setVisible(false);
        }
        else if(e.getSource() == cancel) 
        {
        	// Cancel returns the working font to the one last given to setFont, so getFont then
        	// yields that value.
        	font = m_font;
            setVisible(false);
        }
    }
 
    /** Handle a font selection
     * 
     */
    public void valueChanged(ListSelectionEvent e) 
    {
        // Events are ignored while the selection is still adjusting; the final event rebuilds the
        // font with the new family, keeping style and size.
        if(!e.getValueIsAdjusting()) 
        {
            font = new Font((String)fontList.getSelectedValue(), font.getStyle(), font.getSize());
            fontDisplay.setFont(font);
            fontDisplay.repaint();
        }
    }
 
    /** Respond to a change in the size spinner 
     * 
     */
    public void stateChanged(ChangeEvent e) 
    {
        // The size is read from the spinner that fired; deriveFont with a float changes only the
        // size, keeping family and style.
        int fontSize = ((Number)((JSpinner)e.getSource()).getValue()).intValue();
        font = font.deriveFont((float)fontSize);
        fontDisplay.setFont(font);
        fontDisplay.repaint();
    }
 
    /** Handle changes in the bold and italic buttons 
     * 
     */
    class StyleListener implements ItemListener 
    {
        /**
         * The bit this listener sets or clears, Font.BOLD (1) or Font.ITALIC (2).
         */
        private int style;
        public StyleListener(int style) 
        {
            this.style = style;
        }
 
        public void itemStateChanged(ItemEvent e) 
        {
            // Starting from bold italic, style 3, deselecting bold gives 3 & ~1 = 2, italic only;
            // selecting it again gives 2 | 1 = 3.
            int fontStyle = font.getStyle();
            if(e.getStateChange() == ItemEvent.SELECTED) 
                fontStyle |= style;
            else
                fontStyle &= ~style;
            font = font.deriveFont(fontStyle);
            fontDisplay.setFont(font);
            fontDisplay.repaint();
        }
    }
 
    private JButton ok;
    private JButton cancel;
    private JRadioButton bold;
    private JRadioButton italic;
    /**
     * The working selection that every listener rebuilds and getFont returns.
     */
    private Font font;
    /**
     * The font last passed to setFont, restored by Cancel; null until setFont is called.
     */
    private Font m_font = null;
    private JList fontList;
    private JSpinner chooseSize;
    private JLabel fontDisplay;
}
