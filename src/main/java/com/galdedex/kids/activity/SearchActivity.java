/*
 * Runs the search entry screen. Text typed in the box filters a suggestion list built from
 * cachedKeys, and a grid shows hot search keys. Tapping a suggestion or a hot key records it in
 * the history and opens SearchResultActivity with it. The history is an ordered list mirrored by a
 * row of TextViews; it is written to a private file on pause and read back on resume. Load
 * callbacks receive the activity, and the static accessors expose the search box, cachedKeys,
 * hotSearchKeys and the grid refresh to them.
 */
package com.galdedex.kids.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdedex.kids.R;
import com.galdedex.kids.model.HotSearchKey;
import com.galdedex.kids.util.CustomAsyncTask;
import com.galdedex.kids.util.Tools;
import com.galdedex.kids.view.CustomTouchListener;
import com.galdedex.kids.view.WordWrapView;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.droidparts.annotation.inject.InjectView;
import org.droidparts.widget.ClearableEditText;

import unnamed.ClearHistoryClickListener;
import unnamed.HistoryItemClickListener;
import unnamed.HotKeyLoadCallback;
import unnamed.SearchKeyLoadCallback;
import unnamed.ShowKeyboardRunnable;
import unnamed.HotSearchKeyAdapter;
import unnamed.SearchHighlightAdapter;

public class SearchActivity extends BaseActivity implements TextWatcher,
		View.OnClickListener, AdapterView.OnItemClickListener
{
	@InjectView(id = R.id.my_delete_history)
	private TextView mClearTextView;
	@InjectView(id = R.id.history_linearlayout)
	private WordWrapView mHistoryRecordView;
	@InjectView(id = R.id.search_description)
	private RelativeLayout mDescritonLayout;
	@InjectView(id = R.id.search_lv)
	private ListView listView;

	@InjectView(id = R.id.searchname)
	private ClearableEditText searchname;// 搜索框

	@InjectView(id = R.id.cancle_btn, click = true)
	private ImageButton cancle;// 取消按钮
	private SearchHighlightAdapter adapter;
	@InjectView(id = R.id.hotkeygridview)
	private GridView gridView;

	private String searchType;
	/**
	 * Empty except while a suggestion tap is handled; onTextChanged filters only while it is
	 * empty, and it is reset once the result screen is started.
	 */
	private String suppressSuggest = "";

	private ArrayList<String> suggestions, cachedKeys = new ArrayList<String>();
	private ArrayList<HotSearchKey> hotSearchKeys;
	private HotSearchKeyAdapter hotAdapter;

	private String historyFileName;

	/**
	 * Ordered oldest first. Index i matches child i of mHistoryRecordView; addHistoryItem relies
	 * on this to remove the right view when a repeat moves to the end.
	 */
	private List<String> historyRecords;

	public static ClearableEditText getSearchName(SearchActivity activity) {
		return activity.searchname;
	}

	public static void setHotSearchKeys(SearchActivity activity, ArrayList hotSearchKeys) {
		activity.hotSearchKeys = hotSearchKeys;
	}

	public static ArrayList getCachedKeys(SearchActivity activity) {
		return activity.cachedKeys;
	}

	public static void clearHistoryRecords(SearchActivity activity) {
		activity.clearHistory();
	}

	/**
	 * Clears the view row and the list together so their indices stay aligned; the next pause
	 * rewrites the file with a count of zero.
	 */
	private void clearHistory() {
		mHistoryRecordView.removeAllViews();
		historyRecords.clear();
	}

	// The search box and its cancel button head the layout, so the shared title bar is hidden.
	private void initTitleBar() {
		hideTitleBar();
	}

	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);

		initTitleBar();
		historyFileName = "history_search_records.txt";

		mClearTextView.setOnClickListener(new ClearHistoryClickListener(this));

		historyRecords = new ArrayList<String>();

		initData();
		bindListeners();
		scheduleKeyboardOpen();
		loadSearchKeys();
		loadHotKeys();
	}

	@Override
	protected void onPause() {
		super.onPause();

		saveHistory();
	}

	/**
	 * Writes the record count as an int, then each record with writeUTF, the layout loadHistory
	 * reads back; MODE_PRIVATE replaces the earlier file. Example: [a, bc] becomes the count 2,
	 * then each string as a 2-byte length followed by its bytes.
	 */
	private void saveHistory() {
		try {
			FileOutputStream fos = openFileOutput(historyFileName,
					Context.MODE_PRIVATE);
			DataOutputStream dos = new DataOutputStream(fos);
			dos.writeInt(historyRecords.size());

			// 写入历史记录
			if (Tools.isNotEmpty(historyRecords)) {
				for (String history : historyRecords) {
					dos.writeUTF(history);
				}
			}
			dos.flush();
			dos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		loadHistory();
		if (historyRecords != null)
		{
			int size = historyRecords.size();
		}
	}

	/**
	 * Reads the count, then that many strings, passing each through addHistoryItem. When no file
	 * exists yet, FileNotFoundException is only printed. Since every resume reloads into the
	 * existing list, present entries are moved to the end in file order. Example: [a, b] reloads a
	 * to give [b, a], then b to give [a, b], so the order is kept and no duplicates appear.
	 */
	private void loadHistory() {
		try {
			FileInputStream fis = openFileInput(historyFileName);
			DataInputStream dis = new DataInputStream(fis);
			int size = dis.readInt();
			for (int i = 0; i < size; i++) {
				String history = dis.readUTF();
				addHistoryItem(history);
			}
			dis.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A new keyword is appended to both list and row. A repeat is removed at its index from both
	 * and appended again, so the latest choice ends last. Example: [a, b, c] and choosing a gives
	 * [b, c, a].
	 */
	private void addHistoryItem(String content)
	{
		if (historyRecords != null)
		{
			TextView tv = new TextView(this);
			tv.setText(content);
			tv.setBackgroundResource(R.drawable.keyword_bg);
			tv.setOnTouchListener(new CustomTouchListener());
			tv.setOnClickListener(new HistoryItemClickListener(this, content));
			if (!historyRecords.contains(content))
			{
				historyRecords.add(content);
			}
			else
			{
				// 检测到选择已经存在的历史记录；将其移到最后
				int index = historyRecords.indexOf(content);
				mHistoryRecordView.removeViewAt(index);
				historyRecords.remove(content);
				historyRecords.add(content);
			}
			mHistoryRecordView.addView(tv);
		}
	}

	private void bindListeners()
	{
		listView.setOnItemClickListener(this);

		gridView.setOnItemClickListener(this);

		searchname.addTextChangedListener(this);

	}

	private void initData()
	{
		hotSearchKeys = new ArrayList<HotSearchKey>();
		suggestions = new ArrayList<String>();

		Intent intent = getIntent();
		if (intent != null)
		{
			searchType = intent.getStringExtra("type");
		}
	}

	private void loadHotKeys()
	{
		cachedKeys.clear();
		new CustomAsyncTask(SearchActivity.this, new HotKeyLoadCallback(
				SearchActivity.this)).execute();
	}

	private void loadSearchKeys()
	{
		new CustomAsyncTask(this, new SearchKeyLoadCallback(this)).execute();
	}

	public static void showHotKeys(SearchActivity activity) {
		activity.updateHotGrid();
	}

	/**
	 * The adapter is built over the hotSearchKeys list present at the first call; later calls only
	 * notify it, so setHotSearchKeys must replace the list before that first call.
	 */
	private void updateHotGrid()
	{
		if (hotAdapter == null)
		{
			hotAdapter = new HotSearchKeyAdapter(SearchActivity.this,
					hotSearchKeys);
			gridView.setAdapter(hotAdapter);
		}
		else
		{
			hotAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.cancle_btn:
				finish();
				break;
			default:
				break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id)
	{
        Intent intent = new Intent();
		switch (parent.getId())
		{
			case R.id.hotkeygridview:
                // Recorded before the result screen opens, so the keyword is in the list that the
                // coming onPause saves.
                addHistoryItem(hotSearchKeys.get(position).keyword);
                intent.setClass(SearchActivity.this, SearchResultActivity.class);
                intent.putExtra("keyWord", hotSearchKeys.get(position).keyword);
                startActivity(intent);
				break;
			case R.id.search_lv:
				// Holding the chosen text here keeps onTextChanged from refiltering while the tap
				// is handled.
				suppressSuggest = suggestions.get(position);
				addHistoryItem(suppressSuggest);
				listView.setVisibility(View.GONE);
				intent.setClass(SearchActivity.this, SearchResultActivity.class);
				intent.putExtra("keyWord", suppressSuggest);
				startActivity(intent);
				suppressSuggest = "";
				break;
			default:
				break;
		}
	}

	@Override
	public void afterTextChanged(Editable s)
	{

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after)
	{

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		if (TextUtils.isEmpty(suppressSuggest))
		{
			filterSuggestions(s.toString());
		}
	}

	/**
	 * Puts the typed text first, then the value pulled from each matching cached entry. Empty
	 * input leaves the list empty and hides the list view. A new adapter, given the input for
	 * highlighting, is built on every change.
	 */
	private void filterSuggestions(String input)
	{
		suggestions.clear();
		if (input.length() > 0)
		{
			suggestions.add(input);
			for (int i = 0; i < cachedKeys.size(); i++)
			{
				// A raw entry holding the input is offered when the value pulled out below holds it.
				if (cachedKeys.get(i).contains(input))
				{
					// Drops the first and last character, splits on colons and strips the ends of
					// the second part. Example: {"k":"vase"} gives "k":"vase", then parts "k" and
					// "vase", then vase. A matching entry needs a colon with at least two
					// characters after it, or this throws.
					String newKey = cachedKeys.get(i).substring(1, cachedKeys.get(i).length() - 1);
					String[] parts = newKey.split(":");
					String key = parts[1].substring(1, parts[1].length() - 1);
					if (key.contains(input))
						suggestions.add(key);
				}
			}
		}

		if (suggestions.size() > 0)
		{
			listView.setVisibility(View.VISIBLE);
			adapter = new SearchHighlightAdapter(SearchActivity.this,
					suggestions, input);
			listView.setAdapter(adapter);
		}
		else
		{
			listView.setVisibility(View.GONE);
		}

	}

	private void scheduleKeyboardOpen()
	{
		// Runs ShowKeyboardRunnable once, 200 ms later, through handler.
		handler.postDelayed(new ShowKeyboardRunnable(SearchActivity.this), 200L);
	}
}
