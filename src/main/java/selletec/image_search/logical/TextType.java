/*
 * Holds one process-wide text direction, horizontal by default, that the Swing panels read through
 * static calls to choose their layouts.
 */
package selletec.image_search.logical;

public class TextType {
	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;

	private static int type = HORIZONTAL;
	
	public static void setTextType( int t ){
		type = t;
	}
	
	public static boolean isHorizontal(){
		if( type == HORIZONTAL ) return true;
		else return false;
	}
	
	public static int getTextType(){
		return type;
	}
}
