package selletec.image_search.normal.swingui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.border.LineBorder;

import selletec.image_search.logical.GSQuery;
import selletec.image_search.logical.SearchResult;
import selletec.logical.Spread;

/**
 * The results, a page at a time. The subclass sets SIZE_TO_DISPLAY and builds the first page;
 * the page after the one on display is always held ready in nextResults.
 */
@SuppressWarnings("serial")
public abstract class AbstractSearchResultPanel extends JPanel {
	protected SearchResultViewer parent;
	protected List<SearchResult> results;
	protected Image queryImage;
	protected int SIZE_TO_DISPLAY;
	protected int count;		// the page on display, from 0
	protected int nextCount;	// the page held ready
	protected List<JLabel> nextResults;

	public AbstractSearchResultPanel( SearchResultViewer parent, List<SearchResult> results, Image queryImage ){
		this.parent = parent;
		this.results = results;
		this.queryImage = queryImage;
	}

	protected abstract JLabel createImageLabel( SearchResult result, Image queryImage );

	/**
	 * Each label keeps its result, so the page on display knows what it shows.
	 */
	protected void createNextResults( int page ){
		nextResults = new ArrayList<JLabel>();
		for( int i = page*SIZE_TO_DISPLAY ; i < results.size() && i < (page+1)*SIZE_TO_DISPLAY ; i++ ){
			JLabel label = createImageLabel( results.get(i), queryImage );
			label.putClientProperty( SearchResult.class, results.get(i) );
			nextResults.add( label );
		}
	}

	protected void showResult( List<JLabel> labels ){
		removeAll();
		for( JLabel label : labels ){
			resultOf( label ).setShown( true );
			add( label );
		}
		updateBucket();
	}

	public void next(){
		if( nextResults.isEmpty() ) return;
		count = nextCount;
		showResult( nextResults );
		nextCount = count + 1;
		createNextResults( nextCount );
	}

	public void back(){
		if( count == 0 ) return;
		nextCount = count;
		count--;
		createNextResults( count );
		showResult( nextResults );
		createNextResults( nextCount );
	}

	/**
	 * Frames the results on display that are in the bucket.
	 */
	public void updateBucket(){
		for( Component c : getComponents() ){
			JLabel label = (JLabel)c;
			if( resultOf( label ).isInBucket() ){
				label.setBorder( new LineBorder( Color.RED, 2 ) );
			} else {
				label.setBorder( null );
			}
		}
		revalidate();
		repaint();
	}

	private SearchResult resultOf( JLabel label ){
		return (SearchResult)label.getClientProperty( SearchResult.class );
	}

	/**
	 * A hover shows the result at full size beside its label; a click adds its region to the
	 * bucket, or, when it is in the bucket already, asks for it to be taken out.
	 */
	protected class LabelMouseListener extends MouseAdapter {
		private JLabel label;
		private JWindow window;
		private Spread spread;
		private Rectangle2D rect;

		public LabelMouseListener( JLabel label, JWindow window, Spread spread, Rectangle2D rect ){
			this.label = label;
			this.window = window;
			this.spread = spread;
			this.rect = rect;
		}

		public void mouseEntered( MouseEvent e ){
			Point p = label.getLocationOnScreen();
			window.setLocation( p.x + label.getWidth(), p.y );
			window.setVisible( true );
		}

		/**
		 * Dispose hides the window and frees it, so that it keeps no program alive.
		 */
		public void mouseExited( MouseEvent e ){
			window.dispose();
		}

		public void mouseClicked( MouseEvent e ){
			SearchResult result = resultOf( label );
			if( !result.isInBucket() ){
				parent.selectedResults.add( result );
				parent.removedResults.remove( result );	// no longer to be taken out
				parent.getBucket().add( new GSQuery( spread, rect.getBounds() ) );
				parent.updateBucket( false );
			} else {
				parent.removedResults.add( result );
				parent.updateRemoved();
				updateBucket();
			}
		}
	}
}
