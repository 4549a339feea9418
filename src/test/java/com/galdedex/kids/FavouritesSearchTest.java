/*
 * Drives the favourites, search and search-result screens under Robolectric against the
 * BackendServer inherited from AppTest, and checks both what each screen shows and what the server
 * store holds afterwards. Each test seeds the store directly, launches an activity, and waits with
 * until or settle for the asynchronous load. It then simulates taps, dialog confirmations or touch
 * gestures and asserts on the next started intent, the latest toast and the store. The static
 * nextMobile counter gives every test a fresh member, so favourites never carry over between
 * tests. Tests that swap the server or its address restore both in finally blocks.
 */
package com.galdedex.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galdedex.kids.activity.MerchantDetailActivity;
import com.galdedex.kids.activity.MyLoveListActivity;
import com.galdedex.kids.activity.SearchActivity;
import com.galdedex.kids.activity.SearchResultActivity;
import com.galdedex.kids.model.HotSearchKey;
import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.model.MerchantTicketDetail;
import com.galdedex.kids.view.WordWrapView;
import com.google.gson.JsonArray;

import com.galdedex.kids.model.FavoriteItem;
import com.galdedex.kids.util.EtvConfig;
import com.galdedex.kids.util.HttpUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import backend.BackendServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Favourites, search and search results against the backend stand-in. */
public class FavouritesSearchTest extends AppTest {

	/**
	 * Shared by all tests in the class and incremented before use, so the first member gets suffix
	 * 0001.
	 */
	private static int nextMobile = 0;

	private static LeUser login() {
		// First call gives "13700000001", the second "13700000002"; %04d keeps the width fixed
		// until the counter passes 9999, after which the number grows a digit.
		return newMember("1370000" + String.format("%04d", ++nextMobile));
	}

	private static JsonArray favourites(LeUser user) {
		// Reads the store, not the screen, so assertions see what the server actually kept after a
		// delete.
		return backend.getStore().favorites(user.sno, 0, 0).data.getAsJsonObject().getAsJsonArray("data");
	}

	private static ListView list(MyLoveListActivity a) {
		return (ListView) a.findViewById(R.id.hp_listview);
	}

	private static int rows(MyLoveListActivity a) {
		// -1 separates "no adapter yet" from an empty list, so until(() -> rows(a) == 0) waits for
		// the load to finish instead of passing before it.
		return list(a).getAdapter() == null ? -1 : list(a).getAdapter().getCount();
	}

	private static void confirmLatestDialog() {
		// Assumes the newest dialog is the delete confirmation; with no dialog shown this throws
		// instead of failing an assertion.
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
	}

	private static String title(Activity a) {
		return ((TextView) a.findViewById(R.id.title_name)).getText().toString();
	}

	@Test
	public void favouritesListEditDeleteAndOpen() throws Exception {
		LeUser user = login();
		backend.getStore().addFavorite(user.sno, "1");
		backend.getStore().addFavorite(user.sno, "3");
		MyLoveListActivity a = launch(MyLoveListActivity.class);
		until(() -> rows(a) == 2);
		assertTrue(visibleTexts(a).contains("长隆欢乐世界"));
		assertTrue(visibleTexts(a).contains("长隆野生动物世界"));

		ListView list = list(a);
		// Row 0 opens merchant "3" although "1" was added first, so row order follows the server's
		// answer, not the order of the addFavorite calls.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent detail = nextStarted();
		assertEquals(MerchantDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("3", detail.getStringExtra("id"));

		// The action image switches the list into edit mode, which shows each row's check box;
		// tapping row 0's type_container then selects merchant 3.
		a.getActionImageView().performClick();
		settle(100);
		assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.item_check).getVisibility());
		list.getChildAt(0).findViewById(R.id.type_container).performClick();
		a.findViewById(R.id.delete).performClick();
		confirmLatestDialog();
		until(() -> rows(a) == 1);
		// The store must hold only merchant 1, proving the delete reached the server and was not
		// just a local row removal.
		JsonArray left = favourites(user);
		assertEquals(1, left.size());
		assertEquals("1", left.get(0).getAsJsonObject().get("merchant_id").getAsString());
		assertTrue(visibleTexts(a).contains("长隆欢乐世界"));
		assertFalse(visibleTexts(a).contains("长隆野生动物世界"));
	}

	@Test
	public void favouritesDeleteNeedsChoiceAndEmptyListShowsHint() throws Exception {
		LeUser user = login();
		backend.getStore().addFavorite(user.sno, "2");
		MyLoveListActivity a = launch(MyLoveListActivity.class);
		until(() -> rows(a) == 1);
		a.getActionImageView().performClick();
		// Delete with nothing selected only shows a toast; no dialog opens and the store still
		// holds the favourite.
		a.findViewById(R.id.delete).performClick();
		assertEquals("未选中任何条目!", ShadowToast.getTextOfLatestToast());
		assertEquals(1, favourites(user).size());

		a.findViewById(R.id.select).performClick();
		a.findViewById(R.id.delete).performClick();
		confirmLatestDialog();
		until(() -> rows(a) == 0);
		assertEquals(0, favourites(user).size());
		// An empty list shows network_monitoring_layout as its hint and keeps look_look_button
		// hidden.
		assertEquals(View.VISIBLE, a.findViewById(R.id.network_monitoring_layout).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.look_look_button).getVisibility());

		// A fresh launch must reach the same empty state from a load, not only from the delete
		// path.
		MyLoveListActivity again = launch(MyLoveListActivity.class);
		until(() -> rows(again) == 0);
		assertEquals(View.VISIBLE, again.findViewById(R.id.network_monitoring_layout).getVisibility());
		assertEquals(View.GONE, again.findViewById(R.id.look_look_button).getVisibility());
	}

	@Test
	public void searchHotWordsSuggestionsAndHistory() throws Exception {
		ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class).setup();
		SearchActivity a = c.get();
		GridView hot = (GridView) a.findViewById(R.id.hotkeygridview);
		until(() -> hot.getAdapter() != null && SearchActivity.getCachedKeys(a).size() > 0);
		// The expected first hot word comes from the store, so the test follows whatever the
		// server data ranks first.
		String top = backend.getStore().hotWords().data.getAsJsonArray().get(0).getAsJsonObject().get("keyword").getAsString();
		assertEquals(top, ((HotSearchKey) hot.getAdapter().getItem(0)).keyword);

		((TextView) a.findViewById(R.id.searchname)).setText("科学");
		// The suggestions are already shown right after setText, with no wait: row 0 echoes the
		// typed word and row 1 is a merchant match.
		ListView suggest = (ListView) a.findViewById(R.id.search_lv);
		assertEquals(View.VISIBLE, suggest.getVisibility());
		assertEquals("科学", suggest.getAdapter().getItem(0));
		assertTrue(suggest.getAdapter().getCount() > 2);
		assertEquals("广东科学中心", suggest.getAdapter().getItem(1));
		shadowOf(suggest).performItemClick(1);
		Intent result = nextStarted();
		assertEquals(SearchResultActivity.class.getName(), result.getComponent().getClassName());
		assertEquals("广东科学中心", result.getStringExtra("keyWord"));
		// The first instance is destroyed before a new one is built, so the new one has to read
		// the recorded history rather than reuse its screen.
		c.pause().stop().destroy();

		c = Robolectric.buildActivity(SearchActivity.class).setup();
		settle(300);
		WordWrapView history = (WordWrapView) c.get().findViewById(R.id.history_linearlayout);
		// Only the clicked suggestion was recorded, so history holds exactly one word.
		assertEquals(1, history.getChildCount());
		assertEquals("广东科学中心", ((TextView) history.getChildAt(0)).getText().toString());
		history.getChildAt(0).performClick();
		assertEquals("广东科学中心", nextStarted().getStringExtra("keyWord"));
		// Clearing empties the view at once; the third instance below shows the stored history was
		// cleared too.
		c.get().findViewById(R.id.my_delete_history).performClick();
		assertEquals(0, history.getChildCount());
		c.pause().stop().destroy();

		c = Robolectric.buildActivity(SearchActivity.class).setup();
		settle(300);
		assertEquals(0, ((WordWrapView) c.get().findViewById(R.id.history_linearlayout)).getChildCount());
	}

	@Test
	public void searchResultsListMatchesAndOpenMerchant() throws Exception {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("keyWord", "长隆");
		SearchResultActivity a = launch(i);
		// The title gains "(n)" only once results arrive, so waiting for "(" waits for the search
		// to finish.
		until(() -> title(a).contains("("));
		assertEquals("搜索结果(2)", title(a));
		assertTrue(visibleTexts(a).contains("长隆欢乐世界"));
		assertTrue(visibleTexts(a).contains("长隆野生动物世界"));
		GridView grid = (GridView) a.findViewById(R.id.pull_gridview);
		// The id is read from the adapter item, so the expected extra matches whatever row 1
		// holds.
		String id = ((MerchantTicketDetail) grid.getAdapter().getItem(1)).id;
		shadowOf(grid).performItemClick(1);
		Intent detail = nextStarted();
		assertEquals(MerchantDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(id, detail.getStringExtra("id"));
	}

	@Test
	public void searchWithoutResultOffersHotWords() throws Exception {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("keyWord", "没有这个词");
		SearchResultActivity a = launch(i);
		GridView hot = (GridView) a.findViewById(R.id.hotkeygridview);
		until(() -> hot.getAdapter() != null);
		assertEquals("搜索结果(0)", title(a));
		assertEquals(View.VISIBLE, a.findViewById(R.id.empty_keyword_container).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.emptyImage).getVisibility());
		assertTrue(hot.getAdapter().getCount() > 0);
		int pos = 0;
		// Linear scan for the hot word; if it is missing, getItem runs past the end and throws
		// rather than failing cleanly.
		while (!"游泳".equals(((HotSearchKey) hot.getAdapter().getItem(pos)).keyword)) {
			pos++;
		}
		shadowOf(hot).performItemClick(pos);
		// Tapping a hot word reruns the search in the same activity, so the title changes from the
		// zero-result text.
		until(() -> !title(a).equals("搜索结果(0)"));
		assertEquals("搜索结果(1)", title(a));
		assertTrue(visibleTexts(a).contains("海豚宝宝游泳馆"));
		assertEquals(View.GONE, a.findViewById(R.id.empty_keyword_container).getVisibility());
	}

	@Test
	public void favouritesPullDownShowsOnesAddedAfterAnEmptyList() throws Exception {
		LeUser user = login();
		MyLoveListActivity a = launch(MyLoveListActivity.class);
		until(() -> rows(a) == 0);
		backend.getStore().addFavorite(user.sno, "1");
		View layout = a.findViewById(R.id.refresh_view); // pull down
		// A down at y=10, ten moves 80 px apart reaching y=810, and an up there make an 800 px
		// downward drag.
		layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 10, 0));
		for (int i = 1; i <= 10; i++) {
			layout.dispatchTouchEvent(MotionEvent.obtain(0, i, MotionEvent.ACTION_MOVE, 50, 10 + 80 * i, 0));
		}
		layout.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 50, 810, 0));
		until(() -> rows(a) == 1);
		// Once the favourite is loaded, the empty hint is hidden again.
		assertEquals(View.GONE, a.findViewById(R.id.network_monitoring_layout).getVisibility());
	}

	/** More favourites than a page (a stand-in with 4 more merchants): a pull up at the end loads the next page. */
	@Test
	public void favouritesLoadMoreFetchesTheNextPage() throws Exception {
		// Collects every merchant id after the edit: the original merchants plus "101" to "104".
		List<String> ids = new ArrayList<>();
		BackendServer seed = backend;
		// The server returned by edited replaces backend for this test only; the finally block
		// stops it and points the app back at seed.
		backend = edited(data -> {
			JsonArray merchants = data.getAsJsonArray("merchants");
			for (int i = 1; i <= 4; i++) {
				// deepCopy keeps each new merchant from sharing one JsonObject with merchant 0, so
				// setting its id leaves merchant 0 unchanged.
				JsonObject m = merchants.get(0).getAsJsonObject().deepCopy();
				m.addProperty("id", "10" + i);
				m.addProperty("merchant_name", "乐园" + i);
				merchants.add(m);
			}
			for (JsonElement m : merchants) {
				ids.add(m.getAsJsonObject().get("id").getAsString());
			}
		});
		try {
			LeUser user = login();
			for (String id : ids) {
				backend.getStore().addFavorite(user.sno, id);
			}
			MyLoveListActivity a = launch(MyLoveListActivity.class);
			// The first page shows 10 rows. The final check of 12 means 8 original merchants plus
			// 4 added, so the second page must add the remaining 2.
			until(() -> rows(a) == 10);
			// Scrolling to the last row puts the list at its end, where a pull up counts as a
			// request for more.
			list(a).setSelection(9);
			settle(300);
			View layout = a.findViewById(R.id.refresh_view); // pull up at the end
			// The drag runs upward from y=900 to y=100 in ten 80 px steps.
			layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 900, 0));
			for (int i = 1; i <= 10; i++) {
				layout.dispatchTouchEvent(MotionEvent.obtain(0, i, MotionEvent.ACTION_MOVE, 50, 900 - 80 * i, 0));
			}
			layout.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 50, 100, 0));
			until(() -> rows(a) > 10);
			settle(500);
			Set<String> shown = new HashSet<>();
			// Gathering ids in a set catches a repeated page: 12 rows with 12 distinct ids means
			// no row was loaded twice.
			for (int i = 0; i < rows(a); i++) {
				shown.add(((FavoriteItem) list(a).getAdapter().getItem(i)).merchant_id);
			}
			assertEquals(12, rows(a));
			assertEquals(12, shown.size());
		} finally {
			backend.stop();
			backend = seed;
			EtvConfig.g_ServerIP = seed.getHostAndPort();
			HttpUtils.refresh();
		}
	}

	@Test
	public void favouritesDeleteThatFailsKeepsTheRows() throws Exception {
		LeUser user = login();
		backend.getStore().addFavorite(user.sno, "4");
		MyLoveListActivity a = launch(MyLoveListActivity.class);
		until(() -> rows(a) == 1);
		a.getActionImageView().performClick();
		a.findViewById(R.id.select).performClick();
		a.findViewById(R.id.delete).performClick();
		// The address is broken only after selecting and opening the dialog, so only the delete
		// request itself fails.
		EtvConfig.g_ServerIP = "127.0.0.1:1"; // the network is gone
		HttpUtils.refresh();
		try {
			confirmLatestDialog();
			until(() -> "网络连接失败，请检查网络连接!".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			EtvConfig.g_ServerIP = backend.getHostAndPort();
			HttpUtils.refresh();
		}
		// After the failure, both the screen and the store still hold the favourite.
		assertEquals(1, rows(a));
		assertEquals(1, favourites(user).size());
	}

	/** Ten history words that just fill a row in onMeasure's count but wrap in onLayout: the view is tall enough for them all. */
	@Test
	public void searchHistoryViewHoldsItsLastRow() throws Exception {
		String[] words = {"春日亲子采摘", "周末亲子绘画", "海豚宝宝泳池", "长隆欢乐世界", "广东科学中心",
				"长隆动物世界", "亲子游泳课程", "少儿编程体验", "自然博物馆游", "城市公园露营"};
		java.io.DataOutputStream out = new java.io.DataOutputStream(RuntimeEnvironment.getApplication()
				.openFileOutput("history_search_records.txt", android.content.Context.MODE_PRIVATE));
		// Writes the record format the history view is expected to read: an int count, then each
		// word as modified UTF-8.
		out.writeInt(words.length);
		for (String word : words) {
			out.writeUTF(word);
		}
		out.close();
		SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
		settle(300);
		WordWrapView history = (WordWrapView) a.findViewById(R.id.history_linearlayout);
		assertEquals(words.length, history.getChildCount());
		for (int i = 0; i < history.getChildCount(); i++) {
			// Every child must end inside the view's height, so the row that wraps only during
			// layout is not clipped.
			assertTrue(history.getChildAt(i).getBottom() <= history.getHeight());
		}
	}
}
