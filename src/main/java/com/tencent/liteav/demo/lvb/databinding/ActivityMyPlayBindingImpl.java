/*
 * Data binding for the activity_my_play layout, which has no variables or expressions, so it only
 * looks up views. The constructor finds the root and 25 id'd views in one pass, hands them to the
 * superclass and tags the root with this binding. Dirty flags still drive the usual cycle of
 * invalidate, request and execute, but executeBindings only clears them.
 */
package com.tencent.liteav.demo.lvb.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityMyPlayBindingImpl extends ActivityMyPlayBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0, the root, is not listed
        // here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.tencent.liteav.demo.lvb.R.id.videoView, 1);
        sViewsWithIds.put(com.tencent.liteav.demo.lvb.R.id.root, 2);
        sViewsWithIds.put(com.tencent.liteav.demo.lvb.R.id.backLl, 3);
        sViewsWithIds.put(com.tencent.liteav.demo.lvb.R.id.backTv, 4);
        sViewsWithIds.put(com.tencent.liteav.demo.lvb.R.id.titleTv, 5);
        sViewsWithIds.put(com.tencent.liteav.demo.lvb.R.id.webrtcLinkButton, 6);
        sViewsWithIds.put(com.tencent.liteav.demo.lvb.R.id.visibleLogView, 7);
        sViewsWithIds.put(com.tencent.liteav.demo.lvb.R.id.layoutCacheStrategy, 8);
        sViewsWithIds.put(com.tencent.liteav.demo.lvb.R.id.radioBtnFast, 9);
        sViewsWithIds.put(com.tencent.liteav.demo.lvb.R.id.radioBtnSmooth, 10);
        sViewsWithIds.put(com.tencent.liteav.demo.lvb.R.id.radioBtnAuto, 11);
        sViewsWithIds.put(com.tencent.liteav.demo.lvb.R.id.btnPlay, 12);
        sViewsWithIds.put(com.tencent.liteav.demo.lvb.R.id.btnLog, 13);
        sViewsWithIds.put(com.tencent.liteav.demo.lvb.R.id.btnHWDecode, 14);
        sViewsWithIds.put(com.tencent.liteav.demo.lvb.R.id.btnOrientation, 15);
        sViewsWithIds.put(com.tencent.liteav.demo.lvb.R.id.btnRenderMode, 16);
        sViewsWithIds.put(com.tencent.liteav.demo.lvb.R.id.btnCacheStrategy, 17);
        sViewsWithIds.put(com.tencent.liteav.demo.lvb.R.id.btnCacheStrategyMargin, 18);
        sViewsWithIds.put(com.tencent.liteav.demo.lvb.R.id.btnAcc, 19);
        sViewsWithIds.put(com.tencent.liteav.demo.lvb.R.id.btnStreamRecord, 20);
        sViewsWithIds.put(com.tencent.liteav.demo.lvb.R.id.btnStreamRecordMargin, 21);
        sViewsWithIds.put(com.tencent.liteav.demo.lvb.R.id.btnHelp, 22);
        sViewsWithIds.put(com.tencent.liteav.demo.lvb.R.id.button, 23);
        sViewsWithIds.put(com.tencent.liteav.demo.lvb.R.id.ivClose, 24);
        sViewsWithIds.put(com.tencent.liteav.demo.lvb.R.id.loadingImageView, 25);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityMyPlayBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots: the root in slot 0 plus the 25 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityMyPlayBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass's parameter order, not in slot order. For example,
        // slot 19 (btnAcc) comes third.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[22]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.Button) bindings[23]
            , (android.widget.ImageButton) bindings[24]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (com.tencent.rtmp.ui.TXCloudVideoView) bindings[1]
            , (com.tencent.liteav.demo.lvb.common.view.TXPlayVisibleLogView) bindings[7]
            , (android.widget.ImageButton) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the layout put on the root to mark it for binding lookup, which frees the
        // view's tag for other uses.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so DataBindingUtil.bind or getBinding on that root
        // returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. The lock guards the flags because executeBindings reads
                // and clears them under the same lock.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true until executeBindings clears the flags. The field starts as all ones,
            // so this also holds before the first invalidate.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables: the value is ignored and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so no change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, running a rebind only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
