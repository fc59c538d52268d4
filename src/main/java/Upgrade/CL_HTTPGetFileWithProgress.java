/*
 * Downloads a URL to a local file while a small dialog shows the percentage received. It returns
 * true only when the stream was read to its end and the buffered file closed without error. On a
 * failed download it opens the downloads page in a browser and returns false.
 */
package Upgrade;

import Application.CL_Application;

import Constants.CL_Constants;

import java.awt.Desktop;
import java.awt.Dimension;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.JDialog;
import javax.swing.JProgressBar;

public class CL_HTTPGetFileWithProgress implements CL_Constants
{
	public static boolean getFile( String address, String localFileName ) 
	{
		boolean bOK = true;
		
		URLConnection conn = null;  
		InputStream in = null;  
		BufferedOutputStream bos = null;  
		FileOutputStream fos = null;  
		
		// The dialog is shown before the connection opens, and the finally block disposes it
		// whether or not the download works.
		JDialog jd = new JDialog();
		jd.setTitle( "DataBook" );
		JProgressBar pb = new JProgressBar(0, 100);
		pb.setPreferredSize(new Dimension(200, 30));
		jd.add(pb);
		jd.pack();
		jd.setLocationRelativeTo(null);
		jd.setResizable(false);
		jd.setVisible( true );
		  
		
		try 
		{
			// PREPARER LES VARIABLES DE TRAVAIL
			URL url = new URL( address );
			conn = url.openConnection();
			in = conn.getInputStream();
			fos = new FileOutputStream( localFileName );
			bos = new BufferedOutputStream( fos );
			// Kept as a double so the ratio is not cut to zero by integer division: for 524288 of
			// 1048576 bytes the bar shows 50. getContentLength gives -1 when the server sends no
			// length.
			double dLength = conn.getContentLength();
			double dRead = 0;
			byte[] buffer = new byte[1024];
			int numRead;
			
		    pb.setValue( 0 );
			
			// read returns -1 only at the end of the stream; each chunk of up to 1024 bytes is
			// written before the count grows.
			while((numRead = in.read(buffer)) != -1)
			{
				bos.write(buffer, 0, numRead);
				dRead += numRead;
				pb.setValue( (int)(dRead / dLength * 100) );
			}
		}
		catch (Exception e)  
		{
			bOK = false;
			// Download failed: open the downloads page in the browser instead
			if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
			{
				try
				{
					Desktop.getDesktop().browse( new URI( "https://www.vendor.example/downloads.aspx?LANGUAGE=" + CL_Application.m_sLang ) );
				}
				catch (IOException e1)
				{
					e1.printStackTrace();
				}
				catch (URISyntaxException e1)
				{
					e1.printStackTrace();
				}
			}
		}  
		finally
		{  
			if(in != null)
			{  
				try
				{  
					in.close();  
				}
				catch (Exception e)
				{  
				}
			}  
			in = null;
			
			// bos is closed before fos so that its buffered bytes are flushed into the still open
			// file; closing fos again afterwards is harmless.
			if(bos != null)
			{  
				try
				{  
					bos.close();  
				}
				catch (Exception e)
				{  
					bOK = false; // the last bytes are not written: the file is not whole
				}  
			}  
			bos = null;
			
			if(fos != null)
			{  
				try
				{  
					fos.close();  
				}
				catch (Exception e)
				{  
				}  
			}  
			fos = null;
			
			jd.dispose();
		}
		
		return bOK;
	}
}
