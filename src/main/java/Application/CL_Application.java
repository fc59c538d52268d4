/*
 * Starts the desktop program in a fixed order: it checks for an install marker file, merges
 * parameter files left by an upgrade, applies the look and feel chosen in the parameters, checks
 * the licence date against an online verification, and shows a splash screen. It may then start an
 * automatic upgrade, and finally opens either a first-start language dialog or the licence dialog,
 * handing each dialog this object. initializeApplication builds the main window from saved or
 * default geometry. State is shared through public static fields, and persistent values are read
 * and written through CL_Parameters.
 */
package Application;

import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;
import Application.Model.CL_Parameters3;
import Application.Model.CL_Translations;

import Bean.CL_BeanParameter;

import Constants.CL_Constants;

import IP.CL_IP2;

import Licence.CL_LicenceDialog;
import Licence.CL_RegistryUser;

import Options.CL_StartLangDialog;

import Pirates.CL_PiratesDlg;

import SplashScreen.CL_AsyncImageLoader;
import SplashScreen.CL_SplashScreen;

import Upgrade.CL_AutomaticUpgradeThread;

import Util.CL_AWT;
import Util.CL_Crypto;
import Util.CL_Dateformat;
import Util.CL_File;
import Util.CL_Path;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class CL_Application implements CL_Constants {

	/**
	 * Stays null until initializeApplication runs, so getController returns null before that.
	 */
	public static CL_Controller m_controller = null;
	public static String m_sLang = null;
	public static String m_sStyle = null;
	/**
	 * Set only when the first-start dialog path is taken; initializeApplication then uses a fixed
	 * 1024x738 centred window instead of the saved geometry.
	 */
	public static boolean m_bFirstStart = false;
	/**
	 * Set only by main, when the single argument is exactly -nolimit.
	 */
	public static boolean m_bNoLimit = false;
	/**
	 * Defaults to the working directory; main replaces it when the single argument is anything
	 * other than -nolimit.
	 */
	public static String DEFAULT_JAR = System.getProperty("user.dir");

	public CL_Application() {

	}

	public void initialize() {
		
		try {
			// Without the marker file the program exits after showing the command to run. The
			// catch shows the same message, so any failure during the check also ends the program.
			if(!(new File(CL_Path.getDefault() + "XML/DATABOOK.HERE")).exists()) {
				JOptionPane.showMessageDialog(null, "java -jar '$INSTALL_PATH" + File.separator + "src" + File.separator + "databook.jar' '$INSTALL_PATH" + File.separator + "src" + File.separator + "'", "DataBook", JOptionPane.ERROR_MESSAGE);
				System.exit(0);
			}
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "java -jar '$INSTALL_PATH" + File.separator + "src" + File.separator + "databook.jar' '$INSTALL_PATH" + File.separator + "src" + File.separator + "'", "DataBook", JOptionPane.ERROR_MESSAGE);
			System.exit(0);
		}	

		// Backup is taken before any parameter file below is overwritten.
		CL_Parameters.makeBak();

		// When both files exist, the upgrade file becomes PARAMETERS3 and each existing name and
		// value is written into it. The result is then copied over PARAMETERS, so current values
		// are carried into the upgraded file.
		if((new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML")).exists()) {
			if((new File(CL_Path.getDefault() + "XML/PARAMETERS.XML")).exists()) {
				CL_File.copy(new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML"), new File(CL_Path.getDefault() + "XML/PARAMETERS3.XML"));
				(new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML")).delete();
				ArrayList<CL_BeanParameter> beans = CL_Parameters.selectAll();
				for(int i = 0; i < beans.size();i++) {
					CL_Parameters3.updateRecord(beans.get(i).getName(), beans.get(i).getValue());
				}
				
				CL_File.copy(new File(CL_Path.getDefault() + "XML/PARAMETERS3.XML"), new File(CL_Path.getDefault() + "XML/PARAMETERS.XML"));			
			} else {
				// With no existing parameter file, the upgrade file is used as is.
				CL_File.copy(new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML"), new File(CL_Path.getDefault() + "XML/PARAMETERS.XML"));	
				(new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML")).delete();
			}
		}
		
		// Licence and language files are copied only when missing, so existing ones are kept.
		if(!(new File(CL_Path.getDefault() + "XML/LICENCE.XML")).exists() && (new File(CL_Path.getDefault() + "XMLNEW/LICENCE.XML")).exists()) {
			CL_File.copy(new File(CL_Path.getDefault() + "XMLNEW/LICENCE.XML"), new File(CL_Path.getDefault() + "XML/LICENCE.XML"));	
		}

		if(!(new File(CL_Path.getDefault() + "XML/LANGUAGES.XML")).exists() && (new File(CL_Path.getDefault() + "XMLNEW/LANGUAGES.XML")).exists()) {
			CL_File.copy(new File(CL_Path.getDefault() + "XMLNEW/LANGUAGES.XML"), new File(CL_Path.getDefault() + "XML/LANGUAGES.XML"));	
		}

		
		// After an upgrade: re-encrypt the BASE date and remove the upgrade files
		if((new File(CL_Path.getDefault() + "XMLNEW")).exists()) {
			// Both checks test the original sBase, so both can fire; the second write then wins. A
			// value starting with "20" is encrypted, and one that decr2 turns into "20..." is
			// re-encrypted with cr.
			String sBase = CL_Parameters.get("BASE");

			if(sBase.startsWith("20")) {
				CL_Parameters.set("BASE", CL_Crypto.cr(sBase,29));
			}
			
			if(CL_Crypto.decr2(sBase,29).startsWith("20")) {
				CL_Parameters.set("BASE", CL_Crypto.cr(CL_Crypto.decr2(sBase,29),29));
			}
			(new File(CL_Path.getDefault() + "XML/PARAMETERS3.XML")).delete();
			(new File(CL_Path.getDefault() + "XMLNEW/LICENCE.XML")).delete();
			(new File(CL_Path.getDefault() + "XMLNEW/LANGUAGES.XML")).delete();
			(new File(CL_Path.getDefault() + "XMLNEW")).delete();
			
			if((new File(CL_Path.getDefault() + "advertising.jar")).exists()) {
				(new File(CL_Path.getDefault() + "advertising.jar")).delete();
			}
			
		}
		
		// Read after the merge, so the upgraded parameter values are used.
		m_sLang = CL_Parameters.get("LANG");
		m_sStyle = CL_Parameters.get("STYLE");

		// Each style name maps to one look-and-feel class. A load failure only prints the stack
		// trace and keeps the default, and an unknown name also keeps the default. "Java" keeps
		// the default look but asks frames and dialogs for look-and-feel window decorations.
		if(m_sStyle.equals("Windows")) {
			try {
				UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (UnsupportedLookAndFeelException e) {
				e.printStackTrace();
			}
		} else if(m_sStyle.equals("Motif")) {
			try {
				UIManager.setLookAndFeel("com.sun.java.swing.plaf.motif.MotifLookAndFeel");
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (UnsupportedLookAndFeelException e) {
				e.printStackTrace();
			}
		} else if(m_sStyle.equals("GTK")) {
			try {
				UIManager.setLookAndFeel("com.sun.java.swing.plaf.gtk.GTKLookAndFeel");
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (UnsupportedLookAndFeelException e) {
				e.printStackTrace();
			}
		} else if(m_sStyle.equals("MacOS")) {
			try {
				UIManager.setLookAndFeel("com.apple.laf.AquaLookAndFeel");
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (UnsupportedLookAndFeelException e) {
				e.printStackTrace();
			}
		} else if(m_sStyle.equals("Kunststoff")) {
			try {
				UIManager.setLookAndFeel("com.incors.plaf.kunststoff.KunststoffLookAndFeel");
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (UnsupportedLookAndFeelException e) {
				e.printStackTrace();
			}
		} else if(m_sStyle.equals("Java")) {
	        JFrame.setDefaultLookAndFeelDecorated(true);
	        JDialog.setDefaultLookAndFeelDecorated(true);		
		}
		
		// Runs only for a non-empty registered name. BASE holds the day of the last successful
		// verification, and online verification starts once BASE plus one day is before now.
		// Offline use is allowed until BASE plus 30 days; for example, with BASE 10 days ago that
		// limit lies 20 days ahead, so startup continues. A result of OK stores today as the new
		// BASE.
		if(!CL_RegistryUser.getName().equals("")) {
			Calendar now = Calendar.getInstance();
			Calendar base = Calendar.getInstance();
			now.setTime(new Date());
			try {
				base.setTime(DATEFORMATyyyyMMdd.parse(CL_Crypto.decr(CL_Parameters.get("BASE"),29)));
				base.add(Calendar.DAY_OF_YEAR, 1);
				if(base.getTime().before(now.getTime())) {
					CL_IP2.verify(CL_RegistryUser.getName(),CL_RegistryUser.getLicence());
					if(CL_IP2.isNotConnected()) {
						base.add(Calendar.DAY_OF_YEAR, + 29);
						if(base.getTime().before(now.getTime())) {
							JOptionPane.showMessageDialog(null,
									CL_AWT.createLabel("LICENCE VERIFICATION. CONNECTION INTERNET REQUIRED !"),
									"DataBook", JOptionPane.INFORMATION_MESSAGE);
							System.exit(0);
						}
					} else if(CL_IP2.isExpired()) {
						CL_RegistryUser.resetKEYS();
						JOptionPane.showMessageDialog(null,
								CL_AWT.createLabel("LICENCE - EXPIRED !"),
								"DataBook", JOptionPane.ERROR_MESSAGE);
						System.exit(0);												
					} else if(CL_IP2.isDeprecated()) {
						JOptionPane.showMessageDialog(null,
								CL_AWT.createLabel("SOFTWARE (VERSION) - DEPRECATED !"),
								"DataBook", JOptionPane.ERROR_MESSAGE);
						System.exit(0);												
					} else if(CL_IP2.isNotOK()) {
						CL_RegistryUser.resetKEYS();
						JOptionPane.showMessageDialog(null,
								CL_AWT.createLabel("LICENCE UNINSTALLED BY INTERNET !"),
								"DataBook", JOptionPane.INFORMATION_MESSAGE);
						System.exit(0);						
					} else if(CL_IP2.isOK()) {
						CL_Parameters.set("BASE",CL_Crypto.cr(""+CL_Dateformat.getyyyyMMdd().format(now.getTime()),29));
					}
				} else {
					// Here BASE plus one day is not yet past, and subtracting 31 gives BASE minus
					// 30 days. If that is still after now, BASE lies more than 30 days ahead, for
					// example 40 days ahead gives 10 days ahead. BASE is then reset to a fixed old
					// value, which forces verification on the next start.
					base.add(Calendar.DAY_OF_YEAR, - 31);
					if(base.getTime().after(now.getTime())) {
						CL_Parameters.set("BASE", CL_Crypto.cr("20000101",29));
					}
				}

			} catch (ParseException e) {
				// An unreadable BASE is reset so that the next start verifies online, and the
				// program exits.
				CL_Parameters.set("BASE",CL_Crypto.cr("20000101",29));
				JOptionPane.showMessageDialog(null,
						CL_AWT.createLabel("LICENCE VERIFICATION. CONNECTION INTERNET REQUIRED !"),
						"DataBook", JOptionPane.INFORMATION_MESSAGE);
				System.exit(0);
			}
		}
				
		// When TRYS is true, the dialog is shown for 30 seconds and the program exits before the
		// splash screen.
		if(Boolean.parseBoolean(CL_Parameters.get("TRYS"))) {
			CL_PiratesDlg piratesDlg = new CL_PiratesDlg();
			piratesDlg.setVisible(true);
			try {
				Thread.sleep(30000);
			} catch (InterruptedException e) { }
			piratesDlg.setVisible(false);
			System.exit(0);			
		}

		// The splash stays up for 3000 ms while the image loads through the loader's start call.
		// It is hidden after that whether or not loading has finished.
		CL_SplashScreen splashScreen = new CL_SplashScreen();
		splashScreen.setUndecorated( true );
		splashScreen.positionAtCenter(1,1);
		splashScreen.setVisible( true );
		
		CL_AsyncImageLoader loader = new CL_AsyncImageLoader(splashScreen, "Images/splashimage.gif");
		loader.start();
		
		try { Thread.sleep( 3000 ); } catch (InterruptedException e) { e.printStackTrace();}
		splashScreen.setVisible( false );

		try  {
			// The upgrade runs at most once per 30 days. If the last run was 31 days ago, adding
			// 30 gives yesterday, which is before now, so the thread starts and today is recorded.
			// A missing or unparsable value, or any other exception here, records today instead,
			// so the next attempt waits 30 days.
			Calendar downloadDate = Calendar.getInstance();
			downloadDate.setTime(DATEFORMATyyyyMMdd.parse(CL_Parameters.get("AUTOMATICDOWNLOAD")));
			downloadDate.add(Calendar.DAY_OF_YEAR, 30);	
			if(downloadDate.getTime().before(new Date())) {
				new CL_AutomaticUpgradeThread(true);
				CL_Parameters.set("AUTOMATICDOWNLOAD", DATEFORMATyyyyMMdd.format(new Date()));
			}
		} catch (Exception e) {
			CL_Parameters.set("AUTOMATICDOWNLOAD", DATEFORMATyyyyMMdd.format(new Date()));
		}
		
		if (Boolean.parseBoolean(CL_Parameters.get("FIRSTSTART"))) {
			CL_StartLangDialog startDlg = new CL_StartLangDialog(this);
			m_bFirstStart = true;
			startDlg.setVisible(true);
		} else {
			// Program start
			this.start();
		}
		
	}

	/**
	 * LANG is read again so that any value saved after initialize read it is used.
	 */
	public void start() {
		m_sLang = CL_Parameters.get("LANG");
		CL_LicenceDialog licenceDialog = new CL_LicenceDialog(this);
		licenceDialog.start();	
	}
	
	public void initializeApplication() {
		// The window title is translation ID 1 in the current language.
		m_controller = new CL_Controller(CL_Translations.translateByID(1,m_sLang), this);
		if(m_bFirstStart) {
			m_controller.setSize(1024, 738);
			m_controller.setLocationRelativeTo(null);
		} else {
			// Saved geometry is parsed with Integer.parseInt, so a non-numeric value throws
			// NumberFormatException.
			m_controller.setSize(Integer.parseInt(CL_Parameters.get("APPWIDTH")),Integer.parseInt(CL_Parameters.get("APPHEIGHT")));
			m_controller.setLocation(Integer.parseInt(CL_Parameters.get("APPX")),Integer.parseInt(CL_Parameters.get("APPY")));
		}
		// Closing the main window exits at once through WindowHandler without disposing the
		// controller.
		m_controller.addWindowListener(new WindowHandler());
		m_controller.setVisible(true);
	}

	/**
	 * Disposes the controller before exiting, unlike WindowHandler, which only exits.
	 */
	public void windowClosing(WindowEvent e) {
		m_controller.dispose();
		System.exit(0);
	}

	class WindowHandler extends WindowAdapter {
		public void windowClosing(WindowEvent e) {
			System.exit(0);
		}
	}

	public static void main(String args[]){
		// The startup thread runs at minimum priority.
		Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
		// Arguments are used only when exactly one is given; otherwise they are ignored.
		if (args.length==1)
		{
			if ((args[0]).equals("-nolimit"))
			{
				m_bNoLimit = true;
			} 
			else
			{ 
				DEFAULT_JAR = args[0];
			}
		}
		CL_Application theApp = new CL_Application();
		theApp.initialize();
	}
	
	public CL_Controller getController() {
		return m_controller;
	}
}
