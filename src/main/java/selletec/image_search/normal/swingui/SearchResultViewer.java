/*
 * Frame that shows a search's results next to the query image and keeps each result's "in bucket"
 * flag matching the QueryBucket. The constructor notes which results are new and the bucket size
 * before the search. It then flags results that already cover a bucket entry, builds the window
 * and opens a BucketFrame that shares the results and removed lists. Bucket changes come back
 * through updateBucket, which refreshes the flags and then the result panel. The bucket's first
 * entry is taken as the searched query.
 */
package selletec.image_search.normal.swingui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import selletec.image_search.logical.GSQuery;
import selletec.image_search.logical.QueryBucket;
import selletec.image_search.logical.SearchResult;
import selletec.image_search.logical.TextType;
import selletec.logical.Spread;

public class SearchResultViewer extends JFrame {
	private List<SearchResult> results; //検索結果
	private List<SearchResult> newResults;
	private AbstractSearchResultPanel resultPanel;
	private JScrollPane scrollPane;
	private GSQuery query;
	private Image queryImage;
	private QueryBucket bucket;
	protected List<SearchResult> selectedResults;
	private JPanel mainPanel; //全体を包むのcontent
	protected List<SearchResult> removedResults; //bucketから外べき
	BucketFrame bucketFrame;
	/**
	 * Static, so the most recently built viewer overwrites the value for all instances.
	 */
	private static int pSize;	// bucket size before been searching.
	private String searchedPage; 

	public SearchResultViewer( QueryBucket bucket, List<SearchResult> results ){
		super("Search Result");

		this.bucket = bucket;
		this.results = results;
		removedResults = new ArrayList<SearchResult>();
		// Read before anything can change the bucket, so getPreviousBucketSize reports the size
		// from when the search ran.
		pSize = bucket.size();
		newResults = new ArrayList<SearchResult>();
		for(int i=0;i < results.size();i++){
			if(! results.get(i).wasShown() )
				newResults.add(results.get(i));
		}
		query = this.bucket.get(0); //検索に使ったquery
		
		selectedResults = new ArrayList<SearchResult>();
		// Must run after results is set and before the panels are built, so the first display
		// already shows which results are in the bucket.
		checkDuplicate();
		
		queryImage = query.getQueryImageWithTransformation();
		build(queryImage);
		bucketFrame = new BucketFrame( this.bucket, "Bucket", this.results, removedResults, this.bucket.size() );
		bucketFrame.pack();
		setLocation(50, 100);
		pack();
		bucketFrame.setVisible(true);
	}
	
	public SearchResultViewer( QueryBucket bucket, List<SearchResult> results,String searchedPage) {
		this( bucket, results);
		// Assigned only after the delegated constructor has built and packed the window.
		this.searchedPage = searchedPage;
	}

	public int getPreviousBucketSize(){
		return pSize;
	}
	public List<SearchResult> getResults() {
		return results;
	}
	public List<SearchResult> getNewResults() {
		return newResults;
	}
	public List<SearchResult> getRemovedResults() {
		return removedResults;
	}
	
	public void setResultPanel(AbstractSearchResultPanel resultPanel){
		// Segment-mode panels sit directly in mainPanel; other panel types go through the scroll
		// pane, so the matching container is removed before the new panel is placed.
		if( this.resultPanel instanceof SearchResultPanelOfSegmentMode ) mainPanel.remove(this.resultPanel);
		else mainPanel.remove(scrollPane);
		this.resultPanel = resultPanel;
		if( this.resultPanel instanceof SearchResultPanelOfSegmentMode ) mainPanel.add(this.resultPanel,BorderLayout.CENTER);
		else{
			scrollPane.setViewportView(resultPanel);
			mainPanel.add(scrollPane,BorderLayout.CENTER);
		}
	}
	
	/**
	 * A result counts as in the bucket when it is on the same spread and its rectangle contains
	 * the centre of a bucket entry's rectangle. Entries without a spread are skipped. Flags are
	 * only ever set to true here.
	 */
	private void checkDuplicate(){
		for(int i=0;i < bucket.size();i++){
			Rectangle rect = bucket.get(i).getRectangle();
			Spread spread = bucket.get(i).getSpread();
			Point2D center = new Point2D.Double(rect.getCenterX(),rect.getCenterY());
			if(spread != null){
				for(int j=0;j < results.size();j++){
					Rectangle rect2 = results.get(j).getRectangle();
					Spread spread2 = results.get(j).getSpread();
					if(spread.equals(spread2)){
						if(rect2.contains(center)){
							results.get(j).setIsInBucket(true);
						}
					}
				}
			}
		}
	}
	
	public List<SearchResult> getSelectedResults(){
		return selectedResults;
	}
	
	public QueryBucket getBucket(){
		return bucket;
	}
	
	private void build(Image queryImage){
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		JPanel queryPanel = new QueryPanel(queryImage);

		
		scrollPane = new JScrollPane();
		// Horizontal text scrolls only vertically and vertical text only horizontally, in steps of
		// 20 pixels.
		if( TextType.isHorizontal() ){ //horizontal
			scrollPane.getVerticalScrollBar().setUnitIncrement(20);
			scrollPane.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_NEVER );
		} else {	//vertical
			scrollPane.getHorizontalScrollBar().setUnitIncrement(20);
			scrollPane.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_NEVER );
		}
		resultPanel = new SearchResultPanelOfSegmentMode(this,results,queryImage); //検索結果の選択
		scrollPane.setViewportView(resultPanel);

		mainPanel = new JPanel();

		//add previous, next ボタンの追加
		JPanel buttonPanel = new JPanel();
		JButton back = new JButton("back");
		back.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				resultPanel.back();
				// The vertical scroll bar is reset to the top even in vertical mode.
				scrollPane.getVerticalScrollBar().setValue(0);
				validate();
			}
		});
		JButton next = new JButton("next");
		next.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				resultPanel.next();
				scrollPane.getVerticalScrollBar().setValue(0);
				validate();
			}
		});
		buttonPanel.add( back );
		buttonPanel.add( next );
		
		mainPanel.setLayout( new BorderLayout() );
		// add query panel
		JPanel topPanel = new JPanel();
		topPanel.add( queryPanel );
		// The query image goes above the results for horizontal text and to their left for
		// vertical text.
		if( TextType.isHorizontal() ){
			mainPanel.add( topPanel, BorderLayout.NORTH );
		} else {
			mainPanel.add( topPanel, BorderLayout.WEST );
		}
		// add result panel
		if( resultPanel instanceof SearchResultPanelOfSegmentMode ) mainPanel.add( resultPanel, BorderLayout.CENTER );
		else mainPanel.add( scrollPane, BorderLayout.CENTER );
				
		getContentPane().setLayout( new BorderLayout() );
		getContentPane().add( mainPanel, BorderLayout.CENTER );	//すべてをmainPanelにおいて表示
		JPanel northPanel = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		northPanel.add( new SearchMenuBar( this ) );
		getContentPane().add( northPanel, BorderLayout.NORTH );
		getContentPane().add( buttonPanel, BorderLayout.SOUTH ); //前、次が含まれる
		
		pack();
	}
	
	//bucketが更新されるのでresultsのisInBucketを更新する
	public void updateBucket(boolean isDeleting){
		if(isDeleting)	removeBucket();
		else			addBucket();
	}

    private void removeBucket(){
    	// Clears the flag for results that match the bucket's current last entry. A caller
    	// deleting that entry needs to call this while it is still last.
    	GSQuery lastQuery = bucket.get(bucket.size()-1);
    	Rectangle rect = lastQuery.getRectangle();
		Spread spread = lastQuery.getSpread();
		Point2D center = new Point2D.Double(rect.getCenterX(),rect.getCenterY());
    	for(int j=0;j < results.size();j++){
			Rectangle rect2 = results.get(j).getRectangle();
			Spread spread2 = results.get(j).getSpread();
			if(spread != null && spread.equals(spread2)){
				if(rect2.contains(center)){
					results.get(j).setIsInBucket(false);
				}
			}
		}
    	resultPanel.updateBucket();
    }
    public void addBucket(){
		// Expects the new entry to already be appended, since it reads the last entry.
		GSQuery lastQuery = bucket.get(bucket.size()-1);
    	Rectangle rect = lastQuery.getRectangle();
		Spread spread = lastQuery.getSpread();
		Point2D center = new Point2D.Double(rect.getCenterX(),rect.getCenterY());
		for(int j=0;j < results.size();j++){
			Rectangle rect2 = results.get(j).getRectangle();
			Spread spread2 = results.get(j).getSpread();
			if(spread != null && spread.equals(spread2)){
				if(rect2.contains(center)){
					results.get(j).setIsInBucket(true);
				}
			}
		}
		resultPanel.updateBucket();
    }
    
	public void updateRemoved(){
		bucketFrame.setRemovedResults(removedResults);
	}
	
	public Image getQueryImage(){
		return queryImage;
	}
}
