/*
 * Describes one playback command: its type, plus the list index to select or the position to seek
 * to, both 0 until set.
 */
package com.cydadex.media.media

class MediaControl {

    enum class MediaControlType(type: Int, value: String) {
        play(0, "播放"),
        pause(1, "暂停"),
        stop(3, "停止"),
        seek(4, "缩进"),
        back(25, "了一步"),
        next(6, "下一步"),
        select(7, "选择")
    }


    var mMediaControlType: MediaControlType? = null

    //选择的位置
    var mSelectPosition: Int = 0

    //缩进的位置
    var mSeekToPosition: Int = 0

}
