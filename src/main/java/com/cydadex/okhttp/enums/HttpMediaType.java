package com.cydadex.okhttp.enums;

import com.cydadex.okhttp.configs.HttpConfigs;

/**
 * Body encoding of a POST: JSON, or key/value form fields.
 */
public enum HttpMediaType {
    JSON(HttpConfigs.HTTP_MEDIA_TYPE_JSON),
    FORM(HttpConfigs.HTTP_MEDIA_TYPE_FORM);

    private final String mediaType;

    HttpMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getMediaType() {
        return mediaType;
    }
}
