/*
 * Stand-in for the ksoap2 SOAP client (see org.ksoap2.SoapEnvelope): the request body, a method
 * call with its named parameters in the order they are added.
 */
package org.ksoap2.serialization;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class SoapObject {
	private final String namespace;
	private final String name;
	private final List<String[]> properties = new ArrayList<String[]>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(String name, Object value) {
		properties.add(new String[] { name, value == null ? null : value.toString() });
		return this;
	}

	/** Writes the call; a .NET service expects the parameters in the method's namespace. */
	void write(XmlSerializer xs, boolean dotNet) throws IOException {
		xs.startTag(namespace, name);
		for (String[] p : properties) {
			xs.startTag(dotNet ? namespace : "", p[0]);
			if (p[1] != null)
				xs.text(p[1]);
			xs.endTag(dotNet ? namespace : "", p[0]);
		}
		xs.endTag(namespace, name);
	}
}
