/*
 * Wraps a horizontal-bars canvas in a resizable internal frame whose state lives in CL_Parameters
 * under GRAPH6_ keys. The constructor builds the canvas, loads its selections and colour through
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

//Implementer of horizontal bars within second internal frame.

public class CL_GraphHorizontalBarsDialog2 extends JInternalFrame implements CL_Constants {
	private static final long serialVersionUID = 4790804931016682934L;
	
	private CL_Controller m_controller = null;
	private CL_CanvasHorizontalBars m_graphCanvas = null;
	
	//CONSTRUCTOR
	public CL_GraphHorizontalBarsDialog2(CL_Controller _controller) {
  	  setFont (FONT_ARIAL_PLAIN_13);
  	  
  	  // The title is translated text id 88 in the current language followed by " (2)", so a
  	  // translation "X" gives "X (2)".
  	  setTitle (CL_Translations.translateByID(88, CL_Application.m_sLang) + " ("+2+")");
  	  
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
  	  
  	  m_graphCanvas.setAutoUpdate (Boolean.parseBoolean(CL_Parameters.get("GRAPH6_AUTO")));
  	  
  	  
  	  // Boolean.parseBoolean is true only for "true" in any letter case, so null or other text
  	  // leaves the frame hidden. When shown, all four geometry keys must hold integer text or
  	  // Integer.parseInt throws and construction fails.
  	  if (Boolean.parseBoolean (CL_Parameters.get("GRAPH6_ISVISIBLE")) == true){
    	  
        setLocation ( Integer.parseInt (CL_Parameters.get ("GRAPH6_X")), Integer.parseInt(CL_Parameters.get("GRAPH6_Y")) );
        setSize( new Dimension (Integer.parseInt (CL_Parameters.get("GRAPH6_WIDTH")), Integer.parseInt(CL_Parameters.get("GRAPH6_HEIGHT"))) );
        setVisible (true);
  	  }
  	  
  	  else {
  	    
  	    setVisible (false);
  	  }
	  
	}
	
	//restore parameters for this dlg
  	private void restoreParameters(){
  		
  		m_graphCanvas.setSelectionX ( CL_Parameters.get("GRAPH6_XX") );
  		
			m_graphCanvas.setSelectionY ( CL_Parameters.get("GRAPH6_YY") );
  	
  		m_graphCanvas.setColor ( CL_Parameters.get("GRAPH6_COLOR") );
  	}
  	
	//save parameters that are unique to this dlg
  	public void saveParameters (){
  		
  		CL_Parameters.set("GRAPH6_XX", m_graphCanvas.getSelectionX() );
  		
  	  CL_Parameters.set("GRAPH6_YY", m_graphCanvas.getSelectionY() );
  		
  	  CL_Parameters.set ("GRAPH6_ISVISIBLE", isVisible() + "");
  	  
      // Position and size are stored as decimal text, for example x 40 becomes "40", which the
      // constructor's Integer.parseInt turns back into 40.
      CL_Parameters.set ("GRAPH6_X", getX() + "");
  	    
  		CL_Parameters.set ("GRAPH6_Y", getY() + "");
  	    
  	  CL_Parameters.set("GRAPH6_WIDTH", getWidth () + "");
  	    
  		CL_Parameters.set("GRAPH6_HEIGHT", getHeight () + "");
  		
  		CL_Parameters.set("GRAPH6_AUTO", m_graphCanvas.getAutoUpdate() + "");
  		
  		CL_Parameters.set("GRAPH6_COLOR", m_graphCanvas.getColor() + "");
  	}
  	
  //query canvas to automatically draw its elements
	public void autoUpdate(){
	  m_graphCanvas.autoUpdate();
	}

}
