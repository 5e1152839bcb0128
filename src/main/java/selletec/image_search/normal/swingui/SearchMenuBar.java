/*
 * Builds one Text menu whose two radio items switch the global TextType, then swap in a fresh
 * SearchResultPanelOfSegmentMode over the same results and query image and repack, so the new
 * layout takes effect.
 */
package selletec.image_search.normal.swingui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JRadioButtonMenuItem;

import selletec.image_search.logical.TextType;

/**
 * The "Text" menu turns the results for horizontal or vertical text.
 */
@SuppressWarnings("serial")
public class SearchMenuBar extends JMenuBar {
	private SearchResultViewer viewer;
	private ButtonGroup group = new ButtonGroup();

	public SearchMenuBar( SearchResultViewer viewer ){
		this.viewer = viewer;
		JMenu menu = new JMenu( "Text" );
		menu.add( createTextTypeItem( "Horizontal", TextType.HORIZONTAL ) );
		menu.add( createTextTypeItem( "Vertical", TextType.VERTICAL ) );
		add( menu );
	}

	private JRadioButtonMenuItem createTextTypeItem( String name, final int type ){
		// An item starts selected when its type is the current one, so the menu matches what Main
		// set from -v.
		JRadioButtonMenuItem item = new JRadioButtonMenuItem( name, TextType.getTextType() == type );
		item.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ){
				TextType.setTextType( type );
				viewer.setResultPanel( new SearchResultPanelOfSegmentMode( viewer, viewer.getResults(), viewer.getQueryImage() ) );
				viewer.pack();
			}
		});
		// The shared group keeps just one of the two items selected.
		group.add( item );
		return item;
	}
}
