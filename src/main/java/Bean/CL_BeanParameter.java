/*
 * Holds one setting as a name and a value; both stay empty strings until the two-argument
 * constructor or the setters fill them.
 */
package Bean;

public class CL_BeanParameter {

	private String m_sName = "";
	private String m_sValue = "";

	public CL_BeanParameter() {}

	public CL_BeanParameter( final String _sName, final String _sValue ) {
		this.m_sName = _sName;
		this.m_sValue = _sValue;
	}

	public String getName() {
		return this.m_sName;
	}

	public String getValue() {
		return this.m_sValue;
	}

	public void setName( final String _value ) {
		this.m_sName = _value;
	}

	public void setValue( final String _value ) {
		this.m_sValue = _value;
	}

}
