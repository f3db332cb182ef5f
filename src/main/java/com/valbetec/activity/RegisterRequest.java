package com.valbetec.activity;

import android.os.Build;
import android.util.Log;

import com.android.volley.toolbox.y;
import com.valbetec.activity.network.RequestParams;

/**
 * 注册的请求类
 *
 * @ClassName: RegisterRequest
 */
final class RegisterRequest extends y {

    private final String phone;
    private final String password;
    private final String num;
    final RegisterActivity activity;

    RegisterRequest(RegisterActivity activity, String url, com.android.volley.p listener,
                    com.android.volley.o errlistener, String phone, String password, String num) {
        super(url, listener, errlistener);
        this.activity = activity;
        this.phone = phone;
        this.password = password;
        this.num = num;
    }

    @Override
    public byte[] j() {
        final RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("pwd", password);// 密码
        params.put("name", Build.MODEL);// 终端型号
        params.put("system", "Android");// 手机系统
        params.put("city", activity.app.city);// 城市名称
        params.put("type", "USER_REGISTRA");
        params.put("num", num); // num手机收到的验证码
        Log.d("DriverSeek", "postParam register-->");
        return params.toString().getBytes();
    }
}
