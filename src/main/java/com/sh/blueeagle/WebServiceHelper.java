/*
 * Builds one SOAP 1.1 request per call, named after the web method and holding string parameters,
 * adds a MySoapHeader with UserName and PassWord elements, sets .NET-style encoding, and posts it
 * to the URL in the string resource R.string.url. Each public method only fixes the parameter
 * names and passes them, with their values, to Call, which does all the work.
 */
package com.sh.blueeagle;

import android.content.Context;

import com.sh.aqi.R;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.AndroidHttpTransport;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;

/**
 * Calls the web service's methods, each a SOAP 1.1 call made as SH_AQIActivity.CallWebservice()
 * makes one. Every method returns the reply's text, or "" on any failure.
 */
public class WebServiceHelper {

	private static final String NAMESPACE = "http://tempuri.org/";

	public static String CallWebservice1(String methodName, Context context) {
		return Call(methodName, context);
	}

	public static String CallWebservice(String methodName, String siteId, Context context) {
		return Call(methodName, context, "SiteID", siteId);
	}

	public static String CallWebservice2(String methodName, Context context, String did,
			String dtoken) {
		return Call(methodName, context, "did", did, "dtoken", dtoken);
	}

	public static String Callservice(String methodName, Context context, String did,
			String model, String release, String version) {
		return Call(methodName, context, "did", did, "model", model, "release", release,
				"version", version);
	}

	public static String CallWebserviceversion(String type, String methodName, Context context) {
		return Call(methodName, context, "type", type);
	}

	// params holds parameter names and values in turn
	private static String Call(String methodName, Context context, String... params) {
		String result;
		try {
			SoapObject request = new SoapObject(NAMESPACE, methodName);
			// Steps two at a time, so params must come in name, value pairs. Callservice passes
			// eight strings and so adds four properties: did, model, release and version. An odd
			// count would throw when reading params[i + 1], and that throw, like any other, ends
			// in the empty result.
			for (int i = 0; i < params.length; i += 2) {
				request.addProperty(params[i], params[i + 1]);
			}
			Element[] header = new Element[1];
			header[0] = new Element().createElement(NAMESPACE, "MySoapHeader");
			Element userName = new Element().createElement(NAMESPACE, "UserName");
			userName.addChild(Node.TEXT, "YOUR_USERNAME");
			header[0].addChild(Node.ELEMENT, userName);
			Element password = new Element().createElement(NAMESPACE, "PassWord");
			password.addChild(Node.TEXT, "YOUR_PASSWORD");
			header[0].addChild(Node.ELEMENT, password);
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.headerOut = header;
			envelope.bodyOut = request;
			envelope.dotNet = true;
			AndroidHttpTransport ht = new AndroidHttpTransport(context.getResources().getString(
					R.string.url));
			ht.debug = true;
			// The SOAPAction is the namespace followed by the method name, the same pair that
			// names the request element.
			ht.call(NAMESPACE + methodName, envelope);
			result = envelope.getResponse().toString();
		} catch (Exception e) {
			// Network errors, SOAP faults and parse errors all land here, so a caller cannot tell
			// a failure from a reply whose text is empty.
			result = "";
		}
		return result;
	}
}
