// Stand-in for the Pangle ads SDK's DownloadTask (not served by any registry).
package com.bytedance.sdk.openadsdk.downloadnew.core;

public interface DownloadTask {
    void setListener(DownloadListener2 listener);

    interface DownloadListener2 {
    }
}
