/*
 * Drives a SearchResultViewer over a 40x20 query and 35 results, checking paging, bucket frames,
 * hover pop-ups, clicks and the text menu through the components the viewer lays out.
 */
package selletec.image_search.normal.swingui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import selletec.image_search.logical.GSQuery;
import selletec.image_search.logical.QueryBucket;
import selletec.image_search.logical.SearchResult;
import selletec.image_search.logical.TextType;
import selletec.logical.Spread;

/**
 * A query of 40x20 gives pages of 30 results. Result 0 holds the query; result 1 has the same
 * rectangle on another spread; each other result holds only its own centre.
 */
class SearchResultViewerTest {
	@TempDir
	File dir;
	/**
	 * Fresh for each test, as JUnit makes a new instance per test method.
	 */
	QueryBucket bucket = new QueryBucket();
	List<SearchResult> results = new ArrayList<SearchResult>();
	SearchResultViewer viewer;

	@BeforeEach
	void open() throws Exception {
		// TextType is global and the vertical test changes it, so each test resets it first.
		TextType.setTextType( TextType.HORIZONTAL );
		Spread spread = spread( "a.png" );
		bucket.add( new GSQuery( spread, new Rectangle( 10, 10, 40, 20 ) ) );
		results.add( new SearchResult( spread, new Rectangle( 5, 5, 60, 30 ) ) );
		results.add( new SearchResult( spread( "b.png" ), new Rectangle( 5, 5, 60, 30 ) ) );
		// Results 2 to 34 are 4x20 strips at x = 4i, y = 60; result 5 spans x 20 to 24 and result
		// 7 spans 28 to 32.
		for( int i = 2 ; i < 35 ; i++ ){
			results.add( new SearchResult( spread, new Rectangle( 4*i, 60, 4, 20 ) ) );
		}
		viewer = new SearchResultViewer( bucket, results );
	}

	@AfterEach
	void close(){
		// Disposes every open window, including any pop-ups and Query frames, so none carries into
		// the next test.
		for( Window window : Window.getWindows() ) window.dispose();
	}

	private Spread spread( String name ) throws Exception {
		File file = new File( dir, name );
		// A blank 200x100 image holds every rectangle used here; the widest strip ends at x = 4*34
		// + 4 = 140.
		ImageIO.write( new BufferedImage( 200, 100, BufferedImage.TYPE_INT_RGB ), "png", file );
		return new Spread( file );
	}

	/**
	 * Depth-first search returning the first component of the type, looking inside nested
	 * containers.
	 */
	private static <T> T find( Container container, Class<T> type ){
		for( Component c : container.getComponents() ){
			if( type.isInstance( c ) ) return type.cast( c );
			T found = c instanceof Container ? find( (Container)c, type ) : null;
			if( found != null ) return found;
		}
		return null;
	}

	private AbstractSearchResultPanel panel(){
		return find( viewer.getContentPane(), AbstractSearchResultPanel.class );
	}

	private JLabel label( int i ){
		return (JLabel)panel().getComponent(i);
	}

	private BucketPanel bucketPanel(){
		return find( viewer.bucketFrame.getContentPane(), BucketPanel.class );
	}

	private static void mouse( JComponent c, int id ) throws Exception {
		// Dispatches on the event thread and waits, so the listener has run before the assertions;
		// the event is one click at (1,1).
		SwingUtilities.invokeAndWait( () -> c.dispatchEvent( new MouseEvent( c, id, 0, 0, 1, 1, 1, false ) ) );
	}

	/**
	 * Panel index i is taken as result i, so call this only while the first page is shown.
	 */
	private void assertFramed( int... framed ){
		List<Integer> expected = new ArrayList<Integer>();
		for( int i : framed ) expected.add(i);
		for( int i = 0 ; i < panel().getComponentCount() ; i++ ){
			assertEquals( expected.contains(i), label(i).getBorder() != null, "result " + i );
			assertEquals( expected.contains(i), results.get(i).isInBucket(), "result " + i );
		}
	}

	@Test
	void opensOnTheFirstPageFramingTheResultsThatHoldTheQuery(){
		assertEquals( 30, panel().getComponentCount() );
		assertTrue( results.get(29).wasShown() );
		// Result 30 starts the page held ready, which is built but not yet shown.
		assertFalse( results.get(30).wasShown() );
		assertFramed( 0 );
	}

	@Test
	void nextAndBackPageThroughAllResultsAndStopAtEitherEnd(){
		AbstractSearchResultPanel panel = panel();
		// back on the first page does nothing.
		panel.back();
		assertEquals( 30, panel.getComponentCount() );
		panel.next();
		// The second page holds results 30 to 34.
		assertEquals( 5, panel.getComponentCount() );
		assertTrue( results.get(34).wasShown() );
		// Nothing follows result 34, so the ready page is empty and next does nothing.
		panel.next();
		assertEquals( 5, panel.getComponentCount() );
		panel.back();
		assertEquals( 30, panel.getComponentCount() );
		assertFramed( 0 );
	}

	@Test
	void aHoverShowsTheResultAtFullSize() throws Exception {
		// The viewer must be showing, since mouseEntered reads the label's screen location.
		viewer.setVisible( true );
		mouse( label(2), MouseEvent.MOUSE_ENTERED );
		Window popup = null;
		for( Window window : Window.getWindows() ){
			if( window instanceof ResultPopupWindow && window.isVisible() ) popup = window;
		}
		// Result 2 is 4 pixels wide, and the pop-up shows it unscaled.
		assertEquals( 4, popup.getWidth() );
		mouse( label(2), MouseEvent.MOUSE_EXITED );
		assertFalse( popup.isVisible() );
	}

	@Test
	void aClickOnABucketThumbnailOpensTheQuery() throws Exception {
		// Clicks the first JLabel found in the bucket panel, then looks for the visible frame
		// titled Query that ShowQueryAction opens.
		mouse( find( bucketPanel(), JLabel.class ), MouseEvent.MOUSE_CLICKED );
		boolean opened = false;
		for( Frame frame : Frame.getFrames() ){
			opened |= frame.getTitle().equals( "Query" ) && frame.isVisible();
		}
		assertTrue( opened );
	}

	@Test
	void aClickAddsAResultToTheBucketAndASecondTakesItOut() throws Exception {
		mouse( label(5), MouseEvent.MOUSE_CLICKED );
		// Clicking result 5 adds a query with its rectangle, x = 4*5 = 20.
		assertEquals( new Rectangle( 20, 60, 4, 20 ), bucket.get(1).getRectangle() );
		assertEquals( 2, bucketPanel().getComponentCount() );
		assertEquals( List.of( results.get(5) ), viewer.getSelectedResults() );
		assertFramed( 0, 5 );
		// A second click on a result already in the bucket lists it as removed; the test expects
		// the query gone.
		mouse( label(5), MouseEvent.MOUSE_CLICKED );
		assertEquals( 1, bucket.size() );
		assertEquals( 1, bucketPanel().getComponentCount() );
		assertEquals( List.of( results.get(5) ), viewer.getRemovedResults() );
		assertFramed( 0 );
		// A third click adds the result again, which drops it from the removed list.
		mouse( label(5), MouseEvent.MOUSE_CLICKED );
		assertTrue( viewer.getRemovedResults().isEmpty() );
	}

	@Test
	void aRemovalReportedWhileTheQueryIsLastClearsItsResults(){
		// Adds a query matching result 7 straight to the bucket, bypassing the click path.
		bucket.add( new GSQuery( results.get(7).getSpread(), new Rectangle( 28, 60, 4, 20 ) ) );
		viewer.updateBucket( false );
		assertFramed( 0, 7 );
		// With true the test expects the frame of the last query's result to clear.
		viewer.updateBucket( true );
		assertFramed( 0 );
	}

	@Test
	void choosingVerticalLaysTheResultsOutForVerticalText(){
		// Item 1 of menu 0 is Vertical.
		find( viewer.getContentPane(), SearchMenuBar.class ).getMenu(0).getItem(1).doClick();
		GridLayout grid = (GridLayout)panel().getLayout();
		// Vertical text gives a 6 by 4 grid, so a page holds 24 results.
		assertEquals( 6, grid.getRows() );
		assertEquals( 4, grid.getColumns() );
		assertEquals( 24, panel().getComponentCount() );
		assertFramed( 0 );
	}
}
