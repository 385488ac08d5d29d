/*
 * Parses a demo-videos JSON string with Gson into a ClassList, and keeps both the raw text and the
 * parsed result for later reads.
 */
package com.mitetec.wikiplayer.demovideos.bo;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import mitetec.networklibrary.interfaces.DataProcessListener;

public class DemoVideosResponseProcessor implements DataProcessListener {

	private String data;
	private ClassList response;

	@Override
	public void parseResponse(String data) {
		// Null or empty input is ignored, so both fields keep their earlier values. On a parse
		// error the raw text is stored but the earlier parsed result stays.
		if (data != null && !data.isEmpty()) {
			this.data = data;
			try {
				Gson gson = new Gson();
				response = gson.fromJson(data, ClassList.class);
			} catch (IllegalStateException e) {
				System.out.println("Expected BEGIN_OBJECT but was STRING at line 1 column 1 path $");
			}
			catch (JsonSyntaxException e) {
				System.out.println("syntax error");
			}
		}
	}

	@Override
	public String getResponseInString() {
		return data;
	}

	public ClassList getResponse() {
		return response;
	}

}
