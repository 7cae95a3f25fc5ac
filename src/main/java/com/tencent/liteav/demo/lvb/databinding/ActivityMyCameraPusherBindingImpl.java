/*
 * Concrete binding for activity_my_camera_pusher: the public constructor collects the layout's
 * views into an array by id, passes them to the parent's fields, tags the root and marks itself
 * dirty. The layout binds no variables or expressions, so the dirty flag is the only state, set by
 * invalidateAll and cleared by executeBindings under the object's lock.
 */
package com.tencent.liteav.demo.lvb.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.tencent.liteav.demo.lvb.R;

public class ActivityMyCameraPusherBindingImpl extends ActivityMyCameraPusherBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root view,
        // so the 24 ids fill slots 1 to 24.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pusher_tx_cloud_view, 1);
        sViewsWithIds.put(R.id.pusher_ll_return, 2);
        sViewsWithIds.put(R.id.pusher_ib_link, 3);
        sViewsWithIds.put(R.id.pusher_address_viewer, 4);
        sViewsWithIds.put(R.id.pusher_btn_code_viewer, 5);
        sViewsWithIds.put(R.id.pusher_et_rtmp_url, 6);
        sViewsWithIds.put(R.id.pusher_btn_scanner, 7);
        sViewsWithIds.put(R.id.pusher_btn_new_push_url, 8);
        sViewsWithIds.put(R.id.pusher_ll_bottom_bar, 9);
        sViewsWithIds.put(R.id.pusher_btn_start, 10);
        sViewsWithIds.put(R.id.pusher_btn_switch_camera, 11);
        sViewsWithIds.put(R.id.pusher_btn_beauty, 12);
        sViewsWithIds.put(R.id.btnClose, 13);
        sViewsWithIds.put(R.id.pusher_btn_bgm, 14);
        sViewsWithIds.put(R.id.pusher_btn_show_log, 15);
        sViewsWithIds.put(R.id.pusher_btn_setting, 16);
        sViewsWithIds.put(R.id.pusher_btn_more, 17);
        sViewsWithIds.put(R.id.pusher_beauty_pannel, 18);
        sViewsWithIds.put(R.id.pusher_tv_net_error_warning, 19);
        sViewsWithIds.put(R.id.pusher_ll_code_viewer, 20);
        sViewsWithIds.put(R.id.pusher_iv_rtmp_url, 21);
        sViewsWithIds.put(R.id.pusher_iv_flv_url, 22);
        sViewsWithIds.put(R.id.pusher_iv_hls_url, 23);
        sViewsWithIds.put(R.id.pusher_iv_rtmp_acc_url, 24);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityMyCameraPusherBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the root in slot 0 plus the 24 ids above; mapBindings walks the view tree from
        // root and stores each view at the slot its id maps to.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityMyCameraPusherBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is cast from its slot and lands on the parent parameter in the same
        // position, for example bindings[13] holds R.id.btnClose and goes to btnClose. The 0 is
        // the count of observed local fields, as this layout watches none.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[13]
            , (android.widget.LinearLayout) bindings[4]
            , (com.tencent.liteav.demo.beauty.BeautyPanel) bindings[18]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (com.tencent.rtmp.ui.TXCloudVideoView) bindings[1]
            );
        // Slot 0 holds the root RelativeLayout; clearing its tag removes the
        // layout/activity_my_camera_pusher_0 marker once the binding exists.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root view, so the binding can later be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // mDirtyFlags starts with every bit set, and this overwrites it with 1 during
                // construction; requestRebind then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        
        // Reports true for every id and value and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to bind; clearing the flag makes hasPendingBindings return false until the next
        // invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
