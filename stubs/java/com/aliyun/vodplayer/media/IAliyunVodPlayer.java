// Stand-in for the Aliyun VOD player SDK 3.x (com.aliyun.vodplayer.media.IAliyunVodPlayer, not served by any
// registry): the player's listener interfaces and its states, as the app's callers use them.
package com.aliyun.vodplayer.media;

public interface IAliyunVodPlayer {

    enum PlayerState { Idle, Prepared, Started, Paused, Stopped, Completed, Error }

    interface OnPreparedListener { void onPrepared(); }

    interface OnCompletionListener { void onCompletion(); }

    interface OnErrorListener { void onError(int errorCode, int errorExtra, String errorMsg); }
}
