/*
 * Wraps the live-course HTTP endpoints for the screens. Each public method fills the shared
 * sParams map, sends one request through the HttpRequest singleton, and publishes the parsed
 * result into its own MutableLiveData field for views to observe. Failures show the error message
 * as a toast and, like completion, post true to finishBlock. getPushLiveId chains into getPushUrl,
 * passing along the id it received. The methods only add keys to sParams and none removes one, so
 * a key set by an earlier call is sent again with later requests from the same instance.
 */
package com.braravel.wayk.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.text.TextUtils

import com.braravel.wayk.entity.CourseLiveEntity
import com.braravel.wayk.entity.PlayerSettingEntity
import com.cydadex.library.http.HttpUtils
import com.cydadex.library.utils.ToastUtils
import com.cydadex.library.viewmodel.OnViewModelCallback
import com.cydadex.library.viewmodel.ViewModel
import com.cydadex.okhttp.exceptions.HttpException
import com.cydadex.okhttp.http.HttpRequest
import com.cydadex.okhttp.http.RequestCallBack

import okhttp3.Request

/**
 * Every result is published with postValue, so a callback can publish from any thread. Observers
 * receive values on the main thread, and if several posts land before delivery only the latest is
 * seen.
 */
class LiveViewModel : ViewModel<OnViewModelCallback>() {

    /**
     * Set to true when a request fails or completes, so a view can stop its refresh or loading
     * indicator. Nothing here ever sets it to false.
     */
    val finishBlock = MutableLiveData<Boolean>()
    val liveList = MutableLiveData<MutableList<CourseLiveEntity>>()
    val liveId = MutableLiveData<String>()
    /**
     * liveDetail and liveDetailPlay are filled from the same endpoint by getCourseDetail and
     * getCourseDetailPlay. Keeping them as separate fields lets a screen tell a plain detail load
     * apart from a load made before playback.
     */
    val liveDetail = MutableLiveData<CourseLiveEntity>()
    val liveDetailPlay = MutableLiveData<CourseLiveEntity>()
    /**
     * Carries the push URL together with the id used to fetch it, so an observer does not have to
     * track which id produced the URL. Either side of the pair may be null.
     */
    val pushUrlAndId = MutableLiveData<Pair<String?, String?>>()
    val pushUrl = MutableLiveData<String?>()
    val pushStatus = MutableLiveData<String>()
    /**
     * These three success flags are only ever posted as true, on any response body. A failure
     * shows up through the toast and finishBlock instead.
     */
    val openLiveRecordSuccess = MutableLiveData<Boolean>()
    val resumeLiveRecordSuccess = MutableLiveData<Boolean>()
    val stopLiveRecordSuccess = MutableLiveData<Boolean>()
    val isLiveTeacher = MutableLiveData<Boolean>()
    val playUrl = MutableLiveData<String>()
    val playJwtUrl = MutableLiveData<String>()
    val playerSetting = MutableLiveData<PlayerSettingEntity>()

    /**
     * Builds a paged list query: page 2 sends pageIndex "2" and pageSize MAX_RESULT_COUNT as text.
     * A type of -1 means no push-status filter, while type 1 adds condition.pushStatus "1". Empty
     * start or end times and a false isTeacher add nothing. Because keys are never removed, a
     * filter set by an earlier call is still sent when a later call leaves it out.
     */
    fun getListData(page: Int, type: Int, isTeacher: Boolean = false, startTime: String = "", endTime: String = "") {
        sParams.put("pageIndex", "" + page)
        sParams.put("pageSize", "" + MAX_RESULT_COUNT)
        if (type != -1) {
            sParams.put("condition.pushStatus", "" + type)
        }
        if (!TextUtils.isEmpty(startTime)) {
            sParams.put("condition.startTime", startTime)
        }
        if (!TextUtils.isEmpty(endTime)) {
            sParams.put("condition.endTime", endTime)
        }
        if (isTeacher) {
            sParams.put("condition.isTeacher", "" + isTeacher)
        }
        HttpRequest.getInstance()
                .getRequest(HttpUtils.AddressUrl.GET_COURSE_LIVE_LIST, sParams, object : RequestCallBack<MutableList<CourseLiveEntity>?>() {

                    override fun onResponse(response: MutableList<CourseLiveEntity>?) {
                        // A null response is posted as it is, so observers of liveList must cope
                        // with a null list.
                        liveList.postValue(response)
                    }

                    override fun onError(request: Request?, e: HttpException?) {
                        super.onError(request, e)
                        ToastUtils.showToast(e!!.message)
                        // On failure the loading state is ended here. onComplete does the same on
                        // the normal path, so the view is released however the request ends.
                        finishBlock.postValue(true)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        finishBlock.postValue(true)
                    }
                })
    }

    /**
     * Sends whatever is currently in sParams. On success it hands the returned id straight to
     * getPushUrl, so pushUrl and pushUrlAndId are filled by that second request rather than by
     * this one.
     */
    fun getPushLiveId() {
        HttpRequest.getInstance()
                .getRequest(HttpUtils.AddressUrl.GET_PUSH_LIVE_ID, sParams, object : RequestCallBack<String?>() {

                    override fun onResponse(response: String?) {
                        getPushUrl(response)
                    }

                    override fun onError(request: Request?, e: HttpException?) {
                        super.onError(request, e)
                        ToastUtils.showToast(e!!.message)
                        finishBlock.postValue(true)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        finishBlock.postValue(true)
                    }
                })
    }

    /**
     * Records a viewing with the given id, show time and liveOrBack flag, all sent as text; the
     * default liveOrBack of 1 sends "1". The response is ignored and no toast is shown on error;
     * only finishBlock is posted.
     */
    fun AddLiveUserRecord(id: String, showTime: String, liveOrBack: Int = 1) {
        sParams.put("id", id)
        sParams.put("ShowTime", showTime)
        sParams.put("LiveOrBack", liveOrBack.toString())
        HttpRequest.getInstance().getRequest(HttpUtils.AddressUrl.ADD_LIVE_USER_RECORD, sParams, object : RequestCallBack<String?>() {

            override fun onResponse(response: String?) {
            }

            override fun onError(request: Request?, e: HttpException?) {
                super.onError(request, e)
                finishBlock.postValue(true)
            }

            override fun onComplete() {
                super.onComplete()
                finishBlock.postValue(true)
            }
        })
    }

    fun getCourseDetail(id: String?) {
        // id.toString() turns a null id into the text "null", which is sent as the id parameter.
        // The same id is also formatted into the URL template.
        sParams.put("id", id.toString())
        HttpRequest.getInstance()
                .getRequest(String.format(HttpUtils.AddressUrl.GET_COURSE_LIVE_DETAIL, id), sParams, object : RequestCallBack<CourseLiveEntity?>() {
                    override fun onResponse(response: CourseLiveEntity?) {
                        liveDetail.postValue(response)
                    }

                    override fun onError(request: Request?, e: HttpException?) {
                        super.onError(request, e)
                        ToastUtils.showToast(e!!.message)
                        finishBlock.postValue(true)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        finishBlock.postValue(true)
                    }
                })
    }

    /**
     * Makes the same request as getCourseDetail, but the result goes to liveDetailPlay so a
     * playback screen can observe it separately.
     */
    fun getCourseDetailPlay(id: String?) {
        sParams.put("id", id.toString())
        HttpRequest.getInstance()
                .getRequest(String.format(HttpUtils.AddressUrl.GET_COURSE_LIVE_DETAIL, id), sParams, object : RequestCallBack<CourseLiveEntity?>() {
                    override fun onResponse(response: CourseLiveEntity?) {
                        liveDetailPlay.postValue(response)
                    }

                    override fun onError(request: Request?, e: HttpException?) {
                        super.onError(request, e)
                        ToastUtils.showToast(e!!.message)
                        finishBlock.postValue(true)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        finishBlock.postValue(true)
                    }
                })
    }

    /**
     * Called directly or from getPushLiveId. The id captured here is echoed back in pushUrlAndId
     * next to the returned URL.
     */
    fun getPushUrl(id: String?) {
        sParams.put("id", id.toString())
        HttpRequest.getInstance()
                .getRequest(String.format(HttpUtils.AddressUrl.GET_PUSH_URL, id), sParams, object : RequestCallBack<String?>() {

                    override fun onResponse(response: String?) {
                        // pushUrl is posted before the pair, and both carry the same response,
                        // including a null one.
                        pushUrl.postValue(response)
                        pushUrlAndId.postValue(Pair(response, id))
                    }

                    override fun onError(request: Request?, e: HttpException?) {
                        super.onError(request, e)
                        ToastUtils.showToast(e!!.message)
                        finishBlock.postValue(true)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        finishBlock.postValue(true)
                    }
                })
    }

    fun getLiveStatus(id: String?) {
        sParams.put("id", id.toString())
        HttpRequest.getInstance()
                .getRequest(String.format(HttpUtils.AddressUrl.GET_LIVE_STATUS, id), sParams, object : RequestCallBack<Map<String?, String?>?>() {

                    override fun onResponse(response: Map<String?, String?>?) {
                        // Only the PushStatus entry is read. A null response or a missing key
                        // posts null to pushStatus.
                        val status = response?.get("PushStatus")
                        pushStatus.postValue(status)
                    }

                    override fun onError(request: Request?, e: HttpException?) {
                        super.onError(request, e)
                        ToastUtils.showToast(e!!.message)
                        finishBlock.postValue(true)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        finishBlock.postValue(true)
                    }
                })
    }

    /**
     * openLiveRecord, resumeLiveRecord and stopLiveRecord share one shape. Each puts the id,
     * formats it into its own URL and flags success on any response, without reading the body.
     */
    fun openLiveRecord(id: String?) {
        sParams.put("id", id.toString())
        HttpRequest.getInstance()
                .getRequest(String.format(HttpUtils.AddressUrl.OPEN_LIVE_RECORD, id), sParams, object : RequestCallBack<Any?>() {

                    override fun onResponse(response: Any?) {
                        openLiveRecordSuccess.postValue(true)
                    }

                    override fun onError(request: Request?, e: HttpException?) {
                        super.onError(request, e)
                        ToastUtils.showToast(e!!.message)
                        finishBlock.postValue(true)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        finishBlock.postValue(true)
                    }
                })
    }

    fun resumeLiveRecord(id: String?) {
        sParams.put("id", id.toString())
        HttpRequest.getInstance()
                .getRequest(String.format(HttpUtils.AddressUrl.RESUME_LIVE_RECORD, id), sParams, object : RequestCallBack<Any?>() {

                    override fun onResponse(response: Any?) {
                        resumeLiveRecordSuccess.postValue(true)
                    }

                    override fun onError(request: Request?, e: HttpException?) {
                        super.onError(request, e)
                        ToastUtils.showToast(e!!.message)
                        finishBlock.postValue(true)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        finishBlock.postValue(true)
                    }
                })
    }

    fun stopLiveRecord(id: String?) {
        sParams.put("id", id.toString())
        HttpRequest.getInstance()
                .getRequest(String.format(HttpUtils.AddressUrl.STOP_LIVE_RECORD, id), sParams, object : RequestCallBack<Any?>() {

                    override fun onResponse(response: Any?) {
                        stopLiveRecordSuccess.postValue(true)
                    }

                    override fun onError(request: Request?, e: HttpException?) {
                        super.onError(request, e)
                        ToastUtils.showToast(e!!.message)
                        finishBlock.postValue(true)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        finishBlock.postValue(true)
                    }
                })
    }

    /**
     * Adds no parameters of its own, so the request carries whatever earlier calls left in
     * sParams.
     */
    fun requestIsLiveTeacher() {
        HttpRequest.getInstance()
                .getRequest(HttpUtils.AddressUrl.IS_LIVE_TEACHER, sParams, object : RequestCallBack<Boolean?>() {

                    override fun onResponse(response: Boolean?) {
                        isLiveTeacher.postValue(response)
                    }

                    override fun onError(request: Request?, e: HttpException?) {
                        super.onError(request, e)
                        ToastUtils.showToast(e!!.message)
                        finishBlock.postValue(true)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        finishBlock.postValue(true)
                    }
                })
    }

    /**
     * fileFormat is sent as text, so the default of 0 sends "0". The id also stays in sParams for
     * later calls.
     */
    fun getPlayUrl(id: String, fileFormat: Int = 0) {
        sParams.put("id", id)
        sParams.put("fileFormat", fileFormat.toString())
        HttpRequest.getInstance()
                .getRequest(HttpUtils.AddressUrl.GET_PLAY_URL, sParams, object : RequestCallBack<String>() {
                    override fun onResponse(response: String?) {
                        // The URL string is posted unchanged; a null body reaches observers as
                        // null.
                        playUrl.postValue(response)
                    }

                    override fun onError(request: Request?, e: HttpException?) {
                        super.onError(request, e)
                        ToastUtils.showToast(e!!.message)
                        finishBlock.postValue(true)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        finishBlock.postValue(true)
                    }
                })
    }

    /**
     * Unlike the other methods, this one uses postRequest rather than getRequest. With the default
     * length, CourseVideoLength is sent as "0".
     */
    fun getVideoSafePlayJwt(courseVideoUrl: String, appId: String, courseVideoLength: Int = 0) {
        sParams.put("CourseVideoUrl", courseVideoUrl)
        sParams.put("CourseVideoLength", courseVideoLength.toString())
        sParams.put("AppId", appId)
        HttpRequest.getInstance()
                .postRequest(HttpUtils.AddressUrl.GET_VIDEO_SAFE_PLAY_JWT, sParams, object : RequestCallBack<String>() {
                    override fun onResponse(response: String?) {
                        // playJwtUrl is separate from playUrl, so a screen can observe the two
                        // results independently.
                        playJwtUrl.postValue(response)
                    }

                    override fun onError(request: Request?, e: HttpException?) {
                        super.onError(request, e)
                        ToastUtils.showToast(e!!.message)
                        finishBlock.postValue(true)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        finishBlock.postValue(true)
                    }
                })
    }

    /**
     * Like requestIsLiveTeacher, this adds nothing to sParams before sending.
     */
    fun getVideoPlayerSetting() {
        HttpRequest.getInstance()
                .getRequest(HttpUtils.AddressUrl.GET_VIDEO_PLAYER_SETTING, sParams, object : RequestCallBack<PlayerSettingEntity>() {
                    override fun onResponse(response: PlayerSettingEntity?) {
                        playerSetting.postValue(response)
                    }

                    override fun onError(request: Request?, e: HttpException?) {
                        super.onError(request, e)
                        ToastUtils.showToast(e!!.message)
                        finishBlock.postValue(true)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        finishBlock.postValue(true)
                    }
                })
    }



}
