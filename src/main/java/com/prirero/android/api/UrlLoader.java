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
     * The shared mapper is set up before the fields are stored, so every loader starts with it.
     */
    public UrlLoader(String url, Map<String, String> params) {
        ObjectMapperFactory.getMapper();
        this.url = url;
        this.params = params;
    }
}
