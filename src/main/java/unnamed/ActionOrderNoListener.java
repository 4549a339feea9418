/*
 * Callback that receives the order_no of the row whose cancel button was clicked.
 */
package unnamed;

public interface ActionOrderNoListener {
    public void onOrderNoClick(String orderNo);
}
