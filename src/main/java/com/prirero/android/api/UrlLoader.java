package com.prirero.android.api;

import com.prirero.android.utils.ObjectMapperFactory;

import java.io.IOException;
import java.util.Map;

public class UrlLoader {
    public String url;
    public Map<String, String> params;

    public static class HttpException extends IOException {
        private static final long serialVersionUID = -8862813792689834325L;
    }

    /**
     * ObjectMapperFactory.init() runs before the fields are stored, so every loader starts with
     * the mapper set up.
     */
    public UrlLoader(String url, Map<String, String> params) {
        ObjectMapperFactory.init();
        this.url = url;
        this.params = params;
    }
}
