/*
 * Callback through which a download reports failure with a message.
 */
package com.sh.aqi;

public interface DownloadFileCallback {

    void downloadError(String msg);

}
