/*
 * Reads language records from an XML file into CL_BeanLanguage objects, returning either all of
 * them or the first one that matches a code or an index. Each method opens and parses the whole
 * file again with a DOM parser and walks the root element's direct children named RECORD. It fills
 * one bean per record from the LAN_INDEX, LAN_ENCODING, LAN_CODE and LAN_COUNTRY child elements.
 * The methods share only the fixed file path, so they can be called in any order, and any
 * exception is shown in an error dialog instead of being thrown.
 */
package Application.Model;

import Bean.CL_BeanLanguage;

import Constants.CL_Constants;

import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class CL_Languages
implements CL_Constants
{

	/**
	 * Built once, when the class loads, from the CL_Path default directory; every method reads
	 * this same file.
	 */
	private static String XMLFILE = CL_Path.getDefault()+"XML/LANGUAGES.XML";


	/**
	 * Returns one bean per RECORD in document order and ignores child elements with other names.
	 * On an exception it returns the records collected so far, so a file that cannot be opened or
	 * parsed gives an empty list, not null.
	 */
	public static ArrayList<CL_BeanLanguage> selectAll()
	{
		ArrayList<CL_BeanLanguage> al;
		FileInputStream fis;
		InputSource src;
		DOMParser prsr;
		Document doc;
		Node recordNode;
		NodeList messagesChildren, recordChildren;
		CL_BeanLanguage bm;

		int k,l;

		al = new ArrayList<CL_BeanLanguage>();

		fis = null;

		try
		{
			fis = new FileInputStream(new File(XMLFILE));

			src = new InputSource(fis);
			prsr = new DOMParser();
			prsr.parse(src);

			doc = prsr.getDocument();
			messagesChildren = doc.getDocumentElement().getChildNodes();

			for (k=0; k<messagesChildren.getLength(); k++)
			{
				if (messagesChildren.item(k).getNodeName().equals("RECORD"))
				{
					recordNode = messagesChildren.item(k);
					recordChildren = recordNode.getChildNodes();

					bm = new CL_BeanLanguage();

					for (l=0; l<recordChildren.getLength(); l++)
					{
						// parseInt throws on non-numeric text, which leaves both loops through the
						// catch block; records added before that stay in the list.
						if (recordChildren.item(l).getNodeName().equals("LAN_INDEX")) bm.setID(Integer.parseInt(recordChildren.item(l).getTextContent()));
						if (recordChildren.item(l).getNodeName().equals("LAN_ENCODING")) bm.setEncoding(recordChildren.item(l).getTextContent());
						if (recordChildren.item(l).getNodeName().equals("LAN_CODE")) bm.setCode(recordChildren.item(l).getTextContent());
						if (recordChildren.item(l).getNodeName().equals("LAN_COUNTRY")) bm.setCountry(recordChildren.item(l).getTextContent());
					}

					al.add(bm);
				}
			}
		}
		catch(Exception e)
		{
			CL_OptionPane.showMessageDialog(
				null,
				e.getMessage()+" ["+new File(XMLFILE).getName()+"]",
				"DataBook",
				JOptionPane.ERROR_MESSAGE);
		}

		// Closing after the try/catch covers both the normal and the error path; a failure to
		// close is ignored.
		if(fis!=null)
		{
			try{fis.close();}catch(Exception e){;};
			fis=null;
		}

		return al;
	}

	/**
	 * Returns the first record whose LAN_CODE text equals _sCode exactly, with case and
	 * surrounding whitespace counting. It returns null when no record matches, when _sCode is
	 * null, or when reading fails.
	 */
	public static CL_BeanLanguage selectByCode(String _sCode)
	{
		FileInputStream fis;
		InputSource src;
		DOMParser prsr;
		Document doc;
		Node recordNode;
		NodeList rootChildren,recordChildren;
		CL_BeanLanguage bl;

		int k,l;
		boolean ok;

		fis=null;
		ok=false;
		bl=null;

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

					ok = false;
					// Each record gets a fresh bean. The inner loop still reads every child of a
					// matching record before the break, so fields listed after LAN_CODE are filled
					// too.
					bl = new CL_BeanLanguage();

					for (l=0; l<recordChildren.getLength(); l++)
					{
						if(recordChildren.item(l).getNodeName().equals("LAN_INDEX")) bl.setID(Integer.parseInt(recordChildren.item(l).getTextContent()));
						if(recordChildren.item(l).getNodeName().equals("LAN_ENCODING")) bl.setEncoding(recordChildren.item(l).getTextContent());
						if(recordChildren.item(l).getNodeName().equals("LAN_CODE"))
						{
							bl.setCode(recordChildren.item(l).getTextContent());
							if(recordChildren.item(l).getTextContent().equals(_sCode)) ok=true;
						}
						if(recordChildren.item(l).getNodeName().equals("LAN_COUNTRY")) bl.setCountry(recordChildren.item(l).getTextContent());
					}
					if(ok) break;
				}
			}

			if(ok)
			{
				if(fis!=null)
				{
					try{fis.close();}catch(Exception e){;};
					fis=null;
				}

				return bl;
			}
		}
		catch(Exception e)
		{
			CL_OptionPane.showMessageDialog(
				null,
				e.getMessage()+" ["+new File(XMLFILE).getName()+"]",
				"DataBook",
				JOptionPane.ERROR_MESSAGE);
		}

		if(fis!=null)
		{
			try{fis.close();}catch(Exception e){;};
			fis=null;
		}

		return null;
	}

	/**
	 * Returns the first record whose LAN_INDEX text equals the decimal form of _iIndex, or null.
	 */
	public static CL_BeanLanguage selectByID(int _iIndex)
	{
		FileInputStream fis;
		InputSource src;
		DOMParser prsr;
		Document doc;
		Node recordNode;
		NodeList rootChildren, recordChildren;
		CL_BeanLanguage bl;

		int k,l;
		boolean ok;

		fis=null;
		ok=false;
		bl=null;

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

					ok=false;
					bl = new CL_BeanLanguage();

					for (l=0; l<recordChildren.getLength(); l++)
					{
						if(recordChildren.item(l).getNodeName().equals("LAN_INDEX"))
						{
							bl.setID(Integer.parseInt(recordChildren.item(l).getTextContent()));
							// The match is on text: for _iIndex 3, "3" matches but "03" does not,
							// although parseInt above turns "03" into 3. A non-numeric LAN_INDEX
							// in an earlier record throws before any match, so the result is null
							// after the dialog.
							if(recordChildren.item(l).getTextContent().equals(_iIndex+""))
							{
								ok=true;
							}
						}
						if(recordChildren.item(l).getNodeName().equals("LAN_ENCODING")) bl.setEncoding(recordChildren.item(l).getTextContent());
						if(recordChildren.item(l).getNodeName().equals("LAN_CODE")) bl.setCode(recordChildren.item(l).getTextContent());
						if(recordChildren.item(l).getNodeName().equals("LAN_COUNTRY")) bl.setCountry(recordChildren.item(l).getTextContent());
					}

					if(ok) break;
				}
			}

			if(ok)
			{
				if(fis!=null)
				{
					try{fis.close();}catch(Exception e){;};
					fis=null;
				}

				return bl;
			}
		}
		catch(Exception e)
		{
			CL_OptionPane.showMessageDialog(
				null,
				e.getMessage()+" ["+new File(XMLFILE).getName()+"]",
				"DataBook",
				JOptionPane.ERROR_MESSAGE);
		}

		if(fis!=null)
		{
			try{fis.close();}catch(Exception e){;};
			fis=null;
		}

		return null;
	}
}
