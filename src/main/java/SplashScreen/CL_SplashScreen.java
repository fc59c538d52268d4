/*
 * Shows a fixed-size window that paints a shared static splash image and, over it in large black
 * type, the part of a version string before its first dot. Other code sets the image and the ready
 * flag, and until the flag is true paint draws nothing.
 */
package SplashScreen;

import Constants.CL_Constants;

import Util.CL_Path;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.JFrame;

public class CL_SplashScreen 	extends JFrame 
								implements CL_Constants 
{
	
	
	
	private static final long serialVersionUID = -5734243938589578280L;
	
	
	
	public static Image 	splashImage						= null;
	public static boolean 	imageLoaded 					= false;

	
	
	public CL_SplashScreen() 
	{
		this.setTitle( "DataBook" );
		this.setIconImage( Toolkit.getDefaultToolkit().getImage( CL_Path.getDefault() + "Images/databook.gif" ) );
		this.setUndecorated( false );
		this.setResizable( false );
		this.addWindowFocusListener( new WindowFocusListener() {
			public void windowGainedFocus(WindowEvent e) 
			{
				repaint();
			}
			public void windowLostFocus(WindowEvent e) 
			{
				repaint();
			}
		});
	}
	
	
	/**
	 * Centres by halving the leftover screen space: a 600x400 panel on a 1920x1080 screen gets x =
	 * 660, y = 340, and a panel larger than the screen gets a negative offset.
	 */
	public void positionAtCenter( int _panelWidth, int _panelHeight ) 
	{
		Dimension dimScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
		this.setBounds( 
				(dimScreenSize.width - _panelWidth) / 2, 
				(dimScreenSize.height - _panelHeight) / 2, 
				_panelWidth, 
				_panelHeight 
				);
	}
	
	
	@Override
	public void paint( Graphics _g ) 
	{
		if ( imageLoaded ) 
		{
			_g.drawImage( splashImage, 0, 0, null );
			
			// Major version number drawn over the splash image
			_g.setColor( Color.BLACK );
			_g.setFont( FONT_ARIAL_PLAIN_62 );
			// The text starts at x 25 with its baseline 50 pixels below the image's vertical
			// middle, so a 300-pixel-tall image puts it at y = 200.
			_g.drawString( "2026.0.0".substring( 0, "2026.0.0".indexOf( "." ) ), 25, splashImage.getHeight( null ) / 2 + 20 + 30 );
		}
	}
	
	
	
	
	@Override
	public void update( Graphics _g ) 
	{
		paint( _g );
	}
}
