/* Stand-in for the maker's base library: the listener of a server request. */
package com.tataera.base.http;

public interface HttpModuleHandleListener {
    void onComplete(Object input, Object output);

    void onFail(Object input, String errorInfo);
}
