/*
 * Shared constants for app setup: a file provider authority name, names of cache and download
 * folders, a device label, a root folder path and the page size for paged lists.
 */
package com.cydadex.library.configs;

public class APPConfigs {

    /**
     * 微信的APPID
     */
    public static final String WEI_XIN_APP_ID = "";


    public static final String APP_FILE_AUTHORITIES_NAME = "com.braravel.wayk.fileprovider";

    //根目录cache的名字
    public static final String SYSTEM_CACHE_NAME = "cache";

    //当前系统网络框架缓存目录
    //网络请求缓存的文件夹名称
    public static final String SYSTEM_HTTP_CACHE_NAME = "httpcache";

    //设备名称
    public static final String DEVICE_NAME = "Android";


    /**
     * Number of items per page when a list is loaded in pages.
     */
    public static final int LIST_PAGER_COUNT = 10;


    /**
     * <p>
     * 文件根目录起始地址，此目录地址为SD卡目录
     *
     */
    public static final String ROOT_DIRECTORY = "ChangDuOrg/News";


    //视频下载缓存目录
    public static final String VIDEO_DOWNLOAD = "VideoCache";


}
