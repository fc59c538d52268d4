/*
 * Three tests check the model and utility classes against the copied install. The first scans the
 * main sources for settings names and text ids and looks each one up in the shipped files. The
 * second writes settings, records and column titles and reads them back. The third checks
 * CL_Crypto round trips, the digit-to-letter conversion, file extensions and the file filter.
 */
package Util;

import static org.junit.Assert.*;

import Application.Model.CL_Datas;
import Application.Model.CL_Headers;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Bean.CL_BeanData;
import Bean.CL_BeanParameter;

import Support.CL_TestSupport;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.Test;

// The rules that the jobs rest on: settings, texts, records, codes
public class CL_UtilTest extends CL_TestSupport {

	// Every settings name and text id that the sources use is in the shipped files
	@Test
	public void shippedFilesHoldWhatTheSourcesUse() throws Exception {
		// Holds the names of every shipped setting, to check the names the sources use.
		Set<String> names = new HashSet<String>();
		for (CL_BeanParameter p : CL_Parameters.selectAll()) names.add(p.getName());
		// The source tree is read relative to the working folder; the stream is closed by
		// try-with-resources.
		try (Stream<java.nio.file.Path> files = Files.walk(Paths.get("src/main/java"))) {
			for (java.nio.file.Path f : (Iterable<java.nio.file.Path>) files.filter(Files::isRegularFile)::iterator) {
				String src = new String(Files.readAllBytes(f), "UTF-8");
				// Matches only a string literal as first argument, spaces allowed:
				// CL_Parameters.get("STYLE") yields STYLE; names built at run time are not
				// checked.
				Matcher m = Pattern.compile("CL_Parameters\\s*\\.\\s*(?:get|set)\\s*\\(\\s*\"([^\"]+)\"").matcher(src);
				while (m.find()) assertTrue(f + ": " + m.group(1), names.contains(m.group(1)));
				m = Pattern.compile("translateByID\\(\\s*(\\d+)").matcher(src);
				while (m.find()) {
					// Each id a source passes as a digit literal must have a non-empty English
					// text.
					assertNotEquals(f + ": " + m.group(1), "", CL_Translations.translateByID(Integer.parseInt(m.group(1)), "EN"));
				}
			}
		}
		assertEquals("Fichier", CL_Translations.translateByID(1, "FR"));
		// A German lookup of id 1 gives "File".
		assertEquals("File", CL_Translations.translateByID(1, "DE"));
	}

	// Settings and records are written to their files and read back
	@Test
	public void settingsAndRecordsReadBack() {
		CL_Parameters.set("IMPORTDIRECTORY", "/data/in");
		assertEquals("/data/in", CL_Parameters.get("IMPORTDIRECTORY"));
		// An unknown name gives null, not an empty string.
		assertNull(CL_Parameters.get("NO_SUCH_NAME"));
		CL_Parameters.makeBak();
		// The backup sits next to the settings file in the install copy's XML folder.
		assertTrue(new File(INSTALL, "XML/PARAMETERS.XML.bak").exists());

		CL_BeanData bd = new CL_BeanData();
		bd.setA("x");
		// The id returned is the key selectByID and updateRecordByID use.
		int id = CL_Datas.addRecord(bd);
		CL_BeanData read = CL_Datas.selectByID(id);
		assertEquals("x", read.getA());
		read.setZ("z");
		CL_Datas.updateRecordByID(read);
		assertEquals("z", CL_Datas.selectByID(id).getZ());
		// The shipped files hold 10 columns.
		assertEquals(10, CL_Headers.getColumns());
		CL_Headers.updateTitleByID(2, "Price");
		assertEquals("Price", CL_Headers.selectRecordByID(2).getTitle());
	}

	// Codes: what cr makes, decr gives back; the digits of a licence code become letters; extensions
	@Test
	public void codesAndNames() {
		// With key 29 the text must change and come back with decr and the same key; key 24 must
		// not restore it.
		String s = CL_Crypto.cr("20261210*host", 29);
		assertNotEquals("20261210*host", s);
		assertEquals("20261210*host", CL_Crypto.decr(s, 29));
		assertNotEquals("20261210*host", CL_Crypto.decr(s, 24));
		// Empty input and input that is not hex both give an empty string rather than an
		// exception.
		assertEquals("", CL_Crypto.decr("", 29));
		assertEquals("", CL_Crypto.decr("not hex!", 29));
		// shift adds 29 to each character, '0' (48) becoming 'M' (77), and decr2 with the same key
		// gives the digits back.
		assertEquals("20000101", CL_Crypto.decr2(shift("20000101", 29), 29));
		// Each digit becomes a letter, 1 to B, 9 to J, 0 to A, and dashes stay.
		assertEquals("BCD-J-A", CL_ABC.convert("123-9-0"));
		assertNull(CL_File.getExtension(new File("model")));
		// The extension follows the last dot of the file name, not the "a.b" folder, with its case
		// kept.
		assertEquals("MIM", CL_File.getExtension(new File("a.b/model.MIM")));
		// The filter accepts "x.Mim" for "mim": the extension is compared without regard to case.
		assertTrue(new CL_Filter("mim", "MIM").accept(new File("x.Mim")));
		assertFalse(new CL_Filter("mim", "MIM").accept(new File("x.csv")));
	}

	private static String shift(String _s, int _iKey) {
		StringBuilder sb = new StringBuilder();
		for (char c : _s.toCharArray()) sb.append((char) (c + _iKey));
		return sb.toString();
	}
}
