/*
 * Shows search results as a fixed grid of cropped thumbnails. The grid shape depends on the text
 * direction and on the query image's orientation. Paging, showResult and the counters come from
 * AbstractSearchResultPanel. This subclass sets the page size, SIZE_TO_DISPLAY, as rows times
 * columns. Each result is cropped from its spread to a size derived from the query image, and
 * hovering over it opens a ResultPopupWindow.
 */
package selletec.image_search.normal.swingui;

import java.awt.GridLayout;
import java.awt.Image;
import java.awt.geom.Rectangle2D;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;

import selletec.image_search.logical.SearchResult;
import selletec.image_search.logical.TextType;
import selletec.logical.Spread;
import selletec.util.ImageCropper;

@SuppressWarnings("serial")
public class SearchResultPanelOfSegmentMode extends AbstractSearchResultPanel {
	
	private int row;
	private int column;
	private int w;
	private int h;
	private int widthCorrectionHmode = 50;
	private int heightCorrectionHmode = 0;
	private int widthCorrectionVmode = 0;
	private int heightCorrectionVmode = 50;
	private double magnification = 0.7;
	
	public SearchResultPanelOfSegmentMode(SearchResultViewer parent,
			List<SearchResult> results, Image queryImage) {
		
		super(parent, results, queryImage);
		// Horizontal text uses a 6×5 grid, or 5×6 when the query is taller than it is wide.
		// Vertical text uses 4×6, or 6×4 when the query is wider. A page therefore holds 30 or 24
		// results.
		if( TextType.isHorizontal() ){
			row = 6;
			column = 5;
			if( queryImage.getWidth(this) < queryImage.getHeight(this) ){
				int tmp = column;
				column = row;
				row = tmp;
			}
		}
		else{
			row = 4;
			column = 6;
			if( queryImage.getWidth(this) > queryImage.getHeight(this) ){
				int tmp = column;
				column = row;
				row = tmp;		
			}
		}
		SIZE_TO_DISPLAY = row*column;
		setLayout( new GridLayout( row, column ) );
		nextCount = count + 1;
		// The page for count is prepared and shown, and only then is the page for nextCount
		// prepared. showResult must run before the second call, which replaces nextResults.
		createNextResults( count );
		showResult( nextResults );
		createNextResults( nextCount );
	}


	@Override
	protected JLabel createImageLabel(SearchResult result,Image queryImage) {
		Spread spread = result.getSpread();
		Rectangle2D rect = result.getRectangle();
		int w = queryImage.getWidth(null);
		int h = queryImage.getHeight(null);
		if( TextType.isHorizontal() ){
			// The fields store the query size plus the per-mode corrections. The crop below uses
			// only the local w and h.
			this.w = w+widthCorrectionHmode;
			this.h = h+heightCorrectionHmode;
		}
		else{
			this.w = w+widthCorrectionVmode;
			this.h = h+heightCorrectionVmode;	
		}
		// For example, a 200×100 query in horizontal mode becomes 140×70. The 50-pixel cap then
		// gives a ratio of 50/70, for 100×50.
		w *= magnification;
		h *= magnification;
		if( TextType.isHorizontal() && h > 50 ){
			double ratio = 50 / (double)h;
			w *= ratio;
			h *= ratio;
		} else if ( !TextType.isHorizontal() && w > 50 ){
			double ratio = 50 / (double)w;
			w *= ratio;
			h *= ratio;
		}
		Image image = new ImageCropper(spread, rect).crop(w,h);
		JLabel label = new JLabel( new ImageIcon(image) );
		JWindow window = new ResultPopupWindow( result );
		label.addMouseListener( new LabelMouseListener(label,window,spread,rect) );
		return label;
	}
	
	
}
