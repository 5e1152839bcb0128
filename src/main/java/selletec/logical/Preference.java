/*
 * Holds one eagerly created settings instance; text type defaults to horizontal until Main applies
 * -v.
 */
package selletec.logical;

import selletec.image_search.logical.TextType;

/**
 * The settings the program starts with.
 */
public class Preference {
	private static Preference instance = new Preference();
	private int textType = TextType.HORIZONTAL;

	public static Preference getInstance(){
		return instance;
	}

	public int getTextType(){
		return textType;
	}

	public void setTextType( int textType ){
		this.textType = textType;
	}
}
