/*
 * Cuts a region's rectangle out of its spread's image, as is or scaled to a given size.
 */
package selletec.util;

import java.awt.Image;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import selletec.logical.Region;
import selletec.logical.Spread;

public class ImageCropper {
	private Spread spread;
	private Rectangle2D rect;

	public ImageCropper( Region region ){
		this( region.getSpread(), region.getRectangle() );
	}

	public ImageCropper( Spread spread, Rectangle2D rect ){
		this.spread = spread;
		this.rect = rect;
	}

	/**
	 * The rectangle of the spread's image; it shares the spread's pixels.
	 */
	public BufferedImage crop(){
		// getBounds takes the smallest whole-pixel rectangle enclosing a fractional one;
		// getSubimage throws RasterFormatException when that rectangle leaves the image.
		Rectangle r = rect.getBounds();
		return spread.getImage().getSubimage( r.x, r.y, r.width, r.height );
	}

	public Image crop( int w, int h ){
		return crop().getScaledInstance( w, h, Image.SCALE_SMOOTH );
	}
}
