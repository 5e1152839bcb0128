package selletec.image_search.logical;

import java.util.ArrayList;
import java.util.List;

import selletec.image_search.normal.swingui.Observer;

/**
 * The queries collected so far, in order; the first is the one searched with.
 * Each add and remove tells every observer.
 */
public class QueryBucket {
	private List<GSQuery> queries = new ArrayList<GSQuery>();
	private List<Observer> observers = new ArrayList<Observer>();

	public void add( GSQuery query ){
		queries.add( query );
		notifyObservers();
	}

	public void remove( int index ){
		queries.remove( index );
		notifyObservers();
	}

	public GSQuery get( int index ){
		return queries.get( index );
	}

	public int size(){
		return queries.size();
	}

	public void addObserver( Observer observer ){
		observers.add( observer );
	}

	private void notifyObservers(){
		for( Observer observer : observers ){
			observer.update();
		}
	}
}
