package com.valbetec.activity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONException;
import org.json.JSONObject;

import stubserver.Backend;

/** A user's side of the backend for tests: the code sent to a phone, registering and logging in as the app does. */
public final class Account {

	/** The last verification code the server sent to this phone by SMS. */
	public static String code(String phone) throws IOException {
		String code = null;
		for (String line : Files.readAllLines(Backend.OUTBOX.toPath()))
			if (line.startsWith(phone + "\t"))
				code = line.substring(line.length() - 6);
		return code;
	}

	/** Registers a user in Xiamen, with the two calls RegisterActivity makes. */
	public static void register(String phone, String password) throws Exception {
		post("mbtmes.do", "type=USER_REGISTRA&phone=" + phone);
		post("mbtReg.do", "type=USER_REGISTRA&phone=" + phone + "&pwd=" + password + "&city=Xiamen&num=" + code(phone));
	}

	/** The server's answer to a login with these credentials. */
	public static JSONObject login(String phone, String password) throws Exception {
		return post("mbtlogin.do", "phone=" + phone + "&pwd=" + password);
	}

	private static JSONObject post(String name, String body) throws IOException, JSONException {
		HttpURLConnection connection = (HttpURLConnection) new URL("http://www.driverapp.example:8080/amoyDriver/" + name).openConnection();
		connection.setDoOutput(true);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = connection.getInputStream()) {
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}
}
