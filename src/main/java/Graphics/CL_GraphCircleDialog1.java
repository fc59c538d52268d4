/*
 * Shows a CL_CanvasCircle in a resizable, iconifiable internal frame titled with translated text
 * ID 87 and the suffix (1). At construction the canvas selections, auto-update flag, visibility
 * and window geometry are read from the GRAPH1_ parameters, and saveParameters writes the same
 * keys back as strings, so the two form a round trip. autoUpdate passes straight to the canvas.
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

public class CL_GraphCircleDialog1 extends JInternalFrame implements CL_Constants
{
	private static final long serialVersionUID = 4790804931016682934L;
	private CL_Controller m_controller = null;
	private CL_CanvasCircle m_graphCanvas = null;
	
	/**
	 * The canvas receives the controller and this frame; selections are restored before pack, and
	 * stored geometry, applied after pack, replaces the packed size for a visible frame.
	 */
	public CL_GraphCircleDialog1(CL_Controller _controller)
	{
		super();
		setFont(FONT_ARIAL_PLAIN_13);
		setTitle(CL_Translations.translateByID(87, CL_Application.m_sLang) + " (1)");
		setFrameIcon(new ImageIcon(CL_Path.getDefault() + "Images/databook_ico.gif"));
		m_controller = _controller;
		m_graphCanvas = new CL_CanvasCircle(m_controller, this);
		m_graphCanvas.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
		m_graphCanvas.setPreferredSize(new Dimension(500,300));
		getContentPane().add(m_graphCanvas, BorderLayout.CENTER);
		
		// Must run after the canvas is created, since it sets the canvas selections directly.
		restoreParameters();
		
		pack();
		setIconifiable(true);
		setMaximizable(true);
		setResizable(true);
		// GRAPH1_AUTO reads as false unless it holds true, ignoring case.
		m_graphCanvas.setAutoUpdate(Boolean.parseBoolean(CL_Parameters.get("GRAPH1_AUTO")));
		
		// A hidden frame keeps its packed size; the stored position and size are applied only to a
		// visible one.
		boolean isVisible = Boolean.parseBoolean(CL_Parameters.get("GRAPH1_ISVISIBLE"));
		if (isVisible)
		{
			// Set up window position and size
			setLocation(Integer.parseInt(CL_Parameters.get("GRAPH1_X")),Integer.parseInt(CL_Parameters.get("GRAPH1_Y")));
			// GRAPH1_X, GRAPH1_Y, GRAPH1_WIDTH and GRAPH1_HEIGHT must hold decimal integers, else
			// Integer.parseInt throws NumberFormatException.
			int iWidth = Integer.parseInt(CL_Parameters.get("GRAPH1_WIDTH"));
			int iHeight = Integer.parseInt(CL_Parameters.get("GRAPH1_HEIGHT"));
			setSize(new Dimension(iWidth,iHeight));
			setVisible(true);
		}
		else
			setVisible(false);
	}
	
    private void restoreParameters()
    {
		m_graphCanvas.setSelectionX(CL_Parameters.get("GRAPH1_XX"));
		m_graphCanvas.setSelectionY(CL_Parameters.get("GRAPH1_YY"));
    }
	
	/**
	 * Stores the current state as strings, e.g. a width of 640 as "640", under the keys the
	 * constructor and restoreParameters read.
	 */
	public void saveParameters()
	{
        CL_Parameters.set("GRAPH1_XX",m_graphCanvas.getSelectionX());
        CL_Parameters.set("GRAPH1_YY",m_graphCanvas.getSelectionY());
        CL_Parameters.set("GRAPH1_ISVISIBLE",isVisible()+"");
        CL_Parameters.set("GRAPH1_X",getX()+"");
        CL_Parameters.set("GRAPH1_Y",getY()+"");
        CL_Parameters.set("GRAPH1_WIDTH",getWidth()+"");
        CL_Parameters.set("GRAPH1_HEIGHT",getHeight()+"");
        CL_Parameters.set("GRAPH1_AUTO",m_graphCanvas.getAutoUpdate()+"");
	}
	
	public void autoUpdate()
	{
		m_graphCanvas.autoUpdate();
	}
	
}
