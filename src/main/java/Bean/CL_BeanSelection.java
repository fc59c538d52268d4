/*
 * Holds twenty-six strings lettered A to Z and seventy-eight booleans in three groups of
 * twenty-six, suffixed 1, 2 and 3. Values enter only through the 104-argument constructor, because
 * the class offers getters but no setters, so a built instance never changes. An instance made
 * with the no-argument constructor therefore stays all empty strings and all false.
 */
package Bean;

public class CL_BeanSelection {

	/**
	 * Letter strings start as the empty string, so an instance made with the no-argument
	 * constructor returns "" rather than null from every string getter.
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
	 * First flag group, A1 to Z1, at constructor positions 27 to 52; each defaults to false and
	 * otherwise keeps whatever the constructor passed, since no other code writes it.
	 */
	private boolean m_bA1 = false;
	private boolean m_bB1 = false;
	private boolean m_bC1 = false;
	private boolean m_bD1 = false;
	private boolean m_bE1 = false;
	private boolean m_bF1 = false;
	private boolean m_bG1 = false;
	private boolean m_bH1 = false;
	private boolean m_bI1 = false;
	private boolean m_bJ1 = false;
	private boolean m_bK1 = false;
	private boolean m_bL1 = false;
	private boolean m_bM1 = false;
	private boolean m_bN1 = false;
	private boolean m_bO1 = false;
	private boolean m_bP1 = false;
	private boolean m_bQ1 = false;
	private boolean m_bR1 = false;
	private boolean m_bS1 = false;
	private boolean m_bT1 = false;
	private boolean m_bU1 = false;
	private boolean m_bV1 = false;
	private boolean m_bW1 = false;
	private boolean m_bX1 = false;
	private boolean m_bY1 = false;
	private boolean m_bZ1 = false;
	/**
	 * Second flag group, A2 to Z2, laid out like the first and filled from constructor positions
	 * 53 to 78.
	 */
	private boolean m_bA2 = false;
	private boolean m_bB2 = false;
	private boolean m_bC2 = false;
	private boolean m_bD2 = false;
	private boolean m_bE2 = false;
	private boolean m_bF2 = false;
	private boolean m_bG2 = false;
	private boolean m_bH2 = false;
	private boolean m_bI2 = false;
	private boolean m_bJ2 = false;
	private boolean m_bK2 = false;
	private boolean m_bL2 = false;
	private boolean m_bM2 = false;
	private boolean m_bN2 = false;
	private boolean m_bO2 = false;
	private boolean m_bP2 = false;
	private boolean m_bQ2 = false;
	private boolean m_bR2 = false;
	private boolean m_bS2 = false;
	private boolean m_bT2 = false;
	private boolean m_bU2 = false;
	private boolean m_bV2 = false;
	private boolean m_bW2 = false;
	private boolean m_bX2 = false;
	private boolean m_bY2 = false;
	private boolean m_bZ2 = false;
	/**
	 * Third flag group, A3 to Z3, filled from constructor positions 79 to 104, the last parameters
	 * of the list.
	 */
	private boolean m_bA3 = false;
	private boolean m_bB3 = false;
	private boolean m_bC3 = false;
	private boolean m_bD3 = false;
	private boolean m_bE3 = false;
	private boolean m_bF3 = false;
	private boolean m_bG3 = false;
	private boolean m_bH3 = false;
	private boolean m_bI3 = false;
	private boolean m_bJ3 = false;
	private boolean m_bK3 = false;
	private boolean m_bL3 = false;
	private boolean m_bM3 = false;
	private boolean m_bN3 = false;
	private boolean m_bO3 = false;
	private boolean m_bP3 = false;
	private boolean m_bQ3 = false;
	private boolean m_bR3 = false;
	private boolean m_bS3 = false;
	private boolean m_bT3 = false;
	private boolean m_bU3 = false;
	private boolean m_bV3 = false;
	private boolean m_bW3 = false;
	private boolean m_bX3 = false;
	private boolean m_bY3 = false;
	private boolean m_bZ3 = false;

	/**
	 * Keeps every declared default; with no setters these defaults stay for the life of the
	 * instance, so callers needing any other value must use the full constructor.
	 */
	public CL_BeanSelection() {}

	/**
	 * Parameters run strings A to Z (positions 1 to 26), then group 1 flags (27 to 52), group 2
	 * (53 to 78) and group 3 (79 to 104). For example, to set only C2 a caller passes 26 strings,
	 * 28 false values, true at position 55, then 49 more false values, 104 in all. Booleans can be
	 * swapped without a compile error, so positions have to be counted.
	 */
	public CL_BeanSelection(	final String _sA,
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
								final boolean _bA1,
								final boolean _bB1,
								final boolean _bC1,
								final boolean _bD1,
								final boolean _bE1,
								final boolean _bF1,
								final boolean _bG1,
								final boolean _bH1,
								final boolean _bI1,
								final boolean _bJ1,
								final boolean _bK1,
								final boolean _bL1,
								final boolean _bM1,
								final boolean _bN1,
								final boolean _bO1,
								final boolean _bP1,
								final boolean _bQ1,
								final boolean _bR1,
								final boolean _bS1,
								final boolean _bT1,
								final boolean _bU1,
								final boolean _bV1,
								final boolean _bW1,
								final boolean _bX1,
								final boolean _bY1,
								final boolean _bZ1,
								final boolean _bA2,
								final boolean _bB2,
								final boolean _bC2,
								final boolean _bD2,
								final boolean _bE2,
								final boolean _bF2,
								final boolean _bG2,
								final boolean _bH2,
								final boolean _bI2,
								final boolean _bJ2,
								final boolean _bK2,
								final boolean _bL2,
								final boolean _bM2,
								final boolean _bN2,
								final boolean _bO2,
								final boolean _bP2,
								final boolean _bQ2,
								final boolean _bR2,
								final boolean _bS2,
								final boolean _bT2,
								final boolean _bU2,
								final boolean _bV2,
								final boolean _bW2,
								final boolean _bX2,
								final boolean _bY2,
								final boolean _bZ2,
								final boolean _bA3,
								final boolean _bB3,
								final boolean _bC3,
								final boolean _bD3,
								final boolean _bE3,
								final boolean _bF3,
								final boolean _bG3,
								final boolean _bH3,
								final boolean _bI3,
								final boolean _bJ3,
								final boolean _bK3,
								final boolean _bL3,
								final boolean _bM3,
								final boolean _bN3,
								final boolean _bO3,
								final boolean _bP3,
								final boolean _bQ3,
								final boolean _bR3,
								final boolean _bS3,
								final boolean _bT3,
								final boolean _bU3,
								final boolean _bV3,
								final boolean _bW3,
								final boolean _bX3,
								final boolean _bY3,
								final boolean _bZ3) {
		// Strings are stored as passed; a null argument replaces the empty-string default and is
		// later returned as null by its getter.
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
		// Group 1 flags are assigned in the same letter order as their parameters, A1 through Z1.
		this.m_bA1 = _bA1;
		this.m_bB1 = _bB1;
		this.m_bC1 = _bC1;
		this.m_bD1 = _bD1;
		this.m_bE1 = _bE1;
		this.m_bF1 = _bF1;
		this.m_bG1 = _bG1;
		this.m_bH1 = _bH1;
		this.m_bI1 = _bI1;
		this.m_bJ1 = _bJ1;
		this.m_bK1 = _bK1;
		this.m_bL1 = _bL1;
		this.m_bM1 = _bM1;
		this.m_bN1 = _bN1;
		this.m_bO1 = _bO1;
		this.m_bP1 = _bP1;
		this.m_bQ1 = _bQ1;
		this.m_bR1 = _bR1;
		this.m_bS1 = _bS1;
		this.m_bT1 = _bT1;
		this.m_bU1 = _bU1;
		this.m_bV1 = _bV1;
		this.m_bW1 = _bW1;
		this.m_bX1 = _bX1;
		this.m_bY1 = _bY1;
		this.m_bZ1 = _bZ1;
		// Group 2 assignment; since every parameter here is a boolean, a mismatch between a
		// parameter and its field letter would compile without error.
		this.m_bA2 = _bA2;
		this.m_bB2 = _bB2;
		this.m_bC2 = _bC2;
		this.m_bD2 = _bD2;
		this.m_bE2 = _bE2;
		this.m_bF2 = _bF2;
		this.m_bG2 = _bG2;
		this.m_bH2 = _bH2;
		this.m_bI2 = _bI2;
		this.m_bJ2 = _bJ2;
		this.m_bK2 = _bK2;
		this.m_bL2 = _bL2;
		this.m_bM2 = _bM2;
		this.m_bN2 = _bN2;
		this.m_bO2 = _bO2;
		this.m_bP2 = _bP2;
		this.m_bQ2 = _bQ2;
		this.m_bR2 = _bR2;
		this.m_bS2 = _bS2;
		this.m_bT2 = _bT2;
		this.m_bU2 = _bU2;
		this.m_bV2 = _bV2;
		this.m_bW2 = _bW2;
		this.m_bX2 = _bX2;
		this.m_bY2 = _bY2;
		this.m_bZ2 = _bZ2;
		// Group 3 assignment completes the copy; after this point no code in the class writes any
		// field again.
		this.m_bA3 = _bA3;
		this.m_bB3 = _bB3;
		this.m_bC3 = _bC3;
		this.m_bD3 = _bD3;
		this.m_bE3 = _bE3;
		this.m_bF3 = _bF3;
		this.m_bG3 = _bG3;
		this.m_bH3 = _bH3;
		this.m_bI3 = _bI3;
		this.m_bJ3 = _bJ3;
		this.m_bK3 = _bK3;
		this.m_bL3 = _bL3;
		this.m_bM3 = _bM3;
		this.m_bN3 = _bN3;
		this.m_bO3 = _bO3;
		this.m_bP3 = _bP3;
		this.m_bQ3 = _bQ3;
		this.m_bR3 = _bR3;
		this.m_bS3 = _bS3;
		this.m_bT3 = _bT3;
		this.m_bU3 = _bU3;
		this.m_bV3 = _bV3;
		this.m_bW3 = _bW3;
		this.m_bX3 = _bX3;
		this.m_bY3 = _bY3;
		this.m_bZ3 = _bZ3;
	}


	/**
	 * String getters return the stored reference; because String is immutable, handing it out
	 * cannot alter the selection.
	 */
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

	/**
	 * getZ returns the 26th and final string, constructor position 26; the flags that follow are
	 * read through the numbered getters below.
	 */
	public String getZ() {
		return this.m_sZ;
	}

	/**
	 * Group 1 flag getters report exactly what the constructor received, or false for a
	 * no-argument instance; getA1 reads constructor position 27.
	 */
	public boolean getA1() {
		return this.m_bA1;
	}

	public boolean getB1() {
		return this.m_bB1;
	}

	public boolean getC1() {
		return this.m_bC1;
	}

	public boolean getD1() {
		return this.m_bD1;
	}

	public boolean getE1() {
		return this.m_bE1;
	}

	public boolean getF1() {
		return this.m_bF1;
	}

	public boolean getG1() {
		return this.m_bG1;
	}

	public boolean getH1() {
		return this.m_bH1;
	}

	public boolean getI1() {
		return this.m_bI1;
	}

	public boolean getJ1() {
		return this.m_bJ1;
	}

	public boolean getK1() {
		return this.m_bK1;
	}

	public boolean getL1() {
		return this.m_bL1;
	}

	public boolean getM1() {
		return this.m_bM1;
	}

	public boolean getN1() {
		return this.m_bN1;
	}

	public boolean getO1() {
		return this.m_bO1;
	}

	public boolean getP1() {
		return this.m_bP1;
	}

	public boolean getQ1() {
		return this.m_bQ1;
	}

	public boolean getR1() {
		return this.m_bR1;
	}

	public boolean getS1() {
		return this.m_bS1;
	}

	public boolean getT1() {
		return this.m_bT1;
	}

	public boolean getU1() {
		return this.m_bU1;
	}

	public boolean getV1() {
		return this.m_bV1;
	}

	public boolean getW1() {
		return this.m_bW1;
	}

	public boolean getX1() {
		return this.m_bX1;
	}

	public boolean getY1() {
		return this.m_bY1;
	}

	/**
	 * getZ1 closes group 1 at constructor position 52; the next getter, getA2, starts group 2.
	 */
	public boolean getZ1() {
		return this.m_bZ1;
	}

	/**
	 * Group 2 flag getters follow the same pattern; getA2 reads the value passed at constructor
	 * position 53.
	 */
	public boolean getA2() {
		return this.m_bA2;
	}

	public boolean getB2() {
		return this.m_bB2;
	}

	public boolean getC2() {
		return this.m_bC2;
	}

	public boolean getD2() {
		return this.m_bD2;
	}

	public boolean getE2() {
		return this.m_bE2;
	}

	public boolean getF2() {
		return this.m_bF2;
	}

	public boolean getG2() {
		return this.m_bG2;
	}

	public boolean getH2() {
		return this.m_bH2;
	}

	public boolean getI2() {
		return this.m_bI2;
	}

	public boolean getJ2() {
		return this.m_bJ2;
	}

	public boolean getK2() {
		return this.m_bK2;
	}

	public boolean getL2() {
		return this.m_bL2;
	}

	public boolean getM2() {
		return this.m_bM2;
	}

	public boolean getN2() {
		return this.m_bN2;
	}

	public boolean getO2() {
		return this.m_bO2;
	}

	public boolean getP2() {
		return this.m_bP2;
	}

	public boolean getQ2() {
		return this.m_bQ2;
	}

	public boolean getR2() {
		return this.m_bR2;
	}

	public boolean getS2() {
		return this.m_bS2;
	}

	public boolean getT2() {
		return this.m_bT2;
	}

	public boolean getU2() {
		return this.m_bU2;
	}

	public boolean getV2() {
		return this.m_bV2;
	}

	public boolean getW2() {
		return this.m_bW2;
	}

	public boolean getX2() {
		return this.m_bX2;
	}

	public boolean getY2() {
		return this.m_bY2;
	}

	/**
	 * getZ2 reads position 78, the last flag of group 2.
	 */
	public boolean getZ2() {
		return this.m_bZ2;
	}

	/**
	 * Group 3 flag getters; getA3 reads constructor position 79.
	 */
	public boolean getA3() {
		return this.m_bA3;
	}

	public boolean getB3() {
		return this.m_bB3;
	}

	public boolean getC3() {
		return this.m_bC3;
	}

	public boolean getD3() {
		return this.m_bD3;
	}

	public boolean getE3() {
		return this.m_bE3;
	}

	public boolean getF3() {
		return this.m_bF3;
	}

	public boolean getG3() {
		return this.m_bG3;
	}

	public boolean getH3() {
		return this.m_bH3;
	}

	public boolean getI3() {
		return this.m_bI3;
	}

	public boolean getJ3() {
		return this.m_bJ3;
	}

	public boolean getK3() {
		return this.m_bK3;
	}

	public boolean getL3() {
		return this.m_bL3;
	}

	public boolean getM3() {
		return this.m_bM3;
	}

	public boolean getN3() {
		return this.m_bN3;
	}

	public boolean getO3() {
		return this.m_bO3;
	}

	public boolean getP3() {
		return this.m_bP3;
	}

	public boolean getQ3() {
		return this.m_bQ3;
	}

	public boolean getR3() {
		return this.m_bR3;
	}

	public boolean getS3() {
		return this.m_bS3;
	}

	public boolean getT3() {
		return this.m_bT3;
	}

	public boolean getU3() {
		return this.m_bU3;
	}

	public boolean getV3() {
		return this.m_bV3;
	}

	public boolean getW3() {
		return this.m_bW3;
	}

	public boolean getX3() {
		return this.m_bX3;
	}

	public boolean getY3() {
		return this.m_bY3;
	}

	/**
	 * getZ3 reads the last constructor argument, position 104. The class keeps Object's
	 * identity-based equals, so two selections holding the same values are still unequal under
	 * equals.
	 */
	public boolean getZ3() {
		return this.m_bZ3;
	}

}
