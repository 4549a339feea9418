/*
 * Contract a pull-to-refresh container queries to learn which pull directions its content allows
 * right now.
 */
package com.galdedex.kids.pulltorefresh;

/**
 * Content of a PullToRefreshLayout that tells when it may be pulled: down at its top, up at its
 * bottom.
 */
public interface Pullable {

    boolean canPullDown();

    boolean canPullUp();
}
