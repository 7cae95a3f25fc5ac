/*
 * Builds a full HTML document around a body fragment for a WebView. It fixes the viewport at
 * device width with zoom off and wraps long words. A null fragment gives an empty body.
 */
package com.braravel.wayk.utils;

public class WebViewUtil {

    /**
     * 把html片段包成适配屏幕宽度的完整页面（图片不超出屏幕）
     */
    public static String getHtmlData(String bodyHTML) {
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100% !important;height:auto !important;}body{word-wrap:break-word;}</style></head>";
        return "<html>" + head + "<body>" + (bodyHTML == null ? "" : bodyHTML) + "</body></html>";
    }
}
