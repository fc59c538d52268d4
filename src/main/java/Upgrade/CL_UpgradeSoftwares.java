package Upgrade;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

// Reads the version file of the vendor: its first line, such as 2026.1.0
public class CL_UpgradeSoftwares
{
	// The version that the last file read offers
	public static String VERSIONUPGRADE = "";

	// Whether the version of the file is newer than that version, compared number by number
	public static boolean versionIsHigher( String _sFile, String _sVersion )
	{
		try
		{
			VERSIONUPGRADE = Files.readAllLines( Paths.get( _sFile ), StandardCharsets.UTF_8 ).get( 0 ).trim();
			String[] upgrade = VERSIONUPGRADE.split( "\\." );
			String[] current = _sVersion.split( "\\." );
			for ( int i = 0; i < Math.max( upgrade.length, current.length ); i++ )
			{
				int iUpgrade = i < upgrade.length ? Integer.parseInt( upgrade[i] ) : 0;
				int iCurrent = i < current.length ? Integer.parseInt( current[i] ) : 0;
				if ( iUpgrade != iCurrent ) return iUpgrade > iCurrent;
			}
		}
		catch ( Exception e )
		{
		}
		return false;
	}
}
