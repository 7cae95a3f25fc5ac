package com.abwxykt.wxyk.wxapi;

/**
 * 微信支付结果回调（与WXEntryActivity同样处理）
 */
public class WXPayEntryActivity extends WXEntryActivity {
}
