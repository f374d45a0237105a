/*
 * Supplies the app-wide settings the framework reads at startup: networking defaults, JSON
 * handling, result and error handlers, and the lifecycle listeners to register. applyOptions fills
 * a GlobalConfigModule builder with lambdas that later tune the Gson, OkHttp and RxCache builders,
 * and each inject method appends one listener to the list it is given. The inner adapter classes
 * make Gson read and write String values without nulls; they are non-static, so they are created
 * through an enclosing GlobalConfiguration, as the lambda in applyOptions does.
 */
package com.fenlalor.app;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.base.baselibrary.utils.StringUtil;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.log.RequestInterceptor;
import com.jess.arms.integration.ConfigModule;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.progressmanager.ProgressManager;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * ================================================ 使用 {@link GlobalConfigModule} 配置 App 的全局配置信息
 * 
 *         ================================================
 */
public final class GlobalConfiguration implements ConfigModule {

	private String APP_DOMAIN = "op";

	@Override
	public void applyOptions(Context context, GlobalConfigModule.Builder builder) {

		builder
				.printHttpLogLevel(RequestInterceptor.Level.ALL) // 设置全局log打印级别
		;
		// With these Gson settings, nulls are written instead of skipped, maps with object keys
		// are written as arrays of key-value pairs, and String values pass through
		// StringNullAdapter.
		builder

				.baseurl(context.getString(R.string.shop_base_url))
				// 用来处理通信中的成功请求结果
				.globalHttpHandler(new GlobalHttpHandlerImpl(context))
				// 用来处理通信中的异常, 比如这里转换异常信息为友好提示
				.responseErrorListener(new ResponseErrorListenerImpl())
				.gsonConfiguration((context1, gsonBuilder) -> // 这里可以自己自定义配置Gson的参数
				gsonBuilder.serializeNulls().enableComplexMapKeySerialization()
						.registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()))
				.okhttpConfiguration((context1, okhttpBuilder) -> {
					// Cookies are cached in memory and persisted in SharedPreferences, so a
					// session outlives an app restart.
					PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context));
					okhttpBuilder.writeTimeout(15L, TimeUnit.SECONDS).cookieJar(cookieJar).build();
					// Adds progress tracking and base-URL switching to the same builder;
					// RetrofitUrlManager.with returns that builder, so HeadInterceptor is added to
					// it as well.
					ProgressManager.getInstance().with(okhttpBuilder);
					RetrofitUrlManager.getInstance().setDebug(true);
					RetrofitUrlManager.getInstance().with(okhttpBuilder).addInterceptor(
							new HeadInterceptor()
					);
				}).rxCacheConfiguration((context1, rxCacheBuilder) -> {
					// When the data loader cannot be reached, RxCache hands back cached data even
					// if it has expired.
					rxCacheBuilder.useExpiredDataIfLoaderNotAvailable(true);
					return null; // 这里可以自己自定义配置 RxCache 的参数
				});
	}

	/**
	 * Builds a standalone client with default settings; its interceptor forwards a rebuilt copy of
	 * each request unchanged, and none of the cookie, timeout or header settings from applyOptions
	 * apply to it.
	 */
	public static OkHttpClient genericClient() {
		return new OkHttpClient.Builder()
				.addInterceptor(new okhttp3.Interceptor() {
					@Override
					public Response intercept(Chain chain) throws IOException {
						Request request = chain.request().newBuilder()
								.build();
						return chain.proceed(request);
					}
				})
				.build();
	}

	@Override
	public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
		// AppLifecycles 的所有方法都会在基类Application的对应的生命周期中被调用,所以在对应的方法中可以扩展一些自己需要的逻辑
		lifecycles.add(new AppLifecyclesImpl());
	}

	@Override
	public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
		// ActivityLifecycleCallbacks 的所有方法都会在Activity（包括三方库）的对应的生命周期中被调用,所以在对应的方法中可以扩展一些自己需要的逻辑
		lifecycles.add(new ActivityLifecycleCallbacksImpl());
	}

	@Override
	public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
		// FragmentLifecycleCallbacks 的所有方法都会在Fragment（包括三方库）的对应的生命周期中被调用,所以在对应的方法中可以扩展一些自己需要的逻辑
		// 和 ActivityLifecycleCallbacks 差不多
		lifecycles.add(new FragmentLifecycleCallbacksImpl());
	}
	/**
	 * Reads JSON null as "" and unicode-decodes other strings; writes null as "" and turns &nbsp;
	 * into a plain space.
	 */
	public class StringNullAdapter extends TypeAdapter<String> {
		@Override
		public String read(JsonReader reader) throws IOException {
			// A JSON null reads as "", so String fields of parsed models are not null when their
			// key is present; a missing key leaves the field at its class default.
			if (reader.peek() == JsonToken.NULL) {
				reader.nextNull();
				return "";//null 返回空字符串
			} else {
				// 替换登录错误提示并解码 unicode
				String img = reader.nextString().replaceAll("出错提示：JWT strings must contain exactly 2 period characters. Found: 0", "请先登录");
				// replaceAll above treats its pattern as a regex; each period in it matches any
				// character, so the literal message still matches.
				return StringUtil.decodeUnicode(img);
			}
		}

		@Override
		public void write(JsonWriter writer, String value) throws IOException {
			if (value == null) {
				writer.value("");
				return;
			}

			// replaceAll takes a regex; "&nbsp;" has no special characters, so it matches
			// literally.
			if (value.contains("&nbsp;")) {
				value = value.replaceAll("&nbsp;"," ");
			}
			writer.value(value);
		}
	}
	public class NullStringToEmptyAdapterFactory<T> implements TypeAdapterFactory {
		@Override
		@SuppressWarnings("unchecked")
		public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
			// Returns null for every type but String, which tells Gson to try its next factory;
			// each String lookup gets a new StringNullAdapter.
			Class<T> rawType = (Class<T>) type.getRawType();
			if (rawType != String.class) {
				return null;
			}
			return (TypeAdapter<T>) new StringNullAdapter();
		}
	}
}
