// Stand-in for the connect SDK's ResponseBean (outside code): base of request results.
package com.meltavex.api.connect.android.common;

public abstract class ResponseBean {
}
