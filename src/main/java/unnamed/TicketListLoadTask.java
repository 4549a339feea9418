/*
 * Fetches one page of the ticket list and merges it into the TabJingCaiFragment's ticket rows.
 * doInBackground sends a GET request with the page number taken from the fragment. onReceiveData
 * parses the response into the fragment's ticket wrapper and its selected and detail lists, then
 * refreshes the ticket view. Paging relies on ticketListRefresh: while it is false, rows
 * accumulate across pages.
 */
package unnamed;

import android.app.Activity;

import com.galdedex.kids.fragment.TabJingCaiFragment;
import com.galdedex.kids.intface.IAsyncTask;
import com.galdedex.kids.model.MerchantTicketListWrapper;
import com.galdedex.kids.parse.JsonSerializer;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.ResponseResult;
import com.galdedex.kids.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;

public class TicketListLoadTask implements IAsyncTask {
    final TabJingCaiFragment fragment;

    public TicketListLoadTask(TabJingCaiFragment tabJingCaiFragment) {
        this.fragment = tabJingCaiFragment;
    }

    @Override
    public void onReceiveData(Activity activity, ResponseResult responseResult) {
        // A failed request and a successful one with null or empty data both clear the rows and
        // update the view with true.
        if (responseResult.isSuccess() && Tools.isNotNullStr(responseResult.data)) {
            if (TabJingCaiFragment.getSelectedTickets(this.fragment) != null) {
                TabJingCaiFragment.getSelectedTickets(this.fragment).clear();
            }
            // Old ticket rows are dropped only while ticketListRefresh is set.
            if (this.fragment.ticketListRefresh) {
                TabJingCaiFragment.getTicketDetails(this.fragment).clear();
            }
            TabJingCaiFragment.setTicketListWrapper(this.fragment, JsonSerializer.getInstance().deserialize(responseResult.data, MerchantTicketListWrapper.class));
            // The raw cast needs wrapper.data to be an ArrayList at runtime. The new rows are then
            // appended, so with the flag false, 20 rows from pages 1 and 2 plus 10 from page 3
            // give 30.
            TabJingCaiFragment.setSelectedTickets(this.fragment, (ArrayList) TabJingCaiFragment.getTicketListWrapper(this.fragment).data);
            if (Tools.isNotEmpty(TabJingCaiFragment.getSelectedTickets(this.fragment))) {
                TabJingCaiFragment.getTicketDetails(this.fragment).addAll(TabJingCaiFragment.getSelectedTickets(this.fragment));
            }
            TabJingCaiFragment.updateTicketView(this.fragment, false);
        } else {
            TabJingCaiFragment.getTicketDetails(this.fragment).clear();
            TabJingCaiFragment.updateTicketView(this.fragment, true);
        }
        // Reset after every response, success or not. Actions load on their own (TabDataLoadRunnable,
        // the actions page's refresh and retry), so a second load here would append them twice.
        this.fragment.ticketListRefresh = false;
    }

    @Override
    public ResponseResult doInBackground(Activity activity) {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("key", "YOUR_API_KEY");
        // Sent as a string; the page value is read from the fragment at the moment the request is
        // built.
        parameters.put("page", String.valueOf(TabJingCaiFragment.getTicketPage(this.fragment)));
        return HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/bravo/ticket", parameters, "GET");
    }
}
