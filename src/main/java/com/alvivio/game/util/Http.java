package com.alvivio.game.util;

// SKELETON: to be completed
public class Http {
	public interface Listener<I, O> {
		void onResponse(O out, I in);
		void onFailure(I in, Throwable error);
	}
}
