/*
 * Places a CL_CanvasCircle in a resizable, iconifiable internal frame titled with translated text
 * ID 87 and the suffix (3). Its settings are kept under the GRAPH9_ parameter keys: the
 * constructor restores canvas selections, the auto-update flag, visibility and geometry from them,
 * and saveParameters records the same values as strings. autoUpdate simply delegates to the
 * canvas.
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

public class CL_GraphCircleDialog3 extends JInternalFrame implements CL_Constants
{
	private static final long serialVersionUID = 2959809601877967241L;
	private CL_Controller m_controller = null;
	private CL_CanvasCircle m_graphCanvas = null;
	
	/**
	 * The canvas is given the controller and this frame; its selections are restored before pack,
	 * and for a visible frame the stored geometry, set after pack, replaces the packed size.
	 */
	public CL_GraphCircleDialog3(CL_Controller _controller)
	{
		super();
		setFont(FONT_ARIAL_PLAIN_13);
		setTitle(CL_Translations.translateByID(87, CL_Application.m_sLang) + " (3)");
		setFrameIcon(new ImageIcon(CL_Path.getDefault() + "Images/databook_ico.gif"));
		m_controller = _controller;
		m_graphCanvas = new CL_CanvasCircle(m_controller, this);
		m_graphCanvas.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
		m_graphCanvas.setPreferredSize(new Dimension(500,300));
		getContentPane().add(m_graphCanvas, BorderLayout.CENTER);
		
		// Depends on the canvas existing, because it sets the canvas selections directly.
		restoreParameters();
		
		pack();
		setIconifiable(true);
	    setMaximizable(true);

		setResizable(true);
		// GRAPH9_AUTO is false unless it holds true, ignoring case.
		m_graphCanvas.setAutoUpdate(Boolean.parseBoolean(CL_Parameters.get("GRAPH9_AUTO")));
		
		// The stored position and size apply only when the frame is visible; otherwise it stays at
		// its packed size.
		boolean isVisible = Boolean.parseBoolean(CL_Parameters.get("GRAPH9_ISVISIBLE"));
		if (isVisible)
		{
			// Set up window position and size
			setLocation(Integer.parseInt(CL_Parameters.get("GRAPH9_X")),Integer.parseInt(CL_Parameters.get("GRAPH9_Y")));
			// GRAPH9_X, GRAPH9_Y, GRAPH9_WIDTH and GRAPH9_HEIGHT need decimal integers, else
			// Integer.parseInt throws NumberFormatException.
			int iWidth = Integer.parseInt(CL_Parameters.get("GRAPH9_WIDTH"));
			int iHeight = Integer.parseInt(CL_Parameters.get("GRAPH9_HEIGHT"));
			setSize(new Dimension(iWidth,iHeight));
			setVisible(true);
		}
		else
			setVisible(false);
	}
	
    private void restoreParameters()
    {
		m_graphCanvas.setSelectionX(CL_Parameters.get("GRAPH9_XX"));
		m_graphCanvas.setSelectionY(CL_Parameters.get("GRAPH9_YY"));
    }
	
	/**
	 * Saves each value as a string, e.g. a height of 300 as "300", under the GRAPH9_ keys that the
	 * constructor and restoreParameters read.
	 */
	public void saveParameters()
	{
        CL_Parameters.set("GRAPH9_XX",m_graphCanvas.getSelectionX());
        CL_Parameters.set("GRAPH9_YY",m_graphCanvas.getSelectionY());
        CL_Parameters.set("GRAPH9_ISVISIBLE",isVisible()+"");
        CL_Parameters.set("GRAPH9_X",getX()+"");
        CL_Parameters.set("GRAPH9_Y",getY()+"");
        CL_Parameters.set("GRAPH9_WIDTH",getWidth()+"");
        CL_Parameters.set("GRAPH9_HEIGHT",getHeight()+"");
        CL_Parameters.set("GRAPH9_AUTO",m_graphCanvas.getAutoUpdate()+"");
	}
	
	public void autoUpdate()
	{
		m_graphCanvas.autoUpdate();
	}
}
