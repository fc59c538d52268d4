/*
 * Stores and checks a user licence bound to this machine. insertKEYS writes the name and licence
 * into Preferences, each followed by "*" and a machine identifier and encrypted; it also writes
 * the raw values, encrypted, into CL_Licences. getName and getLicence reverse this and yield ""
 * when the identifier differs. verifyKEYS checks the Preferences pair directly when present;
 * otherwise it tries the CL_Licences copy, registers it with CL_IP and checks a count limit. For
 * each outcome of that path it shows an image dialog for three seconds. The static isLicenceOK
 * flag holds the last outcome.
 */
package Licence;

import Application.Model.CL_Licences;
import Application.Model.CL_Parameters;

import Constants.CL_Constants;

import IP.CL_IP;

import Util.CL_Crypto;
import Util.CL_Dateformat;
import Util.CL_Mac;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Calendar;
import java.util.prefs.Preferences;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;

public class CL_RegistryUser implements CL_Constants {

	// Licence ok ?
	public static boolean isLicenceOK = false;
	
	
	// *
	// * Insert Licence
	// *
	public static void insertKEYS(String _strName, String _strLicence)
	{

		Calendar cal = Calendar.getInstance();
		// Each cr call uses its own number, and decr must get the same one: 24 and 22 for
		// Preferences, and 23, 29 and 27 for CL_Licences.
		CL_Parameters.set("BASE", CL_Crypto.cr(""+CL_Dateformat.getyyyyMMdd().format(cal.getTime())  , 29));
		
		Preferences p = Preferences.userRoot();
		// The "*" separator lets getName and getLicence split off the identifier at the last "*",
		// so a name that contains "*" still splits correctly.
		p.put("DKNAMEKEY", CL_Crypto.cr(_strName+"*"+getLocalHostName(), 24));
		p.put("DKLICENCEKEY", CL_Crypto.cr(_strLicence+"*"+getLocalHostName(), 22));

		CL_Licences.set("CRYPTO_A", CL_Crypto.cr(_strName, 23));
		CL_Licences.set("CRYPTO_B", CL_Crypto.cr(_strLicence, 29));
		CL_Licences.set("CRYPTO_C", CL_Crypto.cr(getLocalHostName(), 27));
	
		isLicenceOK = true;
		
	} // insertKEYS

	// *
	// * Reset Licence
	// *
	public static void resetKEYS()
	{

		Preferences p = Preferences.userRoot();
		// Values are set to empty rather than removed, in both stores, and the flag is cleared.
		p.put("DKNAMEKEY", "");
		p.put("DKLICENCEKEY", "");

		CL_Licences.set("CRYPTO_A", "");
		CL_Licences.set("CRYPTO_B", "");
		CL_Licences.set("CRYPTO_C", "");
		
		isLicenceOK = false;
		
	} // resetKEYS

	
	// *
	// * Verify key
	// *
	public static boolean verifyKEYS() {

		String sCryptoA = CL_Crypto.decr(CL_Licences.get("CRYPTO_A"), 23);
		String sCryptoB = CL_Crypto.decr(CL_Licences.get("CRYPTO_B"), 29);
		String sCryptoC = CL_Crypto.decr(CL_Licences.get("CRYPTO_C"), 27);
		
		// A machine-matched Preferences pair with an empty CL_Licences copy is rejected at once,
		// without touching isLicenceOK.
		if (sCryptoA.equals("") && sCryptoB.equals("") && sCryptoC.equals("") && !getName().equals("") && !getLicence().equals("") ) {
			return false;
		}
		// The CL_Licences copy is tried only when Preferences holds no pair for this machine.
		// Otherwise the else branch validates the Preferences pair with no dialog.
		if (getName().equals("") && getLicence().equals("")) {
			if (CL_Licence.controlLicence(null, sCryptoA, sCryptoB)) {
				// The stored identifier must equal the current one, so a copy from another machine
				// ends in the not-ok dialog.
				if (getLocalHostName().equals(sCryptoC)) {
					CL_IP.install(sCryptoA, sCryptoB);
					// For these exact counts the not-ok image is shown and the process exits after
					// three seconds.
					if (CL_IP.getCount()==9999 || CL_IP.getCount()==99999 || CL_IP.getCount()==999999) {
						final JDialog f = new JDialog();
						f.setTitle("LICENCE.XML");
						// JDialog is modeless by default, so setVisible returns at once. The sleep
						// keeps the image up on the calling thread, and the user cannot close it
						// meanwhile.
						f.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
						final JLabel lblImg = new JLabel(
								new ImageIcon(
										java.awt.Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/notok.gif")));
						lblImg.setPreferredSize(new Dimension(100, 100));
						f.add(lblImg, BorderLayout.CENTER);
						f.pack();
						f.setLocationRelativeTo(null);
						f.setResizable(false);
						f.setVisible(true);
						try {
							Thread.sleep(3000);
						} catch (InterruptedException loo) {
						}
						f.setVisible(false);
						System.exit(0);
					} else if (sCryptoA.substring(2, 4).equals("SI")|| sCryptoA.substring(2, 4).equals("EN"))  {
						if (CL_IP.getCount()<= CL_IP.getMax()) {
							// On success the values go through insertKEYS, which writes them back
							// to Preferences tagged with this machine, so later calls take the
							// direct path.
							insertKEYS(sCryptoA, sCryptoB);		
							isLicenceOK=true;
							final JDialog f = new JDialog();
							f.setTitle("LICENCE.XML");
							f.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
							final JLabel lblImg = new JLabel(
									new ImageIcon(
											java.awt.Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/ok.gif")));
							lblImg.setPreferredSize(new Dimension(100, 100));
							f.add(lblImg, BorderLayout.CENTER);
							f.pack();
							f.setLocationRelativeTo(null);
							f.setResizable(false);
							f.setVisible(true);
							try {
								Thread.sleep(3000);
							} catch (InterruptedException loo) {
							}
							f.setVisible(false);
						} else {
							isLicenceOK=false;
							final JDialog f = new JDialog();
							f.setTitle("LICENCE.XML");
							f.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
							final JLabel lblImg = new JLabel(
									new ImageIcon(
											java.awt.Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/notok.gif")));
							lblImg.setPreferredSize(new Dimension(100, 100));
							f.add(lblImg, BorderLayout.CENTER);
							f.pack();
							f.setLocationRelativeTo(null);
							f.setResizable(false);
							f.setVisible(true);
							try {
								Thread.sleep(3000);
							} catch (InterruptedException loo) {
							}
							f.setVisible(false);
						}
					} 
					else {																		
						// Otherwise the limit is the digits from index 2 up to the first "-". For
						// example, a name starting "AB25-" allows counts 0 to 25. With no "-",
						// indexOf gives -1 and substring throws. Negative counts are rejected.
						if (CL_IP.getCount()>=0 && CL_IP.getCount()<=Integer.parseInt(sCryptoA.substring(2,sCryptoA.indexOf("-")))) {
							insertKEYS(sCryptoA, sCryptoB);	
							isLicenceOK=true;
							final JDialog f = new JDialog();
							f.setTitle("LICENCE.XML");
							f.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
							final JLabel lblImg = new JLabel(
									new ImageIcon(
											java.awt.Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/ok.gif")));
							lblImg.setPreferredSize(new Dimension(100, 100));
							f.add(lblImg, BorderLayout.CENTER);
							f.pack();
							f.setLocationRelativeTo(null);
							f.setResizable(false);
							f.setVisible(true);
							try {
								Thread.sleep(3000);
							} catch (InterruptedException loo) {
							}
							f.setVisible(false);	
						} else {
							isLicenceOK=false;
							final JDialog f = new JDialog();
							f.setTitle("LICENCE.XML");
							f.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
							final JLabel lblImg = new JLabel(
									new ImageIcon(
											java.awt.Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/notok.gif")));
							lblImg.setPreferredSize(new Dimension(100, 100));
							f.add(lblImg, BorderLayout.CENTER);
							f.pack();
							f.setLocationRelativeTo(null);
							f.setResizable(false);
							f.setVisible(true);
							try {
								Thread.sleep(3000);
							} catch (InterruptedException loo) {
							}
							f.setVisible(false);	
						}						
					}
				} else {
					isLicenceOK=false;
					final JDialog f = new JDialog();
					f.setTitle("LICENCE.XML");
					f.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
					final JLabel lblImg = new JLabel(
							new ImageIcon(
									java.awt.Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/notok.gif")));
					lblImg.setPreferredSize(new Dimension(100, 100));
					f.add(lblImg, BorderLayout.CENTER);
					f.pack();
					f.setLocationRelativeTo(null);
					f.setResizable(false);
					f.setVisible(true);
					try {
						Thread.sleep(3000);
					} catch (InterruptedException loo) {
					}
					f.setVisible(false);
				}
			} else {
				isLicenceOK=false;
				final JDialog f = new JDialog();
				f.setTitle("LICENCE.XML");
				f.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
				final JLabel lblImg = new JLabel(
						new ImageIcon(
								java.awt.Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/notok.gif")));
				lblImg.setPreferredSize(new Dimension(100, 100));
				f.add(lblImg, BorderLayout.CENTER);
				f.pack();
				f.setLocationRelativeTo(null);
				f.setResizable(false);
				f.setVisible(true);
				try {
					Thread.sleep(3000);
				} catch (InterruptedException loo) {
				}
				f.setVisible(false);
			}
		}
		else {
			// Direct path: the result is just controlLicence's answer for the stored pair.
			isLicenceOK = CL_Licence.controlLicence(null, getName(), getLicence());
		}
		
		return isLicenceOK;

		
	} // verifyKEYS

	public static String getName() {

		Preferences p = Preferences.userRoot();
		String sCryptoA = CL_Crypto.decr(p.get("DKNAMEKEY", ""), 24);
		// With no "*" present, lastIndexOf gives -1 and the whole decrypted string is compared
		// with the identifier.
		String sCryptoC = sCryptoA.substring(sCryptoA.lastIndexOf("*")+1, sCryptoA.length());
		
		if (!sCryptoC.equals(getLocalHostName())) return "";
		
		// Returns the part before the last "*", dropping the machine suffix.
		return sCryptoA.substring(0,sCryptoA.lastIndexOf("*"));
		
	}

	public static String getLicence() {

		Preferences p = Preferences.userRoot();
		String sCryptoB = CL_Crypto.decr(p.get("DKLICENCEKEY", ""), 22);
		// Same split and machine check as getName, using key 22.
		String sCryptoC = sCryptoB.substring(sCryptoB.lastIndexOf("*")+1, sCryptoB.length());
		
		if (!sCryptoC.equals(getLocalHostName())) return "";
		
		return sCryptoB.substring(0,sCryptoB.lastIndexOf("*"));
		
	}
	
	
	public static String getLocalHostName()
	{
		// Ten copies of the MAC string, each with one character replaced, joined by "-". The
		// result depends only on CL_Mac's value, so stored licences stop matching if that value
		// changes.
		String sMac = CL_Mac.getMacAddress();
		return (sMac.replace("0","9")+"-"+sMac.replace("2","3")+"-"+sMac.replace("0","5")+"-"+sMac.replace("7","1")+"-"+sMac.replace("6","7")+"-"+sMac.replace("E","F")+"-"+sMac.replace("2","8")+"-"+sMac.replace("3","6")+"-"+sMac.replace("F","E")+"-"+sMac.replace("1","2"));    
	}

} // CL_RegistryUser
