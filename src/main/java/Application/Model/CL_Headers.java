/*
 * Reads and edits column-header settings stored as RECORD elements in one XML file, whose path is
 * the static XMLFILE, reset to the current database folder by refreshXMLPath. Each read or update
 * method opens that file, parses it with a DOM parser that secureParser configures first, walks
 * the RECORD children of the root element, and closes its own stream. Readers map HEA_* child
 * elements onto CL_BeanHeader beans or an int. Writers change text content in memory and then pass
 * the whole document to transformXml, which rewrites the same file. Failures are reported in a
 * dialog rather than thrown, and makeBak checks that the file parses before copying it to a .bak
 * sibling.
 */
package Application.Model;

import Application.CL_Application;

import Bean.CL_BeanHeader;

import Constants.CL_Constants;

import Util.CL_File;
import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class CL_Headers implements CL_Constants {
	//----------------------------------------------------------------------------------------------------------------------------------------------------------------------
	// Variables
	//----------------------------------------------------------------------------------------------------------------------------------------------------------------------
	private static String	XMLFILE	= CL_Path.getDefault() + "XML/DATABOOK_HEADERS.XML";

	//----------------------------------------------------------------------------------------------------------------------------------------------------------------------
	// Functions
	//----------------------------------------------------------------------------------------------------------------------------------------------------------------------
	public static void refreshXMLPath() {
		// Replaces the default XML/ location with the folder of the current database, with no XML/
		// subfolder. The other methods read XMLFILE when they run, so only calls made after this
		// one use the new file.
		XMLFILE = CL_Parameters.get("CURRENTDATABASE") + "/DATABOOK_HEADERS.XML";
	}

	//----------------------------------------------------------------------------------------------------------------------------------------------------------------------
	// Désactive la résolution des entités et DTD externes :
	private static void secureParser(DOMParser _prsr) throws Exception {
		// Runs on each new parser before parse. If the parser rejects a feature, setFeature throws
		// into the caller's catch, so the file is then not parsed and the error dialog is shown
		// instead.
		_prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
		_prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		_prsr.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	}

	//----------------------------------------------------------------------------------------------------------------------------------------------------------------------
	public static void makeBak() {
		// With no file there is nothing to check or back up, so the method returns without any
		// dialog.
		if (!new File(XMLFILE).exists()) {
			return;
		}
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			secureParser(prsr);
			// Parsing here only checks that the file is well-formed; a parse error jumps to the
			// catch, which offers to restore the previous backup instead of overwriting it.
			prsr.parse(src);
			Document doc = prsr.getDocument();
			doc.getDocumentElement().getChildNodes();
			// The stream is closed and set to null before the copy, so the file is no longer open
			// while it is copied and the finally block does not close it twice.
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception _e) {}// Fermeture silencieuse
				finally {
					fis = null;
				}
			}
			// Only reached after a successful parse, so the .bak file only ever receives a file
			// that parsed.
			CL_File.copy(new File(XMLFILE), new File(XMLFILE + ".bak"));
		} catch (Exception e) {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception _e) {}// Fermeture silencieuse
				finally {
					fis = null;
				}
			}
			// Shows translated message 150 followed by the file path and a .bak marker, then asks,
			// with translated message 81, whether to copy the backup over the original.
			CL_OptionPane.showMessageDialog(
				CL_Application.m_controller,
				CL_Translations.translateByID(150, CL_Application.m_sLang) + "[" + new File(XMLFILE).getPath() + "][.bak]",
				"DataBook",
				JOptionPane.ERROR_MESSAGE);
			// Demande si on doit restaurer le .bak dans le fichier d'origine :
			if (JOptionPane.NO_OPTION == CL_OptionPane.showConfirmDialog(
				CL_Application.m_controller,
				CL_Translations.translateByID(81, CL_Application.m_sLang) + " [" + new File(XMLFILE).getName() + ".bak] >>> [" + new File(XMLFILE).getName() + "] ?",
				"DataBook",
				JOptionPane.YES_NO_OPTION)) {
				// Ends the whole application, not just this method, leaving the unparseable file
				// in place.
				System.exit(0);
			} else { // Sinon, restaure le .bak dans le fichier d'origine :
				// Overwrites the file that failed to parse with the earlier backup.
				CL_File.copy(new File(XMLFILE + ".bak"), new File(XMLFILE));
			}
		} finally {
			// Closes the stream only if neither earlier path has already closed it and reset it to
			// null.
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception _e) {}// Fermeture silencieuse
			}
		}
	}

	//----------------------------------------------------------------------------------------------------------------------------------------------------------------------
	public static int getColumns() {
		// Returns the text of the first HEA_COLUMNS element found in any RECORD as an int, or 0
		// when there is none or when reading fails.
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			secureParser(prsr);
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList messagesChildren = doc.getDocumentElement().getChildNodes();
			for (int k = 0; k < messagesChildren.getLength(); k++) {
				if (messagesChildren.item(k).getNodeName().equals("RECORD")) {
					Node recordNode = messagesChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					for (int l = 0; l < recordChildren.getLength(); l++) {
						if (recordChildren.item(l).getNodeName().equals("HEA_COLUMNS")) {
							// The return inside the loop skips the closing code after the catch,
							// so the stream must be closed here first.
							if (fis != null) {
								try {
									fis.close();
								} catch (Exception _e) {}// Fermeture silencieuse
								finally {
									fis = null;
								}
							}
							// For example, <HEA_COLUMNS>5</HEA_COLUMNS> gives 5. Non-numeric text
							// throws NumberFormatException, which shows the dialog and makes the
							// method return 0.
							return Integer.parseInt(recordChildren.item(l).getTextContent());
						}
					}
				}
			}
		} catch (Exception e) {
			CL_OptionPane.showMessageDialog(
				null,
				e.getMessage() + " [" + new File(XMLFILE).getName() + "]",
				"DataBook",
				JOptionPane.ERROR_MESSAGE);
		}
		if (fis != null) {
			try {
				fis.close();
			} catch (Exception _e) {}// Fermeture silencieuse
			finally {
				fis = null;
			}
		}
		// Reached when no RECORD holds HEA_COLUMNS or after an error has been reported.
		return 0;
	}

	//----------------------------------------------------------------------------------------------------------------------------------------------------------------------
	public static void setColumns(int _iColumns) {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			secureParser(prsr);
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList messagesChildren = doc.getDocumentElement().getChildNodes();
			for (int k = 0; k < messagesChildren.getLength(); k++) {
				if (messagesChildren.item(k).getNodeName().equals("RECORD")) {
					Node recordNode = messagesChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					for (int l = 0; l < recordChildren.getLength(); l++) {
						if (recordChildren.item(l).getNodeName().equals("HEA_COLUMNS")) {
							// Sets every HEA_COLUMNS in every RECORD, not just the first one, so
							// getColumns reads back this value whichever record it finds first.
							recordChildren.item(l).setTextContent(_iColumns + "");
						}
					}
				}
			}
			// The document is fully parsed into memory before transformXml overwrites the same
			// file.
			transformXml(doc);
		} catch (Exception e) {
			CL_OptionPane.showMessageDialog(
				null,
				e.getMessage() + " [" + new File(XMLFILE).getName() + "]",
				"DataBook",
				JOptionPane.ERROR_MESSAGE);
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception _e) {}// Fermeture silencieuse
				finally {
					fis = null;
				}
			}
		}
	}

	//----------------------------------------------------------------------------------------------------------------------------------------------------------------------
	public static ArrayList<CL_BeanHeader> selectAll() {
		// Builds one bean per RECORD in document order; only HEA_ID, HEA_TITLE and
		// HEA_PREFERREDSIZE are read, and HEA_POSITION is not.
		ArrayList<CL_BeanHeader> al = new ArrayList<CL_BeanHeader>();
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			secureParser(prsr);
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList messagesChildren = doc.getDocumentElement().getChildNodes();
			for (int k = 0; k < messagesChildren.getLength(); k++) {
				if (messagesChildren.item(k).getNodeName().equals("RECORD")) {
					Node recordNode = messagesChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					// A bean is added even if its RECORD lacks some HEA_* elements; missing fields
					// keep whatever the bean was constructed with.
					CL_BeanHeader bh = new CL_BeanHeader();
					for (int l = 0; l < recordChildren.getLength(); l++) {
						if (recordChildren.item(l).getNodeName().equals("HEA_ID")) {
							// A non-numeric ID or size throws out of both loops, so the list
							// returned holds only the records completed before the failing one.
							bh.setID(Integer.parseInt(recordChildren.item(l).getTextContent()));
						}
						if (recordChildren.item(l).getNodeName().equals("HEA_TITLE")) {
							bh.setTitle(recordChildren.item(l).getTextContent());
						}
						if (recordChildren.item(l).getNodeName().equals("HEA_PREFERREDSIZE")) {
							bh.setPreferredSize(Integer.parseInt(recordChildren.item(l).getTextContent()));
						}
					}
					al.add(bh);
				}
			}
		} catch (Exception e) {
			CL_OptionPane.showMessageDialog(
				null,
				e.getMessage() + " [" + new File(XMLFILE).getName() + "]",
				"DataBook",
				JOptionPane.ERROR_MESSAGE);
		}
		if (fis != null) {
			try {
				fis.close();
			} catch (Exception _e) {}// Fermeture silencieuse
			finally {
				fis = null;
			}
		}
		// Returns an empty list when the file has no RECORD or could not be opened.
		return al;
	}

	//----------------------------------------------------------------------------------------------------------------------------------------------------------------------
	public static CL_BeanHeader selectRecordByID(int _iID) {
		// Returns the first RECORD whose HEA_ID equals the argument, with position filled as well,
		// or null if none matches or reading fails.
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			secureParser(prsr);
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList messagesChildren = doc.getDocumentElement().getChildNodes();
			for (int k = 0; k < messagesChildren.getLength(); k++) {
				if (messagesChildren.item(k).getNodeName().equals("RECORD")) {
					Node recordNode = messagesChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					boolean ok = false;
					CL_BeanHeader bh = new CL_BeanHeader();
					for (int l = 0; l < recordChildren.getLength(); l++) {
						if (recordChildren.item(l).getNodeName().equals("HEA_ID")) {
							bh.setID(Integer.parseInt(recordChildren.item(l).getTextContent()));
							// The flag is assigned rather than combined, so if a RECORD held two
							// HEA_ID elements, only the last one decides the match.
							ok = bh.getID() == _iID;
						}
						if (recordChildren.item(l).getNodeName().equals("HEA_TITLE")) {
							bh.setTitle(recordChildren.item(l).getTextContent());
						}
						if (recordChildren.item(l).getNodeName().equals("HEA_PREFERREDSIZE")) {
							bh.setPreferredSize(Integer.parseInt(recordChildren.item(l).getTextContent()));
						}
						if (recordChildren.item(l).getNodeName().equals("HEA_POSITION")) {
							bh.setPosition(Integer.parseInt(recordChildren.item(l).getTextContent()));
						}
					}
					// Fields after HEA_ID are still read into the bean, because the decision is
					// made only once the whole RECORD has been scanned.
					if (ok) {
						if (fis != null) {
							try {
								fis.close();
							} catch (Exception _e) {}// Fermeture silencieuse
							finally {
								fis = null;
							}
						}
						// The stream is closed just before this early return, because the closing
						// code after the catch would not run.
						return bh;
					}
				}
			}
		} catch (Exception e) {
			CL_OptionPane.showMessageDialog(
				null,
				e.getMessage() + " [" + new File(XMLFILE).getName() + "]",
				"DataBook",
				JOptionPane.ERROR_MESSAGE);
		}
		if (fis != null) {
			try {
				fis.close();
			} catch (Exception _e) {}// Fermeture silencieuse
			finally {
				fis = null;
			}
		}
		// Null tells the caller that no record matched, including after an error.
		return null;
	}

	//----------------------------------------------------------------------------------------------------------------------------------------------------------------------
	public static void updateRecordByID(CL_BeanHeader _bh) {
		// Copies title, preferred size and position from the bean into the RECORD whose HEA_ID
		// text equals the bean's ID, then saves the file.
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			secureParser(prsr);
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList messagesChildren = doc.getDocumentElement().getChildNodes();
			for (int k = 0; k < messagesChildren.getLength(); k++) {
				if (messagesChildren.item(k).getNodeName().equals("RECORD")) {
					Node recordNode = messagesChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					// The flag is reset for each RECORD and only turns on at HEA_ID, so fields
					// that appear before HEA_ID in that RECORD are left unchanged.
					boolean ok = false;
					for (int l = 0; l < recordChildren.getLength(); l++) {
						// The match is a string comparison of the element text with the ID. For
						// example, ID 7 matches "7" but not "07" or " 7 ", and a record that does
						// not match is left untouched.
						if (recordChildren.item(l).getNodeName().equals("HEA_ID") && recordChildren.item(l).getTextContent().equals(_bh.getID() + "")) {
							ok = true;
						}
						if (ok && recordChildren.item(l).getNodeName().equals("HEA_TITLE")) {
							recordChildren.item(l).setTextContent(_bh.getTitle());
						}
						if (ok && recordChildren.item(l).getNodeName().equals("HEA_PREFERREDSIZE")) {
							recordChildren.item(l).setTextContent(_bh.getPreferredSize() + "");
						}
						if (ok && recordChildren.item(l).getNodeName().equals("HEA_POSITION")) {
							recordChildren.item(l).setTextContent(_bh.getPosition() + "");
						}
					}
				}
			}
			// The file is rewritten even when no record matched, with its content unchanged apart
			// from formatting.
			transformXml(doc);
		} catch (Exception e) {
			CL_OptionPane.showMessageDialog(
				null,
				e.getMessage() + " [" + new File(XMLFILE).getName() + "]",
				"DataBook",
				JOptionPane.ERROR_MESSAGE);
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception _e) {}// Fermeture silencieuse
				finally {
					fis = null;
				}
			}
		}
	}

	//----------------------------------------------------------------------------------------------------------------------------------------------------------------------
	public static void updateTitleByID(int _iID, String _sTitle) {
		// Changes only HEA_TITLE of the matching RECORD, using the same HEA_ID text match and
		// element order rule as updateRecordByID.
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			secureParser(prsr);
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList messagesChildren = doc.getDocumentElement().getChildNodes();
			for (int k = 0; k < messagesChildren.getLength(); k++) {
				if (messagesChildren.item(k).getNodeName().equals("RECORD")) {
					Node recordNode = messagesChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					boolean ok = false;
					for (int l = 0; l < recordChildren.getLength(); l++) {
						// The same string comparison applies: _iID 12 matches the text "12"
						// exactly and nothing else.
						if (recordChildren.item(l).getNodeName().equals("HEA_ID") && recordChildren.item(l).getTextContent().equals(_iID + "")) {
							ok = true;
						}
						if (ok && recordChildren.item(l).getNodeName().equals("HEA_TITLE")) {
							recordChildren.item(l).setTextContent(_sTitle);
						}
					}
				}
			}
			// Saves the whole document; if several RECORDs share the ID, each of them has been
			// updated.
			transformXml(doc);
		} catch (Exception e) {
			CL_OptionPane.showMessageDialog(
				null,
				e.getMessage() + " [" + new File(XMLFILE).getName() + "]",
				"DataBook",
				JOptionPane.ERROR_MESSAGE);
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception _e) {}// Fermeture silencieuse
				finally {
					fis = null;
				}
			}
		}
	}

	//----------------------------------------------------------------------------------------------------------------------------------------------------------------------
	public static void updatePreferredSizeByID(int _iID, int _iPreferredSize) {
		// Changes only HEA_PREFERREDSIZE of the RECORD whose HEA_ID text equals _iID, then
		// rewrites the file.
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			secureParser(prsr);
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList messagesChildren = doc.getDocumentElement().getChildNodes();
			for (int k = 0; k < messagesChildren.getLength(); k++) {
				if (messagesChildren.item(k).getNodeName().equals("RECORD")) {
					Node recordNode = messagesChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					boolean ok = false;
					for (int l = 0; l < recordChildren.getLength(); l++) {
						if (recordChildren.item(l).getNodeName().equals("HEA_ID") && recordChildren.item(l).getTextContent().equals(_iID + "")) {
							ok = true;
						}
						if (ok && recordChildren.item(l).getNodeName().equals("HEA_PREFERREDSIZE")) {
							// The int is written as decimal text, so 150 is stored as "150", the
							// form selectAll and selectRecordByID parse back.
							recordChildren.item(l).setTextContent(_iPreferredSize + "");
						}
					}
				}
			}
			transformXml(doc);
		} catch (Exception e) {
			CL_OptionPane.showMessageDialog(
				null,
				e.getMessage() + " [" + new File(XMLFILE).getName() + "]",
				"DataBook",
				JOptionPane.ERROR_MESSAGE);
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception _e) {}// Fermeture silencieuse
				finally {
					fis = null;
				}
			}
		}
	}

	//----------------------------------------------------------------------------------------------------------------------------------------------------------------------
	public static void updatePositionByID(int _iID, int _iPosition) {
		// Changes only HEA_POSITION of the RECORD whose HEA_ID text equals _iID. As in the other
		// updates, the element must follow HEA_ID inside the RECORD.
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			secureParser(prsr);
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList messagesChildren = doc.getDocumentElement().getChildNodes();
			for (int k = 0; k < messagesChildren.getLength(); k++) {
				if (messagesChildren.item(k).getNodeName().equals("RECORD")) {
					Node recordNode = messagesChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					boolean ok = false;
					for (int l = 0; l < recordChildren.getLength(); l++) {
						if (recordChildren.item(l).getNodeName().equals("HEA_ID") && recordChildren.item(l).getTextContent().equals(_iID + "")) {
							ok = true;
						}
						if (ok && recordChildren.item(l).getNodeName().equals("HEA_POSITION")) {
							recordChildren.item(l).setTextContent(_iPosition + "");
						}
					}
				}
			}
			// Writes the document back to XMLFILE even if no RECORD matched.
			transformXml(doc);
		} catch (Exception e) {
			CL_OptionPane.showMessageDialog(
				null,
				e.getMessage() + " [" + new File(XMLFILE).getName() + "]",
				"DataBook",
				JOptionPane.ERROR_MESSAGE);
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception _e) {}// Fermeture silencieuse
				finally {
					fis = null;
				}
			}
		}
	}

	//----------------------------------------------------------------------------------------------------------------------------------------------------------------------
	public static void transformXml(Document _document) {
		// Serialises the given document over XMLFILE; the writers use it as their save step, and
		// errors are shown in a dialog but not passed back to them.
		try {
			Source source = new DOMSource(_document);
			File file = new File(XMLFILE);
			// The result targets the current XMLFILE path, so a refreshXMLPath call between
			// loading and saving would write to the new location.
			Result resultat = new StreamResult(file);

			// Configuration du transformer :
			TransformerFactory fabrique = TransformerFactory.newInstance();
			Transformer transformer = fabrique.newTransformer();
			// Indented UTF-8 output keeps the file readable; the parsers read it back from a byte
			// stream, so the encoding is taken from the XML declaration the transformer writes.
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			transformer.transform(source, resultat);
		} catch (Exception e) {
			CL_OptionPane.showMessageDialog(
				null,
				e.getMessage() + " [" + new File(XMLFILE).getName() + "]",
				"DataBook",
				JOptionPane.ERROR_MESSAGE);
		}
	}
	//----------------------------------------------------------------------------------------------------------------------------------------------------------------------
}
