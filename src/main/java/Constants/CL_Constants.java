/*
 * Gathers the shared fonts, date formats, upgrade path and icons in an interface, whose fields are
 * implicitly public static final, so classes implementing it use them by bare name. Image icons
 * are read from the install folder given by CL_Path.getDefault when the interface is first
 * initialised, and colour icons are drawn in memory by createColorIcon.
 */
package Constants;

import Util.CL_Path;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.text.SimpleDateFormat;

import javax.swing.ImageIcon;

public interface CL_Constants {

	// Fonts
	Font FONT_ARIAL_PLAIN_8		= new Font("Arial", Font.PLAIN, 8);
	Font FONT_ARIAL_PLAIN_10	= new Font("Arial", Font.PLAIN, 10);
	Font FONT_ARIAL_PLAIN_13	= new Font("Arial", Font.PLAIN, 13);
	Font FONT_ARIAL_PLAIN_16	= new Font("Arial", Font.PLAIN, 16);
	Font FONT_ARIAL_PLAIN_62	= new Font("Arial", Font.PLAIN, 62);
	Font FONT_ARIAL_BOLD_13		= new Font("Arial", Font.BOLD, 13);
	Font FONT_ARIAL_BOLD_16		= new Font("Arial", Font.BOLD, 16);
	Font FONT_ARIAL_ITALIC_11	= new Font("Arial", Font.ITALIC, 11);

	// Date formats
	SimpleDateFormat DATEFORMATyyyyMMdd	= new SimpleDateFormat("yyyyMMdd");
	/**
	 * The patterns write dates as digits: yyyyMMdd as eight digits with the year first, dd/MM/yyyy
	 * with slashes and the day first, MMyyyy as six digits with the month first.
	 */
	SimpleDateFormat DATEFORMATddMMyyyy	= new SimpleDateFormat("dd/MM/yyyy");
	SimpleDateFormat DATEFORMATMMyyyy	= new SimpleDateFormat("MMyyyy");

	// Version file downloaded by the upgrade check
	String PATH_UPGRADE = CL_Path.getDefault() + "Upgrade/databook.txt";

	// Model editor
	Color DEFAULT_ELEMENT_COLOR	= Color.BLACK;
	Font DEFAULT_FONT			= new Font("Arial", Font.PLAIN, 12);

	/**
	 * Each icon is loaded by path; a missing file gives an icon with no image rather than an
	 * exception.
	 */
	ImageIcon NEW25				= new ImageIcon(CL_Path.getDefault() + "images/new25.png");
	ImageIcon OPEN25			= new ImageIcon(CL_Path.getDefault() + "images/open25.png");
	ImageIcon SAVE25			= new ImageIcon(CL_Path.getDefault() + "images/save25.png");
	ImageIcon SAVEAS25			= new ImageIcon(CL_Path.getDefault() + "images/saveas25.png");
	ImageIcon LINE25			= new ImageIcon(CL_Path.getDefault() + "images/line25.png");
	ImageIcon RECTANGLE25		= new ImageIcon(CL_Path.getDefault() + "images/rectangle25.png");
	ImageIcon ROUNDRECTANGLE25	= new ImageIcon(CL_Path.getDefault() + "images/roundrectangle25.png");
	ImageIcon TEXT25			= new ImageIcon(CL_Path.getDefault() + "images/text25.png");
	ImageIcon IMAGE25			= new ImageIcon(CL_Path.getDefault() + "images/image25.png");

	// Colour icons, drawn: the custom ones are repainted with the chosen colour
	ImageIcon RED25				= createColorIcon(Color.RED);
	ImageIcon GREEN25			= createColorIcon(Color.GREEN);
	ImageIcon BLUE25			= createColorIcon(Color.BLUE);
	ImageIcon YELLOW25			= createColorIcon(Color.YELLOW);
	ImageIcon WHITE25			= createColorIcon(Color.WHITE);
	ImageIcon BLACK25			= createColorIcon(Color.BLACK);
	/**
	 * Each call makes its own image, so the eight custom icons start black but can each be
	 * repainted separately.
	 */
	ImageIcon CUSTOM25_1		= createColorIcon(DEFAULT_ELEMENT_COLOR);
	ImageIcon CUSTOM25_2		= createColorIcon(DEFAULT_ELEMENT_COLOR);
	ImageIcon CUSTOM25_3		= createColorIcon(DEFAULT_ELEMENT_COLOR);
	ImageIcon CUSTOM25_4		= createColorIcon(DEFAULT_ELEMENT_COLOR);
	ImageIcon CUSTOM25_5		= createColorIcon(DEFAULT_ELEMENT_COLOR);
	ImageIcon CUSTOM25_6		= createColorIcon(DEFAULT_ELEMENT_COLOR);
	ImageIcon CUSTOM25_7		= createColorIcon(DEFAULT_ELEMENT_COLOR);
	ImageIcon CUSTOM25_8		= createColorIcon(DEFAULT_ELEMENT_COLOR);

	// A 25x25 icon filled with a colour
	private static ImageIcon createColorIcon(Color _color) {
		// TYPE_INT_RGB has no alpha, so every pixel is opaque: a 2-pixel grey frame stays around
		// the 21x21 coloured square, which covers 2 to 22 on each axis.
		BufferedImage img = new BufferedImage(25, 25, BufferedImage.TYPE_INT_RGB);
		Graphics2D g2D = img.createGraphics();
		g2D.setPaint(Color.GRAY);
		g2D.fillRect(0, 0, 25, 25);
		g2D.setPaint(_color);
		g2D.fillRect(2, 2, 21, 21);
		g2D.dispose();
		return new ImageIcon(img);
	}
}
