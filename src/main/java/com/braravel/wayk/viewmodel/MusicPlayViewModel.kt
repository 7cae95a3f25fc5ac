/*
 * Fills a playlist adapter from the play list held by the shared AliMediaManage instance. The
 * manager is taken when the object is built, and init() fills the adapter, so
 * mMusicPlayListAdapter must be assigned before init or setPlayList runs.
 */
package com.braravel.wayk.viewmodel

import com.braravel.wayk.adapters.music.MusicPlayListAdapter
import com.braravel.wayk.viewmodel.callbacks.MusicPlayViewModelCallBacks
import com.cydadex.library.viewmodel.ViewModel
import com.cydadex.media.media.AliMediaManage

class MusicPlayViewModel : ViewModel<MusicPlayViewModelCallBacks>() {
    var mMusicPlayListAdapter: MusicPlayListAdapter? = null
    var gifResource: Int = 0
    private var mAliMediaManage: AliMediaManage?

    init {
        mAliMediaManage = AliMediaManage.getInstance()
    }

    override fun init() {
        setPlayList()
    }

    fun setPlayList() {
        // The adapter gets the manager's current list each time, so calling setPlayList again
        // picks up any change to the list.
        val url = mAliMediaManage!!.playList
        mMusicPlayListAdapter!!.setData(url)
        mMusicPlayListAdapter!!.notifyDataSetChanged()
    }
}
