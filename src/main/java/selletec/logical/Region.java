/*
 * Pairs a spread with a rectangle on it, keeping both references as given, with no copy or check.
 */
package selletec.logical;

import java.awt.Rectangle;

/**
 * A rectangle on a spread.
 */
public class Region {
	private Spread spread;
	private Rectangle rectangle;

	public Region( Spread spread, Rectangle rectangle ){
		this.spread = spread;
		this.rectangle = rectangle;
	}

	public Spread getSpread(){
		return spread;
	}

	public Rectangle getRectangle(){
		return rectangle;
	}
}
