package selletec.image_search.normal.swingui;

import java.awt.Rectangle;
import java.util.List;

import javax.swing.JFrame;

import selletec.image_search.logical.GSQuery;
import selletec.image_search.logical.QueryBucket;
import selletec.image_search.logical.SearchResult;
import selletec.logical.Region;

/**
 * The bucket's window, at the right edge of the screen so that it stays beside the viewer.
 */
@SuppressWarnings("serial")
public class BucketFrame extends JFrame {
	private QueryBucket bucket;
	private List<SearchResult> results;
	private List<SearchResult> removedResults;

	/**
	 * size, the bucket's size when the search ran, is not used here.
	 */
	public BucketFrame( QueryBucket bucket, String title, List<SearchResult> results,
			List<SearchResult> removedResults, int size ){
		super( title );
		this.bucket = bucket;
		this.results = results;
		this.removedResults = removedResults;
		setDefaultCloseOperation( JFrame.DISPOSE_ON_CLOSE );
		getContentPane().add( new BucketPanel( this, bucket ) );
		pack();
		Rectangle screen = getGraphicsConfiguration().getBounds();
		setLocation( screen.x + screen.width - getWidth(), 100 );
	}

	/**
	 * Takes out of the bucket each query that lies in a removed result; the results that held it
	 * are then no longer in the bucket.
	 */
	public void setRemovedResults( List<SearchResult> removedResults ){
		this.removedResults = removedResults;
		for( int i = bucket.size()-1 ; i >= 0 ; i-- ){
			GSQuery query = bucket.get(i);
			for( SearchResult removed : removedResults ){
				if( holds( removed, query ) ){
					bucket.remove(i);
					for( SearchResult result : results ){
						if( holds( result, query ) ) result.setIsInBucket( false );
					}
					break;
				}
			}
		}
	}

	/**
	 * As the viewer's checkDuplicate: a query with a spread, the same spread, and the query's centre
	 * inside the region.
	 */
	private static boolean holds( Region region, GSQuery query ){
		Rectangle rect = query.getRectangle();
		return query.getSpread() != null && query.getSpread().equals( region.getSpread() )
				&& region.getRectangle().contains( rect.getCenterX(), rect.getCenterY() );
	}
}
