/*
 * Stand-in for the ksoap2 SOAP client, which no registry here serves: only the members the app
 * calls, written for this project. SOAP 1.1 only.
 */
package org.ksoap2;

public class SoapEnvelope {
	public static final int VER11 = 110;
	/** Namespace of a SOAP 1.1 envelope. */
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
}
