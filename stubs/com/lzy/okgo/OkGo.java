/*
 * Stand-in for the OkGo HTTP library, which no registry here serves: only the members that the app
 * calls. Requests go through OkHttp (request/GetRequest).
 */
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;

public class OkGo {

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }
}
