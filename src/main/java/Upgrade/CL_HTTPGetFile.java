package Upgrade;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

// Downloads a file, without a window
public class CL_HTTPGetFile
{
	// false when the download fails
	public static boolean getFile( String address, String localFileName )
	{
		try ( InputStream in = new URL( address ).openStream() )
		{
			Files.copy( in, Paths.get( localFileName ), StandardCopyOption.REPLACE_EXISTING );
			return true;
		}
		catch ( Exception e )
		{
			return false;
		}
	}
}
