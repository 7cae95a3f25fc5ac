// Stand-in for the Aliyun VOD player view (com.aliyun.vodplayerview.widget.AliyunScreenMode): its two modes.
package com.aliyun.vodplayerview.widget;

public enum AliyunScreenMode { Small, Full }
