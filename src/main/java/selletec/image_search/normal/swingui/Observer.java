/*
 * Lets a QueryBucket tell its watchers after every add or remove.
 */
package selletec.image_search.normal.swingui;

public interface Observer {
	void update();
}
