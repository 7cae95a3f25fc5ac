/*
 * Keeps one shared holder for the current play list of MediaList entries, optional addition info,
 * and one MediaOperation and MediaHandler. getInstance creates it lazily under a lock, so
 * concurrent first calls still get a single instance.
 */
package com.cydadex.media.media

import com.cydadex.media.entity.MediaAdditionInfo

class AliMediaManage private constructor() {

    companion object {

        private var mAliMediaManage: AliMediaManage? = null

        @Synchronized
        fun getInstance(): AliMediaManage {

            if (mAliMediaManage == null) {
                mAliMediaManage = AliMediaManage()
            }
            return mAliMediaManage!!
        }
    }


    var mMediaAdditionInfo: MediaAdditionInfo? = null

    private val mMediaPlayList: MutableList<MediaList> = arrayListOf()

    /**
     * Returns the backing list itself, not a copy, so changes made through it reach every caller.
     */
    val playList: MutableList<MediaList>
        get() {
            return mMediaPlayList
        }

    val mediaOperation: MediaOperation = MediaOperation()

    val mediaHandler: MediaHandler = MediaHandler()


    fun addMediaPlayMedia(mMedia: MediaList) {

        mMediaPlayList.add(mMedia)

    }


    fun clearPlayList() {
        mMediaPlayList.clear()
    }

}
