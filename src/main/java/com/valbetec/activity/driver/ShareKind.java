package com.valbetec.activity.driver;

enum ShareKind {
   SHORTMSG,
   WEIXIN,
   SINA,
   TENCENT;
}
