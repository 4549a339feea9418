/*
 * Loads the merchant list for the session user, filtered by category, location, merchant name and
 * coordinate, and merges the parsed rows into the TabJingCaiFragment's ticket list. doInBackground
 * builds the query map and sends a GET request. onReceiveData applies a ResponseResult to the
 * fragment's shared ticket fields. The fragment's ticketListRefresh flag decides whether earlier
 * rows are dropped or kept, and it is reset only after a successful response.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.activity.LoginActivity;
import com.galdedex.kids.fragment.TabJingCaiFragment;
import com.galdedex.kids.intface.IAsyncTask;
import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.model.MerchantTicketListWrapper;
import com.galdedex.kids.parse.JsonSerializer;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.ResponseResult;
import com.galdedex.kids.util.Tools;
import com.galdedex.kids.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class MerchantListLoadTask implements IAsyncTask {
    final TabJingCaiFragment fragment;
    private final String category;
    private final String location;
    private final String merchantName;
    private final String coordinate;

    public MerchantListLoadTask(TabJingCaiFragment tabJingCaiFragment, String category, String location, String merchantName, String coordinate) {
        this.fragment = tabJingCaiFragment;
        this.category = category;
        this.location = location;
        this.merchantName = merchantName;
        this.coordinate = coordinate;
    }

    @Override
    public void onReceiveData(Activity activity, ResponseResult responseResult) {
        // A failed request ends both the refresh and the load-more indicators with FAIL, and
        // leaves the ticket rows and ticketListRefresh unchanged.
        if (responseResult.isSuccess()) {
            if (responseResult.isSuccess() && Tools.isNotNullStr(responseResult.data)) {
                if (TabJingCaiFragment.getSelectedTickets(this.fragment) != null) {
                    TabJingCaiFragment.getSelectedTickets(this.fragment).clear();
                }
                // Old rows are dropped only while ticketListRefresh is set.
                if (this.fragment.ticketListRefresh) {
                    TabJingCaiFragment.getTicketDetails(this.fragment).clear();
                }
                TabJingCaiFragment.setTicketListWrapper(this.fragment, JsonSerializer.getInstance().deserialize(responseResult.data, MerchantTicketListWrapper.class));
                // The raw cast requires wrapper.data to be an ArrayList at runtime, otherwise a
                // ClassCastException is thrown; the new list replaces the one cleared above.
                TabJingCaiFragment.setSelectedTickets(this.fragment, (ArrayList) TabJingCaiFragment.getTicketListWrapper(this.fragment).data);
                // Rows are appended after any kept ones: with ticketListRefresh false, 10 existing
                // rows plus 10 new ones give 20.
                if (Tools.isNotEmpty(TabJingCaiFragment.getSelectedTickets(this.fragment))) {
                    TabJingCaiFragment.getTicketDetails(this.fragment).addAll(TabJingCaiFragment.getSelectedTickets(this.fragment));
                }
                TabJingCaiFragment.updateTicketView(this.fragment, false);
            } else {
                // A successful response whose data is null or empty clears the list and updates
                // the view with true instead of false.
                TabJingCaiFragment.getTicketDetails(this.fragment).clear();
                TabJingCaiFragment.updateTicketView(this.fragment, true);
            }
            this.fragment.ticketListRefresh = false;
        } else {
            TabJingCaiFragment.getTicketRefresh(this.fragment).refreshFinish(PullToRefreshLayout.FAIL);
            TabJingCaiFragment.getTicketRefresh(this.fragment).loadmoreFinish(PullToRefreshLayout.FAIL);
            // code 2: session is no longer valid, ask the user to log in again
            if (responseResult.code == 2) {
                Intent intent = new Intent(this.fragment.getActivity(), LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                this.fragment.startActivity(intent);
            }
        }
    }

    @Override
    public ResponseResult doInBackground(Activity activity) {
        LeUser currentUser = EtvKidsApp.getInstance().getCurrentUser();
        // When the app holds no current user, the stored one is restored; if that is also null,
        // reading sno throws a NullPointerException.
        LeUser sessionUser = currentUser == null ? Tools.restoreLeUser() : currentUser;
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("sno", sessionUser.sno);
        // Empty filters are left out of the map, and so is a category or location that contains
        // its catch-all label. For example, location "全市范围" sends no location key, while any other
        // non-empty location is sent as given.
        if (Tools.isNotEmpty(this.category) && !this.category.contains("全部类别")) {
            parameters.put("category", this.category);
        }
        if (Tools.isNotEmpty(this.location) && !this.location.contains("全市范围")) {
            parameters.put("location", this.location);
        }
        if (Tools.isNotEmpty(this.merchantName)) {
            parameters.put("merchant_name", this.merchantName);
        }
        if (Tools.isNotEmpty(this.coordinate)) {
            parameters.put("cordinate", this.coordinate);
        }
        parameters.put("key", "YOUR_API_KEY");
        return HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/merchant", parameters, "GET");
    }
}
