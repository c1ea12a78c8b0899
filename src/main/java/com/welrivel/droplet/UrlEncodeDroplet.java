/*
 * Renders a URL-encoded form of the url parameter, then iterates over the entries of the map
 * parameter. service first exposes EncodedURL and renders outputStart. It then renders output once
 * per map entry, with key and value set, followed by outputEnd. An empty map renders empty
 * instead, and a map parameter that is not a Map renders error.
 */
package com.welrivel.droplet;

import atg.core.util.StringUtils;
import atg.nucleus.naming.ParameterName;
import atg.servlet.DynamoHttpServletRequest;
import atg.servlet.DynamoHttpServletResponse;
import atg.servlet.DynamoServlet;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletException;

public class UrlEncodeDroplet extends DynamoServlet {
	public static final ParameterName OUTPUT_START = ParameterName.getParameterName("outputStart");
	public static final ParameterName OUTPUT_END   = ParameterName.getParameterName("outputEnd");
	public static final ParameterName OUTPUT       = ParameterName.getParameterName("output");
	public static final ParameterName EMPTY        = ParameterName.getParameterName("empty");

	public UrlEncodeDroplet() {
	}

	@Override
	public void service(DynamoHttpServletRequest request, DynamoHttpServletResponse response)
			throws ServletException, IOException {
		String url = request.getParameter("url");

		// A missing or empty url stops the request with an exception before anything is rendered.
		if(StringUtils.isEmpty(url)) {
			throw new IllegalArgumentException("URL can't be null or empty. Operator ->" + url);
		}
        // The URL passes through encodeRedirectURL first, so the servlet container can apply
        // session rewriting. The whole result is then percent-encoded as UTF-8.
        request.setParameter("EncodedURL", URLEncoder.encode(response.encodeRedirectURL(url), "UTF-8"));
		request.serviceLocalParameter("outputStart", request, response);
		Object map = request.getObjectParameter("map");
		if(map instanceof Map) {
			Map m = (Map) map;
			// size is set before the empty check, so the empty branch can show 0.
			request.setParameter("size", m.size());
			if(m.isEmpty()) {
				request.serviceLocalParameter("empty", request, response);		
			} else {
				for (Iterator it = m.entrySet().iterator(); it.hasNext();) {
					Map.Entry entry = (Map.Entry) it.next();
					Object key   = entry.getKey();
					request.setParameter("value", entry.getValue());
					request.setParameter("key",   key);
					request.serviceLocalParameter("output", request, response);
				}
 	  			request.serviceLocalParameter("outputEnd", request, response);
			}
		} else {
			request.serviceLocalParameter("error", request, response);
		}
	}
}
