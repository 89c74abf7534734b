// Stand-in for the speech SDK result (iflytek RecognizerResult): one piece of dictation as JSON.
package com.iflytek.cloud;

public class RecognizerResult {
	private final String json;

	public RecognizerResult(String json) {
		this.json = json;
	}

	public String getResultString() {
		return json;
	}
}
