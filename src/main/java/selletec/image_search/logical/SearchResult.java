package selletec.image_search.logical;

import java.awt.Rectangle;

import selletec.logical.Region;
import selletec.logical.Spread;

/**
 * A region found by a search, with whether it was shown and whether it holds a query in the bucket.
 */
public class SearchResult extends Region {
	private boolean shown;
	private boolean inBucket;

	public SearchResult( Spread spread, Rectangle rect ){
		super( spread, rect );
	}

	public boolean wasShown(){
		return shown;
	}

	public void setShown( boolean shown ){
		this.shown = shown;
	}

	public boolean isInBucket(){
		return inBucket;
	}

	public void setIsInBucket( boolean inBucket ){
		this.inBucket = inBucket;
	}
}
