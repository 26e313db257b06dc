// Stand-in for the portable Wi-Fi router that the app manages: a plain HTTP server on 127.0.0.1 whose
// state is loaded from a JSON file and kept in memory. Run: java stubs/device/MifiDevice.java PORT STATE.json
package device;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class MifiDevice {

	private static final String MAC = "([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}";
	private static final String[] ACL = {"ACL_mode", "wifi_mac_white_list", "wifi_mac_black_list"};
	private static final Pattern TOKEN = Pattern.compile("\\s*(\"(?:[^\"\\\\]|\\\\.)*\"|[^\\s,:{}\\[\\]\"]+|\\S)");
	private static final Object END = new Object();

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), args[1]);
		System.out.println("MiFi device stand-in listening on 127.0.0.1:" + args[0]);
	}

	@SuppressWarnings("unchecked")
	public static HttpServer start(int port, String stateFile) throws IOException {
		Map<String, Object> state = (Map<String, Object>) parse(TOKEN.matcher(Files.readString(Paths.get(stateFile))));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/device", exchange -> reply(exchange, pick(state, "hardware_version")));
		server.createContext("/stations", exchange -> reply(exchange, state.get("stations")));
		server.createContext("/acl", exchange -> reply(exchange, exchange.getRequestMethod().equals("POST")
				? setAcl(state, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)) : pick(state, ACL)));
		server.start();
		return server;
	}

	private static Map<String, Object> pick(Map<String, Object> state, String... keys) {
		Map<String, Object> answer = new LinkedHashMap<>();
		for (String key : keys) {
			answer.put(key, state.get(key));
		}
		return answer;
	}

	private static Map<String, Object> setAcl(Map<String, Object> state, String body) {
		Map<String, Object> form = new LinkedHashMap<>();
		for (String pair : body.split("&")) {
			String[] kv = (pair + "=").split("=", -1);
			form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
		}
		String reason = String.valueOf(form.get(ACL[0])).matches("[012]") ? null : "bad ACL_mode";
		for (int i = 1; i < ACL.length; i++) {
			String list = (String) form.getOrDefault(ACL[i], "");
			if (!list.isEmpty() && !list.matches(MAC + "(;" + MAC + ")*")) {
				reason = "bad MAC in " + ACL[i];
			}
		}
		if (reason != null) {
			return Map.of("result", "failure", "reason", reason);
		}
		for (String key : ACL) {
			state.put(key, form.getOrDefault(key, ""));
		}
		return Map.of("result", "success");
	}

	private static void reply(HttpExchange exchange, Object answer) throws IOException {
		byte[] body = toJson(answer).getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	/**
	 * Reads the next JSON value: maps, lists, strings, null, and other literals kept as their text
	 * in a StringBuilder so that they are written back as they were.
	 */
	private static Object parse(Matcher tokens) {
		tokens.find();
		String token = tokens.group(1);
		switch (token) {
			case ",": case ":":
				return parse(tokens);
			case "}": case "]":
				return END;
			case "{":
				Map<String, Object> map = new LinkedHashMap<>();
				for (Object key; (key = parse(tokens)) != END; ) {
					map.put((String) key, parse(tokens));
				}
				return map;
			case "[":
				List<Object> list = new ArrayList<>();
				for (Object item; (item = parse(tokens)) != END; ) {
					list.add(item);
				}
				return list;
			default:
				return token.startsWith("\"") ? token.substring(1, token.length() - 1).replaceAll("\\\\(.)", "$1")
						: token.equals("null") ? null : new StringBuilder(token);
		}
	}

	@SuppressWarnings("unchecked")
	private static String toJson(Object value) {
		if (value instanceof Map) {
			return ((Map<String, Object>) value).entrySet().stream()
					.map(e -> toJson(e.getKey()) + ":" + toJson(e.getValue())).collect(Collectors.joining(",", "{", "}"));
		}
		if (value instanceof List) {
			return ((List<Object>) value).stream().map(MifiDevice::toJson).collect(Collectors.joining(",", "[", "]"));
		}
		return value instanceof String ? "\"" + ((String) value).replace("\\", "\\\\").replace("\"", "\\\"") + "\"" : String.valueOf(value);
	}
}
