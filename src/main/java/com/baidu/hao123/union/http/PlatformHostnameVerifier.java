/*
 * Delegates hostname checks to the default verifier captured when this class is first initialized,
 * before HttpManager2 installs an instance as the new default.
 */
package com.baidu.hao123.union.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class PlatformHostnameVerifier implements HostnameVerifier {
	// 系统原有的校验器，在替换默认校验器之前取得
	private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

	@Override
	public final boolean verify(String s, SSLSession sslsession) {
		return PLATFORM_VERIFIER.verify(s, sslsession);
	}
}
