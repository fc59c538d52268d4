/*
 * Hosts a CL_CanvasCircle in a resizable, iconifiable internal frame titled with translated text
 * ID 87 and the suffix (2). Its state lives under the GRAPH2_ parameter keys: the constructor
 * reads the canvas selections, auto-update flag, visibility and geometry, and saveParameters
 * stores the same values back as strings for the next start. autoUpdate forwards to the canvas.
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

public class CL_GraphCircleDialog2 extends JInternalFrame implements CL_Constants
{
	private static final long serialVersionUID = 2959809601877967241L;
	private CL_Controller m_controller = null;
	private CL_CanvasCircle m_graphCanvas = null;
	
	/**
	 * The canvas gets the controller and this frame; restoreParameters runs before pack, and
	 * stored geometry, set after pack, overrides the packed size when the frame is visible.
	 */
	public CL_GraphCircleDialog2(CL_Controller _controller)
	{
		super();
		setFont(FONT_ARIAL_PLAIN_13);
		setTitle(CL_Translations.translateByID(87, CL_Application.m_sLang) + " (2)");
		setFrameIcon(new ImageIcon(CL_Path.getDefault() + "Images/databook_ico.gif"));
		m_controller = _controller;
		m_graphCanvas = new CL_CanvasCircle(m_controller, this);
		m_graphCanvas.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
		m_graphCanvas.setPreferredSize(new Dimension(500,300));
		getContentPane().add(m_graphCanvas, BorderLayout.CENTER);
		
		// Needs the canvas already built, since it writes the canvas selections.
		restoreParameters();
		
		pack();
		setIconifiable(true);
		setMaximizable(true);
		setResizable(true);
		// GRAPH2_AUTO counts as false for any value but true, ignoring case.
		m_graphCanvas.setAutoUpdate(Boolean.parseBoolean(CL_Parameters.get("GRAPH2_AUTO")));
		
		// Only a visible frame takes the stored position and size; a hidden one keeps its packed
		// size.
		boolean isVisible = Boolean.parseBoolean(CL_Parameters.get("GRAPH2_ISVISIBLE"));
		if (isVisible)
		{
			// Set up window position and size
			setLocation(Integer.parseInt(CL_Parameters.get("GRAPH2_X")),Integer.parseInt(CL_Parameters.get("GRAPH2_Y")));
			// GRAPH2_X, GRAPH2_Y, GRAPH2_WIDTH and GRAPH2_HEIGHT must parse as decimal integers,
			// or Integer.parseInt throws NumberFormatException.
			int iWidth = Integer.parseInt(CL_Parameters.get("GRAPH2_WIDTH"));
			int iHeight = Integer.parseInt(CL_Parameters.get("GRAPH2_HEIGHT"));
			setSize(new Dimension(iWidth,iHeight));
			setVisible(true);
		}
		else
			setVisible(false);
	}
	
    private void restoreParameters()
    {
		m_graphCanvas.setSelectionX(CL_Parameters.get("GRAPH2_XX"));
		m_graphCanvas.setSelectionY(CL_Parameters.get("GRAPH2_YY"));
    }
	
	/**
	 * Writes each value as a string, e.g. an x of 20 as "20", under the keys read back at
	 * construction.
	 */
	public void saveParameters()
	{
        CL_Parameters.set("GRAPH2_XX",m_graphCanvas.getSelectionX());
        CL_Parameters.set("GRAPH2_YY",m_graphCanvas.getSelectionY());
        CL_Parameters.set("GRAPH2_ISVISIBLE",isVisible()+"");
        CL_Parameters.set("GRAPH2_X",getX()+"");
        CL_Parameters.set("GRAPH2_Y",getY()+"");
        CL_Parameters.set("GRAPH2_WIDTH",getWidth()+"");
        CL_Parameters.set("GRAPH2_HEIGHT",getHeight()+"");
        CL_Parameters.set("GRAPH2_AUTO",m_graphCanvas.getAutoUpdate()+"");
	}
	
	public void autoUpdate()
	{
		m_graphCanvas.autoUpdate();
	}
}
