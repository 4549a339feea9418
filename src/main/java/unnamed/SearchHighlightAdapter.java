/*
 * Lists result strings and highlights the first occurrence of the search keyword in each, using
 * the SearchValueHighlight text appearance. The keyword and its length are fixed at construction.
 * Each bind builds a fresh SpannableString, so a recycled row never keeps an old highlight.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdedex.kids.R;
import com.galdedex.kids.activity.BaseActivity;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class SearchHighlightAdapter extends BaseAdapter {
	
	private ArrayList<String> items;
	
	private LayoutInflater inflater;
	
	private BaseActivity activity;
	
	private String keyword;
	private int keywordLength;
	
	
	public SearchHighlightAdapter(BaseActivity activity, ArrayList<String> items, String keyword) {
		this.activity = activity;
		this.items = items;
		this.keyword = keyword;
		this.inflater = LayoutInflater.from(this.activity);
		
		// keyword must be non-null here; its length is cached as the span width.
		this.keywordLength = this.keyword.length();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		SearchHighlightViewHolder vh = null;
		String item = items.get( position );
		
		if ( null == view ) {
			vh = new SearchHighlightViewHolder();
			view = inflater.inflate( R.layout.search_highlight_item, null );
			vh.text = (TextView) view.findViewById( R.id.value );
			
			view.setTag( vh );
		} else {
			vh = (SearchHighlightViewHolder) view.getTag();
		}
		
		SpannableString text = new SpannableString(item);
		// Matching is case-sensitive and marks only the first hit. Item "red apple" with keyword
		// "apple" gives indexOf 4 and a span from 4 to 9, and "apple apple" marks 0 to 5 only.
		if( item.indexOf(keyword) >= 0 )
			text.setSpan(new TextAppearanceSpan(activity, R.style.SearchValueHighlight), 
										item.indexOf(keyword), 
										item.indexOf(keyword) + keywordLength, 
										Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		vh.text.setText(text, TextView.BufferType.SPANNABLE);

		return view;
	}
	
}
