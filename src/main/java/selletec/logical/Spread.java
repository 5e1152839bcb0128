/*
 * ImageIO.read returns null for a file it cannot decode; the constructor turns that into an
 * IOException, so a constructed Spread has an image.
 */
package selletec.logical;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * One scanned page image, read once.
 */
public class Spread {
	private BufferedImage image;

	public Spread( File file ) throws IOException {
		image = ImageIO.read( file );
		if( image == null ) throw new IOException( "not an image: " + file );
	}

	public BufferedImage getImage(){
		return image;
	}
}
