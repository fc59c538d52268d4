// Stand-in for the JDK's former com.sun.image.codec.jpeg, which the JDK no longer has:
// writes a JPEG image to its stream through javax.imageio.
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

public class JPEGImageEncoder {

	private OutputStream m_out;
	private JPEGEncodeParam m_param = new JPEGEncodeParam();

	JPEGImageEncoder(OutputStream _out) {
		m_out = _out;
	}

	/**
	 * This stub ignores the image, unlike the JDK's encoder, which based its default settings on
	 * the image's colour layout.
	 */
	public JPEGEncodeParam getDefaultJPEGEncodeParam(BufferedImage _image) {
		return new JPEGEncodeParam();
	}

	public void setJPEGEncodeParam(JPEGEncodeParam _param) {
		m_param = _param;
	}

	public void encode(BufferedImage _image) throws IOException {
		ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
		ImageWriteParam param = writer.getDefaultWriteParam();
		param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
		param.setCompressionQuality(m_param.getQuality());
		try (ImageOutputStream ios = ImageIO.createImageOutputStream(m_out)) {
			writer.setOutput(ios);
			writer.write(null, new IIOImage(_image, null, null), param);
		} finally {
			writer.dispose();
		}
	}
}
