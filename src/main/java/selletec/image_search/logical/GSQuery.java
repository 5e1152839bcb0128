package selletec.image_search.logical;

import java.awt.Rectangle;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorConvertOp;

import selletec.logical.Region;
import selletec.logical.Spread;
import selletec.util.ImageCropper;

/**
 * A query: a region whose image is searched for.
 */
public class GSQuery extends Region {

	public GSQuery( Spread spread, Rectangle rect ){
		super( spread, rect );
	}

	public BufferedImage getQueryImage(){
		return new ImageCropper( this ).crop();
	}

	/**
	 * The query as it is searched with: its crop in gray scale.
	 */
	public BufferedImage getQueryImageWithTransformation(){
		return new ColorConvertOp( ColorSpace.getInstance( ColorSpace.CS_GRAY ), null ).filter( getQueryImage(), null );
	}
}
