/*
 * Reads and updates name/value parameters kept in an XML file at a fixed path. Both get and set
 * parse the whole file into a DOM tree and scan each RECORD child of the root for a PAR_NAME whose
 * text equals the requested name. They then act on the PAR_VALUE elements that follow that name in
 * the same record. set writes the whole changed tree back through transformXml. Errors are shown
 * in a dialog rather than thrown to the caller.
 */
package Application.Model;

import Constants.CL_Constants;

import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;

import javax.swing.JFrame;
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

public class CL_Licences
implements CL_Constants
{

	/**
	 * Built once when the class loads from CL_Path.getDefault(); exists, get, set and transformXml
	 * all read and write this one file.
	 */
	private static String XMLFILE = CL_Path.getDefault()+"XML/LICENCE.XML";


	public static boolean exists()
	{
		return new File(XMLFILE).exists();
	}

	public static String get(String _sName)
	{
		FileInputStream fis;
		InputSource src;
		DOMParser prsr;
		Document doc;
		Node recordNode;
		NodeList rootChildren, recordChildren;

		int k,l;
		boolean ok1;

		// A missing file gives "", while an existing file with no matching record, or one that
		// fails to parse, falls through to null, so callers can tell the two cases apart.
		if(!exists()) return "";

		fis = null;

		try
		{
			fis = new FileInputStream(new File(XMLFILE));

			src = new InputSource(fis);
			prsr = new DOMParser();
			prsr.parse(src);

			doc = prsr.getDocument();
			rootChildren = doc.getDocumentElement().getChildNodes();

			for(k=0;k<rootChildren.getLength();k++)
			{
				if (rootChildren.item(k).getNodeName().equals("RECORD"))
				{
					recordNode = rootChildren.item(k);
					recordChildren = recordNode.getChildNodes();

					// Reset for each record, so a PAR_VALUE only counts if a matching PAR_NAME
					// came earlier in the same record; a PAR_VALUE placed before its PAR_NAME is
					// skipped.
					ok1 = false;

					for (l=0; l<recordChildren.getLength(); l++)
					{
						if((recordChildren.item(l).getNodeName().equals("PAR_NAME"))&&(recordChildren.item(l).getTextContent().equals(_sName)))
						{
							ok1 = true;
						}

						if(ok1&&recordChildren.item(l).getNodeName().equals("PAR_VALUE"))
						{
							// Closed here because returning from inside the loop skips the cleanup
							// at the end of the method.
							if(fis!=null)
							{
								try{fis.close();}catch(Exception e){;};
								fis=null;
							}

							return recordChildren.item(l).getTextContent();
						}
					}
				}
			}
		}
		catch(Exception e)
		{
			CL_OptionPane.showMessageDialog(
				(JFrame)null,
				e.getMessage()+" ["+new File(XMLFILE).getName()+"]",
				"DataBook",
				0);
		}

		if(fis!=null)
		{
			try{fis.close();}catch(Exception e){;};
			fis=null;
		}

		return null;
	}

	public static void set(String _sName, String _sValue)
	{
		FileInputStream fis;
		InputSource src;
		DOMParser prsr;
		Document doc;
		Node recordNode;
		NodeList rootChildren, recordChildren;

		int k,l;
		boolean ok1;

		if(!exists()) return;

		fis = null;

		try
		{
			fis = new FileInputStream(new File(XMLFILE));

			src = new InputSource(fis);
			prsr = new DOMParser();
			prsr.parse(src);

			doc = prsr.getDocument();
			rootChildren = doc.getDocumentElement().getChildNodes();

			for(k=0;k<rootChildren.getLength();k++)
			{
				if (rootChildren.item(k).getNodeName().equals("RECORD"))
				{
					recordNode = rootChildren.item(k);
					recordChildren = recordNode.getChildNodes();

					ok1 = false;

					for (l=0; l<recordChildren.getLength(); l++)
					{
						if((recordChildren.item(l).getNodeName().equals("PAR_NAME"))&&(recordChildren.item(l).getTextContent().equals(_sName)))
						{
							ok1 = true;
						}

						if(ok1&&recordChildren.item(l).getNodeName().equals("PAR_VALUE"))
						{
							// Null is stored as empty text. ok1 stays true for the rest of the
							// record, so every PAR_VALUE after the matching name is overwritten,
							// in every matching record.
							if(_sValue==null) recordChildren.item(l).setTextContent("");
							else recordChildren.item(l).setTextContent(_sValue);
						}
					}
				}
			}

			// Runs even when no record matched, so the file is rewritten unchanged in that case.
			transformXml(doc);
		}
		catch(Exception e)
		{
			CL_OptionPane.showMessageDialog(
				(JFrame)null,
				e.getMessage()+" ["+new File(XMLFILE).getName()+"]",
				"DataBook",
				0);
		}

		if(fis!=null)
		{
			try{fis.close();}catch(Exception e){;};
			fis=null;
		}
	}

	/**
	 * Serializes the given document over the parameter file, indented and encoded as UTF-8.
	 */
	public static void transformXml(Document _document)
	{
		Source source;
		File file;
		Result resultat;
		TransformerFactory fabrique;
		Transformer transformer;

		try
		{
			source = new DOMSource(_document);

			file = new File(XMLFILE);

			resultat = new StreamResult(file);

			fabrique = TransformerFactory.newInstance();
			transformer = fabrique.newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");

			transformer.transform(source, resultat);
		}
		catch(Exception e)
		{
			CL_OptionPane.showMessageDialog(
				(JFrame)null,
				e.getMessage()+" ["+new File(XMLFILE).getName()+"]",
				"DataBook",
				0);
		}
	}
}
