/*
 * Wraps a vertical-bars canvas in a resizable internal frame whose state lives in CL_Parameters
 * under GRAPH7_ keys. The constructor builds the canvas, loads three Y selections, three T
 * selections and the 123 flag through restoreParameters, packs, then applies the saved auto-update
 * flag, visibility and geometry. saveParameters writes back every key read here, so saving and
 * then constructing again restores the same settings. autoUpdate just forwards to the canvas.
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

/**
 * Vertical bars graph within first internal frame.
 */

public class CL_GraphVerticalBarsDialog1 extends JInternalFrame implements CL_Constants {
	private static final long serialVersionUID = -2268000687479083750L;
	
	private CL_Controller m_controller = null;
	private CL_CanvasVerticalBars m_graphCanvas = null;
	
	//CONSTRUCTOR
	public CL_GraphVerticalBarsDialog1(CL_Controller _controller) {
  	  setFont (FONT_ARIAL_PLAIN_13);
  	  
  	  // The title is translated text id 89 in the current language followed by " (1)", so a
  	  // translation "X" gives "X (1)".
  	  setTitle (CL_Translations.translateByID(89, CL_Application.m_sLang) + " ("+1+")");
  	  
  	  setFrameIcon (new ImageIcon(CL_Path.getDefault() + "Images/databook_ico.gif"));
  	  
  	  m_controller = _controller;
  	  
  	  m_graphCanvas = new CL_CanvasVerticalBars(m_controller, this);
  	  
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
  	  
  	  m_graphCanvas.setAutoUpdate (Boolean.parseBoolean(CL_Parameters.get("GRAPH7_AUTO")));
  	  
  	  
  	  // Boolean.parseBoolean is true only for "true" in any letter case, so null or other text
  	  // leaves the frame hidden. When shown, all four geometry keys must hold integer text or
  	  // Integer.parseInt throws and construction fails.
  	  if (Boolean.parseBoolean (CL_Parameters.get("GRAPH7_ISVISIBLE")) == true){
    	  
        setLocation ( Integer.parseInt (CL_Parameters.get ("GRAPH7_X")), Integer.parseInt(CL_Parameters.get("GRAPH7_Y")) );
        setSize( new Dimension (Integer.parseInt (CL_Parameters.get("GRAPH7_WIDTH")), Integer.parseInt(CL_Parameters.get("GRAPH7_HEIGHT"))) );
        setVisible (true);
  	  }
  	  
  	  else {
  	    
  	    setVisible (false);
  	  }
	  
	}
	
	//restore parameters for this dlg
  	private void restoreParameters(){
  		
  		// Keys XX1 to XX3 feed the Y selections and YY1 to YY3 the T selections; saveParameters
  		// uses the same pairing, so renaming a key on one side only breaks the round trip.
  		m_graphCanvas.setSelectionY1 ( CL_Parameters.get("GRAPH7_XX1") );
  		
      m_graphCanvas.setSelectionY2 ( CL_Parameters.get("GRAPH7_XX2") );
      
      m_graphCanvas.setSelectionY3 ( CL_Parameters.get("GRAPH7_XX3") );
  		
			m_graphCanvas.setSelectionT1 ( CL_Parameters.get("GRAPH7_YY1") );
			
			m_graphCanvas.setSelectionT2 ( CL_Parameters.get("GRAPH7_YY2") );
			
			m_graphCanvas.setSelectionT3 ( CL_Parameters.get("GRAPH7_YY3") );
			
			// An absent or non-"true" value restores the flag as false, because
			// Boolean.parseBoolean never throws.
			m_graphCanvas.set123 ( Boolean.parseBoolean(CL_Parameters.get("GRAPH7_123")) );
  	
  	}
  	
	//save parameters that are unique to this dlg
  	public void saveParameters (){
  	  
      CL_Parameters.set("GRAPH7_XX1", m_graphCanvas.getSelectionY1() );
      
      CL_Parameters.set("GRAPH7_XX2", m_graphCanvas.getSelectionY2() );
      
      CL_Parameters.set("GRAPH7_XX3", m_graphCanvas.getSelectionY3() );
  		
  		CL_Parameters.set("GRAPH7_YY1", m_graphCanvas.getSelectionT1() );
  		
  		CL_Parameters.set("GRAPH7_YY2", m_graphCanvas.getSelectionT2() );
  		
  		CL_Parameters.set("GRAPH7_YY3", m_graphCanvas.getSelectionT3() );
  		
  	  CL_Parameters.set ("GRAPH7_ISVISIBLE", isVisible() + "");
  	  
      // Position and size are stored as decimal text, for example x 40 becomes "40", which the
      // constructor's Integer.parseInt turns back into 40.
      CL_Parameters.set ("GRAPH7_X", getX() + "");
  	    
  		CL_Parameters.set ("GRAPH7_Y", getY() + "");
  	    
  	  CL_Parameters.set("GRAPH7_WIDTH", getWidth () + "");
  	    
  		CL_Parameters.set("GRAPH7_HEIGHT", getHeight () + "");
  		
  		CL_Parameters.set("GRAPH7_AUTO", m_graphCanvas.getAutoUpdate() + "");
  		
  		CL_Parameters.set("GRAPH7_123", m_graphCanvas.get123() + "");
  	}
  	
  //query canvas to automatically draw its elements
	public void autoUpdate(){
	  m_graphCanvas.autoUpdate();
	}

}
