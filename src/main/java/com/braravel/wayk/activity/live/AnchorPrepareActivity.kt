/*
 * Loads a live course by the ID extra, shows its title and cover, and on publish passes the course
 * id and the URL extra to MyCameraPusherActivity. The companion's start() packs both extras,
 * initViews reads ID to fetch the course, and onClick reads URL when publishing. The content
 * layout stays hidden until liveDetail emits, and course is null until then, so publishing earlier
 * passes a null id. Camera and storage permissions are requested on open, and KPermission only
 * learns the outcome because onRequestPermissionsResult forwards the results to it.
 */
package com.braravel.wayk.activity.live

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.arch.lifecycle.Observer
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View

import com.braravel.wayk.R
import com.braravel.wayk.databinding.ActivityAnchorPrepareBinding
import com.braravel.wayk.entity.CourseLiveEntity
import com.braravel.wayk.viewmodel.LiveViewModel
import com.jaeger.library.StatusBarUtil
import com.cydadex.library.image.ImageLoader
import com.cydadex.library.utils.StringUtils
import com.zz.framework.core.ext.toDateString
import com.zz.framework.core.utils.permission.KPermission
import kotlinx.android.synthetic.main.activity_anchor_prepare.*

import java.util.Calendar

class AnchorPrepareActivity() : MTitleBaseViewModelActivity<LiveViewModel, ActivityAnchorPrepareBinding>(),
        View.OnClickListener {
    /**
     * Set to true only when the permission callback reports a grant; nothing in this class sets it
     * back to false.
     */
    private var mPermission = false

    private var mSourceFileUri: Uri? = null
    private var mCropFileUri: Uri? = null

    var course: CourseLiveEntity? = null
    private var mUploadingCover = false
    private val CAPTURE_IMAGE_CAMERA = 100
    private val IMAGE_STORE = 200
    private val CROP_CHOOSE = 10
    private var mPicChsDialog: Dialog? = null
    private val PERMISSIONS = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * Bound to this activity at construction; it relies on onRequestPermissionsResult below to
     * deliver the system's answer.
     */
    private val kPermission = KPermission(this)

    override fun initViews() {
        StatusBarUtil.setLightMode(this)
        initCover()
        // The first lambda receives the grant flag and the second receives an error value, which
        // is only logged.
        kPermission.requestPermission(PERMISSIONS, {
            if (it) {
                mPermission = true
            }
        }, {
            Log.e(TAG, "permission---$it")
        })
        val startTime = Calendar.getInstance()
        val date = startTime.timeInMillis.toDateString()
        startTime.add(Calendar.HOUR_OF_DAY, 2)
        val date2 = startTime.timeInMillis.toDateString()
        // Hidden until liveDetail emits, so the title and cover are never shown empty while the
        // request runs.
        hideContentLayout()
        viewModel.getCourseDetail(intent?.getStringExtra(ID))

        // Each emission replaces course and rebinds the title and cover, so a later emission
        // overwrites what the user sees.
        viewModel.liveDetail.observe(this, Observer {
            showContentLayout()
            course = it
            anchor_tv_title.text = course?.title
            ImageLoader.displayQxuImage(anchor_btn_cover, course?.coverImage, "",
                    StringUtils.getColorValue(R.color.white), StringUtils.getColorValue(R.color.bg_66c6ea))
        })

    }

    companion object {
        private val ID = "ID"
        private val URL = "URL"

        /**
         * A null activity makes this a no-op; the extras use the same ID and URL keys that
         * initViews and onClick read back.
         */
        fun start(activity: Activity?, url: String?, id: String?) {
            activity?.apply {
                val intent = Intent()
                intent.putExtra(ID, id)
                intent.putExtra(URL, url)
                intent.setClass(activity, AnchorPrepareActivity::class.java)
                startActivity(intent)
            }
        }
    }


    override fun initViewModel(): LiveViewModel {
        return LiveViewModel()
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        // Forwarded before super so that the KPermission callbacks registered in initViews fire.
        kPermission.onRequestPermissionsResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun initCover() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_anchor_prepare
    }

    override fun isCreateTitle(): Boolean {
        return false
    }

    override fun setListener() {
        getBinding().textBack.setOnClickListener { finish() }
        getBinding().anchorBtnCover.setOnClickListener(this)
        getBinding().anchorBtnPublish.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        // v!! throws if a null view is passed; only the publish and back ids are matched here.
        when (v!!.id) {
            R.id.anchor_btn_publish -> {
                startPublish(intent.getStringExtra(URL))
            }
            R.id.textBack -> {
                finish()
            }
        }
    }

    /**
     * Uses the loaded course's id, which is null until liveDetail has emitted.
     */
    fun startPublish(url: String?) {
        MyCameraPusherActivity.start(this, course?.id, url)
    }

    /**
     * Same as the one-argument overload, but the caller supplies the id instead of taking it from
     * the loaded course.
     */
    fun startPublish(url: String?, id: String?) {
        MyCameraPusherActivity.start(this, id, url)
    }

}
