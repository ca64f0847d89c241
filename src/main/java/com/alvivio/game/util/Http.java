/*
 * Sends a JSON POST and delivers the outcome to a Listener on the render thread. post serializes
 * the request object, and libGDX Net handles the response on a thread of its own. The response
 * handler either parses the body and queues onResponse, or routes the error through failed, which
 * queues onFailure.
 */
package com.alvivio.game.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpMethods;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;
import com.badlogic.gdx.net.HttpRequestBuilder;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter.OutputType;

/**
 * Posts an object as JSON with libGDX Net and hands the parsed answer to a listener on the render
 * thread.
 */
public class Http {
	/**
	 * Both callbacks receive the request object back, so one listener can serve several posts.
	 */
	public interface Listener<I, O> {
		void onResponse(O out, I in);
		void onFailure(I in, Throwable error);
	}
	
	/**
	 * Posts in to url; a 2xx answer's body is parsed as an outType. A refused connection, a cancel,
	 * another status or an unreadable body reaches onFailure.
	 */
	public static <I, O> void post(String url, final I in, final Class<O> outType, final Listener<I, O> listener) {
		// Serializes using the runtime class of in. A null in fails here, in the caller's thread,
		// before any request is sent.
		final Json json = new Json(OutputType.json);
		Gdx.net.sendHttpRequest(new HttpRequestBuilder().newRequest().method(HttpMethods.POST).url(url)
				.header("Content-Type", "application/json").content(json.toJson(in, in.getClass())).build(),
				new HttpResponseListener() {
			@Override
			public void handleHttpResponse(HttpResponse response) {
				try {
					int status = response.getStatus().getStatusCode();
					// Integer division keeps the hundreds digit: 204 gives 2 and passes, 404 gives
					// 4 and is rejected.
					if (status / 100 != 2) {
						throw new GdxRuntimeException("HTTP status " + status);
					}
					// Parsing runs on the network thread; only the parsed object crosses to the
					// render thread.
					final O out = json.fromJson(outType, response.getResultAsString());
					Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							listener.onResponse(out, in);
						}
					});
				} catch (RuntimeException e) {
					// Catches the status exception and parse errors alike, so both take the same
					// path as a failed connection.
					failed(e);
				}
			}
			
			@Override
			public void failed(final Throwable t) {
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						listener.onFailure(in, t);
					}
				});
			}
			
			@Override
			public void cancelled() {
				// A cancel is reported to onFailure with an exception of its own.
				failed(new GdxRuntimeException("cancelled"));
			}
		});
	}
}
