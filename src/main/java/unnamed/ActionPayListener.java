/*
 * Invoked by ActionPayClickListener through the adapter's payListener field.
 */
package unnamed;

import com.galdedex.kids.model.OrderActionDetail;

/**
 * Called with the full order when a row's pay button is tapped.
 */
public interface ActionPayListener {
    public void onPayClick(OrderActionDetail orderAction);

}
