// Stand-in for the JDK's former com.sun.image.codec.jpeg, which the JDK no longer has:
// the encoding settings of a JPEGImageEncoder, the quality from 0 to 1.
package com.sun.image.codec.jpeg;

public class JPEGEncodeParam {

	private final float m_fQuality = 0.75f;

	public float getQuality() {
		return m_fQuality;
	}
}
