package selletec.image_search.normal.swingui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;

import selletec.image_search.logical.GSQuery;

/**
 * A click on a bucket thumbnail opens its query in a window of its own.
 */
public class ShowQueryAction extends MouseAdapter {
	private GSQuery query;

	public ShowQueryAction( GSQuery query ){
		this.query = query;
	}

	public void mouseClicked( MouseEvent e ){
		JFrame frame = new JFrame( "Query" );
		frame.setDefaultCloseOperation( JFrame.DISPOSE_ON_CLOSE );
		frame.getContentPane().add( new QueryPanel( query ) );
		frame.pack();
		frame.setVisible( true );
	}
}
