// Stand-in for the JDK's former com.sun.image.codec.jpeg, which the JDK no longer has:
// only the members that DataBook calls, encoding through javax.imageio.
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

public class JPEGCodec {

	public static JPEGImageEncoder createJPEGEncoder(OutputStream _out) {
		return new JPEGImageEncoder(_out);
	}
}
