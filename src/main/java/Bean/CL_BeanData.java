/*
 * Mutable record holding an integer id, twenty-six string fields lettered A to Z and a color
 * string. The fields are filled either all at once through the 28-argument constructor or one by
 * one through their setters, and each getter reads its field back unchanged. clone copies the
 * current values into a new instance through that same constructor, so later setter calls on the
 * copy leave the source untouched.
 */
package Bean;

public class CL_BeanData {

	/**
	 * Defaults to 0 and is never checked here, so whoever assigns ids decides whether they are
	 * unique across instances.
	 */
	private int m_iID = 0;
	/**
	 * Every letter field starts as the empty string rather than null, so a default-constructed
	 * instance can be read without null checks; the constructor and setters may still store null.
	 */
	private String m_sA = "";
	private String m_sB = "";
	private String m_sC = "";
	private String m_sD = "";
	private String m_sE = "";
	private String m_sF = "";
	private String m_sG = "";
	private String m_sH = "";
	private String m_sI = "";
	private String m_sJ = "";
	private String m_sK = "";
	private String m_sL = "";
	private String m_sM = "";
	private String m_sN = "";
	private String m_sO = "";
	private String m_sP = "";
	private String m_sQ = "";
	private String m_sR = "";
	private String m_sS = "";
	private String m_sT = "";
	private String m_sU = "";
	private String m_sV = "";
	private String m_sW = "";
	private String m_sX = "";
	private String m_sY = "";
	private String m_sZ = "";
	/**
	 * The only field with a non-empty default; an instance built with the no-argument constructor
	 * reports "WHITE" until setColor is called.
	 */
	private String m_sColor = "WHITE";

	/**
	 * Leaves every field at its declared default: id 0, all letters empty, color "WHITE".
	 */
	public CL_BeanData() {}

	/**
	 * Arguments run id, A through Z, then color; because 27 of them are Strings, swapping two
	 * still compiles and silently moves data between fields.
	 */
	public CL_BeanData(	final int _iID,
						final String _sA,
						final String _sB,
						final String _sC,
						final String _sD,
						final String _sE,
						final String _sF,
						final String _sG,
						final String _sH,
						final String _sI,
						final String _sJ,
						final String _sK,
						final String _sL,
						final String _sM,
						final String _sN,
						final String _sO,
						final String _sP,
						final String _sQ,
						final String _sR,
						final String _sS,
						final String _sT,
						final String _sU,
						final String _sV,
						final String _sW,
						final String _sX,
						final String _sY,
						final String _sZ,
						final String _sColor ) {
		// Values are stored exactly as passed, without validation, trimming or replacement of
		// null.
		this.m_iID = _iID;
		this.m_sA = _sA;
		this.m_sB = _sB;
		this.m_sC = _sC;
		this.m_sD = _sD;
		this.m_sE = _sE;
		this.m_sF = _sF;
		this.m_sG = _sG;
		this.m_sH = _sH;
		this.m_sI = _sI;
		this.m_sJ = _sJ;
		this.m_sK = _sK;
		this.m_sL = _sL;
		this.m_sM = _sM;
		this.m_sN = _sN;
		this.m_sO = _sO;
		this.m_sP = _sP;
		this.m_sQ = _sQ;
		this.m_sR = _sR;
		this.m_sS = _sS;
		this.m_sT = _sT;
		this.m_sU = _sU;
		this.m_sV = _sV;
		this.m_sW = _sW;
		this.m_sX = _sX;
		this.m_sY = _sY;
		this.m_sZ = _sZ;
		this.m_sColor = _sColor;
	}


	public int getID() {
		return this.m_iID;
	}

	public String getA() {
		return this.m_sA;
	}

	public String getB() {
		return this.m_sB;
	}

	public String getC() {
		return this.m_sC;
	}

	public String getD() {
		return this.m_sD;
	}

	public String getE() {
		return this.m_sE;
	}

	public String getF() {
		return this.m_sF;
	}

	public String getG() {
		return this.m_sG;
	}

	public String getH() {
		return this.m_sH;
	}

	public String getI() {
		return this.m_sI;
	}

	public String getJ() {
		return this.m_sJ;
	}

	public String getK() {
		return this.m_sK;
	}

	public String getL() {
		return this.m_sL;
	}

	public String getM() {
		return this.m_sM;
	}

	public String getN() {
		return this.m_sN;
	}

	public String getO() {
		return this.m_sO;
	}

	public String getP() {
		return this.m_sP;
	}

	public String getQ() {
		return this.m_sQ;
	}

	public String getR() {
		return this.m_sR;
	}

	public String getS() {
		return this.m_sS;
	}

	public String getT() {
		return this.m_sT;
	}

	public String getU() {
		return this.m_sU;
	}

	public String getV() {
		return this.m_sV;
	}

	public String getW() {
		return this.m_sW;
	}

	public String getX() {
		return this.m_sX;
	}

	public String getY() {
		return this.m_sY;
	}

	public String getZ() {
		return this.m_sZ;
	}

	/**
	 * Returns "WHITE" unless the full constructor or setColor supplied another value, which may be
	 * null.
	 */
	public String getColor() {
		return this.m_sColor;
	}

	/**
	 * Changes the id in place; nothing compares it with the ids of other records.
	 */
	public void setID( final int _value ) {
		this.m_iID = _value;
	}

	/**
	 * Each letter setter replaces one field and touches nothing else, accepting any value
	 * including null or the empty string.
	 */
	public void setA( final String _value ) {
		this.m_sA = _value;
	}

	public void setB( final String _value ) {
		this.m_sB = _value;
	}

	public void setC( final String _value ) {
		this.m_sC = _value;
	}

	public void setD( final String _value ) {
		this.m_sD = _value;
	}

	public void setE( final String _value ) {
		this.m_sE = _value;
	}

	public void setF( final String _value ) {
		this.m_sF = _value;
	}

	public void setG( final String _value ) {
		this.m_sG = _value;
	}

	public void setH( final String _value ) {
		this.m_sH = _value;
	}

	public void setI( final String _value ) {
		this.m_sI = _value;
	}

	public void setJ( final String _value ) {
		this.m_sJ = _value;
	}

	public void setK( final String _value ) {
		this.m_sK = _value;
	}

	public void setL( final String _value ) {
		this.m_sL = _value;
	}

	public void setM( final String _value ) {
		this.m_sM = _value;
	}

	public void setN( final String _value ) {
		this.m_sN = _value;
	}

	public void setO( final String _value ) {
		this.m_sO = _value;
	}

	public void setP( final String _value ) {
		this.m_sP = _value;
	}

	public void setQ( final String _value ) {
		this.m_sQ = _value;
	}

	public void setR( final String _value ) {
		this.m_sR = _value;
	}

	public void setS( final String _value ) {
		this.m_sS = _value;
	}

	public void setT( final String _value ) {
		this.m_sT = _value;
	}

	public void setU( final String _value ) {
		this.m_sU = _value;
	}

	public void setV( final String _value ) {
		this.m_sV = _value;
	}

	public void setW( final String _value ) {
		this.m_sW = _value;
	}

	public void setX( final String _value ) {
		this.m_sX = _value;
	}

	public void setY( final String _value ) {
		this.m_sY = _value;
	}

	public void setZ( final String _value ) {
		this.m_sZ = _value;
	}

	public void setColor( final String _value ) {
		this.m_sColor = _value;
	}

	/**
	 * Builds a new object from the current values instead of calling Object.clone, so the class
	 * needs no Cloneable marker; the copy shares the same String objects, which cannot change, and
	 * has its own field slots.
	 */
	@Override
	public CL_BeanData  clone() {
		// Argument order must mirror the constructor's parameter list exactly; a field added to
		// the class has to be added in the same position both here and in the constructor, or the
		// copy will lose or shift it.
		return new CL_BeanData(this.m_iID,
								this.m_sA,
								this.m_sB,
								this.m_sC,
								this.m_sD,
								this.m_sE,
								this.m_sF,
								this.m_sG,
								this.m_sH,
								this.m_sI,
								this.m_sJ,
								this.m_sK,
								this.m_sL,
								this.m_sM,
								this.m_sN,
								this.m_sO,
								this.m_sP,
								this.m_sQ,
								this.m_sR,
								this.m_sS,
								this.m_sT,
								this.m_sU,
								this.m_sV,
								this.m_sW,
								this.m_sX,
								this.m_sY,
								this.m_sZ,
								this.m_sColor );
	}

}
