// Stand-in for Tiny's FileCallback (com.zxy.tiny.callback), which no registry here serves.
package com.zxy.tiny.callback;

public interface FileCallback {
    /** Called on the main thread with the compressed file's path (null when it failed). */
    void callback(boolean isSuccess, String outfile);
}
