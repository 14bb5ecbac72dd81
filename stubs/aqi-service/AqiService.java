/*
 * Stand-in for the monitoring centre's SOAP web service, which can't be had here. It answers the
 * app's calls from files in a data folder: the reply to method M is the file
 * "M.<parameter values joined by '.'>" (e.g. GetSiteHoursAQIData.183, MobileNotice.android,
 * EarlyWarningInfo); no file gives an empty result. AddDeviceToken and AddDeviceToken1 record the
 * device as a line in the folder's "devices" file and answer "0". A GET serves the file named by
 * the path's last segment. Each call is logged.
 *
 * Run: java stubs/aqi-service/AqiService.java <port> <data folder>
 */
package aqiservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class AqiService {
	private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	private final HttpServer server;
	private final File folder;

	public AqiService(int port, File folder) throws IOException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		new AqiService(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("aqi-service on port " + args[0] + ", data from " + args[1]);
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			if (ex.getRequestMethod().equals("GET")) {
				String path = ex.getRequestURI().getPath();
				File file = new File(folder, path.substring(path.lastIndexOf('/') + 1));
				log("GET " + path + (file.isFile() ? "" : " (no file)"));
				if (file.isFile()) {
					send(ex, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
				} else {
					send(ex, 404, "text/plain", new byte[0]);
				}
				return;
			}
			Element body = (Element) DocumentBuilderFactory.newDefaultNSInstance().newDocumentBuilder()
					.parse(ex.getRequestBody()).getElementsByTagNameNS(ENV, "Body").item(0);
			Element call = firstElement(body.getFirstChild());
			String method = call.getLocalName();
			List<String> values = new ArrayList<>();
			for (Element p = firstElement(call.getFirstChild()); p != null; p = firstElement(p.getNextSibling())) {
				values.add(p.getTextContent());
			}
			String result;
			if (method.startsWith("AddDeviceToken")) {
				Files.writeString(new File(folder, "devices").toPath(), method + " " + values + "\n",
						StandardOpenOption.CREATE, StandardOpenOption.APPEND);
				result = "0";
			} else {
				File file = new File(folder, method + (values.isEmpty() ? "" : "." + String.join(".", values)));
				result = file.isFile() ? Files.readString(file.toPath()).trim() : "";
			}
			log("POST " + method + values + " -> " + (result.length() > 60 ? result.substring(0, 60) + "..." : result));
			send(ex, 200, "text/xml; charset=utf-8", ("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
					+ "<soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body><" + method
					+ "Response xmlns=\"http://tempuri.org/\"><" + method + "Result>" + escape(result)
					+ "</" + method + "Result></" + method + "Response></soap:Body></soap:Envelope>")
					.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			log("bad request: " + e);
			send(ex, 500, "text/xml; charset=utf-8", ("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
					+ "<soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body><soap:Fault>"
					+ "<faultcode>soap:Client</faultcode><faultstring>" + escape(e.toString())
					+ "</faultstring></soap:Fault></soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8));
		}
	}

	private static Element firstElement(Node n) {
		while (n != null && n.getNodeType() != Node.ELEMENT_NODE) {
			n = n.getNextSibling();
		}
		return (Element) n;
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(data);
		}
	}

	private static void log(String line) {
		System.out.println("[aqi-service] " + line);
	}
}
