/*
 * Mutable header entry holding an id, a title, a preferred size and a position, which start at 0,
 * empty and 0. They can be set together through the four-argument constructor or singly through
 * setters. No value is checked, so negative or duplicate values pass straight through.
 */
package Bean;

public class CL_BeanHeader {

	private int m_iID = 0;
	private String m_sTitle = "";
	private int m_iPreferredSize = 0;
	private int m_iPosition  = 0;

	public CL_BeanHeader() {}

	public CL_BeanHeader( 	final int _iID,
							final String _sTitle,
							final int _iPreferredSize,
							final int _iPosition ) {
		this.m_iID = _iID;
		this.m_sTitle = _sTitle;
		this.m_iPreferredSize = _iPreferredSize;
		this.m_iPosition = _iPosition;
	}


	public int getID() {
		return this.m_iID;
	}

	public String getTitle() {
		return this.m_sTitle;
	}

	public int getPreferredSize() {
		return this.m_iPreferredSize;
	}

	public int getPosition() {
		return this.m_iPosition;
	}

	public void setID( final int _value ) {
		this.m_iID = _value;
	}

	public void setTitle( final String _value ) {
		this.m_sTitle = _value;
	}

	public void setPreferredSize( final int _value ) {
		this.m_iPreferredSize = _value;
	}

	public void setPosition( final int _value ) {
		this.m_iPosition = _value;
	}

}
