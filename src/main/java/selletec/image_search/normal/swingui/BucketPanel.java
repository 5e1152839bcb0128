/*
 * Shows every query in a QueryBucket as a row of bordered thumbnails and rebuilds the whole
 * display each time the bucket notifies it. The constructor registers the panel with the bucket
 * and then builds once. Later notifications reach update(), which calls updateGUI() again. The
 * first entry is drawn with its transformation, and clicking any thumbnail opens that query
 * through ShowQueryAction. After each rebuild the owning frame is validated, brought to the front
 * and packed, so the window resizes to the new number of thumbnails.
 */
package selletec.image_search.normal.swingui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

import selletec.image_search.logical.GSQuery;
import selletec.image_search.logical.QueryBucket;
import selletec.image_search.logical.TextType;
import selletec.logical.Preference;

public class BucketPanel extends JPanel implements Observer {

	private QueryBucket bucket;
	private JFrame parent;

	public BucketPanel( JFrame parent, QueryBucket b ){
		this.parent = parent;
		bucket = b;
		// Registers before the first build so that later bucket changes trigger update() and a
		// full rebuild.
		bucket.addObserver(this);
		// The maximum size comes from the Preference setting, while updateGUI picks its grid from
		// the static TextType value.
		if( Preference.getInstance().getTextType() ==
			TextType.HORIZONTAL ){
			setMaximumSize( new Dimension(600,800) );
		} else {
			setMaximumSize( new Dimension(800,600) );
		}
		updateGUI();
	}


	public void updateGUI(){

		// Clears the old thumbnails first; an empty bucket therefore leaves a blank panel.
		removeAll();
		repaint();

		if( bucket.size() < 1 ){ return; }

		if( TextType.isHorizontal() ){
			// Three columns with any number of rows for horizontal text; vertical text uses three
			// rows with any number of columns.
			setLayout( new GridLayout( 0, 3 ) );
		} else {
			setLayout( new GridLayout( 3, 0 ) );
		}

		for( int i = 0 ; i < bucket.size() ; i++ ){
			GSQuery query = bucket.get(i);
			Image image;
			if( i == 0 ) {
				 image = query.getQueryImageWithTransformation();
			} else {
				 image = query.getQueryImage();
			}
			int h = image.getHeight(null);
			int w = image.getWidth(null);
			// Limits the height to 50 for horizontal text, or the width for vertical text, and
			// keeps the aspect ratio. For example, a 120×100 image gives ratio 0.5 and becomes
			// 60×50. The compound assignments truncate to int.
			if( TextType.isHorizontal() && h > 50 ){
				double ratio = 50 / (double)h;
				w *= ratio;
				h *= ratio;
			} else if ( !TextType.isHorizontal() && w > 50 ){
				double ratio = 50 / (double)w;
				w *= ratio;
				h *= ratio;
			}
			image = image.getScaledInstance(w, h, Image.SCALE_FAST);
			JLabel label = new JLabel( new ImageIcon(image) );
			label.addMouseListener( new ShowQueryAction(query) );
			JPanel panel = new JPanel();
			panel.setBorder( new LineBorder( Color.BLACK ) );
			panel.add( label );
			add( panel );
		}
		
		parent.validate();
		parent.toFront();
		parent.pack();
		
	}


	@Override
	public void update() {
		updateGUI();
	}
	

	
	public QueryBucket getBucket(){
		return bucket;
	}

}
