/*
 * OkHttp interceptor that replaces the scheme, host and port of every request with those of one
 * configured server. It rebuilds the request from the original, so the path, query, method,
 * headers and body are kept.
 */
package kr.go.belveria.sqsm.api;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sends every request to one server, keeping its path and query. ApiClientFactory adds it when
 * the system property "sqsm.server" names that server (e.g. http://127.0.0.1:8080), so a local
 * run or a test talks to the stand-in servers instead of the hosts named there.
 */
class ServerAddressInterceptor implements Interceptor {
	private final HttpUrl server;

	ServerAddressInterceptor(HttpUrl server) {
		this.server = server;
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		HttpUrl url = chain.request().url().newBuilder()
				.scheme(server.scheme())
				.host(server.host())
				.port(server.port())
				.build();
		// Only the URL is replaced on the copied request before it is passed down the chain.
		return chain.proceed(chain.request().newBuilder().url(url).build());
	}
}
