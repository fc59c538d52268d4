/*
 * Builds the strip shown with the drawing. It holds icons for the current colour and element type,
 * a refresh button, three spinners for header, body and footer sizes, previous and next page
 * buttons, and a page format list. Each spinner change and button press acts on the Sketcher's
 * view: it repaints the view, and the buttons also resize it or change the page. Choosing a format
 * swaps Sketcher's static page width and height, so the change reaches every user of those fields.
 * Other code reads and sets the spinner and format values through the get and set pairs.
 */
package Application.Sketcher;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SketcherStatusBar extends JPanel implements ActionListener, CL_Constants {
	  private static final long serialVersionUID = 3631685584496118678L;
	private Sketcher theApp;                   // The application object
	  
	  
	  /**
	   * colorPane and typePane come from field initializers, which run before this body, so their
	   * icons can be set before the panes are added. theApp is stored first because every listener
	   * below reaches the view through it.
	   */
	  public SketcherStatusBar(Sketcher _theApp) {
		theApp = _theApp;
	    setColorPane(DEFAULT_ELEMENT_COLOR, 0);
	    setTypePane(Element.LINE);
	    setLayout(new FlowLayout(FlowLayout.LEFT, 6, 3));
	    add(colorPane);
	    add(typePane);
	    
	    add(new JLabel(" "));
	    // The buttons are kept in fields because actionPerformed tells them apart by comparing the
	    // event source with these references.
	    m_btnRefresh = CL_AWT.createButton30(this, new ImageIcon(CL_Path.getDefault() + "Images/reload.png"));
	    add(m_btnRefresh);
	    
	    add(new JLabel("#1"));
	    // Header size runs from 0 to 200 in steps of 1 and starts at 50. Every change repaints the
	    // view.
	    m_spiHeader = new JSpinner(new SpinnerNumberModel(50, 0, 200, 1));
	    m_spiHeader.addChangeListener(new ChangeListener() {
				@Override
				public void stateChanged(ChangeEvent e) { theApp.getView().repaint(); }
	    });
	    add(m_spiHeader);
	    
	    add(new JLabel("#2"));
	    // The body size has a floor of 20, while header and footer may go down to 0.
	    m_spiBody = new JSpinner(new SpinnerNumberModel(100, 20, 200, 1));
	    m_spiBody.addChangeListener(new ChangeListener() {
				@Override
				public void stateChanged(ChangeEvent e) { theApp.getView().repaint(); }
	    });
	    add(m_spiBody);
	    
	    add(new JLabel("#3"));
	    m_spiFooter = new JSpinner(new SpinnerNumberModel(50, 0, 200, 1));
	    m_spiFooter.addChangeListener(new ChangeListener() {
				@Override
				public void stateChanged(ChangeEvent e) { theApp.getView().repaint(); }
	    });
	    add(m_spiFooter);
	    
	    add(new JLabel(" "));
	    m_btnPrevious = CL_AWT.createButton30(this, new ImageIcon(CL_Path.getDefault() + "Images/previous.png"));
	    add(m_btnPrevious);
	    
	    m_btnNext = CL_AWT.createButton30(this, new ImageIcon(CL_Path.getDefault() + "Images/next.png"));
	    add(m_btnNext);
	    
	    
	    add(new JLabel(" "));
	    // Index 0 is portrait and index 1 is landscape; getIsPortrait returns this index.
	    String[] formats = {"A4 - PORTRAIT", "A4 - LANDSCAPE"};
	    m_cboPortrait = new JComboBox(formats);
	    m_cboPortrait.addActionListener(new ActionListener(){
		      public void actionPerformed(ActionEvent e) {
		    	  // The sides are swapped only when they are in the wrong order, so picking the
		    	  // same format twice does nothing. From 552x732, choosing landscape gives
		    	  // 732x552, and choosing landscape again leaves it as it is.
		    	  if (m_cboPortrait.getSelectedIndex() == 0) {
		    		  if (Sketcher.WIDTH_of_PAGE > Sketcher.HEIGHT_of_PAGE) {
		    			  int t = Sketcher.WIDTH_of_PAGE;
		    			  Sketcher.WIDTH_of_PAGE = Sketcher.HEIGHT_of_PAGE;
		    			  Sketcher.HEIGHT_of_PAGE = t;
		    		  }
		    		  theApp.getView().repaint();
		    		  // invalidate marks the view for a new layout now that the page dimensions
		    		  // may have been swapped.
		    		  theApp.getView().invalidate();
		    	  }
		    	  if (m_cboPortrait.getSelectedIndex() == 1) {
		    		  if (Sketcher.WIDTH_of_PAGE < Sketcher.HEIGHT_of_PAGE) {
		    			  int t = Sketcher.WIDTH_of_PAGE;
		    			  Sketcher.WIDTH_of_PAGE = Sketcher.HEIGHT_of_PAGE;
		    			  Sketcher.HEIGHT_of_PAGE = t;
		    		  }
		    		  theApp.getView().repaint();
		    		  theApp.getView().invalidate();	    		  
		    	  }	    		      
		      }});
	    add(m_cboPortrait);
	  }
	  
	  /**
	   * The number models hold Integer values, so the text form always parses. These getters
	   * return what the spinners show, not the sizes stored in the model.
	   */
	  public  int getHeaderSize  () { return(Integer.parseInt(m_spiHeader.getValue().toString())); }
	  public void setHeaderSize  (int _i) { m_spiHeader.setValue(_i); }
	  public  int getBodySize    () { return(Integer.parseInt(m_spiBody.getValue().toString())); }
	  public void setBodySize    (int _i) { m_spiBody.setValue(_i); }
	  public  int getFooterSize  () { return(Integer.parseInt(m_spiFooter.getValue().toString())); }
	  public void setFooterSize  (int _i) { m_spiFooter.setValue(_i); }
	  /**
	   * The font spinner is built in its field initializer with a range of 4 to 240, starting at
	   * 12.
	   */
	  public  int getFontSize    () { return(Integer.parseInt(m_spiFont.getValue().toString())); }
	  public void setFontSize    (int _i) { m_spiFont.setValue(_i); }
	  
	  /**
	   * Returns the format index: 0 for portrait, 1 for landscape, or -1 if nothing is selected.
	   */
	  public  int getIsPortrait  ()  { return(m_cboPortrait.getSelectedIndex()); }
	  public void setIsPortrait  (int _i) { m_cboPortrait.setSelectedIndex(_i); }
	  
	  
	  // Set the color icon in the status bar
	  public void setColorPane(Color color, int _iCustom) {
		// With _iCustom 0, the colour selects one of six preset icons; any other colour leaves the
		// icon null, so the pane shows none. Values 1 to 8 choose preset icons and ignore the
		// colour. 999 paints a new icon in the given colour. Any other value also leaves no icon.
		Icon icon = null;
			
		if (_iCustom == 0) {
	        if(color.equals(Color.RED        )) icon = RED25;
	        else
	        if(color.equals(Color.YELLOW     )) icon = YELLOW25;
	        else
	        if(color.equals(Color.GREEN      )) icon = GREEN25;
	        else
		    if(color.equals(Color.BLUE       )) icon = BLUE25;
		    else
		    if(color.equals(Color.WHITE      )) icon = WHITE25;
		    else
		    if(color.equals(Color.BLACK      )) icon = BLACK25;
		}
		else
		if (_iCustom == 1) icon = CUSTOM25_1;
		else
		if (_iCustom == 2) icon = CUSTOM25_2;
		else
		if (_iCustom == 3) icon = CUSTOM25_3;
		else
		if (_iCustom == 4) icon = CUSTOM25_4;
		else
		if (_iCustom == 5) icon = CUSTOM25_5;
		else
		if (_iCustom == 6) icon = CUSTOM25_6;
		else
		if (_iCustom == 7) icon = CUSTOM25_7;
		else
		if (_iCustom == 8) icon = CUSTOM25_8;
		else
		if (_iCustom == 999) {
				// A new transparent image on each call, so nothing from a previous colour shows
				// through.
				icon = new ImageIcon(new BufferedImage(20,20,BufferedImage.TYPE_INT_ARGB)); // 20x20 custom icon
		        setCustomIconColor(icon, color);
		}
			
	    colorPane.setIcon(icon);
	    icon = null;
	  }
	  
	  /**
	   * Fills a square of the colour inside the image and draws a letter over it in the inverse
	   * colour. A 20-pixel image gets margin 2 and a 16x16 square at (2,2); a 16-pixel image gets
	   * margin 3 and a 10x10 square. The width is used for both sides, so the image must be
	   * square.
	   */
	  private void setCustomIconColor(Icon icon, Color color){
			BufferedImage image = (BufferedImage) ((ImageIcon) icon).getImage();
			Graphics2D g2d;
			int margin = 2;
			if (image.getWidth() == 16)
			    margin = 3; 
			int filledWidth = image.getWidth()-2*margin;
			
			g2d = image.createGraphics();
			g2d.setPaint(color);
			
			g2d.fillRect(margin,margin,filledWidth,filledWidth);
			// The text bounds centre the letter: for the 20-pixel image, x is (20 - width) / 2 and
			// the baseline y is (20 + height) / 2.
			TextLayout textLayout = new TextLayout("C", g2d.getFont(), g2d.getFontRenderContext());
		    Rectangle2D.Float rect = (Rectangle2D.Float) textLayout.getBounds();
            g2d.setColor(Color.BLACK);
            // Each channel is inverted, so a red fill (255,0,0) gets a letter in (0,255,255).
            g2d.setPaint(new Color(255 - color.getRed(), 255 - color.getGreen(), 255 - color.getBlue()));
            g2d.drawString("P", (image.getWidth() - rect.width) / 2, (image.getWidth() + rect.height) / 2);
            g2d.dispose();
			
		}
	  // Set the figure type icon in the status bar
	  public void setTypePane(int elementType) {
	    Icon icon = null;
	    // Unknown type codes fall back to the line icon, so the pane is never left empty.
	    switch(elementType) {
	      // Select an icon matching element type
	      case Element.LINE : icon = LINE25;             break;
	      case Element.RECTANGLE : icon = RECTANGLE25;        break;
	      case Element.ROUNDRECTANGLE : icon = ROUNDRECTANGLE25;   break;
	      case 115 : icon = TEXT25;             break;
	      case 117 : icon = IMAGE25;            break;
	      // Unknown
	      default : icon = LINE25;
	    }
	    // Set the icon
	    typePane.setIcon(icon);
	  }
	  
	  // Class defines a pane in the status bar
	  class StatusPane extends JLabel {
		private static final long serialVersionUID = 1673231153443903503L;

		// Constructor for a text pane
	    public StatusPane(String text) {
	      super(text, SwingConstants.LEFT);  // Left alignment
	      setupPane();
	    }

	    // Constructor for an icon pane
	    public StatusPane(String text, Icon icon) {
	      super(text, icon, SwingConstants.LEFT);  // Left alignment
	      setupPane();
	    }
	    // Common pane setup
	    private void setupPane() {
	      setBackground(Color.LIGHT_GRAY );
	      setForeground(Color.BLACK);
	      // paneFont comes from its field initializer, which runs before the constructor body
	      // calls setupPane, so it is already set here.
	      setFont(paneFont);
	      setBorder(BorderFactory.createCompoundBorder(
	                                                        // The outer border
	                                             BorderFactory.createBevelBorder(BevelBorder.LOWERED),
	                                                        // The inner border
	                                               BorderFactory.createEmptyBorder(0, 0, 0, 0))
	               );
	      // A fixed 26x25 size, whatever the label's text.
	      setPreferredSize(new Dimension(26, 25));
	    }

	    // The pane font
	    private Font paneFont = new Font("Serif", Font.PLAIN, 10);
	  }

	  // Pane for the color icons at the left
	  private StatusPane colorPane = new StatusPane("", BLUE25);
	  // Pane for the element type icons 
	  private StatusPane typePane = new StatusPane("", LINE25);
	  

	  
	  
	 /**
	  * Refresh repaints and resizes the view. Previous and next change the view's page and then
	  * repaint it. Events from other sources are ignored.
	  */
	 public void actionPerformed(ActionEvent e) {
		if(e.getSource() == m_btnRefresh) {
			theApp.getView().repaint();
			theApp.getView().resizePanel();
		} else if(e.getSource() == m_btnPrevious) {
			theApp.getView().decPage();
			theApp.getView().repaint();
		} else if(e.getSource() == m_btnNext) {
			theApp.getView().incPage();
			theApp.getView().repaint();
		}
	}  
	
	/**
	 * These stay null until the constructor creates them; only m_spiFont is built here.
	 */
	private JButton  m_btnRefresh   = null;
	private JSpinner m_spiHeader    = null;
	private JSpinner m_spiBody      = null;
	private JSpinner m_spiFooter    = null;
	private JSpinner m_spiFont      = new JSpinner(new SpinnerNumberModel(12, 4, 240, 1));
	private JButton  m_btnPrevious  = null;
	private JButton  m_btnNext      = null;
	private JComboBox m_cboPortrait = null;
}
