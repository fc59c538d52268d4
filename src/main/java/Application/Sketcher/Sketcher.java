package Application.Sketcher;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JScrollPane;

public class Sketcher {
	  public void createGUI(CL_Controller _controller) {
		m_controller = _controller;
		sketch = new SketcherModel();                               // Store the model
		window = new SketcherFrame(CL_Translations.translateByID(103, CL_Application.m_sLang), this);      // Create the application window
		window.setSize(Integer.parseInt(CL_Parameters.get("MIMWIDTH")),Integer.parseInt(CL_Parameters.get("MIMHEIGHT")));
		window.setLocation(Integer.parseInt(CL_Parameters.get("MIMX")), Integer.parseInt(CL_Parameters.get("MIMY")));
	    view = new SketcherView(this);                              // Create the view in the window
	    
	    JScrollPane scroll = new JScrollPane(view);
	    scroll.getHorizontalScrollBar().setUnitIncrement(16);
	    scroll.getVerticalScrollBar().setUnitIncrement(16);
	    scroll.setPreferredSize(new Dimension(WIDTH_of_PAGE, HEIGHT_of_PAGE));
	    
	    window.getContentPane().add(scroll, BorderLayout.CENTER);
	    window.initialize();	    
	    window.setVisible(true);
	    window.prepareNewPage();
	  }
	  // Return a reference to the window
	  public SketcherFrame getWindow(){ return window;}

	  // Return a reference to the model
	  public SketcherModel getModel(){ return sketch;}
	  
	  // Replace an existing model
	  public void insertModel(SketcherModel newSketch) {
	    sketch = newSketch;
	    view.repaint();
	  }
	  
	  // Return a reference to the view
	  public SketcherView getView(){ return view; }
	  
	  public CL_Controller getController(){ return m_controller; }	
	  
	  // Sketch size
	  public static int WIDTH_of_PAGE  = 552;
	  public static int HEIGHT_of_PAGE = 732; // A4 Portrait
	  
	  // Members
	  // -------
	  // Model object for the sketch
	  private SketcherModel sketch = null;
	  
	  // View in the application window
	  private SketcherView view = null;

	  // The application window
	  private SketcherFrame window = null;
	  
	  private CL_Controller m_controller = null;
}
