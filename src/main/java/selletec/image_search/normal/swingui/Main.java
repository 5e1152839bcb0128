package selletec.image_search.normal.swingui;

import java.awt.Rectangle;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import selletec.image_search.logical.GSQuery;
import selletec.image_search.logical.QueryBucket;
import selletec.image_search.logical.SearchResult;
import selletec.image_search.logical.TextType;
import selletec.logical.Preference;
import selletec.logical.Spread;

/**
 * java -jar image-search.jar [-v] LIST: shows the results of LIST, -v for vertical text.
 */
public class Main {

	public static void main( String[] args ){
		if( args.length == 2 && args[0].equals( "-v" ) ){
			Preference.getInstance().setTextType( TextType.VERTICAL );
		} else if( args.length != 1 ){
			System.err.println( "usage: java -jar image-search-1.0.jar [-v] LIST" );
			System.exit( 1 );
		}
		TextType.setTextType( Preference.getInstance().getTextType() );
		final List<SearchResult> results = new ArrayList<SearchResult>();
		final QueryBucket bucket;
		try {
			bucket = read( new File( args[args.length-1] ), results );
		} catch( IOException e ){
			System.err.println( e.getMessage() );
			System.exit( 1 );
			return;
		}
		SwingUtilities.invokeLater( new Runnable() {
			public void run(){
				new SearchResultViewer( bucket, results ).setVisible( true );
			}
		});
	}

	/**
	 * LIST holds one region a line, IMAGE X Y WIDTH HEIGHT, IMAGE relative to the list's folder.
	 * The first line is the query, put into the bucket returned; the others go into results in
	 * order. Lines that name the same image share one Spread.
	 */
	static QueryBucket read( File list, List<SearchResult> results ) throws IOException {
		QueryBucket bucket = new QueryBucket();
		Map<String, Spread> spreads = new HashMap<String, Spread>();
		if( !list.isFile() ) throw new IOException( list + ": no such file" );
		List<String> lines = Files.readAllLines( list.toPath() );
		for( int i = 0 ; i < lines.size() ; i++ ){
			String where = list + ":" + (i+1) + ": ";
			String[] fields = lines.get(i).trim().split( "\\s+" );
			if( fields.length != 5 ) throw new IOException( where + "expected IMAGE X Y WIDTH HEIGHT" );
			Rectangle rect;
			try {
				rect = new Rectangle( Integer.parseInt( fields[1] ), Integer.parseInt( fields[2] ),
						Integer.parseInt( fields[3] ), Integer.parseInt( fields[4] ) );
			} catch( NumberFormatException e ){
				throw new IOException( where + "not a number: " + e.getMessage() );
			}
			Spread spread = spreads.get( fields[0] );
			if( spread == null ){
				try {
					spread = new Spread( new File( list.getAbsoluteFile().getParentFile(), fields[0] ) );
				} catch( IOException e ){
					throw new IOException( where + e.getMessage() );
				}
				spreads.put( fields[0], spread );
			}
			if( i == 0 ) bucket.add( new GSQuery( spread, rect ) );
			else results.add( new SearchResult( spread, rect ) );
		}
		if( bucket.size() < 1 ) throw new IOException( list + ": no query line" );
		return bucket;
	}
}
