/*
 * Wraps one query image in a panel titled "Query Image". The image can be given directly, taken
 * from a GSQuery without its transformation, or cut out of a Region by ImageCropper. Each
 * constructor stores the image before calling buildGUI, because buildGUI reads that field.
 */
package selletec.image_search.normal.swingui;

import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import selletec.image_search.logical.GSQuery;
import selletec.logical.Region;
import selletec.util.ImageCropper;

public class QueryPanel extends JPanel {
	private Image image;

	public QueryPanel( Image image ){
		this.image = image;
		buildGUI();
	}

	public QueryPanel( GSQuery query ) {
		this.image = query.getQueryImage();
		buildGUI();
	}

	
	public QueryPanel(Region region) { 
		ImageCropper cr = new ImageCropper( region );
		this.image = cr.crop();
		buildGUI();
	}
	
	
	private void buildGUI(){
		JPanel panel = new JPanel();
		JLabel label = new JLabel( new ImageIcon(image) );
		panel.add( label );
		panel.setBorder( new TitledBorder( "Query Image" ) );
		this.add( panel );
	}
}
