/*
 * Models the elements drawn on a page. Each element keeps a position and a rotation, and describes
 * its shape relative to that position. draw and getBounds put the shape on the page by translating
 * it to the position and then rotating it. A drag builds and reshapes elements through
 * createElement and modify. Resizing has two steps: initializeForRedim saves the current size,
 * then each redim applies the whole drag to that saved size. The base class gives empty or false
 * defaults for fill, resize, trait and font, and each kind overrides the ones it supports. A group
 * passes most of these operations on to its members.
 */
package Application.Sketcher;

import Constants.CL_Constants;

import Util.CL_CustomComboBox;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.imageio.ImageIO;

// An element of a page model: its kinds are a line, a rectangle, a rounded rectangle, a text, an image and a group
public abstract class Element implements Serializable, Cloneable, CL_Constants {

	/**
	 * The elements are Serializable, and a stream can be read back only while this id matches.
	 */
	private static final long serialVersionUID = 1001L;

	// The types that the model editor passes to createElement
	public static final int LINE = 101;
	public static final int RECTANGLE = 107;
	public static final int ROUNDRECTANGLE = 108;
	/**
	 * SELECTION builds a plain rectangle, the same as RECTANGLE.
	 */
	public static final int SELECTION = 118;

	protected static final Color HIGHLIGHT_COLOR = Color.MAGENTA;

	/**
	 * The constructor copies the point it is given, so later changes to the caller's point do not
	 * move the element.
	 */
	protected Point position = null;
	protected Color color = DEFAULT_ELEMENT_COLOR;
	protected double rotation = 0;
	/**
	 * traitSize is both the stroke width and the margin that getBounds adds around the shape.
	 */
	protected int traitSize = 1;
	protected int traitType = 0;
	public boolean highlighted = false;
	public boolean m_isFilled = false;

	protected Element(Point _position, Color _color) {
		// The point is copied here, while the colour reference is kept as given.
		position = new Point(_position);
		color = _color;
	}

	// The shape, in the element's own coordinates: its position is the origin
	protected abstract Shape getShape();

	// Changes the element as the mouse is dragged from start to last while it is drawn
	public abstract void modify(Point _start, Point _last);

	/**
	 * Any other type returns null, and texts, images and groups are built with their own
	 * constructors. _isGuided is used only by lines. The trait is set after construction, so
	 * modify never sees it.
	 */
	public static Element createElement(int _type, Color _color, Point _start, Point _last, boolean _isGuided, int _iTraitSize, int _iTraitType) {
		Element element = null;
		if (_type == LINE) element = new Line(_start, _last, _color, _isGuided);
		else if (_type == RECTANGLE || _type == SELECTION) element = new RectangleElement(_start, _last, _color);
		else if (_type == ROUNDRECTANGLE) element = new RoundRectangleElement(_start, _last, _color);
		if (element != null) {
			element.traitSize = _iTraitSize;
			element.traitType = _iTraitType;
		}
		return element;
	}

	protected AffineTransform getTransform() {
		// Translating first and then rotating turns the shape about the element's position, not
		// its centre. For example, a rectangle rotated by PI/2 swings around its top-left corner.
		AffineTransform at = AffineTransform.getTranslateInstance(position.x, position.y);
		at.rotate(rotation);
		return at;
	}

	public Rectangle getBounds() {
		// The rectangle is grown by traitSize + 2 on every side to make room for the stroke. For
		// example, a trait of 3 adds 5 pixels on each side.
		Rectangle rect = getTransform().createTransformedShape(getShape()).getBounds();
		rect.grow(traitSize + 2, traitSize + 2);
		return rect;
	}

	public void draw(Graphics2D _g2D) {
		// The caller's transform is saved and put back afterwards, so drawing leaves the
		// Graphics2D as it found it.
		AffineTransform old = _g2D.getTransform();
		_g2D.transform(getTransform());
		_g2D.setPaint(highlighted ? HIGHLIGHT_COLOR : color);
		_g2D.setStroke(CL_CustomComboBox.createStroke(traitSize, traitType));
		// A filled shape is painted without an outline, although the stroke is still set.
		if (m_isFilled) _g2D.fill(getShape());
		else _g2D.draw(getShape());
		_g2D.setTransform(old);
	}

	public Point getPosition() {
		// This returns the field itself, not a copy, so changing the returned point moves the
		// element.
		return position;
	}

	public void setPosition(Point _position) {
		position = new Point(_position);
	}

	public void move(double _dx, double _dy) {
		// The new position is rounded on every call, so a fractional step is lost each time. For
		// example, two calls of move(0.4, 0) leave x where it was.
		position = new Point((int) Math.round(position.x + _dx), (int) Math.round(position.y + _dy));
	}

	public Element clone() {
		try {
			// super.clone copies the fields shallowly, so position is replaced to let the copy
			// move on its own.
			Element element = (Element) super.clone();
			element.position = new Point(position);
			return element;
		} catch (CloneNotSupportedException e) {
			// Element implements Cloneable, so this branch is not reached.
			throw new InternalError(e);
		}
	}

	public void setHighlighted(boolean _isHighlighted) {
		highlighted = _isHighlighted;
	}

	public void setColor(Color _color) {
		color = _color;
	}

	public double getRotation() {
		return rotation;
	}

	public void setRotation(double _rotation) {
		rotation = _rotation;
	}

	public void setRotationP90() {
		// The angle keeps adding up and is never wrapped: four calls leave it at 2π, not 0.
		rotation += Math.PI / 2;
	}

	public void setRotationM90() {
		rotation -= Math.PI / 2;
	}

	// Fill: the rectangles only
	public boolean isFillable() {
		return false;
	}

	public void inverseFilled() {
		m_isFilled = !m_isFilled;
	}

	// Resize: initializeForRedim keeps the size that the drag starts from, and says whether the element can be resized
	public boolean initializeForRedim() {
		// In the base class redim does nothing, and returning false marks the element as not
		// resizable.
		return false;
	}

	public void redim(Point _start, Point _last) {
	}

	// Trait: initializeForTrait says whether the element has a trait
	public boolean initializeForTrait() {
		return true;
	}

	public void setTraitSize(int _iTraitSize) {
		traitSize = _iTraitSize;
	}

	public void setTraitStyle(int _iTraitType) {
		traitType = _iTraitType;
	}

	// Font: initializeForFont says whether the element has a font; the changes act on the texts
	public boolean initializeForFont() {
		return false;
	}

	public void setFont(Font _font) {
	}

	/**
	 * Text and group override this method. Text applies the style with XOR, so each style call
	 * turns that style on or off.
	 */
	protected void changeFont(float _fDelta, int _iStyle) {
	}

	public void setPlusFont() {
		// Adds 1 point; the other calls add 4, subtract 1 or subtract 4.
		changeFont(1, 0);
	}

	public void setPlusPlusFont() {
		changeFont(4, 0);
	}

	public void setMinusFont() {
		changeFont(-1, 0);
	}

	public void setMinusMinusFont() {
		changeFont(-4, 0);
	}

	public void setItalic() {
		changeFont(0, Font.ITALIC);
	}

	public void setBold() {
		changeFont(0, Font.BOLD);
	}

	//**********************************************************************************************************************
	// Line: from its position to its end
	//**********************************************************************************************************************
	public static class Line extends Element {

		private static final long serialVersionUID = 1001L;

		/**
		 * The end is an offset from the position, not a point on the page.
		 */
		protected Point end = null;
		/**
		 * This is the end as it was when the resize drag began.
		 */
		private Point endBeforeRedim = null;

		public Line(Point _start, Point _last, Color _color, boolean _isGuided) {
			super(_start, _color);
			modify(_start, _last, _isGuided);
		}

		protected Shape getShape() {
			// The line runs from the local origin to its end, so rotation turns it about its
			// start.
			return new Line2D.Double(0, 0, end.x, end.y);
		}

		public void modify(Point _start, Point _last) {
			modify(_start, _last, false);
		}

		// Guided, the line is horizontal or vertical
		public void modify(Point _start, Point _last, boolean _isGuided) {
			position = new Point(_start);
			// For example, start (10,10) and last (40,25) give end (30,15). Guided, |30| >= |15|,
			// so the end becomes (30,0).
			end = guide(_last.x - _start.x, _last.y - _start.y, _isGuided);
		}

		private static Point guide(int _dx, int _dy, boolean _isGuided) {
			if (!_isGuided) return new Point(_dx, _dy);
			// When the two distances are equal, the line is made horizontal.
			return Math.abs(_dx) >= Math.abs(_dy) ? new Point(_dx, 0) : new Point(0, _dy);
		}

		public boolean initializeForRedim() {
			// redim adds the drag to this saved copy, not to the current end, so repeated redim
			// calls during one drag do not add up.
			endBeforeRedim = new Point(end);
			return true;
		}

		public void redim(Point _start, Point _last) {
			redim(_start, _last, false);
		}

		public void redim(Point _start, Point _last, boolean _isGuided) {
			// Only the end moves and the start stays where it is. For example, a saved end of
			// (30,0) and a drag from (100,100) to (110,120) give (40,20), or (40,0) when guided.
			end = guide(endBeforeRedim.x + _last.x - _start.x, endBeforeRedim.y + _last.y - _start.y, _isGuided);
		}

		public Element clone() {
			Line line = (Line) super.clone();
			// end is copied so the clone has its own end; endBeforeRedim stays shared but is reset
			// by each initializeForRedim.
			line.end = new Point(end);
			return line;
		}
	}

	//**********************************************************************************************************************
	// Rectangle: from its position, its top left corner, to its width and height
	//**********************************************************************************************************************
	public static class RectangleElement extends Element {

		private static final long serialVersionUID = 1001L;

		protected int width = 0;
		protected int height = 0;
		private int widthBeforeRedim = 0;
		private int heightBeforeRedim = 0;

		public RectangleElement(Point _start, Point _last, Color _color) {
			super(_start, _color);
			modify(_start, _last);
		}

		protected Shape getShape() {
			return new Rectangle2D.Double(0, 0, width, height);
		}

		public void modify(Point _start, Point _last) {
			// The corners are sorted so that a drag up and to the left still gives a positive
			// size. For example, start (50,50) and last (20,40) give position (20,40), width 30
			// and height 10.
			position = new Point(Math.min(_start.x, _last.x), Math.min(_start.y, _last.y));
			width = Math.abs(_last.x - _start.x);
			height = Math.abs(_last.y - _start.y);
		}

		public boolean isFillable() {
			return true;
		}

		public boolean initializeForRedim() {
			widthBeforeRedim = width;
			heightBeforeRedim = height;
			return true;
		}

		public void redim(Point _start, Point _last) {
			// Each size is at least 1, so dragging past the opposite edge never flips the
			// rectangle; the position stays fixed. For example, a width of 30 dragged by -40
			// becomes 1.
			width = Math.max(1, widthBeforeRedim + _last.x - _start.x);
			height = Math.max(1, heightBeforeRedim + _last.y - _start.y);
		}
	}

	public static class RoundRectangleElement extends RectangleElement {

		private static final long serialVersionUID = 1001L;

		public RoundRectangleElement(Point _start, Point _last, Color _color) {
			super(_start, _last, _color);
		}

		protected Shape getShape() {
			// The corner arcs are always 20 wide and 20 high, whatever the size.
			return new RoundRectangle2D.Double(0, 0, width, height, 20, 20);
		}
	}

	//**********************************************************************************************************************
	// Text: its position is the top left corner; a dynamic text shows its letter ([A] to [Z], [LINE], [PAGE], a date)
	// in the editor, and prints the value that its letter stands for
	//**********************************************************************************************************************
	public static class Text extends Element {

		private static final long serialVersionUID = 1001L;

		/**
		 * This context measures text with anti-aliasing and fractional metrics, without needing
		 * any Graphics, so bounds can be found before anything is drawn.
		 */
		private static final FontRenderContext FRC = new FontRenderContext(null, true, true);

		public String text = "";
		public String letter = "";
		public Font m_font = DEFAULT_FONT;
		public boolean m_isDynamic = false;

		public Text(String _sText, Point _position, Color _color, FontMetrics _fm, boolean _isDynamic) {
			this(_sText, "", _position, _color, _fm, _isDynamic);
		}

		public Text(String _sText, String _sLetter, Point _position, Color _color, FontMetrics _fm, boolean _isDynamic) {
			super(_position, _color);
			text = _sText;
			letter = _sLetter;
			// Only the font is kept from the metrics.
			m_font = _fm.getFont();
			m_isDynamic = _isDynamic;
		}

		protected Shape getShape() {
			// An empty text is measured as a space, so it still has a width and can be picked. The
			// height is the line height of "[", so every text in one font gets the same height
			// whatever letters it holds.
			Rectangle2D rect = m_font.getStringBounds(text.isEmpty() ? " " : text, FRC);
			return new Rectangle2D.Double(0, 0, rect.getWidth(), m_font.getLineMetrics("[", FRC).getHeight());
		}

		public void modify(Point _start, Point _last) {
		}

		public boolean initializeForTrait() {
			return false;
		}

		public Font getFont() {
			return m_font;
		}

		public void setFont(Font _font) {
			m_font = _font;
		}

		protected void changeFont(float _fDelta, int _iStyle) {
			// XOR turns the given style bit on or off, and the size never goes below 4. For
			// example, a 6-point font reduced by 4 becomes 4 points, not 2.
			m_font = m_font.deriveFont(m_font.getStyle() ^ _iStyle, Math.max(4, m_font.getSize2D() + _fDelta));
		}

		public boolean initializeForFont() {
			return true;
		}

		public void draw(Graphics2D _g2D) {
			// Texts ignore fill and stroke, and this prints the text itself; drawLetter is used
			// for the letter.
			drawString(_g2D, text);
		}

		// The editor shows a dynamic text by its letter
		public void drawLetter(Graphics2D _g2D) {
			drawString(_g2D, letter);
		}

		private void drawString(Graphics2D _g2D, String _s) {
			AffineTransform old = _g2D.getTransform();
			_g2D.transform(getTransform());
			_g2D.setPaint(highlighted ? HIGHLIGHT_COLOR : color);
			_g2D.setFont(m_font);
			// drawString places text by its baseline, so drawing it one ascent lower puts the top
			// of the text at the position, matching the origin of getShape.
			_g2D.drawString(_s, 0, m_font.getLineMetrics(_s, FRC).getAscent());
			_g2D.setTransform(old);
		}
	}

	//**********************************************************************************************************************
	// Image: the file's bytes, kept in the model; its position is the top left corner
	//**********************************************************************************************************************
	public static class ImageElement extends Element {

		private static final long serialVersionUID = 1001L;

		/**
		 * The file's bytes are serialized with the model, while the decoded image is not.
		 */
		private byte[] bytes = null;
		/**
		 * After deserialization this field is null and is decoded again from the bytes the first
		 * time getImage is called.
		 */
		private transient BufferedImage image = null;
		private int width = 0;
		private int height = 0;
		private int widthBeforeRedim = 0;
		private int heightBeforeRedim = 0;

		public ImageElement(File _file, Point _position) throws IOException {
			super(_position, DEFAULT_ELEMENT_COLOR);
			bytes = Files.readAllBytes(_file.toPath());
			// getImage fills the image field as it runs, so the next two lines can read it.
			// ImageIO returns null for a format it cannot read, and that case is reported as an
			// IOException carrying the file name.
			if (getImage() == null) throw new IOException(_file.getName());
			width = image.getWidth();
			height = image.getHeight();
		}

		private BufferedImage getImage() {
			try {
				// The image is decoded only once and then served from the field. After an
				// IOException it stays null, so the next call tries again.
				if (image == null) image = ImageIO.read(new ByteArrayInputStream(bytes));
			} catch (IOException e) {
				image = null;
			}
			return image;
		}

		protected Shape getShape() {
			return new Rectangle2D.Double(0, 0, width, height);
		}

		public void modify(Point _start, Point _last) {
		}

		public boolean initializeForTrait() {
			return false;
		}

		public void draw(Graphics2D _g2D) {
			AffineTransform old = _g2D.getTransform();
			_g2D.transform(getTransform());
			// The image is stretched to the current width and height. When highlighted, it gets an
			// outline instead of a new colour.
			_g2D.drawImage(getImage(), 0, 0, width, height, null);
			if (highlighted) {
				_g2D.setPaint(HIGHLIGHT_COLOR);
				_g2D.draw(getShape());
			}
			_g2D.setTransform(old);
		}

		public boolean initializeForRedim() {
			widthBeforeRedim = width;
			heightBeforeRedim = height;
			return true;
		}

		public void redim(Point _start, Point _last) {
			redim(_start, _last, false);
		}

		// Proportional, the height follows the width
		public void redim(Point _start, Point _last, boolean _isProportional) {
			width = Math.max(1, widthBeforeRedim + _last.x - _start.x);
			// In proportional mode the vertical drag is ignored, and the height uses integer
			// division. For example, an image of 200x100 resized to a width of 300 gets a height
			// of 300 * 100 / 200 = 150.
			height = _isProportional ? Math.max(1, width * heightBeforeRedim / Math.max(1, widthBeforeRedim)) : Math.max(1, heightBeforeRedim + _last.y - _start.y);
		}
	}

	//**********************************************************************************************************************
	// Group: the elements act together; its position is the top left corner of its elements' positions, where a page's header, rows and footer look for it
	//**********************************************************************************************************************
	public static class GroupElements extends Element {

		private static final long serialVersionUID = 1001L;

		/**
		 * The members belong to the group, which draws, moves and copies them.
		 */
		private ArrayList<Element> elements = new ArrayList<Element>();

		public GroupElements(Point _position) {
			super(_position, DEFAULT_ELEMENT_COLOR);
		}

		public ArrayList<Element> getElements() {
			return elements;
		}

		public void add(Element _element) {
			elements.add(_element);
		}

		public void remove(Element _element) {
			elements.remove(_element);
		}

		protected Shape getShape() {
			// The shape is the bounds in page coordinates. The group overrides getBounds and draw,
			// so the base transform is never applied to this shape.
			return getBounds();
		}

		public Rectangle getBounds() {
			Rectangle rect = null;
			for (Element element : elements) {
				// This is the union of the members' bounds, each already grown by its own trait.
				// An empty group gives a rectangle of size zero at its stored position.
				if (rect == null) rect = element.getBounds();
				else rect.add(element.getBounds());
			}
			return rect == null ? new Rectangle(position) : rect;
		}

		public Point getPosition() {
			// Otherwise x and y are each the smallest among the members, taken separately. For
			// example, members at (10,50) and (30,20) give (10,20).
			if (elements.isEmpty()) return position;
			Point p = new Point(elements.get(0).getPosition());
			for (Element element : elements) p.setLocation(Math.min(p.x, element.getPosition().x), Math.min(p.y, element.getPosition().y));
			return p;
		}

		public void modify(Point _start, Point _last) {
		}

		public void draw(Graphics2D _g2D) {
			for (Element element : elements) element.draw(_g2D);
		}

		public void move(double _dx, double _dy) {
			// Only the members move. The group's own position field stays the same, since
			// getPosition works it out from the members whenever there are any.
			for (Element element : elements) element.move(_dx, _dy);
		}

		public Element clone() {
			GroupElements group = (GroupElements) super.clone();
			// super.clone would share the list, so the copy gets a new list holding copies of the
			// members.
			group.elements = new ArrayList<Element>();
			for (Element element : elements) group.add(element.clone());
			return group;
		}

		public void setHighlighted(boolean _isHighlighted) {
			// The group's own flag is set as well as the flag of every member.
			super.setHighlighted(_isHighlighted);
			for (Element element : elements) element.setHighlighted(_isHighlighted);
		}

		public void setColor(Color _color) {
			// The group's own colour is left unchanged; only the members are recoloured.
			for (Element element : elements) element.setColor(_color);
		}

		// The group turns as a unit about the centre of its elements: each element turns, and its position turns about that centre
		public void setRotation(double _rotation) {
			Rectangle bounds = getBounds();
			// delta is the change from the group's current angle, and the centre is taken from the
			// bounds before turning. Each member's position turns about that centre, and the
			// member also turns about its own position. For example, with delta π/2 and centre
			// (100,100), a member at (120,100) moves to (100,120).
			double delta = _rotation - rotation, cx = bounds.getCenterX(), cy = bounds.getCenterY();
			for (Element element : elements) {
				double dx = element.position.x - cx, dy = element.position.y - cy;
				element.position = new Point((int) Math.round(cx + dx * Math.cos(delta) - dy * Math.sin(delta)), (int) Math.round(cy + dx * Math.sin(delta) + dy * Math.cos(delta)));
				element.setRotation(element.getRotation() + delta);
			}
			rotation = _rotation;
		}

		public void setRotationP90() {
			// This goes through setRotation, so the members turn too, and not just the group's
			// angle.
			setRotation(rotation + Math.PI / 2);
		}

		public void setRotationM90() {
			setRotation(rotation - Math.PI / 2);
		}

		public boolean isFillable() {
			// The group counts as fillable when at least one member is.
			for (Element element : elements) if (element.isFillable()) return true;
			return false;
		}

		public void inverseFilled() {
			// Each fillable member is switched on its own, so a group with some filled and some
			// empty members keeps that mix, with each one reversed.
			for (Element element : elements) if (element.isFillable()) element.inverseFilled();
		}

		public boolean initializeForFont() {
			// The group has a font when at least one member does; the members without a font
			// ignore the change.
			for (Element element : elements) if (element.initializeForFont()) return true;
			return false;
		}

		public void setFont(Font _font) {
			for (Element element : elements) element.setFont(_font);
		}

		protected void changeFont(float _fDelta, int _iStyle) {
			for (Element element : elements) element.changeFont(_fDelta, _iStyle);
		}

		public void setTraitSize(int _iTraitSize) {
			// Every member gets the new size, including texts and images, whose initializeForTrait
			// returns false.
			for (Element element : elements) element.setTraitSize(_iTraitSize);
		}

		public void setTraitStyle(int _iTraitType) {
			for (Element element : elements) element.setTraitStyle(_iTraitType);
		}
	}
}
