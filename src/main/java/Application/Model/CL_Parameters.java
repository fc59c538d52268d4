/*
 * Reads and writes settings files made of RECORD elements, each holding a PAR_NAME and a
 * PAR_VALUE. Every call parses the file again from disk, so no values are cached between calls.
 * get and set go through selectAll and updateRecord. Those two methods are static synchronized, so
 * they share the class lock and a read never overlaps a write made through this class. makeBak
 * either saves a good file or puts the saved copy back over an unreadable one. Read and write
 * failures are shown in a message dialog instead of being thrown.
 */
package Application.Model;

import Bean.CL_BeanParameter;

import Constants.CL_Constants;

import Util.CL_File;
import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class CL_Parameters implements CL_Constants {

	/**
	 * The path is built once, when the class loads. The package-level methods take any path, so
	 * other classes can use them on other files.
	 */
	private static String XMLFILE = CL_Path.getDefault() + "XML/PARAMETERS.XML";

	//**********************************************************************************************************************
	// makeBak: keeps a copy of a valid file, or puts the copy back when the file can't be read
	//**********************************************************************************************************************
	public static void makeBak() {
		try {
			// The file is parsed only to prove it is readable, and the document is thrown away. If
			// parsing throws, the copy is skipped, so a broken file never overwrites the backup.
			getDoc(XMLFILE).getDocumentElement();
			CL_File.copy(new File(XMLFILE), new File(XMLFILE + ".bak"));
		} catch (Exception e) {
			// With no backup there is nothing to restore, so the unreadable file is left as it is,
			// without a message.
			if (!new File(XMLFILE + ".bak").exists()) return;
			CL_OptionPane.showMessageDialog(null, e.getMessage() + " [" + new File(XMLFILE).getName() + ".bak] >>> [" + new File(XMLFILE).getName() + "]", "DataBook", JOptionPane.ERROR_MESSAGE);
			CL_File.copy(new File(XMLFILE + ".bak"), new File(XMLFILE));
		}
	}

	// The file's document; the file is closed once read
	static Document getDoc(String _sXMLFILE) throws Exception {
		// Any I/O or parse failure goes to the caller, and each caller here catches it and reports
		// it.
		try (FileInputStream fis = new FileInputStream(new File(_sXMLFILE))) {
			DOMParser prsr = new DOMParser();
			prsr.parse(new InputSource(fis));
			return prsr.getDocument();
		}
	}

	public static String get(String _sName) {
		// The whole file is parsed on every call and then scanned in order. When two records share
		// a name, the first one wins. The method returns null when no record matches, or when
		// reading failed and selectAll gave back an empty list.
		for (CL_BeanParameter bp : selectAll(XMLFILE)) {
			if (bp.getName().equals(_sName)) return bp.getValue();
		}
		return null;
	}

	public static void set(String _sName, String _sValue) {
		// When no record has that name, the file is still written back unchanged; no record is
		// ever added.
		updateRecord(XMLFILE, _sName, _sValue);
	}

	public static ArrayList<CL_BeanParameter> selectAll() {
		return selectAll(XMLFILE);
	}

	//**********************************************************************************************************************
	// The RECORD / PAR_NAME / PAR_VALUE records of a settings file, read and written by one thread at a time
	//**********************************************************************************************************************
	static synchronized ArrayList<CL_BeanParameter> selectAll(String _sXMLFILE) {
		ArrayList<CL_BeanParameter> al = new ArrayList<CL_BeanParameter>();
		try {
			NodeList messagesChildren = getDoc(_sXMLFILE).getDocumentElement().getChildNodes();
			// Only direct children of the root are checked by name, so whitespace text nodes and
			// other elements are skipped.
			for (int k = 0; k < messagesChildren.getLength(); k++) if (messagesChildren.item(k).getNodeName().equals("RECORD")) {
				NodeList recordChildren = messagesChildren.item(k).getChildNodes();
				// A record without a PAR_NAME or PAR_VALUE still adds a bean, and the missing
				// field is left at the bean's default.
				CL_BeanParameter bp = new CL_BeanParameter();
				for (int l = 0; l < recordChildren.getLength(); l++) {
					if (recordChildren.item(l).getNodeName().equals("PAR_NAME")) bp.setName(recordChildren.item(l).getTextContent());
					if (recordChildren.item(l).getNodeName().equals("PAR_VALUE")) bp.setValue(recordChildren.item(l).getTextContent());
				}
				al.add(bp);
			}
		} catch (Exception e) {
			// The list is still returned, holding whatever was collected before the failure; it is
			// empty when the file could not be parsed.
			CL_OptionPane.showMessageDialog(null, e.getMessage() + " [" + new File(_sXMLFILE).getName() + "]", "DataBook", JOptionPane.ERROR_MESSAGE);
		}
		return al;
	}

	static synchronized void updateRecord(String _sXMLFILE, String _sName, String _sValue) {
		try {
			Document doc = getDoc(_sXMLFILE);
			NodeList messagesChildren = doc.getDocumentElement().getChildNodes();
			for (int k = 0; k < messagesChildren.getLength(); k++) if (messagesChildren.item(k).getNodeName().equals("RECORD")) {
				NodeList recordChildren = messagesChildren.item(k).getChildNodes();
				// The flag is reset for each RECORD, so a match in one record never changes the
				// value of the next one.
				boolean ok = false;
				for (int l = 0; l < recordChildren.getLength(); l++) {
					Node item = recordChildren.item(l);
					// The flag turns on only when PAR_NAME is reached, so a PAR_VALUE placed
					// before its PAR_NAME in the same record stays unchanged. Every record with
					// that name is updated, not just the first.
					if (item.getNodeName().equals("PAR_NAME") && item.getTextContent().equals(_sName)) ok = true;
					// A null value is stored as an empty string, so get later returns "" instead
					// of null.
					if (ok && item.getNodeName().equals("PAR_VALUE")) item.setTextContent(_sValue == null ? "" : _sValue);
				}
			}
			// written as read, without indenting again the spaces that the file holds
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(new File(_sXMLFILE)));
		} catch (Exception e) {
			// Nothing is returned, so the caller of set cannot tell whether the write succeeded.
			CL_OptionPane.showMessageDialog(null, e.getMessage() + " [" + new File(_sXMLFILE).getName() + "]", "DataBook", JOptionPane.ERROR_MESSAGE);
		}
	}
}
