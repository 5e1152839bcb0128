/*
 * Tests Main.read on list files written into a temporary folder: one test checks how lines split
 * into query and results and how spreads are shared, the other checks each refusal and its
 * message.
 */
package selletec.image_search.normal.swingui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import selletec.image_search.logical.QueryBucket;
import selletec.image_search.logical.SearchResult;

class MainTest {
	@TempDir
	File dir;

	/**
	 * Every call writes the same list.txt, so a later list replaces an earlier one.
	 */
	private File list( String text ) throws IOException {
		File list = new File( dir, "list.txt" );
		Files.writeString( list.toPath(), text );
		return list;
	}

	/**
	 * Expects read to throw and puts LIST in place of the list's path, so messages compare without
	 * the temporary folder's name.
	 */
	private String refusal( String text ) throws IOException {
		File list = list( text );
		return assertThrows( IOException.class, () -> Main.read( list, new ArrayList<SearchResult>() ) ).getMessage()
				.replace( list.toString(), "LIST" );
	}

	@Test
	void readsTheQueryAndTheResultsInOrderWithOneSpreadPerImage() throws IOException {
		for( String name : new String[]{ "a.png", "b.png" } ){
			ImageIO.write( new BufferedImage( 40, 30, BufferedImage.TYPE_INT_RGB ), "png", new File( dir, name ) );
		}
		List<SearchResult> results = new ArrayList<SearchResult>();
		// The third line has a leading space and a double space; trim and the whitespace split
		// still give five fields, and its a.png reuses the first line's Spread.
		QueryBucket bucket = Main.read( list( "a.png 1 2 3 4\nb.png 5 6 7 8\n a.png  9 10 11 12\n" ), results );
		assertEquals( 1, bucket.size() );
		assertEquals( new Rectangle( 1, 2, 3, 4 ), bucket.get(0).getRectangle() );
		assertEquals( 2, results.size() );
		assertEquals( new Rectangle( 5, 6, 7, 8 ), results.get(0).getRectangle() );
		assertEquals( new Rectangle( 9, 10, 11, 12 ), results.get(1).getRectangle() );
		assertSame( bucket.get(0).getSpread(), results.get(1).getSpread() );
		assertNotSame( bucket.get(0).getSpread(), results.get(0).getSpread() );
	}

	@Test
	void refusesAMalformedListSayingWhatAndWhere() throws IOException {
		ImageIO.write( new BufferedImage( 40, 30, BufferedImage.TYPE_INT_RGB ), "png", new File( dir, "a.png" ) );
		// A text file named .png makes ImageIO.read return null, so Spread refuses it.
		Files.writeString( new File( dir, "text.png" ).toPath(), "no image" );
		assertEquals( "LIST:2: expected IMAGE X Y WIDTH HEIGHT", refusal( "a.png 1 2 3 4\na.png 1 2 3\n" ) );
		// The message appends NumberFormatException's own text.
		assertEquals( "LIST:1: not a number: For input string: \"x\"", refusal( "a.png 1 x 3 4\n" ) );
		assertTrue( refusal( "a.png 1 2 3 4\ntext.png 1 2 3 4\n" ).startsWith( "LIST:2: not an image: " ) );
		// An empty file yields no lines, so the bucket stays empty.
		assertEquals( "LIST: no query line", refusal( "" ) );
	}
}
