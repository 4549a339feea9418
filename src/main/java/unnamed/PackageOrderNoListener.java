/*
 * Callback that receives the order_no of the package row whose cancel button was clicked.
 */
package unnamed;

public interface PackageOrderNoListener {
    public void onOrderNoClick(String orderNo);
}
