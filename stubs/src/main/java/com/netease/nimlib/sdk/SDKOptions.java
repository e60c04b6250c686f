// Stand-in for the NetEase NIM SDK (an IM service that can't be had here): the SDK settings,
// none of which are used.
package com.netease.nimlib.sdk;

public class SDKOptions {
}
