/*
 * Runs an update check on its own thread. It fetches the version file to PATH_UPGRADE and asks
 * CL_UpgradeSoftwares whether that version is newer than the built-in one. If it is and the user
 * says yes, it downloads the installer for the platform with CL_HTTPGetFileWithProgress, records
 * the new version in CL_Parameters, opens the installer and exits. The isAutomatic flag only
 * decides whether a "no newer version" message appears.
 */
package Upgrade;

import Application.CL_Application;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_OptionPane;
import Util.CL_Path;
import Util.CL_Servers;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

public class CL_AutomaticUpgradeThread 	extends Thread
										implements CL_Constants
{
	
	
	
	
	/**
	 * When true, the message about no newer version is skipped; the download and install path is
	 * the same either way.
	 */
	boolean isAutomatic 	= false;
	
	/**
	 * Field initializers run before the constructor body, so each URL asks CL_Servers for a server
	 * in its own call, once per instance.
	 */
	String URL_AUTO_UPGRADE_WIN 	= "https://" + CL_Servers.getRandomServer() + "/DOWNLOADS/databook_win32_setup.exe";
	String PATH_AUTO_UPGRADE_WIN 	= CL_Path.getDefault() + "Upgrade/databook_win32_setup.exe";
	
	String URL_AUTO_UPGRADE_OTHER 	= "https://" + CL_Servers.getRandomServer() + "/DOWNLOADS/java_databook_install.jar";
	String PATH_AUTO_UPGRADE_OTHER 	= CL_Path.getDefault() + "Upgrade/java_databook_install.jar";
	
	
	/**
	 * Starts the thread itself, so callers must not call start() again; a second start throws
	 * IllegalThreadStateException.
	 */
	public CL_AutomaticUpgradeThread( boolean _isAutomatic ) 
	{
		this.isAutomatic 		= _isAutomatic;
		this.start();
	}
	
	@Override
	public void run() 
	{
		// LIRE LA VERSION SUR SERVEUR CENTRALE
		if ( CL_HTTPGetFile.getFile( "https://www.vendor.example/UPGRADE/databook.txt", PATH_UPGRADE ) ) 
		{
			// SI LE FICHIER DE VERSION EST MIS A JOUR
			if ( CL_UpgradeSoftwares.versionIsHigher( PATH_UPGRADE, "2026.0.0" ) ) 
			{
				int choice = CL_OptionPane.showConfirmDialog(
						CL_Application.m_controller, 
						CL_Translations.translateByID( 149, CL_Application.m_sLang ), 
						"DataBook " + CL_UpgradeSoftwares.VERSIONUPGRADE, 
						JOptionPane.YES_NO_OPTION
						);
				
				if ( choice == JOptionPane.YES_OPTION ) 
				{
					// A lower-cased os.name containing "win", as in "windows 10", picks the setup
					// executable; every other system gets the installer jar.
					if ( System.getProperty( "os.name" ).toLowerCase().contains( "win" ) ) 
					{
						// ON TELECHARGE LE PROGRAMME
						if ( CL_HTTPGetFileWithProgress.getFile( URL_AUTO_UPGRADE_WIN, PATH_AUTO_UPGRADE_WIN ) ) 
						{
							// The version is stored as soon as the download succeeds and before
							// the installer is opened, so it stays stored even if opening fails.
							CL_Parameters.set( "AUTOMATICVERSION", CL_UpgradeSoftwares.VERSIONUPGRADE );
							try
							{
								if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN))
								{
									try
									{
										Desktop.getDesktop().open( new File( PATH_AUTO_UPGRADE_WIN ) );
										// The application ends right after the installer is handed
										// to the system; if OPEN is unsupported, nothing happens
										// and no message is shown.
										System.exit( 0 );
									}
									catch (IOException e1)
									{
										// An IOException from open is only printed. Other
										// exceptions, such as those thrown by getDesktop, reach
										// the outer catch and are shown together with the file
										// path.
										e1.printStackTrace();
									}
								}
							}
							catch(Exception e)
							{
								CL_OptionPane.showMessageDialog( CL_Application.m_controller, e.getMessage() + " [" + PATH_AUTO_UPGRADE_WIN + "]", "DataBook", JOptionPane.ERROR_MESSAGE );
							}
						}
					}
					else 
					{
						// ON TELECHARGE LE PROGRAMME
						if ( CL_HTTPGetFileWithProgress.getFile( URL_AUTO_UPGRADE_OTHER, PATH_AUTO_UPGRADE_OTHER ) ) 
						{
							CL_Parameters.set( "AUTOMATICVERSION", CL_UpgradeSoftwares.VERSIONUPGRADE );
							try
							{
								if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN))
								{
									try
									{
										Desktop.getDesktop().open( new File( PATH_AUTO_UPGRADE_OTHER ) );
										System.exit( 0 );
									}
									catch (IOException e1)
									{
										e1.printStackTrace();
									}
								}
							}
							catch(Exception e)
							{
								CL_OptionPane.showMessageDialog( CL_Application.m_controller, e.getMessage() + " [" + PATH_AUTO_UPGRADE_OTHER + "]", "DataBook", JOptionPane.ERROR_MESSAGE );
							}
						}
					}
				}
			}
			else if ( isAutomatic == false ) 
			{
				// Reached only when the version file was fetched but holds nothing newer; a failed
				// fetch of the version file shows nothing at all.
				CL_OptionPane.showMessageDialog( 
						CL_Application.m_controller, 
						CL_AWT.createLabel( CL_Translations.translateByID( 153, CL_Application.m_sLang ) ),
						"DataBook", 
						JOptionPane.ERROR_MESSAGE
						);
			}

		}
	}
}
