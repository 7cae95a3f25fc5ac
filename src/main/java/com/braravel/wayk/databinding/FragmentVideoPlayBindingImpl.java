/*
 * Concrete binding for the video play screen. It maps nine view ids to slots, casts each found
 * view, including both player views, to its declared type, and passes them to the parent. A dirty
 * flag runs an empty rebind cycle. invalidateAll sets the flag and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is set.
 */
package com.braravel.wayk.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.braravel.wayk.R;

/**
 * fragment_video_play declares no variables, so executeBindings writes nothing to the views.
 */
public class FragmentVideoPlayBindingImpl extends FragmentVideoPlayBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Each id is paired with the bindings[] index the constructor reads. Both must change
     * together.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9 in this order. Slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.mVideoView, 1);
        sViewsWithIds.put(R.id.mSuperPlayerView, 2);
        sViewsWithIds.put(R.id.layoutPlayHint, 3);
        sViewsWithIds.put(R.id.textClassHint, 4);
        sViewsWithIds.put(R.id.textPreview, 5);
        sViewsWithIds.put(R.id.imageBack, 6);
        sViewsWithIds.put(R.id.textCourseName, 7);
        sViewsWithIds.put(R.id.textDownload, 8);
        sViewsWithIds.put(R.id.mPlayListView, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentVideoPlayBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 = nine mapped ids + the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentVideoPlayBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order. For example, imageBack comes first from
        // slot 6, and mVideoView is fifth from slot 1. If a player library's view class differs
        // from the one in the layout, its cast throws here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ListView) bindings[9]
            , (com.tencent.liteav.demo.play.SuperPlayerView) bindings[2]
            , (com.aliyun.vodplayerview.widget.AliyunVodPlayerView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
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
                // Only bit 0 is used, as the layout has no variables with bits of their own.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True until executeBindings resets the flag.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true for any id without keeping the value.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only clears the flag. No player or text view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
