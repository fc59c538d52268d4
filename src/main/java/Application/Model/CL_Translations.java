/*
 * Loads every text of the translations file into one map on the first lookup, then answers all
 * later lookups from memory. The map key is the id, an underscore and the language code. A missing
 * language falls back to English, and a missing text to an empty string. It reuses the XML parsing
 * of the settings model.
 */
package Application.Model;

import Util.CL_OptionPane;
import Util.CL_Path;

import java.io.File;
import java.util.HashMap;

import javax.swing.JOptionPane;

import org.w3c.dom.NodeList;

// The texts of the program, RECORD / TRA_ID / TRA_<language code>, read once
public class CL_Translations {

	private static String XMLFILE = CL_Path.getDefault() + "XML/TRANSLATIONS.XML";

	/**
	 * Null means the file has not been read yet. load always replaces it with a map, an empty one
	 * if reading failed, so a failing file is read only once.
	 */
	private static HashMap<String, String> m_texts = null;

	// The text of that id in that language, or in English when that language has none
	public static String translateByID(int _iID, String _sLang) {
		if (m_texts == null) load();
		// For example, id 79 in language "FR" is looked up as "79_FR", then as "79_EN".
		String sText = m_texts.get(_iID + "_" + _sLang);
		if (sText == null) sText = m_texts.get(_iID + "_EN");
		return sText == null ? "" : sText;
	}

	private static synchronized void load() {
		HashMap<String, String> texts = new HashMap<String, String>();
		try {
			NodeList messagesChildren = CL_Parameters.getDoc(XMLFILE).getDocumentElement().getChildNodes();
			for (int k = 0; k < messagesChildren.getLength(); k++) if (messagesChildren.item(k).getNodeName().equals("RECORD")) {
				NodeList recordChildren = messagesChildren.item(k).getChildNodes();
				String sID = "";
				for (int l = 0; l < recordChildren.getLength(); l++) {
					String sName = recordChildren.item(l).getNodeName();
					// TRA_ID must come before the language elements of its record, or those texts
					// are stored under an empty id such as "_EN". substring(4) removes the "TRA_"
					// prefix, so TRA_EN becomes EN.
					if (sName.equals("TRA_ID")) sID = recordChildren.item(l).getTextContent();
					else if (sName.startsWith("TRA_")) texts.put(sID + "_" + sName.substring(4), recordChildren.item(l).getTextContent());
				}
			}
		} catch (Exception e) {
			CL_OptionPane.showMessageDialog(null, e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "DataBook", JOptionPane.ERROR_MESSAGE);
		}
		// The field is set only after the map is fully built, so a lookup never sees a map that is
		// still being filled.
		m_texts = texts;
	}
}
