/*
 * Wraps a horizontal-bars canvas in a resizable internal frame whose state lives in CL_Parameters
 * under GRAPH11_ keys. The constructor builds the canvas, loads its selections and colour through
 * restoreParameters, packs, then applies the saved auto-update flag, visibility and geometry.
 * saveParameters writes back every key read here, so saving and then constructing again restores
 * the same settings. autoUpdate just forwards to the canvas.
 */
package Graphics;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;

//Implementer of horizontal bars within third internal frame.

public class CL_GraphHorizontalBarsDialog3 extends JInternalFrame implements CL_Constants {
	private static final long serialVersionUID = 4790804931016682934L;
	
	private CL_Controller m_controller = null;
	private CL_CanvasHorizontalBars m_graphCanvas = null;
	
	//CONSTRUCTOR
	public CL_GraphHorizontalBarsDialog3(CL_Controller _controller) {
  	  setFont (FONT_ARIAL_PLAIN_13);
  	  
  	  // The title is translated text id 88 in the current language followed by " (3)", so a
  	  // translation "X" gives "X (3)".
  	  setTitle (CL_Translations.translateByID(88, CL_Application.m_sLang) + " ("+3+")");
  	  
  	  setFrameIcon (new ImageIcon(CL_Path.getDefault() + "Images/databook_ico.gif"));
  	  
  	  m_controller = _controller;
  	  
  	  m_graphCanvas = new CL_CanvasHorizontalBars(m_controller, this);
  	  
  	  m_graphCanvas.setCursor (Cursor.getPredefinedCursor (Cursor.CROSSHAIR_CURSOR));
  	  
  	  m_graphCanvas.setPreferredSize (new Dimension (500, 300));
  	  
  	  getContentPane().add (m_graphCanvas, BorderLayout.CENTER);
  	  
  	  restoreParameters();
  	  
  	  // pack sizes the frame from the canvas preferred size of 500 by 300 plus borders; that size
  	  // only survives when the frame starts hidden, since the visible branch replaces it.
  	  pack();
  	  
  	  setIconifiable (true);
  	  setMaximizable (true);
  	  setResizable (true);
  	  
  	  m_graphCanvas.setAutoUpdate (Boolean.parseBoolean(CL_Parameters.get("GRAPH11_AUTO")));
  	  
  	  
  	  // Boolean.parseBoolean is true only for "true" in any letter case, so null or other text
  	  // leaves the frame hidden. When shown, all four geometry keys must hold integer text or
  	  // Integer.parseInt throws and construction fails.
  	  if (Boolean.parseBoolean (CL_Parameters.get("GRAPH11_ISVISIBLE")) == true){
    	  
        setLocation ( Integer.parseInt (CL_Parameters.get ("GRAPH11_X")), Integer.parseInt(CL_Parameters.get("GRAPH11_Y")) );
        setSize( new Dimension (Integer.parseInt (CL_Parameters.get("GRAPH11_WIDTH")), Integer.parseInt(CL_Parameters.get("GRAPH11_HEIGHT"))) );
        setVisible (true);
  	  }
  	  
  	  else {
  	    
  	    setVisible (false);
  	  }
	  
	}
	
	//restore parameters for this dlg
  	private void restoreParameters(){
  		
  		m_graphCanvas.setSelectionX ( CL_Parameters.get("GRAPH11_XX") );
  		
			m_graphCanvas.setSelectionY ( CL_Parameters.get("GRAPH11_YY") );
  	
  		m_graphCanvas.setColor ( CL_Parameters.get("GRAPH11_COLOR") );
  	}
  	
	//save parameters that are unique to this dlg
  	public void saveParameters (){
  		
  		CL_Parameters.set("GRAPH11_XX", m_graphCanvas.getSelectionX() );
  		
  	  CL_Parameters.set("GRAPH11_YY", m_graphCanvas.getSelectionY() );
  		
  	  CL_Parameters.set ("GRAPH11_ISVISIBLE", isVisible() + "");
  	  
      // Position and size are stored as decimal text, for example y 120 becomes "120", which the
      // constructor's Integer.parseInt turns back into 120.
      CL_Parameters.set ("GRAPH11_X", getX() + "");
  	    
  		CL_Parameters.set ("GRAPH11_Y", getY() + "");
  	    
  	  CL_Parameters.set("GRAPH11_WIDTH", getWidth () + "");
  	    
  		CL_Parameters.set("GRAPH11_HEIGHT", getHeight () + "");
  		
  		CL_Parameters.set("GRAPH11_AUTO", m_graphCanvas.getAutoUpdate() + "");
  		
  		CL_Parameters.set("GRAPH11_COLOR", m_graphCanvas.getColor() + "");
  	}
  	
  //query canvas to automatically draw its elements
	public void autoUpdate(){
	  m_graphCanvas.autoUpdate();
	}

}
