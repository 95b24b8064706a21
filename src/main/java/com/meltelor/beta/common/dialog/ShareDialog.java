/*
 * Only holds the callback interface through which a share choice is reported.
 */
package com.meltelor.beta.common.dialog;

/**
 * 分享
 */
public class ShareDialog {

    /**
     * 分享回调
     */
    public interface IShareDialog {
        void onShare(String channel, String type, String title, String text);
    }
}
