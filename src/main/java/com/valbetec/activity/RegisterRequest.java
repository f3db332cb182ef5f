/*
 * Volley POST request for user registration. Volley calls getBody when it sends the request, and
 * getBody builds the parameters at that moment from the stored phone, password and SMS code, the
 * device model, a fixed system name, the app's current city and the fixed type "USER_REGISTRA".
 * The body is the text form of RequestParams, encoded with the platform default charset.
 */
package com.valbetec.activity;

import android.os.Build;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.valbetec.activity.network.RequestParams;

/**
 * 注册的请求类
 *
 * @ClassName: RegisterRequest
 */
final class RegisterRequest extends StringRequest {

    private final String phone;
    private final String password;
    private final String num;
    final RegisterActivity activity;

    RegisterRequest(RegisterActivity activity, String url, com.android.volley.Response.Listener<String> listener,
                    com.android.volley.Response.ErrorListener errlistener, String phone, String password, String num) {
        super(Method.POST, url, listener, errlistener);
        this.activity = activity;
        this.phone = phone;
        this.password = password;
        this.num = num;
    }

    @Override
    public byte[] getBody() {
        // Built fresh on each call, so the city value is read at send time rather than when the
        // request was constructed.
        final RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("pwd", password);// 密码
        params.put("name", Build.MODEL);// 终端型号
        params.put("system", "Android");// 手机系统
        params.put("city", activity.app.cityName);// 城市名称
        params.put("type", "USER_REGISTRA");
        params.put("num", num); // num手机收到的验证码
        Log.d("DriverSeek", "postParam register-->");
        return params.toString().getBytes();
    }
}
