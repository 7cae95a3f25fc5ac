/*
 * Concrete binding for the course detail tab. It maps seventeen view ids to array slots, casts
 * each found view, and passes them to the abstract parent's constructor. A single dirty flag
 * drives rebinding. invalidateAll sets it and requests a rebind, executeBindings clears it without
 * touching any view, and hasPendingBindings reports whether it is still set.
 */
package com.braravel.wayk.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.braravel.wayk.R;

/**
 * fragment_course_detail declares no variables, so executeBindings writes nothing to the views.
 */
public class FragmentCourseDetailBindingImpl extends FragmentCourseDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot numbers here must match the bindings[] indexes read in the constructor below.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 17 in this order. Slot 0 is reserved for the root LinearLayout.
        sViewsWithIds.put(R.id.textCourseName, 1);
        sViewsWithIds.put(R.id.textCourseIntroducation, 2);
        sViewsWithIds.put(R.id.imageAvatar, 3);
        sViewsWithIds.put(R.id.textName, 4);
        sViewsWithIds.put(R.id.textStudentNum, 5);
        sViewsWithIds.put(R.id.textScore, 6);
        sViewsWithIds.put(R.id.mCommentRatingBar, 7);
        sViewsWithIds.put(R.id.textGoodReputation, 8);
        sViewsWithIds.put(R.id.ivKscp, 9);
        sViewsWithIds.put(R.id.ivTklx, 10);
        sViewsWithIds.put(R.id.linearTestInfo, 11);
        sViewsWithIds.put(R.id.mHorizontalListView, 12);
        sViewsWithIds.put(R.id.textCollect, 13);
        sViewsWithIds.put(R.id.btnPrice, 14);
        sViewsWithIds.put(R.id.linearTest, 15);
        sViewsWithIds.put(R.id.btnAddShopping, 16);
        sViewsWithIds.put(R.id.btnNowPay, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentCourseDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 = 17 mapped ids + 1 root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentCourseDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are ordered by the parent's parameter list. For example, bindings[16] comes
        // first because it is btnAddShopping, and bindings[3] goes to imageAvatar because
        // R.id.imageAvatar was put at 3. A changed view type in the layout makes its cast throw
        // here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[14]
            , (com.cydadex.library.view.RoundImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RatingBar) bindings[7]
            , (android.support.v7.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // The root is read from slot 0, which is filled without an id.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag below records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set, as no variables need bits of their own.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any id while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so no change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only resets the flag. The layout has nothing to bind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
