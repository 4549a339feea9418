/*
 * Holds process-wide shared state: a static self-reference and context, the signed-in user, and
 * the merchant category and district lists. onCreate points preferences at the application context
 * and reads the play mode. It then starts background requests for settings, categories and
 * districts, and finally configures the image loader. Category and district lists are built from a
 * JSON object whose keys become item names. The parse methods also cache the raw JSON in
 * preferences, which the restore methods read back, and each build puts a catch-all entry first
 * and sets its loaded flag.
 */
package com.galdedex.kids;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.model.MerchantDistrictChildItem;
import com.galdedex.kids.model.MerchantDistrictItem;
import com.galdedex.kids.parse.JsonSerializer;
import rx.util.async.Async;
import com.galdedex.kids.util.EtvConfig;
import com.galdedex.kids.util.LePreference;
import com.galdedex.kids.util.Tools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfigCallback;
import unnamed.CategoryRequest;
import unnamed.NonEmptyResultMapper;
import unnamed.EmptyAction;
import unnamed.CategoryApplyCallback;
import unnamed.DistrictRequest;
import unnamed.SuccessCheckMapper;
import unnamed.DistrictApplyCallback;
import unnamed.SettingsRequest;
import unnamed.SuccessFlagMapper;

/**
 * Android creates one instance per process and calls onCreate before any activity starts, which is
 * when the static references below get filled.
 */
public class EtvKidsApp extends Application{
	
	/**
	 * Set in onCreate, so getAppContext returns null until then.
	 */
	private static Context appContext;
	/**
	 * In the code shown, both login counters are only touched by logout, which zeroes them.
	 */
	private int loginRetryCount;
	private int loginFailCount;
	public static Map<String, Object> sharedParams = null;

    private LeUser currentUser;  
    private DisplayImageOptions displayOptions;  
    public static EtvKidsApp instance;
    public boolean mediatekPlatform;
    public boolean ready;
    private final boolean enableFlag = false;
    
	/**
	 * Both lists start empty rather than null, so at startup ensureCategories and ensureDistricts
	 * see them as needing a fetch.
	 */
	private ArrayList<MerchantDistrictItem> districtItems = new ArrayList<MerchantDistrictItem>();
	private ArrayList<MerchantDistrictItem> categoryItems = new ArrayList<MerchantDistrictItem>();
	public static String  cachedLabel;
	public ArrayList<String> adImageUrls = new ArrayList<String>();
	public ArrayList<String> adLinks = new ArrayList<String>();
   /**
    * Set true after a parse or restore attempt, including one that hit malformed JSON, but left
    * false when the input string was empty.
    */
   public boolean categoriesLoaded;
   public boolean districtsLoaded;
   public String servicePhones;
	
	/**
	 * Returns the live list, so a caller that modifies it changes the app's state directly.
	 */
	public ArrayList<MerchantDistrictItem> getCategoryItems() {
		return categoryItems;
	}

	public void setCategoryItems(
			ArrayList<MerchantDistrictItem> mCategoryItems) {
		this.categoryItems = mCategoryItems;
	}

	 public ArrayList<MerchantDistrictItem> getDistrictItems() {
			return districtItems;
	  }

	public void setDistrictItems(
			ArrayList<MerchantDistrictItem> mDistrictItems) {
		this.districtItems = mDistrictItems;
	}
	
	/**
	 * Null until onCreate has run.
	 */
	public static EtvKidsApp getInstance() {  
        return instance;  
    }
	
	/**
	 * Appends to categoryItems rather than replacing it, so calling it on a filled list adds a
	 * second set of items and a second catch-all entry.
	 */
	public void parseCategories(String _targetJSON)
	{
		// Empty input returns early without touching the list or setting categoriesLoaded.
		if(Tools.isEmpty(_targetJSON)) return;
		try {
			JSONObject jObj = new JSONObject(_targetJSON);
			String key = null;
			Iterator iterator = jObj.keys();
			JSONObject subJObj = null;
			while(iterator.hasNext()){
				key = iterator.next().toString();
				if(Tools.isNotEmpty(key)) {
					// getJSONObject throws if a value is not an object, which ends the whole parse
					// in the catch below.
					subJObj = jObj.getJSONObject(key);
					if(Tools.isNotEmpty(subJObj)) {
						MerchantDistrictItem category = JsonSerializer.getInstance().deserialize(subJObj.toString(), MerchantDistrictItem.class);
						// The key overrides any name in the JSON body; for {"A":{...}} the item is
						// named A.
						category.name = key;
						categoryItems.add(category);
					}
				}
			}

			MerchantDistrictItem category = new MerchantDistrictItem();
			category.name = "全部类别";
			category.children = new ArrayList<MerchantDistrictChildItem>();
			MerchantDistrictChildItem cItem = new MerchantDistrictChildItem();
			cItem.name = "全部类别";
			category.children.add(cItem);
			
			// Inserted at index 0 after the loop, so the catch-all comes first whatever order the
			// keys arrive in.
			categoryItems.add(0, category);
			// Cached only after a successful parse; restoreCategories reads this same key.
			LePreference.getInstance().save("mMerchantCategoryItemList", _targetJSON);
			// When called on the singleton, this just stores the same list reference again.
			EtvKidsApp.getInstance().setCategoryItems(categoryItems);
			categoriesLoaded = true;
			
		} catch (JSONException e) {
			// On a parse error, items added before the bad key stay in the list, but no catch-all
			// entry is added and nothing is cached.
			categoriesLoaded = true;
			e.printStackTrace();
		}  
	}
	
	/**
	 * Rebuilds the list from the cache written by parseCategories without saving it again, and
	 * appends exactly as the parse method does.
	 */
	public void restoreCategories() {
		String _targetJSON = LePreference.getInstance().getString("mMerchantCategoryItemList");
		if(Tools.isEmpty(_targetJSON)) return;
		try {
			JSONObject jObj = new JSONObject(_targetJSON);
			String key = null;
			Iterator iterator = jObj.keys();
			JSONObject subJObj = null;
		
			while(iterator.hasNext()){
				key = iterator.next().toString();
				if(Tools.isNotEmpty(key)) {
					subJObj = jObj.getJSONObject(key);
					if(Tools.isNotEmpty(subJObj)) {
						MerchantDistrictItem category = JsonSerializer.getInstance().deserialize(subJObj.toString(), MerchantDistrictItem.class);
						category.name = key;
						categoryItems.add(category);
					}
				}
			}
	
			MerchantDistrictItem category = new MerchantDistrictItem();
			category.name = "全部类别";
			category.children = new ArrayList<MerchantDistrictChildItem>();
			MerchantDistrictChildItem cItem = new MerchantDistrictChildItem();
			cItem.name = "全部类别";
			category.children.add(cItem);
			
			categoryItems.add(0, category);
			EtvKidsApp.getInstance().setCategoryItems(categoryItems);
			categoriesLoaded = true;
		} catch (JSONException e) {
			categoriesLoaded = true;
			e.printStackTrace();
		}  
	}
	
	/**
	 * Mirrors restoreCategories for districts, reading the key that parseDistricts writes.
	 */
	public void restoreDistricts() {
		String _targetJSON = LePreference.getInstance().getString("mMerchantDistrictItemList");
		if(Tools.isEmpty(_targetJSON)) return;
		try {
			JSONObject jObj = new JSONObject(_targetJSON);
			String key = null;
			Iterator iterator = jObj.keys();
			JSONObject subJObj = null;
		
			while(iterator.hasNext()){
				key = iterator.next().toString();
				if(Tools.isNotEmpty(key)) {
					subJObj = jObj.getJSONObject(key);
					if(Tools.isNotEmpty(subJObj)) {
						MerchantDistrictItem district = JsonSerializer.getInstance().deserialize(subJObj.toString(), MerchantDistrictItem.class);
						district.name = key;
						districtItems.add(district);
					}
				}
			}
	
			MerchantDistrictItem district = new MerchantDistrictItem();
			district.name = "全市范围";
			district.children = new ArrayList<MerchantDistrictChildItem>();
			MerchantDistrictChildItem cItem = new MerchantDistrictChildItem();
			cItem.name = "全市范围";
			district.children.add(cItem);
			
			districtItems.add(0, district);
			EtvKidsApp.getInstance().setDistrictItems(districtItems);
			districtsLoaded = true;
		} catch (JSONException e) {
			districtsLoaded = true;
			e.printStackTrace();
		}  
	}
	
	/**
	 * Follows the same steps as parseCategories, except the list is stored on the singleton before
	 * the JSON is cached.
	 */
	public void parseDistricts(String _targetJSON)
	{
		if(Tools.isEmpty(_targetJSON)) return;
		try {
			JSONObject jObj = new JSONObject(_targetJSON);
			String key = null;
			Iterator iterator = jObj.keys();
			JSONObject subJObj = null;
			while(iterator.hasNext()){
				key = iterator.next().toString();
				if(Tools.isNotEmpty(key)) {
					subJObj = jObj.getJSONObject(key);
					if(Tools.isNotEmpty(subJObj)) {
						MerchantDistrictItem district = JsonSerializer.getInstance().deserialize(subJObj.toString(), MerchantDistrictItem.class);
						district.name = key;
						districtItems.add(district);
					}
				}
			}

			MerchantDistrictItem district = new MerchantDistrictItem();
			district.name = "全市范围";
			district.children = new ArrayList<MerchantDistrictChildItem>();
			MerchantDistrictChildItem dItem = new MerchantDistrictChildItem();
			dItem.name = "全市范围";
			district.children.add(dItem);
			
			districtItems.add(0, district);
			EtvKidsApp.getInstance().setDistrictItems(districtItems);
			LePreference.getInstance().save("mMerchantDistrictItemList", _targetJSON);
			districtsLoaded = true;
		} catch (JSONException e) {
			// Malformed JSON leaves the same partial list as in the category parse, with no
			// catch-all entry and no cache write.
			districtsLoaded = true;
			e.printStackTrace();
		}  
	}
	
	private void ensureCategories() {
		
		// Skips the network fetch when the list already has entries.
		if(categoryItems == null || categoryItems.isEmpty()){
			// Async.start runs the request off the calling thread. Its result then passes the
			// filter, a completion action runs, and the subscriber receives whatever survived the
			// filter.
			Async.start(new CategoryRequest(this)).filter(new NonEmptyResultMapper(this)).doOnCompleted(new EmptyAction(this)).subscribe(new CategoryApplyCallback(this));
		}
	}
	
	private void ensureDistricts() {
		
		if(districtItems == null || districtItems.isEmpty()){
			// Uses the same pattern as the category fetch but has no completion action.
			Async.start(new DistrictRequest(this)).filter(new SuccessCheckMapper(this)).subscribe(new DistrictApplyCallback(this));
		}
	}
	
	@Override  
    public void onCreate() {  
         super.onCreate();          
         appContext = getApplicationContext(); 
         // The preference helper needs a context before the getInt below, or any parse method, can
         // read or save.
         LePreference.getInstance().setContext(appContext);
         // Assigned before the requests start because the parse methods reach the lists through
         // getInstance.
         instance = this; 
         this.currentUser = null;
         mediatekPlatform = Tools.isMediatekPlatform(); 
         // Falls back to 3 when no play mode has been saved.
         EtvConfig.PlayMode = LePreference.getInstance().getInt("playmode", 3);
   	     
   	     // The three requests are only started here; their results arrive later, in no order set
   	     // by this method.
   	     loadConfig(); 
         ensureCategories();
         ensureDistricts();
         // ImageLoader has to be initialised before any display call, and doing it in onCreate
         // covers every later screen.
         initImageLoader();  
    }
	
	 private void loadConfig() {
	     Async.start(new SettingsRequest(this)).filter(new SuccessFlagMapper(this)).subscribe(new AppConfigCallback(this));
	 }
	
	/**
	 * Display options fall back to the channel_default drawable when loading fails, and cache
	 * decoded images in memory as RGB_565, which uses two bytes per pixel instead of four.
	 */
	private void initImageLoader() {  
        // 使用DisplayImageOptions.Builder()创建DisplayImageOptions  
        displayOptions = new DisplayImageOptions.Builder()  
                .showImageOnFail(R.drawable.channel_default)  
                .cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565)  
                .build();  
        // 使用ImageLoaderConfiguration.Builder创建配置，应用于ImageLoader  
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(  
                getApplicationContext()).writeDebugLogs()
        .build();  
        // 初始化ImageLoader  
        ImageLoader.getInstance().init(configuration);
    }  
	    
	public LeUser getCurrentUser() {  
        return currentUser;  
    }  
  
    public void setCurrentUser(LeUser currentUser) {  
        this.currentUser = currentUser;  
    }  
    
    /**
     * Clears every key in "com.galdedex.user", not only login fields. commit() writes synchronously
     * before isLogin is cleared.
     */
    public void logout() {
    	// Resets both login counters and the in-memory user, so getCurrentUser returns null
    	// afterwards.
    	loginRetryCount = 0;
    	loginFailCount = 0;
    	this.currentUser = null;
    	SharedPreferences sp = getSharedPreferences("com.galdedex.user", Context.MODE_PRIVATE);
    	sp.edit().clear().commit();
    	EtvConfig.isLogin = false;
    }
	
	public static Context getAppContext() {
		return appContext;
	}

	/**
	 * Static entry points that forward JSON to the given app's parse methods, so the results land
	 * in that instance's lists and preference cache.
	 */
	public static void loadCategories(EtvKidsApp app, String json) { app.parseCategories(json); }
	public static void loadDistricts(EtvKidsApp app, String json) { app.parseDistricts(json); }
}
