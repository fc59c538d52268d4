/*
 * Keeps a list of records in one XML file and lets callers read, add, update, delete, export and
 * import them, parsing the whole file anew into a DOM tree with a Xerces DOMParser on each call.
 * Each record is a RECORD element under the root holding a numeric DAT_ID, text elements DAT_A to
 * DAT_Z and a DAT_COLOR, mapped to and from CL_BeanData. The static XMLFILE path is the only
 * shared state: refreshXMLPath points it at the current database folder, and every other method,
 * transformXml included, uses whatever path it holds at the moment of the call. Writing methods
 * change the parsed tree in memory and save it with one transformXml call at the end, so a failure
 * before that leaves the file as it was. Errors are shown in a dialog rather than thrown, except
 * in GetDoc, importGetDoc, importToDoc and transformXml.
 */
package Application.Model;

import Application.CL_Application;
import Application.View.CL_StatusDataDisplayBar;

import Bean.CL_BeanData;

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
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Every member is static, so callers reach it through the class name and all of them share the one
 * XMLFILE path.
 */
public class CL_Datas implements CL_Constants {

	/**
	 * Path of the record file in use. It starts in the XML folder under CL_Path.getDefault(),
	 * joined by plain concatenation, and refreshXMLPath replaces it. Because the field is static
	 * and mutable, a change affects every later call in the program.
	 */
	private static String XMLFILE = CL_Path.getDefault()+"XML/DATABOOK_DATAS.XML";
	
	public static void refreshXMLPath() {
		// Reads the CURRENTDATABASE parameter only at this moment and adds a slash and the file
		// name. A later change to that parameter has no effect until this method runs again.
		XMLFILE = CL_Parameters.get("CURRENTDATABASE")+"/DATABOOK_DATAS.XML";
		
	}	
	
	/**
	 * Checks that the record file parses and then copies it to the same name with .bak added. If
	 * the parse or the copy fails, it reports the error and offers to restore the file from that
	 * .bak copy, and it ends the program when the user answers no.
	 */
	public static void makeBak() {
		// A missing file means there is nothing to back up, so the method returns without touching
		// any .bak.
		if (!(new File(XMLFILE).exists())) return;
		// The stream is declared outside the try block so that the catch and finally blocks can
		// close it.
		FileInputStream fis = null;		
		try {
			fis = new FileInputStream( new File(XMLFILE) );
			InputSource src = new InputSource( fis );
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			// parsed only to check the file is valid before it is backed up
			doc.getDocumentElement().getChildNodes();
			// The stream is closed before the copy, so the file is not held open while
			// CL_File.copy reads it. Setting fis to null stops the finally block from closing it
			// again.
			if (fis != null) { try {fis.close();} catch (Exception e) {}; fis = null; }
			// This copy is reached only when the parse succeeded, so an existing .bak is
			// overwritten only by a file that parsed.
			CL_File.copy(new File(XMLFILE), new File(XMLFILE+".bak"));
		} catch (Exception e) {
			// The stream is closed here, before the restore below writes over XMLFILE.
			if (fis != null) { try {fis.close();} catch (Exception e2) {}; fis = null; }
			// The message joins the translated text with ID 150 in the current language, the file
			// path and a .bak marker. CL_Application.m_controller is the parent window of the
			// dialog.
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, 
					                        CL_Translations.translateByID(150, CL_Application.m_sLang)
													+"["+new File(XMLFILE).getPath()+"]"+"[.bak]", 
							                "DataBook", JOptionPane.ERROR_MESSAGE);
			// Asks whether to copy the .bak over the file. A NO_OPTION answer ends the whole
			// process through System.exit(0) before anything is copied. Any other answer goes on
			// to the restore.
			if (JOptionPane.NO_OPTION == CL_OptionPane.showConfirmDialog(CL_Application.m_controller, 
													 CL_Translations.translateByID(81, CL_Application.m_sLang)
							 		                                                         +" ["
							 		                                                         +new File(XMLFILE).getName()+".bak] >>>"
							 		                                                         +" ["+new File(XMLFILE).getName()+"] ?", 
									                 "DataBook", JOptionPane.YES_NO_OPTION)) System.exit(0);
			// Overwrites the file with the earlier backup. Anything thrown here leaves the method
			// after the finally block runs, because it is not inside a try block.
			CL_File.copy(new File(XMLFILE+".bak"), new File(XMLFILE));			 		                                                         
		} finally {
			// Closes the stream only if neither earlier path has closed it and set it to null.
			if (fis != null) { try {fis.close();} catch (Exception e) {}; fis = null; }
		}
	}
	
	//**********************************************************************************************************************
	// isDataBasePrevious
	//**********************************************************************************************************************
	public static boolean isDataBasePrevious() {
		// Returns false as soon as any RECORD holds a child whose name starts with DAT_COLOR, and
		// true otherwise. True is also returned for a file with no RECORD at all, and, after the
		// error dialog, for a file that cannot be opened or parsed.
		FileInputStream fis = null;		
		
		try {
			fis = new FileInputStream( new File(XMLFILE) );
			InputSource src = new InputSource( fis );
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList messagesChildren = doc.getDocumentElement().getChildNodes();
			// Only direct children of the root named RECORD are checked. The name test skips the
			// whitespace text nodes between them.
			for ( int k = 0; k < messagesChildren.getLength(); k++ ) if ( messagesChildren.item(k).getNodeName().equals("RECORD") ) {
				Node recordNode = messagesChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				for ( int l = 0; l < recordChildren.getLength(); l++ ) {
					// The test uses startsWith, so any element name that begins with DAT_COLOR
					// counts, and one such element in one record decides the answer.
					if ( recordChildren.item(l).getNodeName().startsWith("DAT_COLOR") ) {
						// The stream must be closed before this early return, because the method
						// has no finally block.
						if (fis != null) { try {fis.close();} catch (Exception e) {}; fis = null; }
						return false;
					}
				}
			}
		} catch ( Exception e ) {
			CL_OptionPane.showMessageDialog(null, e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "DataBook", JOptionPane.ERROR_MESSAGE);
		}
		// Runs on both the normal path and the error path, standing in for the missing finally
		// block.
		if (fis != null) { try {fis.close();} catch (Exception e) {}; fis = null; }
		return true;
	}
	
	//**********************************************************************************************************************
	// nextID
	//**********************************************************************************************************************
	public static int nextID() {
		// Returns one more than the largest DAT_ID in the file: IDs 3, 7 and 5 give 7 + 1 = 8, and
		// a file with no records gives 0 + 1 = 1. Deleting the top ID frees it again: after
		// deleting 8 from 3, 7 and 8, the next call returns 8.
		int iMaxID = 0;		
		FileInputStream fis = null;
		
		try {
			fis = new FileInputStream( new File(XMLFILE) );
			InputSource src = new InputSource( fis );
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList messagesChildren = doc.getDocumentElement().getChildNodes();
			// Scans only the RECORD children of the root, and inside each one every child, so
			// DAT_ID may appear at any position in the record.
			for ( int k = 0; k < messagesChildren.getLength(); k++ ) if ( messagesChildren.item(k).getNodeName().equals("RECORD") ) {
				Node recordNode = messagesChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				for ( int l = 0; l < recordChildren.getLength(); l++ ) {
					// DAT_ID text must be a plain decimal int. Text that Integer.parseInt rejects
					// throws NumberFormatException, which the catch below reports, and the result
					// is then one more than the largest ID read before that record.
					if ( recordChildren.item(l).getNodeName().equals("DAT_ID") && iMaxID < Integer.parseInt( recordChildren.item(l).getTextContent()) )
						iMaxID = Integer.parseInt( recordChildren.item(l).getTextContent());
				}
			}
		} catch ( Exception e ) {
			CL_OptionPane.showMessageDialog(null, e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "DataBook", JOptionPane.ERROR_MESSAGE);
		} finally {
			if (fis != null) { try {fis.close();} catch (Exception e) {}; fis = null; }
		}				
		// The pre-increment returns the maximum plus one. After a read or parse error it is the
		// partial maximum plus one, which is 1 when the file could not be opened, so callers
		// always receive a number.
		return ++iMaxID;
	}
	
	//**********************************************************************************************************************
	// addRecord
	//**********************************************************************************************************************
	public static int addRecord(CL_BeanData _bm) {
		// Builds a new record from the bean under a fresh ID, saves the file and returns that ID,
		// or 0 if anything failed. nextID reads the file on its own before this method parses it
		// again, so the ID is fixed before the tree that gets written is loaded.
		int iID = nextID();
		FileInputStream fis = null;		
		try {
			fis = new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			// The new RECORD gets DAT_ID first and DAT_COLOR last. updateRecordByID and the bulk
			// updates write only the elements that come after a matching DAT_ID, and they stop
			// searching once they reach DAT_COLOR, so this order lets them find and finish a
			// record.
			Node itemChild = doc.createElement("RECORD");
			Node item = doc.createElement("DAT_ID");
			itemChild.appendChild(item);
			// The ID is written as decimal text, the same form that the update and delete methods
			// compare against with String.equals.
			Node value = doc.createTextNode(iID+"");
			item.appendChild(value);

			item = doc.createElement("DAT_A");
			itemChild.appendChild(item);
			// Each bean getter's string becomes a text node as it is, and the serializer escapes
			// markup characters when the tree is written.
			value = doc.createTextNode(_bm.getA());
			item.appendChild(value);

			item = doc.createElement("DAT_B");
			itemChild.appendChild(item);
			value = doc.createTextNode(_bm.getB());
			item.appendChild(value);

			item = doc.createElement("DAT_C");
			itemChild.appendChild(item);
			value = doc.createTextNode(_bm.getC());
			item.appendChild(value);

			item = doc.createElement("DAT_D");
			itemChild.appendChild(item);
			value = doc.createTextNode(_bm.getD());
			item.appendChild(value);

			item = doc.createElement("DAT_E");
			itemChild.appendChild(item);
			value = doc.createTextNode(_bm.getE());
			item.appendChild(value);

			item = doc.createElement("DAT_F");
			itemChild.appendChild(item);
			value = doc.createTextNode(_bm.getF());
			item.appendChild(value);

			item = doc.createElement("DAT_G");
			itemChild.appendChild(item);
			value = doc.createTextNode(_bm.getG());
			item.appendChild(value);

			item = doc.createElement("DAT_H");
			itemChild.appendChild(item);
			value = doc.createTextNode(_bm.getH());
			item.appendChild(value);

			item = doc.createElement("DAT_I");
			itemChild.appendChild(item);
			value = doc.createTextNode(_bm.getI());
			item.appendChild(value);

			item = doc.createElement("DAT_J");
			itemChild.appendChild(item);
			value = doc.createTextNode(_bm.getJ());
			item.appendChild(value);

			item = doc.createElement("DAT_K");
			itemChild.appendChild(item);
			value = doc.createTextNode(_bm.getK());
			item.appendChild(value);

			item = doc.createElement("DAT_L");
			itemChild.appendChild(item);
			value = doc.createTextNode(_bm.getL());
			item.appendChild(value);

			item = doc.createElement("DAT_M");
			itemChild.appendChild(item);
			value = doc.createTextNode(_bm.getM());
			item.appendChild(value);

			item = doc.createElement("DAT_N");
			itemChild.appendChild(item);
			value = doc.createTextNode(_bm.getN());
			item.appendChild(value);

			item = doc.createElement("DAT_O");
			itemChild.appendChild(item);
			value = doc.createTextNode(_bm.getO());
			item.appendChild(value);

			item = doc.createElement("DAT_P");
			itemChild.appendChild(item);
			value = doc.createTextNode(_bm.getP());
			item.appendChild(value);

			item = doc.createElement("DAT_Q");
			itemChild.appendChild(item);
			value = doc.createTextNode(_bm.getQ());
			item.appendChild(value);

			item = doc.createElement("DAT_R");
			itemChild.appendChild(item);
			value = doc.createTextNode(_bm.getR());
			item.appendChild(value);

			item = doc.createElement("DAT_S");
			itemChild.appendChild(item);
			value = doc.createTextNode(_bm.getS());
			item.appendChild(value);

			item = doc.createElement("DAT_T");
			itemChild.appendChild(item);
			value = doc.createTextNode(_bm.getT());
			item.appendChild(value);

			item = doc.createElement("DAT_U");
			itemChild.appendChild(item);
			value = doc.createTextNode(_bm.getU());
			item.appendChild(value);

			item = doc.createElement("DAT_V");
			itemChild.appendChild(item);
			value = doc.createTextNode(_bm.getV());
			item.appendChild(value);

			item = doc.createElement("DAT_W");
			itemChild.appendChild(item);
			value = doc.createTextNode(_bm.getW());
			item.appendChild(value);

			item = doc.createElement("DAT_X");
			itemChild.appendChild(item);
			value = doc.createTextNode(_bm.getX());
			item.appendChild(value);

			item = doc.createElement("DAT_Y");
			itemChild.appendChild(item);
			value = doc.createTextNode(_bm.getY());
			item.appendChild(value);

			item = doc.createElement("DAT_Z");
			itemChild.appendChild(item);
			value = doc.createTextNode(_bm.getZ());
			item.appendChild(value);

			item = doc.createElement("DAT_COLOR");
			itemChild.appendChild(item);
			// A new record always starts as WHITE, whatever colour the bean carries. exportRecords
			// and importToDoc keep the bean's own colour instead.
			value = doc.createTextNode("WHITE");
			item.appendChild(value);
			
			// The record is attached to the document's first child, while the readers look under
			// getDocumentElement. Both must be the same node, which holds when nothing such as a
			// comment or a doctype comes before the root element.
			Node recordChild = doc.getFirstChild();
			recordChild.appendChild(itemChild);
			// normalize merges adjacent text nodes under the root before the tree is written.
			doc.getDocumentElement().normalize();
			// Writes the whole tree back over XMLFILE. Nothing on disk has changed before this
			// call.
			transformXml(doc);			
			if (fis != null) { try {fis.close();} catch (Exception e) {}; fis = null; }
			return iID;
		} catch (Exception e) {
			CL_OptionPane.showMessageDialog(null, e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "DataBook", JOptionPane.ERROR_MESSAGE);
		} finally {
			if (fis != null) { try {fis.close();} catch (Exception e) {}; fis = null; }
		}
		// Reached only through the catch block, so 0 signals failure. A successful add returns
		// nextID's result, and nextID starts its maximum at 0 and adds one.
		return 0;
	}
	
	//**********************************************************************************************************************
	// GetDoc
	//**********************************************************************************************************************
	public static Document GetDoc(String _sXMLFILE) throws Exception {
		// Parses the file at the given path instead of XMLFILE and returns the tree. Errors in
		// opening or parsing are thrown to the caller.
		InputSource src = new InputSource( new FileInputStream( new File(_sXMLFILE) ) );
		DOMParser prsr = new DOMParser();
		// With these three Xerces features off, external general entities, external parameter
		// entities and external DTDs are not fetched, so the parse reads only the named file.
		prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
		prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		prsr.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		prsr.parse(src);
		Document doc = prsr.getDocument();
		return doc;
	}	
	
	//**********************************************************************************************************************
	// exportRecords
	//**********************************************************************************************************************
	public static void exportRecords(CL_BeanData _bm, Document _doc) {
		// Appends the bean as a RECORD to a tree that the caller supplies, keeping the bean's own
		// ID and colour, and writes nothing to disk. The caller saves the tree, for example with
		// transformXml(Document, String). If an error occurs while the record is being built, it
		// is shown in a dialog and the half-built record is dropped, because it is attached only
		// at the end.
		try {
			Node itemChild = _doc.createElement("RECORD");
			Node item = _doc.createElement("DAT_ID");
			itemChild.appendChild(item);
			// getID is written unchanged as decimal text, so the IDs in an export match the source
			// records.
			Node value = _doc.createTextNode(_bm.getID()+"");
			item.appendChild(value);

			item = _doc.createElement("DAT_A");
			itemChild.appendChild(item);
			value = _doc.createTextNode(_bm.getA());
			item.appendChild(value);

			item = _doc.createElement("DAT_B");
			itemChild.appendChild(item);
			value = _doc.createTextNode(_bm.getB());
			item.appendChild(value);

			item = _doc.createElement("DAT_C");
			itemChild.appendChild(item);
			value = _doc.createTextNode(_bm.getC());
			item.appendChild(value);

			item = _doc.createElement("DAT_D");
			itemChild.appendChild(item);
			value = _doc.createTextNode(_bm.getD());
			item.appendChild(value);

			item = _doc.createElement("DAT_E");
			itemChild.appendChild(item);
			value = _doc.createTextNode(_bm.getE());
			item.appendChild(value);

			item = _doc.createElement("DAT_F");
			itemChild.appendChild(item);
			value = _doc.createTextNode(_bm.getF());
			item.appendChild(value);

			item = _doc.createElement("DAT_G");
			itemChild.appendChild(item);
			value = _doc.createTextNode(_bm.getG());
			item.appendChild(value);

			item = _doc.createElement("DAT_H");
			itemChild.appendChild(item);
			value = _doc.createTextNode(_bm.getH());
			item.appendChild(value);

			item = _doc.createElement("DAT_I");
			itemChild.appendChild(item);
			value = _doc.createTextNode(_bm.getI());
			item.appendChild(value);

			item = _doc.createElement("DAT_J");
			itemChild.appendChild(item);
			value = _doc.createTextNode(_bm.getJ());
			item.appendChild(value);

			item = _doc.createElement("DAT_K");
			itemChild.appendChild(item);
			value = _doc.createTextNode(_bm.getK());
			item.appendChild(value);

			item = _doc.createElement("DAT_L");
			itemChild.appendChild(item);
			value = _doc.createTextNode(_bm.getL());
			item.appendChild(value);

			item = _doc.createElement("DAT_M");
			itemChild.appendChild(item);
			value = _doc.createTextNode(_bm.getM());
			item.appendChild(value);

			item = _doc.createElement("DAT_N");
			itemChild.appendChild(item);
			value = _doc.createTextNode(_bm.getN());
			item.appendChild(value);

			item = _doc.createElement("DAT_O");
			itemChild.appendChild(item);
			value = _doc.createTextNode(_bm.getO());
			item.appendChild(value);

			item = _doc.createElement("DAT_P");
			itemChild.appendChild(item);
			value = _doc.createTextNode(_bm.getP());
			item.appendChild(value);

			item = _doc.createElement("DAT_Q");
			itemChild.appendChild(item);
			value = _doc.createTextNode(_bm.getQ());
			item.appendChild(value);

			item = _doc.createElement("DAT_R");
			itemChild.appendChild(item);
			value = _doc.createTextNode(_bm.getR());
			item.appendChild(value);

			item = _doc.createElement("DAT_S");
			itemChild.appendChild(item);
			value = _doc.createTextNode(_bm.getS());
			item.appendChild(value);

			item = _doc.createElement("DAT_T");
			itemChild.appendChild(item);
			value = _doc.createTextNode(_bm.getT());
			item.appendChild(value);

			item = _doc.createElement("DAT_U");
			itemChild.appendChild(item);
			value = _doc.createTextNode(_bm.getU());
			item.appendChild(value);

			item = _doc.createElement("DAT_V");
			itemChild.appendChild(item);
			value = _doc.createTextNode(_bm.getV());
			item.appendChild(value);

			item = _doc.createElement("DAT_W");
			itemChild.appendChild(item);
			value = _doc.createTextNode(_bm.getW());
			item.appendChild(value);

			item = _doc.createElement("DAT_X");
			itemChild.appendChild(item);
			value = _doc.createTextNode(_bm.getX());
			item.appendChild(value);

			item = _doc.createElement("DAT_Y");
			itemChild.appendChild(item);
			value = _doc.createTextNode(_bm.getY());
			item.appendChild(value);

			item = _doc.createElement("DAT_Z");
			itemChild.appendChild(item);
			value = _doc.createTextNode(_bm.getZ());
			item.appendChild(value);

			item = _doc.createElement("DAT_COLOR");
			itemChild.appendChild(item);
			value = _doc.createTextNode(_bm.getColor());
			item.appendChild(value);
						
			
			// Attached to the tree's first child, as in addRecord. A tree with no child yet throws
			// here and the error goes to the dialog, so the caller must add a root element before
			// the first call.
			Node recordChild = _doc.getFirstChild();
			recordChild.appendChild(itemChild);
			_doc.getDocumentElement().normalize();		
		} catch (Exception e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "DataBook", JOptionPane.ERROR_MESSAGE);
		}
	}	
	
	//**********************************************************************************************************************
	// importGetDoc
	//**********************************************************************************************************************
	public static Document importGetDoc() throws Exception {
		// Parses the current XMLFILE and hands the tree to the caller, which can add records with
		// importToDoc and save the result with transformXml. Unlike GetDoc, it leaves the parser's
		// entity and DTD features at their defaults. Failures are thrown.
		InputSource src = new InputSource( new FileInputStream( new File(XMLFILE) ) );
		DOMParser prsr = new DOMParser();
		prsr.parse(src);
		Document doc = prsr.getDocument();
		return doc;
	}	
	
	//**********************************************************************************************************************
	// importToDoc
	//**********************************************************************************************************************
	public static Document importToDoc(Document _doc, CL_BeanData _bm, int _iID) {
		// A non-zero bean ID is replaced by _iID, while 0 stays 0: a bean with ID 12 and _iID 40
		// is stored as 40, and a bean with ID 0 is stored as 0. The bean is changed in place, so
		// the caller sees the new ID after the call.
		if (_bm.getID() != 0) _bm.setID(_iID);
		// There is no try block here, so a DOM error, or a tree without a first child, reaches the
		// caller as an unchecked exception.
		Node itemChild = _doc.createElement("RECORD");
		Node item = _doc.createElement("DAT_ID");
		itemChild.appendChild(item);
		Node value = _doc.createTextNode(_bm.getID()+"");
		item.appendChild(value);

		item = _doc.createElement("DAT_A");
		itemChild.appendChild(item);
		value = _doc.createTextNode(_bm.getA());
		item.appendChild(value);

		item = _doc.createElement("DAT_B");
		itemChild.appendChild(item);
		value = _doc.createTextNode(_bm.getB());
		item.appendChild(value);

		item = _doc.createElement("DAT_C");
		itemChild.appendChild(item);
		value = _doc.createTextNode(_bm.getC());
		item.appendChild(value);

		item = _doc.createElement("DAT_D");
		itemChild.appendChild(item);
		value = _doc.createTextNode(_bm.getD());
		item.appendChild(value);

		item = _doc.createElement("DAT_E");
		itemChild.appendChild(item);
		value = _doc.createTextNode(_bm.getE());
		item.appendChild(value);

		item = _doc.createElement("DAT_F");
		itemChild.appendChild(item);
		value = _doc.createTextNode(_bm.getF());
		item.appendChild(value);

		item = _doc.createElement("DAT_G");
		itemChild.appendChild(item);
		value = _doc.createTextNode(_bm.getG());
		item.appendChild(value);

		item = _doc.createElement("DAT_H");
		itemChild.appendChild(item);
		value = _doc.createTextNode(_bm.getH());
		item.appendChild(value);

		item = _doc.createElement("DAT_I");
		itemChild.appendChild(item);
		value = _doc.createTextNode(_bm.getI());
		item.appendChild(value);

		item = _doc.createElement("DAT_J");
		itemChild.appendChild(item);
		value = _doc.createTextNode(_bm.getJ());
		item.appendChild(value);

		item = _doc.createElement("DAT_K");
		itemChild.appendChild(item);
		value = _doc.createTextNode(_bm.getK());
		item.appendChild(value);

		item = _doc.createElement("DAT_L");
		itemChild.appendChild(item);
		value = _doc.createTextNode(_bm.getL());
		item.appendChild(value);

		item = _doc.createElement("DAT_M");
		itemChild.appendChild(item);
		value = _doc.createTextNode(_bm.getM());
		item.appendChild(value);

		item = _doc.createElement("DAT_N");
		itemChild.appendChild(item);
		value = _doc.createTextNode(_bm.getN());
		item.appendChild(value);

		item = _doc.createElement("DAT_O");
		itemChild.appendChild(item);
		value = _doc.createTextNode(_bm.getO());
		item.appendChild(value);

		item = _doc.createElement("DAT_P");
		itemChild.appendChild(item);
		value = _doc.createTextNode(_bm.getP());
		item.appendChild(value);

		item = _doc.createElement("DAT_Q");
		itemChild.appendChild(item);
		value = _doc.createTextNode(_bm.getQ());
		item.appendChild(value);

		item = _doc.createElement("DAT_R");
		itemChild.appendChild(item);
		value = _doc.createTextNode(_bm.getR());
		item.appendChild(value);

		item = _doc.createElement("DAT_S");
		itemChild.appendChild(item);
		value = _doc.createTextNode(_bm.getS());
		item.appendChild(value);

		item = _doc.createElement("DAT_T");
		itemChild.appendChild(item);
		value = _doc.createTextNode(_bm.getT());
		item.appendChild(value);

		item = _doc.createElement("DAT_U");
		itemChild.appendChild(item);
		value = _doc.createTextNode(_bm.getU());
		item.appendChild(value);

		item = _doc.createElement("DAT_V");
		itemChild.appendChild(item);
		value = _doc.createTextNode(_bm.getV());
		item.appendChild(value);

		item = _doc.createElement("DAT_W");
		itemChild.appendChild(item);
		value = _doc.createTextNode(_bm.getW());
		item.appendChild(value);

		item = _doc.createElement("DAT_X");
		itemChild.appendChild(item);
		value = _doc.createTextNode(_bm.getX());
		item.appendChild(value);

		item = _doc.createElement("DAT_Y");
		itemChild.appendChild(item);
		value = _doc.createTextNode(_bm.getY());
		item.appendChild(value);

		item = _doc.createElement("DAT_Z");
		itemChild.appendChild(item);
		value = _doc.createTextNode(_bm.getZ());
		item.appendChild(value);

		item = _doc.createElement("DAT_COLOR");
		itemChild.appendChild(item);
		// Stores the bean's own colour, unlike the fixed WHITE that addRecord writes.
		value = _doc.createTextNode(_bm.getColor());
		item.appendChild(value);
		
		Node recordChild = _doc.getFirstChild();
		recordChild.appendChild(itemChild);
		_doc.getDocumentElement().normalize();
		// Returns the same tree object, so one tree can collect many records before a single save.
		return _doc;
	}	
	
	//**********************************************************************************************************************
	// selectAll
	//**********************************************************************************************************************
	public static ArrayList<CL_BeanData> selectAll() {
		// Reads every RECORD into a new bean, in file order. An element missing from a record
		// leaves that bean field at CL_BeanData's default, and unknown elements are ignored. On
		// any error the dialog is shown and the beans read so far are returned, so an empty list
		// can mean either an empty file or a read that failed at the first record.
		ArrayList<CL_BeanData> al = new ArrayList<CL_BeanData>();
		FileInputStream fis = null;		
		
		try {
			fis = new FileInputStream( new File(XMLFILE) );
			InputSource src = new InputSource( fis );
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList messagesChildren = doc.getDocumentElement().getChildNodes();
			for ( int k = 0; k < messagesChildren.getLength(); k++ ) if ( messagesChildren.item(k).getNodeName().equals("RECORD") ) {
				Node recordNode = messagesChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				// A fresh bean for each RECORD, so values never carry over from one record to the
				// next.
				CL_BeanData bm = new CL_BeanData();
				// Matching is by element name, not by position, so the order of the children
				// inside a record does not matter here.
				for ( int l = 0; l < recordChildren.getLength(); l++ ) {
					// A DAT_ID that is not a decimal int throws NumberFormatException and ends the
					// whole read at this record, and that record is not added.
					if ( recordChildren.item(l).getNodeName().equals("DAT_ID") ) bm.setID( Integer.parseInt(recordChildren.item(l).getTextContent()) );
					if ( recordChildren.item(l).getNodeName().equals("DAT_A") ) bm.setA( recordChildren.item(l).getTextContent() );
					if ( recordChildren.item(l).getNodeName().equals("DAT_B") ) bm.setB( recordChildren.item(l).getTextContent() );
					if ( recordChildren.item(l).getNodeName().equals("DAT_C") ) bm.setC( recordChildren.item(l).getTextContent() );
					if ( recordChildren.item(l).getNodeName().equals("DAT_D") ) bm.setD( recordChildren.item(l).getTextContent() );
					if ( recordChildren.item(l).getNodeName().equals("DAT_E") ) bm.setE( recordChildren.item(l).getTextContent() );	
					
					if ( recordChildren.item(l).getNodeName().equals("DAT_F") ) bm.setF( recordChildren.item(l).getTextContent() );
					if ( recordChildren.item(l).getNodeName().equals("DAT_G") ) bm.setG( recordChildren.item(l).getTextContent() );
					if ( recordChildren.item(l).getNodeName().equals("DAT_H") ) bm.setH( recordChildren.item(l).getTextContent() );
					if ( recordChildren.item(l).getNodeName().equals("DAT_I") ) bm.setI( recordChildren.item(l).getTextContent() );
					if ( recordChildren.item(l).getNodeName().equals("DAT_J") ) bm.setJ( recordChildren.item(l).getTextContent() );
					if ( recordChildren.item(l).getNodeName().equals("DAT_K") ) bm.setK( recordChildren.item(l).getTextContent() );	
					
					if ( recordChildren.item(l).getNodeName().equals("DAT_L") ) bm.setL( recordChildren.item(l).getTextContent() );
					if ( recordChildren.item(l).getNodeName().equals("DAT_M") ) bm.setM( recordChildren.item(l).getTextContent() );
					if ( recordChildren.item(l).getNodeName().equals("DAT_N") ) bm.setN( recordChildren.item(l).getTextContent() );
					if ( recordChildren.item(l).getNodeName().equals("DAT_O") ) bm.setO( recordChildren.item(l).getTextContent() );
					if ( recordChildren.item(l).getNodeName().equals("DAT_P") ) bm.setP( recordChildren.item(l).getTextContent() );
					if ( recordChildren.item(l).getNodeName().equals("DAT_Q") ) bm.setQ( recordChildren.item(l).getTextContent() );	
					
					if ( recordChildren.item(l).getNodeName().equals("DAT_R") ) bm.setR( recordChildren.item(l).getTextContent() );
					if ( recordChildren.item(l).getNodeName().equals("DAT_S") ) bm.setS( recordChildren.item(l).getTextContent() );
					if ( recordChildren.item(l).getNodeName().equals("DAT_T") ) bm.setT( recordChildren.item(l).getTextContent() );
					if ( recordChildren.item(l).getNodeName().equals("DAT_U") ) bm.setU( recordChildren.item(l).getTextContent() );
					if ( recordChildren.item(l).getNodeName().equals("DAT_V") ) bm.setV( recordChildren.item(l).getTextContent() );
					if ( recordChildren.item(l).getNodeName().equals("DAT_W") ) bm.setW( recordChildren.item(l).getTextContent() );					
					
					if ( recordChildren.item(l).getNodeName().equals("DAT_X") ) bm.setX( recordChildren.item(l).getTextContent() );
					if ( recordChildren.item(l).getNodeName().equals("DAT_Y") ) bm.setY( recordChildren.item(l).getTextContent() );
					if ( recordChildren.item(l).getNodeName().equals("DAT_Z") ) bm.setZ( recordChildren.item(l).getTextContent() );		
					
					// Matches only elements named exactly DAT_COLOR. A record without one keeps
					// the bean's default colour.
					if ( recordChildren.item(l).getNodeName().equals("DAT_COLOR") ) bm.setColor( recordChildren.item(l).getTextContent() );						
				}
				al.add(bm);
			}
		} catch ( Exception e ) {
			CL_OptionPane.showMessageDialog(null, e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "DataBook", JOptionPane.ERROR_MESSAGE);
		} finally {
			if (fis != null) { try {fis.close();} catch (Exception e) {}; fis = null; }
		}				
		return al;
	}
	
	//**********************************************************************************************************************
	// selectByID
	//**********************************************************************************************************************
	public static CL_BeanData selectByID(int _iID) {
		// Returns the first RECORD whose DAT_ID equals _iID, with all its fields filled. It
		// returns null when no record matches or when the file cannot be read.
		FileInputStream fis = null;		
		
		try {
			fis = new FileInputStream( new File(XMLFILE) );
			InputSource src = new InputSource( fis );
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList messagesChildren = doc.getDocumentElement().getChildNodes();
			for ( int k = 0; k < messagesChildren.getLength(); k++ ) if ( messagesChildren.item(k).getNodeName().equals("RECORD") ) {
				Node recordNode = messagesChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				// ok is reset for each record. The whole record is read before ok is tested,
				// because DAT_ID may sit anywhere among the children.
				boolean ok = false;
				CL_BeanData bm = new CL_BeanData();
				for ( int l = 0; l < recordChildren.getLength(); l++ ) {
					if ( recordChildren.item(l).getNodeName().equals("DAT_ID") ) {
						// The ID is compared as a number here, so text such as 07 matches 7. The
						// update and delete methods compare text, and they would not match it.
						bm.setID( Integer.parseInt(recordChildren.item(l).getTextContent()) );
						ok = bm.getID() == _iID;
					}
					if ( recordChildren.item(l).getNodeName().equals("DAT_A") ) bm.setA( recordChildren.item(l).getTextContent() );
					if ( recordChildren.item(l).getNodeName().equals("DAT_B") ) bm.setB( recordChildren.item(l).getTextContent() );
					if ( recordChildren.item(l).getNodeName().equals("DAT_C") ) bm.setC( recordChildren.item(l).getTextContent() );
					if ( recordChildren.item(l).getNodeName().equals("DAT_D") ) bm.setD( recordChildren.item(l).getTextContent() );
					if ( recordChildren.item(l).getNodeName().equals("DAT_E") ) bm.setE( recordChildren.item(l).getTextContent() );	

					if ( recordChildren.item(l).getNodeName().equals("DAT_F") ) bm.setF( recordChildren.item(l).getTextContent() );
					if ( recordChildren.item(l).getNodeName().equals("DAT_G") ) bm.setG( recordChildren.item(l).getTextContent() );
					if ( recordChildren.item(l).getNodeName().equals("DAT_H") ) bm.setH( recordChildren.item(l).getTextContent() );
					if ( recordChildren.item(l).getNodeName().equals("DAT_I") ) bm.setI( recordChildren.item(l).getTextContent() );
					if ( recordChildren.item(l).getNodeName().equals("DAT_J") ) bm.setJ( recordChildren.item(l).getTextContent() );
					if ( recordChildren.item(l).getNodeName().equals("DAT_K") ) bm.setK( recordChildren.item(l).getTextContent() );	

					if ( recordChildren.item(l).getNodeName().equals("DAT_L") ) bm.setL( recordChildren.item(l).getTextContent() );
					if ( recordChildren.item(l).getNodeName().equals("DAT_M") ) bm.setM( recordChildren.item(l).getTextContent() );
					if ( recordChildren.item(l).getNodeName().equals("DAT_N") ) bm.setN( recordChildren.item(l).getTextContent() );
					if ( recordChildren.item(l).getNodeName().equals("DAT_O") ) bm.setO( recordChildren.item(l).getTextContent() );
					if ( recordChildren.item(l).getNodeName().equals("DAT_P") ) bm.setP( recordChildren.item(l).getTextContent() );
					if ( recordChildren.item(l).getNodeName().equals("DAT_Q") ) bm.setQ( recordChildren.item(l).getTextContent() );	

					if ( recordChildren.item(l).getNodeName().equals("DAT_R") ) bm.setR( recordChildren.item(l).getTextContent() );
					if ( recordChildren.item(l).getNodeName().equals("DAT_S") ) bm.setS( recordChildren.item(l).getTextContent() );
					if ( recordChildren.item(l).getNodeName().equals("DAT_T") ) bm.setT( recordChildren.item(l).getTextContent() );
					if ( recordChildren.item(l).getNodeName().equals("DAT_U") ) bm.setU( recordChildren.item(l).getTextContent() );
					if ( recordChildren.item(l).getNodeName().equals("DAT_V") ) bm.setV( recordChildren.item(l).getTextContent() );
					if ( recordChildren.item(l).getNodeName().equals("DAT_W") ) bm.setW( recordChildren.item(l).getTextContent() );					
					
					if ( recordChildren.item(l).getNodeName().equals("DAT_X") ) bm.setX( recordChildren.item(l).getTextContent() );
					if ( recordChildren.item(l).getNodeName().equals("DAT_Y") ) bm.setY( recordChildren.item(l).getTextContent() );
					if ( recordChildren.item(l).getNodeName().equals("DAT_Z") ) bm.setZ( recordChildren.item(l).getTextContent() );		
					
					if ( recordChildren.item(l).getNodeName().equals("DAT_COLOR") ) bm.setColor( recordChildren.item(l).getTextContent() );					
					
				}				
			    // Stops at the first match and closes the stream itself, because no finally block
			    // follows.
			    if (ok) {
					if (fis != null) { try {fis.close();} catch (Exception e) {}; fis = null; }
					return bm;
				}
			}
		} catch ( Exception e ) {
			CL_OptionPane.showMessageDialog(null, e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "DataBook", JOptionPane.ERROR_MESSAGE);
		}
		if (fis != null) { try {fis.close();} catch (Exception e) {}; fis = null; }
		// null stands both for no match and for an error. The dialog is the only sign of the
		// second case.
		return null;
	}
	
	//**********************************************************************************************************************
	// updateRecordByID
	//**********************************************************************************************************************
	public static void updateRecordByID(CL_BeanData _bd) {
		// Copies every text field and the colour of the bean into the RECORD whose DAT_ID text
		// equals the bean's ID, then saves the file. The ID is compared as text, so the record's
		// DAT_ID must be exactly the decimal form of the int, as addRecord writes it. The file is
		// rewritten even when no record matches.
		FileInputStream fis = null;		
		boolean isNext = false;
		try {
			fis = new FileInputStream( new File(XMLFILE) );
			InputSource src = new InputSource( fis );
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList messagesChildren = doc.getDocumentElement().getChildNodes();
			
			// isNext ends the scan once a matched record's DAT_COLOR has been written. The test
			// runs before each following record, so the current record is always finished first.
			for ( int k = 0; k < messagesChildren.getLength() && !isNext; k++ ) if ( messagesChildren.item(k).getNodeName().equals("RECORD") ) {
				Node recordNode = messagesChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				boolean ok = false;
				for ( int l = 0; l < recordChildren.getLength(); l++ ) {
					// ok turns on at the matching DAT_ID and stays on for the rest of this
					// record's children. Only the elements after DAT_ID are updated, and DAT_ID
					// itself is never changed.
					if ( recordChildren.item(l).getNodeName().equals("DAT_ID") && recordChildren.item(l).getTextContent().equals(_bd.getID()+"") ) ok = true;
					if ( ok && recordChildren.item(l).getNodeName().equals("DAT_A") ) recordChildren.item(l).setTextContent( _bd.getA() );
					if ( ok && recordChildren.item(l).getNodeName().equals("DAT_B") ) recordChildren.item(l).setTextContent( _bd.getB() );
					if ( ok && recordChildren.item(l).getNodeName().equals("DAT_C") ) recordChildren.item(l).setTextContent( _bd.getC() );
					if ( ok && recordChildren.item(l).getNodeName().equals("DAT_D") ) recordChildren.item(l).setTextContent( _bd.getD() );
					if ( ok && recordChildren.item(l).getNodeName().equals("DAT_E") ) recordChildren.item(l).setTextContent( _bd.getE() );
					
					if ( ok && recordChildren.item(l).getNodeName().equals("DAT_F") ) recordChildren.item(l).setTextContent( _bd.getF() );
					if ( ok && recordChildren.item(l).getNodeName().equals("DAT_G") ) recordChildren.item(l).setTextContent( _bd.getG() );
					if ( ok && recordChildren.item(l).getNodeName().equals("DAT_H") ) recordChildren.item(l).setTextContent( _bd.getH() );
					if ( ok && recordChildren.item(l).getNodeName().equals("DAT_I") ) recordChildren.item(l).setTextContent( _bd.getI() );
					if ( ok && recordChildren.item(l).getNodeName().equals("DAT_J") ) recordChildren.item(l).setTextContent( _bd.getJ() );
					if ( ok && recordChildren.item(l).getNodeName().equals("DAT_K") ) recordChildren.item(l).setTextContent( _bd.getK() );	

					if ( ok && recordChildren.item(l).getNodeName().equals("DAT_L") ) recordChildren.item(l).setTextContent( _bd.getL() );
					if ( ok && recordChildren.item(l).getNodeName().equals("DAT_M") ) recordChildren.item(l).setTextContent( _bd.getM() );
					if ( ok && recordChildren.item(l).getNodeName().equals("DAT_N") ) recordChildren.item(l).setTextContent( _bd.getN() );
					if ( ok && recordChildren.item(l).getNodeName().equals("DAT_O") ) recordChildren.item(l).setTextContent( _bd.getO() );
					if ( ok && recordChildren.item(l).getNodeName().equals("DAT_P") ) recordChildren.item(l).setTextContent( _bd.getP() );
					if ( ok && recordChildren.item(l).getNodeName().equals("DAT_Q") ) recordChildren.item(l).setTextContent( _bd.getQ() );
					
					if ( ok && recordChildren.item(l).getNodeName().equals("DAT_R") ) recordChildren.item(l).setTextContent( _bd.getR() );
					if ( ok && recordChildren.item(l).getNodeName().equals("DAT_S") ) recordChildren.item(l).setTextContent( _bd.getS() );
					if ( ok && recordChildren.item(l).getNodeName().equals("DAT_T") ) recordChildren.item(l).setTextContent( _bd.getT() );
					if ( ok && recordChildren.item(l).getNodeName().equals("DAT_U") ) recordChildren.item(l).setTextContent( _bd.getU() );
					if ( ok && recordChildren.item(l).getNodeName().equals("DAT_V") ) recordChildren.item(l).setTextContent( _bd.getV() );
					if ( ok && recordChildren.item(l).getNodeName().equals("DAT_W") ) recordChildren.item(l).setTextContent( _bd.getW() );					
					
					if ( ok && recordChildren.item(l).getNodeName().equals("DAT_X") ) recordChildren.item(l).setTextContent( _bd.getX() );
					if ( ok && recordChildren.item(l).getNodeName().equals("DAT_Y") ) recordChildren.item(l).setTextContent( _bd.getY() );
					if ( ok && recordChildren.item(l).getNodeName().equals("DAT_Z") ) recordChildren.item(l).setTextContent( _bd.getZ() );		
					
					// DAT_COLOR marks the match as complete. A matching record without it would
					// leave isNext false and let the scan go on into later records.
					if ( ok && recordChildren.item(l).getNodeName().equals("DAT_COLOR") ) {
						recordChildren.item(l).setTextContent( _bd.getColor() );
						isNext = true;
					}
				}					
			}
			// One write after the scan, and it happens whether or not a record matched.
			transformXml(doc);			
		} catch ( Exception e ) {
			CL_OptionPane.showMessageDialog(null, e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "DataBook", JOptionPane.ERROR_MESSAGE);
		} finally {
			if (fis != null) { try {fis.close();} catch (Exception e) {}; fis = null; }
		}				
	}	
	
	//**********************************************************************************************************************
	// updateAllRecords
	//**********************************************************************************************************************
	public static void updateAllRecords(CL_StatusDataDisplayBar _status, ArrayList<CL_BeanData> _alDatas, boolean _isAsc) {
		// Does the same field copy as updateRecordByID for every bean in the list, within one
		// parse and one write, and sets the status bar's progress value after each bean. Each bean
		// restarts the search at the first record, so n beans over m records can take up to n
		// times m record scans. The file is written only after the loop, so an exception on any
		// bean leaves the file unchanged.
		FileInputStream fis = null;		
		boolean isNext;
		try {
			fis = new FileInputStream( new File(XMLFILE) );
			InputSource src = new InputSource( fis );
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList messagesChildren = doc.getDocumentElement().getChildNodes();
			// The outer loop runs over the beans and the inner loop over the records, so the order
			// of the list, not the record order in the file, sets the order of the progress steps.
			for (int i = 0; i < _alDatas.size(); i++) {
				// Reset for each bean so that every search starts fresh.
				isNext = false;
				for ( int k = 0; k < messagesChildren.getLength() && !isNext; k++ ) if ( messagesChildren.item(k).getNodeName().equals("RECORD") ) {
					Node recordNode = messagesChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					boolean ok = false;
					for ( int l = 0; l < recordChildren.getLength(); l++ ) {
						// Same text comparison as updateRecordByID: the DAT_ID text must equal the
						// bean ID in plain decimal form.
						if ( recordChildren.item(l).getNodeName().equals("DAT_ID") && recordChildren.item(l).getTextContent().equals(_alDatas.get(i).getID()+"") ) ok = true;					
						if ( ok && recordChildren.item(l).getNodeName().equals("DAT_A") ) recordChildren.item(l).setTextContent( _alDatas.get(i).getA() );
						if ( ok && recordChildren.item(l).getNodeName().equals("DAT_B") ) recordChildren.item(l).setTextContent( _alDatas.get(i).getB() );
						if ( ok && recordChildren.item(l).getNodeName().equals("DAT_C") ) recordChildren.item(l).setTextContent( _alDatas.get(i).getC() );
						if ( ok && recordChildren.item(l).getNodeName().equals("DAT_D") ) recordChildren.item(l).setTextContent( _alDatas.get(i).getD() );
						if ( ok && recordChildren.item(l).getNodeName().equals("DAT_E") ) recordChildren.item(l).setTextContent( _alDatas.get(i).getE() );				

						if ( ok && recordChildren.item(l).getNodeName().equals("DAT_F") ) recordChildren.item(l).setTextContent( _alDatas.get(i).getF() );
						if ( ok && recordChildren.item(l).getNodeName().equals("DAT_G") ) recordChildren.item(l).setTextContent( _alDatas.get(i).getG() );
						if ( ok && recordChildren.item(l).getNodeName().equals("DAT_H") ) recordChildren.item(l).setTextContent( _alDatas.get(i).getH() );
						if ( ok && recordChildren.item(l).getNodeName().equals("DAT_I") ) recordChildren.item(l).setTextContent( _alDatas.get(i).getI() );
						if ( ok && recordChildren.item(l).getNodeName().equals("DAT_J") ) recordChildren.item(l).setTextContent( _alDatas.get(i).getJ() );
						if ( ok && recordChildren.item(l).getNodeName().equals("DAT_K") ) recordChildren.item(l).setTextContent( _alDatas.get(i).getK() );				

						if ( ok && recordChildren.item(l).getNodeName().equals("DAT_L") ) recordChildren.item(l).setTextContent( _alDatas.get(i).getL() );
						if ( ok && recordChildren.item(l).getNodeName().equals("DAT_M") ) recordChildren.item(l).setTextContent( _alDatas.get(i).getM() );
						if ( ok && recordChildren.item(l).getNodeName().equals("DAT_N") ) recordChildren.item(l).setTextContent( _alDatas.get(i).getN() );
						if ( ok && recordChildren.item(l).getNodeName().equals("DAT_O") ) recordChildren.item(l).setTextContent( _alDatas.get(i).getO() );
						if ( ok && recordChildren.item(l).getNodeName().equals("DAT_P") ) recordChildren.item(l).setTextContent( _alDatas.get(i).getP() );
						if ( ok && recordChildren.item(l).getNodeName().equals("DAT_Q") ) recordChildren.item(l).setTextContent( _alDatas.get(i).getQ() );				

						if ( ok && recordChildren.item(l).getNodeName().equals("DAT_R") ) recordChildren.item(l).setTextContent( _alDatas.get(i).getR() );
						if ( ok && recordChildren.item(l).getNodeName().equals("DAT_S") ) recordChildren.item(l).setTextContent( _alDatas.get(i).getS() );
						if ( ok && recordChildren.item(l).getNodeName().equals("DAT_T") ) recordChildren.item(l).setTextContent( _alDatas.get(i).getT() );
						if ( ok && recordChildren.item(l).getNodeName().equals("DAT_U") ) recordChildren.item(l).setTextContent( _alDatas.get(i).getU() );
						if ( ok && recordChildren.item(l).getNodeName().equals("DAT_V") ) recordChildren.item(l).setTextContent( _alDatas.get(i).getV() );
						if ( ok && recordChildren.item(l).getNodeName().equals("DAT_W") ) recordChildren.item(l).setTextContent( _alDatas.get(i).getW() );				

						if ( ok && recordChildren.item(l).getNodeName().equals("DAT_X") ) recordChildren.item(l).setTextContent( _alDatas.get(i).getX() );
						if ( ok && recordChildren.item(l).getNodeName().equals("DAT_Y") ) recordChildren.item(l).setTextContent( _alDatas.get(i).getY() );
						if ( ok && recordChildren.item(l).getNodeName().equals("DAT_Z") ) recordChildren.item(l).setTextContent( _alDatas.get(i).getZ() );
						// Writing the colour sets isNext, which ends the record scan for this bean
						// only. The outer loop then moves on to the next bean.
						if ( ok && recordChildren.item(l).getNodeName().equals("DAT_COLOR") ) {
							recordChildren.item(l).setTextContent( _alDatas.get(i).getColor() );
							isNext = true;
						}
					}
				}
				// With _isAsc the progress value counts up with i; otherwise it counts down. For
				// five beans the first bean gives 0 when ascending, or 5 - 1 - 0 = 4 when
				// descending, and the last gives 4 or 0.
				if (_isAsc) _status.setProgressValue(i);
				else _status.setProgressValue(_alDatas.size()-1-i);
			}
			// A single write covers all beans, after every search has finished.
			transformXml(doc);			
		} catch ( Exception e ) {
			CL_OptionPane.showMessageDialog(null, e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "DataBook", JOptionPane.ERROR_MESSAGE);
		} finally {
			if (fis != null) { try {fis.close();} catch (Exception e) {}; fis = null; }
		}				
	}
	
	//**********************************************************************************************************************
	// updateAllColors
	//**********************************************************************************************************************
	public static void updateAllColors(CL_StatusDataDisplayBar _status, ArrayList<CL_BeanData> _alDatas, String _sColor, boolean _isAsc) {
		// Sets DAT_COLOR of every record listed in _alDatas to the one value _sColor, ignoring the
		// beans' own colours and their other fields. Like updateAllRecords, it parses once,
		// reports progress after each bean and writes once at the end.
		FileInputStream fis = null;		
		boolean isNext;
		try {
			fis = new FileInputStream( new File(XMLFILE) );
			InputSource src = new InputSource( fis );
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList messagesChildren = doc.getDocumentElement().getChildNodes();
			for (int i = 0; i < _alDatas.size(); i++) {
				isNext = false;
				for ( int k = 0; k < messagesChildren.getLength() && !isNext; k++ ) if ( messagesChildren.item(k).getNodeName().equals("RECORD") ) {
					Node recordNode = messagesChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					boolean ok = false;
					for ( int l = 0; l < recordChildren.getLength(); l++ ) {
						// Only each bean's ID is used, compared as decimal text.
						if ( recordChildren.item(l).getNodeName().equals("DAT_ID") && recordChildren.item(l).getTextContent().equals(_alDatas.get(i).getID()+"") ) ok = true;					
						// Changes only a DAT_COLOR that comes after the matching DAT_ID. A record
						// without one is left as it is, and the search goes on to later records.
						if ( ok && recordChildren.item(l).getNodeName().equals("DAT_COLOR") ) {
							recordChildren.item(l).setTextContent( _sColor );
							isNext = true;
						}
					}
				}
				if (_isAsc) _status.setProgressValue(i);
				else _status.setProgressValue(_alDatas.size()-1-i);
			}
			transformXml(doc);			
		} catch ( Exception e ) {
			CL_OptionPane.showMessageDialog(null, e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "DataBook", JOptionPane.ERROR_MESSAGE);
		} finally {
			if (fis != null) { try {fis.close();} catch (Exception e) {}; fis = null; }
		}				
	}	
	
	//**********************************************************************************************************************
	// deleteRecordByID
	//**********************************************************************************************************************
	public static void deleteRecordByID(int _iID) {
		// Removes the first RECORD whose DAT_ID text equals _iID and saves the file. With no
		// match, the file is still rewritten unchanged.
		FileInputStream fis = null;		
		boolean isNext = false;
		try {
			fis = new FileInputStream( new File(XMLFILE) );
			InputSource src = new InputSource( fis );
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList messagesChildren = doc.getDocumentElement().getChildNodes();
			
			// messagesChildren is a live NodeList, so removing a record shifts every later child
			// down by one. isNext stops the scan right after the removal instead of letting it
			// continue with shifted indexes.
			for ( int k = 0; k < messagesChildren.getLength() && !isNext; k++ ) if ( messagesChildren.item(k).getNodeName().equals("RECORD") ) {
				Node recordNode = messagesChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				for ( int l = 0; l < recordChildren.getLength(); l++ ) {
					if ( recordChildren.item(l).getNodeName().equals("DAT_ID") && recordChildren.item(l).getTextContent().equals(_iID+"") ) {
						// The record is removed from the root through its parent. recordChildren
						// still belongs to the detached record, so the inner loop can finish over
						// it.
						messagesChildren.item(k).getParentNode().removeChild(messagesChildren.item(k));
						isNext = true;
					}
				}
			}
			transformXml(doc);			
		} catch ( Exception e ) {
			CL_OptionPane.showMessageDialog(null, e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "DataBook", JOptionPane.ERROR_MESSAGE);
		} finally {
			if (fis != null) { try {fis.close();} catch (Exception e) {}; fis = null; }
		}				
	}
	
	//**********************************************************************************************************************
	// deleteAllRecords
	//**********************************************************************************************************************
	public static void deleteAllRecords(CL_StatusDataDisplayBar _status, ArrayList<CL_BeanData> _alDatas, boolean _isAsc) {
		// Within one parse and one write, deletes the first record that matches each bean's ID and
		// updates the status bar after every bean. Beans whose ID is not found are passed over.
		FileInputStream fis = null;		
		boolean isNext = false;
		try {
			fis = new FileInputStream( new File(XMLFILE) );
			InputSource src = new InputSource( fis );
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList messagesChildren = doc.getDocumentElement().getChildNodes();
			for (int i = 0; i < _alDatas.size(); i++) {
				isNext = false;
				// Every bean restarts at index 0, so the index shift from an earlier removal never
				// skips a record. isNext stops the scan right after a removal, as in
				// deleteRecordByID.
				for ( int k = 0; k < messagesChildren.getLength() && !isNext; k++ ) if ( messagesChildren.item(k).getNodeName().equals("RECORD") ) {
					Node recordNode = messagesChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					for ( int l = 0; l < recordChildren.getLength(); l++ ) {
						if ( recordChildren.item(l).getNodeName().equals("DAT_ID") && recordChildren.item(l).getTextContent().equals(_alDatas.get(i).getID()+"") ) {
							messagesChildren.item(k).getParentNode().removeChild(messagesChildren.item(k));
							isNext = true;
						}
					}
				}
				// Counts up or down in the same way as updateAllRecords, even for a bean that
				// removed no record.
				if (_isAsc) _status.setProgressValue(i);
				else _status.setProgressValue(_alDatas.size()-1-i);				
			}
			// The tree is saved once, after all removals.
			transformXml(doc);			
		} catch ( Exception e ) {
			CL_OptionPane.showMessageDialog(null, e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "DataBook", JOptionPane.ERROR_MESSAGE);
		} finally {
			if (fis != null) { try {fis.close();} catch (Exception e) {}; fis = null; }
		}				
	}		
	
	//**********************************************************************************************************************
	// deleteAll
	//**********************************************************************************************************************
	public static void deleteAll() {
		// Removes every RECORD that has a DAT_ID child and saves the file. Other root children
		// stay, such as the text between records or a RECORD without DAT_ID.
		FileInputStream fis = null;		
		try {
			fis = new FileInputStream( new File(XMLFILE) );
			InputSource src = new InputSource( fis );
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList messagesChildren = doc.getDocumentElement().getChildNodes();
			// from the last record: removing one moves the next to its index
			for ( int k = messagesChildren.getLength() - 1; k >= 0; k-- ) if ( messagesChildren.item(k).getNodeName().equals("RECORD") ) {
				Node recordNode = messagesChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				// Any DAT_ID, whatever its value, marks the record for removal.
				for ( int l = 0; l < recordChildren.getLength(); l++ ) {
					if ( recordChildren.item(l).getNodeName().equals("DAT_ID") ) {
						messagesChildren.item(k).getParentNode().removeChild(messagesChildren.item(k));
					}
				}				
			}
			// The root element itself is kept, so the saved file still parses and later addRecord
			// calls can append under it.
			transformXml(doc);						
		} catch ( Exception e ) {
			CL_OptionPane.showMessageDialog(null, e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "DataBook", JOptionPane.ERROR_MESSAGE);
		} finally {
			if (fis != null) { try {fis.close();} catch (Exception e) {}; fis = null; }
		}				
	}	
	
	//**********************************************************************************************************************
	// transformXml
	//**********************************************************************************************************************
	public static void transformXml(Document _document) throws TransformerException {
		// Serializes the whole tree over XMLFILE, replacing its content. A TransformerException
		// goes to the caller, and every caller in this class sits inside a try block that reports
		// it.
		Source source = new DOMSource(  _document );
		// Reads XMLFILE at the moment of writing, so a refreshXMLPath call between the parse and
		// the write would send the tree to the other file.
		File file = new File(XMLFILE);
		Result resultat = new StreamResult( file );
		TransformerFactory fabrique = TransformerFactory.newInstance();
		Transformer transformer = fabrique.newTransformer();
		// INDENT yes adds line breaks and indentation. ENCODING writes the file in UTF-8 and
		// declares that encoding in the XML header.
		transformer.setOutputProperty( OutputKeys.INDENT, "yes" );
		transformer.setOutputProperty( OutputKeys.ENCODING, "UTF-8" );
		transformer.transform( source, resultat );		
	}
	
	//**********************************************************************************************************************
	// transformXml
	//**********************************************************************************************************************
	public static void transformXml(Document _document, String _sXMLFILE) throws TransformerException {
		// Performs the same serialization as the one-argument form, but to a path the caller
		// names, which lets a tree be written to a file other than XMLFILE. The file is created or
		// overwritten.
		Source source = new DOMSource(  _document );
		File file = new File(_sXMLFILE);
		Result resultat = new StreamResult( file );
		TransformerFactory fabrique = TransformerFactory.newInstance();
		Transformer transformer = fabrique.newTransformer();
		transformer.setOutputProperty( OutputKeys.INDENT, "yes" );
		transformer.setOutputProperty( OutputKeys.ENCODING, "UTF-8" );
		transformer.transform( source, resultat );		
	}	
}
