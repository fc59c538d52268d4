package Application.Sketcher;

import Application.CL_Application;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.colorchooser.AbstractColorChooserPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class CL_Palette {
	// Constructor
	public CL_Palette(final Sketcher _theApp) {
		// Create a dialog
		dialog = new JDialog();
		// Closing only hides the dialog, so the same chooser and its listener are reused when the
		// palette is shown again.
		dialog.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		dialog.setTitle (CL_Translations.translateByID(115, CL_Application.m_sLang));
		dialog.addWindowListener(new WindowAdapter() {
			@Override
			public void windowDeactivated(WindowEvent event) {
				// Saving on deactivation also records a move made before the close button hides
				// the dialog, which bypasses setPaletteVisible.
				CL_Parameters.set("PALETTEX",    dialog.getX() + "");
				CL_Parameters.set("PALETTEY",    dialog.getY() + "");
            }
        });
		
		// Create a color chooser
		colorChooser = new JColorChooser();
		
		// Replace the preview panel with an empty one
		AbstractColorChooserPanel[] panels = colorChooser.getChooserPanels();
		colorChooser.setPreviewPanel(new JPanel());

		// Add a change listener to track color changes
		colorChooser.getSelectionModel().addChangeListener(new ChangeListener() {
							     public void stateChanged(ChangeEvent e) {
								                     _theApp.getWindow().setColor(colorChooser.getColor());
							     }
						     } 
				);
		
		// Keep only the first chooser panel
		int i = 0;
		// The panel array was read before any removal, so removing while looping over it is
		// allowed; index 0 is kept.
		for (AbstractColorChooserPanel p : panels) {
			if (i > 0)
		         colorChooser.removeChooserPanel(p);
			i++;
		}
		
		// Add the color chooser to the Dialog
		dialog.add(colorChooser);
		dialog.pack();
		dialog.setLocationRelativeTo(_theApp.getWindow());
		dialog.setVisible(false);
		// The stored position overrides the centring above; parseInt throws if either stored value
		// is not an integer.
		dialog.setLocation(Integer.parseInt(CL_Parameters.get("PALETTEX")),        Integer.parseInt(CL_Parameters.get("PALETTEY")));
	}

	public boolean isVisible() {  return dialog.isVisible(); }
	
	public void setAlwaysOnTop(boolean _b){}
	
	// Stores the dialog position when it gets hidden
	public void setPaletteVisible(boolean _b){
	    if (!_b){
	      CL_Parameters.set("PALETTEX",    dialog.getX() + "");
          CL_Parameters.set("PALETTEY",    dialog.getY() + "");
	    }
	      
		dialog.setVisible(_b);
	}
	
	//---------
	// Members
	//---------
	private JDialog dialog = null;
	private JColorChooser colorChooser = null;
}
