/*
 * Decides licence state by comparing a date fetched over HTTP with a month and year stored in the
 * last six characters of the registered user string. getTimeOnLine extracts the date text from the
 * response. The other methods parse that text with one date format, falling back to a second, and
 * compare it with the stored date. Any parse or network failure shows a message dialog and ends
 * the process. Users whose code matches GR, EN or SI get special handling in both public methods.
 */
package Util;

import Constants.CL_Constants;

import Licence.CL_RegistryUser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

public class CL_TimeStamp implements CL_Constants 
{
	private static String URL_TIMESTAMP = "https://activ.vendor.example/time.aspx";
	
	public static boolean isLicenceExpired() 
	{
		Date dTimeOnLine 	= null;
		Date dTimeRegistery	= null;
		
		String sUser = CL_RegistryUser.getName();
		
		// The code is the text from index 2 up to the first '-', and a matching code never
		// expires. A user string without a '-' makes substring throw.
		if ( sUser.substring( 2, sUser.indexOf( "-" ) ).equals( "GR" )
				|| sUser.substring( 2, sUser.indexOf( "-" ) ).equals( "EN" )
				|| sUser.substring( 2, sUser.indexOf( "-" ) ).equals( "SI" ) ) 
		{
			return false;
		}
		
		
		try 
		{
			try 
			{
				dTimeOnLine = DATEFORMATddMMyyyy.parse( getTimeOnLine() );
			} 
			catch (ParseException e1) 
			{
				// The fallback calls getTimeOnLine again, so a failed first parse costs a second
				// request.
				dTimeOnLine = DATEFORMATMMyyyy.parse( getTimeOnLine() );
			}
			dTimeRegistery 	= DATEFORMATMMyyyy.parse( sUser.substring( sUser.length() - 6 ) );
		} 
		catch (ParseException e) 
		{
			JOptionPane.showMessageDialog( null, e.getMessage(), "DataBook", JOptionPane.INFORMATION_MESSAGE);
			System.exit( 0 );
		}
		
		// True only when the fetched date falls strictly before the stored date.
		return dTimeOnLine.before( dTimeRegistery ) ;
	}
	
	public static int getTimeLeft( String _user ) 
	{
		// VERIFIER S'IL N'Y A PAS D'ERREUR
		if ( _user.equals( "" ) ) return 0;
		
		Date dTimeOnLine 	= null;
		Date dTimeRegistery	= null;
		
		try 
		{
			try 
			{
				dTimeOnLine = DATEFORMATddMMyyyy.parse( getTimeOnLine() );
			} 
			catch (ParseException e1) 
			{
				dTimeOnLine = DATEFORMATMMyyyy.parse( getTimeOnLine() );
			}
			dTimeRegistery 	= DATEFORMATMMyyyy.parse( _user.substring( _user.length() - 6 ) );
			
		} 
		catch (ParseException e) 
		{
			JOptionPane.showMessageDialog( null, e.getMessage(), "DataBook", JOptionPane.INFORMATION_MESSAGE);
			System.exit( 0 );
		}
		
		// Positive when the stored date lies after the fetched date.
		int days = calculateDifference( dTimeRegistery, dTimeOnLine );
		
		if ( _user.substring( 2, _user.indexOf( "-" ) ).equals( "GR" )
				|| _user.substring( 2, _user.indexOf( "-" ) ).equals( "EN" )
				|| _user.substring( 2, _user.indexOf( "-" ) ).equals( "SI" ) ) 
		{
			// A non-positive count is raised by 365 until it is positive, so -400 becomes 330.
			// Positive counts are returned unchanged.
			while (days <= 0) 
			{
				days += 365;
			}
			return days;
		}
		
		return days;
		
	}
	
	public static String getTimeOnLine() 
	{
		URL homepage;
		URLConnection myConnection;
		BufferedReader in = null;
		String sResult = null;
		
		try 
		{
			homepage 	= new URL( URL_TIMESTAMP );
			myConnection = homepage.openConnection();
			in = new BufferedReader( new InputStreamReader( myConnection.getInputStream() ));
			String inputLine = null;
			// Every line is scanned and the last match wins, so a later marker block overrides an
			// earlier one. A line containing DDD1/2/3DDD yields 1/2/3.
			for ( ; (inputLine = in.readLine()) != null; ) 
			{
				// The date is sent between "DDD" markers
				Pattern myPattern = Pattern.compile("DDD[0-9/]+DDD");
				Matcher myMatcher = myPattern.matcher( inputLine );
				while (myMatcher.find()) 
				{
					Pattern myPattern2 = Pattern.compile("[0-9/]+");
					Matcher myMatcher2 = myPattern2.matcher(myMatcher.group());
					while (myMatcher2.find())
					{
						sResult = myMatcher2.group();
					}
				}
			}
		}
		catch(Exception e)
		{
			JOptionPane.showMessageDialog(
					null, 
					e.getMessage(),
					"DataBook",
					JOptionPane.INFORMATION_MESSAGE
					);
			System.exit( 0 );
		}
		finally 
		{
			try 
			{
				if ( in != null ) 
				{
					in.close();
				}
			} 
			catch (IOException e) 
			{

			}
		}
		
		// Null when no marker block was found.
		return sResult;
	}
	
	private static int calculateDifference(Date first, Date second) 
	{
		int difference = 0;
		Calendar calFirst  = Calendar.getInstance();
		Calendar calSecond = Calendar.getInstance();

		calFirst.setTime(first);
		calSecond.setTime(second);

		// Counts each year as 365 days and adds the day-of-year gap, so leap days are not counted.
		// For example, day 10 of one year against day 360 of the year before gives 365 + 10 - 360
		// = 15.
		difference = (calFirst.get(Calendar.YEAR) - calSecond.get(Calendar.YEAR)) * 365 + calFirst.get(Calendar.DAY_OF_YEAR) - calSecond.get(Calendar.DAY_OF_YEAR);

		return difference;
	}
}
