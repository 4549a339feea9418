/*
 * Per-child layout data for a CoordinatorLayout: gravity, anchor id, anchor gravity, keyline and
 * an attached behavior, read from XML attributes or set in code. findAnchorView turns the anchor
 * id into a cached view. It also records anchorParentView, the parent's direct child that contains
 * the anchor, and dependsOn treats that view as a dependency alongside whatever the behavior
 * reports. The interaction and nested-scroll flags are plain per-child state with setters and
 * clear methods.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.support.design.R;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class BehaviorLayoutParams extends ViewGroup.MarginLayoutParams {
    public CoordinatorChildBehavior behavior;
    public boolean behaviorSet = false;
    public int gravity = 0;
    public int anchorGravity = 0;
    public int keyline = -1;
    /**
     * -1 means no anchor: findAnchorView then clears both cached views and returns null.
     */
    int anchorId = -1;
    public View anchorView;
    public View anchorParentView;
    /**
     * Per-behavior data; setBehavior drops it whenever the behavior changes.
     */
    Object behaviorState;
    private boolean blockingInteraction;
    private boolean nestedScrollAccepted;
    private boolean changedAfterNestedScroll;
    /**
     * Owned rect: setInsetsRect copies values into it, and getInsetsRect returns this same
     * instance, so callers that change it change this state.
     */
    final Rect insetsRect = new Rect();

    public BehaviorLayoutParams(int width, int height) {
        super(width, height);
    }

    public BehaviorLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads all layout_* attributes in one pass; the array must be recycled only after the
        // reads below.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CoordinatorLayout_LayoutParams);
        this.gravity = a.getInteger(R.styleable.CoordinatorLayout_LayoutParams_android_layout_gravity, 0);
        this.anchorId = a.getResourceId(R.styleable.CoordinatorLayout_LayoutParams_layout_anchor, -1);
        this.anchorGravity = a.getInteger(R.styleable.CoordinatorLayout_LayoutParams_layout_anchorGravity, 0);
        this.keyline = a.getInteger(R.styleable.CoordinatorLayout_LayoutParams_layout_keyline, -1);
        // behaviorSet records only that the attribute is present; CoordinatorLayout.parseBehavior
        // then builds the behavior from its string value.
        this.behaviorSet = a.hasValue(R.styleable.CoordinatorLayout_LayoutParams_layout_behavior);

        if (this.behaviorSet) {
            this.behavior = CoordinatorLayout.parseBehavior(context, attrs, a.getString(R.styleable.CoordinatorLayout_LayoutParams_layout_behavior));
        }

        a.recycle();
    }

    /**
     * Copies width and height only; margins start at zero and every coordinator field keeps its
     * default.
     */
    public BehaviorLayoutParams(ViewGroup.LayoutParams p) {
        super(p);
    }

    public BehaviorLayoutParams(ViewGroup.MarginLayoutParams p) {
        super(p);
    }

    /**
     * Goes through the margin copy, so width, height and margins are copied but behavior, gravity,
     * anchor and keyline are not.
     */
    public BehaviorLayoutParams(BehaviorLayoutParams p) {
        super(p);
    }

    public CoordinatorChildBehavior getBehavior() {
        return this.behavior;
    }

    public void setBehavior(CoordinatorChildBehavior behavior) {
        // Assigning the same instance does nothing. A new one discards behaviorState kept for the
        // old behavior and sets behaviorSet, even when null is passed.
        if (this.behavior != behavior) {
            this.behavior = behavior;
            this.behaviorState = null;
            this.behaviorSet = true;
        }
    }

    public void setInsetsRect(Rect rect) {
        this.insetsRect.set(rect);
    }

    public Rect getInsetsRect() {
        return this.insetsRect;
    }

    public boolean isAnchored() {
        return this.anchorView == null && this.anchorId != -1;
    }

    public boolean isBlockingInteraction() {
        if (this.behavior == null) {
            this.blockingInteraction = false;
        }
        return this.blockingInteraction;
    }

    /**
     * Once true, the flag is returned without asking the behavior again until
     * clearBlockingInteraction runs. Otherwise the behavior's blocksScrim answer, or false with no
     * behavior, is stored and returned.
     */
    public boolean blockInteraction(CoordinatorLayout parent, View child) {
        boolean blocking;
        if (this.blockingInteraction) {
            blocking = true;
        } else {
            blocking = this.blockingInteraction | (this.behavior != null ? this.behavior.blocksScrim(parent, child) : false);
            this.blockingInteraction = blocking;
        }
        return blocking;
    }

    public boolean dependsOn(CoordinatorLayout parent, View child, View dependency) {
        // A view is a dependency if it is the parent's direct child holding this view's anchor, or
        // if the behavior reports it.
        return dependency == this.anchorParentView ||
                (this.behavior != null && this.behavior.dependsOnView(parent, child, dependency));
    }

    public View findAnchorView(CoordinatorLayout parent, View forChild) {
        if (this.anchorId == -1) {
            this.anchorView = null;
            this.anchorParentView = null;
            return null;
        }

        // The cached anchor is reused only if it still has the id and still sits under the parent
        // outside forChild; otherwise it is looked up again.
        if (this.anchorView == null || !verifyAnchorView(forChild, parent)) {
            resolveAnchorView(forChild, parent);
        }
        return this.anchorView;
    }

    /**
     * Finds the anchor by id under the parent and walks its ancestors, rejecting the parent itself
     * and any anchor inside forChild. In edit mode each error only clears both fields so a layout
     * preview keeps rendering; at runtime it throws IllegalStateException.
     */
    private void resolveAnchorView(View forChild, CoordinatorLayout parent) {
        this.anchorView = parent.findViewById(this.anchorId);
        if (this.anchorView != null) {
            if (this.anchorView == parent) {
                if (parent.isInEditMode()) {
                    this.anchorView = null;
                    this.anchorParentView = null;
                    return;
                }
                throw new IllegalStateException("View can not be anchored to the the parent CoordinatorLayout");
            }

            View directAnchorParent = this.anchorView;

            // directAnchorParent ends as the last View before the parent. Example: parent > A > B
            // > anchor gives B, then A, so anchorParentView is A; an anchor that is itself a
            // direct child stays as its own parent view.
            for (ViewParent p = this.anchorView.getParent(); (p != parent) && (p != null); p = p.getParent()) {
                if (p == forChild) {
                    if (parent.isInEditMode()) {
                        this.anchorView = null;
                        this.anchorParentView = null;
                        return;
                    }
                    throw new IllegalStateException("Anchor must not be a descendant of the anchored view");
                }
                if ((p instanceof View)) {
                    directAnchorParent = (View) p;
                }
            }
            this.anchorParentView = directAnchorParent;
        } else {
            if (parent.isInEditMode()) {
                this.anchorView = null;
                this.anchorParentView = null;
                return;
            }
            throw new IllegalStateException("Could not find CoordinatorLayout descendant view with id " +
                    parent.getResources().getResourceName(this.anchorId) + " to anchor view " + forChild);
        }
    }

    /**
     * A changed id returns false. A chain that hits null before the parent, or passes through
     * forChild, clears both fields and returns false. Otherwise anchorParentView is recomputed the
     * same way as in resolveAnchorView.
     */
    private boolean verifyAnchorView(View forChild, CoordinatorLayout parent) {
        if (this.anchorView.getId() != this.anchorId) {
            return false;
        }
        View directAnchorParent = this.anchorView;
        for (ViewParent p = this.anchorView.getParent(); p != parent; p = p.getParent()) {
            if ((p == null) || (p == forChild)) {
                this.anchorView = null;
                this.anchorParentView = null;
                return false;
            }
            if ((p instanceof View)) {
                directAnchorParent = (View) p;
            }
        }
        this.anchorParentView = directAnchorParent;
        return true;
    }

    public boolean isNestedScrollAccepted() {
        return this.nestedScrollAccepted;
    }

    public void setNestedScrollAccepted(boolean accepted) {
        this.nestedScrollAccepted = accepted;
    }

    public void clearNestedScrollAccepted() {
        this.nestedScrollAccepted = false;
    }

    public void clearBlockingInteraction() {
        this.blockingInteraction = false;
    }

    public boolean isChangedAfterNestedScroll() {
        return this.changedAfterNestedScroll;
    }

    public void setChangedAfterNestedScroll(boolean changed) {
        this.changedAfterNestedScroll = changed;
    }

    public void clearChangedAfterNestedScroll() {
        this.changedAfterNestedScroll = false;
    }
}
