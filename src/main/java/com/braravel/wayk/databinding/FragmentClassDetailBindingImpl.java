/*
 * Concrete binding for the class detail screen. It collects the thirty id'd views of the layout in
 * one pass and hands them, cast to their widget types, to the abstract parent. After construction,
 * invalidateAll sets the dirty flag and asks the base class for a rebind. executeBindings only
 * clears that flag, so the views keep what the inflater gave them until other code sets them.
 * hasPendingBindings reads the same flag while holding the object's lock.
 */
package com.braravel.wayk.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.braravel.wayk.R;

/**
 * fragment_class_detail declares no variables, so executeBindings writes nothing to the views.
 */
public class FragmentClassDetailBindingImpl extends FragmentClassDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Each id below is paired with the slot the constructor later reads. Renumbering an entry
     * means changing the matching bindings[] index as well, or a view lands in the wrong field or
     * fails its cast.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 to 30 in this order. Slot 0 is left for the root LinearLayout, which
        // needs no entry.
        sViewsWithIds.put(R.id.imageCover, 1);
        sViewsWithIds.put(R.id.imageBack, 2);
        sViewsWithIds.put(R.id.ivShare, 3);
        sViewsWithIds.put(R.id.ivCopy, 4);
        sViewsWithIds.put(R.id.textClassName, 5);
        sViewsWithIds.put(R.id.textCount, 6);
        sViewsWithIds.put(R.id.imageAvatar, 7);
        sViewsWithIds.put(R.id.textClassAdminName, 8);
        sViewsWithIds.put(R.id.textClassPersonNum, 9);
        sViewsWithIds.put(R.id.linearStatistics, 10);
        sViewsWithIds.put(R.id.textMyStudyNum, 11);
        sViewsWithIds.put(R.id.textAgerageStudyNum, 12);
        sViewsWithIds.put(R.id.divider, 13);
        sViewsWithIds.put(R.id.linearCourseIntroduction, 14);
        sViewsWithIds.put(R.id.textClassIntroduce, 15);
        sViewsWithIds.put(R.id.mTimeLineView, 16);
        sViewsWithIds.put(R.id.linearExamInfo, 17);
        sViewsWithIds.put(R.id.linearTestInfo, 18);
        sViewsWithIds.put(R.id.textTestState, 19);
        sViewsWithIds.put(R.id.textTestTime, 20);
        sViewsWithIds.put(R.id.textTimeLimit, 21);
        sViewsWithIds.put(R.id.textStartTest, 22);
        sViewsWithIds.put(R.id.linearTest, 23);
        sViewsWithIds.put(R.id.btnRandomTest, 24);
        sViewsWithIds.put(R.id.btnSummary, 25);
        sViewsWithIds.put(R.id.divider1, 26);
        sViewsWithIds.put(R.id.mCourseListView, 27);
        sViewsWithIds.put(R.id.textCommentMore, 28);
        sViewsWithIds.put(R.id.mCourseCommentList, 29);
        sViewsWithIds.put(R.id.btnJoinClass, 30);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentClassDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 slots: the thirty mapped ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentClassDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. For example,
        // the first is slot 30, the view with id btnJoinClass, and the sixth is slot 7,
        // imageAvatar. If the layout changes a view's type, its cast throws ClassCastException
        // here. Both dividers are cast only to View.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[30]
            , (android.widget.Button) bindings[24]
            , (android.widget.Button) bindings[25]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[26]
            , (com.cydadex.library.view.RoundImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[18]
            , (com.cydadex.library.view.MyListView) bindings[29]
            , (com.cydadex.library.view.NestedExpandaleListView) bindings[27]
            , (com.cydadex.library.view.TimeLineView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            );
        // Slot 0 holds the root view itself, which mapBindings stores even though it has no id in
        // the map.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag below records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the initial dirty state, so a first, empty executeBindings pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever used, because the layout has no variables that would need
                // their own bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a rebind was requested but executeBindings has not yet cleared the
            // flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id reports success, and the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is never an observed field, so there is never a change to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The whole pass is this reset. No view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
