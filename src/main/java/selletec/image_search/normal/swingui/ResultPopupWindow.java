package selletec.image_search.normal.swingui;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;

import selletec.image_search.logical.SearchResult;
import selletec.util.ImageCropper;

/**
 * The result's crop at its full size.
 */
@SuppressWarnings("serial")
public class ResultPopupWindow extends JWindow {

	public ResultPopupWindow( SearchResult result ){
		getContentPane().add( new JLabel( new ImageIcon( new ImageCropper( result ).crop() ) ) );
		// Sized without pack, so that it takes no native window before it is shown.
		setSize( getPreferredSize() );
	}
}
