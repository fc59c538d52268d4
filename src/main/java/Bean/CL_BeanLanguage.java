/*
 * Holds one language record as an ID, an encoding, a code and a country, each set separately after
 * the empty constructor.
 */
package Bean;

public class CL_BeanLanguage {

	private int m_iID = 0;
	private String m_sEncoding = "";
	private String m_sCode = "";
	private String m_sCountry = "";

	public CL_BeanLanguage() {}

	public int getID() {
		return this.m_iID;
	}

	public String getEncoding() {
		return this.m_sEncoding;
	}

	public String getCode() {
		return this.m_sCode;
	}

	public String getCountry() {
		return this.m_sCountry;
	}

	public void setID( final int _value ) {
		this.m_iID = _value;
	}

	public void setEncoding( final String _value ) {
		this.m_sEncoding = _value;
	}

	public void setCode( final String _value ) {
		this.m_sCode = _value;
	}

	public void setCountry( final String _value ) {
		this.m_sCountry = _value;
	}

	/**
	 * A JComboBox shows each item's toString, so a list of these beans displays every language by
	 * its country.
	 */
	public String toString() {
		return this.m_sCountry;
	}

}
