/*
 * Builds the app's HTTP stack once and hands out API proxies. One OkHttpClient and one lenient
 * Gson instance are shared by four Retrofit instances that differ only in base URL. Each getter
 * creates an ApiService proxy bound to one of them, so the getter chosen decides which host an
 * endpoint's relative path resolves against. All settings are fixed in the constructor.
 */
package kr.go.belveria.sqsm.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

public class ApiClientFactory
{
	private HttpLoggingInterceptor loggingInterceptor;
	private OkHttpClient httpClient;
	private Gson gson;
	private Retrofit covidRetrofit;
	private Retrofit naverRetrofit;
	private Retrofit jusoRetrofit;
	private Retrofit bokjiroRetrofit;

	public ApiClientFactory()
	{
		this.loggingInterceptor = new HttpLoggingInterceptor();
		// BASIC logs request and response lines only, not headers or bodies.
		this.loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);


		OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
		httpClientBuilder.connectTimeout(20, TimeUnit.SECONDS);
		httpClientBuilder.readTimeout(30, TimeUnit.SECONDS);
		// -Dsqsm.server=http://host:port points every request at that server (see
		// ServerAddressInterceptor); without it the hosts below are used.
		String server = System.getProperty("sqsm.server");
		if (server != null && !server.isEmpty()) {
			// HttpUrl.get throws IllegalArgumentException on a malformed property value, so a bad
			// setting fails the constructor. Because this interceptor is added before the logging
			// one, the logged URLs already show the redirected server.
			httpClientBuilder.addInterceptor(new ServerAddressInterceptor(HttpUrl.get(server)));
		}
		httpClientBuilder.addInterceptor(this.loggingInterceptor);
		// A failed connection goes straight to the caller instead of being retried, and
		// cache(null) means no response is served from a disk cache.
		httpClientBuilder.retryOnConnectionFailure(false);
		httpClientBuilder.cache(null);
		this.httpClient = httpClientBuilder.build();

		this.gson = new GsonBuilder().setLenient().create();


		Retrofit.Builder covidBuilder = new Retrofit.Builder();
		// Retrofit rejects a base URL without a trailing slash, so each base keeps one, and
		// relative endpoint paths are appended after it.
		covidBuilder.baseUrl("https://covid19n.belveria.go.kr/");
		covidBuilder.client(this.httpClient);
		covidBuilder.addConverterFactory(GsonConverterFactory.create(this.gson));
		this.covidRetrofit = covidBuilder.build();


		Retrofit.Builder naverBuilder = new Retrofit.Builder();
		naverBuilder.baseUrl("https://naveropenapi.apigw.ntruss.com/");
		naverBuilder.client(this.httpClient);
		naverBuilder.addConverterFactory(GsonConverterFactory.create(this.gson));
		this.naverRetrofit = naverBuilder.build();

		Retrofit.Builder jusoBuilder = new Retrofit.Builder();
		jusoBuilder.baseUrl("https://www.juso.go.kr/addrlink/");
		jusoBuilder.client(this.httpClient);
		jusoBuilder.addConverterFactory(GsonConverterFactory.create(this.gson));
		this.jusoRetrofit = jusoBuilder.build();


		Retrofit.Builder bokjiroBuilder = new Retrofit.Builder();
		bokjiroBuilder.baseUrl("https://m2.bokjiro.go.kr/appins/advanc/");
		bokjiroBuilder.client(this.httpClient);
		bokjiroBuilder.addConverterFactory(GsonConverterFactory.create(this.gson));
		this.bokjiroRetrofit = bokjiroBuilder.build();
	}


	/**
	 * Every call creates a new proxy, so a caller may keep one instead of calling the getter for
	 * each request.
	 */
	public ApiService getJusoService() {return jusoRetrofit.create(ApiService.class);}
	public ApiService getNaverService() {return naverRetrofit.create(ApiService.class);}
	public ApiService getBokjiroService() {return bokjiroRetrofit.create(ApiService.class);}

	public ApiService getCovidService()
	{
		return covidRetrofit.create(ApiService.class);
	}

}
