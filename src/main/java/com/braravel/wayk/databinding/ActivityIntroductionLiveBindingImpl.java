/*
 * Concrete binding for activity_introduction_live, which has views but no variables or
 * expressions. The constructor maps the tree into 18 slots, passes them to the parent in field
 * order and attaches itself to the root. It then marks itself dirty, so a rebind is scheduled that
 * only clears the flag. mDirtyFlags is the only mutable state, and each access to it happens under
 * the instance lock.
 */
package com.braravel.wayk.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.abwxykt.wxyk.R;

public class ActivityIntroductionLiveBindingImpl extends ActivityIntroductionLiveBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The 17 ids fill slots 1 through 17, and slot 0 stays for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivIcon, 1);
        sViewsWithIds.put(R.id.mSuperPlayerView, 2);
        sViewsWithIds.put(R.id.ivBack, 3);
        sViewsWithIds.put(com.braravel.wayk.R.id.ivShare, 4);
        sViewsWithIds.put(R.id.ivLivePlay, 5);
        sViewsWithIds.put(R.id.tvNotStart, 6);
        sViewsWithIds.put(R.id.llIntroduce, 7);
        sViewsWithIds.put(R.id.tvDesc, 8);
        sViewsWithIds.put(R.id.tvDate, 9);
        sViewsWithIds.put(R.id.tvAuthor, 10);
        sViewsWithIds.put(com.braravel.wayk.R.id.constraintLayout1, 11);
        sViewsWithIds.put(R.id.textView1, 12);
        sViewsWithIds.put(com.braravel.wayk.R.id.textView2, 13);
        sViewsWithIds.put(com.braravel.wayk.R.id.tvIntroduction, 14);
        sViewsWithIds.put(R.id.webView, 15);
        sViewsWithIds.put(com.braravel.wayk.R.id.textView3, 16);
        sViewsWithIds.put(R.id.recyclerView, 17);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ActivityIntroductionLiveBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 18 is one root slot plus the 17 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityIntroductionLiveBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slots follow the parent's parameter order. constraintLayout1, first, reads bindings[11],
        // ivBack reads bindings[3], and ivIcon, third, reads bindings[1].
        super(bindingComponent, root, 0
            , (android.support.constraint.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (com.tencent.liteav.demo.play.SuperPlayerView) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.webkit.WebView) bindings[15]
            );
        // The root here is a ConstraintLayout, unlike the LinearLayout roots of the other layouts;
        // a different root type would make this cast throw ClassCastException.
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // After the root's plain tag is cleared, setRootTag attaches this binding to the root so
        // it can be found from the view.
        setRootTag(root);
        // Called last, so the scheduled rebind runs only after every field is set.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit and schedules a rebind that ends in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from invalidateAll until executeBindings resets the flag.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any id and stores nothing, since the binding has no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false because no observable fields are tracked, so no field change asks for a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is evaluated, so only the flag is reset.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
