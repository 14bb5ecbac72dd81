/*
 * Stand-in for the ksoap2 SOAP client (see org.ksoap2.SoapEnvelope): writes the request envelope
 * with its header and body, and reads the text of the reply's result element.
 */
package org.ksoap2.serialization;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.kxml2.kdom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope extends SoapEnvelope {
	public Element[] headerOut;
	public Object bodyOut;
	public boolean dotNet;
	private Object response;

	public SoapSerializationEnvelope(int version) {
	}

	/** The result's text; an empty or missing result element reads "anyType{}". */
	public Object getResponse() {
		return response;
	}

	public void write(XmlSerializer xs) throws IOException {
		xs.setPrefix("soap", ENV);
		xs.startTag(ENV, "Envelope");
		if (headerOut != null) {
			xs.startTag(ENV, "Header");
			for (Element e : headerOut)
				e.write(xs);
			xs.endTag(ENV, "Header");
		}
		xs.startTag(ENV, "Body");
		((SoapObject) bodyOut).write(xs, dotNet);
		xs.endTag(ENV, "Body");
		xs.endTag(ENV, "Envelope");
	}

	/** Reads a reply; a SOAP fault throws with its faultstring. */
	public void parse(XmlPullParser p) throws IOException, XmlPullParserException {
		while (!(p.next() == XmlPullParser.START_TAG && "Body".equals(p.getName()))) {
			if (p.getEventType() == XmlPullParser.END_DOCUMENT)
				throw new IOException("no SOAP body");
		}
		p.nextTag();
		if ("Fault".equals(p.getName())) {
			String fault = "";
			while (p.next() != XmlPullParser.END_DOCUMENT) {
				if (p.getEventType() == XmlPullParser.START_TAG && "faultstring".equals(p.getName()))
					fault = p.nextText();
			}
			throw new IOException("SOAP fault: " + fault);
		}
		String text = "";
		if (p.nextTag() == XmlPullParser.START_TAG)
			text = p.nextText();
		response = text.equals("") ? "anyType{}" : text;
	}
}
