package SplashScreen;

import Util.CL_Path;

import java.awt.Image;

import javax.swing.ImageIcon;

// Loads the splash image from the install folder, then sizes the splash screen to it and shows it
public class CL_AsyncImageLoader extends Thread {

	private CL_SplashScreen m_splashScreen = null;
	private String m_sPath = null;

	public CL_AsyncImageLoader(CL_SplashScreen _splashScreen, String _sPath) {
		m_splashScreen = _splashScreen;
		m_sPath = _sPath;
	}

	@Override
	public void run() {
		// ImageIcon waits until the image is loaded
		Image image = new ImageIcon(CL_Path.getDefault() + m_sPath).getImage();
		CL_SplashScreen.splashImage = image;
		CL_SplashScreen.imageLoaded = image.getWidth(null) > 0;
		if (CL_SplashScreen.imageLoaded) m_splashScreen.positionAtCenter(image.getWidth(null), image.getHeight(null));
		m_splashScreen.repaint();
	}
}
